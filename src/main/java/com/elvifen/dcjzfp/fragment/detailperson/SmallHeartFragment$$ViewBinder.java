/*
 * Fills the fragment's two view fields from its inflated layout and clears them again. bind looks
 * up each view by id and casts it to the field's type. unbind sets both fields to null, so the
 * fragment no longer holds those views.
 */
package com.elvifen.dcjzfp.fragment.detailperson;

import android.view.View;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.weavey.loading.lib.LoadingLayout;
import com.elvifen.dcjzfp.supportpoor.R;

public class SmallHeartFragment$$ViewBinder<T extends com.elvifen.dcjzfp.fragment.detailperson.SmallHeartFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the layout has no view with this
    // id.
    view = finder.findRequiredView(source, R.id.recycle_layout, "field 'basicRecycle'");
    target.basicRecycle = (XRecyclerView) finder.castView(view, R.id.recycle_layout, "field 'basicRecycle'");
    view = finder.findRequiredView(source, R.id.layout_loadinglayout, "field 'mLayoutLoadinglayout'");
    target.mLayoutLoadinglayout = (LoadingLayout) finder.castView(view, R.id.layout_loadinglayout, "field 'mLayoutLoadinglayout'");
  }

  @Override
  public void unbind(T target) {
    target.basicRecycle = null;
    target.mLayoutLoadinglayout = null;
  }
}
