/*
 * Simple About screen whose title is set to "关于" and whose back button closes it. BaseActivity
 * hooks supply the layout and set mContext.
 */
package com.velreren.qiyidibadriver.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.velreren.qiyidibadriver.R;

public class AboutActivity extends BaseActivity{
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.ib_back)
    ImageButton ib_back;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_about;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // mContext is the shared context field from BaseActivity that the other hooks and helpers
        // use.
        mContext = AboutActivity.this;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initDatas() {
        tv_title.setText("关于");
    }

    /**
     * The only id routed here is ib_back, so every click that reaches this method finishes the
     * screen.
     */
    @OnClick({R.id.ib_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                finish();
                break;
        }
    }

}
