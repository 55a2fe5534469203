// Stand-in for DialogUI's DialogUIUtils (com.dou361.dialogui): builds real android.app dialogs.
package com.dou361.dialogui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;

import com.dou361.dialogui.bean.BuildBean;
import com.dou361.dialogui.listener.DialogUIItemListener;

import java.util.List;

public class DialogUIUtils {
    static Dialog loading;

    /** A list at the bottom of the screen with a cancel button under it (onBottomBtnClick). */
    public static BuildBean showBottomSheetAndCancel(Context context, List<? extends CharSequence> items,
                                                     CharSequence bottomTxt, final DialogUIItemListener listener) {
        AlertDialog dialog = itemDialog(context, items, listener)
                .setNegativeButton(bottomTxt, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onBottomBtnClick();
                    }
                })
                .create();
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        return new BuildBean(dialog);
    }

    /** A list dialog in the middle of the screen. */
    public static BuildBean showCenterSheet(Context context, List<? extends CharSequence> items, DialogUIItemListener listener) {
        return new BuildBean(itemDialog(context, items, listener).create());
    }

    /** Closes the loading dialog of b_2.a(Context, CharSequence). */
    public static void dismiss() {
        if (loading != null) {
            loading.dismiss();
            loading = null;
        }
    }

    private static AlertDialog.Builder itemDialog(Context context, final List<? extends CharSequence> items,
                                                  final DialogUIItemListener listener) {
        return new AlertDialog.Builder(context)
                .setItems(items.toArray(new CharSequence[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onItemClick(items.get(which), which);
                    }
                });
    }
}
