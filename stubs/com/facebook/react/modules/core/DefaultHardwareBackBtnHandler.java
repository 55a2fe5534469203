// Stand-in for React Native's DefaultHardwareBackBtnHandler (com.facebook.react.modules.core.DefaultHardwareBackBtnHandler).
package com.facebook.react.modules.core;

public interface DefaultHardwareBackBtnHandler {
    void invokeDefaultOnBackPressed();
}
