/*
 * Immutable pair of a label and a state code for one progress step. Both are set only in the
 * constructor, and the class has no setters.
 */
package com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.Common.model.bean.entity;

/**
 * One step of the order progress list. sign: 0 pending, 1 done, 2 failed.
 */
public class DetailProgressEntity {

    private String text;
    private int sign;

    public DetailProgressEntity(String text, int sign) {
        this.text = text;
        this.sign = sign;
    }

    public String getText() {
        return text;
    }

    public int getSign() {
        return sign;
    }
}
