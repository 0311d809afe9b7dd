package com.velreren.qiyidibadriver.entity;

/**
 * Reply whose payload is unwrapped by DefaultTransformer: result is handed on only when status
 * is true.
 */
public class HttpResult<T> extends BaseHttpBean {
    private T result;

    public T getResult() {
        return result;
    }
}
