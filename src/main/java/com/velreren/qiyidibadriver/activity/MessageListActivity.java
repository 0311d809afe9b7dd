/*
 * Shows a screen titled as a message list with a back button that closes it; the list and no-data
 * views are bound but not filled here.
 */
package com.velreren.qiyidibadriver.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.velreren.qiyidibadriver.R;

public class MessageListActivity extends BaseActivity {
    @Bind(R.id.ib_back)
    ImageButton ib_back;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.recycle_view)
    RecyclerView recycle_view;
    @Bind(R.id.ll_nodata)
    LinearLayout ll_nodata;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_message_list;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mContext = this;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initDatas() {
        // The title is set in code, so the shared layout's title view can serve other screens.
        tv_title.setText("消息列表");
    }

    @OnClick({R.id.ib_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                // finish returns to whichever activity started this one.
                finish();
                break;
        }
    }
}
