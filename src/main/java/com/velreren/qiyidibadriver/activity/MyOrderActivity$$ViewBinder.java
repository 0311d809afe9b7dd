/*
 * Connects MyOrderActivity's annotated view fields to its layout views and clears them again. bind
 * finds each id through the Finder, casts it to the field's type and stores it on the target, and
 * sends the back button's clicks to the activity's onClick. unbind nulls the same seven fields, so
 * the list, refresh layout and progress bar are released together. When a field is added or
 * renamed in the activity, the lookup here and the matching null assignment must both change.
 */
package com.velreren.qiyidibadriver.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velreren.qiyidibadriver.R;

public class MyOrderActivity$$ViewBinder<T extends MyOrderActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // This view is used for both the ib_back field and the onClick handler, which is why the
        // description names both.
        view = finder.findRequiredView(source, R.id.ib_back, "field 'ib_back' and method 'onClick'");
        target.ib_back = finder.castView(view, R.id.ib_back, "field 'ib_back'");
        // The debouncing listener passes each accepted click on to target.onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
        view = finder.findRequiredView(source, R.id.tv_month_order, "field 'tv_month_order'");
        target.tv_month_order = finder.castView(view, R.id.tv_month_order, "field 'tv_month_order'");
        view = finder.findRequiredView(source, R.id.tv_history_order, "field 'tv_history_order'");
        target.tv_history_order = finder.castView(view, R.id.tv_history_order, "field 'tv_history_order'");
        // The field name differs from the id (rv_message is stored as rvMessage), and the
        // description string uses the field name.
        view = finder.findRequiredView(source, R.id.rv_message, "field 'rvMessage'");
        target.rvMessage = finder.castView(view, R.id.rv_message, "field 'rvMessage'");
        view = finder.findRequiredView(source, R.id.swipe_layout, "field 'swipeLayout'");
        target.swipeLayout = finder.castView(view, R.id.swipe_layout, "field 'swipeLayout'");
        view = finder.findRequiredView(source, R.id.pb_more, "field 'pbMore'");
        target.pbMore = finder.castView(view, R.id.pb_more, "field 'pbMore'");
    }

    /**
     * Clears every field that bind set, in the same order.
     */
    @Override public void unbind(T target) {
        target.ib_back = null;
        target.tv_title = null;
        target.tv_month_order = null;
        target.tv_history_order = null;
        target.rvMessage = null;
        target.swipeLayout = null;
        target.pbMore = null;
    }
}
