/*
 * Copies the search view and recycler view from an inflated JieduiActivity layout into the
 * activity's fields, and clears both fields again on unbind.
 */
package com.elvifen.dcjzfp.supportpoor;

import android.view.View;

import butterknife.ButterKnife;

    public class JieduiActivity$$ViewBinder<T extends JieduiActivity> implements ButterKnife.ViewBinder<T> {
        @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
            View view;
            // findRequiredView reports the quoted field description when this id is absent, so a
            // missing view surfaces at bind time.
            view = finder.findRequiredView(source, R.id.customSearchView, "field 'mCustomSearchView'");
            target.mCustomSearchView = finder.castView(view, R.id.customSearchView, "field 'mCustomSearchView'");
            view = finder.findRequiredView(source, R.id.recycleview, "field 'mRecycleview'");
            target.mRecycleview = finder.castView(view, R.id.recycleview, "field 'mRecycleview'");
        }

        @Override public void unbind(T target) {
            target.mCustomSearchView = null;
            target.mRecycleview = null;
        }
    }
