/*
 * Display contract for village projects. The presenter pushes the rows and switches the screen
 * between loading, refresh, error, no-network, empty and content.
 */
package com.elvifen.dcjzfp.presenter;

import com.elvifen.dcjzfp.javabean.Project_Supervision.ProjectItemBean;

import java.util.List;

/**
 * A list of village projects, filled by ProjectItemPresenter.
 */
public interface ProjectItemView {
    void showProjectItems(List<ProjectItemBean.DataBean.ListProjectBean> list);

    void showLoading();

    void hideLoading();

    void showError(String msg);

    void showNoNetwork();

    void hideRefresh();

    void showRefresh();

    void showContent();

    void showEmpty();
}
