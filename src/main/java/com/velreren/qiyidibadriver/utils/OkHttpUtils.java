package com.velreren.qiyidibadriver.utils;

import okhttp3.OkHttpClient;

/**
 * Keeps the one OkHttpClient the application builds, so every request shares its timeouts and
 * logging.
 */
public class OkHttpUtils {

    private static OkHttpClient mOkHttpClient;

    public static void initClient(OkHttpClient okHttpClient) {
        mOkHttpClient = okHttpClient;
    }

    /**
     * null until initClient has run.
     */
    public static OkHttpClient getClient() {
        return mOkHttpClient;
    }
}
