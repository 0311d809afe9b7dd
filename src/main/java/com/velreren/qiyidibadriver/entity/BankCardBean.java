package com.velreren.qiyidibadriver.entity;

/**
 * Only holds the row type: http/UserService gets these rows as HttpResult<List<ResultBean>>.
 */
public class BankCardBean {
    /**
     * select is only the list's own tick mark; the server does not send it.
     */
    public static class ResultBean {
        private String bankLogo;
        private String bankName;
        private Long cardNum;
        private String cardholderName;
        private String cardholderPhone;
        private boolean select;

        public String getBankLogo() {
            return bankLogo;
        }

        public String getBankName() {
            return bankName;
        }

        public Long getCardNum() {
            return cardNum;
        }

        public String getCardholderName() {
            return cardholderName;
        }

        public String getCardholderPhone() {
            return cardholderPhone;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
