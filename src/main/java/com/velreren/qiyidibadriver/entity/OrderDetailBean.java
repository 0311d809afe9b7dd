/*
 * Reply for one order's detail, beside the inherited status and msg. Its result gathers the
 * order's id, the creation and payment times as text, the two station names, seat and baggage
 * counts, the state code and the amount paid.
 */
package com.velreren.qiyidibadriver.entity;

public class OrderDetailBean extends BaseHttpBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    /**
     * actualPayment is in fen; payTime is empty until the order is paid.
     */
    public static class ResultBean {
        private String orderId;
        private String createTime;
        /**
         * Station names as text, unlike OrderBean.ResultBean's origin and terminal, which are
         * station numbers.
         */
        private String originName;
        private String terminalName;
        private int seats;
        private int baggage;
        private int orderState;
        private String payTime;
        /**
         * Whole fen: AmountUtils.feeToYuan turns 1234 into "12.34" for display, so no rounding
         * happens on the way.
         */
        private int actualPayment;

        public String getOrderId() {
            return orderId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getOriginName() {
            return originName;
        }

        public String getTerminalName() {
            return terminalName;
        }

        public int getSeats() {
            return seats;
        }

        public int getBaggage() {
            return baggage;
        }

        public int getOrderState() {
            return orderState;
        }

        public String getPayTime() {
            return payTime;
        }

        public int getActualPayment() {
            return actualPayment;
        }
    }
}
