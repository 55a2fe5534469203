/*
 * Lists help records of one type, paged and filterable by a person's name. The type and title come
 * from intent extras. ReportRequest fetches a page for the type, page number and keyword, then
 * calls back onResult, which appends the parsed records to helpList behind the adapter. Refresh,
 * load-more and the search box all share page and searchKeyword: refresh and search clear the list
 * and restart at page 1, while load-more bumps page and appends.
 */
package com.elvifen.dcjzfp.supportpoor;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.utils.EmptyUtils;
import com.blankj.utilcode.utils.ToastUtils;
import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.elvifen.dcjzfp.R;
import com.elvifen.dcjzfp.adpter.HelpDetailsAdapter;
import com.elvifen.dcjzfp.base.BaseActivity;
import com.elvifen.dcjzfp.base.TitleBarWithUpdate;
import com.elvifen.dcjzfp.presenter.ReportRequest;
import com.elvifen.dcjzfp.javabean.HelpDetailsEntity;
import com.elvifen.dcjzfp.view.CustomSearchView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 帮扶详情列表，可按人名查询
 */
public class HelpDetalisActivity extends BaseActivity implements ReportRequest.ResultListener {
    @Bind(R.id.recycleview)
    XRecyclerView mRecycleview;
    @Bind(R.id.customSearchView)
    CustomSearchView mCustomSearchView;

    private ReportRequest presenter;
    private String type;
    private HelpDetailsAdapter adapter;
    /**
     * Accumulates every page received since the last reset; the adapter reads it directly.
     */
    private List<HelpDetailsEntity.DataBean.HelpBean> helpList = new ArrayList<HelpDetailsEntity.DataBean.HelpBean>();
    private String title;
    /**
     * Next page to request; load-more increments it before asking, so the first load-more asks for
     * page 2.
     */
    private int page = 1;
    /**
     * Last name filter; refresh and load-more both reuse it, so a refresh keeps the current
     * filter.
     */
    private String searchKeyword = "";

    @Override
    public void initParams() {
        setContentView(R.layout.activity_help_detalis);
    }

    @Override
    public void initListeners() {
        type = getIntent().getStringExtra("type");
        title = getIntent().getStringExtra("title");
    }


    @Override
    public void initView() {
        adapter = new HelpDetailsAdapter(this, R.layout.item_helpdetails, helpList);
        presenter = new ReportRequest(this, this);
        // The first page is requested unfiltered before the list view is configured; results
        // arrive through onResult.
        presenter.submitReport(type, 1, "");
        LinearLayoutManager manger = new LinearLayoutManager(this);
        manger.setOrientation(OrientationHelper.VERTICAL);
        mRecycleview.setLayoutManager(manger);
        mRecycleview.setLoadingMoreProgressStyle(22);
        mRecycleview.setRefreshProgressStyle(22);
        mRecycleview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                helpList.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                presenter.submitReport(type, 1, searchKeyword);
                // Called straight after the request is sent, not when data arrives, so the refresh
                // spinner stops before the list refills.
                mRecycleview.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                page++;
                TimerTask task = new TimerTask() {
                    @Override
                    public void run() {
                        presenter.submitReport(type, page, searchKeyword);
                    }
                };
                Timer timer = new Timer();
                // The request runs 300 ms later on the Timer's own thread, reading page and
                // searchKeyword as they are at that moment.
                timer.schedule(task, 300);
            }
        });
        mRecycleview.setAdapter(adapter);
    }

    @Override
    public void initData() {
        new TitleBarWithUpdate(this).setTitle(title)
                .setBackClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
    }

    @Override
    public void initAfterView() {
        mCustomSearchView.setHinttext("请输入人名进行查询");
        mCustomSearchView.setOnQueryTextListener(new CustomSearchView.QueryTextListener() {
            @Override
            public void onQueryTextSubmit(String Name) {
                searchKeyword = Name.trim();
                helpList.clear();
                page = 1;
                presenter.submitReport(type, 1, searchKeyword);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onQueryTextChange(String Name) {
                searchKeyword = Name.trim();
                // Only a box cleared to empty reloads the unfiltered first page; typing a name
                // waits for submit. Example: deleting "abc" down to "" reloads page 1 with an
                // empty keyword.
                if (EmptyUtils.isEmpty(searchKeyword)) {
                    helpList.clear();
                    adapter.notifyDataSetChanged();
                    page = 1;
                    presenter.submitReport(type, 1, searchKeyword);
                }
            }
        });
    }

    @Override
    public void onMyClick(View view) {

    }

    @Override
    public void onResult(String result) {
        HelpDetailsEntity helpDetails = new Gson().fromJson(result, HelpDetailsEntity.class);
        // A total of "0" only shows a toast; the list is still appended to and notified.
        if (helpDetails.getData().getTotal_num().equals("0")) {
            ToastUtils.showShortToast("未查询到数据!");
        }
        helpList.addAll(helpDetails.getData().getHelpBean());
        adapter.notifyDataSetChanged();
        // Ends the load-more spinner for page-1 results as well as later pages.
        mRecycleview.loadMoreComplete();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

}
