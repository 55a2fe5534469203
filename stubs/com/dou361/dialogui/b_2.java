// Stand-in for DialogUI's DialogUIUtils under its shrunk name (com.dou361.dialogui.b_2): alert, loading dialog.
package com.dou361.dialogui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.dou361.dialogui.bean.BuildBean;
import com.dou361.dialogui.listener.DialogUIListener;

public class b_2 extends DialogUIUtils {

    /** An alert: title, message, 确定 (onPositive) and 取消 (onNegative). */
    public static BuildBean a(Context context, CharSequence title, CharSequence msg, final DialogUIListener listener) {
        return new BuildBean(new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onPositive();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onNegative();
                    }
                })
                .create());
    }

    /** A progress dialog with the message, closed by dismiss(). */
    public static BuildBean a(Context context, CharSequence msg) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(msg);
        loading = dialog;
        return new BuildBean(dialog);
    }
}
