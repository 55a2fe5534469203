/*
 * Supplies the React instance with one native module, FinishNewsModule, and no custom view
 * managers.
 */
package com.elvifen.dcjzfp.reactnative.news;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 *  React 中 资助新闻脚手架
 * **/

public class NewsReactPackage implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // A new list and module are built on each call, so every React context gets its own module
        // bound to that context.
        List<NativeModule> modules = new ArrayList<>();
        modules.add(new FinishNewsModule(reactContext));
        return modules;
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
