/*
 * Shows two pages, an UntreatedFragment and a ProcessedFragment, in a ViewPager with a
 * PagerSlidingTabStrip above it. initView fills the fragment list, hands it to BodyPageAdapter and
 * links the strip to the pager. initDatas sets the title, and the back button closes the screen.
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
import com.velreren.qiyidibadriver.fragment.ProcessedFragment;
import com.velreren.qiyidibadriver.fragment.UntreatedFragment;

import java.util.ArrayList;
import java.util.List;

public class IllegalInformationActivity extends BaseActivity {
    @Bind(R.id.ib_back)
    ImageButton ib_back;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.viewPager)
    ViewPager pager;
    @Bind(R.id.tabs)
    PagerSlidingTabStrip mTabStrip;
    /**
     * The adapter reads both its count and its items from this list, so it is filled before the
     * adapter is attached.
     */
    private List<Fragment> mTabs = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_illegal_information;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mContext = this;
    }

    @Override
    protected void initView() {
        UntreatedFragment untreatedFragment = new UntreatedFragment();
        ProcessedFragment processedFragment = new ProcessedFragment();
        mTabs.add(untreatedFragment);
        mTabs.add(processedFragment);
        // The adapter is set before setViewPager because the strip takes its page count and titles
        // from the pager's adapter.
        pager.setAdapter(new BodyPageAdapter(getSupportFragmentManager()));
        mTabStrip.setViewPager(pager);
        mTabStrip.setTextColor(Color.parseColor("#666666"));
        mTabStrip.setSelectedTextColor(Color.parseColor("#00c78e"));
        mTabStrip.setTextSize(15);
        mTabStrip.setZoomMax(0.03f);
    }

    @Override
    protected void initDatas() {
        tv_title.setText("违章信息");
    }

    @OnClick(R.id.ib_back)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                this.finish();
                break;
        }
    }

    public class BodyPageAdapter extends FragmentPagerAdapter {
        /**
         * Titles match mTabs by index, so this array must be at least as long as mTabs; a third
         * fragment would make getPageTitle(2) throw ArrayIndexOutOfBoundsException.
         */
        private final String[] TITLES = {"未处理", "已处理"};

        public BodyPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return TITLES[position];
        }

        @Override
        public int getCount() {
            return mTabs.size();
        }

        /**
         * FragmentPagerAdapter calls this only when the manager holds no fragment for the position
         * yet, and it keeps the returned instance afterward.
         */
        @Override
        public Fragment getItem(int position) {
            return mTabs.get(position);
        }
    }
}
