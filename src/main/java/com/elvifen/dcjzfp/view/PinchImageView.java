/*
 * Zooms the whole view with setScaleX/Y rather than the drawable, keeping one cumulative factor in
 * scale. isZoomed is package-private so PinchImageViewPager can read it.
 */
package com.elvifen.dcjzfp.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView that two fingers zoom (1x to 4x); reset() brings it back to 1x.
 */
public class PinchImageView extends ImageView {

    private final ScaleGestureDetector scaleDetector;
    private float scale = 1f;

    public PinchImageView(Context context) {
        super(context);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The gesture factor multiplies the current scale, and the result is then clamped.
                // For example, 3.5 × 1.5 = 5.25 becomes 4, and 1.0 × 0.8 = 0.8 becomes 1.
                scale = Math.max(1f, Math.min(4f, scale * detector.getScaleFactor()));
                setScaleX(scale);
                setScaleY(scale);
                return true;
            }
        });
    }

    public void reset() {
        scale = 1f;
        setScaleX(1f);
        setScaleY(1f);
    }

    boolean isZoomed() {
        return scale > 1f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // Touches are consumed while a pinch runs or while zoomed; otherwise ImageView handles
        // them.
        return scaleDetector.isInProgress() || isZoomed() || super.onTouchEvent(event);
    }
}
