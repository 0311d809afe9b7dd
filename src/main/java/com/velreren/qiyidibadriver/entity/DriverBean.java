/*
 * Reply holding the driver's numeric id in result, beside the status and msg from BaseHttpBean.
 */
package com.velreren.qiyidibadriver.entity;

public class DriverBean extends BaseHttpBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private int driverId;

        public int getDriverId() {
            return driverId;
        }
    }
}
