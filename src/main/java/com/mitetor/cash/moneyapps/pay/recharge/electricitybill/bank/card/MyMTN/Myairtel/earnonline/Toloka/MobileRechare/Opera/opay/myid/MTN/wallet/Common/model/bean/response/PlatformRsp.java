/*
 * Read-only holder of a single platform code, with no setter or constructor here.
 */
package com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.Common.model.bean.response;

/**
 * One payment platform; its code is sent as payProviderCode.
 */
public class PlatformRsp {

    private String code;

    public String getCode() {
        return code;
    }
}
