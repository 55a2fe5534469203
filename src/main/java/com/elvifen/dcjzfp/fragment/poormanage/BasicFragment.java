/*
 * Loads a group's records a page at a time through BasicRequest and shows them in a
 * pull-to-refresh list whose adapter picks a picture or a video delegate per row. initListeners
 * reads code, code_type and group and registers with EventBus, initView builds the adapter over
 * the shared items list, and initAfterView asks for the current page. Answers arrive through
 * showDetails; refresh, load-more and the CheckedFlag event all go through the same page counter
 * and list.
 */
package com.elvifen.dcjzfp.fragment.poormanage;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.weavey.loading.lib.LoadingLayout;
import com.elvifen.dcjzfp.adpter.poorinfo.BasicVideoItem;
import com.elvifen.dcjzfp.adpter.poorinfo.DetailItemDelegate;
import com.elvifen.dcjzfp.base.BaseFrgment;
import com.elvifen.dcjzfp.javabean.poormanage.BasicBean;
import com.elvifen.dcjzfp.model.CheckedFlag;
import com.elvifen.dcjzfp.presenter.BasicDetailView;
import com.elvifen.dcjzfp.presenter.BasicRequest;
import com.elvifen.dcjzfp.supportpoor.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The records (detailed/lists) of one group of a town, village, household or project, page by page:
 * pictures through DetailItemDelegate, video through videoDelegate(). Reloads on CheckedFlag(true),
 * posted when a record was added.
 */
public class BasicFragment extends BaseFrgment implements BasicDetailView {

    private XRecyclerView basicRecycle;
    private LoadingLayout mLayoutLoadinglayout;
    private com.zhy.adapter.recyclerview.MultiItemTypeAdapter<BasicBean.DataBean.DetailBean> adapter;
    private BasicRequest presenter;
    private String code;
    private String codeType;
    private String group;
    private ArrayList<BasicBean.DataBean.DetailBean> items = new ArrayList<>();
    private int page = 1;

    public static BasicFragment newInstance(String code, String codeType, String group) {
        return withArguments(new BasicFragment(), code, codeType, group);
    }

    /**
     * Package-level and generic so subclasses such as PoorHelpDataFragment can create instances of
     * their own type with the same three arguments.
     */
    static <F extends BasicFragment> F withArguments(F fragment, String code, String codeType, String group) {
        Bundle bundle = new Bundle();
        bundle.putString("code", code);
        bundle.putString("code_type", codeType);
        bundle.putString("group", group);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The delegate for video records (file_type "2").
     */
    protected com.zhy.adapter.recyclerview.base.ItemViewDelegate videoDelegate(String tag) {
        // Subclasses override this to show videos another way while the picture delegate stays the
        // same.
        return new BasicVideoItem(getContext(), tag, true);
    }

    @Override
    public View inflateContentView(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        View view = inflater.inflate(R.layout.layout_onlyrecycleview, container, false);
        basicRecycle = (XRecyclerView) view.findViewById(R.id.recycle_layout);
        mLayoutLoadinglayout = (LoadingLayout) view.findViewById(R.id.layout_loadinglayout);
        return view;
    }

    @Override
    public void initListeners() {
        code = getArguments().getString("code");
        codeType = getArguments().getString("code_type");
        group = getArguments().getString("group");
        // Paired with the unregister call in onDestroyView.
        EventBus.getDefault().register(this);
        presenter = new BasicRequest(getContext(), this);
    }

    @Override
    public void initView() {
        items.clear();
        page = 1;
        adapter = new com.zhy.adapter.recyclerview.MultiItemTypeAdapter<BasicBean.DataBean.DetailBean>(getContext(), items);
        // Both delegates get codeType followed by group as their tag, so "4" and "1" give "41",
        // which DetailItemDelegate checks for its income title.
        adapter.addItemViewDelegate(new DetailItemDelegate(getContext(), codeType + group, true));
        adapter.addItemViewDelegate(videoDelegate(codeType + group));
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        basicRecycle.setLayoutManager(manager);
        basicRecycle.setRefreshProgressStyle(22);
        basicRecycle.setLoadingMoreProgressStyle(22);
        basicRecycle.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh empties the list and restarts at page 1 before the request;
                // refreshComplete follows at once rather than when the answer arrives.
                items.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                presenter.loadBasic(code, codeType, group, page);
                basicRecycle.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                // Moved ahead before the request, so the first load-more asks for page 2.
                page++;
                presenter.loadBasic(code, codeType, group, page);
            }
        });
        basicRecycle.setAdapter(adapter);
    }

    @Override
    public void initAfterView() {
        // Asks for the page that initView reset to 1.
        presenter.loadBasic(code, codeType, group, page);
    }

    @Override
    public void onMyClick(View v) {

    }

    @Override
    public void showDetails(List<BasicBean.DataBean.DetailBean> details, boolean empty) {
        // Pages are appended in order, so load-more results stack under the earlier ones.
        items.addAll(details);
        adapter.notifyDataSetChanged();
        basicRecycle.loadMoreComplete();
        // The empty status needs both the request's empty flag and an empty list: an empty third
        // page after two full pages keeps the rows shown, while an empty answer to page 1 switches
        // the layout to its other status.
        mLayoutLoadinglayout.setStatus(empty && items.isEmpty() ? 1 : 0);
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showError() {

    }

    @Override
    public void showNoNetwork() {

    }

    @Override
    public void showRetry() {

    }

    @Override
    public void showContent() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Without this the bus would keep calling a fragment whose view is gone.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(CheckedFlag checkedFlag) {
        // Only a true flag reloads and false is ignored; the reload clears the rows and the page
        // like a pull to refresh, but does not touch the refresh header.
        if (checkedFlag.getChecked()) {
            items.clear();
            adapter.notifyDataSetChanged();
            page = 1;
            presenter.loadBasic(code, codeType, group, page);
        }
    }
}
