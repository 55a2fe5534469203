/*
 * Common activity base that fixes the order of subclass setup hooks, starts analytics and push,
 * routes clicks to onMyClick, shares one toast, and hides the soft keyboard when the user taps
 * outside a focused text field. onCreate calls initParams, then does analytics setup and view
 * binding, then initListeners, initView, initData and initAfterView in that order.
 */
package com.elvifen.dcjzfp.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import me.majiajie.swipeback.SwipeBackActivity;

public abstract class BaseActivity extends SwipeBackActivity implements View.OnClickListener {
    private Context mContext;
    public abstract void initParams();
    public abstract void initView();
    public abstract void initData();
    public abstract void initAfterView();
    public abstract void initListeners();
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind below looks views up in the activity's content, so a subclass must set
        // its layout by the end of initParams for its bound fields to resolve.
        initParams();
        mContext=this;
        // 设置统计启动场景
        MobclickAgent.setScenarioType(mContext, MobclickAgent.EScenarioType.E_UM_NORMAL);
        // 设置捕获UncaughtException
        MobclickAgent.setCatchUncaughtExceptions(true);


        PushAgent.getInstance(mContext).onAppStart();


        // 开启Log Session输出
        MobclickAgent.setDebugMode(true);
        ButterKnife.bind(this);

        initListeners();
        initView();
        initData();
        initAfterView();
    }
    /* 通用showToast方法  */
    private  static Toast toast;

    public void showToast(String msg) {
        if (toast == null) {
            toast = Toast.makeText(mContext, msg, Toast.LENGTH_SHORT);
        } else {
            toast.setText(msg);
        }
        toast.show();
    }



    /* 通用openActivity方法  */
    public void openActivity(Class<?> pClass){
        Intent intent = new Intent(this, pClass);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        onMyClick(v);
    }
    public abstract void onMyClick(View v);

    /**
     * 用户触屏事件, 拦截处理输入法
     */
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the initial press is checked, and the event is always passed on to super
        // afterwards, so taps still reach their views.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutsideEditText(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 判断触屏位置是否在输入框之外
     */
    private boolean isTouchOutsideEditText(View v, MotionEvent event) {
        // False when nothing has focus or the focus is not an EditText; a touch exactly on an edge
        // counts as outside because the bounds checks are strict.
        boolean res = false;
        if (v != null && v instanceof EditText) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left
                    + v.getWidth();
            res = !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return res;
    }

    /**
     * 隐藏输入法
     */
    private void hideKeyboard(IBinder token) {
        if (token != null) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                    token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    protected void onResume() {
        super.onResume();
        // Paired with the onPause call below so the analytics library can time each visible period
        // of the activity.
        MobclickAgent.onResume(this);      //统计时长
    }
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
