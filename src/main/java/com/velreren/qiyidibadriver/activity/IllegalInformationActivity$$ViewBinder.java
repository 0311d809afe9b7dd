/*
 * Binds IllegalInformationActivity's back button, title, view pager and tab strip to its fields by
 * id and sends debounced back-button clicks to onClick; unbind clears the four fields.
 */
package com.velreren.qiyidibadriver.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gxz.PagerSlidingTabStrip;
import com.velreren.qiyidibadriver.R;

public class IllegalInformationActivity$$ViewBinder<T extends IllegalInformationActivity> implements ButterKnife.ViewBinder<T> {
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
    // The field names differ from their ids: pager is filled from viewPager and mTabStrip from
    // tabs, so a layout id change must be matched in these lookups.
    view = finder.findRequiredView(source, R.id.viewPager, "field 'pager'");
    target.pager = finder.castView(view, R.id.viewPager, "field 'pager'");
    view = finder.findRequiredView(source, R.id.tabs, "field 'mTabStrip'");
    target.mTabStrip = finder.castView(view, R.id.tabs, "field 'mTabStrip'");
  }

  @Override public void unbind(T target) {
    target.ib_back = null;
    target.tv_title = null;
    target.pager = null;
    target.mTabStrip = null;
  }
}
