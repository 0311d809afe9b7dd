package com.velreren.qiyidibadriver.entity;

import java.util.List;

public class OrderListBean extends BaseHttpBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private int monthTotal;
        private PageBean page;

        public int getMonthTotal() {
            return monthTotal;
        }

        public void setMonthTotal(int monthTotal) {
            this.monthTotal = monthTotal;
        }

        public PageBean getPage() {
            return page;
        }

        public void setPage(PageBean page) {
            this.page = page;
        }

        public static class PageBean {
            private int total;
            private List<RowsBean> rows;

            public int getTotal() {
                return total;
            }

            public void setTotal(int total) {
                this.total = total;
            }

            public List<RowsBean> getRows() {
                return rows;
            }

            public void setRows(List<RowsBean> rows) {
                this.rows = rows;
            }

            public static class RowsBean {
                private String orderId;
                private int orderState;
                private String payTime;
                private String createTime;
                private String originName;
                private String terminalName;

                public String getOrderId() {
                    return orderId;
                }

                public void setOrderId(String orderId) {
                    this.orderId = orderId;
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
            }
        }
    }
}
