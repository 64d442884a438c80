/*
 * Runs the airtime top-up order flow against the API and reports results to an attached
 * AgreementView. loadOperators fetches operators for the view on its own. An order is a chain of
 * asynchronous calls: loadPlatforms, then fetchUniqueId, then submitOrder, then createPreOrder,
 * which ends in view.onPaySuccess. Each step starts only after the previous step returns a
 * non-null result. fetchUniqueId writes the shared static AccountConfig.uniqueId, and submitOrder
 * reads it, so calling submitOrder outside the chain sends whatever id was stored last.
 * loadCaptcha is separate and passes the raw response body to the view's order dialog.
 */
package com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.presenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.Common.model.bean.response.BaseRsp;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.Common.model.bean.response.OperatorsRsp;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.Common.model.bean.response.PlatformRsp;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.Common.model.bean.response.PreOrderRsp;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.Common.model.bean.response.UniqueIdRsp;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.MAIN.mvp.ui.activity.MainActivity;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.R;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.core.data.config.AccountConfig;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.app.data.net.api.ApiService;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.app.base.BasePresenter;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.core.net.RequestParamsBuilder;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.core.net.ResponseCallback;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.core.net.ServiceFactory;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.core.util.ToastUtils;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.module.topup.view.airtime.AgreementView;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AgreementPresenter extends BasePresenter<AgreementView> {

    // Network failures additionally show a toast and let the main screen offer a retry
    private void handleError(Throwable throwable) {
        // Only unknown-host and timeout errors get the toast and retry view. Every other failure
        // just hides the loading state of a view that is still attached.
        if (throwable instanceof UnknownHostException || throwable instanceof SocketTimeoutException) {
            // The view can be detached by the time a request fails, so it is checked before
            // anything touches the UI.
            if (view == null) {
                return;
            }
            view.hideLoading();
            // The view is cast to Fragment, so any AgreementView used with this presenter has to
            // be a Fragment, or this throws ClassCastException.
            Context context = ((Fragment) view).getContext();
            if (context != null) {
                ToastUtils.show(context, context.getString(R.string.topup_sdk_net_work_is_not_good_please_retry) + "");

                // The cast to Activity comes before the MainActivity check, so the Fragment's
                // context has to be an Activity for this path to work.
                Activity activity = (Activity) context;
                if (activity instanceof MainActivity) {
                    ((MainActivity) activity).showRetryView(true);
                }
            }
        } else if (view != null) {
            view.hideLoading();
        }
    }

    /**
     * Asks for the operators of one business type for the current account, country and channel. A
     * non-null array goes to view.onOperatorsLoaded. A null array is dropped without any call to
     * the view. Failures go to handleError.
     */
    public void loadOperators(String bizType) {
        Map<String, Object> params = new HashMap<>();
        // A new millisecond timestamp is taken for every request, and the other request builders
        // here do the same.
        params.put("requestTime", System.currentTimeMillis());
        params.put("countryCode", AccountConfig.getCountry().getCountryCode());
        params.put("bizType", bizType);
        params.put("accountId", AccountConfig.accountId);
        params.put("channelCode", AccountConfig.channelCode);
        ServiceFactory.create(ApiService.class)
                .getOperators(RequestParamsBuilder.build(params))
                .enqueue(new ResponseCallback<OperatorsRsp[]>(view) {
                    @Override
                    public void onSuccess(OperatorsRsp[] rsp) {
                        if (rsp == null) {
                            return;
                        }
                        if (AgreementPresenter.this.view == null) {
                            return;
                        }
                        AgreementPresenter.this.view.onOperatorsLoaded(rsp);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        handleError(t);
                    }
                });
    }

    /**
     * Starts the order chain. Only the timestamp, country and channel go into the platform
     * request. The account or phone number, verify code, goods and operator are held by the
     * callback and passed on unchanged to fetchUniqueId.
     */
    public void loadPlatforms(String accountOrPhoneNumber, String verifyCode, OperatorsRsp.GoodsBean bestBean, OperatorsRsp selectedOperator) {
        Map<String, Object> param = new HashMap<>();
        param.put("requestTime", System.currentTimeMillis());
        param.put("countryCode", AccountConfig.getCountry().getCountryCode());
        param.put("channelCode", AccountConfig.channelCode);
        ServiceFactory.create(ApiService.class)
                .getPlatforms(RequestParamsBuilder.build(param))
                .enqueue(new ResponseCallback<PlatformRsp[]>(view) {
                    @Override
                    public void onSuccess(PlatformRsp[] rsp) {
                        if (rsp == null) {
                            return;
                        }
                        if (AgreementPresenter.this.view == null) {
                            return;
                        }

                        // Once a platform list arrives, the chain moves on to fetching a unique id
                        // and carries the platform array along with it.
                        fetchUniqueId(accountOrPhoneNumber,
                                verifyCode,
                                bestBean, rsp,
                                selectedOperator);
                    }

                    // The empty override means the base class's onComplete is not called for this
                    // request.
                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Creates the order on the server and hands the returned order number to createPreOrder.
     * bestBean and selectedOperator are dereferenced without a check (getBizType, getCode,
     * getSellPrice), so both must be non-null when this is called.
     */
    public void submitOrder(final String accountOrPhoneNumber,
            String verifyCode,
            OperatorsRsp.GoodsBean bestBean,
            PlatformRsp[] platformRsps,
            OperatorsRsp selectedOperator) {
        Map<String, Object> params = new HashMap<>();
        params.put("requestTime", System.currentTimeMillis());
        params.put("accountId", AccountConfig.accountId);
        params.put("bizType", bestBean.getBizType());
        params.put("countryCode", AccountConfig.getCountry().getCountryCode());
        params.put("channelCode", AccountConfig.channelCode);
        // Reads the id that fetchUniqueId stored just before calling this method.
        params.put("uniqueId", AccountConfig.uniqueId);
        if (bestBean != null) {
            params.put("currency", bestBean.getCurrency());
        }
        params.put("sellerCode", selectedOperator.getCode());
        // An id of 0 leaves goodsId out, and any other id is sent as a string, for example 42
        // becomes "42".
        if (bestBean != null && bestBean.getId() != 0) {
            params.put("goodsId", bestBean.getId() + "");
        }
        params.put("rechargeAmount", bestBean.getSellPrice());
        params.put("benefitNo", accountOrPhoneNumber);
        // An activityId of 0 is treated as no activity, so the key is omitted.
        if (bestBean.getActivityId() != 0) {
            params.put("activityId", bestBean.getActivityId());
        }

        // A null or empty verify code leaves the key out of the request entirely.
        if (!TextUtils.isEmpty(verifyCode)) {
            params.put("verifyCode", verifyCode);
        }
        ServiceFactory.create(ApiService.class)
                .createOrder(RequestParamsBuilder.build(params))
                .enqueue(new ResponseCallback<String>(view) {
                    @Override
                    public void onSuccess(String orderNo) {
                        if (orderNo == null) {
                            return;
                        }
                        if (AgreementPresenter.this.view == null) {
                            return;
                        }

                        // The server's order number is the only thing returned here, and it is
                        // paired with the platform list for the pre-order step.
                        createPreOrder(platformRsps, orderNo);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(int code, BaseRsp<String> body) {
                        super.onError(code, body);

                        // After the base error handling, the status code and body go to the view,
                        // if it is still attached, so it can react to a rejected order.
                        if (AgreementPresenter.this.view != null) {
                            AgreementPresenter.this.view.onPayFail(code, body);
                        }
                    }
                });
    }

    /**
     * Requests a pre-order for the given order number. The first platform's code is sent as the
     * pay provider. If the array is null or empty, payProviderCode is omitted. A non-null response
     * goes to view.onPaySuccess together with the same order number.
     */
    public void createPreOrder(PlatformRsp[] platformRsps, final String orderNo) {
        Map<String, Object> params = new HashMap<>();
        params.put("requestTime", System.currentTimeMillis());
        params.put("orderId", orderNo);
        if (platformRsps != null && platformRsps.length > 0) {
            params.put("payProviderCode", platformRsps[0].getCode());
        }
        params.put("cpBackUrl", "http://www.hao123.com/");
        ServiceFactory.create(ApiService.class)
                .preOrder(RequestParamsBuilder.build(params))
                .enqueue(new ResponseCallback<PreOrderRsp>(view) {
                    // The order number is captured from the parameter, so the view receives the id
                    // this pre-order was made for.
                    @Override
                    public void onSuccess(PreOrderRsp rsp) {
                        if (rsp == null) {
                            return;
                        }
                        if (AgreementPresenter.this.view == null) {
                            return;
                        }

                        AgreementPresenter.this.view.onPaySuccess(rsp, orderNo);
                    }

                    // The empty override means the base class's onComplete is not called once the
                    // pre-order finishes.
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(int code, BaseRsp<PreOrderRsp> body) {
                        super.onError(code, body);
                        // The server message is shown as a toast while the view is attached.
                        // Appending "" turns a null message into the text "null" rather than
                        // passing null.
                        if (AgreementPresenter.this.view != null) {
                            ToastUtils.show(AgreementPresenter.this.view.getContext(), body.getMsg() + "");
                        }
                    }
                });
    }

    /**
     * Uses a plain Retrofit Callback instead of ResponseCallback, so the body reaches the view
     * unparsed and with no base error handling. Failures are ignored. For a non-2xx response,
     * Retrofit's body() returns null, so showOrderDialog can receive null.
     */
    public void loadCaptcha() {
        ServiceFactory.create(ApiService.class)
                .getCaptcha(AccountConfig.accountId, 98, 40).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (view == null) {
                    return;
                }
                if (response != null) {
                    ResponseBody body = response.body();
                    view.showOrderDialog(body);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });
    }

    /**
     * Fetches a unique id for the account and stores it in the static AccountConfig.uniqueId,
     * where submitOrder and any other reader can see it. It then submits the order with the
     * arguments carried through from loadPlatforms. Unlike the other steps, it does not check
     * whether the view is still attached.
     */
    public void fetchUniqueId(final String accountOrPhoneNumber,
            String verifyCode,
            OperatorsRsp.GoodsBean bestBean, PlatformRsp[] platformRsps,
            OperatorsRsp selectedOperator) {
        ServiceFactory.create(ApiService.class)
                .getUniqueId(AccountConfig.accountId)
                .enqueue(new ResponseCallback<UniqueIdRsp>(view) {
                    @Override
                    public void onSuccess(UniqueIdRsp rsp) {
                        if (rsp == null) {
                            return;
                        }
                        AccountConfig.uniqueId = rsp.getUniqueId();
                        submitOrder(accountOrPhoneNumber, verifyCode, bestBean, platformRsps, selectedOperator);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
