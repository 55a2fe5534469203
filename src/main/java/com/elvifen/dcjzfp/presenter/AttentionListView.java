/*
 * Extends BaseView and adds one callback that receives a list of attention result beans.
 */
package com.elvifen.dcjzfp.presenter;

import com.elvifen.dcjzfp.base.BaseView;
import com.elvifen.dcjzfp.javabean.AttentionBean;

import java.util.List;

public interface AttentionListView extends BaseView {
    void showAttentions(List<AttentionBean.DataBean.ResultsBean> attentions);
}
