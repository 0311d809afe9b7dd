// Stand-in for the com.dou361.dialogui library's DialogUIListener: the answer to a DialogUIUtils
// alert.
package com.dou361.dialogui.listener;

public abstract class DialogUIListener {

    public abstract void onPositive();

    public abstract void onNegative();
}
