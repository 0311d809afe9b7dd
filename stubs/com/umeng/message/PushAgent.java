// Stand-in for the com.umeng push SDK's PushAgent: registers with a device token kept per install,
// and hands messages that reach it (deliver / click) to the handlers the app set.
package com.umeng.message;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.umeng.message.common.UmLog;
import com.umeng.message.entity.UMessage;

import java.util.UUID;

public class PushAgent {

    private static final String TAG = "PushAgent";
    private static PushAgent instance;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean debugMode;
    private int notificationId;
    private UmengMessageHandler messageHandler;
    private UmengNotificationClickHandler clickHandler;

    private PushAgent(Context context) {
        this.context = context.getApplicationContext();
    }

    /** One agent per application (a new application, as in each Robolectric test, gets a new one). */
    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new PushAgent(context);
        }
        return instance;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    /** Answers on the main looper with this install's device token, made on first use. */
    public void register(final IUmengRegisterCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                SharedPreferences sp = context.getSharedPreferences("umeng_push_stand_in", Context.MODE_PRIVATE);
                String token = sp.getString("device_token", null);
                if (token == null) {
                    token = UUID.randomUUID().toString().replace("-", "");
                    sp.edit().putString("device_token", token).apply();
                }
                callback.onSuccess(token);
            }
        });
    }

    public void setMessageHandler(UmengMessageHandler messageHandler) {
        this.messageHandler = messageHandler;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler clickHandler) {
        this.clickHandler = clickHandler;
    }

    /** A pushed message arrives: the message handler builds its notification, which is shown. */
    public void deliver(final UMessage msg) {
        onMain(new Runnable() {
            @Override
            public void run() {
                if (debugMode) {
                    UmLog.d(TAG, "message arrived, extra: " + msg.extra);
                }
                Notification notification = messageHandler.getNotification(context, msg);
                NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                manager.notify(++notificationId, notification);
            }
        });
    }

    /** The driver taps a message's notification. */
    public void click(final UMessage msg) {
        onMain(new Runnable() {
            @Override
            public void run() {
                clickHandler.dealWithCustomAction(context, msg);
            }
        });
    }

    private void onMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            handler.post(r);
        }
    }
}
