/*
 * Lists poor households for a village page by page. PoorHousePresenter loads a page and calls back
 * showHouses or appendHouses, which fill the houses list shared with PoorHouseAdapter.
 * Pull-to-refresh and a selected SwitchFlag posted on the default EventBus both clear the list and
 * reload page 1. Scrolling to the end asks for the next page. The search button opens
 * SearchViewActivity for the same village.
 */
package com.elvifen.dcjzfp.supportpoor;

import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.elvifen.dcjzfp.adpter.poorinfo.PoorHouseAdapter;
import com.elvifen.dcjzfp.model.SwitchFlag;
import com.elvifen.dcjzfp.base.BaseActivity;
import com.elvifen.dcjzfp.base.TitleBarWithUpdate;
import com.elvifen.dcjzfp.presenter.HousesView;
import com.elvifen.dcjzfp.presenter.PoorHousePresenter;
import com.elvifen.dcjzfp.javabean.poormanage.PoorPerson;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PoorListActivity extends BaseActivity implements HousesView {
    @Bind(R.id.searchview_btn)
    LinearLayout mSearchviewBtn;
    @Bind(R.id.recycleview)
    XRecyclerView mRecycleview;
    private PoorHousePresenter presenter;
    private PoorHouseAdapter adapter;
    //每页数据从1开始
    private int page = 1;
    /**
     * Never reassigned in this class, so every load and the search screen get this initial value.
     */
    private String villageCode = "";
    private List<PoorPerson.DataBean.HousesBean> houses = new ArrayList<>();
    @Override
    public void initParams() {
        setContentView(R.layout.activity_poor_list);
    }

    @Override
    public void initListeners() {
        // Registration is required for mainfresh to receive events, and onDestroy undoes it.
        EventBus.getDefault().register(this);
        mSearchviewBtn.setOnClickListener(this);
        presenter = new PoorHousePresenter(this,this);
        adapter = new PoorHouseAdapter(this,R.layout.poorobject_itemnew,houses);
    }

    @Override
    public void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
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
                presenter.loadPoorHouses(villageCode,1);
                // Called right after the request is issued, so the refresh indicator stops before
                // the new page is shown.
                mRecycleview.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                // The page number is raised inside the delayed task, 300 ms later. For example,
                // after the first page, page goes from 1 to 2 and page 2 is requested.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = page+1;
                        presenter.loadPoorHouses(villageCode,page);
                    }
                },300);

            }
        });

    }

    @Override
    public void initData() {
        new TitleBarWithUpdate(this).setTitle("贫困户列表").setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initAfterView() {
            // The first page is requested before the adapter is attached; rows appear once the
            // presenter calls back.
            presenter.loadPoorHouses(villageCode,1);
            mRecycleview.setAdapter(adapter);

    }

    @Override
    public void onMyClick(View v) {
        switch (v.getId()){
            case R.id.searchview_btn:
                Intent intent = new Intent(this, SearchViewActivity.class);
                intent.putExtra("typetag", "4");
                intent.putExtra("villagecode",villageCode);
                startActivity(intent);
                break;
        }
    }

    /**
     * Appends a page to the end of the shared list and ends the load-more indicator.
     */
    @Override
    public void showHouses(List<PoorPerson.DataBean.HousesBean> houses) {
        this.houses.addAll(houses);
        adapter.notifyDataSetChanged();
        mRecycleview.loadMoreComplete();
    }

    /**
     * Replaces the whole list with the given houses instead of appending.
     */
    @Override
    public void appendHouses(List<PoorPerson.DataBean.HousesBean> houses) {
        this.houses.clear();
        this.houses.addAll(houses);
        adapter.notifyDataSetChanged();

    }

    /**
     * Only a selected flag triggers the reload. Unlike onRefresh, it leaves the refresh indicator
     * alone.
     */
    @Subscribe
    public void mainfresh(SwitchFlag flag) {
        if (flag.isSelected()) {
            houses.clear();
            adapter.notifyDataSetChanged();
            page = 1;
            presenter.loadPoorHouses(villageCode,1);

        }

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
