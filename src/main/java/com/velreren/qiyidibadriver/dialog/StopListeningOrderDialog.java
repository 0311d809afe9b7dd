package com.velreren.qiyidibadriver.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.velreren.qiyidibadriver.Constants;
import com.velreren.qiyidibadriver.R;
import com.velreren.qiyidibadriver.entity.BaseHttpBean;
import com.velreren.qiyidibadriver.http.ServiceFactory;
import com.velreren.qiyidibadriver.http.UserService;
import com.velreren.qiyidibadriver.utils.ToastUtil;
import com.wx.android.common.util.SharedPreferencesUtils;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Full-screen confirm that asks the server to stop listening for orders.
 * sign tells who opened it: "1" ListenSingleActivity reached through ReadyGoDialog (the out-car
 * screen is below it), "2" ListenSingleActivity opened straight after login (nothing below it),
 * "3" a trip screen, which stays open and only marks its button as stopped.
 */
public class StopListeningOrderDialog extends Dialog {

    private UserService newService;
    private String sign;

    public StopListeningOrderDialog(Context context, int themeResId, String sign) {
        super(context, themeResId);
        this.sign = sign;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(getContext(), R.layout.dialog_stop_listening, null);
        setContentView(view);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        newService = ServiceFactory.createOauthService(UserService.class);

        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopListening(SharedPreferencesUtils.getString("licenseId"),
                        SharedPreferencesUtils.getString("vehicleNo"),
                        SharedPreferencesUtils.getString("carId"));
            }
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * 关闭听单. On success listenStatus becomes "2" and "停止" is posted (the trip screens mark
     * their button). From the listening screen ("1"/"2") "关闭听单" is posted as well, which closes
     * the listening screens (ListenSingle, ReadyGo, SelectRoute); nothing is opened in their place.
     */
    private void stopListening(String licenseId, String vehicleNo, String carId) {
        newService.stopListening(licenseId, vehicleNo, carId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseHttpBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.show(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseHttpBean baseHttpBean) {
                        if (baseHttpBean.getStatus()) {
                            // Dismissed first, as "关闭听单" finishes the activity it belongs to.
                            dismiss();
                            Constants.listenStatus = "2";
                            EventBus.getDefault().post("停止");
                            if ("1".equals(sign) || "2".equals(sign)) {
                                EventBus.getDefault().post("关闭听单");
                            }
                        } else {
                            ToastUtil.show(baseHttpBean.getMsg());
                        }
                    }
                });
    }
}
