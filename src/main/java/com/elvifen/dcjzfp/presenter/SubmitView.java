package com.elvifen.dcjzfp.presenter;

/**
 * Receives the raw answer of a user/edit and the value that was sent.
 */
public interface SubmitView {
    void showSubmitResult(String response, String data);
}
