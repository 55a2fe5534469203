package com.elvifen.dcjzfp.presenter;

/**
 * Told the server's message when SessionRequest finds the stored session refused.
 */
public interface TokenView {
    void onTokenMessage(String message);
}
