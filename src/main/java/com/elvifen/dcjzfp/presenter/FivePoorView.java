/*
 * Hands a view the parsed rows of FiveBean's data list.
 */
package com.elvifen.dcjzfp.presenter;

import com.elvifen.dcjzfp.javabean.poormanage.FiveBean;

import java.util.List;

public interface FivePoorView {
    void showFivePoor(List<FiveBean.DataBean.FivePoorPerson> list);
}
