/*
 * Same kind of title bar wrapper, but with a right-side update button whose visibility can be set;
 * each setter returns this so calls chain, and the constructor needs the activity's layout already
 * set.
 */
package com.elvifen.dcjzfp.base;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.utils.EmptyUtils;
import com.elvifen.dcjzfp.supportpoor.R;

public class TitleBarWithUpdate {

    private View titleLayout;

    private ImageView backButton;
    private TextView titleText;
    private TextView updateButton;

    public TitleBarWithUpdate(Activity activity) {
        titleLayout = activity.findViewById(R.id.title_rl);
        backButton = (ImageView) titleLayout.findViewById(R.id.image_back);
        titleText = (TextView) titleLayout.findViewById(R.id.mytitle);
        updateButton = (TextView) titleLayout.findViewById(R.id.right_update);
    }

    /**
     * 设置标题
     */
    public TitleBarWithUpdate setTitle(String title) {
        titleText.setVisibility(EmptyUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        titleText.setText(title);
        return this;
    }

    /**
     * 更新
     *
     * @param visible 是否显示更新图标
     */
    public TitleBarWithUpdate setUpdateVisible(boolean visible) {
        // Call this before setUpdateClickListener, because that listener is attached only while
        // the button is visible.
        updateButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * 返回图标
     *
     * @param iconRes 返回按钮图标id
     */
    public TitleBarWithUpdate setBackIcon(int iconRes) {
        // Any positive resource id shows the back button; zero or a negative id hides it, so a
        // later setBackClickListener attaches nothing.
        backButton.setVisibility(iconRes > 0 ? View.VISIBLE : View.GONE);
        backButton.setImageResource(iconRes);
        return this;
    }

    /**
     * 返回点击事件
     */
    public TitleBarWithUpdate setBackClickListener(View.OnClickListener listener) {
        // For example, setBackIcon(icon).setBackClickListener(l) attaches l, while calling them in
        // the reverse order leaves l unattached if the button started hidden.
        if (backButton.getVisibility() == View.VISIBLE) {
            backButton.setOnClickListener(listener);
        }
        return this;
    }

    /**
     * 更新事件
     */
    public TitleBarWithUpdate setUpdateClickListener(View.OnClickListener listener) {
        if (updateButton.getVisibility() == View.VISIBLE) {
            updateButton.setOnClickListener(listener);
        }
        return this;
    }
}
