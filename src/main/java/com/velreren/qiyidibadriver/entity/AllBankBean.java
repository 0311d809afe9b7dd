package com.velreren.qiyidibadriver.entity;

/**
 * One entry of the fixed bank table in AddBankCardActivity: its full name and the abbreviation
 * the card lookup answers with (the table's running number is not kept).
 */
public class AllBankBean {
    private String bankName;
    private String bankAbbreviation;

    public AllBankBean(int id, String bankName, String bankAbbreviation) {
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
