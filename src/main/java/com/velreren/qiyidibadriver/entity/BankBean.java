package com.velreren.qiyidibadriver.entity;

/**
 * Reply of the bank-card lookup: bank is the bank's abbreviation, e.g. "ICBC".
 */
public class BankBean {
    private String bank;

    public String getBank() {
        return bank;
    }
}
