/*
 * Value holder with getters only, so every field comes from parsing the push's JSON. Callers
 * branch on pushType and then read the order's numbers directly.
 */
package com.velreren.qiyidibadriver.entity;

/**
 * JSON carried in a push message's extra: pushType is matchOrder, handleOrder or
 * cancelOrder; order is the order concerned.
 */
public class PushBean {
    private String pushType;
    private OrderBean order;

    public String getPushType() {
        return pushType;
    }

    public OrderBean getOrder() {
        return order;
    }

    /**
     * Not entity.OrderBean's row type: this one carries route but has no orderState or
     * passengerPhone, so the two cannot stand in for each other.
     */
    public static class OrderBean {
        private String orderId;
        private int route;
        private int origin;
        private int terminal;
        private int seats;
        private int baggage;

        public String getOrderId() {
            return orderId;
        }

        public int getRoute() {
            return route;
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
