/*
 * Sets up process-wide services when the app starts. The order is the shared-preferences helper, a
 * one-stream notification sound, the HTTP client, and then push registration with its click and
 * message handlers. An incoming push carries JSON strings in its extra map, and each non-empty
 * value is parsed into a PushBean. Depending on its pushType, the handlers set
 * Constants.messageType and post an event on the default EventBus. For displayed messages they
 * also play the loaded sound and speak a prompt through TTsUtil. The sound pool and its id map are
 * prepared in initSP before the handlers are registered.
 */
package com.velreren.qiyidibadriver;

import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.google.gson.Gson;
import com.velreren.qiyidibadriver.entity.PushBean;
import com.velreren.qiyidibadriver.utils.LoggerInterceptor;
import com.velreren.qiyidibadriver.utils.OkHttpUtils;
import com.velreren.qiyidibadriver.utils.RegexUtil;
import com.velreren.qiyidibadriver.utils.TTsUtil;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.common.UmLog;
import com.umeng.message.entity.UMessage;
import com.wx.android.common.util.SharedPreferencesUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;

public class QYDBDriverApplication extends Application {

    /**
     * This is set from getApplicationContext in onCreate, so getContext returns null until then.
     */
    public static Context context;
    private static QYDBDriverApplication instance;
    private static final String TAG =QYDBDriverApplication.class.getName();
    /**
     * These three fields are shared by both push handlers. Each callback points hashMap at the
     * message's own extra map and overwrites pushBean for every entry, so they hold whatever was
     * processed last.
     */
    private Map<String,String> hashMap = new HashMap<>();
    private Gson gson = new Gson();
    private PushBean pushBean = new PushBean();
    //音频池
    private SoundPool mSoundPool = null;
    //音频id集合
    private HashMap<Integer, Integer> soundID;

    /**
     * The map is created at construction, so it exists before onCreate calls initSP to fill key 1.
     */
    public QYDBDriverApplication() {
        //声音Map
        soundID = new HashMap<Integer, Integer>();

    }

    /**
     * This returns the instance stored at the start of onCreate, and null if called before then.
     */
    public static QYDBDriverApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The instance is stored first, so getInstance already works for anything called later in
        // onCreate.
        instance = this;
        MultiDex.install(this);
        context = getApplicationContext();
        // The helper is initialised here, before the registration callback stores the device token
        // through it.
        SharedPreferencesUtils.init(context);
        // A failure while building or loading the sound pool is only printed, so startup goes on
        // to the HTTP and push setup.
        try {
            initSP();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The client uses a 10 s timeout to connect and to write and a 30 s timeout to read, and
        // has a LoggerInterceptor tagged "WeKer" added.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10L, TimeUnit.SECONDS)
                .writeTimeout(10L, TimeUnit.SECONDS)
                .readTimeout(30L, TimeUnit.SECONDS)
                .addInterceptor(new LoggerInterceptor("WeKer", true))
                .build();

        OkHttpUtils.initClient(okHttpClient);
        PushAgent mPushAgent = PushAgent.getInstance(this);
        mPushAgent.setDebugMode(true);
        // 注册推送服务
        mPushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                UmLog.i(TAG, "device token registered");
                // The device token is saved under Constants.TOKEN. If registration fails,
                // onFailure only logs and leaves any earlier saved token in place.
                SharedPreferencesUtils.put(Constants.TOKEN,deviceToken);
            }

