package com.velreren.qiyidibadriver.utils;

import com.velreren.qiyidibadriver.http.ServiceFactory;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

public class UrlUtil {

    /**
     * Blocking bank-card lookup on the app's server; call it off the main thread. Returns the
     * response body as it came, JSON such as {"bank":"ICBC", ...}.
     */
    public static String getCardDetail(String cardNo) throws IOException {
        Request request = new Request.Builder()
                .url(ServiceFactory.baseUrl() + "card/lookup?cardNo=" + cardNo)
                .build();
        Response response = OkHttpUtils.getClient().newCall(request).execute();
        return response.body().string();
    }
}
