/*
 * Runs the forgot-password screen: the user requests an SMS code for a phone number, then submits
 * phone, ID card number and code. onClick validates input and starts GetCode or
 * ForgetPassWordTask, which call UserService on an IO thread and handle the reply on the main
 * thread. A successful code request starts GetCodeTimer, which locks the code button for a minute.
 * A successful submission stores the driver id and opens ResetPwdActivity. The screen closes on
 * back or when a PwdBean event is posted on the default EventBus.
 */
package com.velreren.qiyidibadriver.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.velreren.qiyidibadriver.R;
import com.velreren.qiyidibadriver.entity.BaseHttpBean;
import com.velreren.qiyidibadriver.entity.DriverBean;
import com.velreren.qiyidibadriver.entity.PwdBean;
import com.velreren.qiyidibadriver.http.ServiceFactory;
import com.velreren.qiyidibadriver.http.UserService;
import com.velreren.qiyidibadriver.utils.RegexUtil;
import com.velreren.qiyidibadriver.utils.ToastUtil;
import com.wx.android.common.util.SharedPreferencesUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ForgotPwdActivity extends BaseActivity {

    @Bind(R.id.ib_back)
    ImageButton ib_back;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.et_phone)
    EditText et_phone;
    @Bind(R.id.et_idCard)
    EditText et_idCard;
    @Bind(R.id.et_code)
    EditText et_code;
    @Bind(R.id.tv_get_code)
    TextView tv_get_code;
    @Bind(R.id.tv_next)
    TextView tv_next;
    private UserService newService;
    private GetCodeTimer mGetCodeTimer;
    /**
     * Kept so onDestroy can unsubscribe, which stops onNext from opening ResetPwdActivity after
     * the screen is gone; each new submission overwrites it.
     */
    private Subscription mForgetSubscription;
    private String code;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mContext = this;
        // Pairs with the unregister in onDestroy: without it getPwd never receives PwdBean events,
        // and without the unregister the bus keeps the finished activity.
        EventBus.getDefault().register(this);
        newService = ServiceFactory.createOauthService(UserService.class);
    }

    @Override
    protected void initView() {
    }

    /**
     * EventBus calls this on the posting thread for each PwdBean posted while registered; the
     * event's contents are ignored.
     */
    @Subscribe
    public void getPwd(PwdBean pwdBean) {
        finish();
    }

    @Override
    protected void initDatas() {
        tv_title.setText("忘记密码");
    }

    @OnClick({R.id.tv_next, R.id.tv_get_code, R.id.ib_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_next:
                // Checks run in the order phone, ID card, code, and only the first failure is
                // shown; a valid phone with an empty ID field shows the ID-card message even if
                // the code is also empty.
                if (!RegexUtil.isMobile(et_phone.getText().toString())) {
                    ToastUtil.show("请输入正确的手机号");
                } else if (!RegexUtil.isLegalId(et_idCard.getText().toString())) {
                    ToastUtil.show("请输入正确的身份证号");
                } else if (RegexUtil.isEmpty(et_code.getText().toString())) {
                    ToastUtil.show("验证码不能为空");
                } else {
                    ForgetPassWordTask();
                }
                break;
            case R.id.tv_get_code:
                // Only the phone is needed to request a code; the ID and code fields are not
                // checked here.
                if (!RegexUtil.isMobile(et_phone.getText().toString())) {
                    ToastUtil.show("请输入正确的手机号");
                } else {
                    GetCode(et_phone.getText().toString());
                }
                break;
            case R.id.ib_back:
                this.finish();
                break;
        }
    }


    /**
     * Sends the field values as they are at the tap. The reply's status flag decides success,
     * while network failures and exceptions go to onError, which shows their message.
     */
    public void ForgetPassWordTask() {
        mForgetSubscription = newService.forgetPassWord(et_phone.getText().toString(),et_idCard.getText().toString(),et_code.getText().toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DriverBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.show(e.getMessage());
                    }

                    @Override
                    public void onNext(DriverBean driverBean) {
                        if (driverBean.getStatus()) {
                            // The id is stored as a string under driverId before the next screen
                            // opens; this activity stays open behind it.
                            SharedPreferencesUtils.put("driverId", String.valueOf(driverBean.getResult().getDriverId()));
                            startActivity(new Intent(mContext,ResetPwdActivity.class));
                        } else {
                            ToastUtil.show(driverBean.getMsg());
                        }
                    }

                });
    }

    private void GetCode(String phone) {
        newService.getCode(phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseHttpBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.show(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseHttpBean bean) {
                        if (bean.getStatus()) {
                            // Counts 60 000 ms in 1 000 ms steps, and only after the server
                            // reports success, so a failed request leaves the button enabled.
                            mGetCodeTimer = new GetCodeTimer(60*1000,1000);
                            mGetCodeTimer.start();
                        } else {
                            ToastUtil.show(bean.getMsg());
                        }
                    }

                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The timer is null until the first successful code request and the subscription until the
        // first submission, hence the checks.
        if (mGetCodeTimer != null) {
            mGetCodeTimer.cancel();
        }
        if (mForgetSubscription != null) {
            mForgetSubscription.unsubscribe();
        }
    }

    class GetCodeTimer extends CountDownTimer{

        public GetCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture,countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Disabling on each tick keeps the button off during the countdown; integer division
            // turns 59 990 ms left into 59s.
            tv_get_code.setEnabled(false);
            tv_get_code.setText("倒计时"+millisUntilFinished/1000+"s");
        }

        @Override
        public void onFinish() {
            tv_get_code.setEnabled(true);
            tv_get_code.setText("发送验证码");
        }
    }
}
