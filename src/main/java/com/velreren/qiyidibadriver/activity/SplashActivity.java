/*
 * Picks the first screen to show after a 500 ms splash. init posts a delayed ENTER_HOME message,
 * and enterHome sends the user to the login screen when no driverId is stored. Otherwise it
 * re-authenticates with the stored phone number, password and token on an I/O thread and handles
 * the reply on the main thread. The reply chooses among the login screen, MainActivity,
 * ListenSingleActivity and TripAndArrivalActivity and sets Constants.listenStatus along the way.
 * onDestroy cancels the pending message and the login subscription so neither can start a screen
 * after the splash is gone.
 */
package com.velreren.qiyidibadriver.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.velreren.qiyidibadriver.Constants;
import com.velreren.qiyidibadriver.R;
import com.velreren.qiyidibadriver.activity.Redesign.ListenSingleActivity;
import com.velreren.qiyidibadriver.activity.Redesign.TripAndArrivalActivity;
import com.velreren.qiyidibadriver.entity.UserBean;
import com.velreren.qiyidibadriver.http.ServiceFactory;
import com.velreren.qiyidibadriver.http.UserService;
import com.velreren.qiyidibadriver.utils.RegexUtil;
import com.velreren.qiyidibadriver.utils.ToastUtil;
import com.wx.android.common.util.SharedPreferencesUtils;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 闪屏页
 */
public class SplashActivity extends BaseActivity {

    // 进入主界面
    private static final int ENTER_HOME = 1;
    /**
     * This is assigned in init after the delayed message is posted. That is fine because the
     * message cannot run until init has returned.
     */
    private UserService newService;
    private String md5Str;
    private int currentCode = 0;
    private UserBean.ResultBean.VehicleStateBean vehicleStateBean = new UserBean.ResultBean.VehicleStateBean();
    /**
     * Serialises the station and vehicle-state objects into string extras for the next screen.
     */
    private Gson gson = new Gson();
    /**
     * This is kept only so onDestroy can cancel an in-flight login.
     */
    private Subscription loginSubscription;

    /**
     * The Handler is created during construction on the main thread, so handleMessage, and with it
     * enterHome, also runs there.
     */
    private Handler mNewHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case ENTER_HOME:
                    enterHome();
                    break;
            }
        }
    };

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mContext = this;
        // 延迟500ms进入主界面
        mNewHandler.sendEmptyMessageDelayed(ENTER_HOME, 500);
        newService = ServiceFactory.createOauthService(UserService.class);
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initDatas() {
    }

    /**
     * 进入应用程序主界面
     */
    private void enterHome() {
        // A missing or empty driverId is treated as not logged in.
        if (RegexUtil.isEmpty(SharedPreferencesUtils.getString("driverId"))) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            // 结束当前的引导界面
            finish();
        } else {
            login();
        }

    }

    private void login() {
        // The stored phone number, password and token are passed in that order, followed by the
        // literal 1.
        loginSubscription = newService.login(SharedPreferencesUtils.getString("phoneNumber"),
                SharedPreferencesUtils.getString("password"),
                SharedPreferencesUtils.getString("token"),
                1)
        .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UserBean>() {
                    // All navigation happens in onNext or onError, so completion needs no action.
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure, such as a network error, shows the message and falls back
                        // to the login screen.
                        ToastUtil.show(e.getMessage());
                        startActivity(new Intent(mContext, LoginActivity.class));
                        finish();
                    }

                    @Override
                    public void onNext(UserBean userBean) {
                        if (userBean.getStatus()) {
                            // No vehicle state means listenStatus "2" and the main screen.
                            if (userBean.getResult().getVehicleState() == null) {
                                Constants.listenStatus = "2";
                                startActivity(new Intent(mContext, MainActivity.class));
                                finish();
                            } else {
                                // This value can be overwritten below when an order is in the car.
                                Constants.listenStatus = "1";
                                // With no order in the car, the next screen is
                                // ListenSingleActivity with sign "2". Otherwise it is
                                // TripAndArrivalActivity with sign "1". Both receive the same two
                                // JSON extras.
                                if (userBean.getResult().getOrderInCar() == 0) {
                                    startActivity(new Intent(mContext, ListenSingleActivity.class).putExtra("sign", "2")
                                            .putExtra("stationBean", gson.toJson(userBean.getResult().getImportStation()))
                                            .putExtra("routeNumber", gson.toJson(userBean.getResult().getVehicleState())));
                                    finish();
                                } else {
                                    // A workState of exactly 1 gives "1", and any other value
                                    // gives "2". For example, workState 0 sets listenStatus to
                                    // "2".
                                    if (userBean.getResult().getVehicleState().getWorkState() == 1) {
                                        Constants.listenStatus = "1";
                                    } else {
                                        Constants.listenStatus = "2";
                                    }
                                    startActivity(new Intent(mContext, TripAndArrivalActivity.class).putExtra("sign", "1")
                                            .putExtra("stationBean", gson.toJson(userBean.getResult().getImportStation()))
                                            .putExtra("routeNumber", gson.toJson(userBean.getResult().getVehicleState())));
                                    finish();
                                }
                            }
                        } else {
                            // When status is false, the server's message is shown and the user
                            // goes to the login screen.
                            ToastUtil.show(userBean.getMsg());
                            startActivity(new Intent(mContext, LoginActivity.class));
                            finish();
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // If the splash is closed within 500 ms, this stops enterHome from starting a screen
        // afterwards.
        mNewHandler.removeMessages(ENTER_HOME);
        if (loginSubscription != null) {
            // Unsubscribing drops any pending reply, so a slow login cannot start a screen after
            // the splash has been destroyed.
            loginSubscription.unsubscribe();
        }
    }
}
