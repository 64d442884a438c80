/*
 * Read-only holder of a business type code and two icon URLs. No constructor or setter in this
 * class assigns them.
 */
package com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.Common.model.bean.response;

/**
 * One business type offered for the current country and channel.
 */
public class BizRsp {

    private String bizType;
    private String iconUrl;
    private String icon2Url;

    public String getBizType() {
        return bizType;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getIcon2Url() {
        return icon2Url;
    }
}
