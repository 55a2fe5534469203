/*
 * Shows a paged ranking list for one code type taken from newInstance's arguments. The code type
 * goes both to RankAdapter and to every presenter.loadRankList call. Results arrive in showRanks,
 * which appends to rankList, the list the adapter was built with. Refresh clears rankList and
 * resets page to 1 before asking again, while load-more raises page and requests it after 300 ms
 * on a Timer thread. Of the presenter's status callbacks, only showContent and showError change
 * the loading layout.
 */
package com.elvifen.dcjzfp.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.weavey.loading.lib.LoadingLayout;
import com.elvifen.dcjzfp.adpter.rank.RankAdapter;
import com.elvifen.dcjzfp.base.BaseFrgment;
import com.elvifen.dcjzfp.javabean.RankBean;
import com.elvifen.dcjzfp.presenter.RankPresenter;
import com.elvifen.dcjzfp.presenter.RankView;
import com.elvifen.dcjzfp.supportpoor.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class RankFragment extends BaseFrgment implements RankView {


    @Bind(R.id.recycle_layout)
    XRecyclerView mRecycleLayout;

    @Bind(R.id.layout_loadinglayout)
    LoadingLayout mLayoutLoadinglayout;
    private RankPresenter presenter;
    private String codeType;
    /**
     * Starts at 1 to match the page 1 request in initAfterView, so the first load-more asks for
     * page 2.
     */
    private int page = 1;
    private RankAdapter rankAdapter;
    private List<RankBean.DataBean.ListBean> rankList = new ArrayList<>();

    public static RankFragment newInstance(String codeType) {
        RankFragment f = new RankFragment();
        Bundle ba = new Bundle();
        ba.putString("code_type", codeType);
        f.setArguments(ba);
        return f;
    }

    @Override
    public View inflateContentView(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return inflater.inflate(R.layout.layout_onlyrecycleview, container, false);
    }

    @Override
    public void initListeners() {
        presenter = new RankPresenter(getContext(), this);
        // codeType has to be read before the adapter is built, because the adapter is given it
        // here.
        codeType = getArguments().getString("code_type");
        rankAdapter = new RankAdapter(getContext(), R.layout.item_rank, rankList, codeType);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleLayout.setLayoutManager(manager);
        mRecycleLayout.setRefreshProgressStyle(22);
        mRecycleLayout.setLoadingMoreProgressStyle(22);
        mRecycleLayout.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // The list is cleared before the request because showRanks appends.
                rankList.clear();
                rankAdapter.notifyDataSetChanged();
                page = 1;
                presenter.loadRankList(codeType,page);
                mRecycleLayout.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                page++;
                // The task reads page when it runs, about 300 ms later on the Timer's thread.
                TimerTask task = new TimerTask() {
                    @Override
                    public void run() {
                        presenter.loadRankList(codeType, page);
                    }
                };
                Timer timer = new Timer();
                timer.schedule(task, 300);
            }
        });
    }

    @Override
    public void initView() {

    }

    @Override
    public void initAfterView() {
        presenter.loadRankList(codeType, 1);
        mRecycleLayout.setAdapter(rankAdapter);
    }

    @Override
    public void onMyClick(View view) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This fragment registers with no event bus, so unbinding the views is its only cleanup
        // here.
        ButterKnife.unbind(this);
    }

    @Override
    public void showRanks(List<RankBean.DataBean.ListBean> ranks) {
        rankList.addAll(ranks);
        rankAdapter.notifyDataSetChanged();
        mRecycleLayout.loadMoreComplete();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showNoNetwork() {

    }

    @Override
    public void showContent() {
        // Status 0 here and status 2 in showError are the only two statuses this fragment sets.
        mLayoutLoadinglayout.setStatus(0);
    }

    @Override
    public void showRetry() {

    }

    @Override
    public void showError() {
        mLayoutLoadinglayout.setStatus(2);
    }

    @Override
    public void showEmpty() {

    }
}
