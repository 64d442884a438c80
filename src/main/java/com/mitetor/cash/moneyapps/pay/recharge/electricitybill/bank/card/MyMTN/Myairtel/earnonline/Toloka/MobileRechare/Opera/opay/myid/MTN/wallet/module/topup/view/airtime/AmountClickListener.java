/*
 * Handles a tap on the custom amount field. It focuses the field and opens the keyboard, then
 * passes the item to AgreementView.selectAmount as the last position. It then marks only the last
 * amount item selected and redraws the grid without replaying the mark animation.
 */
package com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.module.topup.view.airtime;

import android.view.View;
import android.widget.EditText;

import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.Common.model.bean.response.OperatorsRsp;
import com.blankj.utilcode.util.KeyboardUtils;

class AmountClickListener implements View.OnClickListener {
    final AmountAdapter adapter;
    final EditText text;
    final OperatorsRsp.GoodsBean bean;

    AmountClickListener(AmountAdapter adapter, EditText text, OperatorsRsp.GoodsBean bean) {
        this.adapter = adapter;
        this.text = text;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        text.setFocusableInTouchMode(true);
        text.requestFocusFromTouch();
        text.requestFocus();
        KeyboardUtils.showSoftInput(text);
        AgreementView agreementView = this.adapter.agreementView;
        agreementView.selectAmount(agreementView.amountList.size() - 1, bean);
        for (int i = 0; i < agreementView.amountList.size(); i++) {
            agreementView.amountList.get(i).setSelect(false);
        }
        agreementView.amountList.get(agreementView.amountList.size() - 1).setSelect(true);
        agreementView.animateMark = false;
        // The redraw runs AmountAdapter.bindItem for every item, which now draws the last one as
        // the selected custom entry.
        agreementView.amountAdapter.notifyDataSetChanged();
    }
}
