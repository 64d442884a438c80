/*
 * Runs on the worker thread that setupOperatorClick starts and posts a RefreshGoodsRunnable to the
 * host activity's UI thread, where refreshGoods can change the adapters and views.
 */
package com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.module.topup.view.airtime;

import android.app.Activity;

class RefreshGoodsTask implements Runnable {
    final AgreementView agreementView;
    final int position;

    RefreshGoodsTask(AgreementView agreementView, int position) {
        this.agreementView = agreementView;
        this.position = position;
    }

    @Override
    public void run() {
        ((Activity) agreementView.getContext()).runOnUiThread(new RefreshGoodsRunnable(this));
    }
}
