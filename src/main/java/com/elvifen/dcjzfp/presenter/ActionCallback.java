package com.elvifen.dcjzfp.presenter;

/**
 * Result of a follow or unfollow sent by AttentionPresenter.
 */
public interface ActionCallback {
    void onResult(String msg);
}
