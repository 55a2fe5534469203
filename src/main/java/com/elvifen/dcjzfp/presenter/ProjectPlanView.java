/*
 * One callback receives plan detail beans together with a boolean load-more flag.
 */
package com.elvifen.dcjzfp.presenter;

import com.elvifen.dcjzfp.javabean.Project_Supervision.ProjectBean_Plan;

import java.util.List;

/**
 * 描述：项目监管的规划视图
 */

public interface ProjectPlanView {
    void showPlans(List<ProjectBean_Plan.DataBean.DetailBean> detailBeen,boolean loadmore);
}
