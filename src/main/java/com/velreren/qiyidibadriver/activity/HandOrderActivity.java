/*
 * Displays an order handed over by a push and lets the driver accept it. init parses the JSON
 * extra into pushBean once, and initDatas reads its order to fill the texts. The confirm tap sends
 * the order id with the vehicle number saved in SharedPreferences. The request runs on the io
 * scheduler and its result is handled on the main thread, where success posts the event and closes
 * the screen, and any failure leaves the screen open with a toast.
 */
package com.velreren.qiyidibadriver.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.velreren.qiyidibadriver.R;
import com.velreren.qiyidibadriver.entity.BaseHttpBean;
import com.velreren.qiyidibadriver.entity.PushBean;
import com.velreren.qiyidibadriver.http.ServiceFactory;
import com.velreren.qiyidibadriver.http.UserService;
import com.velreren.qiyidibadriver.utils.ToastUtil;
import com.wx.android.common.util.SharedPreferencesUtils;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 交班: shows a handleOrder push (extra "orderBean", the push JSON). Confirm takes the order for the
 * stored vehicle, then posts "完成" so ListenSingleActivity replays a push it held back while this
 * screen was on top.
 */
public class HandOrderActivity extends BaseActivity implements View.OnClickListener {

    private ImageButton ib_back;
    private TextView tv_title;
    private TextView tv_getOn_station;
    private TextView tv_getOff_station;
    private TextView tv_seat;
    private TextView tv_bagged;
    private TextView tv_confirm;
    private PushBean pushBean;
    private UserService newService;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_hand_order;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mContext = this;
        newService = ServiceFactory.createNewService(UserService.class);
        // pushBean is read by initDatas and onClick, so it must be parsed here before either runs,
        // and the push JSON must match PushBean's fields.
        pushBean = new Gson().fromJson(getIntent().getStringExtra("orderBean"), PushBean.class);
    }

    @Override
    protected void initView() {
        ib_back = (ImageButton) findViewById(R.id.ib_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_getOn_station = (TextView) findViewById(R.id.tv_getOn_station);
        tv_getOff_station = (TextView) findViewById(R.id.tv_getOff_station);
        tv_seat = (TextView) findViewById(R.id.tv_seat);
        tv_bagged = (TextView) findViewById(R.id.tv_bagged);
        tv_confirm = (TextView) findViewById(R.id.tv_confirm);
        ib_back.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
    }

    @Override
    protected void initDatas() {
        tv_title.setText("交班");
        // The push names stations by number only.
        tv_getOn_station.setText("上车站点：" + pushBean.getOrder().getOrigin() + "号站");
        tv_getOff_station.setText("下车站点：" + pushBean.getOrder().getTerminal() + "号站");
        tv_seat.setText("需要" + pushBean.getOrder().getSeats() + "个座位");
        // A baggage count of 0 gets its own wording; any other count is shown as a number, so 2
        // gives 携带2件行李.
        if (pushBean.getOrder().getBaggage() == 0) {
            tv_bagged.setText("未携带行李");
        } else {
            tv_bagged.setText("携带" + pushBean.getOrder().getBaggage() + "件行李");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.tv_confirm:
                // vehicleNo is read at tap time, so the request uses whatever vehicle is stored
                // when the driver confirms.
                HandleOrder(pushBean.getOrder().getOrderId(), SharedPreferencesUtils.getString("vehicleNo"));
                break;
        }
    }

    private void HandleOrder(String orderId, String vehicleNo) {
        newService.getHandleOrder(orderId, vehicleNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseHttpBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parsing errors only show their message; the screen stays, so
                        // the driver can confirm again.
                        ToastUtil.show(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseHttpBean baseHttpBean) {
                        // A false status keeps the screen open with the server's msg, and no event
                        // is posted for a rejected handover.
                        if (baseHttpBean.getStatus()) {
                            EventBus.getDefault().post("完成");
                            finish();
                        } else {
                            ToastUtil.show(baseHttpBean.getMsg());
                        }
                    }
                });
    }
}
