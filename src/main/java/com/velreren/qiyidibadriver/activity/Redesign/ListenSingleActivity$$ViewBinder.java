/*
 * Binds the six views of the listening screen's layout to the activity's package-visible fields
 * and sends clicks on the stop button to the activity's onClick. bind must run after the layout is
 * inflated, and unbind drops the references again.
 */
package com.velreren.qiyidibadriver.activity.Redesign;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velreren.qiyidibadriver.R;

public class ListenSingleActivity$$ViewBinder<T extends ListenSingleActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description in its message when the id is
        // missing, so a layout without any of these views fails at bind time rather than later
        // with a null field.
        view = finder.findRequiredView(source, R.id.ib_left, "field 'ib_left'");
        target.ib_left = finder.castView(view, R.id.ib_left, "field 'ib_left'");
        view = finder.findRequiredView(source, R.id.ib_right, "field 'ib_right'");
        target.ib_right = finder.castView(view, R.id.ib_right, "field 'ib_right'");
        view = finder.findRequiredView(source, R.id.tv_orderNumber, "field 'tv_orderNumber'");
        target.tv_orderNumber = finder.castView(view, R.id.tv_orderNumber, "field 'tv_orderNumber'");
        view = finder.findRequiredView(source, R.id.tv_money, "field 'tv_money'");
        target.tv_money = finder.castView(view, R.id.tv_money, "field 'tv_money'");
        view = finder.findRequiredView(source, R.id.tv_scoring, "field 'tv_scoring'");
        target.tv_scoring = finder.castView(view, R.id.tv_scoring, "field 'tv_scoring'");
        // A single lookup serves both the field and the click listener, which is why the
        // description names both.
        view = finder.findRequiredView(source, R.id.stop_listen, "field 'stop_listen' and method 'onClick'");
        target.stop_listen = finder.castView(view, R.id.stop_listen, "field 'stop_listen'");
        // DebouncingOnClickListener drops a second click that arrives in the same frame, so quick
        // double taps open the stop dialog once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // After unbind these fields are null, so activity code that touches a view must not run
        // after unbinding.
        target.ib_left = null;
        target.ib_right = null;
        target.tv_orderNumber = null;
        target.tv_money = null;
        target.tv_scoring = null;
        target.stop_listen = null;
    }
}
