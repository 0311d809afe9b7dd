/*
 * Connects the About screen's views to an AboutActivity: bind looks up the back button and the
 * title by id, stores them in the target's fields and sends back-button clicks to target.onClick,
 * while unbind clears those fields so the views are no longer referenced.
 */
package com.velreren.qiyidibadriver.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velreren.qiyidibadriver.R;

public class AboutActivity$$ViewBinder<T extends AboutActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming this description if the layout has no view with
    // this id, so a renamed id breaks binding at once.
    view = finder.findRequiredView(source, R.id.ib_back, "field 'ib_back' and method 'onClick'");
    target.ib_back = finder.castView(view, R.id.ib_back, "field 'ib_back'");
    // The listener is debounced, so a rapid repeat tap on the back button does not call onClick
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
  }

  @Override public void unbind(T target) {
    target.ib_back = null;
    target.tv_title = null;
  }
}
