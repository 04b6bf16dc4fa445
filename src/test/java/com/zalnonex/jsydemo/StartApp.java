/*
 * Launches the app under Robolectric as a device would and prints where it lands. start() resolves
 * the manifest's launcher intent and builds that activity. It then advances the main looper past
 * the splash delay and builds whichever activity was started next. launch() turns an intent's
 * component name into an activity class and runs it through setup. print() walks the reached
 * screen's view tree.
 */
package com.zalnonex.jsydemo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Starts the app as its host does (`mvn -q test -Dtest=StartApp`): the application is created,
 * the manifest's launcher activity is launched, and after the splash's 1.5 s this prints the
 * screen it reached and that screen's visible texts.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // Relies on the manifest declaring a launcher activity for this package.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        launch(launch);
        // 1500 ms of looper time covers the splash delay, so its follow-up activity has been
        // requested.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        Activity reached = launch(shadowOf(app).getNextStartedActivity());
        System.out.println("Reached " + reached.getClass().getSimpleName());
        print(reached.getWindow().getDecorView());
    }

    private static Activity launch(Intent intent) throws ClassNotFoundException {
        // asSubclass throws ClassCastException if the component named in the intent is not an
        // Activity.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() drives the activity through create, start, resume and visible, so its views
        // exist for printing.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static void print(View view) {
        // isShown is false if the view or any ancestor is not visible, so hidden subtrees are
        // skipped whole.
        if (!view.isShown()) {
            return;
        }
        // Checked before ViewGroup; buttons and EditTexts are TextViews and are printed as text.
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // An empty EditText prints its hint instead. Other empty TextViews print nothing.
            CharSequence text = textView.getText().length() == 0 && view instanceof EditText ? textView.getHint() : textView.getText();
            if (text != null && text.length() > 0) {
                System.out.println("  " + text);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
