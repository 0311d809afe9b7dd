/*
 * Connects MyCarActivity's annotated view fields to the views in its layout and clears them again.
 * bind looks up each id through the Finder, casts the view to the field's type and stores it on
 * the target, and also routes the back button's clicks to the activity's onClick. unbind sets
 * every field that bind filled back to null. The two methods must cover the same fields, so a
 * field added to one needs the same change in the other.
 */
package com.velreren.qiyidibadriver.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gxz.PagerSlidingTabStrip;
import com.velreren.qiyidibadriver.R;

public class MyCarActivity$$ViewBinder<T extends MyCarActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string names both the field and the method, because this one view feeds
        // both the ib_back field and the click handler.
        view = finder.findRequiredView(source, R.id.ib_back, "field 'ib_back' and method 'onClick'");
        target.ib_back = finder.castView(view, R.id.ib_back, "field 'ib_back'");
        // Clicks pass through ButterKnife's debouncing wrapper before reaching target.onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
        view = finder.findRequiredView(source, R.id.tv_vehicle, "field 'tv_vehicle'");
        target.tv_vehicle = finder.castView(view, R.id.tv_vehicle, "field 'tv_vehicle'");
        view = finder.findRequiredView(source, R.id.tv_vehicleNo, "field 'tv_vehicleNo'");
        target.tv_vehicleNo = finder.castView(view, R.id.tv_vehicleNo, "field 'tv_vehicleNo'");
        view = finder.findRequiredView(source, R.id.tabs, "field 'mTabStrip'");
        target.mTabStrip = finder.castView(view, R.id.tabs, "field 'mTabStrip'");
        view = finder.findRequiredView(source, R.id.viewPager, "field 'pager'");
        target.pager = finder.castView(view, R.id.viewPager, "field 'pager'");
    }

    /**
     * Nulls exactly the six fields set in bind, so the activity holds no view references once
     * unbound.
     */
    @Override public void unbind(T target) {
        target.ib_back = null;
        target.tv_title = null;
        target.tv_vehicle = null;
        target.tv_vehicleNo = null;
        target.mTabStrip = null;
        target.pager = null;
    }
}
