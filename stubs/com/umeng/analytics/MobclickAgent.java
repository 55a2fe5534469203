// Stand-in for Umeng analytics' MobclickAgent: nothing is sent; in debug mode page sessions are logged.
package com.umeng.analytics;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class MobclickAgent {
    private static final String TAG = "MobclickAgent";
    private static boolean debug;
    private static final Map<String, Long> resumedAt = new HashMap<String, Long>();

    public enum EScenarioType {
        E_UM_NORMAL
    }

    public static void setScenarioType(Context context, EScenarioType type) {
        if (debug) {
            Log.d(TAG, "scenario " + type);
        }
    }

    /** Nothing is reported here, so there are no crashes to catch. */
    public static void setCatchUncaughtExceptions(boolean enabled) {
    }

    public static void setDebugMode(boolean enabled) {
        debug = enabled;
    }

    public static void onResume(Context context) {
        resumedAt.put(context.getClass().getName(), SystemClock.elapsedRealtime());
    }

    public static void onPause(Context context) {
        Long start = resumedAt.remove(context.getClass().getName());
        if (debug && start != null) {
            Log.d(TAG, context.getClass().getSimpleName() + " session " + (SystemClock.elapsedRealtime() - start) + " ms");
        }
    }
}
