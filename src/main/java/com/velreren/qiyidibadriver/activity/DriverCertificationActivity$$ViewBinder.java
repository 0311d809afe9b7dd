/*
 * Binds the back button and title view of the certification screen into the activity's fields.
 * Back-button clicks go to onClick through a debouncing listener.
 */
package com.velreren.qiyidibadriver.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velreren.qiyidibadriver.R;

public class DriverCertificationActivity$$ViewBinder<T extends com.velreren.qiyidibadriver.activity.DriverCertificationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ib_back, "field 'ib_back' and method 'onClick'");
    target.ib_back = finder.castView(view, R.id.ib_back, "field 'ib_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
  }

  /**
   * Both bound fields are cleared so the activity drops its view references.
   */
  @Override public void unbind(T target) {
    target.ib_back = null;
    target.tv_title = null;
  }
}
