/*
 * Binds five views of the talk layout to TalkFragment's fields: the message list, the loading
 * layout, the department text, the clear button and the search row. Each lookup is required, so a
 * layout that lacks one of these IDs fails inside bind.
 */
package com.elvifen.dcjzfp.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.weavey.loading.lib.LoadingLayout;
import com.elvifen.dcjzfp.supportpoor.R;

public class TalkFragment$$ViewBinder<T extends TalkFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycleview, "field 'mRecycleview'");
    target.mRecycleview = finder.castView(view, R.id.recycleview, "field 'mRecycleview'");
    view = finder.findRequiredView(source, R.id.loadingLayout, "field 'mLoadingLayout'");
    target.mLoadingLayout = finder.castView(view, R.id.loadingLayout, "field 'mLoadingLayout'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
    target.mTvContent = finder.castView(view, R.id.tv_content, "field 'mTvContent'");
    view = finder.findRequiredView(source, R.id.bt_clear, "field 'mBtClear'");
    target.mBtClear = finder.castView(view, R.id.bt_clear, "field 'mBtClear'");
    view = finder.findRequiredView(source, R.id.ll_serchview, "field 'mLlSerchview'");
    target.mLlSerchview = finder.castView(view, R.id.ll_serchview, "field 'mLlSerchview'");
  }

  @Override
  public void unbind(T target) {
    // Resets every field that bind set, in the same order.
    target.mRecycleview = null;
    target.mLoadingLayout = null;
    target.mTvContent = null;
    target.mBtClear = null;
    target.mLlSerchview = null;
  }
}
