/*
 * Models the wallet response that UserService.getWallet and withdraw return. result holds the
 * driver's current balance in DriverBalanceBean and a list of DriverBalanceRecordBean history
 * rows. Each record can in turn hold a list of ChildrenBean entries with the same seven fields,
 * giving a two-level history. Every getter returns the stored reference, so any list a caller
 * changes is the one this bean holds.
 */
package com.velreren.qiyidibadriver.entity;

import java.util.ArrayList;
import java.util.List;

public class WalletBean extends BaseHttpBean {
    /**
     * Null until set, and it is the only way to reach the balance and the records, so check it
     * first.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private DriverBalanceBean driverBalance;
        /**
         * Left null when never set, so iterate only after a null check; an empty list and a
         * missing list are different states here.
         */
        private List<DriverBalanceRecordBean> driverBalanceRecord;

        public DriverBalanceBean getDriverBalance() {
            return driverBalance;
        }

        public void setDriverBalance(DriverBalanceBean driverBalance) {
            this.driverBalance = driverBalance;
        }

        public List<DriverBalanceRecordBean> getDriverBalanceRecord() {
            return driverBalanceRecord;
        }

        public void setDriverBalanceRecord(List<DriverBalanceRecordBean> driverBalanceRecord) {
            this.driverBalanceRecord = driverBalanceRecord;
        }

        public static class DriverBalanceRecordBean {
            /**
             * balanceNum and balanceRecordNum are ints, so an absent value reads as 0 and cannot
             * be told apart from a real zero.
             */
            private int balanceNum;
            private int balanceRecordNum;
            private int costMoney;
            private String costTime;
            private int costType;
            private int earning;
            private int expense;
            /**
             * Typed as ArrayList rather than List, so the setter only accepts that class, and
             * another List must be copied into an ArrayList before it is stored.
             */
            private ArrayList<ChildrenBean> childrenBeen;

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

            public ArrayList<ChildrenBean> getChildrenBeen() {
                return childrenBeen;
            }

            public void setChildrenBeen(ArrayList<ChildrenBean> childrenBeen) {
                this.childrenBeen = childrenBeen;
            }
        }

        /**
         * Holds the driver's current balance, a balance number and the driverId it belongs to,
         * separate from the per-entry history in driverBalanceRecord.
         */
        public static class DriverBalanceBean {

            private int balance;
            private int driverBalanceNum;
            private int driverId;

            public int getBalance() {
                return balance;
            }

            public void setBalance(int balance) {
                this.balance = balance;
            }

            public int getDriverBalanceNum() {
                return driverBalanceNum;
            }

            public void setDriverBalanceNum(int driverBalanceNum) {
                this.driverBalanceNum = driverBalanceNum;
            }

            public int getDriverId() {
                return driverId;
            }

            public void setDriverId(int driverId) {
                this.driverId = driverId;
            }
        }
    }
}
