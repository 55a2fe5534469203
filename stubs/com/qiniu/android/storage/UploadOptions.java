// Stand-in for Qiniu's UploadOptions (com.qiniu.android.storage.UploadOptions): only the progress handler is used.
package com.qiniu.android.storage;

import java.util.Map;

public class UploadOptions {

    final UpProgressHandler progressHandler;

    /** params, mimeType, checkCrc and the cancellation signal (the code passes null) do not apply to the stand-in server. */
    public UploadOptions(Map<String, String> params, String mimeType, boolean checkCrc,
                         UpProgressHandler progressHandler, Object cancellationSignal) {
        this.progressHandler = progressHandler;
    }
}
