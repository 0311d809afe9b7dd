package com.velreren.qiyidibadriver.entity;

/**
 * Only holds the row type: http/UserService gets these rows as HttpResult<List<ResultBean>>.
 */
public class OrderBean {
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

        public String getPassengerPhone() {
            return passengerPhone;
        }

        public int getOrderState() {
            return orderState;
        }

        public int getOrigin() {
            return origin;
        }

        public int getTerminal() {
            return terminal;
        }

        public int getSeats() {
            return seats;
        }

        public int getBaggage() {
            return baggage;
        }
    }
}
