package com.velreren.qiyidibadriver.http;

import com.velreren.qiyidibadriver.utils.OkHttpUtils;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services on the application's shared OkHttpClient, with Gson bodies and
 * RxJava 1 Observables. The server address is the "qydb.server" system property.
 */
public class ServiceFactory {

    public static String baseUrl() {
        return System.getProperty("qydb.server", "http://127.0.0.1:8080/");
    }

    public static <S> S createOauthService(Class<S> serviceClass) {
        return createService(serviceClass);
    }

    public static <S> S createNewService(Class<S> serviceClass) {
        return createService(serviceClass);
    }

    private static <S> S createService(Class<S> serviceClass) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl())
                .client(OkHttpUtils.getClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        return retrofit.create(serviceClass);
    }
}
