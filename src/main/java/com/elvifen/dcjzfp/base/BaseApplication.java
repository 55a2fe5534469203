/*
 * Process-wide setup that runs once when the app starts, plus a static registry of activities that
 * can be finished together. onCreate initializes, in order, multidex, an activity stack lifecycle
 * callback, utility helpers, the image picker with its theme and loader, push registration, the
 * HTTP client, default texts and images for loading layouts, and a second push service with its
 * intent service.
 */
package com.elvifen.dcjzfp.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.os.Environment;
import android.util.Log;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.ThemeConfig;

import com.blankj.utilcode.utils.Utils;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.PushService;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.cookie.store.MemoryCookieStore;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.elvifen.dcjzfp.service.IntentServer;
import com.elvifen.dcjzfp.supportpoor.R;
import com.elvifen.dcjzfp.utils.GalleryImageLoader;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

public class BaseApplication extends Application {

    //补丁包在sd卡中的存储路径

    public static final String patchBundlePath = Environment.getExternalStorageDirectory().toString() + File.separator + "patches/index.android.bundle";
    /**
     * Entries are added only through addActivity and removed only all at once by
     * finishAllActivities; the same activity added twice is kept twice.
     */
    private static List<Activity> activities = new LinkedList<Activity>();

    public static void addActivity(Activity activity) {
        // 添加Activity到容器中
        activities.add(activity);
    }
    //遍历所有Activity并finish
    public static void finishAllActivities() {
        for (Activity activity : activities) {
            activity.finish();
        }
        // Clearing after the loop leaves the list empty, so a later call finishes nothing until
        // activities are added again.
        if (activities.size() != 0) {
            activities.clear();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
       android.support.multidex.MultiDex.install(this);
        // Registered before any activity is created, so the swipe-back activity stack sees every
        // activity from the first one on.
        registerActivityLifecycleCallbacks(me.majiajie.swipeback.utils.ActivityStack.getInstance());
        Utils.init(getApplicationContext());
        //图片
        ThemeConfig.Builder configBuilder = new ThemeConfig.Builder()
                .setTitleBarBgColor(Color.rgb(79, 171, 244))//头部背景
                .setTitleBarTextColor(Color.WHITE)//头部文字颜色
                .setTitleBarIconColor(Color.WHITE)//标题颜色
                .setFabNornalColor(Color.rgb(68, 192, 22))//横向更多按钮的颜色
                .setFabPressedColor(Color.rgb(25, 173, 23))
                .setCheckNornalColor(Color.GRAY)
                .setCheckSelectedColor(Color.rgb(25, 173, 23));
        ThemeConfig.Builder functionConfigBuilder=configBuilder;
        GalleryImageLoader imageLoader = new GalleryImageLoader();
        //图片选择
        GalleryFinal.init(new CoreConfig.Builder(getApplicationContext(),imageLoader,functionConfigBuilder.build()).build());
        //友盟
        PushAgent.getInstance(this).register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                //注册成功会返回deviceToken
                Log.v("mytoken",deviceToken);
            }

            @Override
            public void onFailure(String s, String s1) {
                Log.v("mytokenerror",s+"si===="+s1);
            }
        });
        //okgo
        OkGo.init(this);//初始化
        try {
            // Requests skip the cache, and cookies live only in memory, so they are gone when the
            // process ends; an exception here is printed and startup goes on.
            OkGo.getInstance().debug("OkGo")
                    .setCacheMode(CacheMode.NO_CACHE)//不使用缓存
                    .setCacheTime(-1L)//设置缓存时间
                    .setCookieStore(new MemoryCookieStore());
        } catch (Exception e) {
            e.printStackTrace();
        }

        //加载布局框架
        LoadingLayout.getConfig()
                .setErrorText("出错啦~请稍后重试！")
                .setEmptyText("抱歉，暂无数据")
                .setNoNetworkText("无网络连接，请检查您的网络···")
                .setErrorImage(R.mipmap.define_error)  // 设置错误图标
                .setEmptyImage(R.mipmap.define_empty)  // 设置空图标
                .setNoNetworkImage(R.mipmap.no_internet)  // 设置网络错误图标
                .setAllTipTextColor(R.color.cycle_gray)
                .setAllTipTextSize(14)
                .setReloadButtonText("点我重试哦")
                .setReloadButtonTextSize(14)
                .setReloadButtonTextColor(R.color.cycle_gray)
                .setReloadButtonWidthAndHeight(150,40);
        PushManager.getInstance().initialize(this, PushService.class);
        PushManager.getInstance().registerPushIntentService(this, IntentServer.class);
    }
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }
}
