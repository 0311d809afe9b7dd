/*
 * Presents a pushed order for the driver to accept within 15 seconds, as a full-screen dialog that
 * a touch outside cannot close. The six-argument constructor supplies the PushBean, the station
 * names and the order string. onCreate finds the views, fills them in initDatas and starts
 * MyCountDownTimer, which relabels the accept button each second and dismisses the dialog when
 * time runs out. Accepting sends getHandleOrder with the order id and the stored vehicleNo; on
 * success it opens TripActivity with the order string, cancels the timer and dismisses. The timer
 * field mc is shared by the accept, close and finish paths, and each of them cancels it before
 * closing.
 */
package com.velreren.qiyidibadriver.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.velreren.qiyidibadriver.R;
import com.velreren.qiyidibadriver.activity.TripActivity;
import com.velreren.qiyidibadriver.entity.BaseHttpBean;
import com.velreren.qiyidibadriver.entity.PushBean;
import com.velreren.qiyidibadriver.http.ServiceFactory;
import com.velreren.qiyidibadriver.http.UserService;
import com.velreren.qiyidibadriver.utils.ToastUtil;
import com.wx.android.common.util.SharedPreferencesUtils;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ReceivedOrderDialog extends Dialog {

    private TextView tv_received_order;
    private TextView tv_order_title;
    private TextView tv_getOn_station;
    private TextView tv_getOff_station;
    private TextView tv_seat;
    private TextView tv_bagged;
    private UserService userService;
    /**
     * Defaults to a new PushBean, and only the six-argument constructor replaces it. A null passed
     * there makes initDatas skip every view update and leave orderId null.
     */
    private PushBean bean = new PushBean();
    /**
     * Set only by initDatas from the bean's order, and sent with the accept request.
     */
    private String orderId;
    /**
     * Passed through untouched to TripActivity as the orderBean extra.
     */
    private String orderStr;
    public Context context;

    private String onStation;
    private String offStation;


    public ReceivedOrderDialog(Context context) {
        super(context);
        this.context = context;
    }

    public ReceivedOrderDialog(Context context, int themeResId, PushBean bean, String onStation, String offStation, String orderStr) {
        super(context, themeResId);
        this.context = context;
        this.bean = bean;
        this.onStation = onStation;
        this.offStation = offStation;
        this.orderStr = orderStr;

    }

    protected ReceivedOrderDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(getContext(), R.layout.dialog_received_order, null);
        setContentView(view);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        // Built in onCreate before any button can be tapped, so the accept handler finds it set.
        userService = ServiceFactory.createNewService(UserService.class);

        tv_received_order = (TextView) view.findViewById(R.id.tv_received_order);
        tv_order_title = (TextView) view.findViewById(R.id.tv_order_title);
        tv_getOn_station = (TextView) view.findViewById(R.id.tv_getOn_station);
        tv_getOff_station = (TextView) view.findViewById(R.id.tv_getOff_station);
        tv_seat = (TextView) view.findViewById(R.id.tv_seat);
        tv_bagged = (TextView) view.findViewById(R.id.tv_bagged);


        view.findViewById(R.id.tv_received_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // orderId comes from initDatas, which runs later in onCreate but before any tap
                // can happen.
                userService.getHandleOrder(orderId, SharedPreferencesUtils.getString("vehicleNo"))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<BaseHttpBean>() {
                            @Override
                            public void onCompleted() {

                            }

                            // The error is shown, and the dialog and countdown keep running.
                            @Override
                            public void onError(Throwable e) {
                                ToastUtil.show(e.getMessage());
                            }

                            @Override
                            public void onNext(BaseHttpBean baseHttpBean) {

                                // On success the timer is cancelled before dismiss, so no later
                                // tick writes to the closed dialog's button or calls dismiss
                                // again.
                                if (baseHttpBean.getStatus()) {
                                    Intent intent = new Intent(context, TripActivity.class);
                                    intent.putExtra("orderBean", orderStr);
                                    context.startActivity(intent);
                                    mc.cancel();
                                    dismiss();
                                } else {
                                    // A refusal shows the server message, while the countdown
                                    // keeps running and the button stays usable.
                                    ToastUtil.show(baseHttpBean.getMsg());
                                }

                            }
                        });
            }
        });
        // Closing cancels mc, so no later tick or onFinish touches the closed dialog.
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mc.cancel();
                dismiss();
            }
        });
        // initDatas must follow the findViewById calls above because it writes to those views.
        initDatas();
        // 15000 ms in total with a 1000 ms interval gives about one label update per second. The
        // listeners refer to mc before this line, which works because they run only on later taps.
        mc = new MyCountDownTimer(15000, 1000);
        mc.start();
    }

    private void initDatas() {
        if (bean != null) {
            tv_getOn_station.setText(onStation);
            tv_getOff_station.setText(offStation);
            // Seats and baggage are read from bean.getOrder(). A baggage count of 0 picks the
            // no-baggage text; any other count, for example 2, is placed into the label as a
            // number.
            tv_seat.setText("需要" + String.valueOf(bean.getOrder().getSeats()) + "个座位");

            if (bean.getOrder().getBaggage() == 0) {
                tv_bagged.setText("未携带行李");
            } else {
                tv_bagged.setText("携带" + String.valueOf(bean.getOrder().getBaggage()) + "件行李");
            }
            orderId = bean.getOrder().getOrderId();
        }
    }

    /**
     * Shared by the accept, close and finish paths, and null until onCreate creates it.
     */
    private MyCountDownTimer mc;

    /**
     * An inner class, so its callbacks can reach the dialog's accept button and dismiss.
     */
    class MyCountDownTimer extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval between {@link #onTick(long)} callbacks.
         */
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates the time left, so 14600 ms shows as 14s.
            tv_received_order.setText("接单 (" + millisUntilFinished / 1000 + "s)");
        }

        @Override
        public void onFinish() {
            // Timing out closes the dialog without sending any request, so the order is not
            // accepted from here.
            mc.cancel();
            dismiss();
        }
    }
}
