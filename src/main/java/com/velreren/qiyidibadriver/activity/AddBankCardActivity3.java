/*
 * Last step of adding a bank card. It reads the holder name, phone, card number and bank code from
 * step 2 and shows the phone masked. On next it closes the earlier card screens through their
 * static handles. It then sends the card and the entered code to UserService.saveBankCard with the
 * driverId stored in SharedPreferences. On a success status it opens a new BankCardActivity and
 * finishes itself; otherwise it shows the server's message.
 */
package com.velreren.qiyidibadriver.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.velreren.qiyidibadriver.R;
import com.velreren.qiyidibadriver.entity.BaseHttpBean;
import com.velreren.qiyidibadriver.http.ServiceFactory;
import com.velreren.qiyidibadriver.http.UserService;
import com.velreren.qiyidibadriver.utils.RegexUtil;
import com.velreren.qiyidibadriver.utils.ToastUtil;
import com.wx.android.common.util.SharedPreferencesUtils;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddBankCardActivity3 extends BaseActivity {
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.ib_back)
    ImageButton ib_back;
    @Bind(R.id.tv_next)
    TextView tv_next;

    @Bind(R.id.tv_card_type)
    TextView tv_card_type;
    @Bind(R.id.et_code)
    EditText et_code;

    /**
     * Filled from intent extras in initView; any that were missing stay null and are sent to
     * saveBankCard as they are.
     */
    private String bankAbb,cardholderName,cardholderPhone,cardNum;

    private UserService newService;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_add_bank_card3;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mContext = AddBankCardActivity3.this;
        // Builds the service used by SaveBankCard; init has to run before any click reaches
        // SaveBankCard.
        newService = ServiceFactory.createNewService(UserService.class);
    }

    @Override
    protected void initView() {
        if (!RegexUtil.isEmpty(getIntent().getStringExtra("name"))) {
            cardholderName=getIntent().getStringExtra("name");
        }
        if (!RegexUtil.isEmpty(getIntent().getStringExtra("phone"))) {
            cardholderPhone=getIntent().getStringExtra("phone");
            // The mask keeps the first three and last four characters, so "13812345678" shows as
            // "138****5678". substring(7,11) needs at least 11 characters.
            tv_card_type.setText(cardholderPhone.substring(0,3)+"****"+cardholderPhone.substring(7,11));
        }
        if (!RegexUtil.isEmpty(getIntent().getStringExtra("bankNumber"))) {
            cardNum=getIntent().getStringExtra("bankNumber");
        }
        if (!RegexUtil.isEmpty(getIntent().getStringExtra("jc"))) {
            bankAbb=getIntent().getStringExtra("jc");
        }
    }

    @Override
    protected void initDatas() {
        tv_title.setText("新增银行卡");
    }

    @OnClick({R.id.ib_back, R.id.tv_next})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.tv_next:
                // The earlier screens are closed before the request is sent, so they are gone
                // whatever the server answers.
                if (BankCardActivity.activity != null) {
                    BankCardActivity.activity.setFinsh();
                }
                if (AddBankCardActivity.activity != null) {
                    AddBankCardActivity.activity.setActivityFinsh();
                }
                if (AddBankCardActivity2.activity2 != null) {
                    AddBankCardActivity2.activity2.setActivityFinsh();
                }
                // driverId comes from the SharedPreferences key "driverId", and the code field is
                // sent exactly as typed.
                SaveBankCard(SharedPreferencesUtils.getString("driverId"),cardholderName,cardholderPhone,cardNum,bankAbb,et_code.getText().toString());
                break;
        }
    }

    private void SaveBankCard(String driverId, String cardName, String driverPhone, String cardNumber, String shortName, String verifiCode) {
        newService.saveBankCard(driverId, cardName, driverPhone, cardNumber, shortName, verifiCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseHttpBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure shows the exception message, and this screen stays open.
                        ToastUtil.show(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseHttpBean bean) {
                        // On success a new BankCardActivity is opened and this screen finishes.
                        if (bean.getStatus()) {
                            startActivity(new Intent(mContext, BankCardActivity.class));
                            finish();
                        } else {
                            // A false status shows the server's message and leaves the user here
                            // to correct the code.
                            ToastUtil.show(bean.getMsg());
                        }
                    }
                });
    }
}
