/*
 * Connects the route-selection screen's views to its activity. bind looks up the back button, the
 * title and the list by resource id and stores each one in the matching field. It also sends
 * back-button clicks to the activity's onClick through a debouncing listener. unbind clears the
 * same three fields.
 */
package com.velreren.qiyidibadriver.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velreren.qiyidibadriver.R;

public class SelectRouteActivity$$ViewBinder<T extends com.velreren.qiyidibadriver.activity.SelectRouteActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  @SuppressWarnings({"unchecked", "UnnecessaryLocalVariable"})
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each lookup, so each listener must be attached right after its own
    // lookup, before the variable is overwritten.
    View view;
    view = finder.findRequiredView(source, R.id.ib_back, "field 'ib_back' and method 'onClick'");
    target.ib_back = finder.castView(view, R.id.ib_back, "field 'ib_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.recycle_view, "field 'recycle_view'");
    target.recycle_view = finder.castView(view, R.id.recycle_view, "field 'recycle_view'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the activity's references to views that will no longer be shown.
    target.ib_back = null;
    target.tv_title = null;
    target.recycle_view = null;
  }
}
