/*
 * Shows the driver's trip on a map and keeps the next stop up to date. Once the map is set up,
 * continuous positioning runs every 2 s. Each fix moves the camera and, when a vehicle number and
 * licence id are stored, uploads the position. The reply supplies the nearest station name and
 * distance, and can trigger a one-off voice prompt. The route number comes from the launching
 * intent, and the route's stations are fetched into points. A "绘制站点" string is then posted on
 * EventBus so that MarkRoute draws them on the main thread. Every String subscriber receives every
 * posted string, so each handler filters by content.
 */
package com.velreren.qiyidibadriver.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.google.gson.Gson;
import com.velreren.qiyidibadriver.Constants;
import com.velreren.qiyidibadriver.R;
import com.velreren.qiyidibadriver.dialog.StopListeningOrderDialog;
import com.velreren.qiyidibadriver.entity.DockStationBean;
import com.velreren.qiyidibadriver.entity.ListenStationBean;
import com.velreren.qiyidibadriver.entity.PushBean;
import com.velreren.qiyidibadriver.http.ServiceFactory;
import com.velreren.qiyidibadriver.http.UserService;
import com.velreren.qiyidibadriver.subscribers.ProgressSubscriber;
import com.velreren.qiyidibadriver.subscribers.SubscriberOnNextListener;
import com.velreren.qiyidibadriver.transformer.DefaultTransformer;
import com.velreren.qiyidibadriver.utils.RegexUtil;
import com.velreren.qiyidibadriver.utils.StatusBarUtil;
import com.velreren.qiyidibadriver.utils.TTsUtil;
import com.velreren.qiyidibadriver.utils.ToastUtil;
import com.wx.android.common.util.SharedPreferencesUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TripActivity extends BaseActivity {


    private MapView mMapView;
    private AMap aMap;
    private MyLocationStyle myLocationStyle;
    private Marker marker2;

    @Bind(R.id.tv_arrived_station)
    TextView tv_arrived_station;

    @Bind(R.id.tv_stop_order)
    TextView tv_stop_order;

    @Bind(R.id.tv_station)
    TextView tv_station;

    @Bind(R.id.tv_time)
    TextView tv_time;

    private UiSettings mUiSettings;
    private Marker marker1;
    private Marker marker3;
    private MarkerOptions markerOptions;
    private MarkerOptions markerOptions2;
    private Polyline polyline;
    private UserService newService;
    private LatLng latLng;
    private LatLng latLng2;
    private Double lng;
    private Double lat;
    private Double lng1;
    private Double lat1;
    //    定位参数
    private AMapLocationClientOption mLocationOption = null;
    //    定位客户端
    private AMapLocationClient mlocationClient = null;
    //    获取手机站点信息
    private DockStationBean.ResultBean dockStationBean = new DockStationBean.ResultBean();
    /**
     * Replaced by the parsed push when the intent carries an "orderBean" extra.
     */
    private PushBean pushBean = new PushBean();

    private List<ListenStationBean.ResultBean> stationListBeen = new ArrayList<>();
    /**
     * Filled from stationListBeen in getStationList and read by MarkRoute to draw the route line
     * and one marker per station.
     */
    private List<LatLng> latLngs = new ArrayList<>();//路线点集合

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_trip;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // init must run before initView, because initView reads mMapView, which is set here.
        mContext = this;
        EventBus.getDefault().register(this);
        newService = ServiceFactory.createNewService(UserService.class);
        mMapView = (MapView) findViewById(R.id.map);
        mMapView.onCreate(savedInstanceState);
        StatusBarUtil.MIUISetStatusBarLightMode(this, false);
    }


    @Override
    protected void initView() {
        // Only the first call creates the map and starts positioning; later calls do nothing.
        if (aMap == null) {
            aMap = mMapView.getMap();
            mUiSettings = aMap.getUiSettings();
            mUiSettings.setZoomControlsEnabled(false);
            location();
        }
    }

    private Gson gson = new Gson();
    /**
     * Null until the intent supplies it; handed on to ArrivedDockActivity by the arrived-station
     * tap.
     */
    private Integer routeNumber;

    @Override
    protected void initDatas() {
        //订单弹窗
        if (!RegexUtil.isEmpty(getIntent().getStringExtra("orderBean"))) {
            // The order's route number is then read from the parsed push and used to fetch that
            // route's stations.
            pushBean = gson.fromJson(getIntent().getStringExtra("orderBean"), PushBean.class);
            this.routeNumber = pushBean.getOrder().getRoute();
            //请求站点
            getStationList(routeNumber);
        }
//        取货到站
        if ("arrived".equals(getIntent().getStringExtra("sign"))) {
            // getInt yields 0 when the extra is missing, so routeNumber can be 0 here.
            if(!RegexUtil.isEmpty(String.valueOf(getIntent().getExtras().getInt("routeNumber")))){
                this.routeNumber = getIntent().getExtras().getInt("routeNumber");
                //请求站点
                getStationList(routeNumber);
            }
        }
    }

    @OnClick({R.id.tv_stop_order, R.id.tv_arrived_station})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_stop_order:
                // The dialog is only shown here; its "3" argument is passed on unchanged.
                StopListeningOrderDialog stopListeningOrderDialog = new StopListeningOrderDialog(mContext, R.style.MyDialog, "3");
                stopListeningOrderDialog.show();
                break;
            case R.id.tv_arrived_station:

                // Passes the last station reported by the position upload and the current route
                // on, then closes this page. Until an upload has returned a station, stationNum is 0
                // and the tap does nothing.
                if (dockStationBean.getStationNum() != 0) {
                    startActivity(new Intent(mContext, ArrivedDockActivity.class)
                            .putExtra("stationNum", dockStationBean.getStationNum())
                            .putExtra("stationName", dockStationBean.getStationName())
                            .putExtra("routeNumber", routeNumber));
                    finish();
                }

                break;
        }
    }

    @Subscribe
    public void GetStauts(String bean) {

        // Reacts only to the "停止" event. A listenStatus of "2" disables the button; any other
        // value restores the stop text and enables it again.
        if ("停止".equals(bean)) {
            if ("2".equals(Constants.listenStatus)) {
                tv_stop_order.setText("已停单");
                tv_stop_order.setBackgroundResource(R.drawable.cancel_bg1);
                tv_stop_order.setEnabled(false);
            } else {
                tv_stop_order.setText("停止听单");
                tv_stop_order.setBackgroundResource(R.drawable.stop_listener_bg);
                tv_stop_order.setEnabled(true);
            }

        }
    }

    //绘制站点
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MarkRoute(String event) {
        if ("绘制站点".equals(event)) {
            // The line joins the stations in the order the server returned them.
            polyline = aMap.addPolyline(new PolylineOptions().
                    addAll(latLngs).width(10).color(Color.parseColor("#94E7CF")));
            markerOptions = new MarkerOptions();
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.station)));
            markerOptions.setFlat(true);//设置marker平贴地图效果
            // One MarkerOptions is reused and only its position changes, so each addMarker call
            // places a separate marker. After the loop, marker2 holds the last station's marker.
            for (int pos = 0; pos < latLngs.size(); pos++) {

                markerOptions.position(latLngs.get(pos));//必须
                marker2 = aMap.addMarker(markerOptions);
            }



        }
    }

    @Subscribe
    public void ListenSngleTask(String bean) {
        // Closes this page when the listening page reports it is listening again.
        if ("听单中".equals(bean)) {
            finish();

        }
    }

    //关闭听单页面
    @Subscribe
    public void CloseActivity(String message) {
        // Also closes on "关闭听单"; the "绘制站点" string posted by this page reaches this handler too
        // and is ignored.
        if ("关闭听单".equals(message)) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
        // mlocationClient is created only in location(), which initView calls on first setup.
        mlocationClient.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();

        // Here any status other than "1" disables the button, while GetStauts disables it only for
        // "2".
        if ("1".equals(Constants.listenStatus)) {
            tv_stop_order.setText("停止听单");
            tv_stop_order.setBackgroundResource(R.drawable.stop_listener_bg);
            tv_stop_order.setEnabled(true);
        } else {
            tv_stop_order.setText("已停单");
            tv_stop_order.setBackgroundResource(R.drawable.cancel_bg1);
            tv_stop_order.setEnabled(false);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView. onPause ()
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行mMapView. onSaveInstanceState (outState)，保存地图当前的状态
        mMapView.onSaveInstanceState(outState);
    }

    public void location() {
        // The listener is attached before startLocation, so no fix is missed.
        mlocationClient = new AMapLocationClient(mContext);
//        设置定位监听
        mlocationClient.setLocationListener(mLocationListener);
//        初始化AMapLocationClientOption 对象
        mLocationOption = new AMapLocationClientOption();
//设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

//设置定位间隔
        mLocationOption.setInterval(2000);

//设置是否返回地址信息（默认返回地址信息）
        mLocationOption.setNeedAddress(true);

//设置是否强制刷新WIFI，默认为true，强制刷新
        mLocationOption.setWifiScan(false);

//设置网络请求超时时间
        mLocationOption.setHttpTimeOut(20000);

//设置是否开启定位缓存机制
        mLocationOption.setLocationCacheEnable(false);

//给定位客户端对象设置定位参数
        mlocationClient.setLocationOption(mLocationOption);

//启动定位
        mlocationClient.startLocation();
        // Apart from the client's fixes, the map's own location layer draws the car icon at the
        // device position. It updates every 2000 ms, with the accuracy circle drawn in the colours
        // set below.
        myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
        myLocationStyle.interval(2000); //设置连续定位模式下的定位间隔，只在连续定位模式下生效，单次定位模式下不会生效。单位为毫秒。
        myLocationStyle.strokeColor(Color.parseColor("#00000000"));//设置定位蓝点精度圆圈的边框颜色的方法。
        myLocationStyle.radiusFillColor(Color.parseColor("#00000000"));//设置定位蓝点精度圆圆的填充颜色的方法。
        myLocationStyle.myLocationType(4);//设置定位蓝点的展现模式
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.car_onmap));
        myLocationStyle.myLocationIcon(bitmap);//设置小蓝点的图标
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);
    }

    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            // Fixes with an error code are only logged; the camera and the upload are left
            // unchanged.
            if (aMapLocation != null) {
                if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    //可在其中解析amapLocation获取相应内容。
                    aMapLocation.getLocationType();//获取定位类型，可用于展示地图上的定位点的依据，进行特殊处理。
                    aMapLocation.getLatitude();//获取纬度
                    aMapLocation.getLongitude();//获取经度
                    aMapLocation.getAccuracy();//获取精度信息
                    aMapLocation.getDistrict();//城区信息
                    aMapLocation.getStreet();//街道信息
                    aMapLocation.getStreetNum();//街道门牌号信息
                    aMapLocation.getFloor();

                    aMapLocation.getAdCode();//地区编码

                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//定位时间
                    Date date = new Date(aMapLocation.getTime());
                    df.format(date);
                    // Each successful fix centres the map on the driver and sets zoom level 14.
                    latLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                    aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
                    aMap.moveCamera(CameraUpdateFactory.zoomTo(14));

                    //定位上传司机余位
                    if (!RegexUtil.isEmpty(SharedPreferencesUtils.getString("vehicleNo")) && !RegexUtil.isEmpty(SharedPreferencesUtils.getString("licenseId")))
                        PositionDriver(aMapLocation.getAdCode(), SharedPreferencesUtils.getString("licenseId"), SharedPreferencesUtils.getString("vehicleNo"), aMapLocation.getLatitude(), aMapLocation.getLongitude());
                } else {
                    //定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息，详见错误码表。
                    Log.e("AmapError", "location Error, ErrCode:"
                            + aMapLocation.getErrorCode() + ", errInfo:"
                            + aMapLocation.getErrorInfo());
                }
            }
        }
    };

    /**
     *上传司机余位
     */
    private void PositionDriver(String driverRegionCode, String licenseId,
                                String vehicleNo, Double latitude, Double longitude) {
        // The request runs on an io thread, and the result is handled on the main thread, where
        // the text views can be updated.
        newService.positionDriver(driverRegionCode, licenseId,
                vehicleNo, latitude, longitude)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DockStationBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.show(e.getMessage());
                    }

                    @Override
                    public void onNext(DockStationBean baseHttpBean) {
                        // A false status shows the server's message. A true status with a null
                        // result shows "暂无" in both fields.
                        if (baseHttpBean.getStatus()) {
                            if (null != baseHttpBean.getResult()) {
                                // Stored so that the arrived-station tap can pass this station's
                                // number and name on.
                                dockStationBean = baseHttpBean.getResult();
                                tv_station.setText(dockStationBean.getStationName());
                                tv_time.setText(dockStationBean.getNextDistance() + "米");
                                //语音播报剩余
                                if (dockStationBean.getNextDistance() <= 100) {
                                    Constants.distance = dockStationBean.getNextDistance();
                                    if (Constants.distance1 == 0) {
                                        Constants.distance1 = Constants.distance;
                                        new TTsUtil(mContext, "前方" + dockStationBean.getStationName() + "站即将到达，请注意停靠");
                                    }
                                }

                            } else {
                                tv_station.setText("暂无");
                                tv_time.setText("暂无");
                            }
                        } else {
                            ToastUtil.show(baseHttpBean.getMsg());
                        }
                    }
                });
    }




    /**
     * 获取站点列表
     */
    private void getStationList(Integer routeNum) {
        newService.getStation(routeNum)
                .compose(new DefaultTransformer<>(mContext))
                .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<List<ListenStationBean.ResultBean>>() {
                    @Override
                    public void onNext(List<ListenStationBean.ResultBean> resultListBean) {
                        // The new stations are appended to the lists without clearing them. The
                        // loop then walks the whole of stationListBeen, not only the new batch,
                        // and appends each station's point to latLngs.
                        stationListBeen.addAll(resultListBean);
                        for (int i = 0; i < stationListBeen.size(); i++) {
                            latLngs.add(new LatLng(stationListBeen.get(i).getLatitude(), stationListBeen.get(i).getLongitude()));
                        }
                        //绘制站点展示到地图
                        EventBus.getDefault().post("绘制站点");
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.show(e.getMessage());
                    }
                }, mContext));
    }
}
