/*
 * Picks a layout by position and a view type per item.
 */
package com.velreren.qiyidibadriver.adapter.recyclerview;

public interface MultiItemTypeSupport<T> {
  int getLayoutId(int position);

  int getItemViewType(int position, T mT);
}
