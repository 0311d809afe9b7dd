/*
 * Binds the back button and title of the withdrawal-rules page by resource id and sends
 * back-button taps to the page's onClick. unbind clears both fields.
 */
package com.velreren.qiyidibadriver.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velreren.qiyidibadriver.R;

public class WithdrawalRuleActivity$$ViewBinder<T extends com.velreren.qiyidibadriver.activity.WithdrawalRuleActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if ib_back is not in the inflated layout, so the layout must contain
    // both ids.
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
  }

  @Override
  public void unbind(T target) {
    // Clearing both fields drops the page's references to its views.
    target.ib_back = null;
    target.tv_title = null;
  }
}
