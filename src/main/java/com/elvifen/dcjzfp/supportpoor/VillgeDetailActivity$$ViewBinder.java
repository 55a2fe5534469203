/*
 * Looks up each view that VillgeDetailActivity marks with a bind annotation and stores it, cast to
 * the field's type, in the matching field of the target, and unbind clears the same ten fields.
 * The activity calls ButterKnife.bind in onCreate right after super.onCreate, and
 * ButterKnife.unbind in onDestroy. Code that uses these fields must run between those two calls.
 */
package com.elvifen.dcjzfp.supportpoor;

import android.view.View;

public class VillgeDetailActivity$$ViewBinder<T extends com.elvifen.dcjzfp.supportpoor.VillgeDetailActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    /**
     * source is the object whose view tree is searched. findRequiredView fails when an id is
     * absent, so every id listed here must exist in the layout the activity set. The description
     * string names the field in that error.
     */
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each pair of calls finds a view by id and then casts it. A layout whose widget at that
        // id has a different class from the field fails here rather than at first use.
        view = finder.findRequiredView(source, R.id.tv_namesetting, "field 'mVollgeName'");
        target.mVollgeName = finder.castView(view, R.id.tv_namesetting, "field 'mVollgeName'");
        view = finder.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'");
        target.mTabLayout = finder.castView(view, R.id.tab_layout, "field 'mTabLayout'");
        view = finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'");
        target.mViewPager = finder.castView(view, R.id.viewPager, "field 'mViewPager'");
        view = finder.findRequiredView(source, R.id.content_add, "field 'mContentButton'");
        target.mContentButton = finder.castView(view, R.id.content_add, "field 'mContentButton'");
        view = finder.findRequiredView(source, R.id.img_pinkulv, "field 'mImgPinkulv'");
        target.mImgPinkulv = finder.castView(view, R.id.img_pinkulv, "field 'mImgPinkulv'");
        view = finder.findRequiredView(source, R.id.img_weishengshi, "field 'mImgWeishengshi'");
        target.mImgWeishengshi = finder.castView(view, R.id.img_weishengshi, "field 'mImgWeishengshi'");
        view = finder.findRequiredView(source, R.id.img_wangluo, "field 'mImgWangluo'");
        target.mImgWangluo = finder.castView(view, R.id.img_wangluo, "field 'mImgWangluo'");
        view = finder.findRequiredView(source, R.id.img_shouru, "field 'mImgShouru'");
        target.mImgShouru = finder.castView(view, R.id.img_shouru, "field 'mImgShouru'");
        view = finder.findRequiredView(source, R.id.img_wenhua, "field 'mImgWenhua'");
        target.mImgWenhua = finder.castView(view, R.id.img_wenhua, "field 'mImgWenhua'");
        view = finder.findRequiredView(source, R.id.img_yinghua, "field 'mImgYinghua'");
        target.mImgYinghua = finder.castView(view, R.id.img_yinghua, "field 'mImgYinghua'");
    }

    /**
     * Nulls every field that bind set, so the activity no longer holds its views. Keep this list
     * in step with bind when a field is added or removed.
     */
    @Override public void unbind(T target) {
        target.mVollgeName = null;
        target.mTabLayout = null;
        target.mViewPager = null;
        target.mContentButton = null;
        target.mImgPinkulv = null;
        target.mImgWeishengshi = null;
        target.mImgWangluo = null;
        target.mImgShouru = null;
        target.mImgWenhua = null;
        target.mImgYinghua = null;
    }
}
