/*
 * Self-contained activity that shows a React Native news list. In onCreate it reads pid from the
 * intent and builds launch props of pid, a title and init_tag. It asks for overlay permission on
 * Android M and later, then starts the "dachuan" component with only MainReactPackage registered.
 * Lifecycle calls are forwarded to the instance, and on destroy the root view is unmounted and the
 * instance destroyed. Back presses go to React first, which calls invokeDefaultOnBackPressed when
 * JS does not handle them.
 */
package com.elvifen.dcjzfp.reactnative;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;

import com.blankj.utilcode.utils.ToastUtils;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.shell.MainReactPackage;

/**
 *RN 显示资助新闻列表
 */

public class ReactNewsActivity extends AppCompatActivity implements DefaultHardwareBackBtnHandler {

    private ReactRootView rootView;
    private ReactInstanceManager reactInstance;
    /**
     * Request code for the overlay permission screen, checked again in onActivityResult.
     */
    public static int overlayRequestCode = 1234;
    private String category;
    private String mTitle;
    private Bundle launchBundle;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
         // The intent must carry pid, because equals is called on it directly. Pids other than
         // "1", "4", "5" and "6" leave mTitle null.
         category = getIntent().getStringExtra("pid");
        if (category.equals("1")){
            mTitle = "扶贫政策1";
        }else if(category.equals("4")){
            mTitle = "脱贫先锋";
        }else if(category.equals("5")){
            mTitle = "扶贫新闻";
        }else if (category.equals("6")){
            mTitle = "22+1扶贫专项行动";
        }
        // These three keys become the component's initial props. For example, pid "5" gives {pid:
        // "5", title: "扶贫新闻", init_tag: "1"}.
        launchBundle = new Bundle();
        launchBundle.putString("pid", category);
        launchBundle.putString("title",mTitle);
        launchBundle.putString("init_tag","1");
        // The overlay check only exists from Android M. The permission screen is started without
        // waiting, and React setup continues below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + getPackageName()));
                startActivityForResult(intent,overlayRequestCode);
            }
        }
        rootView = new ReactRootView(this);
        // Only MainReactPackage is added, so modules such as FinishNews from NewsReactPackage are
        // not available to JS on this screen.
        reactInstance = ReactInstanceManager.builder().setApplication(getApplication())
                .setBundleAssetName("index.android.bundle")
                .setJSMainModulePath("index.android")
                .setUseDeveloperSupport(true)
                .addPackage(new MainReactPackage())
                .setUseDeveloperSupport(true)
                .setInitialLifecycleState(LifecycleState.RESUMED)
                .build();
        rootView.startReactApplication(reactInstance,"dachuan",launchBundle);
        setContentView(rootView);
    }

    //JS未处理返回事件时调用，关闭当前Activity
    @Override
    public void invokeDefaultOnBackPressed() {
        ToastUtils.showShortToast("andrid11");

        // Uses super to close the activity, because this.onBackPressed would route the event back
        // into React.
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (reactInstance != null){
            reactInstance.onHostPause(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(reactInstance != null){
            // Passing this as the back handler lets React call invokeDefaultOnBackPressed here.
            reactInstance.onHostResume(this,this);//注册硬件返回事件
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (reactInstance != null){
            // The host is detached first, then the root view is unmounted while the instance still
            // exists, and only then is the instance destroyed.
            reactInstance.onHostDestroy(this);
            rootView.unmountReactApplication();
            reactInstance.destroy();
        }
    }

    @Override
    public void onBackPressed() {
        if (reactInstance != null){
            // React decides whether JS handles the press. If it does not,
            // invokeDefaultOnBackPressed closes the activity.
            reactInstance.onBackPressed();
            ToastUtils.showShortToast("js");
        }else{
            super.onBackPressed();
            ToastUtils.showShortToast("andrid");

        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU && reactInstance != null){
            reactInstance.showDevOptionsDialog();//展示开发者菜单，用于Debug模式。
            return true;
        }else{
            return super.onKeyUp(keyCode, event);
        }

    }

    /**
     * 悬浮窗权限请求返回后调用
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == overlayRequestCode) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!Settings.canDrawOverlays(this)) {
                    // SYSTEM_ALERT_WINDOW permission not granted...
                }

            }
        }
    }

}
