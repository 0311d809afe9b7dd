package com.velreren.qiyidibadriver.utils;

import okhttp3.OkHttpClient;

/**
 * Keeps the one OkHttpClient the application builds, so every request shares its timeouts and
 * logging.
 */
public class OkHttpUtils {

    private static OkHttpClient mOkHttpClient;

    /**
     * A later call replaces the kept client.
     */
    public static OkHttpUtils initClient(OkHttpClient okHttpClient) {
        mOkHttpClient = okHttpClient;
        return new OkHttpUtils();
    }

    /**
     * null until initClient has run.
     */
    public static OkHttpClient getClient() {
        return mOkHttpClient;
    }
}
