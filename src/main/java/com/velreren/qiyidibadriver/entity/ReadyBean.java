/*
 * Reply offering the stations the driver can start from. The result names one station by number in
 * nearestStationNum and lists the choices, each with a name, a number and a local select flag the
 * screen uses to mark its pick.
 */
package com.velreren.qiyidibadriver.entity;

import java.util.List;

public class ReadyBean extends BaseHttpBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        /**
         * Holds a station number; its row is found by matching it against stationNum in
         * stationlist.
         */
        private int nearestStationNum;
        private List<StationlistBean> stationlist;

        public int getNearestStationNum() {
            return nearestStationNum;
        }

        public List<StationlistBean> getStationlist() {
            return stationlist;
        }

        /**
         * select marks the station picked on the screen; the server does not send it.
         */
        public static class StationlistBean {
            private String stationName;
            private int stationNum;
            private boolean select;

            public String getStationName() {
                return stationName;
            }

            public int getStationNum() {
                return stationNum;
            }

            public boolean isSelect() {
                return select;
            }

            /**
             * Only sets this row's flag; a screen that allows a single pick must clear the other
             * rows itself.
             */
            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
}
