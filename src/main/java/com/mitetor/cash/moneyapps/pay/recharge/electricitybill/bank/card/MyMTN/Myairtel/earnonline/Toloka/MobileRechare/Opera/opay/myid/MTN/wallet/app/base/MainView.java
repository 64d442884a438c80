package com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.app.base;

import android.content.Context;

/**
 * The page side of a presenter; BasePresenter keeps it between attachView and detachView.
 */
public interface MainView {

    Context getContext();

    /**
     * Pages without anything to release or a loading dialog to hide keep these defaults.
     */
    default void release() {
    }

    default void hideLoading() {
    }

}
