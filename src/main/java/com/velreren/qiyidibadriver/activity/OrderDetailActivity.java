/*
 * Shows a single order to the driver. init creates the HTTP service, initView takes orderId from
 * the launch intent and requests the order when it is non-empty, and initDatas sets the screen
 * title. The response fills the order fields and picks one of three status looks (unpaid, received
 * or closed) from the order state and pay time, showing the income row only for received. onClick
 * closes the screen or opens a customer-service dialog that can place a phone call. initView
 * depends on newService, so init must have run first.
 */
package com.velreren.qiyidibadriver.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.velreren.qiyidibadriver.R;
import com.velreren.qiyidibadriver.entity.OrderDetailBean;
import com.velreren.qiyidibadriver.http.ServiceFactory;
import com.velreren.qiyidibadriver.http.UserService;
import com.velreren.qiyidibadriver.utils.AmountUtils;
import com.velreren.qiyidibadriver.utils.RegexUtil;
import com.velreren.qiyidibadriver.utils.ToastUtil;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 订单详情
 */

public class OrderDetailActivity extends BaseActivity {


    @Bind(R.id.ib_back)
    ImageButton ib_back;
    @Bind(R.id.tv_title)
    TextView tv_title;    //标题
    @Bind(R.id.tv_order_number)
    TextView tv_order_number;//订单编号
    @Bind(R.id.tv_createTime)
    TextView tv_createTime;//行车时间
    @Bind(R.id.tv_start_station)
    TextView tv_start_station;//起点站
    @Bind(R.id.tv_end_station)
    TextView tv_end_station;//终点站
    @Bind(R.id.tv_seat)
    TextView tv_seat;//座位数
    @Bind(R.id.tv_bagged)
    TextView tv_bagged;//行李数
    @Bind(R.id.iv_detail)
    ImageView iv_detail;//订单状态图标
    @Bind(R.id.order_status)
    TextView order_status;//订单状态
    @Bind(R.id.ll_money)
    LinearLayout ll_money;//收益容器
    @Bind(R.id.tv_money)
    TextView tv_money;//收益
    @Bind(R.id.tv_kefu)
    TextView tv_kefu;//客服电话

    /**
     * Created once in init and used for the detail request from this screen.
     */
    private UserService newService;

    /**
     * Copied from the intent extra; the request itself reads the extra again rather than using
     * this field.
     */
    private String orderId;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mContext = this;

        newService = ServiceFactory.createNewService(UserService.class);
    }

    @Override
    protected void initView() {
        // With no extra or an empty one, no request is made, so every view keeps what the layout
        // defines.
        if (!RegexUtil.isEmpty(getIntent().getStringExtra("orderId"))) {
            orderId = getIntent().getStringExtra("orderId");
            //订单详情接口
            OrderDetailTask(getIntent().getStringExtra("orderId"));
        }
    }

    @Override
    protected void initDatas() {
        tv_title.setText("订单详情");
    }

    /**
     * Both ids are bound to this method, so the switch on view id decides the action.
     */
    @OnClick({R.id.tv_kefu,R.id.ib_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.tv_kefu://客服
                // Cancel only dismisses the dialog; the positive button builds a direct call
                // intent for the same number shown as the message.
                new AlertDialog.Builder(mContext, -1)
                        .setTitle("客服电话")
                        .setMessage("400-0000-0000")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setPositiveButton("拨打", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(Intent.ACTION_CALL);
                                Uri data = Uri.parse("tel:" + "400-0000-0000");
                                intent.setData(data);
                                // ACTION_CALL needs CALL_PHONE. If that permission is not already
                                // granted, tapping the button does nothing, and no permission is
                                // requested here.
                                if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                                    startActivity(intent);
                                }
                            }
                        }).create().show();
                break;
        }

    }

    /**
     * Loads the order on an IO thread and delivers the result on the main thread, because onNext
     * writes straight into views. If the request fails its message is shown; if status is false,
     * nothing is filled in and the layout defaults stay on screen.
     */
    private void OrderDetailTask(String orderId) {
        newService.getOrderDetail(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<OrderDetailBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The exception's message is shown as is, and the screen keeps its layout
                        // values.
                        ToastUtil.show(e.getMessage());
                    }

                    @Override
                    public void onNext(OrderDetailBean orderDetailBean) {
                        if (orderDetailBean.getStatus()) {
                            // Example: an orderId of 1024 is shown as NO.1024.
                            tv_order_number.setText("NO." + orderDetailBean.getResult().getOrderId());
                            tv_createTime.setText(orderDetailBean.getResult().getCreateTime());
                            tv_start_station.setText(orderDetailBean.getResult().getOriginName());
                            tv_end_station.setText(orderDetailBean.getResult().getTerminalName());
                            // Example: seats of 2 gives 需要2个座位.
                            tv_seat.setText("需要" + String.valueOf(orderDetailBean.getResult().getSeats()) + "个座位");
                            // A baggage count of 0 picks 未携带行李, while 3 gives 携带3件行李.
                            if (orderDetailBean.getResult().getBaggage() != 0) {
                                tv_bagged.setText("携带" + String.valueOf(orderDetailBean.getResult().getBaggage()) + "件行李");
                            } else {
                                tv_bagged.setText("未携带行李");
                            }

                            // Comparing the string form with "4" works whether getOrderState
                            // returns a number or text. State 4 is split further by pay time, and
                            // every other state falls to the closed look.
                            if ("4".equals(String.valueOf(orderDetailBean.getResult().getOrderState()))) {
                                // State 4 with an empty pay time gives the unpaid look and hides
                                // the income row.
                                if (RegexUtil.isEmpty(orderDetailBean.getResult().getPayTime())) {
                                    iv_detail.setImageResource(R.drawable.order_detail_notice);
                                    order_status.setText("未支付");
                                    order_status.setTextColor(Color.parseColor("#FF9F00"));
                                    ll_money.setVisibility(View.GONE);
                                } else {
                                    iv_detail.setImageResource(R.drawable.order_detail_finish);
                                    order_status.setText("已收到");
                                    order_status.setTextColor(Color.parseColor("#00c78e"));
                                    ll_money.setVisibility(View.VISIBLE);
                                    // Only this branch shows the income row, filled with
                                    // actualPayment passed through AmountUtils.feeToYuan.
                                    tv_money.setText(AmountUtils.feeToYuan(orderDetailBean.getResult().getActualPayment()));
                                }
                            } else {
                                // Each branch sets the ll_money visibility explicitly, so after a
                                // status-true response the row never keeps its layout value.
                                iv_detail.setImageResource(R.drawable.order_detail_close);
                                order_status.setText("已关闭");
                                order_status.setTextColor(Color.parseColor("#999999"));
                                ll_money.setVisibility(View.GONE);
                            }
                        }
                    }
                });
    }
}
