/*
 * Shows the order count, earnings and score fetched from the server, with buttons that start order
 * listening, open personal info or feedback, and close the vehicle through a dialog. A location
 * client built in initView sends fixes every two seconds to mLocationListener. The listener keeps
 * the last coordinates in Constants and posts them to the server when they change. onResume starts
 * the client, onPause stops it and onDestroy releases it. The activity also listens on EventBus
 * for String events and finishes when the close-vehicle text arrives.
 */
package com.velreren.qiyidibadriver.activity.Redesign;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.velreren.qiyidibadriver.Constants;
import com.velreren.qiyidibadriver.R;
import com.velreren.qiyidibadriver.activity.BaseActivity;
import com.velreren.qiyidibadriver.activity.FeedBackActivity;
import com.velreren.qiyidibadriver.activity.PersonalCenterActivity;
import com.velreren.qiyidibadriver.activity.SelectRouteActivity;
import com.velreren.qiyidibadriver.dialog.CloseCarDialog;
import com.velreren.qiyidibadriver.entity.DockStationBean;
import com.velreren.qiyidibadriver.entity.MainBean;
import com.velreren.qiyidibadriver.http.ServiceFactory;
import com.velreren.qiyidibadriver.http.UserService;
import com.velreren.qiyidibadriver.utils.AppUtil;
import com.velreren.qiyidibadriver.utils.RegexUtil;
import com.velreren.qiyidibadriver.utils.ToastUtil;
import com.wx.android.common.util.SharedPreferencesUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BeganListenActivity extends BaseActivity {

    @Bind(R.id.ib_left)
    ImageButton ib_left;
    @Bind(R.id.ib_right)
    ImageButton ib_right;
    @Bind(R.id.tv_orderNumber)
    TextView tv_orderNumber;
    @Bind(R.id.tv_money)
    TextView tv_money;
    @Bind(R.id.tv_scoring)
    TextView tv_scoring;
    @Bind(R.id.recycle_view)
    RecyclerView recycle_view;
    @Bind(R.id.tv_start_listen)
    TextView tv_start_listen;
    @Bind(R.id.tv_colose_car)
    TextView tv_colose_car;
    @Bind(R.id.ll_list)
    LinearLayout ll_list;

    /**
     * Passed to CloseCarDialog; it stays null unless the launching intent carries a non-empty
     * signStr extra.
     */
    private String Sign;
    //声明AMapLocationClient类对象
    private AMapLocationClient mlocationClient = null;
    //声明AMapLocationClientOption对象
    private AMapLocationClientOption mLocationOption = null;
    private UserService newService;

    private Double firstLat;
    private Double firstLng;
    /**
     * Only a successful positionDriver reply that has a result replaces it; it starts as an empty
     * bean and is never set to null.
     */
    private DockStationBean.ResultBean dockStationBean = new DockStationBean.ResultBean();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_began_listen;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // location() and the click handlers build the client and the intents from mContext, so it
        // is assigned first.
        mContext = this;
        // Registered here and unregistered in onDestroy, so CloseCar can receive events for the
        // activity's whole life.
        EventBus.getDefault().register(this);
        newService = ServiceFactory.createNewService(UserService.class);
        AppUtil.OpenGPS(this);
    }

    @Override
    protected void initView() {
        location();
    }

    @Override
    protected void initDatas() {
        ib_right.setVisibility(View.VISIBLE);
        // An empty or missing extra leaves Sign as it was.
        if (!RegexUtil.isEmpty(getIntent().getStringExtra("signStr"))) {
            Sign = getIntent().getStringExtra("signStr");
        }
    }

    @OnClick({R.id.tv_start_listen, R.id.ib_left, R.id.ib_right, R.id.tv_colose_car})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.tv_start_listen://开始听单
                // Only listenStatus "2" opens route selection; with any other status this tap does
                // nothing.
                if ("2".equals(Constants.listenStatus)) {
                    startActivity(new Intent(mContext, SelectRouteActivity.class));
                }
                break;
            case R.id.ib_left://个人信息
                startActivity(new Intent(mContext, PersonalCenterActivity.class));
                break;
            case R.id.ib_right://意见反馈
                startActivity(new Intent(mContext, FeedBackActivity.class));
                break;
            case R.id.tv_colose_car://收车上报
                CloseCarDialog closeCarDialog =
                        new CloseCarDialog(mContext, R.style.MyDialog, Sign);
                closeCarDialog.show();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts the fixes stopped in onPause. location() must already have created
        // mlocationClient, or this throws a NullPointerException.
        mlocationClient.startLocation();
        // The figures are fetched again on every resume, and skipped when no driverId is stored.
        if (!RegexUtil.isEmpty(SharedPreferencesUtils.getString("driverId"))) {
            getMainDatas(SharedPreferencesUtils.getString("driverId"));
        }
        // The label follows the shared status: "1" shows the stop text, and any other value,
        // including null, shows the start text.
        if ("1".equals(Constants.listenStatus)) {
            tv_start_listen.setText("停止听单");
        } else {
            tv_start_listen.setText("开始听单");
        }
    }

    /**
     * Receives every String posted on the default EventBus; only the exact text 收车成功 closes the
     * screen, and all other strings are ignored.
     */
    @Subscribe
    public void CloseCar(String str) {
        //收车
        if ("收车成功".equals(str)) {
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The client is created only in initView. It is stopped here, started again in onResume
        // and destroyed in onDestroy.
        mlocationClient.stopLocation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mlocationClient.onDestroy();//销毁定位客户端。
        EventBus.getDefault().unregister(this);
    }

    private void getMainDatas(String driverId) {
        // The request runs on the io scheduler and its result comes back on the main thread,
        // because onNext writes to the TextViews.
        newService.mainDatas(driverId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MainBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.show(e.getMessage());
                    }

                    @Override
                    public void onNext(MainBean bean) {
                        if (bean.getStatus()) {
                            // Each value gets a unit suffix: for example 12 orders, 350 earnings
                            // and a 4.8 score show as 12单, 350元 and 4.8分.
                            tv_orderNumber.setText(bean.getResult().getAmountOfOrders() + "单");
                            tv_money.setText(bean.getResult().getEarnings() + "元");
                            tv_scoring.setText(bean.getResult().getAvgScore() + "分");
                        } else {
                            // A false status shows the server's message and leaves the three
                            // figures with their previous text.
                            ToastUtil.show(bean.getMsg());
                        }
                    }
                });
    }

    /** * 定位SDK监听函数 */
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            // A failed fix only logs its error code and info; Constants keep the last good
            // coordinates.
            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    amapLocation.getLocationType();
                    amapLocation.getLatitude();
                    amapLocation.getLongitude();
                    amapLocation.getAccuracy();
                    amapLocation.getDistrict();
                    amapLocation.getStreet();
                    amapLocation.getStreetNum();
                    amapLocation.getFloor();
                    amapLocation.getAdCode();
                    //获取定位时间
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date date = new Date(amapLocation.getTime());
                    df.format(date);
                    //坐标点变化时，调用定位接口
                    if (Constants.isFirst) {
                        Constants.firstLat = amapLocation.getLatitude();
                        Constants.firstLng = amapLocation.getLongitude();
                    } else {
                        if (Constants.firstLat != amapLocation.getLatitude() || Constants.firstLng != amapLocation.getLongitude()) {
                            Constants.firstLat = amapLocation.getLatitude();
                            Constants.firstLng = amapLocation.getLongitude();
                            //联网上报司机所在位置
                            if (!RegexUtil.isEmpty(SharedPreferencesUtils.getString("vehicleNo")) &&
                                    !RegexUtil.isEmpty(SharedPreferencesUtils.getString("licenseId"))) {
                                PositionDriver(amapLocation.getAdCode(), SharedPreferencesUtils.getString("licenseId"),
                                        SharedPreferencesUtils.getString("vehicleNo"), Constants.firstLat, Constants.firstLng);
                            }
                        }
                    }
                    //首次定位时调用定位接口
                    if (Constants.isFirst) {
                        Constants.isFirst = false;
                        if (!RegexUtil.isEmpty(SharedPreferencesUtils.getString("vehicleNo")) &&
                                !RegexUtil.isEmpty(SharedPreferencesUtils.getString("licenseId"))) {
                            PositionDriver(amapLocation.getAdCode(), SharedPreferencesUtils.getString("licenseId"),
                                    SharedPreferencesUtils.getString("vehicleNo"), Constants.firstLat, Constants.firstLng);
                        }
                    }
                } else {
                    //显示错误信息，ErrCode是错误码，errInfo是错误信息。
                    Log.e("AmapError", "location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());
                }
            }
        }
    };

    /**
     * 设置一些amapLocation的参数
     */
    public void location() {
        //初始化client
        mlocationClient = new AMapLocationClient(mContext);
        //设置定位监听
        mlocationClient.setLocationListener(mLocationListener);
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Device_Sensors，设备模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Device_Sensors);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(2000);
        //设置定位参数
        mLocationOption.setNeedAddress(false);//设置是否返回逆地理地址信息
        mLocationOption.setWifiScan(false); //设置是否开启wifi扫描
        mLocationOption.setHttpTimeOut(20000);//设置网络请求超时时间，单位毫秒
        mLocationOption.setLocationCacheEnable(false);
        // The settings are applied to the client here, after all of them are made and before
        // startLocation begins the fixes.
        mlocationClient.setLocationOption(mLocationOption);
        //启动定位
        mlocationClient.startLocation();
    }

    /**
     * 定位上报区域
     */
    private void PositionDriver(String driverRegionCode, String licenseId, String vehicleNo, Double latitude, Double longitude) {
        // Posts the region code, license id, vehicle number and coordinates. The reply is handled
        // on the main thread, where a result replaces dockStationBean and a false status is shown
        // as a toast.
        newService.positionDriver(driverRegionCode, licenseId, vehicleNo, latitude, longitude)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DockStationBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network error is shown as a toast and leaves dockStationBean
                        // unchanged; the next changed fix sends a new request.
                        ToastUtil.show(e.getMessage());
                    }

                    @Override
                    public void onNext(DockStationBean baseHttpBean) {
                        if (baseHttpBean.getStatus()) {
                            // A successful reply without a result keeps the previous bean.
                            if (baseHttpBean.getResult() != null) {
                                dockStationBean = baseHttpBean.getResult();
                            }
                        } else {
                            ToastUtil.show(baseHttpBean.getMsg());
                        }
                    }
                });
    }
}
