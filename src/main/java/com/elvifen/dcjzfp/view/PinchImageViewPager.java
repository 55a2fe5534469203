/*
 * Changes only interception. Events with more than one pointer, and all events while the
 * registered PinchImageView is zoomed, go to the children. Paging therefore happens only with one
 * finger at 1x.
 */
package com.elvifen.dcjzfp.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager that leaves the touches to its current PinchImageView while that one is zoomed.
 */
public class PinchImageViewPager extends ViewPager {

    private PinchImageView mainPinchImageView;

    public PinchImageViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The caller must update this when the current page changes. While it is null, only the
     * pointer count decides.
     */
    public void setMainPinchImageView(PinchImageView pinchImageView) {
        mainPinchImageView = pinchImageView;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getPointerCount() > 1 || (mainPinchImageView != null && mainPinchImageView.isZoomed())) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
