/*
 * Reply describing a vehicle by brand, model and vehicleNo, beside the status and msg inherited
 * from BaseHttpBean.
 */
package com.velreren.qiyidibadriver.entity;

public class VehicleBean extends BaseHttpBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String brand;
        private String model;
        private String vehicleNo;

        public String getBrand() {
            return brand;
        }

        public String getModel() {
            return model;
        }

        public String getVehicleNo() {
            return vehicleNo;
        }
    }
}
