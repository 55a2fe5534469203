package com.elvifen.dcjzfp.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A small cache in the preferences file "cache": each value is kept with the time it runs out.
 */
public class CacheHelper {
    private static CacheHelper instance;
    private SharedPreferences preferences;

    private CacheHelper(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("cache", Context.MODE_PRIVATE);
    }

    public static synchronized CacheHelper getInstance(Context context) {
        if (instance == null) {
            instance = new CacheHelper(context);
        }
        return instance;
    }

    /**
     * Stores value under key for saveTime seconds.
     */
    public void put(String key, String value, int saveTime) {
        preferences.edit()
                .putString(key, value)
                .putLong(key + "_deadline", System.currentTimeMillis() + saveTime * 1000L)
                .commit();
    }
}
