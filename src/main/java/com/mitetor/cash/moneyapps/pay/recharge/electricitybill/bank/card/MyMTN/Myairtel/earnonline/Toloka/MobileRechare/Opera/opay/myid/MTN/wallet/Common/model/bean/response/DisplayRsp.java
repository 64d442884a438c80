/*
 * Holder of three read-only strings, f, s and t, for one display row. Nothing in this class
 * assigns them.
 */
package com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.Common.model.bean.response;

/**
 * One row of a goods item's display text, parsed from the JSON array in GoodsBean.display.
 */
public class DisplayRsp {

    private String f;
    private String s;
    private String t;

    public String getF() {
        return f;
    }

    public String getS() {
        return s;
    }

    public String getT() {
        return t;
    }
}
