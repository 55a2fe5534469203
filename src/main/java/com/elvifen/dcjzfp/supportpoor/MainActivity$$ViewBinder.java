/*
 * Connects MainActivity's thirteen view fields to the views in its layout, and detaches them
 * again. bind asks the Finder to look up each view id in source, casts the view to the field's
 * type and stores it on the target. unbind sets the same fields back to null, so the activity
 * stops referring to its views. The two methods must list the same fields.
 */
package com.elvifen.dcjzfp.supportpoor;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.youth.banner.Banner;

/**
 * T is bounded by MainActivity so that bind and unbind can write its package-visible view fields
 * directly.
 */
public class MainActivity$$ViewBinder<T extends com.elvifen.dcjzfp.supportpoor.MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field description is used only to build the error that findRequiredView or
    // castView raises when the id is missing from the layout or the view has the wrong type. Every
    // lookup here is required, so one absent id stops the whole bind.
    view = finder.findRequiredView(source, R.id.main_banner, "field 'mMainBanner'");
    target.mMainBanner = finder.castView(view, R.id.main_banner, "field 'mMainBanner'");
    view = finder.findRequiredView(source, R.id.ll_news, "field 'mLlNews'");
    target.mLlNews = finder.castView(view, R.id.ll_news, "field 'mLlNews'");
    view = finder.findRequiredView(source, R.id.ll_poormanager, "field 'mLlPoormanager'");
    target.mLlPoormanager = finder.castView(view, R.id.ll_poormanager, "field 'mLlPoormanager'");
    view = finder.findRequiredView(source, R.id.ll_message, "field 'mLlMessage'");
    target.mLlMessage = finder.castView(view, R.id.ll_message, "field 'mLlMessage'");
    view = finder.findRequiredView(source, R.id.ll_usercenter, "field 'mLlUsercenter'");
    target.mLlUsercenter = finder.castView(view, R.id.ll_usercenter, "field 'mLlUsercenter'");
    view = finder.findRequiredView(source, R.id.ll_project, "field 'mLlProject'");
    target.mLlProject = finder.castView(view, R.id.ll_project, "field 'mLlProject'");
    view = finder.findRequiredView(source, R.id.ll_talk, "field 'mLlTalk'");
    target.mLlTalk = finder.castView(view, R.id.ll_talk, "field 'mLlTalk'");
    view = finder.findRequiredView(source, R.id.ll_social, "field 'mLlSocial'");
    target.mLlSocial = finder.castView(view, R.id.ll_social, "field 'mLlSocial'");
    view = finder.findRequiredView(source, R.id.ll_pooraction, "field 'mLlPooraction'");
    target.mLlPooraction = finder.castView(view, R.id.ll_pooraction, "field 'mLlPooraction'");
    view = finder.findRequiredView(source, R.id.img_scan, "field 'mImagScan'");
    target.mImagScan = finder.castView(view, R.id.img_scan, "field 'mImagScan'");
    view = finder.findRequiredView(source, R.id.image_back, "field 'mImageBack'");
    target.mImageBack = finder.castView(view, R.id.image_back, "field 'mImageBack'");
    view = finder.findRequiredView(source, R.id.mytitle, "field 'mMytitle'");
    target.mMytitle = finder.castView(view, R.id.mytitle, "field 'mMytitle'");
    view = finder.findRequiredView(source, R.id.ll_zengce, "field 'mLlZengce'");
    target.mLlZengce = finder.castView(view, R.id.ll_zengce, "field 'mLlZengce'");
  }

  @Override
  public void unbind(T target) {
    // Every field assigned in bind is cleared here. If a field is added to one method, it must be
    // added to the other as well.
    target.mMainBanner = null;
    target.mLlNews = null;
    target.mLlPoormanager = null;
    target.mLlMessage = null;
    target.mLlUsercenter = null;
    target.mLlProject = null;
    target.mLlTalk = null;
    target.mLlSocial = null;
    target.mLlPooraction = null;
    target.mImagScan = null;
    target.mImageBack = null;
    target.mMytitle = null;
    target.mLlZengce = null;
  }
}
