package com.velreren.qiyidibadriver.entity;

public class UserBean extends BaseHttpBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    /**
     * vehicleState is null while the driver is not listening; orderInCar is 0 when no order is in
     * progress.
     */
    public static class ResultBean {
        private DriverInfoBean driverInfo;
        private CarInfoBean carInfo;
        private VehicleStateBean vehicleState;
        private ImportStationBean importStation;
        private int orderInCar;

        public DriverInfoBean getDriverInfo() {
            return driverInfo;
        }

        public CarInfoBean getCarInfo() {
            return carInfo;
        }

        public VehicleStateBean getVehicleState() {
            return vehicleState;
        }

        public ImportStationBean getImportStation() {
            return importStation;
        }

        public int getOrderInCar() {
            return orderInCar;
        }

        public static class DriverInfoBean {
            private int driverId;
            private String licenseId;
            private String driverPhone;
            private String driverName;

            public int getDriverId() {
                return driverId;
            }

            public String getLicenseId() {
                return licenseId;
            }

            public String getDriverPhone() {
                return driverPhone;
            }

            public String getDriverName() {
                return driverName;
            }
        }

        public static class CarInfoBean {
            private String vehicleNo;
            private int carId;

            public String getVehicleNo() {
                return vehicleNo;
            }

            public int getCarId() {
                return carId;
            }
        }

        /**
         * Null while the driver is not listening. Login and splash pass it on as JSON in the
         * "routeNumber" extra, and the listening screens parse it back into this class.
         */
        public static class VehicleStateBean {
            private int routeNum;
            private int workState;

            public int getRouteNum() {
                return routeNum;
            }

            public int getWorkState() {
                return workState;
            }
        }

        /**
         * The station the driver joined the route at, passed on as JSON in the "stationBean" extra.
         */
        public static class ImportStationBean {
            private String stationName;

            public String getStationName() {
                return stationName;
            }
        }
    }
}
