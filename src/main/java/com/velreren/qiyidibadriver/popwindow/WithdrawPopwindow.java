/*
 * A bottom-anchored popup that sends a withdrawal request for one bank card. The constructor
 * inflates the layout, wires the clicks and builds the amount hint from Amount. initDatas then
 * labels the card row with the bank name and the card's last four digits. The withdraw button
 * checks the card label and then the amount, converts the amount with AmountUtils.yuanToFee and
 * calls the withdraw service on an IO thread, with the result handled on the main thread.
 * setOnSelectedCompleteListener must be called before a request succeeds, because success calls
 * that listener without a null check.
 */
package com.velreren.qiyidibadriver.popwindow;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velreren.qiyidibadriver.R;
import com.velreren.qiyidibadriver.activity.BankCardActivity;
import com.velreren.qiyidibadriver.entity.BankCardBean;
import com.velreren.qiyidibadriver.entity.BaseHttpBean;
import com.velreren.qiyidibadriver.http.ServiceFactory;
import com.velreren.qiyidibadriver.http.UserService;
import com.velreren.qiyidibadriver.utils.AmountUtils;
import com.velreren.qiyidibadriver.utils.RegexUtil;
import com.velreren.qiyidibadriver.utils.ToastUtil;
import com.wx.android.common.util.SharedPreferencesUtils;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WithdrawPopwindow implements PopupWindow.OnDismissListener, View.OnClickListener {

    private final Activity context;
    private PopupWindow popupWindow;
    private LinearLayout ll_dismiss;
    private RelativeLayout select_bank_card;
    private TextView tv_bank_card, tv_all_money;
    private TextView tv_Withdraw;
    private UserService newService;
    private EditText et_money;
    /**
     * The balance used both for the input hint and for the "all money" fill; both pass it through
     * AmountUtils.feeToYuan, so they show the same string.
     */
    private Integer Amount;
    private OnSelectedCompleteLinstener onSelectedCompleteListener;
    /**
     * The card whose holder name, phone, number and bank name are sent; it is read again on each
     * withdraw click.
     */
    private BankCardBean.ResultBean resultBean;
    private String bankNumber;

    public WithdrawPopwindow(Activity context, BankCardBean.ResultBean resultBean,Integer Amount) {
        this.context = context;
        this.resultBean = resultBean;
        this.Amount=Amount;
        newService = ServiceFactory.createNewService(UserService.class);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_withdraw_layout, null);
        // Full screen width and content height, so the layout sits as a strip along the bottom
        // edge.
        popupWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        popupWindow.setAnimationStyle(R.style.MyDialog);
        // A background drawable is set so that outside touches can dismiss the popup; transparent
        // keeps the layout's own look.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOnDismissListener(this);
        popupWindow.setOutsideTouchable(true);

        ll_dismiss = (LinearLayout) view.findViewById(R.id.ll_dismiss);
        select_bank_card = (RelativeLayout) view.findViewById(R.id.select_bank_card);
        tv_bank_card = (TextView) view.findViewById(R.id.tv_bank_card);
        tv_Withdraw = (TextView) view.findViewById(R.id.tv_Withdraw);
        tv_all_money = (TextView) view.findViewById(R.id.tv_all_money);
        et_money = (EditText) view.findViewById(R.id.et_money);
        et_money.setHint("可转出到卡" + AmountUtils.feeToYuan(Amount) + "元");

        ll_dismiss.setOnClickListener(this);
        select_bank_card.setOnClickListener(this);
        //提现
        tv_Withdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The card check runs before the amount check. The label is filled only by
                // initDatas when resultBean is non-null.
                if (RegexUtil.isEmpty(tv_bank_card.getText().toString())) {
                    ToastUtil.show("请选择提现银行卡");
                } else {
                    if (RegexUtil.isEmpty(et_money.getText().toString())) {
                        ToastUtil.show("请输入提现金额");
                    } else {
                        // yuanToFee answers whole fen, rounded half up, so parseInt takes any
                        // amount up to an int's range.
                        Withdraw(SharedPreferencesUtils.getString("driverId"), Integer.parseInt(AmountUtils.yuanToFee(et_money.getText().toString())), resultBean.getCardholderName(),
                                resultBean.getCardholderPhone(), resultBean.getCardNum(), resultBean.getBankName());
                    }
                }
            }
        });

        tv_all_money.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Puts the whole Amount into the field as the same yuan string the hint shows.
                et_money.setText(AmountUtils.feeToYuan(Amount));
            }
        });

        // Runs last because it writes into tv_bank_card, which must already be found.
        initDatas();
    }

    private void initDatas() {
        if (resultBean != null) {
            bankNumber = String.valueOf(resultBean.getCardNum());
            // Shows only the last four digits; for example, a card number 6222020012345678 gives
            // "BankName(5678)".
            tv_bank_card.setText(resultBean.getBankName() + "(" + bankNumber.substring(bankNumber.length() - 4, bankNumber.length()) + ")");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_dismiss:
                dissmiss();
                break;
            case R.id.select_bank_card:
                // This is a plain startActivity, so no chosen card comes back to this popup; it
                // closes right after.
                Intent intent = new Intent(context, BankCardActivity.class);
                context.startActivity(intent);
                dissmiss();
                break;
        }
    }

    @Override
    public void onDismiss() {

    }

    public void setOnSelectedCompleteListener(OnSelectedCompleteLinstener selectedCompleteListener) {
        this.onSelectedCompleteListener = selectedCompleteListener;
    }

    /**
     * Shows the popup at the bottom of the parent's window. Focus is enabled after showing, and
     * update() applies it, so the EditText can take input.
     */
    public void showAtBottom(View parent) {
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0,0);
        // 使其聚集
        popupWindow.setFocusable(true);
        // 设置允许在外点击消失
        popupWindow.setOutsideTouchable(true);
        // 刷新状态
        popupWindow.update();
    }

    public void dissmiss() {
        // Because of the isShowing check, a second call, such as one after a success, does
        // nothing.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * 提现
     */
    private void Withdraw(String driverId, Integer money, String cardholderName, String cardholderPhone,
                          Long cardNum, String bankCardType) {
        // onError toasts the throwable's message and onCompleted does nothing, so network failures
        // only produce a toast.
        newService.withdraw(driverId, money, cardholderName, cardholderPhone, cardNum, bankCardType)
                .subscribeOn(Schedulers.io())//请求发生在IO线程
                .observeOn(AndroidSchedulers.mainThread())//由于处理结果会对界面进行修改,修改界面肯定是在主线程更新的，所以处理结果要回到主线程
                .subscribe(new Subscriber<BaseHttpBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.show(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseHttpBean bean) {
                        if (bean.getStatus()) {
                            ToastUtil.show("提现成功");
                            // The listener runs before the popup closes. A false status instead
                            // shows the server message and leaves the popup open for another try.
                            onSelectedCompleteListener.onComplete();
                            dissmiss();
                        } else {
                            ToastUtil.show(bean.getMsg());
                        }
                    }
                });
    }

    /**
     * Callback fired once per successful withdrawal response.
     */
    public interface OnSelectedCompleteLinstener {
        void onComplete();
    }

}
