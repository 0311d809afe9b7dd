package com.velreren.qiyidibadriver.utils;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;

/**
 * Logs each request (method, url, body) and, when showResponse is set, the response code and body.
 */
public class LoggerInterceptor implements Interceptor {

    private String tag;
    private boolean showResponse;

    public LoggerInterceptor(String tag, boolean showResponse) {
        this.tag = tag;
        this.showResponse = showResponse;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String body = "";
        if (request.body() != null) {
            Buffer buffer = new Buffer();
            request.body().writeTo(buffer);
            body = buffer.readUtf8();
        }
        Log.d(tag, request.method() + " " + request.url() + " " + body);
        Response response = chain.proceed(request);
        if (showResponse) {
            // peekBody leaves the body unread for the caller; at most 1 MB is logged.
            Log.d(tag, response.code() + " " + response.request().url() + " " + response.peekBody(1024 * 1024).string());
        }
        return response;
    }
}
