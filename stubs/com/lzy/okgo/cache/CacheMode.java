// Stand-in for OkGo 2.x's CacheMode: the cache modes the app uses.
package com.lzy.okgo.cache;

public enum CacheMode {
    /** no answer is cached */
    NO_CACHE,
    /** successful answers are cached under the request's cache key; a failed request is answered from that cache */
    REQUEST_FAILED_READ_CACHE
}
