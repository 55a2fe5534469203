/*
 * Binds the four tile frames of PoorActionActivity. bind looks up each required id in the source
 * in turn and casts it into its FrameLayout field; the quoted field name labels any lookup or cast
 * failure. unbind nulls all four fields, leaving the activity without view references.
 */
package com.elvifen.dcjzfp.supportpoor;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

public class PoorActionActivity$$ViewBinder<T extends PoorActionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fglayout_dianshang, "field 'mFglayoutDianshang'");
    target.mFglayoutDianshang = finder.castView(view, R.id.fglayout_dianshang, "field 'mFglayoutDianshang'");
    view = finder.findRequiredView(source, R.id.fglayout_jiuzhu, "field 'mFglayoutJiuzhu'");
    target.mFglayoutJiuzhu = finder.castView(view, R.id.fglayout_jiuzhu, "field 'mFglayoutJiuzhu'");
    view = finder.findRequiredView(source, R.id.fglayout_jiandu, "field 'mFglayoutJiandu'");
    target.mFglayoutJiandu = finder.castView(view, R.id.fglayout_jiandu, "field 'mFglayoutJiandu'");
    view = finder.findRequiredView(source, R.id.fglayout_action, "field 'mFglayoutAction'");
    target.mFglayoutAction = finder.castView(view, R.id.fglayout_action, "field 'mFglayoutAction'");
  }

  @Override
  public void unbind(T target) {
    target.mFglayoutDianshang = null;
    target.mFglayoutJiuzhu = null;
    target.mFglayoutJiandu = null;
    target.mFglayoutAction = null;
  }
}
