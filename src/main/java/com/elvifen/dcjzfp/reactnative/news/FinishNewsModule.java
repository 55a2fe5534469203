/*
 * Native module that JS reaches under the name "FinishNews". It defines no methods callable from
 * JS, so only its name is exposed.
 */
package com.elvifen.dcjzfp.reactnative.news;

import android.content.Context;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

/**
 * RN 新闻 模块
 */

public class FinishNewsModule extends ReactContextBaseJavaModule {
    private Context mContext;
    public FinishNewsModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.mContext = reactContext;
    }

    @Override
    public String getName() {
        return "FinishNews";
    }
}
