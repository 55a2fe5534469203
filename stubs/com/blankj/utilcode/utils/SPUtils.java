// Stand-in for blankj utilcode 1.x SPUtils: one SharedPreferences file.
package com.blankj.utilcode.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtils {
    private final SharedPreferences sp;

    public SPUtils(String spName) {
        sp = Utils.getContext().getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    public void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    /** null when absent */
    public String getString(String key) {
        return sp.getString(key, null);
    }

    public void putLong(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }

    /** -1 when absent */
    public long getLong(String key) {
        return sp.getLong(key, -1L);
    }
}
