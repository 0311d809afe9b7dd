/*
 * A ButterKnife view binder for ArrivedDockActivity. bind looks up six required views in the
 * activity's layout, casts each into the matching activity field, and sends clicks on tv_countdown
 * and tv_stop_order to the activity's single onClick method. unbind clears the same six fields.
 */
package com.velreren.qiyidibadriver.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velreren.qiyidibadriver.R;

public class ArrivedDockActivity$$ViewBinder<T extends ArrivedDockActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description text if the id is missing from the layout, so a
    // renamed view id shows up as a bind-time error naming both the field and the method.
    view = finder.findRequiredView(source, R.id.tv_countdown, "field 'tv_countdown' and method 'onClick'");
    target.tv_countdown = finder.castView(view, R.id.tv_countdown, "field 'tv_countdown'");
    // A debouncing listener ignores repeat taps that come before the previous click has been
    // handled, so one fast double tap cannot call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_stop_order, "field 'tv_stop_order' and method 'onClick'");
    target.tv_stop_order = finder.castView(view, R.id.tv_stop_order, "field 'tv_stop_order'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The last four views are fields only and get no click listener.
    view = finder.findRequiredView(source, R.id.recycle_view, "field 'recycle_view'");
    target.recycle_view = finder.castView(view, R.id.recycle_view, "field 'recycle_view'");
    view = finder.findRequiredView(source, R.id.tv_dock_station, "field 'tv_dock_station'");
    target.tv_dock_station = finder.castView(view, R.id.tv_dock_station, "field 'tv_dock_station'");
    view = finder.findRequiredView(source, R.id.tv_shang_car, "field 'tv_shang_car'");
    target.tv_shang_car = finder.castView(view, R.id.tv_shang_car, "field 'tv_shang_car'");
    view = finder.findRequiredView(source, R.id.tv_xia_car, "field 'tv_xia_car'");
    target.tv_xia_car = finder.castView(view, R.id.tv_xia_car, "field 'tv_xia_car'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listeners stay attached to the views
    // themselves.
    target.tv_countdown = null;
    target.tv_stop_order = null;
    target.recycle_view = null;
    target.tv_dock_station = null;
    target.tv_shang_car = null;
    target.tv_xia_car = null;
  }
}
