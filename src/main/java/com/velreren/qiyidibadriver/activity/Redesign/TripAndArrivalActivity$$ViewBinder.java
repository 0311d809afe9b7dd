/*
 * Binds the trip activity's views to its fields and clears them again, following ButterKnife's
 * generated-binder pattern. bind looks up each view by id in the source, casts it to the field's
 * type and stores it on the target. The two clickable views also get a debouncing listener that
 * forwards to the activity's OnClick. unbind nulls the same twelve fields, so the two methods must
 * list the same fields.
 */
package com.velreren.qiyidibadriver.activity.Redesign;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velreren.qiyidibadriver.R;

/**
 * Bounded by the activity type, so one binder serves the activity and any subclass of it.
 */
public class TripAndArrivalActivity$$ViewBinder<T extends TripAndArrivalActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Views are written to the target in layout-id order; the listeners capture the final target, so
   * clicks reach the instance that was bound.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the quoted field, when the id is absent from the source, so
    // every id here must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.tv_title_des, "field 'tv_title_des'");
    target.tv_title_des = finder.castView(view, R.id.tv_title_des, "field 'tv_title_des'");
    view = finder.findRequiredView(source, R.id.rl_layout1, "field 'rl_layout1'");
    target.rl_layout1 = finder.castView(view, R.id.rl_layout1, "field 'rl_layout1'");
    view = finder.findRequiredView(source, R.id.tv_station, "field 'tv_station'");
    target.tv_station = finder.castView(view, R.id.tv_station, "field 'tv_station'");
    view = finder.findRequiredView(source, R.id.rl_layout2, "field 'rl_layout2'");
    target.rl_layout2 = finder.castView(view, R.id.rl_layout2, "field 'rl_layout2'");
    view = finder.findRequiredView(source, R.id.tv_dock_station, "field 'tv_dock_station'");
    target.tv_dock_station = finder.castView(view, R.id.tv_dock_station, "field 'tv_dock_station'");
    view = finder.findRequiredView(source, R.id.tv_shang_car, "field 'tv_shang_car'");
    target.tv_shang_car = finder.castView(view, R.id.tv_shang_car, "field 'tv_shang_car'");
    view = finder.findRequiredView(source, R.id.tv_xia_car, "field 'tv_xia_car'");
    target.tv_xia_car = finder.castView(view, R.id.tv_xia_car, "field 'tv_xia_car'");
    view = finder.findRequiredView(source, R.id.recycle_view, "field 'recycle_view'");
    target.recycle_view = finder.castView(view, R.id.recycle_view, "field 'recycle_view'");
    // The description names both the field and OnClick because this one view fills a field and
    // also triggers the method.
    view = finder.findRequiredView(source, R.id.tv_arrived_station, "field 'tv_arrived_station' and method 'OnClick'");
    target.tv_arrived_station = finder.castView(view, R.id.tv_arrived_station, "field 'tv_arrived_station'");
    // DebouncingOnClickListener drops a click that comes straight after one it has just passed on,
    // so a quick double tap reaches OnClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
    // Shares OnClick with the arrived button; OnClick tells the two apart by view id.
    view = finder.findRequiredView(source, R.id.tv_stop_order, "field 'tv_stop_order' and method 'OnClick'");
    target.tv_stop_order = finder.castView(view, R.id.tv_stop_order, "field 'tv_stop_order'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.sb_seekbar, "field 'sb_seekbar'");
    target.sb_seekbar = finder.castView(view, R.id.sb_seekbar, "field 'sb_seekbar'");
    view = finder.findRequiredView(source, R.id.tv_distance, "field 'tv_distance'");
    target.tv_distance = finder.castView(view, R.id.tv_distance, "field 'tv_distance'");
  }

  /**
   * Releases the view references; the listeners stay on the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.tv_title_des = null;
    target.rl_layout1 = null;
    target.tv_station = null;
    target.rl_layout2 = null;
    target.tv_dock_station = null;
    target.tv_shang_car = null;
    target.tv_xia_car = null;
    target.recycle_view = null;
    target.tv_arrived_station = null;
    target.tv_stop_order = null;
    target.sb_seekbar = null;
    target.tv_distance = null;
  }
}
