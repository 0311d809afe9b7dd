/*
 * Shows the driver's vehicle in a header and two record lists under tabs. init creates the
 * UserService and, when a driverId is stored in shared preferences, getMyCar fetches the vehicle
 * on an IO thread and writes brand, model and plate number into the header on the main thread.
 * initView puts the two record fragments into mTabs, which BodyPageAdapter serves to the
 * ViewPager, and the tab strip follows that pager. The back button finishes the activity. The view
 * fields are filled by the matching $$ViewBinder.
 */
package com.velreren.qiyidibadriver.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.gxz.PagerSlidingTabStrip;
import com.velreren.qiyidibadriver.R;
import com.velreren.qiyidibadriver.entity.VehicleBean;
import com.velreren.qiyidibadriver.fragment.MaintenanceRecordFragment;
import com.velreren.qiyidibadriver.fragment.ServiceRecordFragment;
import com.velreren.qiyidibadriver.http.ServiceFactory;
import com.velreren.qiyidibadriver.http.UserService;
import com.velreren.qiyidibadriver.utils.RegexUtil;
import com.velreren.qiyidibadriver.utils.ToastUtil;
import com.wx.android.common.util.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyCarActivity extends BaseActivity{
    @Bind(R.id.ib_back)
    ImageButton ib_back;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_vehicle)
    TextView tv_vehicle;
    @Bind(R.id.tv_vehicleNo)
    TextView tv_vehicleNo;
    @Bind(R.id.tabs)
    PagerSlidingTabStrip mTabStrip;
    @Bind(R.id.viewPager)
    ViewPager pager;
    /**
     * Index 0 holds the maintenance fragment and index 1 the service fragment; this order must
     * match TITLES in BodyPageAdapter.
     */
    private List<Fragment> mTabs = new ArrayList<>();

    /**
     * Created in init before getMyCar runs, since getMyCar calls it.
     */
    private UserService newService;
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_car;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mContext = this;
        newService = ServiceFactory.createNewService(UserService.class);
        // The vehicle request is skipped entirely when no driverId is stored, so the header keeps
        // the text from the layout.
        if (!RegexUtil.isEmpty(SharedPreferencesUtils.getString("driverId"))){
            getMyCar(SharedPreferencesUtils.getString("driverId"));
        }
    }

    @Override
    protected void initView() {
        MaintenanceRecordFragment maintenanceRecordFragment = new MaintenanceRecordFragment();
        ServiceRecordFragment serviceRecordFragment = new ServiceRecordFragment();
        mTabs.add(maintenanceRecordFragment);
        mTabs.add(serviceRecordFragment);
        // The pager gets its adapter first, and then the tab strip is attached to that pager.
        pager.setAdapter(new BodyPageAdapter(getSupportFragmentManager()));
        mTabStrip.setViewPager(pager);
        // Unselected tab titles are grey and the selected one is green.
        mTabStrip.setTextColor(Color.parseColor("#999999"));
        mTabStrip.setSelectedTextColor(Color.parseColor("#00c78e"));
        mTabStrip.setTextSize(15);
        mTabStrip.setZoomMax((float) 0.03);
    }

    @Override
    protected void initDatas() {
        tv_title.setText("我的车辆");
    }

    @OnClick({R.id.ib_back})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ib_back:
                finish();
                break;
        }
    }

    private void getMyCar(String driverId){
        // The request runs on the IO scheduler, and its result is delivered on the main thread
        // because onNext writes into TextViews.
        newService.myCar(driverId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<VehicleBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // On failure only a toast with the exception message is shown; the header fields
                // stay unchanged.
                ToastUtil.show(e.getMessage());
            }

            @Override
            public void onNext(VehicleBean vehicleBean) {
                // A false status is ignored. Brand and model are joined with no separator, so
                // brand "X" with model "Y" shows as "XY".
                if (vehicleBean.getStatus()){
                    tv_vehicle.setText(vehicleBean.getResult().getBrand()+vehicleBean.getResult().getModel());
                    tv_vehicleNo.setText(vehicleBean.getResult().getVehicleNo());
                }
            }
        });
    }

    /**
     * Declared as an inner class so it can read the activity's mTabs list.
     */
    public class BodyPageAdapter extends FragmentPagerAdapter {

        /**
         * Index-aligned with mTabs: position 0 is the maintenance title and position 1 the service
         * title.
         */
        private final String[] TITLES = { "保养记录", "维修记录"};


        public BodyPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Any position past 1 would fall outside TITLES, so the pages in mTabs must never
            // outnumber these titles.
            return TITLES[position];
        }


        @Override
        public int getCount() {
            // The count comes from mTabs, not from TITLES, so adding a fragment also needs a
            // matching title.
            return mTabs.size();
        }

        @Override
        public Fragment getItem(int arg0) {
            return mTabs.get(arg0);
        }
    }
}
