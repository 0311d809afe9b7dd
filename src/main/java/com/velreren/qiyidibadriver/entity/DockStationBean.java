package com.velreren.qiyidibadriver.entity;

public class DockStationBean extends BaseHttpBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    /**
     * The next station to stop at and the distance to it in metres.
     */
    public static class ResultBean {
        private String stationName;
        private int stationNum;
        private int nextDistance;

        public String getStationName() {
            return stationName;
        }

        public int getStationNum() {
            return stationNum;
        }

        public int getNextDistance() {
            return nextDistance;
        }
    }
}
