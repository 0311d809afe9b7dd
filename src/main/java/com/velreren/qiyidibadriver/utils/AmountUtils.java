package com.velreren.qiyidibadriver.utils;

import java.math.BigDecimal;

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
     * "12.34" gives "1234" and "12.5" gives "1250". More than two decimals leave a fraction
     * ("1.234" gives "123.4"), and text that is not a number throws NumberFormatException.
     */
    public static String yuanToFee(String yuan) {
        return new BigDecimal(yuan).multiply(new BigDecimal(100)).stripTrailingZeros().toPlainString();
    }
}
