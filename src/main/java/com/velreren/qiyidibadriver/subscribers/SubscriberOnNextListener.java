/*
 * A generic callback pair that hands a caller either a result or an error.
 */
package com.velreren.qiyidibadriver.subscribers;

/**
 * 成员方法: Activity传递过来的回调
 */

public interface SubscriberOnNextListener<T> {
    void onNext(T t);
    void onError(Throwable e);
}
