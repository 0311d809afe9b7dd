/*
 * Feedback screen (意见反馈) whose content is all in its layout. The views are found in initView,
 * which BaseActivity runs before initDatas sets the title.
 */
package com.velreren.qiyidibadriver.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.velreren.qiyidibadriver.R;

/**
 * Static screen: only the title text and the back button are wired up here.
 */
public class FeedBackActivity extends BaseActivity {
    private TextView tv_title;
    private ImageButton ib_back;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_feed_back;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // mContext is the field shared through BaseActivity; nothing else in this class reads it.
        mContext = FeedBackActivity.this;
    }

    @Override
    protected void initView() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        ib_back = (ImageButton) findViewById(R.id.ib_back);
        ib_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initDatas() {
        tv_title.setText("意见反馈");
    }

}
