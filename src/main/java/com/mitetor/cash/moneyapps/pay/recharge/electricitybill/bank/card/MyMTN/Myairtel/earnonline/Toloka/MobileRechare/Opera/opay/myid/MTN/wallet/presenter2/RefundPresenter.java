/*
 * Sends a refund claim for one order with the card, bank and contact details passed in, and moves
 * the refund view on to its result when the server answers with a body.
 */
package com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.presenter2;

import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.Common.model.bean.response.EmptyRsp;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.Mine.mvp.ui.activity.RefundActivity;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.app.base.BasePresenter;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.app.data.net.api.ApiService;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.core.net.RequestParamsBuilder;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.core.net.ResponseCallback;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.core.net.ServiceFactory;

import java.util.HashMap;
import java.util.Map;

public class RefundPresenter extends BasePresenter<RefundActivity> {

    /**
     * The view goes on to the result once the server has taken the claim; a refused claim leaves
     * the form open.
     */
    public void submitRefund(String orderId, String cardNo, String cardHolderName, String cardBank, String phoneNo, String email) {
        // No argument is checked before sending; each value goes into the request exactly as
        // passed, alongside the current time.
        Map<String, Object> params = new HashMap<>();
        params.put("requestTime", System.currentTimeMillis());
        params.put("orderId", orderId);
        params.put("cardBank", cardBank);
        params.put("cardNo", cardNo);
        params.put("cardHolderName", cardHolderName);
        params.put("phoneNo", phoneNo);
        params.put("email", email);

        // Failures get only ResponseCallback's own handling, since this presenter does not
        // override onError.
        ServiceFactory.create(ApiService.class).applyRefund(RequestParamsBuilder.build(params))
                .enqueue(new ResponseCallback<EmptyRsp>(view) {
                    @Override
                    public void onSuccess(EmptyRsp rsp) {
                        // A null view ends the callback at once, so a response that arrives after
                        // the view field is cleared does nothing.
                        if (RefundPresenter.this.view == null) {
                            return;
                        }

                        // A null EmptyRsp leaves the form open.
                        if (rsp != null) {
                            RefundPresenter.this.view.goToResult();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
