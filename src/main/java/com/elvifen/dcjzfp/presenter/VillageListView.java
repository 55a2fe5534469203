package com.elvifen.dcjzfp.presenter;

import com.elvifen.dcjzfp.javabean.poormanage.VillageListbean;

import java.util.List;

/**
 * showVillages gets one page of villages, showMoreVillages the villages matching a search.
 */
public interface VillageListView {
    void showVillages(List<VillageListbean.Village.VillagesBean> villageList);

    void showMoreVillages(List<VillageListbean.Village.VillagesBean> villageList);

    void showError(String msg);
}
