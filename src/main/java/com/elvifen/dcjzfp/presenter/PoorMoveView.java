/*
 * Callbacks through which a presenter drives a relocation household list: loading and error
 * states, load and search boundaries, an empty result, and the rows themselves.
 */
package com.elvifen.dcjzfp.presenter;

import com.elvifen.dcjzfp.javabean.PoorMoveEntity;

import java.util.List;

/**
 * A list of relocation households, filled by PoorMovePresenter.
 */
public interface PoorMoveView {
    void showLoading();

    void hideLoading();

    void showError(String msg);

    void onLoadStart();

    void onLoadEnd();

    void onSearchStart();

    void onSearchEnd();

    void onEmpty();

    void showHouses(List<PoorMoveEntity.DataBean.HouseBean> houses);

    void showContent();
}
