/*
 * Binds the RecyclerView with id recycleview into the activity's mRecycleview field and clears
 * that field again on unbind.
 */
package com.elvifen.dcjzfp.supportpoor;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.elvifen.dcjzfp.R;

public class DepartmentActivity$$ViewBinder<T extends DepartmentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the layout lacks this id.
    view = finder.findRequiredView(source, R.id.recycleview, "field 'mRecycleview'");
    target.mRecycleview = finder.castView(view, R.id.recycleview, "field 'mRecycleview'");
  }

  @Override
  public void unbind(T target) {
    target.mRecycleview = null;
  }
}
