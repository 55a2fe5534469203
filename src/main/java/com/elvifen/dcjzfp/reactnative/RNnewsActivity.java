/*
 * Concrete React screen that adds NewsReactPackage to the React instance and needs no extra
 * layout. Its initial props come from the launching intent's pid.
 */
package com.elvifen.dcjzfp.reactnative;

import android.os.Bundle;

import com.facebook.react.ReactPackage;
import com.elvifen.dcjzfp.reactnative.news.NewsReactPackage;

/**
 * ReactNative 帮扶新闻界面
 */

public class RNnewsActivity extends BaseReactActivity {

    private String category;
    private String mTitle;
    private Bundle launchBundle;
    @Override
    public Bundle getBundle() {
        // The intent must carry a pid extra, since equals is called on it directly. Only "1", "4",
        // "5" and "6" set a title; any other pid puts a null title on the first call.
        category = getIntent().getStringExtra("pid");
        if (category.equals("1")){
            mTitle = "扶贫政策";
        }else if(category.equals("4")){
            mTitle = "脱贫先锋";
        }else if(category.equals("5")){
            mTitle = "扶贫新闻";
        }else if (category.equals("6")){
            mTitle = "22+1扶贫专项行动";
        }
        launchBundle = new Bundle();
        launchBundle.putString("pid", category);
        launchBundle.putString("title",mTitle);
        launchBundle.putString("init_tag","1");
        return launchBundle;
    }

    @Override
    public void initLayout() {

    }

    @Override
    public ReactPackage createReactPackage() {
        return new NewsReactPackage();
    }
}
