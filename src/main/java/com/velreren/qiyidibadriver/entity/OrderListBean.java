/*
 * Reply for the driver's order history. Its result holds a month total and one page, and the page
 * holds a total plus its rows. Each row sums up one order: id, state code, payment and creation
 * times, and origin and terminal station names. The nesting follows the reply's JSON, so a reader
 * goes getResult, then getPage, then getRows.
 */
package com.velreren.qiyidibadriver.entity;

import java.util.List;

public class OrderListBean extends BaseHttpBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private int monthTotal;
        private PageBean page;

        public int getMonthTotal() {
            return monthTotal;
        }

        public PageBean getPage() {
            return page;
        }

        public static class PageBean {
            /**
             * Read separately from rows; nothing here keeps it equal to rows' size.
             */
            private int total;
            /**
             * null when the reply leaves the field out, so callers must check before looping.
             */
            private List<RowsBean> rows;

            public int getTotal() {
                return total;
            }

            public List<RowsBean> getRows() {
                return rows;
            }

            public static class RowsBean {
                private String orderId;
                private int orderState;
                /**
                 * Kept as the server's text; no date parsing happens here.
                 */
                private String payTime;
                private String createTime;
                private String originName;
                private String terminalName;

                public String getOrderId() {
                    return orderId;
                }

                public int getOrderState() {
                    return orderState;
                }

                public String getPayTime() {
                    return payTime;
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
            }
        }
    }
}
