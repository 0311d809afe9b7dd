/*
 * Receives item taps and long presses with the parent, view, item and position; a long press
 * returns a boolean.
 */
package com.velreren.qiyidibadriver.adapter.recyclerview;

import android.view.View;
import android.view.ViewGroup;

public interface OnItemClickListener<T> {
  void onItemClick(ViewGroup parent, View view, T t, int position);

  boolean onItemLongClick(ViewGroup parent, View view, T t, int position);
}
