package com.elvifen.dcjzfp.presenter;

import com.elvifen.dcjzfp.javabean.TownListBean;

import java.util.List;

/**
 * showTowns gets one page of the town list, showSearchResult the towns matching a search.
 */
public interface TownListView {
    void showTowns(List<TownListBean.DataBean.TownBean> towns);

    void showSearchResult(List<TownListBean.DataBean.TownBean> towns);

    void showMessage(String message);

    void showLoading();

    void hideLoading();

    void showEmpty();

    void hideEmpty();

    void showError();

    void hideError();

    void onRetry();
}
