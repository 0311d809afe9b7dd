/*
 * Binds the four text views of the trip page to their fields by resource id and sends taps on the
 * arrived-station and stop-order views to the page's single onClick; unbind clears the same four
 * fields.
 */
package com.velreren.qiyidibadriver.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velreren.qiyidibadriver.R;

public class TripActivity$$ViewBinder<T extends com.velreren.qiyidibadriver.activity.TripActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description if the id is not in the inflated layout, so
    // every id bound here must exist in the trip layout.
    view = finder.findRequiredView(source, R.id.tv_arrived_station, "field 'tv_arrived_station' and method 'onClick'");
    target.tv_arrived_station = finder.castView(view, R.id.tv_arrived_station, "field 'tv_arrived_station'");
    // A debouncing listener ignores rapid repeated taps, so one quick double tap reaches onClick
    // once.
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
    view = finder.findRequiredView(source, R.id.tv_station, "field 'tv_station'");
    target.tv_station = finder.castView(view, R.id.tv_station, "field 'tv_station'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the page's references to its views once they are no longer in use.
    target.tv_arrived_station = null;
    target.tv_stop_order = null;
    target.tv_station = null;
    target.tv_time = null;
  }
}
