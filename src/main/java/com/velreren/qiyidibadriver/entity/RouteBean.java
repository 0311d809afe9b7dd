/*
 * Carries a list of routes. RouteBean holds a list of ResultBean, and each ResultBean describes
 * one route: its number and name, its origin and terminal stops by number and name, and optional
 * running-day and peak values. UserService.getList also returns these ResultBean items inside
 * HttpResult, so the nested class is used without the outer wrapper too.
 */
package com.velreren.qiyidibadriver.entity;

import java.io.Serializable;
import java.util.List;

public class RouteBean extends BaseHttpBean implements Serializable {


    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Must stay Serializable along with RouteBean, since serializing the outer bean writes every
     * element of result and a non-serializable element would make that fail.
     */
    public static class ResultBean implements Serializable {

        private String oriName;
        private int origin;
        private String routeName;
        private int routeNum;
        private String terName;
        private int terminal;
        /**
         * These four are boxed Integer, so null means the value was never set. Unboxing a null
         * into an int throws NullPointerException, unlike the int fields above, which default to
         * 0.
         */
        private Integer runningDay;
        private Integer morningPeak;
        private Integer eveningPeak;
        private Integer normalPeak;

        public String getOriName() {
            return oriName;
        }

        public void setOriName(String oriName) {
            this.oriName = oriName;
        }

        public int getOrigin() {
            return origin;
        }

        public void setOrigin(int origin) {
            this.origin = origin;
        }

        public String getRouteName() {
            return routeName;
        }

        public void setRouteName(String routeName) {
            this.routeName = routeName;
        }

        public int getRouteNum() {
            return routeNum;
        }

        public void setRouteNum(int routeNum) {
            this.routeNum = routeNum;
        }

        public String getTerName() {
            return terName;
        }

        public void setTerName(String terName) {
            this.terName = terName;
        }

        public int getTerminal() {
            return terminal;
        }

        public void setTerminal(int terminal) {
            this.terminal = terminal;
        }

        public Integer getRunningDay() {
            return runningDay;
        }

        public void setRunningDay(Integer runningDay) {
            this.runningDay = runningDay;
        }

        public Integer getMorningPeak() {
            return morningPeak;
        }

        public void setMorningPeak(Integer morningPeak) {
            this.morningPeak = morningPeak;
        }

        public Integer getEveningPeak() {
            return eveningPeak;
        }

        public void setEveningPeak(Integer eveningPeak) {
            this.eveningPeak = eveningPeak;
        }

        public Integer getNormalPeak() {
            return normalPeak;
        }

        public void setNormalPeak(Integer normalPeak) {
            this.normalPeak = normalPeak;
        }
    }
}
