/*
 * Read-only holder of one id string, with no setter or constructor in this class.
 */
package com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.Common.model.bean.response;

/**
 * A one-time id sent with the next order.
 */
public class UniqueIdRsp {

    private String uniqueId;

    public String getUniqueId() {
        return uniqueId;
    }
}
