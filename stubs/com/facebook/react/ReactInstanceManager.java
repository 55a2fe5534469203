// Stand-in for React Native's ReactInstanceManager (com.facebook.react.ReactInstanceManager): no JS runs; it keeps the packages,
// creates their native modules when the app starts, and follows the host activity (back presses go to its default handler).
package com.facebook.react;

import android.app.Activity;
import android.app.Application;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;

import java.util.ArrayList;
import java.util.List;

public class ReactInstanceManager {

    private final Application application;
    private final List<ReactPackage> packages;
    private final List<NativeModule> nativeModules = new ArrayList<>();
    private LifecycleState state;
    private DefaultHardwareBackBtnHandler backHandler;

    private ReactInstanceManager(Builder builder) {
        application = builder.application;
        packages = builder.packages;
        state = builder.initialState;
    }

    public static Builder builder() {
        return new Builder();
    }

    void start() {
        ReactApplicationContext context = new ReactApplicationContext(application);
        for (ReactPackage reactPackage : packages) {
            nativeModules.addAll(reactPackage.createNativeModules(context));
        }
    }

    public void onHostResume(Activity activity, DefaultHardwareBackBtnHandler handler) {
        backHandler = handler;
        state = LifecycleState.RESUMED;
    }

    public void onHostPause(Activity activity) {
        state = LifecycleState.BEFORE_RESUME;
    }

    public void onHostDestroy(Activity activity) {
        backHandler = null;
        nativeModules.clear();
        state = LifecycleState.BEFORE_CREATE;
    }

    /** Ends the instance; it is not used again. */
    public void destroy() {
        onHostDestroy(null);
        packages.clear();
    }

    /** No JS handles the press, so it goes to the activity's default handling. */
    public void onBackPressed() {
        if (state == LifecycleState.RESUMED && backHandler != null) {
            backHandler.invokeDefaultOnBackPressed();
        }
    }

    /** The developer menu serves the JS host, which does not run here. */
    public void showDevOptionsDialog() {
    }

    public static class Builder {
        private Application application;
        private final List<ReactPackage> packages = new ArrayList<>();
        private LifecycleState initialState = LifecycleState.BEFORE_CREATE;

        public Builder setApplication(Application application) {
            this.application = application;
            return this;
        }

        /** The JS bundle does not run here. */
        public Builder setBundleAssetName(String assetName) {
            return this;
        }

        /** The JS bundle does not run here. */
        public Builder setJSMainModulePath(String moduleName) {
            return this;
        }

        public Builder addPackage(ReactPackage reactPackage) {
            packages.add(reactPackage);
            return this;
        }

        /** The developer support serves the JS host, which does not run here. */
        public Builder setUseDeveloperSupport(boolean useDeveloperSupport) {
            return this;
        }

        public Builder setInitialLifecycleState(LifecycleState state) {
            initialState = state;
            return this;
        }

        public ReactInstanceManager build() {
            return new ReactInstanceManager(this);
        }
    }
}
