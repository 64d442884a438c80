/*
 * Holds a single shared string constant, PMT, for use elsewhere.
 */
package com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet;

public class Config {

    public static final String PMT = "PMT";

}
