package com.velreren.qiyidibadriver.entity;

/**
 * Common part of every server reply: status is true when the request succeeded, msg carries
 * the server's message (shown to the driver when status is false).
 */
public class BaseHttpBean {
    private boolean status;
    private String msg;

    public boolean getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
