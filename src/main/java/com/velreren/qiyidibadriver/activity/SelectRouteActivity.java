/*
 * Shows a list of routes fetched from the server and, when one is tapped, opens ReadyGoActivity
 * with that route and the last located coordinates. init registers with EventBus, starts an AMap
 * location request and asks the service for the route list. initView sets up the RecyclerView only
 * once a non-empty list arrives. The location listener writes lat and lng and stops the client
 * after its first successful fix, so both stay null until then. A "关闭听单" string posted on EventBus
 * finishes the screen, and onDestroy releases the location client and unregisters.
 */
package com.velreren.qiyidibadriver.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.velreren.qiyidibadriver.R;
import com.velreren.qiyidibadriver.adapter.ViewHolder;
import com.velreren.qiyidibadriver.adapter.recyclerview.CommonAdapter;
import com.velreren.qiyidibadriver.adapter.recyclerview.OnItemClickListener;
import com.velreren.qiyidibadriver.entity.RouteBean;
import com.velreren.qiyidibadriver.http.ServiceFactory;
import com.velreren.qiyidibadriver.http.UserService;
import com.velreren.qiyidibadriver.subscribers.ProgressSubscriber;
import com.velreren.qiyidibadriver.subscribers.SubscriberOnNextListener;
import com.velreren.qiyidibadriver.transformer.DefaultTransformer;
import com.velreren.qiyidibadriver.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 功能：选择路线
 */

public class SelectRouteActivity extends BaseActivity {
    @Bind(R.id.ib_back)
    ImageButton ib_back;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.recycle_view)
    RecyclerView recycle_view;

    private UserService newService;
    private CommonAdapter<RouteBean.ResultBean> commonAdapter;
    /**
     * This is the backing list for both the adapter and the item-click handler, so an adapter
     * position indexes straight into it.
     */
    private List<RouteBean.ResultBean> routeBeens = new ArrayList<>();
    /**
     * These are boxed so that null can mean "no fix yet". They are set only by the listener's
     * first successful fix.
     */
    private Double lat;
    private Double lng;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_select_route;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // mContext must be set before location() and the service call, since both use it.
        mContext = this;
        // This registration is paired with the unregister in onDestroy and is what lets
        // CloseActivity receive events.
        EventBus.getDefault().register(this);
        location();
        newService = ServiceFactory.createOauthService(UserService.class);
        newService.getList().compose(new DefaultTransformer<List<RouteBean.ResultBean>>(mContext))
                .subscribe(new ProgressSubscriber<List<RouteBean.ResultBean>>(new SubscriberOnNextListener<List<RouteBean.ResultBean>>() {
                    @Override
                    public void onNext(List<RouteBean.ResultBean> routes) {
                        // A null or empty result skips initView, so no layout manager or adapter
                        // is attached and the list stays blank.
                        if (routes != null && routes.size() > 0) {
                            routeBeens.addAll(routes);
                            initView();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error is only shown as a toast and the screen stays open with an
                        // empty list.
                        ToastUtil.show(e.getMessage());
                    }
                }, mContext));

    }

    @Override
    protected void initView() {
        // Each call adds another SpaceItemDecoration and replaces the adapter, so repeated calls
        // stack the spacing.
        recycle_view.setLayoutManager(new LinearLayoutManager(mContext));
        // The 16 is applied as pixels by getItemOffsets. Every row except the first gets 16 px
        // above it.
        recycle_view.addItemDecoration(new SpaceItemDecoration(16));
        commonAdapter = new CommonAdapter<RouteBean.ResultBean>(mContext, R.layout.item_select_route, routeBeens) {

            @Override
            public void convert(ViewHolder holder, RouteBean.ResultBean routeBean) {
                // Each row shows the route name, its origin and its terminus from the bean at that
                // position.
                holder.setText(R.id.tv_route_number, routeBean.getRouteName());
                holder.setText(R.id.tv_start_station, routeBean.getOriName());
                holder.setText(R.id.tv_end_station, routeBean.getTerName());
            }
        };
        recycle_view.setAdapter(commonAdapter);
        commonAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // The Double arguments resolve to the Serializable overload of putExtra, so if no
                // fix has arrived yet, lat and lng travel as null instead of being unboxed.
                startActivity(new Intent(mContext, ReadyGoActivity.class).putExtra("RouteBean", routeBeens.get(position)).putExtra("lat", lat).putExtra("lng", lng));
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
    }

    @Override
    protected void initDatas() {
        tv_title.setText("选择路线");
    }

    @OnClick({R.id.ib_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                finish();
                break;
        }
    }

    public AMapLocationClientOption mLocationOption = null;
    public AMapLocationClient mlocationClient = null;

    //声明定位回调监听器
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {

            if (aMapLocation != null) {
                // Only a successful fix updates the coordinates. On any other code the client is
                // not stopped, so it keeps requesting at the set interval.
                if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    //可在其中解析amapLocation获取相应内容。
                    //定位成功回调信息，设置相关消息
                    aMapLocation.getLocationType();//获取当前定位结果来源
                    aMapLocation.getLatitude();//获取纬度
                    aMapLocation.getLongitude();//获取经度
                    aMapLocation.getAccuracy();//获取精度信息
                    aMapLocation.getDistrict();//获取城区信息
                    aMapLocation.getStreet();//获取街道信息
                    aMapLocation.getStreetNum();//获取街道门牌号信息
                    aMapLocation.getFloor();
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date date = new Date(aMapLocation.getTime());
                    df.format(date);//定位时间
                    lat = aMapLocation.getLatitude();
                    lng = aMapLocation.getLongitude();
                    // Stopping here makes this a one-shot fix despite the 1000 ms interval, so
                    // later movement does not change lat and lng.
                    mlocationClient.stopLocation();
                } else {
                    //显示错误信息ErrCode是错误码，errInfo是错误信息
                    Log.e("AmapError", "location Error, ErrCode:"
                            + aMapLocation.getErrorCode() + ", errInfo:"
                            + aMapLocation.getErrorInfo());
                }
            }
        }

    };

    //定位
    public void location() {
        //初始化定位
        mlocationClient = new AMapLocationClient(mContext);
        //设置定位回调监听
        mlocationClient.setLocationListener(mLocationListener);
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // This is the gap in milliseconds between repeated requests. They continue until the
        // listener stops the client after a successful fix.
        mLocationOption.setInterval(1000);
        //设置是否返回地址信息
        mLocationOption.setNeedAddress(true);
        //设置是否强制刷新WIFI
        mLocationOption.setWifiScan(false);
        //设置定位请求超时时间
        mLocationOption.setHttpTimeOut(20000);
        //关闭缓存机制
        mLocationOption.setLocationCacheEnable(false);
        //给定位客户端对象设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
        //启动定位
        mlocationClient.startLocation();
    }

    /**
     * Adds a fixed gap between list rows without padding the top of the list.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Only the first row gets no top offset. For example, with space 16, row 0 has top 0
            // and rows 1, 2 and so on have top 16.
            if (parent.getChildPosition(view) != 0)
                outRect.top = space;
        }
    }

    @Subscribe
    public void CloseActivity(String message) {
        // Putting the constant first means a null message simply does not match.
        if ("关闭听单".equals(message)) {
            finish();
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        //销毁定位客户端，同时销毁本地定位服务。
        mlocationClient.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
