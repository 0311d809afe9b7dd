package com.velreren.qiyidibadriver.entity;

import java.util.List;

public class BankCardBean extends BaseHttpBean {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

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

        public void setBankLogo(String bankLogo) {
            this.bankLogo = bankLogo;
        }

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public Long getCardNum() {
            return cardNum;
        }

        public void setCardNum(Long cardNum) {
            this.cardNum = cardNum;
        }

        public String getCardholderName() {
            return cardholderName;
        }

        public void setCardholderName(String cardholderName) {
            this.cardholderName = cardholderName;
        }

        public String getCardholderPhone() {
            return cardholderPhone;
        }

        public void setCardholderPhone(String cardholderPhone) {
            this.cardholderPhone = cardholderPhone;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
