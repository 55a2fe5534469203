// Stand-in for DialogUI's DialogUIUtils under its shrunk name (com.dou361.dialogui.b_2): alert, loading dialog.
package com.dou361.dialogui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.dou361.dialogui.bean.BuildBean;

public class b_2 extends DialogUIUtils {
    private static Dialog loading;

    /** showAlert: title, message, 确定 (yu) and 取消 (yv) */
    public static BuildBean a(Context context, CharSequence title, CharSequence msg, final com.dou361.dialogui.b.c listener) {
        return new BuildBean(new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.yu();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.yv();
                    }
                })
                .create());
    }

    /** showLoading: a progress dialog with the message, closed by a() */
    public static BuildBean a(Context context, CharSequence msg) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(msg);
        loading = dialog;
        return new BuildBean(dialog);
    }

    /** dismiss: closes the loading dialog built by a(Context, CharSequence) */
    public static void a() {
        if (loading != null) {
            loading.dismiss();
            loading = null;
        }
    }
}
