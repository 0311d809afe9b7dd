package com.velreren.qiyidibadriver.entity;

/**
 * Only holds the row type: http/UserService gets these rows as HttpResult<List<ResultBean>>.
 */
public class ListenStationBean {
    public static class ResultBean {
        private String stationName;
        private double latitude;
        private double longitude;

        public String getStationName() {
            return stationName;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }
    }
}
