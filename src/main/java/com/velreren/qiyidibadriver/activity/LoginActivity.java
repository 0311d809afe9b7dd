/*
 * Signs a driver in and decides which screen comes next. Tapping the login text runs three checks
 * in order: mobile format, non-empty password, then agreement box ticked. Only after all three
 * pass does it call login. login sends the credentials to UserService on an IO thread and handles
 * the reply on the main thread. A successful reply is copied into SharedPreferences and
 * Constants.listenStatus, then opens MainActivity, ListenSingleActivity or TripAndArrivalActivity
 * and finishes this activity. While alive, the activity is registered with EventBus so a posted
 * PwdBean can prefill the password field.
 */
package com.velreren.qiyidibadriver.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.velreren.qiyidibadriver.Constants;
import com.velreren.qiyidibadriver.R;
import com.velreren.qiyidibadriver.activity.Redesign.ListenSingleActivity;
import com.velreren.qiyidibadriver.activity.Redesign.TripAndArrivalActivity;
import com.velreren.qiyidibadriver.entity.PwdBean;
import com.velreren.qiyidibadriver.entity.UserBean;
import com.velreren.qiyidibadriver.http.ServiceFactory;
import com.velreren.qiyidibadriver.http.UserService;
import com.velreren.qiyidibadriver.utils.RegexUtil;
import com.velreren.qiyidibadriver.utils.ToastUtil;
import com.wx.android.common.util.SharedPreferencesUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginActivity extends BaseActivity {
    @Bind(R.id.et_phone)
    EditText et_phone;
    @Bind(R.id.et_pwd)
    EditText et_pwd;
    @Bind(R.id.check_box)
    CheckBox check_box;
    @Bind(R.id.tv_cb)
    TextView tv_cb;
    @Bind(R.id.tv_protocol)
    TextView tv_protocol;
    @Bind(R.id.tv_forget_pwd)
    TextView tv_forget_pwd;
    @Bind(R.id.tv_login)
    TextView tv_login;
    @Bind(R.id.tv_register)
    TextView tv_register;
    /**
     * Created in init; login dereferences it, so no login request may run before init.
     */
    private UserService newService;
    /**
     * A single Gson serialises the vehicle state and station objects, both for preferences and for
     * intent extras.
     */
    private Gson gson = new Gson();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_login;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mContext = this;
        // Paired with unregister in onDestroy; without that, EventBus would keep holding this
        // activity as a subscriber after it is gone.
        EventBus.getDefault().register(this);
        newService = ServiceFactory.createOauthService(UserService.class);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initDatas() {

    }

    @Subscribe
    public void getNewPwd(PwdBean pwdBean) {
        if (!RegexUtil.isEmpty(pwdBean.getDriverPwd())) {
            et_pwd.setText(pwdBean.getDriverPwd());
        }
    }

    @OnClick({R.id.tv_cb, R.id.tv_protocol, R.id.tv_forget_pwd, R.id.tv_login, R.id.tv_register})
    public void onClick(View view) {
        switch (view.getId()) {
            // Tapping the label flips the box, so the agreement can be ticked from the text as
            // well as from the box.
            case R.id.tv_cb:
                if (check_box.isChecked()) {
                    check_box.setChecked(false);
                } else {
                    check_box.setChecked(true);
                }
                break;
            case R.id.tv_forget_pwd:
                startActivity(new Intent(mContext, ForgotPwdActivity.class));
                break;
            case R.id.tv_login:
                // The checks stop at the first failure. For example, a valid phone with an empty
                // password and an unticked box shows only the password toast.
                if (!RegexUtil.isMobile(et_phone.getText().toString())) {
                    ToastUtil.show("请输入正确的手机号");
                } else if (RegexUtil.isEmpty(et_pwd.getText().toString())) {
                    ToastUtil.show("密码不能为空");
                } else if (!check_box.isChecked()) {
                    ToastUtil.show("请先了解并同意用户协议");
                } else {
                    login();
                }
                break;
            case R.id.tv_register:
                startActivity(new Intent(mContext, RegisterActivity.class));
                break;
            default:
                break;
        }
    }

    private void login() {
        // Sends the typed phone and password, the stored "token" preference and the constant 1.
        // The request runs on Schedulers.io and callbacks arrive on the main thread, which they
        // need because they touch views and start activities.
        newService.login(et_phone.getText().toString(), et_pwd.getText().toString(), SharedPreferencesUtils.getString("token"), 1).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<UserBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Network and parse failures only show the exception message; the user stays on
                // this screen to retry.
                ToastUtil.show(e.getMessage());
            }

            @Override
            public void onNext(UserBean userBean) {
                // A false status means the server refused the login; its message is shown and
                // nothing is stored.
                if (userBean.getStatus()) {
                    // Ids are stored as strings. MainActivity reads driverId in onResume to decide
                    // whether to load its figures.
                    SharedPreferencesUtils.put("driverId", String.valueOf(userBean.getResult().getDriverInfo().getDriverId()));
                    SharedPreferencesUtils.put("licenseId", userBean.getResult().getDriverInfo().getLicenseId());
                    SharedPreferencesUtils.put("vehicleNo", userBean.getResult().getCarInfo().getVehicleNo());
                    SharedPreferencesUtils.put("carId", String.valueOf(userBean.getResult().getCarInfo().getCarId()));
                    SharedPreferencesUtils.put("driverPhone", userBean.getResult().getDriverInfo().getDriverPhone());
                    SharedPreferencesUtils.put("driverName", userBean.getResult().getDriverInfo().getDriverName());
                    SharedPreferencesUtils.put("vehicleStatus", gson.toJson(userBean.getResult().getVehicleState()));
                    SharedPreferencesUtils.put("importStation", gson.toJson(userBean.getResult().getImportStation()));
                    // Phone and password are read from the fields when the reply arrives, not
                    // captured when the request was sent.
                    SharedPreferencesUtils.put("phoneNumber", et_phone.getText().toString());
                    SharedPreferencesUtils.put("password", et_pwd.getText().toString());
                    // Routing works as follows. No vehicle state sets "2" and opens MainActivity.
                    // Otherwise listenStatus becomes "1" and getOrderInCar decides the screen: 0
                    // opens ListenSingleActivity with sign "2", and any other value opens
                    // TripAndArrivalActivity with sign "1". For example, with a vehicle state,
                    // orderInCar 3 and workState 0, status ends as "2" and the trip screen opens.
                    if (userBean.getResult().getVehicleState() == null) {//未听单
                        Constants.listenStatus = "2";
                        startActivity(new Intent(mContext, MainActivity.class));
                        finish();
                    } else {//已听单
                        Constants.listenStatus = "1";
                        if (userBean.getResult().getOrderInCar() == 0) {//无订单
                            // stationBean and routeNumber carry the same JSON just saved under
                            // importStation and vehicleStatus.
                            startActivity(new Intent(mContext, ListenSingleActivity.class)
                                    .putExtra("sign", "2")
                                    .putExtra("stationBean", gson.toJson(userBean.getResult().getImportStation()))
                                    .putExtra("routeNumber", gson.toJson(userBean.getResult().getVehicleState())));
                            finish();
                        } else {//有订单
                            // Overrides the "1" set above: only a workState of exactly 1 keeps it,
                            // and any other value turns it into "2".
                            if (userBean.getResult().getVehicleState().getWorkState() == 1) {
                                Constants.listenStatus = "1";
                            } else {
                                Constants.listenStatus = "2";
                            }
                            startActivity(new Intent(mContext, TripAndArrivalActivity.class)
                                    .putExtra("sign", "1")
                                    .putExtra("stationBean", gson.toJson(userBean.getResult().getImportStation()))
                                    .putExtra("routeNumber", gson.toJson(userBean.getResult().getVehicleState())));
                            finish();
                        }

                    }

                } else {
                    ToastUtil.show(userBean.getMsg());
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // super.onDestroy runs first, then the subscriber is removed, matching the register call
        // in init.
        EventBus.getDefault().unregister(this);
    }
}
