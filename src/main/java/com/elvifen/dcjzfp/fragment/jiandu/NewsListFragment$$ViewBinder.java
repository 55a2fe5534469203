/*
 * Connects the tab strip and the pager of NewsListFragment to the views with the project_tab and
 * viewPager ids. unbind nulls both, so the fragment drops them once its view is destroyed.
 */
package com.elvifen.dcjzfp.fragment.jiandu;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.elvifen.dcjzfp.supportpoor.R;

public class NewsListFragment$$ViewBinder<T extends NewsListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Fails with an error naming the field if the layout lacks this id.
    view = finder.findRequiredView(source, R.id.project_tab, "field 'tabLayout'");
    target.tabLayout = (TabLayout) finder.castView(view, R.id.project_tab, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'");
    target.mViewPager = (ViewPager) finder.castView(view, R.id.viewPager, "field 'mViewPager'");
  }

  @Override
  public void unbind(T target) {
    target.tabLayout = null;
    target.mViewPager = null;
  }
}
