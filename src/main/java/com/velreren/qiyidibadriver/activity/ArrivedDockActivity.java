/*
 * A driver screen for a dock station the vehicle has reached. It fetches that station's passenger
 * orders and lists them, with board and no-show buttons for each order. It also runs a 10-second
 * stop countdown, draws the route's stations on a map, and reports the driver's position on every
 * location fix. init reads stationNum and routeNumber from the intent and starts the order and
 * station requests. initView sets up the map and location client, and initDatas starts the timer
 * and builds the list adapter. The timer, the order responses and the list rows all share the
 * string flags click and countdownStatus plus the counter amount. Route drawing and several
 * outside signals arrive as String events through EventBus.
 */
package com.velreren.qiyidibadriver.activity;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.velreren.qiyidibadriver.Constants;
import com.velreren.qiyidibadriver.R;
import com.velreren.qiyidibadriver.adapter.ViewHolder;
import com.velreren.qiyidibadriver.adapter.recyclerview.CommonAdapter;
import com.velreren.qiyidibadriver.dialog.StopListeningOrderDialog;
import com.velreren.qiyidibadriver.entity.BaseHttpBean;
import com.velreren.qiyidibadriver.entity.DockStationBean;
import com.velreren.qiyidibadriver.entity.ListenStationBean;
import com.velreren.qiyidibadriver.entity.OrderBean;
import com.velreren.qiyidibadriver.entity.PassengerBean;
import com.velreren.qiyidibadriver.http.ServiceFactory;
import com.velreren.qiyidibadriver.http.UserService;
import com.velreren.qiyidibadriver.subscribers.ProgressSubscriber;
import com.velreren.qiyidibadriver.subscribers.SubscriberOnNextListener;
import com.velreren.qiyidibadriver.transformer.DefaultTransformer;
import com.velreren.qiyidibadriver.utils.RegexUtil;
import com.velreren.qiyidibadriver.utils.StatusBarUtil;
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

public class ArrivedDockActivity extends BaseActivity {
    @Bind(R.id.tv_countdown)
    TextView tv_countdown;
    @Bind(R.id.tv_stop_order)
    TextView tv_stop_order;
    @Bind(R.id.recycle_view)
    RecyclerView recycle_view;
    @Bind(R.id.tv_dock_station)
    TextView tv_dock_station;
    @Bind(R.id.tv_shang_car)
    TextView tv_shang_car;
    @Bind(R.id.tv_xia_car)
    TextView tv_xia_car;
    /**
     * "1" while the stop countdown is running and "2" once it has finished or been ended early by
     * an order response. onTick updates the label only while this is "1", and initDatas starts the
     * timer only when it is "1".
     */
    private String countdownStatus = "1";
    /**
     * The countdown timer. The order responses, onFinish and onDestroy all cancel it, so it must
     * exist before any of those run.
     */
    private MyCountDownTimer mc;
    /**
     * The station the driver has stopped at. It is compared as text against each order's origin
     * and terminal to count the people boarding and leaving here.
     */
    private Integer stationNum;
    private MapView mMapView;
    private AMap aMap;

