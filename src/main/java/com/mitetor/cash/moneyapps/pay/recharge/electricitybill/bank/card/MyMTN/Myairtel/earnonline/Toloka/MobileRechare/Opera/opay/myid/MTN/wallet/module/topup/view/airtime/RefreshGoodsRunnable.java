/*
 * Carries a RefreshGoodsTask onto the UI thread and there calls AgreementView.refreshGoods with
 * the task's operator position.
 */
package com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.module.topup.view.airtime;

class RefreshGoodsRunnable implements Runnable {
    final RefreshGoodsTask task;

    RefreshGoodsRunnable(RefreshGoodsTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.agreementView.refreshGoods(task.position);
    }
}
