/*
 * Keeps AgreementView.customAmount in step with the custom amount field while its item is
 * selected, and reruns selectAmount so the sell price and the confirm button follow each
 * keystroke.
 */
package com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.module.topup.view.airtime;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.Common.model.bean.response.OperatorsRsp;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.R;

class AmountTextWatcher implements TextWatcher {
    final AmountAdapter adapter;
    final OperatorsRsp.GoodsBean bean;

    AmountTextWatcher(AmountAdapter adapter, OperatorsRsp.GoodsBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Text changes on an unselected item are ignored, such as the placeholder being set during
        // a bind.
        if (this.bean.getSelect()) {
            if (TextUtils.isEmpty(s.toString()) || s.toString().equals(this.adapter.agreementView.getString(R.string.topup_sdk_Customize))) {
                this.adapter.agreementView.customAmount = 0;
            } else {
                // The value is stored unclamped. With a minimum of 50, typing "20" leaves
                // customAmount at 20, and selectAmount disables the confirm button until focus
                // loss or Enter clamps it.
                this.adapter.agreementView.customAmount = Integer.parseInt(s.toString());
            }
            AgreementView agreementView = this.adapter.agreementView;
            agreementView.selectAmount(agreementView.amountList.size() - 1,bean);
        }

    }

    public void afterTextChanged(Editable s) {

    }
}
