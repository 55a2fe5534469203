// Stand-in for the swipe-back library's SwipeBackActivity.
package me.majiajie.swipeback;

import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;

/**
 * A drag from the left edge moves the window with the finger and finishes the activity when let go past a third of
 * the width (only when an activity lies beneath it).
 */
public class SwipeBackActivity extends AppCompatActivity {
    private boolean fromEdge;
    private boolean swiping;
    private float downX;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View window = getWindow().getDecorView();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                fromEdge = downX < 20 * getResources().getDisplayMetrics().density
                        && me.majiajie.swipeback.utils.ActivityStack.getActivityBelow(this) != null;
                swiping = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (fromEdge && !swiping && ev.getX() - downX > 8 * getResources().getDisplayMetrics().density) {
                    swiping = true;
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                if (swiping) {
                    window.setTranslationX(Math.max(0, ev.getX() - downX));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                fromEdge = false;
                if (swiping) {
                    swiping = false;
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && ev.getX() - downX > window.getWidth() / 3f) {
                        finish();
                    } else {
                        window.setTranslationX(0);
                    }
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