    private List<PassengerBean> passengerBeens = new ArrayList<>();
    private UiSettings mUiSettings;//定义一个UiSettings对象
    //声明AMapLocationClientOption对象
    private AMapLocationClientOption mLocationOption = null;
    private MyLocationStyle myLocationStyle;
    private AMapLocationClient mlocationClient = null;
    private CommonAdapter<OrderBean.ResultBean> commonAdapter;
    private List<OrderBean.ResultBean> orderBeans = new ArrayList<>();
    private LatLng latLng;
    private Integer routeNumber;
    /**
     * Replaced by the result of each successful position report.
     */
    private DockStationBean.ResultBean dockStationBean = new DockStationBean.ResultBean();
    /**
     * Read at row-bind time. "1" keeps the no-show button of every state-2 row disabled and
     * greyed. "2" enables it and attaches the NotInCar handler the next time the rows are rebound.
     */
    private String click = "1";
    private Polyline polyline;
    private MarkerOptions markerOptions;
    private Marker marker;
    private Marker marker2;
    private String clickCar = "1";
    private List<ListenStationBean.ResultBean> stationListBeen = new ArrayList<>();
    /**
     * Station coordinates in the order getStationList received them. They are used both as the
     * polyline's points and as the marker positions.
     */
    private List<LatLng> latLngs = new ArrayList<>();
    /**
     * The number of orders from the first successful fetch, minus one for each successful board or
     * no-show call. For example, 3 orders fetched gives 3, and after two boardings it is 1. When a
     * later non-empty fetch finds it at 0, the countdown ends early.
     */
    private int amount = 0;
    /**
     * The cancel-order event sets this back to "1", so the refetch that follows recaptures amount
     * from the new list size.
     */
    private String firstGetNum="1";//1表示第一次获取，2表示之后的获取
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_arrived_dock;
    }
      private UserService newService;
    @Override
    protected void init(Bundle savedInstanceState) {
        mContext = this;
        // This service instance serves every request made by this screen.
        newService = ServiceFactory.createNewService(UserService.class);
        mMapView = (MapView) findViewById(R.id.map);
        // This activity receives every String posted on the default bus until onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);
        //在activity执行onCreate时执行mMapView.onCreate(savedInstanceState)，实现地图生命周期管理
        mMapView.onCreate(savedInstanceState);
        StatusBarUtil.MIUISetStatusBarLightMode(this, false);
        // Reads the station number and name from the extras. It then fetches this station's
        // orders, using the vehicle number kept in shared preferences.
        if (!RegexUtil.isEmpty(String.valueOf(this.getIntent().getExtras().getInt("stationNum")))) {
            stationNum = this.getIntent().getExtras().getInt("stationNum");
            tv_dock_station.setText(getIntent().getStringExtra("stationName"));
            GetOrderInformation(SharedPreferencesUtils.getString("vehicleNo"), stationNum); //刚开始接送乘客
        }
        // The route number drives the station list fetch, which finally leads to MarkRoute drawing
        // the route.
        if (!RegexUtil.isEmpty(String.valueOf(this.getIntent().getExtras().getInt("routeNumber")))) {
            routeNumber = this.getIntent().getExtras().getInt("routeNumber");
            getStationList(routeNumber);
        }

    }

    @Override
    protected void initView() {
        // The null check makes the map, UI settings and location client get set up only once per
        // activity instance, even if initView runs again.
        if (aMap == null) {

            aMap = mMapView.getMap();
            //获取UiSettings对象
            mUiSettings = aMap.getUiSettings();
            //隐藏缩放按钮
            mUiSettings.setZoomControlsEnabled(false);
            //初始化定位
            location();
        }
    }

    @Override
    protected void initDatas() {
        // 10,000 ms total with a tick every 1,000 ms. Labels are updated only through onTick and
        // onFinish.
        if ("1".equals(countdownStatus)) {
            mc = new MyCountDownTimer(10000, 1000);
            mc.start();
        }
        recycle_view.setLayoutManager(new LinearLayoutManager(mContext));
        // Adds a 12 px gap above every row except the first.
        recycle_view.addItemDecoration(new SpaceItemDecoration(12));

        commonAdapter = new CommonAdapter<OrderBean.ResultBean>(mContext, R.layout.item_passengers_layout, orderBeans) {
            @Override
            public void convert(ViewHolder holder, final OrderBean.ResultBean orderBean) {
                // Shows characters 7 to 10 of the passenger phone, which are the last four digits
                // of an 11-digit number.
                holder.setText(R.id.tv_phone_number, orderBean.getPassengerPhone().substring(7, 11));
                // The order state is compared as text. State 2 rows show the board and no-show
                // actions. States 3 and 4 hide them and show seats, baggage and a status label:
                // "已上车" (boarded) or "本站下车" (getting off here).
                if ("2".equals(String.valueOf(orderBean.getOrderState()))) {
                    holder.setVisible(R.id.ll_shang_car, true);
                    holder.setVisible(R.id.ll_xia_car, true);
                    holder.setVisible(R.id.view1, false);
                    holder.setVisible(R.id.ll_people_baggage, false);
                    holder.setVisible(R.id.view2, false);
                    holder.setVisible(R.id.ll_car_status, false);
                    // Tapping board calls GetInCar with this row's order id. On success the list
                    // is reloaded, which rebinds every row.
                    holder.setOnClickListener(R.id.ll_shang_car, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            GetInCar(orderBean.getOrderId());
                        }
                    });
                    // Because click is read here at bind time, changing it has no effect until
                    // notifyDataSetChanged runs. That is why every place that sets click to "2"
                    // also rebinds the list.
                    if ("1".equals(click)) {
                        holder.setEnabled(R.id.ll_xia_car, false);
                        holder.setBackgroundRes(R.id.tv_notCar, R.drawable.cancel_bg1);
                    } else {
                        holder.setEnabled(R.id.ll_xia_car, true);
                        holder.setBackgroundRes(R.id.tv_notCar, R.drawable.notcar_bg);
                        holder.setOnClickListener(R.id.ll_xia_car, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                NotInCar(orderBean.getOrderId());
                            }
                        });
                    }
                } else if ("3".equals(String.valueOf(orderBean.getOrderState()))) {
                    holder.setVisible(R.id.ll_shang_car, false);
                    holder.setVisible(R.id.ll_xia_car, false);
                    holder.setVisible(R.id.view1, true);
                    holder.setVisible(R.id.ll_people_baggage, true);
                    holder.setVisible(R.id.view2, true);
                    holder.setVisible(R.id.ll_car_status, true);
                    // The suffixes are the units: 座 for seats and 件 for pieces of baggage.
                    holder.setText(R.id.tv_seat, String.valueOf(orderBean.getSeats()) + "座");
                    holder.setText(R.id.tv_bagged, String.valueOf(orderBean.getBaggage()) + "件");
                    holder.setText(R.id.order_status, "已上车");
                } else if ("4".equals(String.valueOf(orderBean.getOrderState()))) {
                    holder.setVisible(R.id.ll_shang_car, false);
                    holder.setVisible(R.id.ll_xia_car, false);
                    holder.setVisible(R.id.view1, true);
                    holder.setVisible(R.id.ll_people_baggage, true);
                    holder.setVisible(R.id.view2, true);
                    holder.setVisible(R.id.ll_car_status, true);
                    holder.setText(R.id.tv_seat, String.valueOf(orderBean.getSeats()) + "座");
                    holder.setText(R.id.tv_bagged, String.valueOf(orderBean.getBaggage()) + "件");
                    holder.setText(R.id.order_status, "本站下车");
                }


            }
        };
        recycle_view.setAdapter(commonAdapter);
    }

    /**
     * An inner timer class, so its callbacks work directly on the activity's views and flags.
     */
    class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // millisUntilFinished / 1000 is integer division, so 9,400 ms left shows as "9s". The
            // button stays disabled throughout the count.
            if ("1".equals(countdownStatus)) {
                tv_countdown.setEnabled(false);
                tv_countdown.setText("停靠倒计时   " + millisUntilFinished / 1000 + "s");
            }
        }

        @Override
        public void onFinish() {
            // Ending the countdown sets click and countdownStatus to "2" and rebinds the rows so
            // no-show buttons become active. It then enables the countdown button, relabels it
            // "可以出发了" (ready to leave) and resets Constants.distance1 to 0. The order responses
            // repeat these same steps when they end the countdown early.
            mc.cancel();
            click = "2";
            countdownStatus = "2";
            commonAdapter.notifyDataSetChanged();
            tv_countdown.setEnabled(true);
            tv_countdown.setText("可以出发了");
            tv_countdown.setBackgroundResource(R.drawable.public_bg);
            Constants.distance1 = 0;
        }
    }

    /**
     * tv_countdown can only be tapped after the countdown has ended.
     */
    @OnClick({R.id.tv_countdown, R.id.tv_stop_order})
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.tv_countdown:
                // Warns once if any order is still in state 2, since the break stops at the first
                // match. No other action is taken on this tap in the shown code.
                for (int i = 0; i < orderBeans.size(); i++) {
                    if ("2".equals(String.valueOf(orderBeans.get(i).getOrderState()))) {
                        ToastUtil.show("请确认乘客是否已上车");
                        break;
                    }
                }
                break;
            case R.id.tv_stop_order:
                // Opens the stop-listening dialog, passing the mode string "3".
                final StopListeningOrderDialog stopListeningOrderDialog = new StopListeningOrderDialog(mContext, R.style.MyDialog, "3");
                stopListeningOrderDialog.show();
                break;
        }
    }

    /**
     * Runs on the main thread because it adds map overlays. getStationList posts this event once
     * it has filled latLngs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MarkRoute(String event) {
        if ("绘制所有站点".equals(event)) {
            // One polyline, 10 px wide, joins the stations in list order.
            polyline = aMap.addPolyline(new PolylineOptions().addAll(latLngs)
                    .width(10).color(Color.parseColor("#94E7CF")));

            //自定义站点
            markerOptions = new MarkerOptions();
            // A single MarkerOptions object is reused. Each addMarker call makes a separate marker
            // at the position currently set, and the marker field keeps only the last one.
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.station)));
            markerOptions.setFlat(true);
            for (int i = 0; i < latLngs.size(); i++) {
                markerOptions.position(latLngs.get(i));
                marker = aMap.addMarker(markerOptions);
            }
        }
    }

    /**
     * EventBus dispatches by parameter type, so every String post reaches all five String handlers
     * here. Each handler reacts only to its own exact text. Handlers with no thread mode run on
     * the thread that posted.
     */
    @Subscribe
    public void ListenSngleTask(String bean) {
        // Finishing on "听单中" (listening) or "关闭听单" (close listening) returns the driver to the
        // previous screen.
        if ("听单中".equals(bean)) {
            finish();
        }
    }

    @Subscribe
    public void CloseActivity(String message) {
        if ("关闭听单".equals(message)) {
            finish();
        }
    }

    @Subscribe
    public void GetStauts(String bean) {
        if ("停止".equals(bean)) {
            // listenStatus "2" means stopped: the button shows "已停单" and is disabled. Any other
            // value restores the "停止听单" label and enables the button again.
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

    @Subscribe
    public void CancleOrder(String bean) {
        // Refetches the station's orders after a cancellation, so the list, counts and possible
        // early departure are worked out again.
        if ("取消订单".equals(bean)) {
            firstGetNum="1";
            GetOrderInformation(SharedPreferencesUtils.getString("vehicleNo"), stationNum); //刚开始接送乘客
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
        mMapView.onDestroy();
        // Releases the bus registration, location client and timer. mlocationClient is created in
        // location() and mc in initDatas, so both must have run.
        EventBus.getDefault().unregister(this);
        mlocationClient.onDestroy();
        mc.cancel();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView.onResume ()，实现地图生命周期管理
        mMapView.onResume();
        // Only listenStatus "1" leaves the stop button active. Any other value shows "已停单"
        // (stopped) and disables it.
        if ("1".equals(Constants.listenStatus)) {
            tv_stop_order.setText("停止听单");
            tv_stop_order.setEnabled(true);
            tv_stop_order.setBackgroundResource(R.drawable.stop_listener_bg);
        } else {
            tv_stop_order.setText("已停单");
            tv_stop_order.setEnabled(false);
            tv_stop_order.setBackgroundResource(R.drawable.cancel_bg1);
        }
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView.onPause ()，实现地图生命周期管理
        mMapView.onPause();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行mMapView.onSaveInstanceState (outState)，实现地图生命周期管理
        mMapView.onSaveInstanceState(outState);
    }

    //声明定位回调监听器
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            // A null fix or a non-success error code skips recentring and reporting; errors are
            // only logged.
            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    amapLocation.getLocationType();//可在其中解析amapLocation获取相应内容。
                    amapLocation.getLatitude();//获取纬度
                    amapLocation.getLongitude();//获取经度
                    amapLocation.getAccuracy();//获取精度信息
                    amapLocation.getDistrict();// 地区
                    amapLocation.getStreet();//街道信息
                    amapLocation.getStreetNum();//门牌号
                    amapLocation.getFloor();
                    amapLocation.getAdCode();
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//定位时间
                    Date date = new Date(amapLocation.getTime());
                    df.format(date);
                    // Each successful fix, about every 2 s, recentres the camera on the driver at
                    // zoom 14.
                    latLng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                    aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
                    aMap.moveCamera(CameraUpdateFactory.zoomTo(14f));
                    // The position is reported only when both vehicleNo and licenseId in shared
                    // preferences are non-empty.
                    if (!RegexUtil.isEmpty(SharedPreferencesUtils.getString("vehicleNo")) && !RegexUtil.isEmpty(SharedPreferencesUtils.getString("licenseId"))) {
                        PositionDriver(amapLocation.getAdCode(), SharedPreferencesUtils.getString("licenseId"), SharedPreferencesUtils.getString("vehicleNo"), amapLocation.getLatitude(), amapLocation.getLongitude());
                    }
                } else {
                    //显示错误信息ErrCode是错误码，errInfo是错误信息
                    Log.e("AmapError", "location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());
                }
            }
        }
    };

    //初始化定位及定位蓝点
    public void location() {
        //初始化定位
        mlocationClient = new AMapLocationClient(mContext);
        //设置定位回调监听
        mlocationClient.setLocationListener(mLocationListener);
        //初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位时间间隔
        mLocationOption.setInterval(2000);
        //设置定位参数
        mLocationOption.setNeedAddress(true);//是否返回地址信息
        mLocationOption.setWifiScan(false); //是否强制刷新WIFI
        //设置网络请求超时时间
        mLocationOption.setHttpTimeOut(20000);
        //设置是否开启缓存
        mLocationOption.setLocationCacheEnable(false);
        //给定位客户端对象设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
        //启动定位
        mlocationClient.startLocation();

        // The accuracy circle's stroke and fill use an alpha of 0, so only the icon is visible
        // around the driver's position.
        myLocationStyle = new MyLocationStyle();
        myLocationStyle.interval(2000);//设置连续定位模式下的定位间隔，只在连续定位模式下生效，单次定位模式下不会生效。单位为毫秒。
        myLocationStyle.strokeColor(Color.parseColor("#00000000"));// 设置定位蓝点精度圆圈的边框颜色的方法。
        myLocationStyle.radiusFillColor(Color.parseColor("#00000000"));//设置定位蓝点精度圆圈的填充颜色的方法。
        //设置定位蓝点的类型
        myLocationStyle.myLocationType(4);
        // The car image replaces the default location marker.
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.car_onmap));
        myLocationStyle.myLocationIcon(bitmap);
        aMap.setMyLocationStyle(myLocationStyle);// 设置定位蓝点的Style
        // Turns on the location layer on the map, drawn with the style set above.
        aMap.setMyLocationEnabled(true); //设置为true表示启动显示定位蓝点
    }

    //驾驶员坐标上报
    private void PositionDriver(String driverRegionCode, String licenseId, String vehicleNo, Double latitude, Double longitude) {
        // The request runs on the IO scheduler and delivers on the main thread, so the callbacks
        // can touch views.
        newService.positionDriver(driverRegionCode, licenseId, vehicleNo, latitude, longitude).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<DockStationBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.show(e.getMessage());
            }

            @Override
            public void onNext(DockStationBean baseHttpBean) {
                // On a true status, a non-null result is stored in dockStationBean and a null
                // result sets the station label to "暂无" (none). On a false status, the server
                // message is shown instead.
                if (baseHttpBean.getStatus()) {
                    if (baseHttpBean.getResult() != null) {
                        dockStationBean = baseHttpBean.getResult();
                    } else {
                        tv_dock_station.setText("暂无");

                    }
                } else {
                    ToastUtil.show(baseHttpBean.getMsg());
                }
            }
        });
    }

    //获取上下车乘客列表
    private void GetOrderInformation(String vehicleNo, final Integer stationNum) {
        // Called from init and after a cancel event, with the vehicle number from shared
        // preferences.
        newService.getOrderInformation(vehicleNo, stationNum)
                .compose(new DefaultTransformer<>(mContext))
                .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<List<OrderBean.ResultBean>>() {
                    @Override
                    public void onNext(List<OrderBean.ResultBean> orderResults) {
                        // A non-empty list replaces the contents of orderBeans and rebinds the
                        // rows. The first successful fetch also fixes amount.
                        if (orderResults != null && orderResults.size() > 0) {
                            orderBeans.clear();
                            orderBeans.addAll(orderResults);
                            commonAdapter.notifyDataSetChanged();
                            if("1".equals(firstGetNum)){
                                firstGetNum="2";
                                amount = orderBeans.size();
                            }


                            // Adds up seats: an order whose origin equals stationNum counts as
                            // boarding, and one whose terminal equals it counts as leaving. For
                            // example, with stationNum 3 and orders (origin 3, 2 seats), (origin
                            // 3, 1 seat) and (terminal 3, 2 seats), the labels show "上车3人" and
                            // "下车2人". A label is only written when some order matches, so with no
                            // match it keeps its earlier text.
                            int sum = 0;
                            int xiaSum = 0;
                            for (int i = 0; i < orderBeans.size(); i++) {
                                if (String.valueOf(stationNum).equals(String.valueOf(orderBeans.get(i).getOrigin()))) {
                                    sum = sum + orderBeans.get(i).getSeats();
                                    tv_shang_car.setText("上车" + String.valueOf(sum) + "人");
                                }
                                if (String.valueOf(stationNum).equals(String.valueOf(orderBeans.get(i).getTerminal()))) {
                                    xiaSum = xiaSum + orderBeans.get(i).getSeats();
                                    tv_xia_car.setText("下车" + String.valueOf(xiaSum) + "人");
                                }
                            }
                            // If no one boards at this station, or amount has reached 0, the
                            // countdown ends at once with the same steps as onFinish. For example,
                            // a list where every order ends here gives sum 0.
                            if (amount == 0 || sum == 0) {
                                mc.cancel();
                                click = "2";
                                countdownStatus = "2";
                                commonAdapter.notifyDataSetChanged();
                                tv_countdown.setEnabled(true);
                                tv_countdown.setText("可以出发了");
                                tv_countdown.setBackgroundResource(R.drawable.public_bg);
                                Constants.distance1 = 0;
                            }
                        } else {
                            // A null or empty list clears the rows, ends the countdown, and sets
                            // the boarding label from amount rather than from seats.
                            orderBeans.clear();
                            commonAdapter.notifyDataSetChanged();
                            mc.cancel();
                            click = "2";
                            countdownStatus = "2";
                            commonAdapter.notifyDataSetChanged();
                            tv_countdown.setEnabled(true);
                            tv_countdown.setText("可以出发了");
                            tv_countdown.setBackgroundResource(R.drawable.public_bg);
                            Constants.distance1 = 0;
                            tv_shang_car.setText("上车" + String.valueOf(amount) + "人");

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.show(e.getMessage());
                    }
                }, mContext));

    }

    //获取上下车乘客列表
    private void LoadList(String vehicleNo, final Integer stationNum) {
        // Called after each successful board or no-show call. It reads the getLoadList endpoint
        // and applies the response the same way GetOrderInformation does.
        newService.getLoadList(vehicleNo, stationNum)
                .compose(new DefaultTransformer<>(mContext))
                .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<List<OrderBean.ResultBean>>() {
                    @Override
                    public void onNext(List<OrderBean.ResultBean> orderResults) {
                        if (orderResults != null && orderResults.size() > 0) {
                            orderBeans.clear();
                            orderBeans.addAll(orderResults);
                            commonAdapter.notifyDataSetChanged();
                            if("1".equals(firstGetNum)){
                                firstGetNum="2";
                                amount = orderBeans.size();
                            }
                            int sum = 0;
                            int xiaSum = 0;
                            for (int i = 0; i < orderBeans.size(); i++) {
                                if (String.valueOf(stationNum).equals(String.valueOf(orderBeans.get(i).getOrigin()))) {
                                    sum = sum + orderBeans.get(i).getSeats();
                                    tv_shang_car.setText("上车" + String.valueOf(sum) + "人");
                                }
                                if (String.valueOf(stationNum).equals(String.valueOf(orderBeans.get(i).getTerminal()))) {
                                    xiaSum = xiaSum + orderBeans.get(i).getSeats();
                                    tv_xia_car.setText("下车" + String.valueOf(xiaSum) + "人");
                                }
                            }
                            // Once a board or no-show has brought amount down to 0, this check
                            // ends the countdown on the reload that follows.
                            if (amount == 0 || sum == 0) {
                                mc.cancel();
                                click = "2";
                                countdownStatus = "2";
                                commonAdapter.notifyDataSetChanged();
                                tv_countdown.setEnabled(true);
                                tv_countdown.setText("可以出发了");
                                tv_countdown.setBackgroundResource(R.drawable.public_bg);
                                Constants.distance1 = 0;
                            }
                        } else {
                            orderBeans.clear();
                            commonAdapter.notifyDataSetChanged();
                            mc.cancel();
                            click = "2";
                            countdownStatus = "2";
                            commonAdapter.notifyDataSetChanged();
                            tv_countdown.setEnabled(true);
                            tv_countdown.setText("可以出发了");
                            tv_countdown.setBackgroundResource(R.drawable.public_bg);
                            Constants.distance1 = 0;
                            tv_shang_car.setText("上车" + String.valueOf(amount) + "人");

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.show(e.getMessage());
                    }
                }, mContext));
    }

    //停止听单
    private void StopListening(String licenseId, String vehicleNo, String carId) {
        newService.stopListening(licenseId, vehicleNo, carId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseHttpBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.show(e.getMessage());
            }

            @Override
            public void onNext(BaseHttpBean baseHttpBean) {
                // Setting listenStatus to "2" keeps this screen consistent with how onResume and
                // GetStauts read the flag.
                if (baseHttpBean.getStatus()) {
                    Constants.listenStatus = "2";
                    tv_stop_order.setText("已停单");
                    tv_stop_order.setEnabled(false);
                    tv_stop_order.setBackgroundResource(R.drawable.cancel_bg1);
                }  else {
                    ToastUtil.show(baseHttpBean.getMsg());
                }
            }
        });
    }

    //已上车
    private void GetInCar(String orderId) {
        newService.getInCar(orderId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseHttpBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.show(e.getMessage());
            }

            @Override
            public void onNext(BaseHttpBean baseHttpBean) {
                // On success, amount is decremented and the list reloaded. For example, amount 1
                // becomes 0, and the reload then ends the countdown.
                if (baseHttpBean.getStatus()) {
                    clickCar = "2";
                    amount = amount - 1;
                    LoadList(SharedPreferencesUtils.getString("vehicleNo"), stationNum);

                } else {
                    ToastUtil.show(baseHttpBean.getMsg());
                }
            }
        });
    }

    //未上车
    private void NotInCar(String orderId) {
        newService.notInCar(orderId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseHttpBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.show(e.getMessage());
            }

            @Override
            public void onNext(BaseHttpBean baseHttpBean) {
                // Handled like boarding: amount drops by one and the list is reloaded, but
                // clickCar is left unchanged.
                if (baseHttpBean.getStatus()) {
                    amount = amount - 1;
                    LoadList(SharedPreferencesUtils.getString("vehicleNo"), stationNum);
                } else {
                    ToastUtil.show(baseHttpBean.getMsg());
                }
            }
        });
    }

    /**
     * Adds a fixed gap in pixels above list rows.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        private int space;

        public SpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                   RecyclerView.State state) {
            // The first row gets no top offset, so gaps only appear between rows.
            if (parent.getChildPosition(view) != 0)
                outRect.top = space;
        }

    }

    //获取站点信息
    private void getStationList(Integer routeNum) {
        newService.getStation(routeNum).compose(new DefaultTransformer<>(mContext))
                .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<List<ListenStationBean.ResultBean>>() {
                    @Override
                    public void onNext(List<ListenStationBean.ResultBean> stationResults) {
                        // New stations are appended, and every station in stationListBeen is
                        // converted into a point in latLngs. Posting the event afterwards makes
                        // MarkRoute draw them on the main thread.
                        stationListBeen.addAll(stationResults);
                        for (int i = 0; i < stationListBeen.size(); i++) {
                            latLngs.add(new LatLng(stationListBeen.get(i).getLatitude(), stationListBeen.get(i).getLongitude()));
                        }
                        EventBus.getDefault().post("绘制所有站点");//发射
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.show(e.getMessage());
                    }
                }, mContext));
    }

    /**
     * Recounts boarding and leaving seats from the current orderBeans, using the same rule as the
     * order responses. Unlike those responses it ignores amount, and it ends the countdown only
     * when no seats board at this station.
     */
    private void getDatas() {
        int sum = 0;
        int xiaSum = 0;
        for (int i = 0; i < orderBeans.size(); i++) {
            if (String.valueOf(stationNum).equals(String.valueOf(orderBeans.get(i).getOrigin()))) {
                sum = sum + orderBeans.get(i).getSeats();
                tv_shang_car.setText("上车" + String.valueOf(sum) + "人");
            }
            if (String.valueOf(stationNum).equals(String.valueOf(orderBeans.get(i).getTerminal()))) {
                xiaSum = xiaSum + orderBeans.get(i).getSeats();
                tv_xia_car.setText("下车" + String.valueOf(xiaSum) + "人");
            }
        }
        if (sum == 0) {
            mc.cancel();
            click = "2";
            countdownStatus = "2";
            commonAdapter.notifyDataSetChanged();
            tv_countdown.setEnabled(true);
            tv_countdown.setText("可以出发了");
            tv_countdown.setBackgroundResource(R.drawable.public_bg);
            Constants.distance1 = 0;
        }
    }
}
