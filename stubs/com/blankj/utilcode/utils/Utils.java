// Stand-in for blankj utilcode 1.x Utils: holds the application context for the other utils.
package com.blankj.utilcode.utils;

import android.content.Context;

public class Utils {
    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
