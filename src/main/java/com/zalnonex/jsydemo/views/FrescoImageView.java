package com.zalnonex.jsydemo.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;

public class FrescoImageView extends SimpleDraweeView {

    private boolean showFilter = false;


    public FrescoImageView(Context context) {
        super(context);
    }

    public FrescoImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public void setImageUri(String url) {

        if (url != null && !url.isEmpty()) {
            if (url.startsWith("http")) {
                setImageURI(url);
            } else {
                setImageURI("file:///" + url);
            }
        } else {
            setImageURI(url);
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (showFilter) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    Drawable drawable = getDrawable();
                    if (drawable != null) {
                        // mutate() gives this view its own drawable state, so the gray multiply
                        // tint does not spread to other users of the same drawable.
                        drawable.mutate().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    drawable = getDrawable();
                    if (drawable != null) {
                        drawable.mutate().clearColorFilter();
                    }
                    break;
            }
        }
        // The tint is only a side effect, and the event is always handed on to the parent.
        return super.onTouchEvent(event);
    }

    public void setShowFilter(boolean showFilter) {
        this.showFilter = showFilter;

    }

    public void setControllerListener(String url, final int imageWidth) {
        if (url == null) {
            return;
        }
        // The layout params are captured now and changed later in the callback, once the image
        // arrives.
        final ViewGroup.LayoutParams layoutParams = this.getLayoutParams();
        ControllerListener controllerListener = new BaseControllerListener<ImageInfo>() {
            @Override
            public void onIntermediateImageSet(String id, @Nullable ImageInfo imageInfo) {
            }

            @Override
            public void onFinalImageSet(
                    String id,
                    @Nullable ImageInfo imageInfo,
                    @Nullable Animatable anim) {
                if (imageInfo == null) {
                    return;
                }
                int loadedHeight = imageInfo.getHeight();
                int loadedWidth = imageInfo.getWidth();
                layoutParams.width = imageWidth;
                // Scales the height to keep the image's aspect ratio: with imageWidth 300 and an
                // 800x600 image, 300 * 600 / 800 = 225.
                layoutParams.height = (int) ((float) (imageWidth * loadedHeight) / loadedWidth);
                setLayoutParams(layoutParams);
            }

            @Override
            public void onFailure(String id, Throwable throwable) {
                throwable.printStackTrace();
            }
        };
        // Same path-to-file-URI rule as setImageUri, applied here after the null check above.
        if (!url.startsWith("http")) {
            url = "file:///" + url;
        }
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setControllerListener(controllerListener)
                .setUri(Uri.parse(url))
                .build();
        setController(controller);
    }


}
