package com.elvifen.dcjzfp.presenter;

import com.elvifen.dcjzfp.javabean.TowngetOneBean;

/**
 * Receives the town fetched by LocationRequest.fetchTown.
 */
public interface TownDetailView {
    void showTownInfo(TowngetOneBean townInfo);
}
