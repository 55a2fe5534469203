/*
 * Binds WebShowActivity's single container field mLlWeb to the ll_web view, failing if the layout
 * lacks that id, and clears the field again on unbind.
 */
package com.elvifen.dcjzfp.supportpoor;

import android.view.View;

public class WebShowActivity$$ViewBinder<T extends com.elvifen.dcjzfp.supportpoor.WebShowActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ll_web, "field 'mLlWeb'");
        target.mLlWeb = finder.castView(view, R.id.ll_web, "field 'mLlWeb'");
    }

    @Override public void unbind(T target) {
        target.mLlWeb = null;
    }
}
