// Stand-in for OkGo 2.x's OkGo (client set-up and post); requests go through OkHttp 3.
package com.lzy.okgo;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.request.PostRequest;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkGo {
    private static final OkGo INSTANCE = new OkGo();

    private Application context;
    private OkHttpClient client;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile String debugTag;
    private volatile CookieJar cookieJar = CookieJar.NO_COOKIES;
    private CacheMode cacheMode = CacheMode.NO_CACHE;
    private long cacheTime = -1L;
    /** cache key -> {time saved, answer} of the last successful answer */
    private final Map<String, Object[]> cache = new HashMap<String, Object[]>();

    protected OkGo() {
    }

    public static void init(Application app) {
        INSTANCE.context = app;
    }

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    public OkGo debug(String tag) {
        debugTag = tag;
        return this;
    }

    public OkGo setCacheMode(CacheMode mode) {
        cacheMode = mode;
        return this;
    }

    public OkGo setCacheTime(long time) {
        cacheTime = time;
        return this;
    }

    /**
     * Takes an OkHttp CookieJar, where OkGo 2.x takes its own CookieStore type.
     */
    public OkGo setCookieStore(CookieJar store) {
        cookieJar = store;
        return this;
    }

    public CacheMode getCacheMode() {
        return cacheMode;
    }

    public long getCacheTime() {
        return cacheTime;
    }

    public Handler getDelivery() {
        return mainHandler;
    }

    public synchronized OkHttpClient getOkHttpClient() {
        if (client == null) {
            // Keeps OkHttp's default timeouts, where OkGo 2.x sets 60 seconds; debug logs only the
            // request line and status, not the headers and bodies that OkGo's logging prints.
            client = new OkHttpClient.Builder()
                    .cookieJar(new CookieJar() {
                        @Override
                        public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                            cookieJar.saveFromResponse(url, cookies);
                        }

                        @Override
                        public List<Cookie> loadForRequest(HttpUrl url) {
                            return cookieJar.loadForRequest(url);
                        }
                    })
                    .addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            Request request = chain.request();
                            String tag = debugTag;
                            if (tag != null) {
                                Log.d(tag, "--> " + request.method() + " " + request.url());
                            }
                            Response response = chain.proceed(request);
                            if (tag != null) {
                                Log.d(tag, "<-- " + response.code() + " " + request.url());
                            }
                            return response;
                        }
                    })
                    .build();
        }
        return client;
    }

    public synchronized void putCache(String key, String answer) {
        cache.put(key, new Object[]{System.currentTimeMillis(), answer});
    }

    /** The last answer saved under key, or null when there is none or it is older than time ms (-1: never too old). */
    public synchronized String getCache(String key, long time) {
        Object[] entry = cache.get(key);
        if (entry == null || (time != -1L && System.currentTimeMillis() - (Long) entry[0] > time)) {
            return null;
        }
        return (String) entry[1];
    }
}
