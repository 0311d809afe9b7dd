/*
 * Wires the activity's views into its fields and sends clicks on four of them to its OnClick
 * method, then clears those fields again. bind looks up each id in source, casts the view into the
 * matching target field, and gives each clickable view a listener that passes the clicked view on.
 * unbind nulls the same nine fields, so the activity holds no views after it is released.
 */
package com.velreren.qiyidibadriver.activity.Redesign;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velreren.qiyidibadriver.R;

public class BeganListenActivity$$ViewBinder<T extends BeganListenActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * Looks up all nine ids; the activity's fields are filled only after this returns.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception that quotes the given field and method text when
    // the id is not in the inflated layout, so every id bound here must exist there.
    view = finder.findRequiredView(source, R.id.ib_left, "field 'ib_left' and method 'OnClick'");
    target.ib_left = finder.castView(view, R.id.ib_left, "field 'ib_left'");
    // The debouncing wrapper drops a click that arrives before an earlier click has been
    // dispatched, so a quick double tap reaches OnClick once; OnClick then tells the four views
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ib_right, "field 'ib_right' and method 'OnClick'");
    target.ib_right = finder.castView(view, R.id.ib_right, "field 'ib_right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // From here on, views that only show data are bound without a listener, except tv_start_listen
    // and tv_colose_car.
    view = finder.findRequiredView(source, R.id.tv_orderNumber, "field 'tv_orderNumber'");
    target.tv_orderNumber = finder.castView(view, R.id.tv_orderNumber, "field 'tv_orderNumber'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tv_money'");
    target.tv_money = finder.castView(view, R.id.tv_money, "field 'tv_money'");
    view = finder.findRequiredView(source, R.id.tv_scoring, "field 'tv_scoring'");
    target.tv_scoring = finder.castView(view, R.id.tv_scoring, "field 'tv_scoring'");
    view = finder.findRequiredView(source, R.id.recycle_view, "field 'recycle_view'");
    target.recycle_view = finder.castView(view, R.id.recycle_view, "field 'recycle_view'");
    view = finder.findRequiredView(source, R.id.tv_start_listen, "field 'tv_start_listen' and method 'OnClick'");
    target.tv_start_listen = finder.castView(view, R.id.tv_start_listen, "field 'tv_start_listen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_colose_car, "field 'tv_colose_car' and method 'OnClick'");
    target.tv_colose_car = finder.castView(view, R.id.tv_colose_car, "field 'tv_colose_car'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_list, "field 'll_list'");
    target.ll_list = finder.castView(view, R.id.ll_list, "field 'll_list'");
  }

  /**
   * Clears exactly the fields set in bind; the click listeners stay attached to the views
   * themselves.
   */
  @Override
  public void unbind(T target) {
    target.ib_left = null;
    target.ib_right = null;
    target.tv_orderNumber = null;
    target.tv_money = null;
    target.tv_scoring = null;
    target.recycle_view = null;
    target.tv_start_listen = null;
    target.tv_colose_car = null;
    target.ll_list = null;
  }
}
