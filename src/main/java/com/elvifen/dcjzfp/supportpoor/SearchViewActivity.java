/*
 * Implements three view interfaces so one screen can serve three searches. The search button picks
 * a presenter from the typetag extra, and a tag other than 2, 3 or 4 does nothing. Each of the
 * three result callbacks clears the shared list, turns every match into a DetailRecord with type,
 * code and name, and notifies the adapter, so a new search replaces the previous results. The
 * paging, loading, empty and error-state callbacks leave the screen unchanged. Only messages and
 * errors surface, as short toasts.
 */
package com.elvifen.dcjzfp.supportpoor;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.blankj.utilcode.utils.ToastUtils;
import com.elvifen.dcjzfp.adpter.TownPopupAdapter;
import com.elvifen.dcjzfp.base.BaseActivity;
import com.elvifen.dcjzfp.base.TitleBarWithUpdate;
import com.elvifen.dcjzfp.entity.DetailRecord;
import com.elvifen.dcjzfp.javabean.TownListBean;
import com.elvifen.dcjzfp.javabean.poormanage.PoorPerson;
import com.elvifen.dcjzfp.javabean.poormanage.VillageListbean;
import com.elvifen.dcjzfp.presenter.HousesView;
import com.elvifen.dcjzfp.presenter.PoorHousePresenter;
import com.elvifen.dcjzfp.presenter.TownListView;
import com.elvifen.dcjzfp.presenter.TownPresenter;
import com.elvifen.dcjzfp.presenter.VillageListRequest;
import com.elvifen.dcjzfp.presenter.VillageListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Search by name: extra typetag "2" towns (TownPresenter), "3" villages of extra towncode
 * (VillageListRequest), "4" households of extra villagecode (PoorHousePresenter). The matches are
 * listed with TownPopupAdapter, whose rows open the town, village or household detail.
 */
public class SearchViewActivity extends BaseActivity implements TownListView, VillageListView, HousesView {

    private EditText mSearchEdit;
    private RecyclerView mSearchRecycle;
    private String typeTag;
    /**
     * The adapter is built on this same list object. It must therefore be changed in place with
     * clear and add, never reassigned, or notifyDataSetChanged will not show the new rows.
     */
    private List<DetailRecord> results = new ArrayList<>();
    private TownPopupAdapter adapter;

    @Override
    public void initParams() {
        setContentView(R.layout.activity_search_view);
    }

    @Override
    public void initListeners() {
        // initView uses mSearchRecycle, so it depends on this hook having run first.
        typeTag = getIntent().getStringExtra("typetag");
        mSearchEdit = (EditText) findViewById(R.id.search_edit);
        mSearchRecycle = (RecyclerView) findViewById(R.id.search_recycle);
        findViewById(R.id.search_btn).setOnClickListener(this);
    }

    @Override
    public void initView() {
        adapter = new TownPopupAdapter(this, R.layout.item_search_result, results);
        mSearchRecycle.setLayoutManager(new LinearLayoutManager(this));
        mSearchRecycle.setAdapter(adapter);
    }

    @Override
    public void initData() {
        new TitleBarWithUpdate(this).setTitle("搜索").setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initAfterView() {

    }

    @Override
    public void onMyClick(View v) {
        switch (v.getId()) {
            case R.id.search_btn:
                // Surrounding spaces are trimmed, and an empty key is still sent as it is.
                String key = mSearchEdit.getText().toString().trim();
                if ("2".equals(typeTag)) {
                    new TownPresenter(this, this).queryTowns(key);
                } else if ("3".equals(typeTag)) {
                    // searchVillages takes the key first and the town code second.
                    new VillageListRequest(this, this).searchVillages(key, getIntent().getStringExtra("towncode"));
                } else if ("4".equals(typeTag)) {
                    // searchPoorHouses takes the village code first and the key second, the
                    // reverse of the village search.
                    new PoorHousePresenter(this, this).searchPoorHouses(getIntent().getStringExtra("villagecode"), key);
                }
                break;
        }
    }

    private void showResult(String type, String code, String name) {
        // The first argument is the row's index at insertion, so after a clear the rows are
        // numbered 0, 1, 2 in order. The four trailing fields are left null.
        results.add(new DetailRecord(results.size(), type, code, name, null, null, null, null));
    }

    @Override
    public void showSearchResult(List<TownListBean.DataBean.TownBean> towns) {
        results.clear();
        for (TownListBean.DataBean.TownBean town : towns) {
            showResult("2", town.getCode(), town.getName());
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showMoreVillages(List<VillageListbean.Village.VillagesBean> villageList) {
        results.clear();
        for (VillageListbean.Village.VillagesBean village : villageList) {
            showResult("3", village.getCode(), village.getName());
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Despite its name, this callback clears first like the other two, so a house search shows
     * only its latest matches.
     */
    @Override
    public void appendHouses(List<PoorPerson.DataBean.HousesBean> houses) {
        results.clear();
        for (PoorPerson.DataBean.HousesBean house : houses) {
            showResult("4", house.getCode(), house.getName());
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Only the three callbacks above fill the results. These list callbacks leave the screen
     * unchanged.
     */
    @Override
    public void showTowns(List<TownListBean.DataBean.TownBean> towns) {

    }

    @Override
    public void showVillages(List<VillageListbean.Village.VillagesBean> villageList) {

    }

    @Override
    public void showHouses(List<PoorPerson.DataBean.HousesBean> houses) {

    }

    /**
     * Messages from any of the three presenters appear as short toasts, and errors do the same
     * below.
     */
    @Override
    public void showMessage(String message) {
        ToastUtils.showShortToast(message);
    }

    @Override
    public void showError(String msg) {
        ToastUtils.showShortToast(msg);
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
    public void hideEmpty() {

    }

    @Override
    public void showError() {

    }

    @Override
    public void hideError() {

    }

    @Override
    public void onRetry() {

    }
}
