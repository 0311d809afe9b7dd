/*
 * First step of adding a bank card. Next checks that a name was entered and that the card number
 * passes RegexUtil.isBankCard. A background thread then looks up the card through
 * UrlUtil.getCardDetail and parses the JSON into a BankBean. It matches the returned bank code
 * against a hard-coded table and opens AddBankCardActivity2 with the bank name, code, holder name
 * and card number. A static handle lets the last step close this screen, and onDestroy clears that
 * handle.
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

import com.google.gson.Gson;
import com.velreren.qiyidibadriver.R;
import com.velreren.qiyidibadriver.entity.AllBankBean;
import com.velreren.qiyidibadriver.entity.BankBean;
import com.velreren.qiyidibadriver.utils.RegexUtil;
import com.velreren.qiyidibadriver.utils.ToastUtil;
import com.velreren.qiyidibadriver.utils.UrlUtil;

import java.util.ArrayList;
import java.util.List;

public class AddBankCardActivity extends BaseActivity {
    /**
     * Static handle so AddBankCardActivity3 can finish this step once the card is submitted. It
     * keeps the last created instance until another replaces it or it is destroyed.
     */
    public static AddBankCardActivity activity;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.ib_back)
    ImageButton ib_back;
    @Bind(R.id.et_true_name)
    EditText et_true_name;
    @Bind(R.id.et_bank_number)
    EditText et_bank_number;
    @Bind(R.id.tv_next)
    TextView tv_next;
    /**
     * Replaced by the parsed lookup result each time next is pressed.
     */
    private BankBean bankBean = new BankBean();
    private AllBankBean allBankBean;
    private Gson gson = new Gson();
    /**
     * Lookup table from bank abbreviation to display name, filled in initView; only cards whose
     * code appears here continue to step 2.
     */
    private List<AllBankBean> allBankBeens = new ArrayList<AllBankBean>();
    private String bankStr;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_add_bank_card;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mContext = AddBankCardActivity.this;
        activity =AddBankCardActivity.this;
    }

    @Override
    protected void initView() {
        // The match is an exact, case-sensitive equals on the abbreviation, so "CMB" from the
        // lookup selects 招商银行 while "cmb" matches nothing.
        allBankBeens.add(new AllBankBean(1,"中国工商银行","ICBC"));
        allBankBeens.add(new AllBankBean(2,"中国农业银行","ABC"));
        allBankBeens.add(new AllBankBean(3,"中国银行","BOC"));
        allBankBeens.add(new AllBankBean(4,"中国建设银行","CCB"));
        allBankBeens.add(new AllBankBean(5,"交通银行","BCM"));
        allBankBeens.add(new AllBankBean(6,"中信银行","CITIC"));
        allBankBeens.add(new AllBankBean(7,"华夏银行","HXB"));
        allBankBeens.add(new AllBankBean(8,"中国民生银行","CMBC"));
        allBankBeens.add(new AllBankBean(9,"广发银行","CGB"));
        allBankBeens.add(new AllBankBean(10,"平安银行","PAB"));
        allBankBeens.add(new AllBankBean(11,"招商银行","CMB"));
        allBankBeens.add(new AllBankBean(12,"兴业银行","CIB"));
        allBankBeens.add(new AllBankBean(13,"上海浦东发展银行","SPDB"));
        allBankBeens.add(new AllBankBean(14,"杭州银行","HCCB"));
        allBankBeens.add(new AllBankBean(15,"杭州联合银行","URCB"));
        allBankBeens.add(new AllBankBean(16,"浙江民泰商业银行","MTBANK"));
        allBankBeens.add(new AllBankBean(17,"中国邮政储蓄银行","PSBC"));
        allBankBeens.add(new AllBankBean(18,"浙江省农村信用社","ZJNX"));
    }

    @Override
    protected void initDatas() {
        tv_title.setText("新增银行卡");
    }

    @OnClick({R.id.ib_back,R.id.tv_next})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.tv_next:
                // Validation happens on the UI thread before any network call, and each failed
                // check shows a toast and stops.
                if (RegexUtil.isEmpty(et_true_name.getText().toString())) {
                    ToastUtil.show("请输入真实姓名");
                    return;
                }
                if (!RegexUtil.isBankCard(et_bank_number.getText().toString())) {
                    ToastUtil.show("请输入正确的银行卡号");
                    return;
                }
                // The card lookup is a blocking network call, so it runs on a new thread rather
                // than the UI thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The card number is read from the field again here, so the request
                            // uses whatever the field holds when the thread runs.
                            bankStr= UrlUtil.getCardDetail(et_bank_number.getText().toString());
                            bankBean=gson.fromJson(bankStr,BankBean.class);
                            for (int i = 0; i < allBankBeens.size(); i++) {
                                // Every entry is checked, and because the abbreviations are
                                // distinct at most one startActivity happens. If the parsed bean
                                // or its bank value is null, the NullPointerException is caught
                                // below.
                                if (bankBean.getBank().equals(allBankBeens.get(i).getBankAbbreviation())){
                                    startActivity(new Intent(mContext, AddBankCardActivity2.class)
                                            .putExtra("bankName",allBankBeens.get(i).getBankName())
                                            .putExtra("jiancheng",allBankBeens.get(i).getBankAbbreviation())
                                            .putExtra("name",et_true_name.getText().toString())
                                            .putExtra("bankNumber",et_bank_number.getText().toString()));
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
                break;
        }
    }

    /**
     * Called by AddBankCardActivity3 through the static handle to close this step.
     */
    public void setActivityFinsh()
    {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the instance that owns the handle clears it, so destroying an older copy leaves a
        // newer one reachable.
        if (activity == this) {
            activity = null;
        }
    }

}
