package com.elvifen.dcjzfp.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * Keeps objects as JSON in one preferences file.
 */
public class PreferencesHelper {
    private SharedPreferences preferences;

    public PreferencesHelper(Context context, String fileName) {
        preferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public void setObject(String key, Object object) {
        preferences.edit().putString(key, new Gson().toJson(object)).commit();
    }

    /**
     * Null when nothing is stored under the key.
     */
    public <T> T getObject(String key, Class<T> clazz) {
        return new Gson().fromJson(preferences.getString(key, null), clazz);
    }
}
