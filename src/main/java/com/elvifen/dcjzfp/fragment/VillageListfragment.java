/*
 * Fills the shared paged search list with villages. load passes the page and the stored town code
 * to VillageListRequest, whose answers come back through showVillages or showMoreVillages into the
 * shared row list that PoorVillageAdapter shows.
 */
package com.elvifen.dcjzfp.fragment;

import android.support.v7.widget.RecyclerView;

import com.blankj.utilcode.utils.ToastUtils;
import com.elvifen.dcjzfp.adpter.poorinfo.PoorVillageAdapter;
import com.elvifen.dcjzfp.javabean.poormanage.VillageListbean;
import com.elvifen.dcjzfp.presenter.VillageListRequest;
import com.elvifen.dcjzfp.presenter.VillageListView;
import com.elvifen.dcjzfp.supportpoor.R;

import java.util.List;

/**
 * The villages of one town (town tab 下辖行政村), or the user's villages when the town code is ""
 * (VillageListActivity), page by page; a row opens VillgeDetailActivity.
 */
public class VillageListfragment extends SearchListFragment<VillageListbean.Village.VillagesBean> implements VillageListView {

    private VillageListRequest presenter;

    public VillageListfragment() {
        // Tells the base class to read and forward the code under "towncode" and to open the
        // search screen with type tag "3".
        super("towncode", "3");
    }

    public static VillageListfragment newInstance(String townCode) {
        return withCode(new VillageListfragment(), townCode);
    }

    @Override
    public void initListeners() {
        presenter = new VillageListRequest(this, getActivity());
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        return new PoorVillageAdapter(getContext(), R.layout.item_village_list, rows);
    }

    @Override
    protected void load(int page) {
        presenter.queryVillages(page, code);
    }

    /**
     * showVillages appends a page after the shown rows, while showMoreVillages below replaces them
     * all.
     */
    @Override
    public void showVillages(List<VillageListbean.Village.VillagesBean> villageList) {
        addRows(villageList);
    }

    @Override
    public void showMoreVillages(List<VillageListbean.Village.VillagesBean> villageList) {
        setRows(villageList);
    }

    @Override
    public void showError(String msg) {
        // An error only shows a toast; the rows and the page counter stay as they were.
        ToastUtils.showShortToast(msg);
    }
}
