/*
 * Shows the invoice details layout with a back button that closes the screen. initView and
 * initDatas are empty, so no data is loaded and no title text is set here.
 */
package com.velreren.qiyidibadriver.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.velreren.qiyidibadriver.R;

public class InvoiceActivity extends BaseActivity {


    @Bind(R.id.ib_back)
    ImageButton ib_back;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_invoice_details;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mContext=this;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initDatas() {

    }

    /**
     * Only ib_back is handled; any other id falls through the switch with no effect.
     */
    @OnClick(R.id.ib_back)
    public void onClick(View v){
        switch (v.getId()){
            case R.id.ib_back:
                this.finish();
                break;
        }
    }
}
