/*
 * Shows a driver's route on an AMap map while waiting for orders. The stations are drawn as a line
 * with markers, the joining station gets a titled info window, and tapping that window starts
 * navigation there from the current map fix. initDatas reads the joining station and route number
 * from the intent and calls getStationList. Its response fills latLngs and lat/lng, then posts
 * "绘制站点线路" so that MarkRoute draws on the main thread. Every String posted on the EventBus reaches
 * all five String subscribers, which tell events apart by text or, for pushes, by
 * Constants.messageType. Location fixes update the shared Constants position and report it through
 * PositionDriver, and each resume reloads the order count, earnings and score.
 */
package com.velreren.qiyidibadriver.activity.Redesign;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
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
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.dou361.dialogui.DialogUIUtils;
import com.dou361.dialogui.listener.DialogUIListener;
import com.google.gson.Gson;
import com.velreren.qiyidibadriver.Constants;
import com.velreren.qiyidibadriver.R;
import com.velreren.qiyidibadriver.Service.LocationService;
import com.velreren.qiyidibadriver.activity.AmapNaviActivity;
import com.velreren.qiyidibadriver.activity.BaseActivity;
import com.velreren.qiyidibadriver.activity.HandOrderActivity;
import com.velreren.qiyidibadriver.dialog.StopListeningOrderDialog;
import com.velreren.qiyidibadriver.entity.DockStationBean;
import com.velreren.qiyidibadriver.entity.ListenStationBean;
import com.velreren.qiyidibadriver.entity.MainBean;
import com.velreren.qiyidibadriver.entity.PushBean;
import com.velreren.qiyidibadriver.entity.UserBean;
import com.velreren.qiyidibadriver.http.ServiceFactory;
import com.velreren.qiyidibadriver.http.UserService;
import com.velreren.qiyidibadriver.subscribers.ProgressSubscriber;
import com.velreren.qiyidibadriver.subscribers.SubscriberOnNextListener;
import com.velreren.qiyidibadriver.transformer.DefaultTransformer;
import com.velreren.qiyidibadriver.utils.AppUtil;
import com.velreren.qiyidibadriver.utils.AppUtils;
import com.velreren.qiyidibadriver.utils.RegexUtil;
import com.velreren.qiyidibadriver.utils.StatusBarUtil;
import com.velreren.qiyidibadriver.utils.ToastUtil;
import com.wx.android.common.util.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The three map interfaces supply the custom info window views, the camera move once the map is
 * loaded, and the map layer's own location fixes, which set lat1/lng1.
 */
