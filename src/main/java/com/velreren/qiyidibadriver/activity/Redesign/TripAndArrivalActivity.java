/*
 * Runs the trip screen for a vehicle on a fixed route: a map with the route's stations and an
 * animated car marker, the distance to the next stop, and, while stopped, the passenger orders
 * with boarding buttons. The station list comes from the intent's route. Each changed location fix
 * posts the vehicle's position, and the reply sets the dock station, the distance and the station
 * marker. onClicStatus moves from "1" (driving) to "2" when the seek bar is slid to arrival (120 s
 * countdown, order list). It moves to "3" when the timer ends, the orders come back empty or early
 * entry succeeds, and the arrived button then closes the stop. String events on EventBus drive
 * route drawing, finishing, order refresh and the stop-listening button.
 */
package com.velreren.qiyidibadriver.activity.Redesign;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.utils.SpatialRelationUtil;
import com.amap.api.maps.utils.overlay.SmoothMoveMarker;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velreren.qiyidibadriver.Constants;
import com.velreren.qiyidibadriver.R;
import com.velreren.qiyidibadriver.activity.BaseActivity;
import com.velreren.qiyidibadriver.adapter.ViewHolder;
import com.velreren.qiyidibadriver.adapter.recyclerview.CommonAdapter;
import com.velreren.qiyidibadriver.dialog.StopListeningOrderDialog;
import com.velreren.qiyidibadriver.entity.BaseHttpBean;
import com.velreren.qiyidibadriver.entity.DockStationBean;
import com.velreren.qiyidibadriver.entity.ListenStationBean;
import com.velreren.qiyidibadriver.entity.OrderBean;
import com.velreren.qiyidibadriver.entity.PushBean;
import com.velreren.qiyidibadriver.entity.UserBean;
import com.velreren.qiyidibadriver.http.ServiceFactory;
import com.velreren.qiyidibadriver.http.UserService;
import com.velreren.qiyidibadriver.subscribers.ProgressSubscriber;
import com.velreren.qiyidibadriver.subscribers.SubscriberOnNextListener;
import com.velreren.qiyidibadriver.transformer.DefaultTransformer;
import com.velreren.qiyidibadriver.utils.AppUtil;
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

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 行程中/到达站点
 */
public class TripAndArrivalActivity extends BaseActivity implements AMap.OnMapLoadedListener,AMap.InfoWindowAdapter {
    /**
     * Lifecycle calls are forwarded to this view from onCreate through onDestroy; the map inside
     * it is taken once in initView.
     */
    private MapView mMapView;
    private AMap aMap;
    @Bind(R.id.tv_title_des)
    TextView tv_title_des;
    @Bind(R.id.rl_layout1)
    RelativeLayout rl_layout1;
    @Bind(R.id.tv_station)
    TextView tv_station;
    @Bind(R.id.rl_layout2)
    RelativeLayout rl_layout2;
    @Bind(R.id.tv_dock_station)
    TextView tv_dock_station;
    @Bind(R.id.tv_shang_car)
    TextView tv_shang_car;
    @Bind(R.id.tv_xia_car)
    TextView tv_xia_car;
    @Bind(R.id.recycle_view)
    RecyclerView recycle_view;
    @Bind(R.id.tv_arrived_station)
    TextView tv_arrived_station;
    @Bind(R.id.tv_stop_order)
    TextView tv_stop_order;
    @Bind(R.id.sb_seekbar)
    SeekBar sb_seekbar;
    @Bind(R.id.tv_distance)
    TextView tv_distance;
    /**
     * Service for every network call here: stations, position, orders, boarding and closing the
     * stop.
     */
    private UserService newService;

    /**
     * Built in initDatas only when the state is not "1"; every reply handler that refreshes the
     * list calls it afterwards.
     */
    private CommonAdapter<OrderBean.ResultBean> commonAdapter;
    private UiSettings mUiSettings;
    /**
     * Last seek bar value, read when the touch ends to decide between snapping back and arriving.
     */
    private int progressNum;
    /**
     * Stop countdown, created only when the seek bar reaches arrival; the order replies and
     * InAdvance cancel it when the stop can end early.
     */
    private MyCountDownTimer mc;
    private AMapLocationClientOption mLocationOption = null;
    private  AMapLocationClient  mlocationClient = null;

    private MyLocationStyle myLocationStyle;
    /**
     * Car marker animated by startMove along the stored fixes; stopped at arrival.
     */
    private SmoothMoveMarker smoothMoveMarker;

    /**
     * Order pushed in through the "orderBean" extra; only its route number is used here.
     */
    private PushBean pushBean = new PushBean();

    private Gson gson = new Gson();
    private Integer routeNumber;

    /**
     * Stations of the route, appended by each getStationList reply; getStation looks up the dock
     * station by name here.
     */
    private List<ListenStationBean.ResultBean> stationListBeen = new ArrayList<>();
    /**
     * latLng holds the newest fix; latLng1 holds the dock-station position placed by getStation.
     */
    private LatLng latLng,latLng1;
    /**
     * lat and lng stay null until getStation finds the dock station by name; getStation returns
     * early while lat is null.
     */
    private Double lng,lat,lng1,lat1;
    /**
     * Station positions in list order, drawn as the route line and station markers by MarkRoute.
     */
    private List<LatLng> latLngs = new ArrayList<>();
    /**
     * Changed fixes kept for the car animation; startMove overwrites one entry and animates the
     * tail.
     */
    private List<LatLng> latLngCars = new ArrayList<>();
    private MarkerOptions markerOptions,markerOptions1;
    /**
     * Latest non-null result of the position report: next stop name, number and distance. Empty
     * until the first reply.
     */
    private DockStationBean.ResultBean dockStationBean = new DockStationBean.ResultBean();

