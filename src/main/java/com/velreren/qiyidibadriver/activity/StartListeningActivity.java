/*
 * Runs the driver's listening screen: a map with the vehicle's position, the route's stations and
 * a button that starts or stops listening for orders on the server. init registers with EventBus
 * and creates the map view, initView gets the map and starts location updates every 2 seconds, and
 * initDatas reads the route and station from the intent and requests the route's stations, so
 * initDatas needs aMap from initView. The station results reach MarkRoute as a posted String
 * event, and every String posted on the bus reaches each String subscriber here, so each one
 * filters by value. Every location fix is sent to the server, and the shared
 * Constants.listenStatus decides whether the main button starts or stops listening.
 */
package com.velreren.qiyidibadriver.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.google.gson.Gson;
import com.velreren.qiyidibadriver.Constants;
import com.velreren.qiyidibadriver.R;
import com.velreren.qiyidibadriver.entity.BaseHttpBean;
import com.velreren.qiyidibadriver.entity.DockStationBean;
import com.velreren.qiyidibadriver.entity.ListenStationBean;
import com.velreren.qiyidibadriver.entity.MainBean;
import com.velreren.qiyidibadriver.entity.OrderBean;
import com.velreren.qiyidibadriver.entity.PushBean;
import com.velreren.qiyidibadriver.entity.ReadyBean;
import com.velreren.qiyidibadriver.entity.UserBean;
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

/**
 * TODO 车机:调度中心
 */

public class StartListeningActivity extends BaseActivity implements AMap.InfoWindowAdapter, AMap.OnMapLoadedListener{

