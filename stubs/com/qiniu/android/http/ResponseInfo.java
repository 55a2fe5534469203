// Stand-in for Qiniu's ResponseInfo (com.qiniu.android.http.ResponseInfo): the upload's HTTP status and error.
package com.qiniu.android.http;

public class ResponseInfo {

    /** -1: no answer from the server. */
    public final int statusCode;
    public final String error;

    public ResponseInfo(int statusCode, String error) {
        this.statusCode = statusCode;
        this.error = error;
    }

    public boolean isOK() {
        return statusCode == 200 && error == null;
    }
}
