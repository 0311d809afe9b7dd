package com.velreren.qiyidibadriver.utils;

import android.widget.Toast;

import com.velreren.qiyidibadriver.QYDBDriverApplication;

public class ToastUtil {

    /**
     * Short toast on the application context, so it can be called from any screen or dialog.
     */
    public static void show(String msg) {
        Toast.makeText(QYDBDriverApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
