/*
 * Lists news items in a pull-to-refresh list. initListeners reads the typeId and pid arguments and
 * builds the presenter, the adapter and the refresh and load-more handlers, and initAfterView
 * attaches the adapter and asks for page 1. Answers come back through the NewsView callbacks:
 * showNews appends a page, while showEmpty and showContent switch the loading layout between two
 * statuses. The page counter and newsList are shared by the refresh, load-more and callback paths.
 */
package com.elvifen.dcjzfp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.weavey.loading.lib.LoadingLayout;
import com.elvifen.dcjzfp.base.BaseFrgment;
import com.elvifen.dcjzfp.javabean.NewsBean;
import com.elvifen.dcjzfp.presenter.NewsPresenter;
import com.elvifen.dcjzfp.presenter.NewsView;
import com.elvifen.dcjzfp.supportpoor.R;
import com.elvifen.dcjzfp.supportpoor.WebViewActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The news of one category (typeId) under one news type (pid), page by page; a row opens its page.
 */
public class Trends_newsFragment extends BaseFrgment implements NewsView {

    private XRecyclerView mRecycleview;
    private LoadingLayout mLoadingLayout;
    private String typeId, pid;
    private NewsPresenter presenter;
    /**
     * Backing list shared with the adapter by reference, so it is changed in place and each change
     * is followed by notifyDataSetChanged.
     */
    private List<NewsBean.DataBean.NewBean> newsList = new ArrayList<>();
    private com.zhy.adapter.recyclerview.CommonAdapter<NewsBean.DataBean.NewBean> adapter;
    /**
     * Number of the last page asked for; it starts at 1 and grows by one on each load-more.
     */
    private int page = 1;

    public static Trends_newsFragment newInstance(String typeId, String pid) {
        Trends_newsFragment fg = new Trends_newsFragment();
        Bundle bd = new Bundle();
        bd.putString("typeId", typeId);
        bd.putString("pid", pid);
        fg.setArguments(bd);
        return fg;
    }

    @Override
    public View inflateContentView(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        View contentView = inflater.inflate(R.layout.fg_trends_news, container, false);
        mRecycleview = (XRecyclerView) contentView.findViewById(R.id.news_recycle);
        mLoadingLayout = (LoadingLayout) contentView.findViewById(R.id.news_loadinglayout);
        return contentView;
    }

    @Override
    public void initListeners() {
        typeId = getArguments().getString("typeId");
        pid = getArguments().getString("pid");
        presenter = new NewsPresenter(getContext(), this);
        adapter = new com.zhy.adapter.recyclerview.CommonAdapter<NewsBean.DataBean.NewBean>(getContext(), R.layout.item_trends_news, newsList) {
            @Override
            protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, NewsBean.DataBean.NewBean bean, int position) {
                holder.setText(R.id.news_item_title, bean.getTitle());
                // created_time holds seconds; appending three zeros to its text turns it into
                // milliseconds for Date, so "1" becomes 1000 ms, which is then printed as
                // year-month-day in the device's time zone.
                holder.setText(R.id.news_item_time, new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.parseLong(bean.getCreated_time() + "000"))));
            }
        };
        adapter.setOnItemClickListener(new com.zhy.adapter.recyclerview.MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(getContext(), WebViewActivity.class);
                // position 0 is the list's refresh header
                intent.putExtra("newdata", newsList.get(position - 1).getId());
                intent.putExtra("datatype", pid);
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        LinearLayoutManager lm = new LinearLayoutManager(getContext());
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleview.setLayoutManager(lm);
        mRecycleview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh starts over by resetting the page and the list before the request;
                // refreshComplete is called at once without waiting for the answer, whose rows
                // showNews then appends to the emptied list.
                page = 1;
                newsList.clear();
                adapter.notifyDataSetChanged();
                presenter.loadNews(typeId, page, 1, pid);
                mRecycleview.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                // The counter moves ahead before the request, so the first load-more asks for page
                // 2.
                page++;
                presenter.loadNews(typeId, page, 1, pid);
            }
        });
    }

    @Override
    public void initView() {

    }

    @Override
    public void initAfterView() {
        // Resets the state so a recreated view starts from an empty list at page 1; the adapter
        // and presenter used here are the ones built in initListeners.
        page = 1;
        newsList.clear();
        mRecycleview.setAdapter(adapter);
        presenter.loadNews(typeId, 1, 1, pid);
    }

    @Override
    public void onMyClick(View v) {

    }

    @Override
    public void showNews(List<NewsBean.DataBean.NewBean> results) {
        // Appends rather than replaces, which lets load-more pages stack under the earlier ones;
        // loadMoreComplete ends the footer's loading state.
        newsList.addAll(results);
        adapter.notifyDataSetChanged();
        mRecycleview.loadMoreComplete();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showEmpty() {
        // Also ends the load-more footer, so a load-more that returns nothing does not leave it
        // loading.
        mLoadingLayout.setStatus(1);
        mRecycleview.loadMoreComplete();
    }

    @Override
    public void showError() {

    }

    @Override
    public void showNoNetwork() {

    }

    @Override
    public void showContent() {
        mLoadingLayout.setStatus(0);
    }

    @Override
    public void showRetry() {

    }

    @Override
    public void showMessage(String message) {

    }
}
