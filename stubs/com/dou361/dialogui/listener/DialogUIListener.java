// Stand-in for DialogUI's DialogUIListener (com.dou361.dialogui.listener): the positive and negative buttons of an alert.
package com.dou361.dialogui.listener;

public abstract class DialogUIListener {
    public abstract void onPositive();

    public abstract void onNegative();
}
