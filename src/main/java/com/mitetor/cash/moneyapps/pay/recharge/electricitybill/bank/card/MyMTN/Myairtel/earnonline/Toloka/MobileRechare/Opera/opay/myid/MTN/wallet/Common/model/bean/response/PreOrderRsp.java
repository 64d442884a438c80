/*
 * Read-only holder; HistoryActivity opens webUrl in H5Activity together with the order id.
 */
package com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.Common.model.bean.response;

/**
 * Result of a pre-order: webUrl is the payment page to open.
 */
public class PreOrderRsp {

    private String webUrl;

    public String getWebUrl() {
        return webUrl;
    }
}
