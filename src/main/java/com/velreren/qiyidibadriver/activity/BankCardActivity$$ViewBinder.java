/*
 * Binds the four views of the bank card screen into the activity's fields. Clicks on the back
 * button and on the add-card row both go to the same onClick, each through its own debouncing
 * listener, and that method tells them apart by view id.
 */
package com.velreren.qiyidibadriver.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velreren.qiyidibadriver.R;

public class BankCardActivity$$ViewBinder<T extends com.velreren.qiyidibadriver.activity.BankCardActivity> implements ButterKnife.ViewBinder<T> {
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
    view = finder.findRequiredView(source, R.id.recycle_view, "field 'recycle_view'");
    target.recycle_view = finder.castView(view, R.id.recycle_view, "field 'recycle_view'");
    // This view is cast to whatever type the field declares, so a layout element of a different
    // type would fail here at bind time.
    view = finder.findRequiredView(source, R.id.add_bank_card, "field 'add_bank_card' and method 'onClick'");
    target.add_bank_card = finder.castView(view, R.id.add_bank_card, "field 'add_bank_card'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Every field that bind set is cleared, so none of the views outlive the layout.
   */
  @Override public void unbind(T target) {
    target.ib_back = null;
    target.tv_title = null;
    target.recycle_view = null;
    target.add_bank_card = null;
  }
}