	/**
	 * Each of these fields is assigned by StartListeningActivity$$ViewBinder.bind and set back to
	 * null by its unbind, so they are only valid between the two calls.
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
	@Bind(R.id.recycle_view)
	RecyclerView recycle_view;
	@Bind(R.id.ib_openMap)
	ImageButton ib_openMap;
	@Bind(R.id.tv_start_listen)
	TextView tv_start_listen;
	@Bind(R.id.tv_colose_car)
	TextView tv_colose_car;
	@Bind(R.id.ll_list)
	LinearLayout ll_list;
	@Bind(R.id.ll_map)
	LinearLayout ll_map;
	@Bind(R.id.ll_bottom)
	RelativeLayout ll_bottom;
    /**
     * Holds "1" while the list panel is shown and "2" while the map panel is shown; onClick flips
     * it on each ib_openMap tap.
     */
    private String mapStatus = "1";
	private MapView mMapView;
	private AMap aMap;
	private UiSettings mUiSettings;
	private Marker marker,marker1,marker2;
	private MarkerOptions markerOptions,markerOptions1,markerOptions2;
	private AMapLocationClientOption mLocationOption = null;
	private AMapLocationClient mlocationClient = null;
	private MyLocationStyle myLocationStyle;
	private Polyline polyline;
	/**
	 * lat1 and lng1 hold the latest location fix and stay null until the first successful one. lat
	 * and lng hold the coordinates of the station named stationName and are set only by
	 * getStationList.
	 */
	private Double lat1,lng1,lat,lng;
	private UserService newService;
	private LatLng latLng,latLng2;
	/**
	 * Route points in the order the server returns them. getStationList appends to this list
	 * without clearing it, and MarkRoute and onMapLoaded read it.
	 */
	private List<LatLng> latLngs = new ArrayList<>();
	private List<ReadyBean.ResultBean.StationlistBean> stationListBeen = new ArrayList<>();
	private String stationName = "";
	private String onStation,offStation;
	/**
	 * importPoint stays null unless the intent carries sign "1", and onClick sends no start
	 * request while it is null.
	 */
	private Integer importPoint,stationNum;
	private int routeNum;
	private List<OrderBean.ResultBean> orderBeans = new ArrayList<>();
	private Gson gson = new Gson();
	private PushBean pushBean = new PushBean();
	private DockStationBean.ResultBean dockStationBean = new DockStationBean.ResultBean();
	private String orderStatus = "";
	private UserBean.ResultBean.VehicleStateBean vehicleStateBean = new UserBean.ResultBean.VehicleStateBean();
	private UserBean.ResultBean.ImportStationBean importStationBean = new UserBean.ResultBean.ImportStationBean();

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_start_listening;
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		// This must be set here because location(), the request subscribers and the info window
		// listener all use mContext.
		mContext = this;
		newService = ServiceFactory.createNewService(UserService.class);
		// Registered for the activity's whole life and unregistered in onDestroy. Every String
		// posted on the default bus reaches MarkRoute, orderNew, tripTask and closeTask.
		EventBus.getDefault().register(this);
		mMapView = (MapView)findViewById(R.id.map);
		// The MapView gets onCreate with the saved state before initView calls getMap. After that
		// it is driven through onResume, onPause, onSaveInstanceState and onDestroy below.
		mMapView.onCreate(savedInstanceState);
		StatusBarUtil.MIUISetStatusBarLightMode(this,false);
	}

	@Override
	protected void initView() {
		// The null check makes this block run once, so location() and its location client are
		// created only on the first call.
		if (aMap == null) {
			aMap = mMapView.getMap();
			mUiSettings = aMap.getUiSettings();
			mUiSettings.setZoomControlsEnabled(false);
			location();
		}
	}

	@Override
	protected void initDatas() {
		// The intent comes in two forms. With sign "1", the station number, station name and route
		// number arrive as separate extras. Otherwise the station and the vehicle state arrive as
		// JSON strings, and Gson parses them into beans.
		if ("1".equals(getIntent().getStringExtra("sign"))){
			// When the extra is absent, getInt yields 0 and String.valueOf turns it into "0".
			if (!RegexUtil.isEmpty(String.valueOf(getIntent().getExtras().getInt("stationNumber")))) {
				importPoint = getIntent().getExtras().getInt("stationNumber");
			} if (!RegexUtil.isEmpty(getIntent().getStringExtra("station"))) {
				stationName = getIntent().getStringExtra("station");
			} if (!RegexUtil.isEmpty(String.valueOf(getIntent().getExtras().getInt("routeNumber")))) {
				routeNum = getIntent().getExtras().getInt("routeNumber");
				// stationName is set before this call, so the asynchronous result can match
				// stations against it.
				getStationList(routeNum);
			}
		}else {
			if (!RegexUtil.isEmpty(getIntent().getStringExtra("stationBean"))) {
				importStationBean = gson.fromJson(getIntent().getStringExtra("stationBean"), UserBean.ResultBean.ImportStationBean.class);
				stationName = importStationBean.getStationName();
			} if (!RegexUtil.isEmpty(getIntent().getStringExtra("routeNumber"))) {
				vehicleStateBean = gson.fromJson(getIntent().getStringExtra("routeNumber"), UserBean.ResultBean.VehicleStateBean.class);
				// This branch never sets importPoint, so starting to listen from onClick needs the
				// sign "1" form.
				getStationList(vehicleStateBean.getRouteNum());
			}
		}
		// These calls dereference aMap, so initView must have run first.
		aMap.setInfoWindowAdapter(this);
		aMap.setOnInfoWindowClickListener(listener);
		aMap.setOnMapLoadedListener(this);
	}

	/**
	 * Runs on the main thread. One MarkerOptions is reused, and its position is moved before
	 * each addMarker, so marker ends up holding only the last station's marker. marker2 gets a
	 * title only when stationName appears in stationListBeen; otherwise render() shows an empty
	 * title.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void MarkRoute(String event){
		// getStationList posts this string after it has filled latLngs and lat/lng; any other
		// String event is ignored here.
		if ("绘制站点线路".equals(event)){
			polyline = aMap.addPolyline(new PolylineOptions()
					.addAll(latLngs)
					.width(10)
					.color(Color.parseColor("#94E7CF")));
			markerOptions = new MarkerOptions();
			markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.station))); // 设置站点图标
			markerOptions.setFlat(true);
			for (int i=0; i<latLngs.size(); i++) {
				markerOptions.position(latLngs.get(i));
				marker = aMap.addMarker(markerOptions);
			}
			// lat and lng must have been set by getStationList, because LatLng takes primitive
			// doubles. latLng2 is also included in onMapLoaded's camera bounds, and the info
			// window click navigates to the same lat and lng.
			latLng2 = new LatLng(lat, lng);
			markerOptions2 = new MarkerOptions();
			markerOptions2.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.station))); // 设置站点图标
			markerOptions2.setFlat(true);
			markerOptions2.position(latLng2);
			for (int k = 0;k<stationListBeen.size();k++){
				if (stationName.equals(stationListBeen.get(k).getStationName())) {
					markerOptions2.title(stationName);
				}
			}
			marker2 = aMap.addMarker(markerOptions2);
			marker2.showInfoWindow();
		}
	}

	@Subscribe
	public void orderNew(String orderStr){
		// Constants.messageType picks the action and is cleared before acting. The "tripStr"
		// posted below comes back into this method as another String event, and because
		// messageType is already cleared it falls through both branches.
		if ("1".equals(Constants.messageType)){
		    Constants.messageType = "";
            orderStatus = "1";
			pushBean = gson.fromJson(orderStr,PushBean.class);
			EventBus.getDefault().post("tripStr");
		}else if ("2".equals(Constants.messageType)){
		    Constants.messageType = "";
            orderStatus = "2";
			pushBean = gson.fromJson(orderStr,PushBean.class);
			PopWindowTask(pushBean);
		}
	}

	@Subscribe
	public void tripTask(String trip){
		if ("tripStr".equals(trip)){

		}
	}

	@Subscribe
	public void closeTask(String bean){
		// Finishes the activity whenever this string is posted on the default bus.
		if ("关闭听单".equals(bean)){
			finish();
		}
	}

	/**
	 * Finds the boarding and alighting station names for a pushed order by matching its origin and
	 * terminal against each station's number. A later match overwrites an earlier one, and if
	 * nothing matches, onStation and offStation keep their previous values.
	 */
	public void PopWindowTask(PushBean pushBean){
		for (int i =0;i<stationListBeen.size();i++){
			if (pushBean.getOrder().getOrigin() == stationListBeen.get(i).getStationNum()){
				onStation = stationListBeen.get(i).getStationName();
			} if (pushBean.getOrder().getTerminal() == stationListBeen.get(i).getStationNum()){
				offStation = stationListBeen.get(i).getStationName();
			}
		}
	}

	@OnClick({R.id.tv_start_listen,R.id.tv_colose_car,R.id.ib_openMap,R.id.ib_left,R.id.ib_right})
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tv_start_listen:
			// listenStatus "2" means the driver is not listening, so a tap starts listening; any
			// other value sends a stop request.
			if ("2".equals(Constants.listenStatus)){
				new TTsUtil(mContext,"开始听单");
				// The start request goes out only when licenseId, vehicleNo and carId are stored
				// and importPoint is set; otherwise the tap only speaks the prompt. lat1 and lng1
				// are passed as they are and may still be null before the first fix.
				if (!RegexUtil.isEmpty(SharedPreferencesUtils.getString("licenseId")) && !RegexUtil.isEmpty(SharedPreferencesUtils.getString("vehicleNo")) && !RegexUtil.isEmpty(SharedPreferencesUtils.getString("carId")) && importPoint != null){
					startListening(SharedPreferencesUtils.getString("licenseId"),SharedPreferencesUtils.getString("vehicleNo"), lat1,lng1,SharedPreferencesUtils.getString("carId"),routeNum,importPoint);
				}
			}else {
				if (!RegexUtil.isEmpty(SharedPreferencesUtils.getString("licenseId")) && !RegexUtil.isEmpty(SharedPreferencesUtils.getString("vehicleNo"))&& !RegexUtil.isEmpty(SharedPreferencesUtils.getString("carId"))){
					StopListening(SharedPreferencesUtils.getString("licenseId"),SharedPreferencesUtils.getString("vehicleNo"), SharedPreferencesUtils.getString("carId"));
				}
			}
			break;
		case R.id.ib_openMap:// 显示/隐藏地图
		    // Example: the first tap, with mapStatus "1", hides the list, shows the map, sets the
		    // foldmap icon and the listening background, and sets mapStatus to "2". The next tap
		    // restores the list.
		    if ("1".equals(mapStatus)) {
                ll_list.setVisibility(View.GONE);
                ll_map.setVisibility(View.VISIBLE);
                ib_openMap.setImageResource(R.drawable.foldmap);
                ll_bottom.setBackgroundResource(R.drawable.listening_bg);
                mapStatus = "2";
            }else {
                ll_list.setVisibility(View.VISIBLE);
                ll_map.setVisibility(View.GONE);
                ib_openMap.setImageResource(R.drawable.openmap);
                ll_bottom.setBackgroundResource(R.drawable.route_bg);
                mapStatus = "1";
            }
			break;
		// ib_left and ib_right are bound to this method but have no case, so their taps do
		// nothing.
		default:
			break;
		}
	}

	@Override
	protected void onDestroy(){
		super.onDestroy();
		mMapView.onDestroy();
		// mlocationClient is created in location(), which initView calls, so this line depends on
		// initView having run.
		mlocationClient.onDestroy();
		EventBus.getDefault().unregister(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		mMapView.onResume();
		// Constants.listenStatus is shared, so the button text and the close-car button's
		// visibility are worked out from it again on each resume.
		if ("2".equals(Constants.listenStatus)){
			tv_colose_car.setVisibility(View.VISIBLE);
			tv_start_listen.setText("开始听单");
		}else {
			tv_colose_car.setVisibility(View.GONE);
			tv_start_listen.setText("停止听单");
		}
		// The order count, earnings and score are reloaded on every resume when a driverId is
		// stored.
		if (!RegexUtil.isEmpty(SharedPreferencesUtils.getString("driverId"))){
			getMainDatas(SharedPreferencesUtils.getString("driverId"));
		}
	}

	@Override
	protected void onPause(){
		super.onPause();
		mMapView.onPause();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState){
		super.onSaveInstanceState(outState);
		mMapView.onSaveInstanceState(outState);
	}
	
	/**
	 * Builds a high-accuracy location client that reports every 2000 ms, with the location cache
	 * off and a 20000 ms HTTP timeout, and starts it; each fix goes to mLocationListener. The
	 * map's own location layer uses the car_onmap icon with a fully transparent accuracy circle
	 * and updates at the same 2000 ms interval.
	 */
	public void location() {
		mlocationClient = new AMapLocationClient(mContext);
		mlocationClient.setLocationListener(mLocationListener);
		mLocationOption = new AMapLocationClientOption();
		mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
		mLocationOption.setInterval(2000);
		mLocationOption.setNeedAddress(true);
		mLocationOption.setWifiScan(false);
		mLocationOption.setHttpTimeOut(20000);
		mLocationOption.setLocationCacheEnable(false);
		mlocationClient.setLocationOption(mLocationOption);
		mlocationClient.startLocation();
		myLocationStyle = new MyLocationStyle();
		myLocationStyle.interval(2000);
		myLocationStyle.strokeColor(Color.parseColor("#00000000"));
		myLocationStyle.radiusFillColor(Color.parseColor("#00000000"));
		myLocationStyle.myLocationType(4);
		BitmapDescriptor bitmap = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.car_onmap));
		myLocationStyle.myLocationIcon(bitmap);
		aMap.setMyLocationStyle(myLocationStyle);
		aMap.setMyLocationEnabled(true);
	}

	/**
	 * TODO 声明AMapLocationListener监听定位信息
	 */
	public AMapLocationListener mLocationListener = new AMapLocationListener(){
			@Override
			public void onLocationChanged(AMapLocation amapLocation) {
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
						SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
						Date date = new Date(amapLocation.getTime());
						df.format(date);
						lat1 = amapLocation.getLatitude();
						lng1 = amapLocation.getLongitude();
						latLng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
						if (!RegexUtil.isEmpty(SharedPreferencesUtils.getString("vehicleNo")) &&
								!RegexUtil.isEmpty(SharedPreferencesUtils.getString("licenseId"))) {
							PositionDriver(amapLocation.getAdCode(),SharedPreferencesUtils.getString("licenseId"),SharedPreferencesUtils.getString("vehicleNo"),amapLocation.getLatitude(),amapLocation.getLongitude());
						}
					} else {
						Log.e("AmapError","location Error, ErrCode:" + amapLocation.getErrorCode() + ", errInfo:" + amapLocation.getErrorInfo());
					}
				}
			}
	};

	/**
	 * Opens navigation from the latest fix (lat1, lng1) to the selected station (lat, lng),
	 * whichever marker's window was tapped.
	 */
	AMap.OnInfoWindowClickListener listener = new AMap.OnInfoWindowClickListener() {
		// 参数是被点击的marker
		@Override
		public void onInfoWindowClick(Marker marker) {
			ToastUtil.show("你点击了" + marker.getTitle());
			startActivity(new Intent(mContext,AmapNaviActivity.class).putExtra("startlat",lat1).putExtra("startlng",lng1).putExtra("endlat",lat).putExtra("endlng",lng));
		}
	};

	//开始听单
	private void startListening(String licenseId, String vehicleNo, Double lat1, Double lng1,String carId,Integer routeNum,Integer importPoint) {
		// The request runs on the io scheduler and its result is handled on the main thread, so
		// onNext can update views directly.
		newService.startListening(licenseId, vehicleNo,lat1,lng1,carId,routeNum,importPoint)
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
						// On success listenStatus becomes "1" and the button switches to its stop
						// text; onResume later reads the same value.
						if (baseHttpBean.getStatus()){
							Constants.listenStatus = "1";
							tv_colose_car.setVisibility(View.GONE);
							tv_start_listen.setText("停止听单");
						}else {
							ToastUtil.show(baseHttpBean.getMsg());
						}
					}
				});
	}

	// 停止听单
	private void StopListening(String licenseId, String vehicleNo, String carId) {
		newService.stopListening(licenseId, vehicleNo,carId)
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
						// Reverses startListening: on success listenStatus becomes "2", the
						// close-car button shows again and the button offers to start.
						if (baseHttpBean.getStatus()){
							Constants.listenStatus = "2";
							tv_colose_car.setVisibility(View.VISIBLE);
							tv_start_listen.setText("开始听单");
						}else {
							ToastUtil.show(baseHttpBean.getMsg());
						}
					}
				});
	}

	// 推送车辆位置
	private void PositionDriver(String driverRegionCode, String licenseId, String vehicleNo,Double lat,Double lng) {
		// Called for every location fix, so a failing request shows a toast each time.
		newService.positionDriver(driverRegionCode,licenseId, vehicleNo,lat,lng)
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
						if (baseHttpBean.getStatus()){
							// dockStationBean keeps its previous value when the status is false or
							// the result is null.
							if (baseHttpBean.getResult() != null) {
								dockStationBean = baseHttpBean.getResult();
							}
						}else {
							ToastUtil.show(baseHttpBean.getMsg());
						}
					}
				});
	}

    private void getMainDatas(String driverId) {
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
                        if (bean.getStatus()){
                            // Example: 12 orders, earnings of 35.5 and a score of 4.8 show as
                            // "12单", "35.5元" and "4.8分"; the earnings value is joined to the text
                            // as it is.
                            tv_orderNumber.setText(String.valueOf(bean.getResult().getAmountOfOrders())+"单");
                            tv_money.setText(bean.getResult().getEarnings()+"元");
                            tv_scoring.setText(String.valueOf(bean.getResult().getAvgScore())+"分");
                        }else {
                            ToastUtil.show(bean.getMsg());
                        }
                    }
                });
    }

	// 获取站点列表: each station becomes a route point, and the one named stationName gives lat and lng.
	private void getStationList(Integer routeNum) {
		newService.getStation(routeNum)
				.compose(new DefaultTransformer<List<ListenStationBean.ResultBean>>(mContext))
				.subscribe(new ProgressSubscriber<List<ListenStationBean.ResultBean>>(new SubscriberOnNextListener<List<ListenStationBean.ResultBean>>() {
					@Override
					public void onNext(List<ListenStationBean.ResultBean> o) {
						// Example: with stationName "B" and stations A, B, C, latLngs gains three
						// points and lat/lng take B's coordinates. If two stations share the name,
						// the later one wins; if none match, lat and lng keep their earlier
						// values.
						for (int i = 0; i < o.size(); i++) {
							latLngs.add(new LatLng(o.get(i).getLatitude(), o.get(i).getLongitude()));
							if (stationName.equals(o.get(i).getStationName())) {
								lat = o.get(i).getLatitude();
								lng = o.get(i).getLongitude();
							}
						}
						// Drawing is handed to MarkRoute through the bus, so it runs on the main
						// thread once latLngs is complete.
						EventBus.getDefault().post("绘制站点线路");
					}

					@Override
					public void onError(Throwable e) {
						ToastUtil.show(e.getMessage());
					}
				}, mContext));
	}

	@Override
	public View getInfoWindow(Marker marker) {
		// Both adapter methods inflate a new layout on each call and fill its title through
		// render.
		View infoWindow = getLayoutInflater().inflate(R.layout.custom_info_window, null);
		render(marker, infoWindow);
		return infoWindow;
	}

	@Override
	public View getInfoContents(Marker marker) {
		View infoContent = getLayoutInflater().inflate(R.layout.custom_info_contents, null);
		render(marker, infoContent);
		return infoContent;
	}

	public void render(Marker marker, View view) {
		String title = marker.getTitle();
		TextView titleUi = ((TextView) view.findViewById(R.id.title));
		// Markers without a title, such as the plain station markers, get an empty title text.
		if (title != null) {
			titleUi.setText(title);
		} else {
			titleUi.setText("");
		}
	}

	@Override
	public void onMapLoaded() {
		// Fits the camera to latLng2 and the first and last route points with 150 px padding, so
		// latLng2 must already be set by MarkRoute. With an empty latLngs the loop body never runs
		// and the camera is not moved.
		for (int i = 0;i<latLngs.size();i++) {
			LatLngBounds bounds = new LatLngBounds.Builder()
					.include(latLng2)
					.include(latLngs.get(0))
					.include(latLngs.get(latLngs.size() - 1))
					.build();
			aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 150));
		}
	}
}
