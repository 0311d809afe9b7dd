/*
 * Connects ReadyGoActivity's annotated view fields to the views in its inflated layout and sends
 * clicks to its single onClick handler. For each id, bind looks up the view in source through the
 * Finder, casts it to the field's declared type and stores it on the target. The back button and
 * the confirm, head and follow rows also get a debouncing listener that passes the clicked view to
 * target.onClick, which branches on the view id. unbind undoes the field assignments so the
 * activity no longer references those views.
 */
package com.velreren.qiyidibadriver.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velreren.qiyidibadriver.R;

public class ReadyGoActivity$$ViewBinder<T extends com.velreren.qiyidibadriver.activity.ReadyGoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the given description when the layout lacks this id, so
        // every bound id must exist in the layout; the description names both the field and the
        // method that depend on it.
        view = finder.findRequiredView(source, R.id.ib_back, "field 'ib_back' and method 'onClick'");
        target.ib_back = finder.castView(view, R.id.ib_back, "field 'ib_back'");
        // The debouncing listener passes on the first click and drops repeats that arrive before
        // its posted re-enable runs on the main thread, so a fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The local view variable is reused and each lookup overwrites it, so a listener must be
        // attached before the next findRequiredView call.
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
        view = finder.findRequiredView(source, R.id.tv_route_number, "field 'tv_route_number'");
        target.tv_route_number = finder.castView(view, R.id.tv_route_number, "field 'tv_route_number'");
        view = finder.findRequiredView(source, R.id.tv_start_station, "field 'tv_start_station'");
        target.tv_start_station = finder.castView(view, R.id.tv_start_station, "field 'tv_start_station'");
        view = finder.findRequiredView(source, R.id.tv_end_station, "field 'tv_end_station'");
        target.tv_end_station = finder.castView(view, R.id.tv_end_station, "field 'tv_end_station'");
        view = finder.findRequiredView(source, R.id.tv_start_station1, "field 'tv_start_station1'");
        target.tv_start_station1 = finder.castView(view, R.id.tv_start_station1, "field 'tv_start_station1'");
        view = finder.findRequiredView(source, R.id.tv_end_station2, "field 'tv_end_station2'");
        target.tv_end_station2 = finder.castView(view, R.id.tv_end_station2, "field 'tv_end_station2'");
        // The confirm, head and follow rows share one onClick with the back button, and onClick
        // tells them apart by view id.
        view = finder.findRequiredView(source, R.id.ll_confirm, "field 'll_confirm' and method 'onClick'");
        target.ll_confirm = finder.castView(view, R.id.ll_confirm, "field 'll_confirm'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The RecyclerView is only bound here; the activity's initView sets its layout manager and
        // adapter later.
        view = finder.findRequiredView(source, R.id.recycle_view, "field 'recycle_view'");
        target.recycle_view = finder.castView(view, R.id.recycle_view, "field 'recycle_view'");
        view = finder.findRequiredView(source, R.id.iv_station1, "field 'iv_station1'");
        target.iv_station1 = finder.castView(view, R.id.iv_station1, "field 'iv_station1'");
        view = finder.findRequiredView(source, R.id.tv_nearest1, "field 'tv_nearest1'");
        target.tv_nearest1 = finder.castView(view, R.id.tv_nearest1, "field 'tv_nearest1'");
        view = finder.findRequiredView(source, R.id.iv_station2, "field 'iv_station2'");
        target.iv_station2 = finder.castView(view, R.id.iv_station2, "field 'iv_station2'");
        view = finder.findRequiredView(source, R.id.tv_nearest2, "field 'tv_nearest2'");
        target.tv_nearest2 = finder.castView(view, R.id.tv_nearest2, "field 'tv_nearest2'");
        view = finder.findRequiredView(source, R.id.ll_head, "field 'll_head' and method 'onClick'");
        target.ll_head = finder.castView(view, R.id.ll_head, "field 'll_head'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_follow, "field 'll_follow' and method 'onClick'");
        target.ll_follow = finder.castView(view, R.id.ll_follow, "field 'll_follow'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_point1, "field 'tv_point1'");
        target.tv_point1 = finder.castView(view, R.id.tv_point1, "field 'tv_point1'");
        view = finder.findRequiredView(source, R.id.tv_point2, "field 'tv_point2'");
        target.tv_point2 = finder.castView(view, R.id.tv_point2, "field 'tv_point2'");
    }

    @Override
    public void unbind(T target) {
        // Only the activity's references are cleared; the click listeners attached in bind stay on
        // the views.
        target.ib_back = null;
        target.tv_title = null;
        target.tv_route_number = null;
        target.tv_start_station = null;
        target.tv_end_station = null;
        target.tv_start_station1 = null;
        target.tv_end_station2 = null;
        target.ll_confirm = null;
        target.recycle_view = null;
        target.iv_station1 = null;
        target.tv_nearest1 = null;
        target.iv_station2 = null;
        target.tv_nearest2 = null;
        target.ll_head = null;
        target.ll_follow = null;
        target.tv_point1 = null;
        target.tv_point2 = null;
    }
}
