/*
 * Extends BaseView with one callback that receives the list of rank beans.
 */
package com.elvifen.dcjzfp.presenter;

import com.elvifen.dcjzfp.base.BaseView;
import com.elvifen.dcjzfp.javabean.RankBean;

import java.util.List;

public interface RankView extends BaseView {
    void showRanks(List<RankBean.DataBean.ListBean> rankbeans);
}
