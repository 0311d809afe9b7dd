package com.velreren.qiyidibadriver.entity;

import java.util.List;

public class OrderBean extends BaseHttpBean {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * orderState: 2 waiting to board, 3 boarded, 4 getting off. origin and terminal are station
     * numbers.
     */
    public static class ResultBean {
        private String orderId;
        private String passengerPhone;
        private int orderState;
        private int origin;
        private int terminal;
        private int seats;
        private int baggage;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getPassengerPhone() {
            return passengerPhone;
        }

        public void setPassengerPhone(String passengerPhone) {
            this.passengerPhone = passengerPhone;
        }

        public int getOrderState() {
            return orderState;
        }

        public void setOrderState(int orderState) {
            this.orderState = orderState;
        }

        public int getOrigin() {
            return origin;
        }

        public void setOrigin(int origin) {
            this.origin = origin;
        }

        public int getTerminal() {
            return terminal;
        }

        public void setTerminal(int terminal) {
            this.terminal = terminal;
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
    }
}
