// Stand-in for OkGo 2.x's PostRequest under its shrunk name; a thin subclass of the plain one.
package com.a.a.j;

import com.lzy.okgo.request.PostRequest;

/** b = params / cacheMode, cj = tag, bX = cacheKey, U = cacheTime. */
public class c extends PostRequest {

    public c(String url) {
        super(url);
    }

    public c b(String key, String value, boolean... isReplace) {
        params(key, value, isReplace);
        return this;
    }

    public c b(String key, int value, boolean... isReplace) {
        params(key, value, isReplace);
        return this;
    }

    public c b(String key, long value, boolean... isReplace) {
        params(key, value, isReplace);
        return this;
    }

    public c b(String key, float value, boolean... isReplace) {
        params(key, value, isReplace);
        return this;
    }

    public c b(String key, double value, boolean... isReplace) {
        params(key, value, isReplace);
        return this;
    }

    public c cj(Object tag) {
        this.tag = tag;
        return this;
    }

    public c bX(String cacheKey) {
        this.cacheKey = cacheKey;
        return this;
    }

    public c b(com.lzy.okgo.cache.CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return this;
    }

    public c U(long cacheTime) {
        this.cacheTime = cacheTime;
        return this;
    }
}
