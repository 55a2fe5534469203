package com.elvifen.dcjzfp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.utils.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.elvifen.dcjzfp.adpter.poorinfo.PoorVillageAdapter;
import com.elvifen.dcjzfp.base.BaseFrgment;
import com.elvifen.dcjzfp.javabean.poormanage.VillageListbean;
import com.elvifen.dcjzfp.presenter.VillageListRequest;
import com.elvifen.dcjzfp.presenter.VillageListView;
import com.elvifen.dcjzfp.supportpoor.R;
import com.elvifen.dcjzfp.supportpoor.SearchViewActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The villages of one town (town tab 下辖行政村), or the user's villages when the town code is ""
 * (VillageListActivity), page by page; a row opens VillgeDetailActivity.
 */
public class VillageListfragment extends BaseFrgment implements VillageListView {

    private XRecyclerView mRecycleview;
    private VillageListRequest presenter;
    private PoorVillageAdapter adapter;
    private int page = 1;
    private String townCode;
    private List<VillageListbean.Village.VillagesBean> villages = new ArrayList<>();

    public static VillageListfragment newInstance(String townCode) {
        Bundle bundle = new Bundle();
        bundle.putString("towncode", townCode);
        VillageListfragment fragment = new VillageListfragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View inflateContentView(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        View view = inflater.inflate(R.layout.fg_village_list, container, false);
        mRecycleview = (XRecyclerView) view.findViewById(R.id.recycleview);
        view.findViewById(R.id.searchview_btn).setOnClickListener(this);
        return view;
    }

    @Override
    public void initListeners() {
        townCode = getArguments().getString("towncode");
        presenter = new VillageListRequest(this, getActivity());
    }

    @Override
    public void initView() {
        villages.clear();
        page = 1;
        adapter = new PoorVillageAdapter(getContext(), R.layout.item_village_list, villages);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleview.setLayoutManager(manager);
        mRecycleview.setRefreshProgressStyle(22);
        mRecycleview.setLoadingMoreProgressStyle(22);
        mRecycleview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                villages.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                presenter.queryVillages(page, townCode);
                mRecycleview.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                page = page + 1;
                presenter.queryVillages(page, townCode);
            }
        });
        mRecycleview.setAdapter(adapter);
    }

    @Override
    public void initAfterView() {
        presenter.queryVillages(page, townCode);
    }

    @Override
    public void onMyClick(View v) {
        switch (v.getId()) {
            case R.id.searchview_btn:
                Intent intent = new Intent(getContext(), SearchViewActivity.class);
                intent.putExtra("typetag", "3");
                intent.putExtra("towncode", townCode);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void showVillages(List<VillageListbean.Village.VillagesBean> villageList) {
        villages.addAll(villageList);
        adapter.notifyDataSetChanged();
        mRecycleview.loadMoreComplete();
    }

    @Override
    public void showMoreVillages(List<VillageListbean.Village.VillagesBean> villageList) {
        villages.clear();
        villages.addAll(villageList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showError(String msg) {
        ToastUtils.showShortToast(msg);
    }
}
