/*
 * Wraps a single driver password string with a getter and setter, and unlike most beans here it
 * does not extend BaseHttpBean.
 */
package com.velreren.qiyidibadriver.entity;

public class PwdBean {
    /**
     * 密码
     */
    private String DriverPwd;

    public String getDriverPwd() {
        return DriverPwd;
    }

    public void setDriverPwd(String driverPwd) {
        DriverPwd = driverPwd;
    }
}
