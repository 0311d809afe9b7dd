package com.velreren.qiyidibadriver.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

    /**
     * Today as "yyyy-MM-dd", the form the wallet request takes as costTime.
     */
    public static String getCurrent() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }
}