    /**
     * marker2 ends up holding the last route marker added; marker3 is the dock-station marker.
     */
    private Marker  marker2,marker3 ;
    private Polyline polyline;

    /**
     * Backing list of the adapter, so it is cleared and refilled in place rather than replaced.
     */
    private List<OrderBean.ResultBean> orderBeans = new ArrayList<>();
    /**
     * This stop's orders in state "4", rebuilt on each GetOrderInformation reply.
     */
    private List<OrderBean.ResultBean> offCarOrderBeans = new ArrayList<>();
    /**
     * Number of orders still in state "2", recounted on each refresh; zero triggers the
     * early-entry request.
     */
    private int amount = 0;
    /**
     * Set from each position reply and used as the stop for LoadList and ClosedCar.
     */
    private Integer stationNum;//车站序号
    /**
     * Goes from "1" to "2" in the seek-bar handler and from "2" to "3" on timer end, an empty
     * order list or a successful InAdvance. It returns to "1" only when ClosedCar is refused.
     */
    private String onClicStatus = "1";// 1.下一停靠站，2，到达停靠站 3，可以出发了
    /**
     * Read by each row in convert: "2" enables the not-in-car button and attaches its listener. It
     * is set to "2" whenever the state becomes "3".
     */
    private String click = "1";//1，到达停靠站：不可点击。2，到达停靠站：可以点击

    /**
     * While "1", the next position reply adds the dock-station marker. getStation sets "2" so
     * later replies add no more. onPause, orderNew and CancleOrder set it back to "1", and so does
     * getStation while the station has no position.
     */
    private String stationName,stationStatus ="1";//1,为加载标记，2，为不加载。
    /**
     * Both beans are parsed from the intent only when "sign" is "1"; the vehicle state supplies
     * the route number.
     */
    private UserBean.ResultBean.VehicleStateBean vehicleStateBean = new UserBean.ResultBean.VehicleStateBean();
    private UserBean.ResultBean.ImportStationBean importStationBean = new UserBean.ResultBean.ImportStationBean();
    /**
     * Set to "2" at arrival so new fixes stop restarting the animation; the arrived click sets it
     * back to "1".
     */
    private String carMoveStatus ="1";//1为可以移动,2为停止移动

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_trip_and_arrival;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // EventBus is registered before the station request, because its reply posts the drawing
        // event that MarkRoute handles here.
        mContext = this;
        EventBus.getDefault().register(this);
        StatusBarUtil.MIUISetStatusBarLightMode(TripAndArrivalActivity.this,false);
        AppUtil.OpenGPS(this);
        newService = ServiceFactory.createNewService(UserService.class);
        //获取地图控件引用
        mMapView = (MapView) findViewById(R.id.map);
        //在activity执行onCreate时执行mMapView.onCreate(savedInstanceState)，实现地图生命周期管理
        mMapView.onCreate(savedInstanceState);

