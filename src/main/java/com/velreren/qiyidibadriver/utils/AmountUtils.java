package com.velreren.qiyidibadriver.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * The server counts money in fen (分); the screens show yuan (元) with two decimals.
 */
public class AmountUtils {

    /**
     * 1234 gives "12.34", 0 gives "0.00".
     */
    public static String feeToYuan(Integer fen) {
        return BigDecimal.valueOf(fen, 2).toPlainString();
    }

    /**
     * "12.34" gives "1234" and "12.5" gives "1250". Whole fen, rounded half up ("1.234" gives
     * "123", "1.235" gives "124"), and text that is not a number throws NumberFormatException.
     */
    public static String yuanToFee(String yuan) {
        return new BigDecimal(yuan).movePointRight(2).setScale(0, RoundingMode.HALF_UP).toPlainString();
    }
}
