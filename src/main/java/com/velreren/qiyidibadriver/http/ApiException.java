/*
 * Unchecked exception that carries only a message string. Both constructors end in
 * RuntimeException(String), and the one that takes a context delegates after building that
 * message.
 */
package com.velreren.qiyidibadriver.http;

import android.content.Context;

public class ApiException extends RuntimeException {

    public static final int USER_NOT_EXIST = 100;
    public static final int WRONG_PASSWORD = 101;

    public static final int WRONG_TOKEN_IS_NOT_EXIST = 100031;
    public static final int WRONG_TOKEN_IS_EXPIRED = 100032;

    public ApiException(Boolean status, String message, Context mContext) {
        this(getApiExceptionMessage(status, message, mContext));
    }

    /**
     * 用于服务器返回错误信息
     *
     * @param detailMessage 错误信息
     */
    public ApiException(String detailMessage) {
        super(detailMessage);
    }

    /**
     * Returns message as is and ignores status and mContext, so new ApiException(status, msg, ctx)
     * behaves exactly like new ApiException(msg).
     */
    private static String getApiExceptionMessage(Boolean status, String message, Context mContext) {
        return message;
    }

}
