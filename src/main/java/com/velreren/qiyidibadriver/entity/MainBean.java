/*
 * Reply with the driver's summary figures (order count, earnings and average score) under the
 * status and msg inherited from BaseHttpBean.
 */
package com.velreren.qiyidibadriver.entity;

public class MainBean extends BaseHttpBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    /**
     * earnings is in yuan, shown as it comes (35.5 shows "35.5元").
     */
    public static class ResultBean {
        private int amountOfOrders;
        private double earnings;
        /**
         * A double, so a fractional score such as 4.5 keeps its decimals.
         */
        private double avgScore;

        public int getAmountOfOrders() {
            return amountOfOrders;
        }

        public double getEarnings() {
            return earnings;
        }

        public double getAvgScore() {
            return avgScore;
        }
    }
}
