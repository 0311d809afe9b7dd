/*
 * Shows the withdrawal-rules page. The layout supplies the content, initDatas sets the title text,
 * and the back button closes the page.
 */
package com.velreren.qiyidibadriver.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.velreren.qiyidibadriver.R;

/**
 * 提现规则页面
 */
public class WithdrawalRuleActivity extends BaseActivity {

	@Bind(R.id.ib_back)
	ImageButton ib_back;
	@Bind(R.id.tv_title)
	TextView tv_title;

	/**
	 * Only the back button is handled; finishing the page returns to the previous screen.
	 */
	@OnClick({R.id.ib_back})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.ib_back:
				finish();
				break;
		}
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_withdrawal_rules;
	}

	@Override
	protected void init(Bundle savedInstanceState) {

	}

	@Override
	protected void initView() {

	}

	@Override
	protected void initDatas() {
		tv_title.setText("提现规则");
	}
}
