// Stand-in for OkGo 2.x's StringCallback under its shrunk name; a thin subclass of the plain one.
package com.a.a.c;

import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

/** a(String,Call,Response) = onSuccess, a(String,Call) = onCacheSuccess, a(Call,Response,Exception) = onError. */
public abstract class c extends StringCallback {

    public abstract void a(String s, Call call, Response response);

    public void a(String s, Call call) {
    }

    public void a(Call call, Response response, Exception e) {
    }

    @Override
    public void onSuccess(String s, Call call, Response response) {
        a(s, call, response);
    }

    @Override
    public void onCacheSuccess(String s, Call call) {
        a(s, call);
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        a(call, response, e);
    }
}
