/*
 * Full order record with a nested refund block. Most fields are read-only. currencySymbol,
 * realPayMoney, sellerCode and benefitNo have setters, so the client can overwrite them after
 * loading.
 */
package com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.Common.model.bean.response;

/**
 * Detail of one order. orderStatus is a string code such as "0", "6" or "10"; orderTime is in
 * seconds; orderRefundVO holds the refund data once a refund was claimed.
 */
public class OrderDetailRsp {

    /**
     * Three separate identifiers: the numeric id, orderId and orderNo. None is derived from
     * another in this class.
     */
    private long id;
    private String orderId;
    private String orderNo;
    private String bizType;
    private String countryCode;
    private String currency;
    private String currencySymbol;
    /**
     * totalMoney and realPayMoney are kept apart. Only realPayMoney can be overwritten, so a
     * changed paid amount never alters the total.
     */
    private double totalMoney;
    private double realPayMoney;
    private String sellerCode;
    private String orderStatus;
    /**
     * A value in seconds has to be multiplied by 1000 before it goes into java.util.Date, as
     * HistoryActivity.format does for list records.
     */
    private long orderTime;
    private String benefitNo;
    /**
     * Strings here, while OperatorsRsp.GoodsBean holds activityId and id as long values, so
     * comparing them across the two needs parsing. An empty activityId is what HistoryActivity
     * checks on list records.
     */
    private String activityId;
    private String goodsId;
    /**
     * Null unless refund data was filled, so readers must check it before calling any of its
     * getters.
     */
    private OrderRefundVOBean orderRefundVO;

    public long getId() {
        return id;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getBizType() {
        return bizType;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCurrency() {
        return currency;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    public double getTotalMoney() {
        return totalMoney;
    }

    public double getRealPayMoney() {
        return realPayMoney;
    }

    public void setRealPayMoney(double realPayMoney) {
        this.realPayMoney = realPayMoney;
    }

    public String getSellerCode() {
        return sellerCode;
    }

    public void setSellerCode(String sellerCode) {
        this.sellerCode = sellerCode;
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

    public void setBenefitNo(String benefitNo) {
        this.benefitNo = benefitNo;
    }

    public String getActivityId() {
        return activityId;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public OrderRefundVOBean getOrderRefundVO() {
        return orderRefundVO;
    }

    /**
     * Refund data of the order.
     */
    public static class OrderRefundVOBean {

        private String cardNo;
        private String cardHolderName;
        private String cardBank;
        private String phoneNo;
        private String email;

        public String getCardNo() {
            return cardNo;
        }

        public String getCardHolderName() {
            return cardHolderName;
        }

        public String getCardBank() {
            return cardBank;
        }

        public String getPhoneNo() {
            return phoneNo;
        }

        public String getEmail() {
            return email;
        }
    }
}
