package com.elvifen.dcjzfp.presenter;

/**
 * The login screen as LoginPresenter drives it.
 */
public interface LoginView {
    void onLoginSuccess();

    void onLoginFailed();

    void showLoading();

    void hideLoading();

    void showMessage(String message);

    void onLoadStart();

    void onLoadEnd();

    void onCancel();
}
