/*
 * Static helpers for a click throttle that shares one timestamp, task-top checks through
 * ActivityManager, building image and web URLs, an activity start with a fade, ten random digits,
 * big-endian int bytes, soft keyboard control, and one shared progress dialog. The dialog needs
 * its calls in order: dismissProgressDialog dereferences mProgressDialog directly, so
 * showProgressDialog must run first.
 */
package com.velreren.qiyidibadriver.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.transition.Fade;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.wx.android.common.util.StringUtils;

import java.util.List;

public class AppUtils {


    private static ProgressDialog mProgressDialog;

    /**
     * 上次单击时间
     */
    private static long lastClickTime;


    /**
     * Returns true only when more than 1000 ms have passed since the previous call. Every call
     * updates the timestamp, so clicks at 0, 600 and 1200 ms give true, false and false.
     */
    public synchronized static boolean isNotFastClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime > 1000L/*1000毫秒*/) {
            lastClickTime = time;
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * 判断本应用是否位于任务栈顶
     */
    public static boolean isTopActivity(Context context) {
        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        // Asks only for the front task and compares the package of its top activity with this
        // app's package.
        List<ActivityManager.RunningTaskInfo> tasksInfo = am.getRunningTasks(1);
        if (tasksInfo != null && !tasksInfo.isEmpty()) {
            ComponentName component = tasksInfo.get(0).topActivity;
            if (component.getPackageName().equals(
                    context.getApplicationContext().getPackageName())) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    public static boolean isLogined(Context context){
        return true;
    }

    public static String getFullUrl(String srcpah){
        if(StringUtils.isEmpty(srcpah)){
            return "";
        }
        // A fixed host, then the path, then a fixed query suffix; an empty path gives "".
        return "http://images.example/" + srcpah + "?imageView/2/w/800/h/600";
    }

    public static String getWebUrl(String path) {
        if(StringUtils.isEmpty(path)){
            return "";
        }
        if (path.startsWith("http://")) {
            return path;
        }

        // Drops the base's last character, its trailing slash, so a path such as "/a.png" supplies
        // the separator.
        return "http://203.0.113.10:9090/QiyiCar/".substring(0, "http://203.0.113.10:9090/QiyiCar/".length() - 1) + path;
    }

    /**
     * 在5.0以上Activity活动的转场动画
     */
    public static void startActivityTransion(Activity context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The 2000 ms fade is set on the calling activity's window before the new activity
            // starts.
            context.getWindow().setEnterTransition(new Fade().setDuration(2000));
            context.startActivity(intent);
        }else {
            context.startActivity(intent);
        }
    }

    /**
     * 获取十位随机数
     */
    public static String get10Random(){
        StringBuilder s =new StringBuilder();
        for (int i = 0; i <10 ; i++) {
            // Each digit is 0 to 9 because Math.random() is below 1.0, so the result is always ten
            // characters and may start with 0.
            s.append(""+(int)(Math.random()*10));
        }
        return s.toString();
    }
    //int到byte[] 由高位到低位
    public static byte[] intToBytes(int i) {
        byte[] result = new byte[4];
        for (int j = 0; j < 4; j++) {

            // j=0 shifts by 24 and j=3 by 0, so 0x0A0B0C0D gives {0x0A, 0x0B, 0x0C, 0x0D}.
            result[j] = (byte)(i>>>(24-(j* 8)));

        }

        return result;
    }
    /*
     * 切换输入法
     */
    public static void toggleInput(Context mContext){
        InputMethodManager imm = (InputMethodManager) mContext
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        // Toggles the soft keyboard; the HIDE_NOT_ALWAYS flag is passed as the hide flags.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /*
    * 关闭输入法
    */
    public static void hideInput(Context mContext, View view) {
        InputMethodManager imm = (InputMethodManager) mContext
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
    //是否是顶端activity
    public static boolean isActivityTop(Class cls, Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = manager.getRunningTasks(1);
        // Compares fully qualified class names, so an activity of the same simple name in another
        // package does not match.
        String cmpNameTemp = runningTaskInfos.get(0).topActivity.getClassName();
        return cmpNameTemp.equals(cls.getName());
    }

    /**
     * A single dialog is kept. A later call dismisses it and shows a new one with the new message,
     * tied to the context given.
     */
    public static void showProgressDialog(Context context,String msg) {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        mProgressDialog = new ProgressDialog(context);
        mProgressDialog.setMessage(msg);
        mProgressDialog.setIndeterminate(true);
        // Cancelable, so the back key can close it before dismissProgressDialog runs.
        mProgressDialog.setCancelable(true);
        mProgressDialog.show();
    }

    public static void dismissProgressDialog() {
        mProgressDialog.dismiss();
    }
}
