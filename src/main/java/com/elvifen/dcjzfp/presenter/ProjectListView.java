package com.elvifen.dcjzfp.presenter;

import com.elvifen.dcjzfp.javabean.Project_Supervision.ProjectBean;

import java.util.List;

/**
 * The special-fund project list, filled by ProjectRequest.
 */
public interface ProjectListView {
    void showLoading();

    void hideLoading();

    void showProjects(List<ProjectBean.DataBean.ProjectDataBean> projects);

    void showContent();
}
