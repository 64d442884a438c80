/*
 * Read-only holder of three switches. Nothing in this class assigns them, so any field left
 * unfilled keeps its default: null for the strings and false for orderVerifyCode.
 */
package com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.Common.model.bean.response;

/**
 * Service switches: serviceStatus "ONLINE" means the service is up, otherwise standbyUrl is shown.
 */
public class ControlRsp {

    private String serviceStatus;
    private String standbyUrl;
    private boolean orderVerifyCode;

    public String getServiceStatus() {
        return serviceStatus;
    }

    public String getStandbyUrl() {
        return standbyUrl;
    }

    public boolean getOrderVerifyCode() {
        return orderVerifyCode;
    }
}
