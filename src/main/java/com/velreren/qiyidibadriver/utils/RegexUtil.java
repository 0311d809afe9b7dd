package com.velreren.qiyidibadriver.utils;

import java.util.regex.Pattern;

public class RegexUtil {

    /**
     * True for null or "".
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * 手机号: 11 digits starting with 1 and a second digit of 3-9.
     */
    public static boolean isMobile(String str) {
        return Pattern.matches("^1[3-9]\\d{9}$", str);
    }

    /**
     * 身份证号: 18 characters, 6-digit region, yyyyMMdd birth date, 3-digit sequence, and a last
     * character that is a digit or X.
     */
    public static boolean isLegalId(String str) {
        return Pattern.matches("^[1-9]\\d{5}(18|19|20)\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}[0-9Xx]$", str);
    }

    /**
     * 银行卡号: 16 to 19 digits.
     */
    public static boolean isBankCard(String str) {
        return Pattern.matches("^\\d{16,19}$", str);
    }
}
