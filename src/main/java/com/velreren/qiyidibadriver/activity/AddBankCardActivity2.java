/*
 * Second step of adding a bank card. It takes the bank name, bank code, holder name and card
 * number from step 1 and shows the bank name. It checks the entered phone with RegexUtil.isMobile,
 * then asks the server for a verification code. On a success status it passes everything plus the
 * phone to AddBankCardActivity3 under the keys jc, name, bankNumber and phone. A static handle
 * lets step 3 close this screen.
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

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddBankCardActivity2 extends BaseActivity {
    /**
     * Static handle so AddBankCardActivity3 can close this step. It holds the most recent instance
     * until replaced or destroyed.
     */
    public static AddBankCardActivity2 activity2;

    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.ib_back)
    ImageButton ib_back;
    @Bind(R.id.tv_next)
    TextView tv_next;

    @Bind(R.id.tv_card_type)
    TextView tv_card_type;
    @Bind(R.id.et_phone_number)
    EditText et_phone_number;

    /**
     * Created in init from ServiceFactory and used for the getCode request.
     */
    private UserService newService;

    /**
     * Each field stays null when its extra is missing or empty and is forwarded to step 3 as it
     * is.
     */
    private String bankJC,name,bankNumber;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_add_bank_card2;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mContext = AddBankCardActivity2.this;
        activity2 = AddBankCardActivity2.this;
        newService = ServiceFactory.createNewService(UserService.class);
    }

    @Override
    protected void initView() {
        // Each extra is copied only when RegexUtil.isEmpty rejects it as empty, so an empty extra
        // leaves the default value in place.
        if (!RegexUtil.isEmpty(getIntent().getStringExtra("bankName"))) {
            tv_card_type.setText(getIntent().getStringExtra("bankName"));
        }
        if (!RegexUtil.isEmpty(getIntent().getStringExtra("jiancheng"))) {
            bankJC=getIntent().getStringExtra("jiancheng");
        }
        if (!RegexUtil.isEmpty(getIntent().getStringExtra("name"))) {
            name=getIntent().getStringExtra("name");
        }
        if (!RegexUtil.isEmpty(getIntent().getStringExtra("bankNumber"))) {
            bankNumber=getIntent().getStringExtra("bankNumber");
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
                // An invalid phone shows a toast and sends no request.
                if (!RegexUtil.isMobile(et_phone_number.getText().toString())) {
                    ToastUtil.show("请输入正确的手机号");
                    return;
                }
                GetCode(et_phone_number.getText().toString());
                break;
        }
    }

    /**
     * Invoked by AddBankCardActivity3 through activity2 to close this step.
     */
    public void setActivityFinsh() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The handle is cleared only if it still points at this instance, so a newer instance
        // keeps its reference.
        if (activity2 == this) {
            activity2 = null;
        }
    }

    /**
     * Requests a verification code for the phone. The request runs on the io scheduler and the
     * result is delivered on the main thread, so the toasts and startActivity run on the UI
     * thread. The next screen gets this checked phone, whatever the field holds by then.
     */
    private void GetCode(final String phone) {
        newService.getCode(phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseHttpBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport or parse failure shows the exception message, and no next
                        // screen opens.
                        ToastUtil.show(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseHttpBean bean) {
                        // A response with a false status shows the server's message and keeps the
                        // user on this screen to retry.
                        if (bean.getStatus()) {
                            startActivity(new Intent(mContext,AddBankCardActivity3.class)
                                    .putExtra("jc",bankJC)
                                    .putExtra("name",name)
                                    .putExtra("bankNumber",bankNumber)
                                    .putExtra("phone",phone));
                        } else {
                            ToastUtil.show(bean.getMsg());
                        }
                    }
                });
    }
}
