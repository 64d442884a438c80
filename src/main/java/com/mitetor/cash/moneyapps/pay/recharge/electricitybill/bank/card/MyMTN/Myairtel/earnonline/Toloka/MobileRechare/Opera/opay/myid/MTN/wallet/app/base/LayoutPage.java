/*
 * BaseActivity calls getLayoutId before the presenter exists, where 0 skips setContentView, and
 * calls initData last.
 */
package com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.app.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

public interface LayoutPage {

    int getLayoutId(@Nullable Bundle savedInstanceState);

    void initData(@Nullable Bundle savedInstanceState);

}
