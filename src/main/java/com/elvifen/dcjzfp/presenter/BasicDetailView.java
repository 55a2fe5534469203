/*
 * Extends BaseView with one callback that takes detail beans and a flag saying whether more can
 * load.
 */
package com.elvifen.dcjzfp.presenter;

import com.elvifen.dcjzfp.base.BaseView;
import com.elvifen.dcjzfp.javabean.poormanage.BasicBean;

import java.util.List;

public interface BasicDetailView extends BaseView {
    void showDetails(List<BasicBean.DataBean.DetailBean> detailBeans,boolean  canLoadMore);
}
