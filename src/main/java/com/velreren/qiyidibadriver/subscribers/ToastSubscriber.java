/*
 * A BaseSubscriber whose onError shows the error message as a short Toast on getContext(); the
 * class stays abstract for subclasses.
 */
package com.velreren.qiyidibadriver.subscribers;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.widget.Toast;

public abstract class ToastSubscriber<T> extends BaseSubscriber<T> {

    public ToastSubscriber(Context context) {
        super(context);
    }

    @Override
    @CallSuper
    public void onError(Throwable e) {
        Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
