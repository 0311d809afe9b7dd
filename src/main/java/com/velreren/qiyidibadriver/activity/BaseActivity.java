package com.velreren.qiyidibadriver.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

/**
 * Every screen: sets its layout, binds its views, then runs init, initView and initDatas in that
 * order. EventBus is not registered here; screens with @Subscribe methods register themselves.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        ButterKnife.bind(this);
        init(savedInstanceState);
        initView();
        initDatas();
    }

    protected abstract int getLayoutResId();

    protected abstract void init(Bundle savedInstanceState);

    protected abstract void initView();

    protected abstract void initDatas();
}
