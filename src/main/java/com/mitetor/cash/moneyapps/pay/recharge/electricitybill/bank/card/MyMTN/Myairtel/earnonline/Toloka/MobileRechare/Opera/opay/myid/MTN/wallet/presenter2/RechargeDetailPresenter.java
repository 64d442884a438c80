/*
 * Drives the recharge order detail screen by sending network requests through
 * ServiceFactory-created ApiService instances and passing results back to the DetailActivity held
 * in view. Loading an order's detail, loading control data and fetching a captcha image are
 * independent requests. Payment is a chain: queryPlatforms fetches payment providers, then either
 * pre-orders the existing order directly, or fetches a unique id, submits the verify code to
 * create a new order, and pre-orders the id the server returns. AccountConfig static fields supply
 * account, country and channel values, and requestUniqueId writes uniqueId there before
 * submitVerifyCode reads it.
 */
package com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.presenter2;

import android.text.TextUtils;
import android.widget.Toast;

import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.Common.model.bean.response.BaseRsp;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.Common.model.bean.response.ControlRsp;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.Common.model.bean.response.OrderDetailRsp;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.Common.model.bean.response.OrderRsp;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.Common.model.bean.response.PlatformRsp;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.Common.model.bean.response.PreOrderRsp;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.Common.model.bean.response.UniqueIdRsp;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.Mine.mvp.ui.activity.DetailActivity;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.R;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.app.base.BasePresenter;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.core.data.config.AccountConfig;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.app.data.net.api.ApiService;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.core.net.RequestParamsBuilder;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.core.net.ResponseCallback;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.core.net.ServiceFactory;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every callback that calls into view first returns when view is null, so a response that arrives
 * while no view is set is dropped.
 */
public class RechargeDetailPresenter extends BasePresenter<DetailActivity> {

