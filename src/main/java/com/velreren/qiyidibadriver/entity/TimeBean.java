/*
 * Holds only a cost time string with earning and expense ints, the same three fields found in
 * ChildrenBean, but without BaseHttpBean as parent.
 */
package com.velreren.qiyidibadriver.entity;

public class TimeBean {

    private String costTime;
    private int earning;
    private int expense;

    public String getCostTime() {
        return costTime;
    }

    public void setCostTime(String costTime) {
        this.costTime = costTime;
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
