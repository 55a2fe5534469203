// Stand-in for OkGo 2.x's PostRequest: a form POST through OkHttp 3.
package com.lzy.okgo.request;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okrx.RxAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import rx.Observable;

public class PostRequest {
    protected final String url;
    /** keys in the order first given; a key holds several values when added with isReplace false */
    protected final Map<String, List<String>> params = new LinkedHashMap<String, List<String>>();
    protected Object tag;
    protected String cacheKey;
    protected CacheMode cacheMode = OkGo.getInstance().getCacheMode();
    protected long cacheTime = OkGo.getInstance().getCacheTime();

    public PostRequest(String url) {
        this.url = url;
    }

    /** isReplace (default true): the value replaces the key's earlier values; false adds it to them. A null value is left out. */
    public PostRequest params(String key, String value, boolean... isReplace) {
        if (value == null) {
            return this;
        }
        List<String> values = params.get(key);
        if (values == null || isReplace.length == 0 || isReplace[0]) {
            values = new ArrayList<String>();
            params.put(key, values);
        }
        values.add(value);
        return this;
    }

    public PostRequest params(String key, int value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    public PostRequest params(String key, long value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    public PostRequest params(String key, float value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    public PostRequest params(String key, double value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    public PostRequest tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public PostRequest cacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
        return this;
    }

    public PostRequest cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return this;
    }

    public PostRequest cacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
        return this;
    }

    /** The request as an Observable that runs it (once per subscription) and gives the converted answer. */
    public Observable<String> getCall(final StringConvert convert, RxAdapter<String> adapter) {
        // The Rx path neither saves nor reads the cache in any mode, unlike OkGo 2.x, whose
        // getCall runs through its cache layer.
        return adapter.adapt(Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                return convert.convertResponse(execute());
            }
        }));
    }

    protected Call newCall() {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, List<String>> entry : params.entrySet()) {
            for (String value : entry.getValue()) {
                body.add(entry.getKey(), value);
            }
        }
        Request request = new Request.Builder().url(url).tag(tag).post(body.build()).build();
        return OkGo.getInstance().getOkHttpClient().newCall(request);
    }

    /** Runs the request on the calling thread. */
    protected Response execute() throws IOException {
        return newCall().execute();
    }

    /** Runs the request in the background; the callback is called on the main thread. */
    public void execute(final StringCallback callback) {
        // With no cache key the url alone is the key, so posts to one url with other params share
        // a cached answer; OkGo 2.x builds its default key from the url and the params.
        final String key = cacheKey != null ? cacheKey : url;
        final CacheMode mode = cacheMode;
        final long time = cacheTime;
        // Only onSuccess, onCacheSuccess or onError reach the callback; OkGo 2.x also calls
        // onBefore and onAfter around them.
        newCall().enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(call, null, e);
            }

            @Override
            public void onResponse(final Call call, final Response response) {
                final String body;
                try {
                    body = response.body().string();
                } catch (IOException e) {
                    fail(call, response, e);
                    return;
                }
                if (!response.isSuccessful()) {
                    fail(call, response, new IOException("HTTP " + response.code() + " " + response.message()));
                    return;
                }
                if (mode == CacheMode.REQUEST_FAILED_READ_CACHE) {
                    OkGo.getInstance().putCache(key, body);
                }
                OkGo.getInstance().getDelivery().post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(body, call, response);
                    }
                });
            }

            private void fail(final Call call, final Response response, final Exception e) {
                final String cached = mode == CacheMode.REQUEST_FAILED_READ_CACHE
                        ? OkGo.getInstance().getCache(key, time) : null;
                OkGo.getInstance().getDelivery().post(new Runnable() {
                    @Override
                    public void run() {
                        if (cached != null) {
                            callback.onCacheSuccess(cached, call);
                        } else {
                            callback.onError(call, response, e);
                        }
                    }
                });
            }
        });
    }
}