public class ListenSingleActivity extends BaseActivity implements AMap.InfoWindowAdapter, AMap.OnMapLoadedListener,
        AMap.OnMyLocationChangeListener {

    /**
     * Filled by ListenSingleActivity$$ViewBinder and set back to null by its unbind.
     */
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
    @Bind(R.id.stop_listen)
    LinearLayout stop_listen;
    private Polyline polyline;
    /**
     * lat/lng hold the joining station's coordinates, set in getStationList when a station name
     * matches; lat1/lng1 hold the latest map-layer fix. Being boxed, null means "not set yet",
     * which MarkRoute and onMapLoaded check before use.
     */
    private Double lat, lng, lat1, lng1;
    /**
     * Within this class only getStationList appends to these two lists, one LatLng per station, so
     * equal indexes refer to the same station.
     */
    private List<ListenStationBean.ResultBean> stationListBeen = new ArrayList<>();
    private List<LatLng> latLngs = new ArrayList<>();
    private LatLng latLng2, latLng3;
    private Marker marker2, marker3, marker1;
    private MyLocationStyle myLocationStyle;
    private Gson gson = new Gson();
    private PushBean pushBean = new PushBean();
    /**
     * Boarding-push JSON held back while the handover screen is on top; empty means nothing is
     * waiting for the "完成" event.
     */
    private String pushStr;
    private MarkerOptions markerOptions, markerOptions2;
    private UserService newService;
    private DockStationBean.ResultBean dockStationBean = new DockStationBean.ResultBean();
    private String offStation, onStation;
    private String orderStatus = "";
    /**
     * This bean and the next are filled from JSON extras in initDatas, but only when "sign" is not
     * "1".
     */
    private UserBean.ResultBean.VehicleStateBean vehicleStateBean = new UserBean.ResultBean.VehicleStateBean();
    private UserBean.ResultBean.ImportStationBean importStationBean = new UserBean.ResultBean.ImportStationBean();
    /**
     * Set from int extras when "sign" is "1".
     */
    private int importPoint, routeNum;
    /**
     * Name of the joining station, compared with each station in getStationList's response. It
     * must be non-null by then, because equals is called on it.
     */
    private String stationName;
    /**
     * Boarding pushes received minus "取消订单" events. For example, two pushes and one cancel leave
     * 1, and a deferred push is replayed only while this is non-zero.
     */
    private int number = 0;
    /**
     * Static handle to the most recent instance, set in init and cleared in onDestroy, so other
     * classes can reach closeActivity.
     */
    public static ListenSingleActivity activity;
    /**
     * Value of the "sign" extra, handed to the stop-listening dialog.
     */
    private String signStr;
    private MapView mMapView;
    private AMap aMap;
    private UiSettings mUiSettings;
    /**
     * Created in location() and destroyed in onPause.
     */
    private AMapLocationClientOption mLocationOption = null;
    private AMapLocationClient mlocationClient = null;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_listen_single;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // mContext is the context for every Intent, dialog and request subscriber below.
        mContext = this;
        activity = this;
        // A push that no listening screen took leaves messageType set; cleared here so this
        // screen's own String posts are not taken for that push.
        Constants.messageType = "";
        // 获取地图控件引用
        mMapView = (MapView) findViewById(R.id.map);
        // The MapView needs each lifecycle call forwarded: onCreate here, and onResume, onPause,
        // onSaveInstanceState and onDestroy in the overrides below.
        mMapView.onCreate(savedInstanceState);
        // Registered before initDatas can start the station request whose response is posted on
        // the bus; unregistered in onDestroy.
        EventBus.getDefault().register(this);
        StatusBarUtil.MIUISetStatusBarLightMode(this, false);
        // newService carries the home-data, station-list and position-upload calls.
        newService = ServiceFactory.createOauthService(UserService.class);
        signStr = getIntent().getStringExtra("sign");
        // 开启GPS
        AppUtil.OpenGPS(this);
    }

    @Override
    protected void initView() {
        // The null check limits map setup and location() to one run per instance; location() needs
        // aMap to be set just above.
        if (aMap == null) {
            aMap = mMapView.getMap();
            mUiSettings = aMap.getUiSettings();
            mUiSettings.setZoomControlsEnabled(false);
            //设置不允许倾斜手势
            mUiSettings.setTiltGesturesEnabled(false);
            location();
        }
    }

    @Override
    protected void initDatas() {
        ib_left.setVisibility(View.GONE);
        ib_right.setVisibility(View.GONE);
        // There are two entry paths. With sign "1" the station comes as plain extras; otherwise it
        // comes as JSON strings that Gson parses into beans.
        if ("1".equals(getIntent().getStringExtra("sign"))) {
            // getInt returns 0 for a missing key, and String.valueOf of any int is non-empty, so
            // this check passes and importPoint is assigned, 0 when absent; the same applies to
            // routeNumber below.
            if (!RegexUtil.isEmpty(String.valueOf(getIntent().getExtras().getInt("stationNumber")))) {
                importPoint = getIntent().getExtras().getInt("stationNumber");
            }
            if (!RegexUtil.isEmpty(getIntent().getStringExtra("station"))) {
                stationName = getIntent().getStringExtra("station");
            }
            if (!RegexUtil.isEmpty(String.valueOf(getIntent().getExtras().getInt("routeNumber")))) {
                routeNum = getIntent().getExtras().getInt("routeNumber");
                // The request runs asynchronously, and its onNext compares against stationName, so
                // stationName is read from the intent first.
                getStationList(routeNum);
            }
        } else {
        /*接收到上一个界面传递的汇入站点数据*/
            if (!RegexUtil.isEmpty(getIntent().getStringExtra("stationBean"))) {
                importStationBean = gson.fromJson(getIntent().getStringExtra("stationBean"), UserBean.ResultBean.ImportStationBean.class);
                stationName = importStationBean.getStationName();
            }
/*接收到上一个界面传递的班线信息*/
            if (!RegexUtil.isEmpty(getIntent().getStringExtra("routeNumber"))) {
                vehicleStateBean = gson.fromJson(getIntent().getStringExtra("routeNumber"), UserBean.ResultBean.VehicleStateBean.class);
                // The route number used for the station request comes from the parsed
                // vehicle-state bean.
                getStationList(vehicleStateBean.getRouteNum());
            }
        }
        // 设置自定义InfoWindow样式
        aMap.setInfoWindowAdapter(this);
        // 点击infowindow触发的方法
        aMap.setOnInfoWindowClickListener(listener);
        // 设置地图加载完成的监听
        aMap.setOnMapLoadedListener(this);
    }
    
    @OnClick(R.id.stop_listen)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.stop_listen:
                // The dialog gets signStr, the same "sign" value that chose the entry path.
                StopListeningOrderDialog stopListeningOrderDialog = new StopListeningOrderDialog(mContext, R.style.MyDialog, signStr);
                stopListeningOrderDialog.show();
                break;
        }
    }

    /*关闭activity*/
    public void closeActivity() {
        // Lets other classes close this screen through the static activity handle.
        finish();
    }

    /*关闭界面*/
    @Subscribe
    public void CloseActivity(String message) {
        // This handler takes the default posting thread, so finish runs on whichever thread posted
        // "关闭听单".
        if ("关闭听单".equals(message)) {
            finish();
        }
    }
    
    /*执行画线操作*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MarkRoute(String event) {
        // Posted from getStationList's onNext; MAIN mode draws on the main thread. The joining
        // station's marker needs lat and lng set by a station-name match.
        if ("绘制站点线路".equals(event)) {
            //在地图上设置站点数量多点
            polyline = aMap.addPolyline(new PolylineOptions().addAll(latLngs).width(10f).color(Color.parseColor("#94E7CF")));
            // One MarkerOptions object is reused: each addMarker call snapshots its current
            // position, giving one station marker per latLngs entry, and marker2 ends up holding
            // the last one.
            markerOptions = new MarkerOptions();
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.station)));
            markerOptions.setFlat(false);
            for (int i = 0; i < latLngs.size(); i++) {
                markerOptions.position(latLngs.get(i));
                marker2 = aMap.addMarker(markerOptions);
            }
            // A second marker sits on the matched station so it can carry the info window. With no
            // station of that name in the route there is none to mark.
            if (lat == null) return;
            // With lat set, lng was set in the same loop step, so both are non-null here.
            latLng2 = new LatLng(lat, lng);

            markerOptions2 = new MarkerOptions();
            markerOptions2.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.station)));
            markerOptions2.setFlat(false);
            markerOptions2.position(latLng2);
            // stationName is in the list here (lat is set only by a match), so the title is set.
            for (int k = 0; k < stationListBeen.size(); k++) {
                if (stationName.equals(stationListBeen.get(k).getStationName())) {
                    markerOptions2.title(stationName);
                }
            }
            // showInfoWindow opens the window built by getInfoWindow, which shows this title;
            // tapping it reaches listener and then initGPS.
            marker3 = aMap.addMarker(markerOptions2);
            marker3.showInfoWindow();
        }
    }

    /*后台推送的订单*/
    @Subscribe
    public void orderNew(String orderStr) {
        // Only messageType "1" (boarding reminder) and "2" (handover) act on the string. Any other
        // String post, including this screen's own events, falls through untouched.
        if ("1".equals(Constants.messageType)) {/*上车提醒*/
            // The counter rises whether the push is opened now or deferred, which is what lets
            // EventMessage replay a deferred push later.
            number = number + 1;
            // While the handover screen is on top, the push is kept in pushStr and opened after
            // "完成" instead of now; messageType is cleared here too, so "完成" is not taken for a push.
            if (AppUtils.isActivityTop(HandOrderActivity.class, mContext)) {  //判断交班界面是否在最上层
                Constants.messageType = "";
                pushStr = orderStr;
            } else {
                pushStr = "";
                Constants.messageType = "";
                pushBean = gson.fromJson(orderStr, PushBean.class);
                // TripAndArrivalActivity gets the raw push JSON as "orderBean".
                startActivity(new Intent(mContext, TripAndArrivalActivity.class).putExtra("orderBean", orderStr));
            }
        } else if ("2".equals(Constants.messageType)) {/*交班*/
            Constants.messageType = "";
            // The handover screen gets the push JSON as "orderBean" and is opened straight away,
            // without checking which screen is on top.
            startActivity(new Intent(mContext, HandOrderActivity.class).putExtra("orderBean", orderStr));
        }
    }

    /*取消订单数量-1*/
    @Subscribe
    public void CancleOrder(String bean) {
        if ("取消订单".equals(bean)) {
            number = number - 1;
        }
    }

    @Subscribe
    public void EventMessage(String message) {
        // Replays a push that orderNew deferred while the handover screen was on top.
        if ("完成".equals(message)) {
            if (!RegexUtil.isEmpty(pushStr)) {
                // A deferred push followed by "取消订单" brings number back to 0, so "完成" leaves
                // pushStr stored and opens nothing.
                if (number != 0) {
                    Constants.messageType = "";
                    pushBean = gson.fromJson(pushStr, PushBean.class);
                    startActivity(new Intent(mContext, TripAndArrivalActivity.class).putExtra("orderBean", pushStr));
                    // Replayed once: a later "完成" finds no push.
                    pushStr = "";
                    //上传司机实时位置
                    if (!RegexUtil.isEmpty(SharedPreferencesUtils.getString("vehicleNo")) && !RegexUtil.isEmpty(SharedPreferencesUtils.getString("licenseId"))) {
                        // This reports the last fix stored in Constants by the location callback,
                        // not a fresh fix.
                        PositionDriver(Constants.AdCode, SharedPreferencesUtils.getString("licenseId"), SharedPreferencesUtils.getString("vehicleNo"), Constants.firstLat, Constants.firstLng);
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Forwards destroy to the MapView so the map releases its resources.
        mMapView.onDestroy();
        // The identity check keeps an older instance being destroyed from clearing the handle of a
        // newer one.
        if (activity == this) activity = null;
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
        // The stats on screen are reloaded on every resume, and only when a driver id is stored.
        if (!RegexUtil.isEmpty(SharedPreferencesUtils.getString("driverId"))) {
            getMainDatas(SharedPreferencesUtils.getString("driverId"));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
        // Pausing stops this screen's location client and starts LocationService through the
        // application context.
        mlocationClient.onDestroy();
        getApplicationContext().startService(new Intent(this, LocationService.class));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    /*定位*/
    public void location() {
        //初始化定位
        mlocationClient = new AMapLocationClient(mContext);
        //设置定位回调监听
        mlocationClient.setLocationListener(mLocationListener);
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Device_Sensors);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(2000);
        //设置是否返回地址信息
        mLocationOption.setNeedAddress(false);
        //设置是否强制刷新WIFI
        mLocationOption.setWifiScan(false);
        //设置定位超时时间
        mLocationOption.setHttpTimeOut(20000);
        //关闭缓存机制
        mLocationOption.setLocationCacheEnable(false);
        //给定位客户端对象设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
        //启动定位
        mlocationClient.startLocation();
        //设置定位蓝点的Style
        myLocationStyle = new MyLocationStyle();
        //连续定位间隔（2秒1次定位）
        myLocationStyle.interval(2000);
        //精度圈设为透明，并使用自定义定位图标
        myLocationStyle.strokeColor(Color.parseColor("#00000000"));
        myLocationStyle.radiusFillColor(Color.parseColor("#00000000"));
        // A custom car image replaces the default location dot, and the transparent colours above
        // hide the accuracy circle.
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.car_onmap));
        myLocationStyle.myLocationIcon(bitmap);

        aMap.setMyLocationStyle(myLocationStyle);//设置定位蓝点的Style
        // onMyLocationChange receives the map layer's fixes and stores them in lat1/lng1, which
        // are used for the camera and as the navigation start.
        aMap.setOnMyLocationChangeListener(this);
        aMap.setMyLocationStyle(myLocationStyle.myLocationType(3));
        //开启定位
        aMap.setMyLocationEnabled(true);
    }

    /**
     * 监听自定义infowindow窗口的infowindow事件回调
     */
    @Override
    public View getInfoWindow(Marker marker) {
        // Because this returns a non-null view, the map uses it as the whole window and
        // getInfoContents is not consulted.
        View infoWindow = getLayoutInflater().inflate(R.layout.custom_info_window, null);
        render(marker, infoWindow);
        return infoWindow;
    }

    /**
     * 监听自定义infowindow窗口的infocontents事件回调
     */
    @Override
    public View getInfoContents(Marker marker) {
        View infoContent = getLayoutInflater().inflate(R.layout.custom_info_contents, null);
        render(marker, infoContent);
        return infoContent;
    }

    /**
     * 自定义infowinfow窗口
     */
    public void render(Marker marker, View view) {
        // Of the markers in this class, only marker3 gets a title; a marker without one shows an
        // empty text rather than a null.
        String title = marker.getTitle();
        TextView titleUi = ((TextView) view.findViewById(R.id.title));
        if (title != null) {
            titleUi.setText(title);

        } else {
            titleUi.setText("");
        }
    }


    /*定位回调*/
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            // A null result or a non-success code changes nothing, so Constants keeps the last
            // good fix.
            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    //可在其中解析amapLocation获取相应内容。
                    amapLocation.getLocationType();//获取当前定位结果来源
                    amapLocation.getLatitude();//获取纬度
                    amapLocation.getLongitude();//获取经度
                    amapLocation.getAccuracy();//获取精度信息
                    amapLocation.getDistrict();//区县信息
                    amapLocation.getStreet();//街道信息
                    amapLocation.getStreetNum();//门牌号信息
                    amapLocation.getFloor();//室内定位的楼层信息
                    amapLocation.getAdCode();//获取区域编码，用于实时位置上报

                    // While Constants.isFirst is set, the fix is stored without the change check,
                    // and the block below then uploads it once.
                    if (Constants.isFirst) {
                        Constants.firstLat = amapLocation.getLatitude();
                        Constants.firstLng = amapLocation.getLongitude();
                        Constants.AdCode = amapLocation.getAdCode();
                    } else {
                        /*定位地址改变时上报司机实时位置*/
                        if (Constants.firstLat != amapLocation.getLatitude() || Constants.firstLng != amapLocation.getLongitude()) {
                            Constants.firstLat = amapLocation.getLatitude();
                            Constants.firstLng = amapLocation.getLongitude();
                            Constants.AdCode = amapLocation.getAdCode();
                            //上传司机实时位置
                            if (!RegexUtil.isEmpty(SharedPreferencesUtils.getString("vehicleNo")) && !RegexUtil.isEmpty(SharedPreferencesUtils.getString("licenseId"))) {
                                PositionDriver(Constants.AdCode, SharedPreferencesUtils.getString("licenseId"), SharedPreferencesUtils.getString("vehicleNo"), Constants.firstLat, Constants.firstLng);
                            }
                        }
                    }
                    // Runs after the store above, so the first fix is uploaded exactly once and
                    // every later fix goes through the change check.
                    if (Constants.isFirst) {
                        Constants.isFirst = false;
                        //上传司机实时位置
                        if (!RegexUtil.isEmpty(SharedPreferencesUtils.getString("vehicleNo")) && !RegexUtil.isEmpty(SharedPreferencesUtils.getString("licenseId"))) {
                            PositionDriver(Constants.AdCode, SharedPreferencesUtils.getString("licenseId"), SharedPreferencesUtils.getString("vehicleNo"), Constants.firstLat, Constants.firstLng);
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
     * 地图加载成功后将视角移动到当前定位位置
     */
    @Override
    public void onMapLoaded() {
        // Zoom 17, tilt 40°, bearing 0, centred on the latest map fix. The map can load before
        // onMyLocationChange has set lat1/lng1; the camera then stays where it is.
        if (lat1 == null) return;
        // The CameraPosition arguments are the target, zoom 17, tilt 40 degrees and bearing 0.
        CameraUpdate mCameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(lat1, lng1), 17F, 40f, 0f));
        aMap.moveCamera(mCameraUpdate);
    }

    /*点击infowindow进入导航*/
    AMap.OnInfoWindowClickListener listener = new AMap.OnInfoWindowClickListener() {

        // 当点击infowindow窗口时进入该方法
        @Override
        public void onInfoWindowClick(Marker marker) {
            // Tapping the only titled window starts the GPS check and then navigation.
            initGPS();
        }
    };

    /*监听地图定位改变*/
    @Override
    public void onMyLocationChange(Location location) {
        // lat1/lng1 and latLng3 keep the last non-null fix.
        if (location != null) {
            lat1 = location.getLatitude();
            lng1 = location.getLongitude();
            latLng3 = new LatLng(lat1, lng1);
        }
    }

    /*检查GPS，已开启则导航到汇入站点*/
    private void initGPS() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider is checked; network location being on does not count.
        boolean ok = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (!ok) {
            DialogUIUtils.showMdAlert(this, "请打开GPS连接", "为了您准确到达汇入点，请先打开GPS", new DialogUIListener() {
                @Override
                public void onPositive() {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    // Request code 0 goes to onActivityResult, which only calls super, so
                    // navigation does not start on return; the window must be tapped again.
                    startActivityForResult(intent, 0);
                }

                @Override
                public void onNegative() {

                }
            }).show();

        } else {
            // Navigation runs from the latest map fix (lat1/lng1) to the joining station
            // (lat/lng).
            startActivity(new Intent(mContext, AmapNaviActivity.class).putExtra("startlat", lat1).putExtra("startlng", lng1).putExtra("endlat", lat).putExtra("endlng", lng));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /*查询首页数据*/
    private void getMainDatas(String driverId) {
        // The request runs on an io thread and results come back on the main thread, where the
        // TextViews can be changed.
        newService.mainDatas(driverId).subscribeOn(Schedulers.io())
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
                    public void onNext(MainBean base) {
                        if (base.getStatus()) {
                            // The values are shown with unit suffixes: for example, 12 orders
                            // shows as "12单", and earnings and score get "元" and "分".
                            tv_orderNumber.setText(String.valueOf(base.getResult().getAmountOfOrders()) + "单");
                            tv_money.setText(base.getResult().getEarnings() + "元");
                            tv_scoring.setText(String.valueOf(base.getResult().getAvgScore()) + "分");

                        } else {
                            ToastUtil.show(base.getMsg());
                        }
                    }
                });
    }

    /*调取接口，查询站点列表*/
    private void getStationList(Integer routeNum) {
        newService.getStation(routeNum)
                .compose(new DefaultTransformer<List<ListenStationBean.ResultBean>>(mContext))
                .subscribe(new ProgressSubscriber<List<ListenStationBean.ResultBean>>(new SubscriberOnNextListener<List<ListenStationBean.ResultBean>>() {
                    @Override
                    public void onNext(List<ListenStationBean.ResultBean> o) {
                        // The loop covers every station collected so far. If several share
                        // stationName, the last match sets lat/lng; for stations A, B, A with
                        // stationName A, the third one is used.
                        stationListBeen.addAll(o);
                        for (int i = 0; i < stationListBeen.size(); i++) {
                            latLngs.add(new LatLng(stationListBeen.get(i).getLatitude(), stationListBeen.get(i).getLongitude()));
                            if (stationName.equals(stationListBeen.get(i).getStationName())) {
                                lat = stationListBeen.get(i).getLatitude();
                                lng = stationListBeen.get(i).getLongitude();
                            }
                        }
                        // Besides MarkRoute, this post reaches the other String subscribers, which
                        // ignore it because its text does not match theirs and messageType was
                        // cleared in init.
                        EventBus.getDefault().post("绘制站点线路");
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.show(e.getMessage());
                    }
                }, mContext));
    }

    /*上传司机实时位置*/
    private void PositionDriver(String driverRegionCode, String licenseId, String vehicleNo, Double latitude, Double longitude) {
        // The upload runs on an io thread, and its reply is handled on the main thread.
        newService.positionDriver(driverRegionCode, licenseId, vehicleNo, latitude, longitude)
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
                    public void onNext(DockStationBean base) {
                        // On success the returned bean replaces dockStationBean when it is
                        // non-null; a failed status shows the server message instead.
                        if (base.getStatus()) {
                            if (base.getResult() != null) {
                                dockStationBean = base.getResult();

                            }
                        } else {
                            ToastUtil.show(base.getMsg());
                        }
                    }
                });
    }

}
