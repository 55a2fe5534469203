/*
 * Connects the seven TownDetailActivity view fields to their views inside the given source: the
 * town name text, the tab layout, the view pager, the top-right add button and three facility
 * images. Each id is looked up as required and cast to the field's type, so a missing id or a view
 * of the wrong class fails during bind. unbind sets the same seven fields back to null so the
 * activity no longer holds the views.
 */
package com.elvifen.dcjzfp.supportpoor;

import android.view.View;

import butterknife.ButterKnife;

public class TownDetailActivity$$ViewBinder<T extends com.elvifen.dcjzfp.supportpoor.TownDetailActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The tvTownname field is filled from the tv_namesetting id; the field name and the id differ,
    // and the quoted text only names the field in error messages.
    view = finder.findRequiredView(source, R.id.tv_namesetting, "field 'tvTownname'");
    target.tvTownname = finder.castView(view, R.id.tv_namesetting, "field 'tvTownname'");
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.content_add, "field 'mContentButton'");
    target.mContentButton = finder.castView(view, R.id.content_add, "field 'mContentButton'");
    view = finder.findRequiredView(source, R.id.img_school, "field 'mImgSchool'");
    target.mImgSchool = finder.castView(view, R.id.img_school, "field 'mImgSchool'");
    view = finder.findRequiredView(source, R.id.img_yiyuan, "field 'mImgYiyuan'");
    target.mImgYiyuan = finder.castView(view, R.id.img_yiyuan, "field 'mImgYiyuan'");
    view = finder.findRequiredView(source, R.id.img_bianmin, "field 'mImgBianmin'");
    target.mImgBianmin = finder.castView(view, R.id.img_bianmin, "field 'mImgBianmin'");
  }

  @Override public void unbind(T target) {
    target.tvTownname = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.mContentButton = null;
    target.mImgSchool = null;
    target.mImgYiyuan = null;
    target.mImgBianmin = null;
  }
}
