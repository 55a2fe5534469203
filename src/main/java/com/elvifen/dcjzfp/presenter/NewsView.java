/*
 * Extends BaseView with one callback that receives the list of news beans.
 */
package com.elvifen.dcjzfp.presenter;

import com.elvifen.dcjzfp.base.BaseView;
import com.elvifen.dcjzfp.javabean.NewsBean;

import java.util.List;

public interface NewsView extends BaseView {
    void showNews(List<NewsBean.DataBean.NewBean> results);
}
