/*
 * Asks the server to confirm payment of one order and passes the answer to the result view.
 */
package com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.presenter2;

import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.Common.model.bean.response.EnsurePayRsp;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.Mine.mvp.ui.activity.ResultActivity;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.app.base.BasePresenter;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.app.data.net.api.ApiService;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.core.net.RequestParamsBuilder;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.core.net.ResponseCallback;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.core.net.ServiceFactory;

import java.util.HashMap;
import java.util.Map;

public class ResultPresenter extends BasePresenter<ResultActivity> {

    /**
     * Only the order id and the current time go into the request; what showResult displays comes
     * entirely from the response.
     */
    public void confirmPayment(String orderId) {
        Map<String, Object> params = new HashMap<>();
        params.put("requestTime", System.currentTimeMillis());
        params.put("orderId", orderId);

        // Failures get only ResponseCallback's handling, built with the view held when the call is
        // made.
        ServiceFactory.create(ApiService.class).ensurePay(RequestParamsBuilder.build(params))
                .enqueue(new ResponseCallback<EnsurePayRsp>(view) {
                    @Override
                    public void onSuccess(EnsurePayRsp rsp) {
                        // A null view or a null response ends the callback silently, so nothing is
                        // passed to the view.
                        if (ResultPresenter.this.view == null) {
                            return;
                        }

                        if (rsp != null) {
                            ResultPresenter.this.view.showResult(rsp);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