        // A pushed order supplies the route. If the "sign" branch below also loads a route, both
        // replies append to the same station lists.
        if (!RegexUtil.isEmpty(getIntent().getStringExtra("orderBean"))){
            pushBean = gson.fromJson(getIntent().getStringExtra("orderBean"),PushBean.class);
            routeNumber = pushBean.getOrder().getRoute();
            getStationList(routeNumber);
        }
        // With "sign" "1" the station bean gives the station name and the "routeNumber" extra, a
        // JSON vehicle state, gives the route.
        if ("1".equals(getIntent().getStringExtra("sign"))){
            if (!RegexUtil.isEmpty(getIntent().getStringExtra("stationBean"))){
                importStationBean = gson.fromJson(getIntent().getStringExtra("stationBean"),UserBean.ResultBean.ImportStationBean.class);
                stationName = importStationBean.getStationName();
            }
            if (!RegexUtil.isEmpty(getIntent().getStringExtra("routeNumber"))){
                vehicleStateBean = gson.fromJson(getIntent().getStringExtra("routeNumber"),UserBean.ResultBean.VehicleStateBean.class);
                getStationList(vehicleStateBean.getRouteNum());
            }
        }
    }

    @Override
    protected void initView() {
        // The null check keeps location() and the map settings to a single run for this map.
        if (aMap == null) {
            aMap = mMapView.getMap();
            mUiSettings=aMap.getUiSettings();//实例化UiSettings类
            mUiSettings.setZoomControlsEnabled(false);//是否显示缩放控件
            mUiSettings.setTiltGesturesEnabled(false);//是否允许倾斜手势
            location();
        }

        // The bar takes 75% of the screen width, e.g. 810 px on a 1080 px screen, with its own
        // height.
        ViewGroup.LayoutParams layoutParams = sb_seekbar.getLayoutParams();
        layoutParams.width = (int) (AppUtil.getScreenWidth(mContext)*0.75);
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        sb_seekbar.setLayoutParams(layoutParams);
        sb_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                progressNum = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // A release below 80 snaps back to 0. At 80 or more it snaps to 100 and hides the
                // bar: a release at 79 returns to 0, one at 85 arrives.
                if (progressNum<80){
                    seekBar.setProgress(0);
                }else {
                    seekBar.setProgress(100);
                    sb_seekbar.setVisibility(View.GONE);
                    // Arrival runs only from state "1"; the bar is hidden afterwards and shown
                    // again only when ClosedCar is refused.
                    if ("1".equals(onClicStatus)){
                        onClicStatus = "2";
                        click = "1";
                        // initDatas must run after the state becomes "2": that branch creates
                        // commonAdapter, which the order reply notifies.
                        initDatas();
                        // Uses the stop number from the latest position reply.
                        GetOrderInformation(SharedPreferencesUtils.getString("vehicleNo"),dockStationBean.getStationNum());
                        // 120000 ms with a 1000 ms tick gives a 120 s countdown shown on the
                        // arrived button.
                        mc = new MyCountDownTimer(120000, 1000);
                        mc.start();
                        // Stops the running animation; carMoveStatus "2" stops new fixes from
                        // starting another.
                        smoothMoveMarker.stopMove();
                        carMoveStatus ="2";
                    }
                }
            }
        });
    }

    @Override
    protected void initDatas() {
        // State "1" shows the next-stop panel. Any other state shows the dock panel and the
        // passenger list with a fresh adapter over orderBeans.
        if ("1".equals(onClicStatus)){
            tv_title_des.setText("下一停靠站");
            rl_layout1.setVisibility(View.VISIBLE);
            rl_layout2.setVisibility(View.GONE);
            recycle_view.setVisibility(View.GONE);
        }else {
            tv_dock_station.setText(dockStationBean.getStationName());
            tv_title_des.setText("已到达停靠站");
            rl_layout1.setVisibility(View.GONE);
            rl_layout2.setVisibility(View.VISIBLE);
            recycle_view.setVisibility(View.VISIBLE);

            recycle_view.setLayoutManager(new LinearLayoutManager(mContext));
            // initDatas runs again after a refused close; the gap is added once.
            if (recycle_view.getItemDecorationCount() == 0) {
                recycle_view.addItemDecoration(new SpaceItemDecoration(12));
            }

            // convert runs for each visible row and reads click at that time, so
            // notifyDataSetChanged is enough to re-enable the not-in-car buttons.
            commonAdapter = new CommonAdapter<OrderBean.ResultBean>(mContext,R.layout.item_passengers_layout,orderBeans) {
                @Override
                public void convert(ViewHolder holder, final OrderBean.ResultBean orderBean) {
                    if (!RegexUtil.isEmpty(orderBean.getPassengerPhone())){
                        // substring(7,11) keeps characters 7 to 10, the last four of an
                        // 11-character number; the row shows only those.
                        holder.setText(R.id.tv_phone_number,orderBean.getPassengerPhone().substring(7,11));
                    }

                    // States are compared as strings. "2" shows the boarding and not-boarding
                    // buttons; "3" and "4" hide them and show seats, baggage and a status label.
                    if ("2".equals(String.valueOf(orderBean.getOrderState()))){//上车
                        //上下车操作
                        holder.setVisible(R.id.ll_shang_car,true);
                        holder.setVisible(R.id.ll_xia_car,true);
                        //已上车
                        holder.setVisible(R.id.view1,false);
                        holder.setVisible(R.id.ll_people_baggage,false);
                        holder.setVisible(R.id.view2,false);
                        holder.setVisible(R.id.ll_car_status,false);

                        // A successful boarding call reloads the list through LoadList for the
                        // current stop.
                        holder.setOnClickListener(R.id.ll_shang_car, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //上车操作
                                GetInCar(orderBean.getOrderId());
                            }
                        });

                        // With click "1" the not-in-car button is disabled and gets no listener,
                        // so it takes effect only after the countdown or an early end.
                        if ("1".equals(click)){//不可点
                            holder.setEnabled(R.id.ll_xia_car,false);
                            holder.setBackgroundRes(R.id.tv_notCar,R.drawable.cancel_bg1);
                        }else {
                            holder.setEnabled(R.id.ll_xia_car,true);
                            holder.setBackgroundRes(R.id.tv_notCar,R.drawable.notcar_bg);
                            holder.setOnClickListener(R.id.ll_xia_car, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //未上车操作
                                    NotInCar(orderBean.getOrderId());
                                }
                            });
                        }
                    }else if ("3".equals(String.valueOf(orderBean.getOrderState()))){//已上车
                        holder.setVisible(R.id.ll_shang_car,false);
                        holder.setVisible(R.id.ll_xia_car,false);
                        holder.setVisible(R.id.view1,true);
                        holder.setVisible(R.id.ll_people_baggage,true);
                        holder.setVisible(R.id.view2,true);
                        holder.setVisible(R.id.ll_car_status,true);
                        holder.setText(R.id.tv_seat,String.valueOf(orderBean.getSeats())+"座");
                        holder.setText(R.id.tv_bagged,String.valueOf(orderBean.getBaggage())+"件");
                        holder.setText(R.id.order_status,"已上车");
                    }else if ("4".equals(String.valueOf(orderBean.getOrderState()))){//下车
                        holder.setVisible(R.id.ll_shang_car,false);
                        holder.setVisible(R.id.ll_xia_car,false);
                        holder.setVisible(R.id.view1,true);
                        holder.setVisible(R.id.ll_people_baggage,true);
                        holder.setVisible(R.id.view2,true);
                        holder.setVisible(R.id.ll_car_status,true);
                        holder.setText(R.id.tv_seat,String.valueOf(orderBean.getSeats())+"座");
                        holder.setText(R.id.tv_bagged,String.valueOf(orderBean.getBaggage())+"件");
                        holder.setText(R.id.order_status,"本站下车");
                    }
                }
            };
            recycle_view.setAdapter(commonAdapter);
        }
    }

    /**
     * 定位
     */
    private void location() {
        // Starts GPS-only fixes every 2000 ms through mLocationListener and sets up the car
        // marker. It runs once from initView, so onResume, onPause and onDestroy rely on
        // mlocationClient set here.
        mlocationClient = new AMapLocationClient(mContext);
        //设置定位监听
        mlocationClient.setLocationListener(mLocationListener);
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Device_Sensors);
        //设置定位间隔
        mLocationOption.setInterval(2000);
        //设置是否返回地址信息
        mLocationOption.setNeedAddress(true);
        //设置是否强制刷新WIFI
        mLocationOption.setWifiScan(false);
        //设置定位请求超时时间，单位是毫秒
        mLocationOption.setHttpTimeOut(20000);
        //设置是否开启定位缓存机制
        mLocationOption.setLocationCacheEnable(false);
        //给定位客户端对象设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
        //启动定位
        mlocationClient.startLocation();

        myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(3);
        aMap.setMyLocationStyle(myLocationStyle);

        // The car icon marker has no points yet; startMove supplies them.
        smoothMoveMarker = new SmoothMoveMarker(aMap);
        smoothMoveMarker.setDescriptor(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.car_onmap)));

        //地图加载完成监听
        aMap.setOnMapLoadedListener(this);
        //设置自定义InfoWindow样式
        aMap.setInfoWindowAdapter(this);
    }

    //定位回调监听
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        // Acts only on successful fixes; errors are logged with their code and text.
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    //定位方式
                    int locationType=amapLocation.getLocationType();
                    //纬度
                    double latitude = amapLocation.getLatitude();
                    //经度
                    double longitude = amapLocation.getLongitude();
                    //获得精度信息
                    float accuracy = amapLocation.getAccuracy();

                    //地址对应的相关信息
                    String city = amapLocation.getDistrict();
                    String street = amapLocation.getStreet();
                    String number = amapLocation.getStreetNum();
                    String floor = amapLocation.getFloor();//获取楼层，可能为null

                    String locAdCode = amapLocation.getAdCode();//获取地区编码

                    //时间
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date date = new Date(amapLocation.getTime());
                    df.format(date);

                    // Constants.firstLat, firstLng and AdCode hold the last fix for the whole app;
                    // event handlers here report position from them.
                    latLng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                    // Constants.isFirst is a static flag. While it is set, a fix is only stored;
                    // later fixes act only when latitude or longitude differ from the stored
                    // values.
                    if (Constants.isFirst){
                        Constants.firstLat = amapLocation.getLatitude();
                        Constants.firstLng = amapLocation.getLongitude();
                        Constants.AdCode = amapLocation.getAdCode();
                    }else {
                        if (Constants.firstLat == amapLocation.getLatitude()&&Constants.firstLng == amapLocation.getLongitude()){
                            Log.d("11","324");
                        }else {
                            Constants.firstLat = amapLocation.getLatitude();
                            Constants.firstLng = amapLocation.getLongitude();
                            Constants.AdCode = amapLocation.getAdCode();
                            // Position is reported, the fix recorded and the car animated only
                            // when both vehicleNo and licenseId are stored.
                            if (!RegexUtil.isEmpty(SharedPreferencesUtils.getString("vehicleNo"))&&!RegexUtil.isEmpty(SharedPreferencesUtils.getString("licenseId"))){
                                PositionDriver(amapLocation.getAdCode(),SharedPreferencesUtils.getString("licenseId"),SharedPreferencesUtils.getString("vehicleNo"),amapLocation.getLatitude(),amapLocation.getLongitude());//司机位置上报
                                latLngCars.add(new LatLng(amapLocation.getLatitude(),amapLocation.getLongitude()));
                                if ("1".equals(carMoveStatus)){
                                    startMove(getWindow().getDecorView().getRootView());
                                }
                            }
                        }
                    }

                    // The flag is cleared after the branch above, so the first fix is reported
                    // once here but never added to latLngCars.
                    if (Constants.isFirst){
                        Constants.isFirst = false;
                        if (!RegexUtil.isEmpty(SharedPreferencesUtils.getString("vehicleNo"))&&!RegexUtil.isEmpty(SharedPreferencesUtils.getString("licenseId"))){
                            PositionDriver(amapLocation.getAdCode(),SharedPreferencesUtils.getString("licenseId"),SharedPreferencesUtils.getString("vehicleNo"),amapLocation.getLatitude(),amapLocation.getLongitude());//司机位置上报
                        }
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

    /**
     * The fix before the newest one (where the marker stopped) is snapped onto the path point
     * nearest to it, and the marker animates from that index to the newest fix. For example, with
     * fixes A, B, C the index is 0 (the segment A→B ends at B), the path becomes B, B, C and the
     * marker runs B→C. The view argument is not used.
     */
    public void startMove(View v) {
        // max(0, size - 2) picks the second-to-last fix; with a single fix it picks that fix
        // itself.
        LatLng drivePoint= latLngCars.get(Math.max(0, latLngCars.size() - 2));
        Pair<Integer, LatLng> pair = SpatialRelationUtil.
                calShortestDistancePoint(latLngCars, drivePoint);
        latLngCars.set(pair.first, drivePoint);
        List<LatLng> passedPoints = latLngCars.subList(pair.first, latLngCars.size());
        smoothMoveMarker.setPoints(passedPoints);
        smoothMoveMarker.startSmoothMove();
    }

    /**
     * 标记当前停靠站
     */
    private void getStation() {
        // Set before the lookup so later position replies stop re-adding the marker; reset below
        // when the lookup fails.
        stationStatus = "2";
        markerOptions1 = new MarkerOptions();
        markerOptions1.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.station)));
        markerOptions1.setFlat(false);
        dockStationBean.getStationName();
        // Every station is scanned and the last one whose name matches wins; lat and lng keep
        // their earlier values when none match.
        for (int k = 0;k<stationListBeen.size();k++){
            if (dockStationBean.getStationName().equals(stationListBeen.get(k).getStationName())){
                markerOptions1.title(stationListBeen.get(k).getStationName());
                lat = stationListBeen.get(k).getLatitude();
                lng = stationListBeen.get(k).getLongitude();
            }
        }

        // Before the list has loaded, or while no station of that name was found, lat is null: the
        // flag goes back to "1" so a later reply adds the marker.
        if (lat == null) {
            stationStatus = "1";
            return;
        }
        latLng1 = new LatLng(lat,lng);
        markerOptions1.position(latLng1);
        marker3 = aMap.addMarker(markerOptions1);
        marker3.showInfoWindow();
    }


    /**
     * 线路图绘制
     */
    @Subscribe
    public void MarkRoute(String message){
        // Draws one line through all station points in list order, 10 wide, then one station
        // marker per point from a single reused options object.
        if ("绘制站点".equals(message)){
            polyline = aMap.addPolyline(new PolylineOptions().
                    addAll(latLngs).width(10).color(Color.parseColor("#94E7CF")));

            markerOptions = new MarkerOptions();
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.station)));
            markerOptions.setFlat(false);
            for (int i= 0;i<latLngs.size();i++){
                markerOptions.position(latLngs.get(i));
                marker2 = aMap.addMarker(markerOptions);
            }
        }
    }

    /**
     * Posted by ClosedCar and QueryOrder on success while listening is on, so this screen finishes
     * itself through its own event.
     */
    @Subscribe
    public void ListenSngleTask(String bean){
        if ("听单中".equals(bean)){
            finish();
        }
    }

    /**
     * Posted with the same success when listening is off; this screen finishes either way.
     */
    @Subscribe
    public void CloseActivity(String message){
        if ("关闭听单".equals(message)){
            finish();
        }
    }

    /**
     * On a cancel, the station marker may be placed again. In state "1" the ongoing order is
     * queried; otherwise the current stop's list reloads.
     */
    @Subscribe
    public void CancleOrder(String bean){
        if ("取消订单".equals(bean)){
            stationStatus = "1";
            if ("1".equals(onClicStatus)){
                QueryOrder(SharedPreferencesUtils.getString("vehicleNo"));
            }else {
                LoadList(SharedPreferencesUtils.getString("vehicleNo"),stationNum);
            }

            // Reports the last stored fix straight away so the next-stop data refreshes without
            // waiting for a changed fix.
            if (!RegexUtil.isEmpty(SharedPreferencesUtils.getString("vehicleNo"))&&!RegexUtil.isEmpty(SharedPreferencesUtils.getString("licenseId"))){
                PositionDriver(Constants.AdCode,SharedPreferencesUtils.getString("licenseId"),SharedPreferencesUtils.getString("vehicleNo"),Constants.firstLat,Constants.firstLng);//司机位置上报
            }
        }
    }

    /**
     * Listening status "2" shows the stopped, disabled button; any other value re-enables stop
     * listening.
     */
    @Subscribe
    public void GetStauts(String bean){
        if ("停止".equals(bean)){
            if ("2".equals(Constants.listenStatus)){
                tv_stop_order.setText("已停单");
                tv_stop_order.setBackgroundResource(R.drawable.cancel_bg1);
                tv_stop_order.setEnabled(false);
            }else {
                tv_stop_order.setText("停止听单");
                tv_stop_order.setBackgroundResource(R.drawable.stop_listener_bg);
                tv_stop_order.setEnabled(true);
            }
        }
    }

    /**
     * Receives every String event posted, whatever its text, including the route drawing event,
     * and filters only on Constants.messageType being "1", "2" or empty.
     */
    @Subscribe
    public void orderNew(String orderStr){
        stationStatus = "1";
        if ("1".equals(Constants.messageType)||"2".equals(Constants.messageType)||"".equals(Constants.messageType)){
            // The order list exists only outside state "1", so it reloads only there.
            if (!"1".equals(onClicStatus)){
                LoadList(SharedPreferencesUtils.getString("vehicleNo"),stationNum);
            }
            if (!RegexUtil.isEmpty(SharedPreferencesUtils.getString("vehicleNo"))&&!RegexUtil.isEmpty(SharedPreferencesUtils.getString("licenseId"))){
                PositionDriver(Constants.AdCode,SharedPreferencesUtils.getString("licenseId"),SharedPreferencesUtils.getString("vehicleNo"),Constants.firstLat,Constants.firstLng);//司机位置上报
            }
        }
    }
    /**
     * mc is null when no arrival happened, hence the check; unregistering ends all the String
     * subscriptions.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
        mMapView.onDestroy();
        mlocationClient.onDestroy();
        if (mc != null) mc.cancel();
        EventBus.getDefault().unregister(this);
    }
    /**
     * Restarts the fixes stopped in onPause and syncs the stop-listening button with
     * Constants.listenStatus: "1" enables it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView.onResume ()，实现地图生命周期管理
        mMapView.onResume();
        mlocationClient.startLocation();
        if ("1".equals(Constants.listenStatus)){
            tv_stop_order.setText("停止听单");
            tv_stop_order.setBackgroundResource(R.drawable.stop_listener_bg);
            tv_stop_order.setEnabled(true);
        }else {
            tv_stop_order.setText("已停单");
            tv_stop_order.setBackgroundResource(R.drawable.cancel_bg1);
            tv_stop_order.setEnabled(false);
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView.onPause ()，实现地图生命周期管理
        mMapView.onPause();
        // Stopped here, started again in onResume and destroyed in onDestroy.
        mlocationClient.stopLocation();
        // The station marker may be placed again after returning to the screen.
        stationStatus ="1";
    }
    /**
     * Saves the map view's state with the activity's state.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行mMapView.onSaveInstanceState (outState)，实现地图生命周期管理
        mMapView.onSaveInstanceState(outState);
    }

    /**
     * Butter Knife routes both buttons here; the arrived button acts only in state "3".
     */
    @OnClick({R.id.tv_arrived_station, R.id.tv_stop_order})
    public void OnClick(View view){
        switch (view.getId()){
            case R.id.tv_stop_order://停止听单
                StopListeningOrderDialog stopListeningOrderDialog = new StopListeningOrderDialog(mContext,R.style.MyDialog,"3");
                stopListeningOrderDialog.show();
                break;
            case R.id.tv_arrived_station://到达站点
                if ("3".equals(onClicStatus)){
                    if (!RegexUtil.isEmpty(SharedPreferencesUtils.getString("vehicleNo"))&&!RegexUtil.isEmpty(SharedPreferencesUtils.getString("licenseId"))){
                        PositionDriver(Constants.AdCode,SharedPreferencesUtils.getString("licenseId"),SharedPreferencesUtils.getString("vehicleNo"),Constants.firstLat,Constants.firstLng);//司机位置上报
                    }
                    // Saved off-car orders are removed so the next stop's list starts without
                    // them.
                    SharedPreferencesUtils.remove("offCarOrder");
                    // Any order still in state "2" blocks departure: with states 3 and 2 the toast
                    // shows and ClosedCar is not called.
                    if (orderBeans.size()>0&&orderBeans!=null){
                        for (int i=0;i<orderBeans.size();i++){
                            if ("2".equals(String.valueOf(orderBeans.get(i).getOrderState()))){
                                ToastUtil.show("请确认乘客是否已上车");
                                return;
                            }
                        }
                    }
                    // Fixes animate the car again once departure is requested.
                    carMoveStatus ="1";
                    ClosedCar(SharedPreferencesUtils.getString("vehicleNo"),stationNum);
                }
                break;
        }
    }

    /**
     * Centers on the last stored fix at zoom 17 with a 40-degree tilt and bearing 0.
     */
    @Override
    public void onMapLoaded() {
        //移动到当前位置
        CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(
                new LatLng(Constants.firstLat,Constants.firstLng),17,40,0
        ));
        aMap.moveCamera(cameraUpdate);
    }

    /**
     * Both info-window callbacks inflate the same layout and fill it through render.
     */
    @Override
    public View getInfoWindow(Marker marker) {
        //自定义弹窗的xml布局
        View infoContent = getLayoutInflater().inflate(R.layout.custom_info_station, null);
        //你想在布局中显示的内容，修改title
        render(marker, infoContent);
        return infoContent;
    }

    @Override
    public View getInfoContents(Marker marker) {
        View infoContent = getLayoutInflater().inflate(R.layout.custom_info_station, null);
        render(marker, infoContent);
        return infoContent;
    }

    /**
     * Route markers carry no title and show an empty label; only the dock-station marker from
     * getStation sets one.
     */
    public void render(Marker marker, View view) {
        //赋值操作
        String title = marker.getTitle();
        TextView titleUi = ((TextView) view.findViewById(R.id.title));
        if (title != null) {
            //修改自己需要显示的内容
            titleUi.setText(title);
        } else {
            titleUi.setText("");
        }
    }
    /**
     * 获取路线站点
     */
    private void getStationList(Integer routeNum) {
        // Errors show their message as a toast. On success the stations are appended, their
        // positions added to latLngs, and the drawing event posted for MarkRoute.
        newService.getStation(routeNum).compose(new DefaultTransformer<List<ListenStationBean.ResultBean>>(mContext)).subscribe(new ProgressSubscriber<List<ListenStationBean.ResultBean>>(new SubscriberOnNextListener<List<ListenStationBean.ResultBean>>() {
            @Override
            public void onNext(List<ListenStationBean.ResultBean> stations) {
                stationListBeen.addAll(stations);
                for (int i= 0;i<stationListBeen.size();i++){
                    latLngs.add(new LatLng(stationListBeen.get(i).getLatitude(),stationListBeen.get(i).getLongitude()));
                }
                EventBus.getDefault().post("绘制站点");
            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.show(e.getMessage());
            }
        },mContext));
    }

    /**
     *上报司机位置
     */
    private void PositionDriver(String driverRegionCode, String licenseId, String vehicleNo, Double latitude, Double longitude) {
        // The request runs on an IO thread and the reply on the main thread, because the reply
        // writes to views.
        newService.positionDriver(driverRegionCode,licenseId,vehicleNo,latitude,longitude)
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
                        if(baseHttpBean.getStatus()){
                            if (baseHttpBean.getResult()!=null){
                                // A reply with a null result leaves the previous dock station,
                                // stop number and texts unchanged.
                                dockStationBean = baseHttpBean.getResult();
                                tv_distance.setText(String.valueOf(dockStationBean.getNextDistance())+"米");
                                stationNum = dockStationBean.getStationNum();
                                tv_station.setText(dockStationBean.getStationName());
                                // The marker is placed only while stationStatus is "1" and the
                                // name is not empty.
                                if ("1".equals(stationStatus)&&!RegexUtil.isEmpty(dockStationBean.getStationName())){
                                    getStation();
                                }
                                if ("1".equals(onClicStatus)){
                                    // In state "1" the arrival prompt is spoken once within 100 m.
                                    // Constants.distance1 stays 0 until it speaks: 80 m speaks and
                                    // stores 80, 60 m next stays silent. It is reset to 0 when
                                    // orders load or the stop can end.
                                    if (dockStationBean.getNextDistance() <= 100){
                                        Constants.distance = dockStationBean.getNextDistance();
                                        if (Constants.distance1==0){
                                            Constants.distance1 = Constants.distance;
                                            new TTsUtil(mContext,"前方"+dockStationBean.getStationName()+"站即将到达，请注意停靠");
                                        }
                                    }
                                }else if ("2".equals(onClicStatus)){

                                }else if ("3".equals(onClicStatus)){

                                }
                            }
                        }else {
                            ToastUtil.show(baseHttpBean.getMsg());
                        }
                    }
                });
    }

    /**
     * 查看订单信息
     */
    private void GetOrderInformation(String vehicleNo, final Integer stationNum) {
        // A non-empty reply fills the list and totals; an empty reply ends the stop at once by
        // switching to state "3".
        newService.getOrderInformation(vehicleNo,stationNum).compose(new DefaultTransformer<List<OrderBean.ResultBean>>(mContext))
                .subscribe(new ProgressSubscriber<List<OrderBean.ResultBean>>(new SubscriberOnNextListener<List<OrderBean.ResultBean>>() {
                    @Override
                    public void onNext(List<OrderBean.ResultBean> orders) {
                        if (orders!=null&&orders.size()>0){
                            sb_seekbar.setProgress(0);
                            Constants.distance1 = 0;
                            orderBeans.clear();
                            offCarOrderBeans.clear();
                            orderBeans.addAll(orders);
                            commonAdapter.notifyDataSetChanged();
                            // Boarding total is the seats of orders starting at this stop,
                            // alighting total of orders ending here. At stop 5: origin 5 with 2
                            // seats, origin 5 with 1 seat, terminal 5 with 3 seats gives boarding
                            // 3 and alighting 3.
                            int shangSum = 0,xiaSum=0;
                            amount = 0;
                            for (int j = 0;j<orderBeans.size();j++){
                                if (String.valueOf(stationNum).equals(String.valueOf(orderBeans.get(j).getOrigin()))){
                                    shangSum = shangSum+orderBeans.get(j).getSeats();
                                    tv_shang_car.setText("上车"+String.valueOf(shangSum)+"人");
                                }else {
                                    tv_shang_car.setText("上车"+String.valueOf(shangSum)+"人");
                                }

                                if (String.valueOf(stationNum).equals(String.valueOf(orderBeans.get(j).getTerminal()))){
                                    xiaSum = xiaSum+orderBeans.get(j).getSeats();
                                    // The alighting label changes only when some order ends here;
                                    // otherwise it keeps its earlier text.
                                    tv_xia_car.setText("下车"+String.valueOf(xiaSum)+"人");
                                }

                                if ("2".equals(String.valueOf(orderBeans.get(j).getOrderState()))){
                                    amount = amount+1;
                                }

                                if ("4".equals(String.valueOf(orderBeans.get(j).getOrderState()))){
                                    // offCarOrderBeans holds this station's off-car orders only.
                                    // It is saved as JSON under "offCarOrder", and LoadList puts
                                    // it ahead of fresh results.
                                    offCarOrderBeans.add(orderBeans.get(j));
                                }
                            }
                            // With no order in state "2", or no seats boarding here, the
                            // early-entry call is made.
                            if (amount==0||shangSum==0){
                                InAdvance(SharedPreferencesUtils.getString("carId"));
                            }
                            SharedPreferencesUtils.put("offCarOrder",gson.toJson(offCarOrderBeans));
                        }else {
                            sb_seekbar.setProgress(0);
                            orderBeans.clear();
                            commonAdapter.notifyDataSetChanged();
                            mc.cancel();
                            click = "2";
                            onClicStatus = "3";
                            commonAdapter.notifyDataSetChanged();
                            tv_arrived_station.setEnabled(true);
                            tv_arrived_station.setText("可以出发了");
                            tv_arrived_station.setBackgroundResource(R.drawable.public_bg);
                            Constants.distance1 = 0;
                            tv_shang_car.setText("上车"+String.valueOf(amount)+"人");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.show(e.getMessage());
                    }
                },mContext));
    }
    /**
     *上车
     */
    private void GetInCar(String orderId) {
        // Marks the order boarded; success reloads the stop list, failure shows the server
        // message.
        newService.getInCar(orderId)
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
                        if(baseHttpBean.getStatus()){
                            LoadList(SharedPreferencesUtils.getString("vehicleNo"),stationNum);
                        }else {
                            ToastUtil.show(baseHttpBean.getMsg());
                        }
                    }
                });
    }
    /**
     *未上车
     */
    private void NotInCar(String orderId) {
        // Marks the order not boarded; success reloads the stop list, failure shows the server
        // message.
        newService.notInCar(orderId)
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
                        if(baseHttpBean.getStatus()){
                            LoadList(SharedPreferencesUtils.getString("vehicleNo"),stationNum);
                        }else {
                            ToastUtil.show(baseHttpBean.getMsg());
                        }
                    }
                });
    }

    /**
     *查询订单详情
     */
    private void LoadList(String vehicleNo, final Integer stationNum) {
        // Refreshes the list for a stop after boarding changes, cancels and new orders.
        newService.getLoadList(vehicleNo,stationNum).compose(new DefaultTransformer<List<OrderBean.ResultBean>>(mContext))
                .subscribe(new ProgressSubscriber<List<OrderBean.ResultBean>>(new SubscriberOnNextListener<List<OrderBean.ResultBean>>() {
                    @Override
                    public void onNext(List<OrderBean.ResultBean> orders) {
                        if (orders!=null&&orders.size()>0){
                            orderBeans.clear();
                            // Saved off-car orders go first and fresh results follow; the totals
                            // count the combined list.
                            if (!RegexUtil.isEmpty(SharedPreferencesUtils.getString("offCarOrder"))){
                                orderBeans.addAll(gson.fromJson(SharedPreferencesUtils.getString("offCarOrder"), new TypeToken<List<OrderBean.ResultBean>>() {}.getType()));
                            }
                            orderBeans.addAll(orders);
                            commonAdapter.notifyDataSetChanged();
                            int shangSum = 0,xiaSum=0;
                            amount = 0;
                            for (int j = 0;j<orderBeans.size();j++){
                                if (String.valueOf(stationNum).equals(String.valueOf(orderBeans.get(j).getOrigin()))){
                                    shangSum = shangSum+orderBeans.get(j).getSeats();
                                    tv_shang_car.setText("上车"+String.valueOf(shangSum)+"人");
                                }else {
                                    tv_shang_car.setText("上车"+String.valueOf(shangSum)+"人");
                                }

                                if (String.valueOf(stationNum).equals(String.valueOf(orderBeans.get(j).getTerminal()))){
                                    xiaSum = xiaSum+orderBeans.get(j).getSeats();
                                    tv_xia_car.setText("下车"+String.valueOf(xiaSum)+"人");
                                }

                                if ("2".equals(String.valueOf(orderBeans.get(j).getOrderState()))){
                                    amount = amount+1;
                                }
                            }
                            if (amount==0||shangSum==0){
                                InAdvance(SharedPreferencesUtils.getString("carId"));
                            }
                        }else {
                            amount = 0;
                            orderBeans.clear();
                            commonAdapter.notifyDataSetChanged();
                            mc.cancel();
                            click = "2";
                            onClicStatus = "3";
                            tv_arrived_station.setEnabled(true);
                            tv_arrived_station.setText("可以出发了");
                            tv_arrived_station.setBackgroundResource(R.drawable.public_bg);
                            tv_shang_car.setText("上车"+String.valueOf(amount)+"人");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.show(e.getMessage());
                    }
                },mContext));
    }

    /**
     *到达站点
     */
    private void ClosedCar(String vehicleNo, Integer stationNum) {
        // Closes the stop once the driver departs; success posts the listening-state event that
        // finishes this screen.
        newService.closedCar(vehicleNo,stationNum)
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
                        if(baseHttpBean.getStatus()){
                            if ("1".equals(Constants.listenStatus)){
                                EventBus.getDefault().post("听单中");
                            }else {
                                EventBus.getDefault().post("关闭听单");
                            }
                        }else {
                            // A refused close resets to state "1" with the seek bar shown, so the
                            // driver must slide to arrive again.
                            sb_seekbar.setVisibility(View.VISIBLE);
                            onClicStatus = "1";
                            rl_layout1.setVisibility(View.VISIBLE);
                            rl_layout2.setVisibility(View.GONE);
                            recycle_view.setVisibility(View.GONE);
                            tv_title_des.setText("下一站停靠");
                            tv_arrived_station.setText("到达站点");
                        }
                    }
                });
    }

    /**
     * 查询进行中的订单
     */
    private void QueryOrder(String vehicleNo) {
        // Success with "sign" "1" relaunches ListenSingleActivity with "sign" "2" and the same
        // extras; otherwise it posts the listening-state event. A failed status is not shown.
        newService.query(vehicleNo)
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
                        if(baseHttpBean.getStatus()){
                            Constants.distance1 = 0;
                            if ("1".equals(getIntent().getStringExtra("sign"))){
                                startActivity(new Intent(mContext,ListenSingleActivity.class).putExtra("sign","2").putExtra("stationBean",getIntent().getStringExtra("stationBean")).putExtra("routeNumber",getIntent().getStringExtra("routeNumber")));
                                finish();
                            }else {
                                if ("1".equals(Constants.listenStatus)){
                                    EventBus.getDefault().post("听单中");
                                }else {
                                    EventBus.getDefault().post("关闭听单");
                                }
                            }
                        }
                    }
                });
    }

    /**
     * 空车提前进站
     */
    private void InAdvance(String carId) {
        // An error is shown. On success the countdown ends early and the driver may depart.
        newService.goInAdvance(carId)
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
                        // The same switch to state "3" as the timer's end.
                        if(baseHttpBean.getStatus()){
                            mc.cancel();
                            click = "2";
                            onClicStatus = "3";
                            tv_arrived_station.setEnabled(true);
                            tv_arrived_station.setText("可以出发了");
                            tv_arrived_station.setBackgroundResource(R.drawable.public_bg);
                        }
                    }
                });
    }

    /**
     * Inner class, so it reads and changes the activity's state and views directly.
     */
    class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // 到时递减一秒显示
            if ("2".equals(onClicStatus)){
                tv_arrived_station.setEnabled(false);
                tv_arrived_station.setBackgroundResource(R.drawable.cancel_bg1);
                tv_arrived_station.setText("停靠倒计时   " + millisUntilFinished / 1000 + "s");
            }
        }

        @Override
        public void onFinish() {
            // Ends the stop: state "3", not-in-car buttons enabled by the redraw, departure
            // allowed, announcement re-armed.
            mc.cancel();
            click = "2";
            onClicStatus = "3";
            commonAdapter.notifyDataSetChanged();
            tv_arrived_station.setEnabled(true);
            tv_arrived_station.setText("可以出发了");
            tv_arrived_station.setBackgroundResource(R.drawable.public_bg);
            Constants.distance1 = 0;
        }
    }

    /**
     * Adds a gap above every row but the first; initDatas adds it with 12.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpaceItemDecoration(int space) {
            this.space = space;
        }

        /**
         * Offsets are in pixels: with 12, rows 1 and on get 12 px on top and row 0 gets none.
         */
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            /**
             * 第一项上方不加间隔
             */
            int position = parent.getChildPosition(view);
            if (position != 0)
                outRect.top = space;
        }
    }

}
