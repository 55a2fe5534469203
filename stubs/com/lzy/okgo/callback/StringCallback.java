// Stand-in for OkGo 2.x's StringCallback: the answer body as a String, delivered on the main thread.
package com.lzy.okgo.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class StringCallback {

    public abstract void onSuccess(String s, Call call, Response response);

    /** The cached answer, given when the request failed under CacheMode REQUEST_FAILED_READ_CACHE. */
    public void onCacheSuccess(String s, Call call) {
    }

    public void onError(Call call, Response response, Exception e) {
    }
}
