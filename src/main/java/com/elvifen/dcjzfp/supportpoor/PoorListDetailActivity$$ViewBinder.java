/*
 * Binds the views of the household detail screen to the activity's fields and releases them again,
 * in ButterKnife's ViewBinder form. bind looks up each view by its R.id in the source, casts it to
 * the field's declared type and assigns it to the target. unbind sets the same fields back to
 * null. Both methods must stay in step with the @Bind fields of PoorListDetailActivity: a field
 * added there needs a lookup in bind and a matching null assignment in unbind.
 */
package com.elvifen.dcjzfp.supportpoor;

import android.view.View;

import butterknife.ButterKnife;

import com.elvifen.dcjzfp.R;

/**
 * The binder writes the activity's package-private view fields directly, so it has to stay in the
 * activity's package.
 */
public class PoorListDetailActivity$$ViewBinder<T extends PoorListDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so if the layout lacks any of these ids, binding fails
   * instead of leaving a field null. The quoted text names the field in that failure message.
   * castView returns the view as the field's type; for example, img_pooricon becomes the
   * CircleImageView field.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_pooricon, "field 'mImgPooricon'");
    target.mImgPooricon = finder.castView(view, R.id.img_pooricon, "field 'mImgPooricon'");
    view = finder.findRequiredView(source, R.id.tv_poorname, "field 'mTvPoorname'");
    target.mTvPoorname = finder.castView(view, R.id.tv_poorname, "field 'mTvPoorname'");
    view = finder.findRequiredView(source, R.id.img_helpicon, "field 'mImgHelpicon'");
    target.mImgHelpicon = finder.castView(view, R.id.img_helpicon, "field 'mImgHelpicon'");
    view = finder.findRequiredView(source, R.id.tv_helpname, "field 'mTvHelpname'");
    target.mTvHelpname = finder.castView(view, R.id.tv_helpname, "field 'mTvHelpname'");
    view = finder.findRequiredView(source, R.id.poor_mobile, "field 'mPoorMobile'");
    target.mPoorMobile = finder.castView(view, R.id.poor_mobile, "field 'mPoorMobile'");
    view = finder.findRequiredView(source, R.id.poor_year, "field 'mPoorYear'");
    target.mPoorYear = finder.castView(view, R.id.poor_year, "field 'mPoorYear'");
    view = finder.findRequiredView(source, R.id.poor_helppostion, "field 'mPoorHelppostion'");
    target.mPoorHelppostion = finder.castView(view, R.id.poor_helppostion, "field 'mPoorHelppostion'");
    view = finder.findRequiredView(source, R.id.poor_why, "field 'mPoorWhy'");
    target.mPoorWhy = finder.castView(view, R.id.poor_why, "field 'mPoorWhy'");
    view = finder.findRequiredView(source, R.id.poor_type, "field 'mPoorType'");
    target.mPoorType = finder.castView(view, R.id.poor_type, "field 'mPoorType'");
    view = finder.findRequiredView(source, R.id.poor_location, "field 'mPoorLocation'");
    target.mPoorLocation = finder.castView(view, R.id.poor_location, "field 'mPoorLocation'");
    view = finder.findRequiredView(source, R.id.poor_imgeat, "field 'mPoorImgeat'");
    target.mPoorImgeat = finder.castView(view, R.id.poor_imgeat, "field 'mPoorImgeat'");
    view = finder.findRequiredView(source, R.id.poor_imgcloth, "field 'mPoorImgcloth'");
    target.mPoorImgcloth = finder.castView(view, R.id.poor_imgcloth, "field 'mPoorImgcloth'");
    view = finder.findRequiredView(source, R.id.poor_imgwater, "field 'mPoorImgwater'");
    target.mPoorImgwater = finder.castView(view, R.id.poor_imgwater, "field 'mPoorImgwater'");
    view = finder.findRequiredView(source, R.id.poor_imgdeu, "field 'mPoorImgdeu'");
    target.mPoorImgdeu = finder.castView(view, R.id.poor_imgdeu, "field 'mPoorImgdeu'");
    view = finder.findRequiredView(source, R.id.poor_imgele, "field 'mPoorImgele'");
    target.mPoorImgele = finder.castView(view, R.id.poor_imgele, "field 'mPoorImgele'");
    view = finder.findRequiredView(source, R.id.poor_imgyiliao, "field 'mPoorImgyiliao'");
    target.mPoorImgyiliao = finder.castView(view, R.id.poor_imgyiliao, "field 'mPoorImgyiliao'");
    view = finder.findRequiredView(source, R.id.poor_imgtv, "field 'mPoorImgtv'");
    target.mPoorImgtv = finder.castView(view, R.id.poor_imgtv, "field 'mPoorImgtv'");
    view = finder.findRequiredView(source, R.id.poor_imgzhufang, "field 'mPoorImgzhufang'");
    target.mPoorImgzhufang = finder.castView(view, R.id.poor_imgzhufang, "field 'mPoorImgzhufang'");
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tab_layout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewPager, "field 'mViewPager'");
    // Here the field name does not follow the id: the view with id activity_pordetail_add is
    // stored in mContentButton. That is the add button the activity shows or hides by role and by
    // tab.
    view = finder.findRequiredView(source, R.id.activity_pordetail_add, "field 'mContentButton'");
    target.mContentButton = finder.castView(view, R.id.activity_pordetail_add, "field 'mContentButton'");
    view = finder.findRequiredView(source, R.id.img_light, "field 'mImgLight'");
    target.mImgLight = finder.castView(view, R.id.img_light, "field 'mImgLight'");
    view = finder.findRequiredView(source, R.id.ll_show, "field 'mLlShow'");
    target.mLlShow = finder.castView(view, R.id.ll_show, "field 'mLlShow'");
  }

  /**
   * Clears all 23 fields that bind assigns, in the same order, so the activity keeps no references
   * to the view tree after unbinding. Any later access to these fields returns null.
   */
  @Override public void unbind(T target) {
    target.mImgPooricon = null;
    target.mTvPoorname = null;
    target.mImgHelpicon = null;
    target.mTvHelpname = null;
    target.mPoorMobile = null;
    target.mPoorYear = null;
    target.mPoorHelppostion = null;
    target.mPoorWhy = null;
    target.mPoorType = null;
    target.mPoorLocation = null;
    target.mPoorImgeat = null;
    target.mPoorImgcloth = null;
    target.mPoorImgwater = null;
    target.mPoorImgdeu = null;
    target.mPoorImgele = null;
    target.mPoorImgyiliao = null;
    target.mPoorImgtv = null;
    target.mPoorImgzhufang = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mContentButton = null;
    target.mImgLight = null;
    target.mLlShow = null;
  }
}
