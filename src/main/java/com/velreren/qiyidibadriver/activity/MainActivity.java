/*
 * Shows the driver's home figures and links to other screens. init creates the UserService and, on
 * Android 6.0 and later, requests a list of runtime permissions. Each time the screen resumes, it
 * reads the driverId saved at login and, if one exists, reloads order count, earnings and average
 * score. Clicks open the personal center, the feedback screen or an OutCarDialog.
 */
package com.velreren.qiyidibadriver.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.velreren.qiyidibadriver.R;
import com.velreren.qiyidibadriver.dialog.OutCarDialog;
import com.velreren.qiyidibadriver.entity.MainBean;
import com.velreren.qiyidibadriver.http.ServiceFactory;
import com.velreren.qiyidibadriver.http.UserService;
import com.velreren.qiyidibadriver.utils.RegexUtil;
import com.velreren.qiyidibadriver.utils.StatusBarUtil;
import com.velreren.qiyidibadriver.utils.ToastUtil;
import com.wx.android.common.util.SharedPreferencesUtils;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MainActivity extends BaseActivity {
    @Bind(R.id.ib_left)
    ImageButton ib_left;
    @Bind(R.id.ib_right)
    ImageButton ib_right;
    @Bind(R.id.tv_orderNumber)
    TextView tv_orderNumber;
    @Bind(R.id.tv_money)
    TextView tv_money;
    @Bind(R.id.tv_scoring)
    TextView tv_scoring;
    @Bind(R.id.ll_click_car)
    LinearLayout ll_click_car;
    /**
     * Assigned in init, which has to happen before onResume calls getMainDatas.
     */
    private UserService newService;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_main;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mContext = this;
        newService = ServiceFactory.createOauthService(UserService.class);
        // Runtime permission requests only apply from API 23 (M); on older versions the call is
        // skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] mPermissionList = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE,
                    Manifest.permission.READ_LOGS, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.SET_DEBUG_APP,
                    Manifest.permission.SYSTEM_ALERT_WINDOW, Manifest.permission.GET_ACCOUNTS, Manifest.permission.WRITE_APN_SETTINGS, Manifest.permission.CAMERA};
            // 123 is the request code that identifies this request in any permission-result
            // callback.
            ActivityCompat.requestPermissions(this, mPermissionList, 123);
        }
        StatusBarUtil.MIUISetStatusBarLightMode(this,false);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initDatas() {
        // The right header button, which opens feedback, is made visible here.
        ib_right.setVisibility(View.VISIBLE);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Without a stored driverId no request is made, and the three text views keep whatever the
        // layout gives them.
        if (!RegexUtil.isEmpty(SharedPreferencesUtils.getString("driverId"))) {
            getMainDatas(SharedPreferencesUtils.getString("driverId"));
        }
    }

    @OnClick({R.id.ib_left, R.id.ib_right, R.id.ll_click_car})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_click_car:
                // A new dialog with the MyDialog style is built on every tap.
                OutCarDialog outCarDialog=new OutCarDialog(mContext,R.style.MyDialog);
                outCarDialog.show();
                break;
            case R.id.ib_left:
                startActivity(new Intent(mContext, PersonalCenterActivity.class));

                break;
            case R.id.ib_right:
                startActivity(new Intent(mContext, FeedBackActivity.class));
                break;

        }
    }

    private void getMainDatas(String driverId) {
        // Runs on Schedulers.io and delivers on the main thread, so the callbacks can set text
        // directly.
        newService.mainDatas(driverId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<MainBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.show(e.getMessage());
            }

            @Override
            public void onNext(MainBean bean) {
                if (bean.getStatus()) {
                    // Units are appended to the raw values. For example, 5 orders shows "5单" and
                    // earnings of 30 show "30元".
                    tv_orderNumber.setText(String.valueOf(bean.getResult().getAmountOfOrders()) + "单");
                    tv_money.setText(bean.getResult().getEarnings() + "元");
                    tv_scoring.setText(String.valueOf(bean.getResult().getAvgScore()) + "分");
                } else {
                    // On a false status the server's message is toasted and the figures are left
                    // unchanged.
                    ToastUtil.show(bean.getMsg());
                }
            }
        });
    }
}
