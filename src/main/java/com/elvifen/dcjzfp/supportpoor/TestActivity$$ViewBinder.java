/*
 * Connects TestActivity's two view fields to the views with ids testview and btn_showdialog inside
 * the given source, and sets both fields back to null on unbind. Each lookup is required, so a
 * layout missing either id, or holding a view of the wrong class, fails during bind instead of
 * leaving a null field.
 */
package com.elvifen.dcjzfp.supportpoor;

import android.view.View;

import butterknife.ButterKnife;

public class TestActivity$$ViewBinder<T extends com.elvifen.dcjzfp.supportpoor.TestActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.testview, "field 'mTestview'");
    target.mTestview = finder.castView(view, R.id.testview, "field 'mTestview'");
    view = finder.findRequiredView(source, R.id.btn_showdialog, "field 'mBtnShowdialog'");
    target.mBtnShowdialog = finder.castView(view, R.id.btn_showdialog, "field 'mBtnShowdialog'");
  }

  @Override public void unbind(T target) {
    target.mTestview = null;
    target.mBtnShowdialog = null;
  }
}
