package com.velreren.qiyidibadriver.entity;

public class DockStationBean extends BaseHttpBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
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

        public void setStationName(String stationName) {
            this.stationName = stationName;
        }

        public int getStationNum() {
            return stationNum;
        }

        public void setStationNum(int stationNum) {
            this.stationNum = stationNum;
        }

        public int getNextDistance() {
            return nextDistance;
        }

        public void setNextDistance(int nextDistance) {
            this.nextDistance = nextDistance;
        }
    }
}
