/*
 * Screen callbacks for switching among loading, empty, error, offline, content and retry states,
 * or showing a message.
 */
package com.elvifen.dcjzfp.base;

public interface BaseView {
    void showLoading();
    void hideLoading();
    void showEmpty();
    void showError();
    void showNoNetwork();
    void showContent();
    void showRetry();
    void showMessage(String message);
}
