package com.elvifen.dcjzfp.presenter;

/**
 * The screen that changes the password through PasswordPresenter.
 */
public interface PasswordView {
    void showLoading();

    void hideLoading();

    void showMessage(String message);
}
