package com.elvifen.dcjzfp.presenter;

/**
 * Receives the upload token fetched by TokenRequest.
 */
public interface UploadTokenCallback {
    void onTokenReceived(String token);
}
