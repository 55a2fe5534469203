/*
 * Wraps the title bar views inside an activity's title_rl layout and offers chainable setters for
 * the title, the back click, and the heart button's text and click. The constructor looks the
 * views up once, so the activity's layout must already be set when it is built.
 */
package com.elvifen.dcjzfp.base;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.utils.EmptyUtils;
import com.elvifen.dcjzfp.supportpoor.R;

public class TitleBarWithHeart {

    private View titleLayout;

    private ImageView backButton;
    private TextView titleText;
    private TextView heartButton;

    public TitleBarWithHeart(Activity activity) {
        titleLayout = activity.findViewById(R.id.title_rl);
        backButton = (ImageView) titleLayout.findViewById(R.id.image_back);
        titleText = (TextView) titleLayout.findViewById(R.id.mytitle);
        heartButton = (TextView) titleLayout.findViewById(R.id.image_heart);

    }
    /**
     * 设置标题
     */
    public TitleBarWithHeart setTitle(String titleString) {
        // A null or empty title hides the text view instead of leaving a blank gap.
        titleText.setVisibility(EmptyUtils.isEmpty(titleString) ? View.GONE : View.VISIBLE);
        titleText.setText(titleString);
        return this;
    }
    /**
     * 返回点击事件
     */
    public TitleBarWithHeart setBackClickListener(View.OnClickListener listener) {
        if (backButton.getVisibility() == View.VISIBLE) {
            backButton.setOnClickListener(listener);
        }
        return this;
    }
    /**
     * heart点击事件
     */
    public TitleBarWithHeart setHeartClickListener(View.OnClickListener listener) {
        // The listener is attached only if the button is visible at call time; this class never
        // changes that visibility, so it depends on the layout's initial state.
        if (heartButton.getVisibility() == View.VISIBLE) {
            heartButton.setOnClickListener(listener);
        }
        return this;
    }
    /**
     * heart 文字
     */
    public TitleBarWithHeart setHeartText(String string) {
        heartButton.setText(string);
        return this;
    }
    public String getHeartText() {
        return heartButton.getText().toString();
    }
}
