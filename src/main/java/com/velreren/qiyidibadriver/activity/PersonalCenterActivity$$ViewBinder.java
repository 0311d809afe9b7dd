/*
 * Wires PersonalCenterActivity to its layout. bind looks up twelve views by id in source, casts
 * each into the matching field of target, and gives ten of them a click listener that forwards to
 * target.onClick. tv_title and tv_name get no listener. unbind sets all twelve fields back to
 * null. Clicks on these views reach the activity's onClick only through the listeners set here.
 */
package com.velreren.qiyidibadriver.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velreren.qiyidibadriver.R;

/**
 * Bounded to PersonalCenterActivity, so the binder can write that class's package-visible fields
 * directly from the same package.
 */
public class PersonalCenterActivity$$ViewBinder<T extends PersonalCenterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * view is reassigned on every lookup, so each setOnClickListener has to sit right after the
   * lookup of the view it belongs to.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView throw with this text, which names both the field and the
    // method that wanted the view.
    view = finder.findRequiredView(source, R.id.ib_back, "field 'ib_back' and method 'onClick'");
    // castView fails if the view found at ib_back is not an ImageButton.
    target.ib_back = finder.castView(view, R.id.ib_back, "field 'ib_back'");
    // The debouncing listener suppresses rapid repeat clicks, so a double tap does not reach
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title and the name are display only, so no listener is attached to them.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.iv_head, "field 'iv_head' and method 'onClick'");
    target.iv_head = finder.castView(view, R.id.iv_head, "field 'iv_head'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tv_status' and method 'onClick'");
    target.tv_status = finder.castView(view, R.id.tv_status, "field 'tv_status'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each menu row from here down follows the same pattern: a RelativeLayout field plus a
    // listener to onClick, which sorts the rows out by view id.
    view = finder.findRequiredView(source, R.id.rl_order, "field 'rl_order' and method 'onClick'");
    target.rl_order = finder.castView(view, R.id.rl_order, "field 'rl_order'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_wallet, "field 'rl_wallet' and method 'onClick'");
    target.rl_wallet = finder.castView(view, R.id.rl_wallet, "field 'rl_wallet'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_vehicle, "field 'rl_vehicle' and method 'onClick'");
    target.rl_vehicle = finder.castView(view, R.id.rl_vehicle, "field 'rl_vehicle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_news_list, "field 'rl_news_list' and method 'onClick'");
    target.rl_news_list = finder.castView(view, R.id.rl_news_list, "field 'rl_news_list'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_Illegal, "field 'rl_Illegal' and method 'onClick'");
    target.rl_Illegal = finder.castView(view, R.id.rl_Illegal, "field 'rl_Illegal'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_customer_center, "field 'rl_customer_center' and method 'onClick'");
    target.rl_customer_center = finder.castView(view, R.id.rl_customer_center, "field 'rl_customer_center'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_setting, "field 'rl_setting' and method 'onClick'");
    target.rl_setting = finder.castView(view, R.id.rl_setting, "field 'rl_setting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the field references only; the listeners added in bind remain on the views.
   */
  @Override public void unbind(T target) {
    target.ib_back = null;
    target.tv_title = null;
    target.iv_head = null;
    target.tv_name = null;
    target.tv_status = null;
    target.rl_order = null;
    target.rl_wallet = null;
    target.rl_vehicle = null;
    target.rl_news_list = null;
    target.rl_Illegal = null;
    target.rl_customer_center = null;
    target.rl_setting = null;
  }
}
