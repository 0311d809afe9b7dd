/*
 * Wires OrderDetailActivity to its layout views. bind looks up each of the thirteen views by id in
 * source and casts it into the matching field of target. It gives the back button and the
 * customer-service text a click listener that forwards to target.onClick. unbind sets the same
 * thirteen fields back to null, so the fields are null before bind runs and after unbind.
 */
package com.velreren.qiyidibadriver.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velreren.qiyidibadriver.R;

/**
 * The type parameter lets the same binder serve OrderDetailActivity and any subclass, because it
 * only touches fields declared in OrderDetailActivity.
 */
public class OrderDetailActivity$$ViewBinder<T extends OrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * One local view is reused for every lookup, so each listener must be set right after its own
   * findRequiredView and before the next lookup reassigns view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null when the id is absent from source; the
    // text names the field and the method for that error message.
    view = finder.findRequiredView(source, R.id.ib_back, "field 'ib_back' and method 'onClick'");
    // castView fails if the found view is not an ImageButton, so changing that widget's type in
    // the layout breaks binding here.
    target.ib_back = finder.castView(view, R.id.ib_back, "field 'ib_back'");
    // DebouncingOnClickListener suppresses rapid repeat clicks before passing one on to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_order_number, "field 'tv_order_number'");
    target.tv_order_number = finder.castView(view, R.id.tv_order_number, "field 'tv_order_number'");
    view = finder.findRequiredView(source, R.id.tv_createTime, "field 'tv_createTime'");
    target.tv_createTime = finder.castView(view, R.id.tv_createTime, "field 'tv_createTime'");
    view = finder.findRequiredView(source, R.id.tv_start_station, "field 'tv_start_station'");
    target.tv_start_station = finder.castView(view, R.id.tv_start_station, "field 'tv_start_station'");
    view = finder.findRequiredView(source, R.id.tv_end_station, "field 'tv_end_station'");
    target.tv_end_station = finder.castView(view, R.id.tv_end_station, "field 'tv_end_station'");
    view = finder.findRequiredView(source, R.id.tv_seat, "field 'tv_seat'");
    target.tv_seat = finder.castView(view, R.id.tv_seat, "field 'tv_seat'");
    view = finder.findRequiredView(source, R.id.tv_bagged, "field 'tv_bagged'");
    target.tv_bagged = finder.castView(view, R.id.tv_bagged, "field 'tv_bagged'");
    view = finder.findRequiredView(source, R.id.iv_detail, "field 'iv_detail'");
    target.iv_detail = finder.castView(view, R.id.iv_detail, "field 'iv_detail'");
    view = finder.findRequiredView(source, R.id.order_status, "field 'order_status'");
    target.order_status = finder.castView(view, R.id.order_status, "field 'order_status'");
    view = finder.findRequiredView(source, R.id.ll_money, "field 'll_money'");
    target.ll_money = finder.castView(view, R.id.ll_money, "field 'll_money'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tv_money'");
    target.tv_money = finder.castView(view, R.id.tv_money, "field 'tv_money'");
    // tv_kefu shares target.onClick with ib_back, and onClick tells the two apart by view id.
    view = finder.findRequiredView(source, R.id.tv_kefu, "field 'tv_kefu' and method 'onClick'");
    target.tv_kefu = finder.castView(view, R.id.tv_kefu, "field 'tv_kefu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.ib_back = null;
    target.tv_title = null;
    target.tv_order_number = null;
    target.tv_createTime = null;
    target.tv_start_station = null;
    target.tv_end_station = null;
    target.tv_seat = null;
    target.tv_bagged = null;
    target.iv_detail = null;
    target.order_status = null;
    target.ll_money = null;
    target.tv_money = null;
    target.tv_kefu = null;
  }
}
