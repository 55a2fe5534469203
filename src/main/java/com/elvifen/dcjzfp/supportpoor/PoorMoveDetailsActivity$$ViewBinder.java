/*
 * Binds PoorMoveDetailsActivity's view pager, tab row and add button to their ids when bound, and
 * nulls the three fields on unbind. The tab row field is named tabLayout although its id is
 * project_tab. The string passed along names the field, and findRequiredView reports that name
 * when the id is missing.
 */
package com.elvifen.dcjzfp.supportpoor;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;

import butterknife.ButterKnife;

public class PoorMoveDetailsActivity$$ViewBinder<T extends PoorMoveDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.project_tab, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.project_tab, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.content_add, "field 'mContentAdd'");
    target.mContentAdd = finder.castView(view, R.id.content_add, "field 'mContentAdd'");
  }

  @Override
  public void unbind(T target) {
    target.viewPager = null;
    target.tabLayout = null;
    target.mContentAdd = null;
  }
}
