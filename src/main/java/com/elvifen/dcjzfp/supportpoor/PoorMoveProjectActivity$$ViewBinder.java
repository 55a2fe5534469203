/*
 * Binds PoorMoveProjectActivity's list and search view fields to the villagepro_recy and
 * customSearchView ids when bound, and clears both on unbind. If either id is missing from the
 * layout, findRequiredView fails and names the field in its message.
 */
package com.elvifen.dcjzfp.supportpoor;

import android.view.View;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.elvifen.dcjzfp.view.CustomSearchView;

public class PoorMoveProjectActivity$$ViewBinder<T extends PoorMoveProjectActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.villagepro_recy, "field 'mVillageXrecycleView'");
    target.mVillageXrecycleView = finder.castView(view, R.id.villagepro_recy, "field 'mVillageXrecycleView'");
    view = finder.findRequiredView(source, R.id.customSearchView, "field 'mCustomSearchView'");
    target.mCustomSearchView = finder.castView(view, R.id.customSearchView, "field 'mCustomSearchView'");
  }

  @Override
  public void unbind(T target) {
    target.mVillageXrecycleView = null;
    target.mCustomSearchView = null;
  }
}
