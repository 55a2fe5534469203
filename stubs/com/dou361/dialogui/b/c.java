// Stand-in for DialogUI's DialogUIListener (com.dou361.dialogui.b.c): yu = positive button, yv = negative button.
package com.dou361.dialogui.b;

public abstract class c {
    public abstract void yu();

    public abstract void yv();
}
