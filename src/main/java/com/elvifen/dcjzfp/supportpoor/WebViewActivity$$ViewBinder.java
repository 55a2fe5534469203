/*
 * Binds WebViewActivity's webviewDynamic field to the webview_dynamic view, failing if the layout
 * lacks that id, and nulls the field on unbind.
 */
package com.elvifen.dcjzfp.supportpoor;

import android.view.View;

public class WebViewActivity$$ViewBinder<T extends com.elvifen.dcjzfp.supportpoor.WebViewActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webview_dynamic, "field 'webviewDynamic'");
    target.webviewDynamic = finder.castView(view, R.id.webview_dynamic, "field 'webviewDynamic'");
  }

  @Override public void unbind(T target) {
    target.webviewDynamic = null;
  }
}
