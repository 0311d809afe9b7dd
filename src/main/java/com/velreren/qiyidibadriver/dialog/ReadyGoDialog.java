/*
 * Asks the driver to confirm starting to take orders on a chosen route and station, shown as a
 * full-screen dialog that a touch outside cannot close. The eight-argument constructor supplies
 * the names, numbers and coordinates that onCreate displays and that the confirm button sends.
 * Confirm reads licenseId, vehicleNo and carId from SharedPreferencesUtils and calls
 * startListening, which runs the UserService request on an io thread and handles the reply on the
 * main thread. A successful reply sets Constants.listenStatus, opens ListenSingleActivity and
 * closes the dialog; a failure only shows a toast and leaves the dialog open.
 */
package com.velreren.qiyidibadriver.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.velreren.qiyidibadriver.Constants;
import com.velreren.qiyidibadriver.R;
import com.velreren.qiyidibadriver.activity.Redesign.ListenSingleActivity;
import com.velreren.qiyidibadriver.entity.BaseHttpBean;
import com.velreren.qiyidibadriver.http.ServiceFactory;
import com.velreren.qiyidibadriver.http.UserService;
import com.velreren.qiyidibadriver.utils.RegexUtil;
import com.velreren.qiyidibadriver.utils.TTsUtil;
import com.velreren.qiyidibadriver.utils.ToastUtil;
import com.wx.android.common.util.SharedPreferencesUtils;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ReadyGoDialog extends Dialog {


    /**
     * The route and station numbers are sent with the request and passed on to
     * ListenSingleActivity. The other constructors leave routeNumber at 0 and stationNumber null.
     */
    private int routeNumber;
    private  Integer stationNumber;
    private TextView tv_route_name;
    private TextView tv_station_name;
    private UserService newService;
    private String routeName = "";
    /**
     * The coordinates are forwarded unchanged to startListening; they stay null unless the
     * eight-argument constructor sets them.
     */
    private Double latitude;
    private Double lngitude;

    /**
     * Used to start the next activity and by the speech helper once the request succeeds.
     */
    public Context context;

    private String stationName = "";

    public ReadyGoDialog(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * This is the only constructor that fills the route, station and coordinate fields; the int
     * stationNumber is boxed into the Integer field.
     */
    public ReadyGoDialog(Context context, int themeResId, String routeName, String station, int routeNum, int stationNumber,Double latitude,Double lngitude) {
        super(context, themeResId);
        this.context = context;
        this.routeName = routeName;
        this.stationName = station;
        this.routeNumber = routeNum;
        this.stationNumber = stationNumber;
        this.latitude = latitude;
        this.lngitude = lngitude;
    }

    protected ReadyGoDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(getContext(), R.layout.dialog_ready_layout, null);
        setContentView(view);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        // Both dimensions are set to MATCH_PARENT after setContentView, so the dialog window fills
        // the screen.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        // Created in onCreate, and used only by startListening, which is reached only from the
        // confirm listener set up below.
        newService = ServiceFactory.createOauthService(UserService.class);


        tv_route_name = (TextView) view.findViewById(R.id.tv_route_name);
        tv_station_name = (TextView) view.findViewById(R.id.tv_station_name);
        // A name is written only when RegexUtil.isEmpty reports it as not empty; otherwise the
        // text view keeps the layout's own text.
        if (!RegexUtil.isEmpty(routeName)) {
            tv_route_name.setText(routeName);
        }
        if (!RegexUtil.isEmpty(stationName)) {
            tv_station_name.setText(stationName);
        }

        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //开始听单
                if (!RegexUtil.isEmpty(SharedPreferencesUtils.getString("licenseId")) &&
                        !RegexUtil.isEmpty(SharedPreferencesUtils.getString("vehicleNo")) &&
                        !RegexUtil.isEmpty(SharedPreferencesUtils.getString("carId")) &&
                        !RegexUtil.isEmpty(String.valueOf(stationNumber))
                ) {
                    // The request is sent only when all three stored identifiers and the station
                    // number's text pass RegexUtil.isEmpty; otherwise the tap does nothing and
                    // shows no message. routeNumber is boxed to Integer for the call.
                    startListening(
                          SharedPreferencesUtils.getString("licenseId"),
                           SharedPreferencesUtils.getString("vehicleNo"),
                            latitude, lngitude,
                            SharedPreferencesUtils.getString("carId"),
                            routeNumber, stationNumber);
                }
            }
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the dialog without sending any request.
                dismiss();
            }
        });


    }

    /**
     * 开启听单
     */
    private void startListening(String licenseId, String vehicleNo, Double latitude
            , Double longitude, String carId
            , Integer busRouteNumber, Integer busStationNumber) {

        // The network call runs on Schedulers.io and the callbacks run on the Android main thread,
        // so the toast, speech and activity start below happen on the UI thread.
        newService.startListening(licenseId, vehicleNo, latitude, longitude, carId, busRouteNumber, busStationNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseHttpBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error from the call shows its message and leaves the dialog open for
                        // another try.
                        ToastUtil.show(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseHttpBean baseHttpBean) {
                        // getStatus decides success; when it is false, the server's message is
                        // shown and nothing else changes.
                        if (baseHttpBean.getStatus()) {
                            new TTsUtil(context, "开始听单");
                            // The global Constants.listenStatus is set to "1" only on this success
                            // path.
                            Constants.listenStatus = "1";
                            // The activity receives the route number, station name, station number
                            // and a sign extra of "1"; these keys must match what
                            // ListenSingleActivity reads.
                            Intent intent = new Intent(getContext(), ListenSingleActivity.class);
                            intent.putExtra("routeNumber", routeNumber);
                            intent.putExtra("station", stationName);
                            intent.putExtra("stationNumber", stationNumber);
                            intent.putExtra("sign", "1");
                            context.startActivity(intent);
                            // Dismissed after startActivity, so the dialog closes only once
                            // navigation has started.
                            dismiss();
                        } else {
                            ToastUtil.show(baseHttpBean.getMsg());
                        }
                    }
                });

    }
}
