// Stand-in for blankj utilcode 1.x ToastUtils: shows an android.widget.Toast (from any thread).
package com.blankj.utilcode.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void showShortToast(CharSequence text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showLongToast(CharSequence text) {
        show(text, Toast.LENGTH_LONG);
    }

    private static void show(final CharSequence text, final int duration) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(Utils.getContext(), text, duration).show();
        } else {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(Utils.getContext(), text, duration).show();
                }
            });
        }
    }
}
