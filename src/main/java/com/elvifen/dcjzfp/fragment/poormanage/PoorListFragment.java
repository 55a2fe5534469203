package com.elvifen.dcjzfp.fragment.poormanage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.elvifen.dcjzfp.adpter.poorinfo.PoorHouseAdapter;
import com.elvifen.dcjzfp.base.BaseFrgment;
import com.elvifen.dcjzfp.javabean.poormanage.PoorPerson;
import com.elvifen.dcjzfp.model.SwitchFlag;
import com.elvifen.dcjzfp.presenter.HousesView;
import com.elvifen.dcjzfp.presenter.PoorHousePresenter;
import com.elvifen.dcjzfp.supportpoor.R;
import com.elvifen.dcjzfp.supportpoor.SearchViewActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The poor households of one village (tab 贫困户列表), as PoorListActivity lists them.
 */
public class PoorListFragment extends BaseFrgment implements HousesView {

    private XRecyclerView mRecycleview;
    private PoorHousePresenter presenter;
    private PoorHouseAdapter adapter;
    private int page = 1;
    private String villageCode;
    private List<PoorPerson.DataBean.HousesBean> houses = new ArrayList<>();

    public static PoorListFragment newInstance(String villageCode) {
        Bundle bundle = new Bundle();
        bundle.putString("villagecode", villageCode);
        PoorListFragment fragment = new PoorListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View inflateContentView(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        View view = inflater.inflate(R.layout.fg_poor_list, container, false);
        mRecycleview = (XRecyclerView) view.findViewById(R.id.recycleview);
        view.findViewById(R.id.searchview_btn).setOnClickListener(this);
        return view;
    }

    @Override
    public void initListeners() {
        villageCode = getArguments().getString("villagecode");
        EventBus.getDefault().register(this);
        presenter = new PoorHousePresenter(getActivity(), this);
    }

    @Override
    public void initView() {
        houses.clear();
        page = 1;
        adapter = new PoorHouseAdapter(getContext(), R.layout.poorobject_itemnew, houses);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleview.setLayoutManager(manager);
        mRecycleview.setRefreshProgressStyle(22);
        mRecycleview.setLoadingMoreProgressStyle(22);
        mRecycleview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                houses.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                presenter.loadPoorHouses(villageCode, 1);
                mRecycleview.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                page = page + 1;
                presenter.loadPoorHouses(villageCode, page);
            }
        });
        mRecycleview.setAdapter(adapter);
    }

    @Override
    public void initAfterView() {
        presenter.loadPoorHouses(villageCode, 1);
    }

    @Override
    public void onMyClick(View v) {
        switch (v.getId()) {
            case R.id.searchview_btn:
                Intent intent = new Intent(getContext(), SearchViewActivity.class);
                intent.putExtra("typetag", "4");
                intent.putExtra("villagecode", villageCode);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void showHouses(List<PoorPerson.DataBean.HousesBean> houses) {
        this.houses.addAll(houses);
        adapter.notifyDataSetChanged();
        mRecycleview.loadMoreComplete();
    }

    @Override
    public void appendHouses(List<PoorPerson.DataBean.HousesBean> houses) {
        this.houses.clear();
        this.houses.addAll(houses);
        adapter.notifyDataSetChanged();
    }

    @Subscribe
    public void mainfresh(SwitchFlag flag) {
        if (flag.isSelected()) {
            houses.clear();
            adapter.notifyDataSetChanged();
            page = 1;
            presenter.loadPoorHouses(villageCode, 1);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