            @Override
            public void onFailure(String s, String s1) {
                UmLog.i(TAG, "register failed: " + s + " " + s1);
            }
        });

        // When a notification is tapped, launchApp, openUrl and openActivity keep the default
        // handling. Only a custom action also scans the extras.
        UmengNotificationClickHandler mUmengNotificationClickHendler = new UmengNotificationClickHandler() {
            @Override
            public void launchApp(Context context, UMessage msg) {
                super.launchApp(context, msg);
            }
            @Override
            public void openUrl(Context context, UMessage msg) {
                super.openUrl(context, msg);
            }
            @Override
            public void openActivity(Context context, UMessage msg) {
                super.openActivity(context, msg);
            }
            @Override
            public void dealWithCustomAction(Context context, UMessage msg) {
                // The default custom-action handling runs first. Then only matchOrder and
                // handleOrder are acted on here, and unlike getNotification this path posts
                // without any sound or speech.
                super.dealWithCustomAction(context, msg);
                hashMap = msg.extra;
                for (Map.Entry<String, String> entry : hashMap.entrySet()) {
                    Log.d("key= " + entry.getKey(), "value= " + entry.getValue());
                    if(!RegexUtil.isEmpty(entry.getValue())){
                        // Every non-empty extra value is parsed as a PushBean, so a value that is
                        // not JSON of that shape makes fromJson throw at this point.
                        pushBean = gson.fromJson(entry.getValue(),PushBean.class);
                        if ("matchOrder".equals(pushBean.getPushType())){
                            //接到新单
                            Constants.messageType = "1";
                            // The raw JSON string is posted rather than the parsed bean, so the
                            // event is a String and its kind is carried only by
                            // Constants.messageType.
                            EventBus.getDefault().post(entry.getValue());

                        }else if("handleOrder".equals(pushBean.getPushType())){
                            Constants.messageType = "2";
                            EventBus.getDefault().post(entry.getValue());
                        }
                    }
                }
            }
        };
        //使用自定义的NotificationHandler处理消息通知
        mPushAgent.setNotificationClickHandler(mUmengNotificationClickHendler);

        // This runs as a message is turned into a notification. It handles matchOrder, handleOrder
        // and cancelOrder. It then returns the default notification, so the system notification is
        // still shown.
        UmengMessageHandler messageHandler = new UmengMessageHandler(){
            @Override
            public Notification getNotification(Context context, UMessage msg)
            {
                hashMap = msg.extra;
                for (Map.Entry<String, String> entry : hashMap.entrySet()) {
                    Log.d("key=" + entry.getKey(), "value=" + entry.getValue());
                    if(!RegexUtil.isEmpty(entry.getValue())){
                        pushBean = gson.fromJson(entry.getValue(),PushBean.class);
                        // For a new order it plays sound key 1 at full left and right volume with
                        // no loop. It then sets messageType "1", posts the JSON, and speaks a
                        // prompt.
                        if ("matchOrder".equals(pushBean.getPushType())){
                            //接到新单,推送新单TTS
                            mSoundPool.play(soundID.get(1), 1, 1, 0, 0, 1);
                            Constants.messageType = "1";
                            EventBus.getDefault().post(entry.getValue());
                            new TTsUtil(context,"接到新订单");
                        }else if("handleOrder".equals(pushBean.getPushType())){
                            // This case plays the same sound as a new order; only messageType "2"
                            // and the spoken prompt differ.
                            mSoundPool.play(soundID.get(1), 1, 1, 0, 0, 1);
                            Constants.messageType = "2";
                            //推送较近订单
                            EventBus.getDefault().post(entry.getValue());
                            new TTsUtil(context,"接到较近订单");
                        }else if("cancelOrder".equals(pushBean.getPushType())){
                            //推送取消TTS
                            Constants.messageType = "3";
                            new TTsUtil(context,"有乘客取消订单，请注意停靠站");
                            // For a cancellation a fixed string is posted instead of the message
                            // JSON, after messageType is set to "3".
                            EventBus.getDefault().post("取消订单");
                        }
                    }
                }
                // The default notification is built only after the loop, so every extra entry has
                // already been handled by the time it is shown.
                return super.getNotification(context, msg);
            }
        };
        mPushAgent.setMessageHandler(messageHandler);
    }
    /**
     * Builds a SoundPool that allows one stream and loads R.raw.sounds under key 1 of soundID. On
     * API 21 and later it uses the builder with music-stream attributes; on older versions it uses
     * the constructor with the system stream. It relies on the static context, which onCreate sets
     * before calling this. Any exception goes back to onCreate, which prints it.
     */
    private void initSP() throws Exception {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            SoundPool.Builder builder = new SoundPool.Builder();
            //传入音频数量
            builder.setMaxStreams(1);
            //AudioAttributes是一个封装音频各种属性的方法
            AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder();
            //设置音频流的合适属性
            attrBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC);
            builder.setAudioAttributes(attrBuilder.build());
            mSoundPool = builder.build();
        } else {
            /**
             * SoundPool(int maxStreams,int streamType,int srcQuality)
             * 第一个参数：int maxStreams：SoundPool对象的最大并发流数
             * 第二个参数：int streamType：AudioManager中描述的音频流类型
             * 第三个参数：int srcQuality：采样率转换器的质量
             */
            mSoundPool = new SoundPool(1, AudioManager.STREAM_SYSTEM, 5);
        }
        /**
         * load(Context context, int resId, int priority)
         * 第一个参数：Context context：上下文
         * 第二个参数：int resId：音频资源id
         * 第三个参数：int priority：音频的优先级
         */
        soundID.put(1, mSoundPool.load(context, R.raw.sounds, 1));///加载音频文件

    }
}
