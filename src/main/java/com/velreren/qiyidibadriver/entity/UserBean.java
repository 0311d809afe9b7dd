package com.velreren.qiyidibadriver.entity;

public class UserBean extends BaseHttpBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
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

        public void setDriverInfo(DriverInfoBean driverInfo) {
            this.driverInfo = driverInfo;
        }

        public CarInfoBean getCarInfo() {
            return carInfo;
        }

        public void setCarInfo(CarInfoBean carInfo) {
            this.carInfo = carInfo;
        }

        public VehicleStateBean getVehicleState() {
            return vehicleState;
        }

        public void setVehicleState(VehicleStateBean vehicleState) {
            this.vehicleState = vehicleState;
        }

        public ImportStationBean getImportStation() {
            return importStation;
        }

        public void setImportStation(ImportStationBean importStation) {
            this.importStation = importStation;
        }

        public int getOrderInCar() {
            return orderInCar;
        }

        public void setOrderInCar(int orderInCar) {
            this.orderInCar = orderInCar;
        }

        public static class DriverInfoBean {
            private int driverId;
            private String licenseId;
            private String driverPhone;
            private String driverName;

            public int getDriverId() {
                return driverId;
            }

            public void setDriverId(int driverId) {
                this.driverId = driverId;
            }

            public String getLicenseId() {
                return licenseId;
            }

            public void setLicenseId(String licenseId) {
                this.licenseId = licenseId;
            }

            public String getDriverPhone() {
                return driverPhone;
            }

            public void setDriverPhone(String driverPhone) {
                this.driverPhone = driverPhone;
            }

            public String getDriverName() {
                return driverName;
            }

            public void setDriverName(String driverName) {
                this.driverName = driverName;
            }
        }

        public static class CarInfoBean {
            private String vehicleNo;
            private int carId;

            public String getVehicleNo() {
                return vehicleNo;
            }

            public void setVehicleNo(String vehicleNo) {
                this.vehicleNo = vehicleNo;
            }

            public int getCarId() {
                return carId;
            }

            public void setCarId(int carId) {
                this.carId = carId;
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

            public void setRouteNum(int routeNum) {
                this.routeNum = routeNum;
            }

            public int getWorkState() {
                return workState;
            }

            public void setWorkState(int workState) {
                this.workState = workState;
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

            public void setStationName(String stationName) {
                this.stationName = stationName;
            }
        }
    }
}
