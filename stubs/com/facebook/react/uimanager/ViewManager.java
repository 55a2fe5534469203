// Stand-in for React Native's ViewManager (com.facebook.react.uimanager.ViewManager): no JS view tree runs here.
package com.facebook.react.uimanager;

public abstract class ViewManager {
}
