/*
 * Read-only payment result with no constructor or setters. The code is an int, unlike the string
 * status codes on order records.
 */
package com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.Common.model.bean.response;

/**
 * Payment state of an order. code: 1 payment processing, 2 and 4 recharge processing, 3 payment
 * not received, 5 recharged, 6 recharge failed.
 */
public class EnsurePayRsp {

    private int code;
    private String currencySymbol;
    private double totalMoney;
    private double payMoney;
    private boolean isActivity;
    private String benefitNo;
    private String sellerCode;

    public int getCode() {
        return code;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public double getTotalMoney() {
        return totalMoney;
    }

    public double getPayMoney() {
        return payMoney;
    }

    /**
     * The getter carries a doubled "is" because the field itself is named isActivity.
     */
    public boolean isIsActivity() {
        return isActivity;
    }

    public String getBenefitNo() {
        return benefitNo;
    }

    public String getSellerCode() {
        return sellerCode;
    }
}
