/*
 * Two callbacks that receive house beans, one named to show a list and one to append to it.
 */
package com.elvifen.dcjzfp.presenter;

import com.elvifen.dcjzfp.javabean.poormanage.PoorPerson;

import java.util.List;

public interface HousesView {
    void showHouses(List<PoorPerson.DataBean.HousesBean> houses);

    void appendHouses(List<PoorPerson.DataBean.HousesBean> houses);
}
