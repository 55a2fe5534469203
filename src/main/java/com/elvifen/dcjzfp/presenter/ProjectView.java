/*
 * Display contract for detail projects. It reports separately when a refresh, a load-more or a
 * search finishes, and it keeps network errors apart from empty data.
 */
package com.elvifen.dcjzfp.presenter;

import com.elvifen.dcjzfp.javabean.Project_Supervision.VillageProjectBean;

import java.util.List;

/**
 * A list of detail projects, filled by VillageProjectPresenter.
 */
public interface ProjectView {
    void showProjects(List<VillageProjectBean.DataBean.VillageProject> projects);

    void showLoading();

    void hideLoading();

    void showError(String msg);

    void onRefreshComplete();

    void onLoadMoreComplete();

    void onNetworkError();

    void onDataEmpty();

    void onSearchComplete();

    void showContent();

    void showEmpty();
}
