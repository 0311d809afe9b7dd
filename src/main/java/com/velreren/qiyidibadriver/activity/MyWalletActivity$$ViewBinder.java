/*
 * Connects MyWalletActivity's thirteen view fields to the views in its layout and sends taps on
 * four of them to its onClick method, while unbind clears the same fields. Every lookup is
 * required, so an id missing from the layout makes findRequiredView fail with the description
 * string that names the field. Taps on ib_back, tv_next, tv_withdraw and ib_date go through
 * DebouncingOnClickListener, so a tap that comes right after another one is dropped before onClick
 * sees it.
 */
package com.velreren.qiyidibadriver.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velreren.qiyidibadriver.R;

public class MyWalletActivity$$ViewBinder<T extends com.velreren.qiyidibadriver.activity.MyWalletActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local holds each view in turn, and every click listener is attached to the view just
    // found, before view is reassigned.
    View view;
    view = finder.findRequiredView(source, R.id.ib_back, "field 'ib_back' and method 'onClick'");
    target.ib_back = finder.castView(view, R.id.ib_back, "field 'ib_back'");
    // All four listeners call the same target.onClick, which tells the buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onClick'");
    target.tv_next = finder.castView(view, R.id.tv_next, "field 'tv_next'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_withdraw, "field 'tv_withdraw' and method 'onClick'");
    target.tv_withdraw = finder.castView(view, R.id.tv_withdraw, "field 'tv_withdraw'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tv_date'");
    target.tv_date = finder.castView(view, R.id.tv_date, "field 'tv_date'");
    view = finder.findRequiredView(source, R.id.ib_date, "field 'ib_date' and method 'onClick'");
    target.ib_date = finder.castView(view, R.id.ib_date, "field 'ib_date'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tv_money'");
    target.tv_money = finder.castView(view, R.id.tv_money, "field 'tv_money'");
    view = finder.findRequiredView(source, R.id.tv_noMessage, "field 'tv_noMessage'");
    target.tv_noMessage = finder.castView(view, R.id.tv_noMessage, "field 'tv_noMessage'");
    view = finder.findRequiredView(source, R.id.recycle_view, "field 'recycle_view'");
    target.recycle_view = finder.castView(view, R.id.recycle_view, "field 'recycle_view'");
    // Here the field name differs from the id (swipe_layout becomes swipeLayout, pb_more becomes
    // pbMore), and the description strings use the field names.
    view = finder.findRequiredView(source, R.id.swipe_layout, "field 'swipeLayout'");
    target.swipeLayout = finder.castView(view, R.id.swipe_layout, "field 'swipeLayout'");
    view = finder.findRequiredView(source, R.id.pb_more, "field 'pbMore'");
    target.pbMore = finder.castView(view, R.id.pb_more, "field 'pbMore'");
    view = finder.findRequiredView(source, R.id.tv_expenditure, "field 'tv_expenditure'");
    target.tv_expenditure = finder.castView(view, R.id.tv_expenditure, "field 'tv_expenditure'");
    view = finder.findRequiredView(source, R.id.tv_earning, "field 'tv_earning'");
    target.tv_earning = finder.castView(view, R.id.tv_earning, "field 'tv_earning'");
  }

  @Override
  public void unbind(T target) {
    // Nulls every field that bind set, so the activity stops holding the views; the click
    // listeners stay on the views themselves.
    target.ib_back = null;
    target.tv_title = null;
    target.tv_next = null;
    target.tv_withdraw = null;
    target.tv_date = null;
    target.ib_date = null;
    target.tv_money = null;
    target.tv_noMessage = null;
    target.recycle_view = null;
    target.swipeLayout = null;
    target.pbMore = null;
    target.tv_expenditure = null;
    target.tv_earning = null;
  }
}
