/*
 * Single callback that receives a list of PersonBean entries.
 */
package com.elvifen.dcjzfp.presenter;

import com.elvifen.dcjzfp.javabean.poormanage.PoorDetailBean;

import java.util.List;

public interface PersonView {
    void showPersons(List<PoorDetailBean.DataBean.PersonBean> personBeen);
}