    /**
     * Loads one order's detail and hands it to view.fillOrderDetail, but only when the parsed data
     * is non-null. With a null recordsBean the request carries only requestTime, with no order or
     * account id.
     */
    public void queryOrderDetail(OrderRsp.RecordsBean recordsBean) {
        Map<String, Object> request = new HashMap<>();
        // requestTime is the current epoch time in milliseconds; each map-built request here
        // starts with it and is passed through RequestParamsBuilder.build before the call.
        request.put("requestTime", System.currentTimeMillis());
        if (recordsBean != null) {
            request.put("orderId", recordsBean.getOrderId());
            request.put("accountId", recordsBean.getAccountId());
        }
        // enqueue runs the call asynchronously, so results reach the screen only through the
        // callback methods, never as a return value.
        ServiceFactory.create(ApiService.class)
                .getOrderDetail(RequestParamsBuilder.build(request))
                .enqueue(new ResponseCallback<OrderDetailRsp>(view) {
                    @Override
                    public void onSuccess(OrderDetailRsp data) {
                        if (view == null) {
                            return;
                        }
                        if (data != null) {
                            view.fillOrderDetail(data);
                        }
                    }

                    // Nothing runs on completion; the view is updated only from onSuccess.
                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Fetches the payment providers for the account's country and channel, then picks the next
     * step from isSingle. With isSingle true, the existing order's id is pre-ordered even if the
     * provider array is empty, in which case no payProviderCode is sent. With isSingle false, at
     * least one provider is needed to continue to requestUniqueId; an empty array ends the chain
     * silently.
     */
    public void queryPlatforms(String verifyCode, OrderDetailRsp orderDetailRsp, boolean isSingle) {
        Map<String, Object> request = new HashMap<>();
        request.put("requestTime", System.currentTimeMillis());
        // getCountry() is dereferenced directly, so a country must be set in AccountConfig before
        // this call.
        request.put("countryCode", AccountConfig.getCountry().getCountryCode());
        request.put("channelCode", AccountConfig.channelCode);
        ServiceFactory.create(ApiService.class)
                .getPlatforms(RequestParamsBuilder.build(request))
                .enqueue(new ResponseCallback<PlatformRsp[]>(view) {

                    @Override
                    public void onSuccess(PlatformRsp[] data) {
                        if (view == null) {
                            return;
                        }
                        if (data != null) {
                            // An existing order goes straight to pre-ordering; otherwise a new order is created first
                            if (isSingle) {
                                // Concatenating with an empty string turns the order id into the
                                // String createPreOrder takes; an order id 5012 becomes "5012".
                                createPreOrder(data, orderDetailRsp.getOrderId() + "");
                            } else if (data.length > 0) {
                                requestUniqueId(verifyCode, orderDetailRsp, data);
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Fetches a unique id for AccountConfig.accountId and stores it in AccountConfig.uniqueId
     * before submitting the verify code, because submitVerifyCode reads that static field rather
     * than taking the id as an argument. Nothing follows if the response is null or platformRsps
     * is empty.
     */
    public void requestUniqueId(String verifyCode, OrderDetailRsp orderDetailRsp, PlatformRsp[] platformRsps) {
        ServiceFactory.create(ApiService.class)
                .getUniqueId(AccountConfig.accountId)
                .enqueue(new ResponseCallback<UniqueIdRsp>(view) {
                    @Override
                    public void onSuccess(UniqueIdRsp data) {
                        if (data != null && platformRsps.length > 0) {
                            AccountConfig.uniqueId = data.getUniqueId();
                            submitVerifyCode(verifyCode, orderDetailRsp, platformRsps);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Requests a captcha image for the current account, passing the fixed values 98 and 40. This
     * uses a plain Retrofit Callback on the raw ResponseBody, so none of ResponseCallback's
     * parsing or error handling applies, and on a network failure onFailure does nothing and the
     * view gets no image.
     */
    public void fetchVerifyImage() {
        ServiceFactory.create(ApiService.class)
                .getCaptcha(AccountConfig.accountId, 98, 40)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (view == null) {
                            return;
                        }
                        if (response != null) {
                            // In Retrofit, body() is null for unsuccessful HTTP responses, so
                            // onVerifyImage can receive null.
                            view.onVerifyImage(response.body());
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {

                    }
                });
    }

    /**
     * Creates a new order from orderDetailRsp's business fields, the stored uniqueId and the
     * user's verify code. The server answers with the new order id as a String, which is then
     * pre-ordered with the same provider array. Errors reach view.onSubmitError after
     * ResponseCallback's own handling.
     */
    private void submitVerifyCode(String code, OrderDetailRsp orderDetailRsp, PlatformRsp[] platformRsps) {
        Map<String, Object> request = new HashMap<>();
        request.put("requestTime", System.currentTimeMillis());
        // The account id comes from AccountConfig, not from the order being shown.
        request.put("accountId", AccountConfig.accountId);
        request.put("bizType", orderDetailRsp.getBizType());
        request.put("countryCode", orderDetailRsp.getCountryCode());
        request.put("channelCode", AccountConfig.channelCode);
        request.put("sellerCode", orderDetailRsp.getSellerCode());
        if (orderDetailRsp != null) {
            request.put("currency", orderDetailRsp.getCurrency());
            request.put("rechargeAmount", orderDetailRsp.getTotalMoney());
            request.put("goodsId", orderDetailRsp.getGoodsId());
            request.put("sellerCode", orderDetailRsp.getSellerCode());
        }
        request.put("benefitNo", orderDetailRsp.getBenefitNo());
        // This is the value requestUniqueId stored just before calling this method.
        request.put("uniqueId", AccountConfig.uniqueId);
        request.put("verifyCode", code);
        ServiceFactory.create(ApiService.class)
                .createOrder(RequestParamsBuilder.build(request))
                .enqueue(new ResponseCallback<String>(view) {
                    @Override
                    public void onSuccess(String data) {
                        if (view == null) {
                            return;
                        }
                        if (data != null) {
                            // data is the new order's id, so the pre-order targets the newly
                            // created order rather than the one whose detail is displayed.
                            createPreOrder(platformRsps, data);
                        }
                    }

                    @Override
                    public void onError(int errorNo, BaseRsp<String> baseRsp) {
                        // super.onError runs first so the base callback's error handling still
                        // happens before the view is told.
                        super.onError(errorNo, baseRsp);
                        if (view == null) {
                            return;
                        }
                        view.onSubmitError(errorNo, baseRsp);
                    }
                });
    }

    /**
     * Pre-orders orderId, using only the first provider's code as payProviderCode; a null or empty
     * provider array leaves that key out. On success, view.onPreOrderCreated receives the response
     * together with the same orderId. On error the base handling runs, then a quantity-limit toast
     * is shown for four specific codes.
     */
    private void createPreOrder(PlatformRsp[] platformRsps, String orderId) {
        Map<String, Object> request = new HashMap<>();
        request.put("requestTime", System.currentTimeMillis());
        request.put("orderId", orderId);
        request.put("cpBackUrl", "http://www.hao123.com/");
        if (platformRsps != null && platformRsps.length > 0) {
            // Any providers after index 0 are ignored.
            request.put("payProviderCode", platformRsps[0].getCode());
        }
        ServiceFactory.create(ApiService.class)
                .preOrder(RequestParamsBuilder.build(request))
                .enqueue(new ResponseCallback<PreOrderRsp>(view) {
                    @Override
                    public void onSuccess(PreOrderRsp data) {
                        if (view == null) {
                            return;
                        }
                        if (data != null) {
                            // orderId is passed along because the pre-order response is handed
                            // over without it.
                            view.onPreOrderCreated(data, orderId);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(int errorNo, BaseRsp<PreOrderRsp> baseRsp) {
                        super.onError(errorNo, baseRsp);
                        if (view == null) {
                            return;
                        }
                        // Server error codes for reached quantity limits
                        if (errorNo == 1427 || errorNo == 1428) {
                            Toast.makeText(view, view.getString(R.string.topup_sdk_You_have_reached_quantity_limit_1), Toast.LENGTH_SHORT).show();
                        } else if (errorNo == 1429 || errorNo == 1430) {
                            Toast.makeText(view, view.getString(R.string.topup_sdk_You_have_reached_quantity_limit_12), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Fetches control data for the given country. channelCode is added only when non-empty, unlike
     * queryPlatforms, which always sends it; with an empty channelCode the request holds just
     * requestTime and countryCode.
     */
    public void queryControl(String countryCode){
        Map<String,Object> request = new HashMap<>();
        request.put("requestTime", System.currentTimeMillis());
        request.put("countryCode", countryCode);
        if (!TextUtils.isEmpty(AccountConfig.channelCode)) {
            request.put("channelCode", AccountConfig.channelCode);
        }
        ServiceFactory.create(ApiService.class)
                .getControl(RequestParamsBuilder.build(request))
                .enqueue(new ResponseCallback<ControlRsp>(view) {
                    @Override
                    public void onSuccess(ControlRsp data) {
                        if (view == null){
                            return;
                        }
                        // Unlike the other callbacks, this passes data through even when it is
                        // null, so onControlResult must accept null.
                        view.onControlResult(data);
                    }

                    // Completion needs no action; the result was already delivered in onSuccess.
                    @Override
                    public void onComplete() {

                    }
                });
    }
}
