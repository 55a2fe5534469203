/*
 * Looks up the list and search views by id, casts them into HelpDetalisActivity's two bound
 * fields, and nulls both fields on unbind so the activity no longer holds the views.
 */
package com.elvifen.dcjzfp.supportpoor;

import android.view.View;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.elvifen.dcjzfp.R;
import com.elvifen.dcjzfp.view.CustomSearchView;

public class HelpDetalisActivity$$ViewBinder<T extends HelpDetalisActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: a missing id fails with the quoted field name instead of leaving
    // the field null.
    view = finder.findRequiredView(source, R.id.recycleview, "field 'mRecycleview'");
    target.mRecycleview = finder.castView(view, R.id.recycleview, "field 'mRecycleview'");
    view = finder.findRequiredView(source, R.id.customSearchView, "field 'mCustomSearchView'");
    target.mCustomSearchView = finder.castView(view, R.id.customSearchView, "field 'mCustomSearchView'");
  }

  @Override
  public void unbind(T target) {
    target.mRecycleview = null;
    target.mCustomSearchView = null;
  }
}
