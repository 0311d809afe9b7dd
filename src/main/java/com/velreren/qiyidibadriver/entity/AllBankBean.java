package com.velreren.qiyidibadriver.entity;

/**
 * One entry of the fixed bank table in AddBankCardActivity: its number, full name and the
 * abbreviation the card lookup answers with.
 */
public class AllBankBean {
    private int id;
    private String bankName;
    private String bankAbbreviation;

    public AllBankBean(int id, String bankName, String bankAbbreviation) {
        this.id = id;
        this.bankName = bankName;
        this.bankAbbreviation = bankAbbreviation;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankAbbreviation() {
        return bankAbbreviation;
    }
}
