/*
 * Runs the settings screen: initDatas sets the title, and clicks dispatch on view id. Depending on
 * the id, a click closes the screen, opens the change-password, auxiliary-function or about
 * screen, or asks to log out. Confirming the logout clears stored preferences and returns to the
 * login screen.
 */
package com.velreren.qiyidibadriver.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dou361.dialogui.DialogUIUtils;
import com.dou361.dialogui.listener.DialogUIListener;
import com.google.gson.Gson;
import com.velreren.qiyidibadriver.R;
import com.wx.android.common.util.SharedPreferencesUtils;

import okhttp3.OkHttpClient;

/**
 * 功能：设置
 */

public class SettingActivity extends BaseActivity {
    @Bind(R.id.ib_back)
    ImageButton ib_back;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.rl_change_pwd)
    RelativeLayout rl_change_pwd;
    @Bind(R.id.rl_auxiliary_function)
    RelativeLayout rl_auxiliary_function;
    @Bind(R.id.rl_user_guide)
    RelativeLayout rl_user_guide;
    @Bind(R.id.rl_about)
    RelativeLayout rl_about;
    @Bind(R.id.tv_exit)
    TextView tv_exit;
    private String IP;

    private Gson gson = new Gson();
    private OkHttpClient client = new OkHttpClient();


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // mContext is used as the source context for every Intent started from onClick.
        mContext=this;

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initDatas() {
        tv_title.setText("设置");
    }

    @OnClick({R.id.ib_back, R.id.rl_change_pwd, R.id.rl_auxiliary_function,
            R.id.rl_user_guide, R.id.rl_about, R.id.tv_exit})
    public void onClick(View v) {
        // The ids handled here must match those in the @OnClick list and the generated binder.
        switch (v.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.rl_change_pwd:
                startActivity(new Intent(mContext, ChangePwdActivity.class));
                break;
            case R.id.rl_auxiliary_function:
                startActivity(new Intent(mContext, AuxiliaryFunctionActivity.class));
                break;
            case R.id.rl_about:
                startActivity(new Intent(mContext, AboutActivity.class));
                break;
            case R.id.tv_exit:
                // The dialog is built and shown immediately. Nothing happens unless the positive
                // button is chosen.
                DialogUIUtils.showMdAlert(this, "温馨提示", "确定要退出登录?", new DialogUIListener() {
                    @Override
                    public void onPositive() {
                        // Clearing all preferences also removes the stored driverId. On the next
                        // launch SplashActivity then finds it empty and goes to the login screen.
                        SharedPreferencesUtils.clear();
                        startActivity(new Intent(mContext, LoginActivity.class));
                        // Finishing here removes the settings screen, so Back from the login
                        // screen does not return to it.
                        finish();
                    }

                    @Override
                    public void onNegative() {

                    }
                }).show();
                break;

        }
    }
}
