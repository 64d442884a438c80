/*
 * One page of orders along with paging counters. HistoryActivity.showOrders treats a current value
 * of 1 or less as a first page that replaces what it holds, and stops paging once current reaches
 * pages.
 */
package com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.Common.model.bean.response;

import java.util.List;

/**
 * One page of the order history: records plus the current page and the page count.
 */
public class OrderRsp {

    /**
     * Null unless filled. HistoryActivity checks for null before adding the records, so a page
     * without records only updates the counters.
     */
    private List<RecordsBean> records;
    private int current;
    /**
     * Total page count. For example, current 2 with pages 3 still allows one more pull-up, while
     * current 3 ends it.
     */
    private int pages;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public int getCurrent() {
        return current;
    }

    public int getPages() {
        return pages;
    }

    /**
     * One order of the page. orderStatus is a string code such as "0", "6" or "10"; orderTime is
     * in seconds.
     */
    public static class RecordsBean {

        private String orderId;
        private String bizType;
        private String accountId;
        private String currencySymbol;
        private double totalMoney;
        private double realPayMoney;
        private String orderStatus;
        private long orderTime;
        private String benefitNo;
        private String activityId;

        public String getOrderId() {
            return orderId;
        }

        public String getBizType() {
            return bizType;
        }

        public String getAccountId() {
            return accountId;
        }

        public String getCurrencySymbol() {
            return currencySymbol;
        }

        public double getTotalMoney() {
            return totalMoney;
        }

        public double getRealPayMoney() {
            return realPayMoney;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public long getOrderTime() {
            return orderTime;
        }

        public String getBenefitNo() {
            return benefitNo;
        }

        public String getActivityId() {
            return activityId;
        }
    }
}
