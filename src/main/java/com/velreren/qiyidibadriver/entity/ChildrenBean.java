/*
 * Holds one wallet entry as plain fields: balance and record numbers, a cost amount, cost time and
 * cost type, and earning and expense figures. WalletBean.DriverBalanceRecordBean carries the same
 * seven fields plus a list of these beans, so each record can hold child entries of its own shape.
 */
package com.velreren.qiyidibadriver.entity;

public class ChildrenBean extends BaseHttpBean {
    private int balanceNum;
    private int balanceRecordNum;
    private int costMoney;
    /**
     * Stored as raw text rather than a date type, so no parsing or time zone handling happens
     * here.
     */
    private String costTime;
    private int costType;
    private int earning;
    private int expense;

    public int getBalanceNum() {
        return balanceNum;
    }

    public void setBalanceNum(int balanceNum) {
        this.balanceNum = balanceNum;
    }

    public int getBalanceRecordNum() {
        return balanceRecordNum;
    }

    public void setBalanceRecordNum(int balanceRecordNum) {
        this.balanceRecordNum = balanceRecordNum;
    }

    public int getCostMoney() {
        return costMoney;
    }

    public void setCostMoney(int costMoney) {
        this.costMoney = costMoney;
    }

    public String getCostTime() {
        return costTime;
    }

    public void setCostTime(String costTime) {
        this.costTime = costTime;
    }

    public int getCostType() {
        return costType;
    }

    public void setCostType(int costType) {
        this.costType = costType;
    }

    public int getEarning() {
        return earning;
    }

    public void setEarning(int earning) {
        this.earning = earning;
    }

    public int getExpense() {
        return expense;
    }

    public void setExpense(int expense) {
        this.expense = expense;
    }
}
