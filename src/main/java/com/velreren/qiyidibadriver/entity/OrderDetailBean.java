package com.velreren.qiyidibadriver.entity;

public class OrderDetailBean extends BaseHttpBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * actualPayment is in fen; payTime is empty until the order is paid.
     */
    public static class ResultBean {
        private String orderId;
        private String createTime;
        private String originName;
        private String terminalName;
        private int seats;
        private int baggage;
        private int orderState;
        private String payTime;
        private int actualPayment;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getOriginName() {
            return originName;
        }

        public void setOriginName(String originName) {
            this.originName = originName;
        }

        public String getTerminalName() {
            return terminalName;
        }

        public void setTerminalName(String terminalName) {
            this.terminalName = terminalName;
        }

        public int getSeats() {
            return seats;
        }

        public void setSeats(int seats) {
            this.seats = seats;
        }

        public int getBaggage() {
            return baggage;
        }

        public void setBaggage(int baggage) {
            this.baggage = baggage;
        }

        public int getOrderState() {
            return orderState;
        }

        public void setOrderState(int orderState) {
            this.orderState = orderState;
        }

        public String getPayTime() {
            return payTime;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }

        public int getActualPayment() {
            return actualPayment;
        }

        public void setActualPayment(int actualPayment) {
            this.actualPayment = actualPayment;
        }
    }
}
