/*
 * Lets a list pick each item's layout and view type.
 */
package com.velreren.qiyidibadriver.adapter.abslistview;

public interface MultiItemTypeSupport<T> {
  int getLayoutId(int position, T mT);

  int getViewTypeCount();

  int getItemViewType(int position, T mT);
}
