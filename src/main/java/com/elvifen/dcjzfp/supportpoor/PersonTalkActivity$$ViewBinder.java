/*
 * Binds PersonTalkActivity's tab strip, pager and add button. bind resolves each required id in
 * the source, casts the view to the field's type and stores it, so a missing or wrongly typed view
 * fails here with the quoted field name. unbind nulls all three fields.
 */
package com.elvifen.dcjzfp.supportpoor;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;

import butterknife.ButterKnife;

public class PersonTalkActivity$$ViewBinder<T extends PersonTalkActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tablayout, "field 'mTablayout'");
    target.mTablayout = finder.castView(view, R.id.tablayout, "field 'mTablayout'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewPager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.content_add, "field 'mContentAdd'");
    target.mContentAdd = finder.castView(view, R.id.content_add, "field 'mContentAdd'");
  }

  @Override
  public void unbind(T target) {
    target.mTablayout = null;
    target.mViewPager = null;
    target.mContentAdd = null;
  }
}
