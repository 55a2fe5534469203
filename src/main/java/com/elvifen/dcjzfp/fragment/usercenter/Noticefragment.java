/*
 * Shows one status's notices as a paged list that grows as the user scrolls. newInstance stores
 * the status in the fragment arguments. initListeners reads it back, creates the presenter and an
 * adapter over the shared notices list, and wires pull-to-refresh and load-more. initView attaches
 * that adapter and initAfterView requests the first page, so both depend on initListeners having
 * run first. The presenter answers through showNotices, which appends a page, and through the
 * show* methods, which switch the LoadingLayout between its states.
 */
package com.elvifen.dcjzfp.fragment.usercenter;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.utils.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.weavey.loading.lib.LoadingLayout;
import com.elvifen.dcjzfp.base.BaseFrgment;
import com.elvifen.dcjzfp.javabean.NoticeListBean;
import com.elvifen.dcjzfp.presenter.NoticePresenter;
import com.elvifen.dcjzfp.presenter.NoticeView;
import com.elvifen.dcjzfp.supportpoor.R;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * One tab of the notice screen: the notices of one status ("" all, "0" unread, "1" read), page by page.
 */
public class Noticefragment extends BaseFrgment implements NoticeView {

    private XRecyclerView mRecycleLayout;
    private LoadingLayout mLayoutLoadinglayout;
    private NoticePresenter presenter;
    /**
     * Read from the arguments in initListeners and passed unchanged to every loadNotices call.
     */
    private String status;
    /**
     * One-based page counter: set back to 1 on refresh and raised by one before each load-more, so
     * the first load-more asks for page 2.
     */
    private int page = 1;
    /**
     * The adapter is built over this same list object, so it must only be changed in place (clear,
     * addAll); assigning a new list here would leave the adapter showing the old one.
     */
    private List<NoticeListBean.DataBean.NoticeBean> notices = new ArrayList<>();
    private com.zhy.adapter.recyclerview.CommonAdapter<NoticeListBean.DataBean.NoticeBean> adapter;

    /**
     * Puts the status under the "status" key, which initListeners reads back; arguments are kept
     * by Android when the fragment is recreated.
     */
    public static Noticefragment newInstance(String status) {
        Noticefragment f = new Noticefragment();
        Bundle ba = new Bundle();
        ba.putString("status", status);
        f.setArguments(ba);
        return f;
    }

    @Override
    public View inflateContentView(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        // Inflated with attachToRoot false whatever the parameter says, so the returned view is
        // the layout root and is not yet inside the container.
        View contentView = inflater.inflate(R.layout.layout_onlyrecycleview, container, false);
        mRecycleLayout = (XRecyclerView) contentView.findViewById(R.id.recycle_layout);
        mLayoutLoadinglayout = (LoadingLayout) contentView.findViewById(R.id.layout_loadinglayout);
        return contentView;
    }

    @Override
    public void initListeners() {
        // Needs the fragment to have been made through newInstance; otherwise getArguments()
        // returns null and this line throws.
        status = getArguments().getString("status");
        presenter = new NoticePresenter(getContext(), this);
        // Binds each notice in the shared list to one item_notice row: title, content and
        // formatted time.
        adapter = new com.zhy.adapter.recyclerview.CommonAdapter<NoticeListBean.DataBean.NoticeBean>(getContext(), R.layout.item_notice, notices) {
            @Override
            protected void convert(ViewHolder holder, NoticeListBean.DataBean.NoticeBean notice, int position) {
                holder.setText(R.id.tv_notice_title, notice.getTitle());
                holder.setText(R.id.tv_notice_content, notice.getContent());
                // created_time is taken as seconds, and appending "000" turns it into milliseconds
                // as text: "1500000000" becomes 1500000000000L. A null or non-numeric value makes
                // parseLong throw NumberFormatException. The result is formatted in the device's
                // default time zone.
                holder.setText(R.id.tv_notice_time, new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(Long.parseLong(notice.getCreated_time() + "000"))));
            }
        };
        mRecycleLayout.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecycleLayout.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Empties the rows and notifies the adapter before the new request, so old notices
                // are gone before page 1 is appended again.
                notices.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                presenter.loadNotices(status, page);
                // Closes the refresh header right after the request is issued, not when
                // showNotices arrives.
                mRecycleLayout.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                // Raises the page before asking for it, so each load-more requests the page after
                // the last one requested.
                page++;
                presenter.loadNotices(status, page);
            }
        });
    }

    @Override
    public void initView() {
        mRecycleLayout.setAdapter(adapter);
    }

    @Override
    public void initAfterView() {
        // Uses page as it stands, which is 1 on first display.
        presenter.loadNotices(status, page);
    }

    @Override
    public void onMyClick(View v) {

    }

    @Override
    public void showNotices(List<NoticeListBean.DataBean.NoticeBean> noticeBeen) {
        // Appends rather than replaces, so pages pile up; only onRefresh empties the list.
        // loadMoreComplete also runs after the first load and after a refresh, ending any footer
        // spinner.
        notices.addAll(noticeBeen);
        adapter.notifyDataSetChanged();
        mRecycleLayout.loadMoreComplete();
    }

    @Override
    public void showLoading() {
        // The loading state is shown only while nothing is listed, so a load-more or refresh keeps
        // the rows already on screen. Across these methods the codes are 0 content, 1 empty, 2
        // error, 3 no network and 4 loading.
        if (notices.isEmpty()) {
            mLayoutLoadinglayout.setStatus(4);
        }
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showEmpty() {
        mLayoutLoadinglayout.setStatus(1);
    }

    @Override
    public void showError() {
        mLayoutLoadinglayout.setStatus(2);
    }

    @Override
    public void showNoNetwork() {
        mLayoutLoadinglayout.setStatus(3);
    }

    @Override
    public void showContent() {
        mLayoutLoadinglayout.setStatus(0);
    }

    @Override
    public void showRetry() {

    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showShortToast(message);
    }
}
