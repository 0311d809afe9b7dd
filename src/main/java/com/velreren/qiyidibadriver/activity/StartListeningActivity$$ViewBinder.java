/*
 * Binds twelve views from a StartListeningActivity layout to the activity's fields, routes clicks
 * on five of them to the activity's onClick, and clears the fields again in unbind. bind finds
 * each view in source by id, casts it to the type of the field and stores it on target. unbind
 * sets the same twelve fields back to null, so the activity must not use them after unbind until
 * bind runs again.
 */
package com.velreren.qiyidibadriver.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velreren.qiyidibadriver.R;

/**
 * Works for StartListeningActivity or any subclass, because it only touches fields and the onClick
 * method declared on StartListeningActivity.
 */
public class StartListeningActivity$$ViewBinder<T extends StartListeningActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is not in the layout, and the description string names
    // the field and method in that error.
    view = finder.findRequiredView(source, R.id.ib_left, "field 'ib_left' and method 'onClick'");
    target.ib_left = finder.castView(view, R.id.ib_left, "field 'ib_left'");
    // All five clickable views send their clicks to the same target.onClick, which tells them
    // apart by view id. The debouncing listener drops a click that comes straight after another
    // one, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ib_right, "field 'ib_right' and method 'onClick'");
    target.ib_right = finder.castView(view, R.id.ib_right, "field 'ib_right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views that only display data get a field and no listener.
    view = finder.findRequiredView(source, R.id.tv_orderNumber, "field 'tv_orderNumber'");
    target.tv_orderNumber = finder.castView(view, R.id.tv_orderNumber, "field 'tv_orderNumber'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tv_money'");
    target.tv_money = finder.castView(view, R.id.tv_money, "field 'tv_money'");
    view = finder.findRequiredView(source, R.id.tv_scoring, "field 'tv_scoring'");
    target.tv_scoring = finder.castView(view, R.id.tv_scoring, "field 'tv_scoring'");
    view = finder.findRequiredView(source, R.id.recycle_view, "field 'recycle_view'");
    target.recycle_view = finder.castView(view, R.id.recycle_view, "field 'recycle_view'");
    view = finder.findRequiredView(source, R.id.ib_openMap, "field 'ib_openMap' and method 'onClick'");
    target.ib_openMap = finder.castView(view, R.id.ib_openMap, "field 'ib_openMap'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_start_listen, "field 'tv_start_listen' and method 'onClick'");
    target.tv_start_listen = finder.castView(view, R.id.tv_start_listen, "field 'tv_start_listen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_colose_car, "field 'tv_colose_car' and method 'onClick'");
    target.tv_colose_car = finder.castView(view, R.id.tv_colose_car, "field 'tv_colose_car'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_list, "field 'll_list'");
    target.ll_list = finder.castView(view, R.id.ll_list, "field 'll_list'");
    view = finder.findRequiredView(source, R.id.ll_map, "field 'll_map'");
    target.ll_map = finder.castView(view, R.id.ll_map, "field 'll_map'");
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'll_bottom'");
    target.ll_bottom = finder.castView(view, R.id.ll_bottom, "field 'll_bottom'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listeners set in bind stay on the views.
    target.ib_left = null;
    target.ib_right = null;
    target.tv_orderNumber = null;
    target.tv_money = null;
    target.tv_scoring = null;
    target.recycle_view = null;
    target.ib_openMap = null;
    target.tv_start_listen = null;
    target.tv_colose_car = null;
    target.ll_list = null;
    target.ll_map = null;
    target.ll_bottom = null;
  }
}
