/*
 * Connects the first add-bank-card screen to an AddBankCardActivity. bind fills five target
 * fields: back button, title, name input, card-number input and next button. It sends clicks on
 * the back and next buttons to the target's single onClick, which tells them apart by id. unbind
 * sets the same five fields back to null so the views can be released.
 */
package com.velreren.qiyidibadriver.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velreren.qiyidibadriver.R;

public class AddBankCardActivity$$ViewBinder<T extends AddBankCardActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description text appears in the error that findRequiredView raises when the id is not
    // found in the layout.
    view = finder.findRequiredView(source, R.id.ib_back, "field 'ib_back' and method 'onClick'");
    target.ib_back = finder.castView(view, R.id.ib_back, "field 'ib_back'");
    // Both clickable views share one handler method, so onClick has to switch on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    // The two inputs are bound to fields only and get no listener; the activity reads their text
    // when next is pressed.
    view = finder.findRequiredView(source, R.id.et_true_name, "field 'et_true_name'");
    target.et_true_name = finder.castView(view, R.id.et_true_name, "field 'et_true_name'");
    view = finder.findRequiredView(source, R.id.et_bank_number, "field 'et_bank_number'");
    target.et_bank_number = finder.castView(view, R.id.et_bank_number, "field 'et_bank_number'");
    view = finder.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onClick'");
    target.tv_next = finder.castView(view, R.id.tv_next, "field 'tv_next'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Clears every field that bind set; touching these fields after unbind gives null.
   */
  @Override public void unbind(T target) {
    target.ib_back = null;
    target.tv_title = null;
    target.et_true_name = null;
    target.et_bank_number = null;
    target.tv_next = null;
  }
}
