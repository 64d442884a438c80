/*
 * Holds the page a presenter drives. attachView stores it and detachView drops it, and the base
 * activity and fragment call detachView only after they have attached.
 */
package com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.app.base;

import java.lang.ref.SoftReference;

public abstract class BasePresenter<V extends MainView> {

    private SoftReference<V> viewRef;

    protected V view;

    protected void attachView(V view) {
        viewRef = new SoftReference<>(view);
        this.view = viewRef.get();
    }

    protected void detachView() {
        viewRef.clear();
        viewRef = null;
        view = null;
    }
}
