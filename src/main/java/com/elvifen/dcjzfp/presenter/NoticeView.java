/*
 * Extends BaseView with one callback that receives a list of notice beans.
 */
package com.elvifen.dcjzfp.presenter;

import com.elvifen.dcjzfp.base.BaseView;
import com.elvifen.dcjzfp.javabean.NoticeListBean;

import java.util.List;

public interface NoticeView extends BaseView {
    void showNotices(List<NoticeListBean.DataBean.NoticeBean> noticeBeen);
}
