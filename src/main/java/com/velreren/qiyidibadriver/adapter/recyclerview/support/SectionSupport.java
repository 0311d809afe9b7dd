/*
 * Supplies each item's section title plus the section header layout ids.
 */
package com.velreren.qiyidibadriver.adapter.recyclerview.support;

public interface SectionSupport<T> {
    String getTitle(T item);

    int sectionHeaderLayoutId();

    int sectionTitleTextViewId();
}
