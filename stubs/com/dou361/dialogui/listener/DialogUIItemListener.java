// Stand-in for DialogUI's DialogUIItemListener (com.dou361.dialogui.listener): item taps and the bottom button of a sheet.
package com.dou361.dialogui.listener;

public abstract class DialogUIItemListener {
    public abstract void onItemClick(CharSequence text, int position);

    public void onBottomBtnClick() {
    }
}
