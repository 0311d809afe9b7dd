/*
 * Connects MainActivity's two header buttons, three figure text views and a clickable row to the
 * activity's fields. Clicks on both buttons and the row go to the activity's onClick through
 * debouncing listeners. unbind nulls the six fields that bind set. If a required id is missing
 * from the layout, findRequiredView throws with the description string.
 */
package com.velreren.qiyidibadriver.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velreren.qiyidibadriver.R;

public class MainActivity$$ViewBinder<T extends com.velreren.qiyidibadriver.activity.MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both header buttons get their own listener, and all of them forward to the same onClick,
    // which switches on the view id.
    view = finder.findRequiredView(source, R.id.ib_left, "field 'ib_left' and method 'onClick'");
    target.ib_left = finder.castView(view, R.id.ib_left, "field 'ib_left'");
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
    // The three text views are bound without listeners; they only display values filled in by
    // getMainDatas.
    view = finder.findRequiredView(source, R.id.tv_orderNumber, "field 'tv_orderNumber'");
    target.tv_orderNumber = finder.castView(view, R.id.tv_orderNumber, "field 'tv_orderNumber'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tv_money'");
    target.tv_money = finder.castView(view, R.id.tv_money, "field 'tv_money'");
    view = finder.findRequiredView(source, R.id.tv_scoring, "field 'tv_scoring'");
    target.tv_scoring = finder.castView(view, R.id.tv_scoring, "field 'tv_scoring'");
    // castView fails if the view with this id in the layout is not a LinearLayout, since the field
    // is declared with that type.
    view = finder.findRequiredView(source, R.id.ll_click_car, "field 'll_click_car' and method 'onClick'");
    target.ll_click_car = finder.castView(view, R.id.ll_click_car, "field 'll_click_car'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the six fields bound above; the listeners remain on the views.
    target.ib_left = null;
    target.ib_right = null;
    target.tv_orderNumber = null;
    target.tv_money = null;
    target.tv_scoring = null;
    target.ll_click_car = null;
  }
}
