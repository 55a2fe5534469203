/*
 * Base activity that hosts a React Native screen and leaves three hooks to subclasses. In onCreate
 * it asks for overlay permission if needed, then calls initLayout. It then builds a
 * ReactInstanceManager with MainReactPackage plus the subclass's package and starts the "dachuan"
 * component with getBundle as its initial props. Pause, resume and destroy are forwarded to that
 * instance. Back presses go to React first, and React calls invokeDefaultOnBackPressed when the JS
 * side does not consume them.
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
import com.facebook.react.ReactPackage;
import com.facebook.react.ReactRootView;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.shell.MainReactPackage;

public abstract class BaseReactActivity extends AppCompatActivity implements DefaultHardwareBackBtnHandler{

    private ReactRootView rootView;
    private ReactInstanceManager reactInstance;
    /**
     * Request code for the overlay permission screen, matched in onActivityResult. It is static
     * and mutable, so a change affects every subclass.
     */
    public static int overlayRequestCode = 300;//默认请求码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The overlay permission check only exists from Android M onward. The request does not
        // block, so the React setup below runs right away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + getPackageName()));
                startActivityForResult(intent,overlayRequestCode);
            }
        }
        // Runs before the root view exists. Any content view set here is replaced by
        // setContentView(rootView) below.
        initLayout();
        rootView = new ReactRootView(this);
        // Two packages are registered, MainReactPackage and the subclass's own, so the subclass's
        // native modules are available to JS.
        reactInstance = ReactInstanceManager.builder().setApplication(getApplication())
                .setBundleAssetName("index.android.bundle")
                .setJSMainModulePath("index.android")
                .addPackage(new MainReactPackage())
                .addPackage(createReactPackage())
                .setUseDeveloperSupport(true)
                .setInitialLifecycleState(LifecycleState.RESUMED)
                .build();
        // getBundle is called once here, and its Bundle becomes the initial props of the
        // component.
        rootView.startReactApplication(reactInstance,"dachuan",getBundle());
        setContentView(rootView);
    }

    //提供要注册到React实例中的包
    public abstract ReactPackage createReactPackage();

    public abstract void initLayout();

    public abstract Bundle getBundle();

    //JS未处理返回事件时调用，关闭当前Activity
    @Override
    public void invokeDefaultOnBackPressed() {
        ToastUtils.showShortToast("js默认返回结束调用执行Activity销毁");
        // Calls super rather than this.onBackPressed, which would hand the event back to React
        // again.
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
            // Passing this as the back handler is what lets React call invokeDefaultOnBackPressed
            // on this activity.
            reactInstance.onHostResume(this,this);//注册硬件返回事件
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (reactInstance != null){
            reactInstance.onHostDestroy(this);//销毁注销硬件返回事件
        }
    }

    @Override
    public void onBackPressed() {//重写onBackPressed方法，重新回调RN的判断内容

        if (reactInstance != null){
            reactInstance.onBackPressed();//方法内会去判断JS与Native谁来处理
            ToastUtils.showShortToast("js返回");
        }else{
            super.onBackPressed();
            ToastUtils.showShortToast("走这里");
        }

    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Only the menu key is intercepted, to open React's developer options. Other keys go to
        // the default handling.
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == overlayRequestCode) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!Settings.canDrawOverlays(this)) {
                    // SYSTEM_ALERT_WINDOW permission not granted...
                }

            }
        }
    }
}
