/*
 * Fills IndustryProjectActivity's three bound fields from the layout through a required lookup and
 * a cast for each: the villagepro_recy list into mVillageXrecycleView, the mytitle text view and
 * the search view. On unbind it clears all three.
 */
package com.elvifen.dcjzfp.supportpoor;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.elvifen.dcjzfp.R;
import com.elvifen.dcjzfp.view.CustomSearchView;

public class IndustryProjectActivity$$ViewBinder<T extends IndustryProjectActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail with the quoted description, so the layout must
    // hold all three views.
    view = finder.findRequiredView(source, R.id.villagepro_recy, "field 'mVillageXrecycleView'");
    target.mVillageXrecycleView = finder.castView(view, R.id.villagepro_recy, "field 'mVillageXrecycleView'");
    view = finder.findRequiredView(source, R.id.mytitle, "field 'mytitle'");
    target.mytitle = finder.castView(view, R.id.mytitle, "field 'mytitle'");
    view = finder.findRequiredView(source, R.id.customSearchView, "field 'mCustomSearchView'");
    target.mCustomSearchView = finder.castView(view, R.id.customSearchView, "field 'mCustomSearchView'");
  }

  @Override
  public void unbind(T target) {
    target.mVillageXrecycleView = null;
    target.mytitle = null;
    target.mCustomSearchView = null;
  }
}
