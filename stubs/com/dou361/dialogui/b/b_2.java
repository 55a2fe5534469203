// Stand-in for DialogUI's DialogUIItemListener under its shrunk name (com.dou361.dialogui.b.b_2): a = onItemClick, yt = onBottomBtnClick.
package com.dou361.dialogui.b;

import com.dou361.dialogui.listener.DialogUIItemListener;

public abstract class b_2 extends DialogUIItemListener {
    public abstract void a(CharSequence text, int position);

    public void yt() {
    }

    @Override
    public void onItemClick(CharSequence text, int position) {
        a(text, position);
    }

    @Override
    public void onBottomBtnClick() {
        yt();
    }
}
