// Stand-in for OkGo 2.x's OkGo under its shrunk name; a thin subclass of com.lzy.okgo.OkGo.
package com.a.a;

import android.app.Application;

import com.lzy.okgo.OkGo;

/** b = init, RM = getInstance, bM = post, bN = debug, a(CacheMode) = setCacheMode, Q = setCacheTime, a(cookie store) = setCookieStore. */
public class a_2 extends OkGo {
    private static final a_2 INSTANCE = new a_2();

    public static void b(Application app) {
        init(app);
    }

    public static a_2 RM() {
        return INSTANCE;
    }

    public static com.a.a.j.c bM(String url) {
        return new com.a.a.j.c(url);
    }

    public a_2 bN(String tag) {
        getInstance().debug(tag);
        return this;
    }

    public a_2 a(com.lzy.okgo.cache.CacheMode mode) {
        getInstance().setCacheMode(mode);
        return this;
    }

    public a_2 Q(long time) {
        getInstance().setCacheTime(time);
        return this;
    }

    public a_2 a(com.lzy.okgo.cookie.store.MemoryCookieStore store) {
        getInstance().setCookieStore(store);
        return this;
    }
}
