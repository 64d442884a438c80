/*
 * Fetches the main screen's startup data (country list, control config, device registration,
 * business types and link config) through ApiService and hands each reply to MainActivity's
 * callbacks. Each loader except loadCountries builds a map of requestTime plus country and channel
 * codes from AccountConfig, passes it through RequestParamsBuilder, and enqueues the call
 * asynchronously with a ResponseCallback given the current view. Replies reach the view only while
 * it is non-null. The control, registration, business and link loaders send failures to one shared
 * handler. Those four read AccountConfig.getCountry() directly, so a country must be set before
 * any of them is called.
 */
package com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.presenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.Common.model.bean.response.BizRsp;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.Common.model.bean.response.ControlRsp;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.Common.model.bean.response.CountriesRsp;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.Common.model.bean.response.LinkRsp;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.MAIN.mvp.ui.activity.MainActivity;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.R;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.core.data.config.AccountConfig;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.app.data.net.api.ApiService;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.app.base.BasePresenter;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.core.net.ResponseCallback;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.core.net.RequestParamsBuilder;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.core.net.ServiceFactory;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.core.util.ToastUtils;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashMap;

/**
 * The view type is MainActivity, so this.view exposes the activity callbacks used below; each
 * callback checks MainPresenter.this.view again when its reply arrives, not when the request was
 * sent.
 */
public class MainPresenter extends BasePresenter<MainActivity> {
    // Connectivity failures show a retry hint; any other error only hides the loading state.
    private void handleNetworkError(Throwable th) {
        // Only these two exception types count as connectivity failures: a timeout gets a toast
        // plus the retry view, while any other Throwable reaches the else branch.
        if ((th instanceof UnknownHostException) || (th instanceof SocketTimeoutException)) {
            if (this.view == null) {
                return;
            }
            this.view.hideLoading();
            // Loading is already hidden at this point, so a null context still leaves the screen
            // out of its loading state; only the toast and retry view are skipped.
            Context context = this.view.getContext();
            if (context == null) {
                return;
            }
            ToastUtils.show(context, context.getString(R.string.topup_sdk_net_work_is_not_good_please_retry) + "");
            Activity activity = (Activity) context;
            // The retry view is shown only when the view's context is the MainActivity itself.
            if (activity instanceof MainActivity) {
                ((MainActivity) activity).showRetryView(true);
            }
        } else if (this.view != null) {
            this.view.hideLoading();
        }

    }
    /**
     * forceRefresh is not sent to the server; it is handed back unchanged with the result, so the
     * view receives the same flag this call was made with.
     */
    public void loadCountries(final boolean forceRefresh) {

        // No parameter map is built here, and no onFailure is overridden, so failures go to
        // ResponseCallback's own handling rather than handleNetworkError.
        ServiceFactory.create(ApiService.class).getCountries().enqueue(new ResponseCallback<CountriesRsp[]>(this.view) {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(CountriesRsp[] countries) {
                // The view may have become null before the asynchronous reply arrives; in that
                // case the result is dropped. A null countries array is still passed on if the
                // view exists.
                if (MainPresenter.this.view == null) {
                    return;
                }
                MainPresenter.this.view.onCountriesLoaded(countries, forceRefresh);
            }
        });
    }

    public void loadControl() {
        HashMap<String,Object> hashMap = new HashMap<>();
        // requestTime is the current time in milliseconds, taken when the request is built, not
        // when it is sent.
        hashMap.put("requestTime", System.currentTimeMillis());
        hashMap.put("countryCode", AccountConfig.getCountry().getCountryCode());
        // channelCode is added only when non-empty. The other three loaders always add it, even if
        // it is null or empty.
        if(!TextUtils.isEmpty(AccountConfig.channelCode))
        hashMap.put("channelCode", AccountConfig.channelCode);
        ServiceFactory.create(ApiService.class)
                .getControl(RequestParamsBuilder.build(hashMap))
                .enqueue(new ResponseCallback<ControlRsp>(this.view) {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(ControlRsp rsp) {
                        if (MainPresenter.this.view == null) {
                            return;
                        }
                        // The whole control response goes to the view unchecked, so a null rsp
                        // reaches handleControlConfig.
                        MainPresenter.this.view.handleControlConfig(rsp);
                    }

                    @Override
                    public void onFailure(Throwable th) {
                        MainPresenter.this.handleNetworkError(th);
                    }
                });
    }

    /**
     * Registers this device's local id; the reply is its account id, and a null reply leaves the
     * view untouched.
     */
    public void loadRequestInfo() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("requestTime", System.currentTimeMillis());
        // The country code is read twice; if it is null or empty the request falls back to the
        // literal "NG" instead of sending an empty value.
        if(!TextUtils.isEmpty(AccountConfig.getCountry().getCountryCode()))
            hashMap.put("countryCode", AccountConfig.getCountry().getCountryCode());
        else {
            hashMap.put("countryCode", "NG");
        }
        hashMap.put("channelCode", AccountConfig.channelCode);
        // localId comes from AccountConfig; the returned account id is what this request exists to
        // obtain.
        hashMap.put("localId",AccountConfig.getLocalId());
       ServiceFactory.create(ApiService.class).registerLocalId(RequestParamsBuilder.build(hashMap)).enqueue(new ResponseCallback<String>(this.view) {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String accountId) {
                // A null reply is dropped before the view check. An empty string is not null and
                // is still passed to setAccountId.
                if (accountId == null) {
                    return;
                }
                if (MainPresenter.this.view == null) {
                    return;
                }
                MainPresenter.this.view.setAccountId(accountId);
            }

            @Override
            public void onFailure(Throwable th) {
                MainPresenter.this.handleNetworkError(th);
            }
        });
    }

    public void loadBizList() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("requestTime", System.currentTimeMillis());
        hashMap.put("countryCode", AccountConfig.getCountry().getCountryCode());
        hashMap.put("channelCode", AccountConfig.channelCode);
        ServiceFactory.create(ApiService.class).getBizConfig(RequestParamsBuilder.build(hashMap)).enqueue(new ResponseCallback<BizRsp[]>(this.view) {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(BizRsp[] bizRsps) {
                // A null array is ignored, but an empty array is still delivered, so the view must
                // handle zero business types.
                if (bizRsps == null) {
                    return;
                }
                if (MainPresenter.this.view == null) {
                    return;
                }
                // The view is always given the array exactly as parsed; no filtering or ordering
                // happens here.
                MainPresenter.this.view.onBizTypesLoaded(bizRsps);
            }

            @Override
            public void onFailure(Throwable th) {
                MainPresenter.this.handleNetworkError(th);
            }
        });
    }

    public void loadLinks() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("requestTime", System.currentTimeMillis());
        hashMap.put("countryCode", AccountConfig.getCountry().getCountryCode());
        hashMap.put("channelCode", AccountConfig.channelCode);
        ServiceFactory.create(ApiService.class).getLinkConfig(RequestParamsBuilder.build(hashMap)).enqueue(new ResponseCallback<LinkRsp>(this.view) {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(LinkRsp linkRsp) {
                // A null link config is skipped, so onLinksLoaded only ever receives a non-null
                // LinkRsp.
                if (linkRsp == null) {
                    return;
                }
                if (MainPresenter.this.view == null) {
                    return;
                }
                MainPresenter.this.view.onLinksLoaded(linkRsp);
            }

            @Override
            public void onFailure(Throwable th) {
                // Link failures share the connectivity handling above, so a timeout here also
                // shows the retry view.
                MainPresenter.this.handleNetworkError(th);
            }
        });
    }
}
