package com.velreren.qiyidibadriver.subscribers;

import android.content.Context;
import android.util.Log;

import rx.Subscriber;

/**
 * Subscriber that keeps the Context it works for. Errors are logged; subclasses add their own
 * handling.
 */
public abstract class BaseSubscriber<T> extends Subscriber<T> {

    private static final String TAG = "BaseSubscriber";
    private Context context;

    public BaseSubscriber(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public void onError(Throwable e) {
        Log.e(TAG, "request failed", e);
    }
}
