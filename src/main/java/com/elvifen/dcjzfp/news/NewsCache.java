package com.elvifen.dcjzfp.news;

import android.content.Context;

import com.elvifen.dcjzfp.utils.CacheHelper;

/**
 * Stores news data in the cache under the "news" key with a save time of 3600.
 */
public class NewsCache {

    public static void cacheNews(String newsJson, Context context) {
        CacheHelper.getInstance(context).put("news", newsJson, 3600);
    }
}
