/*
 * Connects the settings screen's seven views to its activity. bind stores each view in its field
 * by resource id. Every view except the title also gets a debouncing click listener that forwards
 * to the activity's onClick, which then branches on the clicked view's id. unbind clears all seven
 * fields.
 */
package com.velreren.qiyidibadriver.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velreren.qiyidibadriver.R;

public class SettingActivity$$ViewBinder<T extends com.velreren.qiyidibadriver.activity.SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  @SuppressWarnings({"unchecked", "UnnecessaryLocalVariable"})
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each lookup, so each listener must be attached right after its own
    // lookup and before the next one.
    View view;
    view = finder.findRequiredView(source, R.id.ib_back, "field 'ib_back' and method 'onClick'");
    target.ib_back = finder.castView(view, R.id.ib_back, "field 'ib_back'");
    // Every listener in this method calls the same target.onClick. Which action runs is decided
    // there by the clicked view's id, not here.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    // The message text is used by findRequiredView only when reporting a missing view. It names
    // both the field and the click binding.
    view = finder.findRequiredView(source, R.id.rl_change_pwd, "field 'rl_change_pwd' and method 'onClick'");
    target.rl_change_pwd = finder.castView(view, R.id.rl_change_pwd, "field 'rl_change_pwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_auxiliary_function, "field 'rl_auxiliary_function' and method 'onClick'");
    target.rl_auxiliary_function = finder.castView(view, R.id.rl_auxiliary_function, "field 'rl_auxiliary_function'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_user_guide, "field 'rl_user_guide' and method 'onClick'");
    target.rl_user_guide = finder.castView(view, R.id.rl_user_guide, "field 'rl_user_guide'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_about, "field 'rl_about' and method 'onClick'");
    target.rl_about = finder.castView(view, R.id.rl_about, "field 'rl_about'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The exit row is bound like the others. Its confirmation dialog is opened inside the
    // activity's onClick.
    view = finder.findRequiredView(source, R.id.tv_exit, "field 'tv_exit' and method 'onClick'");
    target.tv_exit = finder.castView(view, R.id.tv_exit, "field 'tv_exit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Every field set in bind is cleared here, so the two lists must stay in step when a view is
    // added or removed.
    target.ib_back = null;
    target.tv_title = null;
    target.rl_change_pwd = null;
    target.rl_auxiliary_function = null;
    target.rl_user_guide = null;
    target.rl_about = null;
    target.tv_exit = null;
  }
}
