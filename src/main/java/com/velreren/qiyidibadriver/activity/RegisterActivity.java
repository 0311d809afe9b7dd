/*
 * Opening step of registration: it sets the title, starts RegisterActivity2 when next is tapped,
 * and closes when back is tapped.
 */
package com.velreren.qiyidibadriver.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.velreren.qiyidibadriver.R;

/*
 * 注册
 */
public class RegisterActivity extends BaseActivity {

    @Bind(R.id.ib_back)
    ImageButton ib_back;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_next)
    TextView tv_next;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_register;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // mContext is needed for the Intent built in onClick; nothing else is set up here.
        mContext = this;


    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initDatas() {

        tv_title.setText("注册");
    }

    @OnClick({R.id.tv_next, R.id.ib_back})
    public void onClick(View v) {
        // Dispatches on view id; the next button starts RegisterActivity2 without calling finish,
        // so this screen stays on the back stack.
        switch (v.getId()) {
            case R.id.tv_next:
                startActivity(new Intent(mContext,RegisterActivity2.class));
                break;
            case R.id.ib_back:
                finish();
                break;
        }
    }
}
