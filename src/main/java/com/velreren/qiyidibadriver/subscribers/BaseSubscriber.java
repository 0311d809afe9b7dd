package com.velreren.qiyidibadriver.subscribers;

import android.content.Context;

import rx.Subscriber;

/**
 * Subscriber that keeps the Context it works for; subclasses handle the results and errors.
 */
public abstract class BaseSubscriber<T> extends Subscriber<T> {

    private Context context;

    public BaseSubscriber(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
