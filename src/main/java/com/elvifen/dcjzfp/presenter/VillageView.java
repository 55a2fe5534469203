package com.elvifen.dcjzfp.presenter;

import com.elvifen.dcjzfp.javabean.VillagegetOneBean;

/**
 * Receives the village fetched by LocationRequest.fetchVillage.
 */
public interface VillageView {
    void showVillageInfo(VillagegetOneBean bean);
}
