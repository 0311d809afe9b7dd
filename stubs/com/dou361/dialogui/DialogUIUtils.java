// Stand-in for the com.dou361.dialogui library's DialogUIUtils: a Material-style alert with
// "确定"/"取消" on an AppCompat AlertDialog, returned unshown so the caller calls show().
package com.dou361.dialogui;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.dou361.dialogui.listener.DialogUIListener;

public class DialogUIUtils {

    public static AlertDialog showMdAlert(Activity activity, CharSequence title, CharSequence msg, final DialogUIListener listener) {
        return new AlertDialog.Builder(activity)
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
                .create();
    }
}
