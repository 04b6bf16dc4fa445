/*
 * Base screen that also serves as a BaseView. onCreate sets the layout, binds views with
 * ButterKnife and then calls initViews and initData in that order, so both hooks can use the bound
 * views. It provides navigation, toasts, a lazily created loading dialog and the phone-state
 * permission flow that stores the device id in App. Requests go through addSubscriber into a
 * CompositeDisposable, which onDestroy clears before unbinding views, so no late result reaches a
 * cleared view.
 */
package com.zalnonex.jsydemo.base;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalnonex.jsydemo.App;
import com.zalnonex.jsydemo.views.LoadingDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * Base of every screen: sets the layout, binds its views, then runs initViews and initData.
 * Requests started with addSubscriber are disposed when the screen is destroyed.
 */
public abstract class BaseActivity extends AppCompatActivity implements BaseView {
    /**
     * Request code that matches the permission reply in onRequestPermissionsResult to the request
     * made in setPhoneStateManifest.
     */
    private static final int REQUEST_PHONE_STATE = 1;

    private Unbinder unbinder;
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Created on the first showLoading and reused by every later call.
     */
    private LoadingDialog loadingDialog;

    protected abstract int createLayout();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must exist before binding, because ButterKnife searches it for the
        // annotated views.
        setContentView(createLayout());
        unbinder = ButterKnife.bind(this);
        initViews();
        initData();
    }

    public void initViews() {
    }

    public void initData() {
    }

    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    /**
     * A null bundle starts the screen with no extras.
     */
    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void showToast(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Asks for READ_PHONE_STATE; once it is granted the device id is kept in App.
     */
    public void setPhoneStateManifest() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED) {
            keepDeviceId();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE},
                    REQUEST_PHONE_STATE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is read because a single permission was requested. An empty array
        // means the request was interrupted, so nothing is stored.
        if (requestCode == REQUEST_PHONE_STATE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            keepDeviceId();
        }
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    private void keepDeviceId() {
        TelephonyManager manager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        try {
            // A null id is never passed to App.
            String id = manager.getDeviceId();
            if (id != null) {
                App.setIMEI(id);
            }
        } catch (SecurityException e) {
            // Newer releases keep the device id from ordinary apps even with the permission.
            e.printStackTrace();
        }
    }

    /**
     * Runs the request off the main thread and delivers its result on it.
     */
    public <T> void addSubscriber(Observable<T> observable, DisposableObserver<T> observer) {
        // Adding to the composite lets onDestroy cancel the request. subscribeWith returns the
        // observer itself, which is the Disposable kept.
        disposables.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer));
    }

    @Override
    public void showLoading(String text) {
        showLoading(text, false);
    }

    @Override
    public void showLoading(String text, boolean isCancel) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.setMessage(text);
        // Each call resets cancellability, so a later showLoading(text) makes the dialog
        // non-cancelable again.
        loadingDialog.setCancelable(isCancel);
        // A finishing activity's window may already be going away, so the dialog is not shown. Its
        // message and flag are still updated.
        if (!isFinishing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Cleared first so pending results stop before unbind sets the views to null. Unlike
        // dispose, clear leaves the composite able to take new requests.
        disposables.clear();
        hideLoading();
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }
}
