package com.velreren.qiyidibadriver.transformer;

import android.content.Context;

import com.velreren.qiyidibadriver.entity.HttpResult;
import com.velreren.qiyidibadriver.http.ApiException;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Runs the request on the io scheduler, delivers on the main thread, and hands on the reply's
 * result. A reply with status false becomes an ApiException carrying the server's msg.
 */
public class DefaultTransformer<T> implements Observable.Transformer<HttpResult<T>, T> {

    private Context context;

    public DefaultTransformer(Context context) {
        this.context = context;
    }

    @Override
    public Observable<T> call(Observable<HttpResult<T>> observable) {
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<HttpResult<T>, T>() {
                    @Override
                    public T call(HttpResult<T> httpResult) {
                        if (!httpResult.getStatus()) {
                            throw new ApiException(httpResult.getStatus(), httpResult.getMsg(), context);
                        }
                        return httpResult.getResult();
                    }
                });
    }
}
