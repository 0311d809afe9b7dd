/*
 * Lets a driver change their password. The next button checks that the old, new and confirm fields
 * are filled and that the last two match. It then sends the stored phone number with the old and
 * new passwords to the update service. A successful reply shows the server message and opens
 * LoginActivity. Any other reply or error only shows a message.
 */
package com.velreren.qiyidibadriver.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.velreren.qiyidibadriver.R;
import com.velreren.qiyidibadriver.entity.BaseHttpBean;
import com.velreren.qiyidibadriver.http.ServiceFactory;
import com.velreren.qiyidibadriver.http.UserService;
import com.velreren.qiyidibadriver.utils.RegexUtil;
import com.velreren.qiyidibadriver.utils.ToastUtil;
import com.wx.android.common.util.SharedPreferencesUtils;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChangePwdActivity extends BaseActivity {

    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.ib_back)
    ImageButton ib_back;
    @Bind(R.id.et_old_pwd)
    EditText et_old_pwd;
    @Bind(R.id.et_new_pwd)
    EditText et_new_pwd;
    @Bind(R.id.et_again_pwd)
    EditText et_again_pwd;
    @Bind(R.id.tv_next)
    TextView tv_next;

    private UserService newService;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_change_pwd;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mContext = this;
        // Unlike the bank card screen, this screen uses the OAuth service factory.
        newService = ServiceFactory.createOauthService(UserService.class);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initDatas() {

        tv_title.setText("更改密码");
    }

    @OnClick({R.id.ib_back, R.id.tv_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.tv_next:
                // The checks run in order and stop at the first failure, so the driver sees only
                // one message at a time.
                if (RegexUtil.isEmpty(et_old_pwd.getText().toString())) {
                    ToastUtil.show("请输入旧密码");
                    return;
                }
                if (RegexUtil.isEmpty(et_new_pwd.getText().toString())) {
                    ToastUtil.show("请输入新密码");
                    return;
                }
                if (RegexUtil.isEmpty(et_again_pwd.getText().toString())) {
                    ToastUtil.show("请确认新密码");
                    return;
                }
                // The match test is exact, so differing case or surrounding spaces count as a
                // mismatch.
                if (!et_new_pwd.getText().toString().equals(et_again_pwd.getText().toString())) {
                    ToastUtil.show("两次密码不一致");
                    return;
                }
                // The account is taken from the phone number stored in shared preferences, not
                // from anything typed on this screen.
                ChangePwd(SharedPreferencesUtils.getString("driverPhone"), et_old_pwd.getText().toString(), et_new_pwd.getText().toString());
                break;
        }
    }

    private void ChangePwd(String driverPhone, String oldPwd, String newPwd) {
        // The request runs on the IO scheduler and its results come back on the main thread, so
        // the toasts and startActivity below run on the UI thread.
        newService
                .updatePasswd(driverPhone, oldPwd, newPwd)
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
                    public void onNext(BaseHttpBean baseHttpBean) {
                        // On success the login screen is opened, but this activity is not
                        // finished, so it stays on the back stack.
                        if (baseHttpBean.getStatus()) {
                            ToastUtil.show(baseHttpBean.getMsg());
                            startActivity(new Intent(mContext, LoginActivity.class));
                        } else {
                            ToastUtil.show(baseHttpBean.getMsg());
                        }

                    }
                });
    }
}
