/*
 * Collects a new password twice and sends it with the stored driverId. The three checks in onClick
 * run in order and stop at the first failure, so each tap shows at most one toast. The request
 * runs on the io scheduler and is answered on the main thread. Success builds a PwdBean holding
 * the new password and posts it on the default EventBus before closing.
 */
package com.velreren.qiyidibadriver.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.velreren.qiyidibadriver.R;
import com.velreren.qiyidibadriver.entity.BaseHttpBean;
import com.velreren.qiyidibadriver.entity.PwdBean;
import com.velreren.qiyidibadriver.http.ServiceFactory;
import com.velreren.qiyidibadriver.http.UserService;
import com.velreren.qiyidibadriver.utils.RegexUtil;
import com.velreren.qiyidibadriver.utils.ToastUtil;
import com.wx.android.common.util.SharedPreferencesUtils;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Second step of password recovery, opened by ForgotPwdActivity after it stored "driverId". On
 * success the new password is posted as a PwdBean, which closes ForgotPwdActivity and fills the
 * login form.
 */
public class ResetPwdActivity extends BaseActivity implements View.OnClickListener {

    private ImageButton ib_back;
    private TextView tv_title;
    private EditText et_new_pwd;
    private EditText et_again_pwd;
    private TextView tv_next;
    private UserService newService;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_reset_pwd;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mContext = this;
        // Unlike HandOrderActivity, this screen makes its request through the Oauth service from
        // ServiceFactory.
        newService = ServiceFactory.createOauthService(UserService.class);
    }

    @Override
    protected void initView() {
        ib_back = (ImageButton) findViewById(R.id.ib_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        et_new_pwd = (EditText) findViewById(R.id.et_new_pwd);
        et_again_pwd = (EditText) findViewById(R.id.et_again_pwd);
        tv_next = (TextView) findViewById(R.id.tv_next);
        ib_back.setOnClickListener(this);
        tv_next.setOnClickListener(this);
    }

    @Override
    protected void initDatas() {
        tv_title.setText("重置密码");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.tv_next:
                // Emptiness is judged by RegexUtil.isEmpty on the raw text, and both fields are
                // checked before they are compared.
                if (RegexUtil.isEmpty(et_new_pwd.getText().toString())) {
                    ToastUtil.show("请输入新密码");
                    return;
                }
                if (RegexUtil.isEmpty(et_again_pwd.getText().toString())) {
                    ToastUtil.show("请确认新密码");
                    return;
                }
                // The comparison is exact, with no trimming: "abc1" and "abc1 " count as different
                // and stop here.
                if (!et_new_pwd.getText().toString().equals(et_again_pwd.getText().toString())) {
                    ToastUtil.show("两次密码不一致");
                    return;
                }
                // driverId is read from SharedPreferences at tap time, so ForgotPwdActivity must
                // have stored it before this tap.
                ResetPwd(SharedPreferencesUtils.getString("driverId"), et_new_pwd.getText().toString());
                break;
        }
    }

    /**
     * pwd is final because the anonymous Subscriber captures it to fill the PwdBean after the
     * server replies.
     */
    private void ResetPwd(String driverId, final String pwd) {
        newService.resetPassWord(driverId, pwd)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseHttpBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request keeps the screen open with the entered passwords, so
                        // the driver can tap again.
                        ToastUtil.show(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseHttpBean baseHttpBean) {
                        if (baseHttpBean.getStatus()) {
                            PwdBean pwdBean = new PwdBean();
                            // Only driverPwd is set on the bean; its other fields stay at their
                            // defaults.
                            pwdBean.setDriverPwd(pwd);
                            EventBus.getDefault().post(pwdBean);
                            finish();
                        } else {
                            ToastUtil.show(baseHttpBean.getMsg());
                        }
                    }
                });
    }
}
