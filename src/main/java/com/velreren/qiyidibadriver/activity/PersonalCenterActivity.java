/*
 * Shows the driver's personal-centre menu. initView puts the saved driver name into tv_name,
 * initDatas sets the title, and onClick opens the screen for the tapped row or closes this one on
 * back.
 */
package com.velreren.qiyidibadriver.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.velreren.qiyidibadriver.R;
import com.velreren.qiyidibadriver.utils.RegexUtil;
import com.wx.android.common.util.SharedPreferencesUtils;

/**
 * 个人中心
 */

public class PersonalCenterActivity extends BaseActivity {

    @Bind(R.id.ib_back)
    ImageButton ib_back;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.iv_head)
    ImageView iv_head;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_status)
    TextView tv_status;
    @Bind(R.id.rl_order)
    RelativeLayout rl_order;
    @Bind(R.id.rl_wallet)
    RelativeLayout rl_wallet;
    @Bind(R.id.rl_vehicle)
    RelativeLayout rl_vehicle;
    @Bind(R.id.rl_news_list)
    RelativeLayout rl_news_list;
    @Bind(R.id.rl_Illegal)
    RelativeLayout rl_Illegal;
    @Bind(R.id.rl_customer_center)
    RelativeLayout rl_customer_center;
    @Bind(R.id.rl_setting)
    RelativeLayout rl_setting;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_personal_center;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // mContext is the context that every Intent in onClick is built from.
        mContext=this;
    }

    @Override
    protected void initView() {
        // The name is read from shared preferences twice, once to test and once to show it. When
        // it is absent or empty, tv_name keeps the layout's text.
        if(!RegexUtil.isEmpty(SharedPreferencesUtils.getString("driverName"))){
            tv_name.setText(SharedPreferencesUtils.getString("driverName"));
        }

    }

    @Override
    protected void initDatas() {
        tv_title.setText("个人中心");
    }

    /**
     * The ten ids listed here are the same ten that the binder attaches a listener to.
     */
    @OnClick({R.id.tv_status,R.id.rl_order,R.id.rl_wallet,R.id.rl_vehicle,R.id.rl_news_list,R.id.rl_Illegal,R.id.rl_customer_center,R.id.rl_setting,R.id.ib_back,R.id.iv_head})
    public void onClick(View view){
        // Each row case starts its activity without finishing this one, so this screen stays on
        // the back stack. Only ib_back finishes it.
        switch (view.getId()){
            case R.id.tv_status:
                startActivity(new Intent(mContext, DriverCertificationActivity.class));
                break;
            case R.id.rl_order:
                startActivity(new Intent(mContext,MyOrderActivity.class));
                break;
            case R.id.rl_wallet:
                startActivity(new Intent(mContext,MyWalletActivity.class));
                break;
            case R.id.rl_vehicle:
                startActivity(new Intent(mContext,MyCarActivity.class));
                break;
            case R.id.rl_news_list:
                startActivity(new Intent(mContext,MessageListActivity.class));
                break;
            case R.id.rl_Illegal:
                startActivity(new Intent(mContext,IllegalInformationActivity.class));
                break;
            case R.id.rl_customer_center:
                startActivity(new Intent(mContext,CustomerActivity.class));
                break;
            case R.id.rl_setting:
                startActivity(new Intent(mContext,SettingActivity.class));
                break;
            // The switch has no default, so an id without a case does nothing.
            case R.id.ib_back:
                finish();
                break;
        }

    }
}
