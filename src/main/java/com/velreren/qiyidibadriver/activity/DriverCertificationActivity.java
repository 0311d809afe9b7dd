/*
 * A simple screen that gives BaseActivity its layout, sets the title in initDatas and closes
 * itself when the back button is pressed.
 */
package com.velreren.qiyidibadriver.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.velreren.qiyidibadriver.R;

public class DriverCertificationActivity extends BaseActivity {


    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.ib_back)
    ImageButton ib_back;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_driver_certification;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initDatas() {
        tv_title.setText("司机认证");
    }

    /**
     * The back button is the only id handled. Other ids pass through with no effect.
     */
    @OnClick({R.id.ib_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
        }
    }
}
