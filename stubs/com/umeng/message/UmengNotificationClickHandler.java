// Stand-in for the com.umeng push SDK's UmengNotificationClickHandler: what a tap on a push
// notification does (PushAgent.click() hands the message to dealWithCustomAction).
package com.umeng.message;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.umeng.message.common.UmLog;
import com.umeng.message.entity.UMessage;

public class UmengNotificationClickHandler {

    private static final String TAG = "UmengNotificationClick";

    public void launchApp(Context context, UMessage msg) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void openUrl(Context context, UMessage msg) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(msg.url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public void openActivity(Context context, UMessage msg) {
        context.startActivity(new Intent().setClassName(context, msg.activity).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** The custom action belongs to the app; by default it is only logged. */
    public void dealWithCustomAction(Context context, UMessage msg) {
        UmLog.d(TAG, "custom action, extra: " + msg.extra);
    }
}
