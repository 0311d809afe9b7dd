/*
 * Runs an AMap location client in a started service and reports the driver's position to the
 * server. init asks for device-only fixes every 2 s and registers mLocationListener. Each
 * successful fix is compared with Constants.firstLat and firstLng. On the first fix, or when
 * either coordinate changes, the listener calls PositionDriver, but only if a vehicle number and
 * licence id are stored in preferences. PositionDriver sends the region code, ids and coordinates
 * through the OAuth UserService off the main thread and keeps the returned station result.
 */
package com.velreren.qiyidibadriver.Service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.velreren.qiyidibadriver.Constants;
import com.velreren.qiyidibadriver.entity.DockStationBean;
import com.velreren.qiyidibadriver.http.ServiceFactory;
import com.velreren.qiyidibadriver.http.UserService;
import com.velreren.qiyidibadriver.utils.RegexUtil;
import com.velreren.qiyidibadriver.utils.ToastUtil;
import com.wx.android.common.util.SharedPreferencesUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LocationService extends Service {
    /**
     * This is created in onCreate before init starts location updates, so it is already set when a
     * callback first calls PositionDriver.
     */
    private UserService newService;
    //声明mLocationOption对象
    private AMapLocationClientOption mLocationOption = null;
    //声明mlocationClient对象
    private AMapLocationClient mlocationClient = null;
    /**
     * Each successful response that carries a non-null result replaces this value.
     */
    private DockStationBean.ResultBean dockStationBean = new DockStationBean.ResultBean();
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, not bound: returning null means no client can bind to it.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        newService = ServiceFactory.createOauthService(UserService.class);
        init();
    }
    //声明AMapLocationListener监听定位信息
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (aMapLocation != null) {
                if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    //可在其中解析amapLocation获取相应内容。
                    aMapLocation.getLocationType();//获取当前定位结果来源
                    aMapLocation.getLatitude();//获取纬度
                    aMapLocation.getLongitude();//获取经度
                    aMapLocation.getAccuracy();//获取精度信息
                    aMapLocation.getDistrict();
                    aMapLocation.getStreet();
                    aMapLocation.getStreetNum();
                    aMapLocation.getFloor();
                    aMapLocation.getAdCode();//获取地区区划码
                    Date date = new Date(aMapLocation.getTime());
                    //定位时间
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    df.format(date);//定位时间
                    // On the first fix only the coordinates are stored here. The report for that
                    // fix is sent by the isFirst block below, which also clears the flag.
                    if (Constants.isFirst){
                        Constants.firstLat = aMapLocation.getLatitude();
                        Constants.firstLng = aMapLocation.getLongitude();
                    }else {
                        // A report is sent when latitude or longitude differs from the stored
                        // ones, so a move that changes only one of them is reported too.
                        if (Constants.firstLat!=aMapLocation.getLatitude()||Constants.firstLng!=aMapLocation.getLongitude()){
                               // The new pair is stored before the report is sent, so the next fix
                               // is compared with this one even if the request fails. For example,
                               // with 30.0/120.0 stored and a fix of 30.0/120.0001, the longitude
                               // differs, so the pair is updated and a report is sent; an
                               // identical fix sends nothing.
                               Constants.firstLat = aMapLocation.getLatitude();
                               Constants.firstLng = aMapLocation.getLongitude();
                            // A report is sent only when both VEHICLENO and LICENSEID are stored
                            // and non-empty. Otherwise the move is recorded but nothing is sent.
                            if(!RegexUtil.isEmpty(SharedPreferencesUtils.getString(Constants.VEHICLENO))&&!RegexUtil.isEmpty(SharedPreferencesUtils.getString(Constants.LICENSEID))){
                                PositionDriver(aMapLocation.getAdCode(),SharedPreferencesUtils.getString(Constants.LICENSEID),SharedPreferencesUtils.getString(Constants.VEHICLENO),aMapLocation.getLatitude(),aMapLocation.getLongitude());
                            }
                        }

                    }
                    // This check runs after the comparison branch, which was skipped on the first
                    // fix, so the first fix produces exactly one report here.
                    if (Constants.isFirst){
                        Constants.isFirst = false;
                        if(!RegexUtil.isEmpty(SharedPreferencesUtils.getString(Constants.VEHICLENO))&&!RegexUtil.isEmpty(SharedPreferencesUtils.getString(Constants.LICENSEID))){
                            PositionDriver(aMapLocation.getAdCode(),SharedPreferencesUtils.getString(Constants.LICENSEID),SharedPreferencesUtils.getString(Constants.VEHICLENO),aMapLocation.getLatitude(),aMapLocation.getLongitude());
                        }
                    }
                } else {
                    //定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息。
                    Log.e("AmapError","location Error, ErrCode:"
                            + aMapLocation.getErrorCode() + ", errInfo:"
                            + aMapLocation.getErrorInfo());
                }
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        //销毁定位客户端，同时销毁本地定位服务。
        mlocationClient.onDestroy();
    }
    /**
     * Every fix, about one each 2 s, arrives through mLocationListener. While the position keeps
     * changing, reports can therefore go out at that rate.
     */
    private void init(){

        //初始化定位
        mlocationClient = new AMapLocationClient(getApplicationContext());
        //设置定位回调监听
        mlocationClient.setLocationListener(mLocationListener);
        //初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Device_Sensors，仅设备模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Device_Sensors);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(2000);
        //设置是否返回地址信息
        mLocationOption.setNeedAddress(true);
        //设置是否强制刷新WIFI
        mLocationOption.setWifiScan(false);
        //设置定位请求超时时间，单位毫秒
        mLocationOption.setHttpTimeOut(20000);
        //关闭缓存机制
        mLocationOption.setLocationCacheEnable(false);
        //给定位客户端对象设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
        //启动定位
        mlocationClient.startLocation();
    }
    //司机定位
    private void PositionDriver(String driverRegionCode,String licenseId,String vehicleNo,Double latitude,Double longitude) {

        // The request runs on the io scheduler, and the result is delivered on the main thread,
        // where the toasts and the field update happen.
        newService.positionDriver(driverRegionCode,licenseId,vehicleNo,latitude,longitude)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DockStationBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network or parsing failure shows only a toast of the exception message
                        // and is not retried. The next changed fix sends a new report.
                        ToastUtil.show(e.getMessage());
                    }

                    @Override
                    public void onNext(DockStationBean baseHttpBean) {
                        // When status is false, the server message is shown as a toast. When
                        // status is true but the result is null, the previous dockStationBean is
                        // kept.
                        if (baseHttpBean.getStatus()){
                            if (baseHttpBean.getResult()!=null){
                                dockStationBean = baseHttpBean.getResult();
                            }
                        }else {
                            ToastUtil.show(baseHttpBean.getMsg());
                        }
                    }
                });

    }
}
