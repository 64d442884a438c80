/*
 * A Retrofit callback base that turns each answer into exactly one of onSuccess, onError or
 * onFailure, then always calls onComplete. It uses the MainView only to hide loading.
 */
package com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.core.net;

import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.Common.model.bean.response.BaseRsp;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.app.base.MainView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Unwraps the {code, msg, result} envelope: code 1200 hands the result to onSuccess, any other code
 * goes to onError, and a transport or HTTP failure to onFailure. onComplete follows each answer.
 * The base error, failure and complete handling hide the page's loading state; a step that must
 * keep it shown overrides them.
 */
public abstract class ResponseCallback<T> implements Callback<BaseRsp<T>> {

    public static final int SUCCESS = 1200;

    /**
     * May be null; hideLoading checks it before use.
     */
    private final MainView view;

    public ResponseCallback(MainView view) {
        this.view = view;
        // This runs inside the base constructor, before any subclass constructor body has run, so
        // an onStart override must not rely on subclass fields.
        onStart();
    }

    /**
     * Runs when the callback is made, right before the request is sent.
     */
    public void onStart() {
    }

    public abstract void onSuccess(T result);

    public void onError(int code, BaseRsp<T> body) {
        hideLoading();
    }

    public void onFailure(Throwable t) {
        hideLoading();
    }

    public void onComplete() {
        hideLoading();
    }

    @Override
    public void onResponse(Call<BaseRsp<T>> call, Response<BaseRsp<T>> response) {
        BaseRsp<T> body = response.body();
        if (body == null) {
            // The body is null when the HTTP status is not a success or when no body was parsed.
            // Either way the case is reported as a failure, with an HttpException wrapping the
            // response.
            onFailure(new HttpException(response));
        } else if (body.getCode() == SUCCESS) {
            // getResult may be null, and onSuccess receives it unchanged.
            onSuccess(body.getResult());
        } else {
            onError(body.getCode(), body);
        }
        // Runs after every branch. With the default handlers, an error or failure therefore calls
        // hideLoading twice: once in onError or onFailure, and again here.
        onComplete();
    }

    @Override
    public void onFailure(Call<BaseRsp<T>> call, Throwable t) {
        // Passes on only the Throwable, so a subclass handles transport failures and null-body
        // failures in the same onFailure override.
        onFailure(t);
        onComplete();
    }

    private void hideLoading() {
        if (view != null) {
            view.hideLoading();
        }
    }
}
