/*
 * Wires the login screen's views into a LoginActivity. bind looks up each view by resource id in
 * the source and casts it into the matching field on the target. The five text views that take
 * clicks also get a debouncing listener that forwards the click to the target's onClick. unbind
 * clears every field that bind set, so it only makes sense after bind. findRequiredView throws if
 * an id is missing from the layout, and its message uses the description string.
 */
package com.velreren.qiyidibadriver.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velreren.qiyidibadriver.R;

public class LoginActivity$$ViewBinder<T extends com.velreren.qiyidibadriver.activity.LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each setOnClickListener must directly follow its
    // own findRequiredView to land on the right view.
    View view;
    view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
    target.et_phone = finder.castView(view, R.id.et_phone, "field 'et_phone'");
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'et_pwd'");
    target.et_pwd = finder.castView(view, R.id.et_pwd, "field 'et_pwd'");
    view = finder.findRequiredView(source, R.id.check_box, "field 'check_box'");
    target.check_box = finder.castView(view, R.id.check_box, "field 'check_box'");
    // The description names both the field and the method because this view is also bound to
    // onClick; the text only appears in error messages.
    view = finder.findRequiredView(source, R.id.tv_cb, "field 'tv_cb' and method 'onClick'");
    target.tv_cb = finder.castView(view, R.id.tv_cb, "field 'tv_cb'");
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been posted
    // through, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on unchanged, and onClick switches on its id to tell the five
        // clickable views apart.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_protocol, "field 'tv_protocol' and method 'onClick'");
    target.tv_protocol = finder.castView(view, R.id.tv_protocol, "field 'tv_protocol'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_forget_pwd, "field 'tv_forget_pwd' and method 'onClick'");
    target.tv_forget_pwd = finder.castView(view, R.id.tv_forget_pwd, "field 'tv_forget_pwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_login, "field 'tv_login' and method 'onClick'");
    target.tv_login = finder.castView(view, R.id.tv_login, "field 'tv_login'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_register, "field 'tv_register' and method 'onClick'");
    target.tv_register = finder.castView(view, R.id.tv_register, "field 'tv_register'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulls the same eight fields assigned in bind; the click listeners stay attached to the views
    // themselves.
    target.et_phone = null;
    target.et_pwd = null;
    target.check_box = null;
    target.tv_cb = null;
    target.tv_protocol = null;
    target.tv_forget_pwd = null;
    target.tv_login = null;
    target.tv_register = null;
  }
}
