/*
 * Declares the backend's HTTP endpoints as a Retrofit interface. Each method returns an unexecuted
 * Call that the caller runs synchronously or asynchronously. Paths are relative and resolve
 * against the base URL of the Retrofit instance that builds the implementation. Every endpoint
 * except getCaptcha decodes into a BaseRsp envelope, with an array payload for several list
 * answers. POST endpoints take a prebuilt RequestBody, so the caller chooses its encoding and
 * content type.
 */
package com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.app.data.net.api;

import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.Common.model.bean.response.BaseRsp;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.Common.model.bean.response.BizRsp;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.Common.model.bean.response.ControlRsp;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.Common.model.bean.response.CountriesRsp;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.Common.model.bean.response.EmptyRsp;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.Common.model.bean.response.EnsurePayRsp;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.Common.model.bean.response.LinkRsp;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.Common.model.bean.response.OperatorsRsp;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.Common.model.bean.response.OrderDetailRsp;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.Common.model.bean.response.OrderRsp;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.Common.model.bean.response.PlatformRsp;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.Common.model.bean.response.PreOrderRsp;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.Common.model.bean.response.UniqueIdRsp;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiService {

    /**
     * Takes no parameters, so the same request is sent each time.
     */
    @GET("v2/config/countries/query")
    Call<BaseRsp<CountriesRsp[]>> getCountries();

    @POST("v2/config/control")
    Call<BaseRsp<ControlRsp>> getControl(@Body RequestBody requestBody);

    /**
     * The payload is a bare string inside the envelope rather than a response bean.
     */
    @POST("v2/account/registerLocalId")
    Call<BaseRsp<String>> registerLocalId(@Body RequestBody body);

    @POST("v2/config/biz/query")
    Call<BaseRsp<BizRsp[]>> getBizConfig(@Body RequestBody body);

    @POST("v2/config/link/query")
    Call<BaseRsp<LinkRsp>> getLinkConfig(@Body RequestBody body);

    @POST("v2/config/operators/list")
    Call<BaseRsp<OperatorsRsp[]>> getOperators(@Body RequestBody body);

    /**
     * accountId is placed into the URL path, and Retrofit URL-encodes it by default. A null value
     * makes Retrofit throw when the request is built.
     */
    @GET("v2/order/{accountId}/init/uniqueId")
    Call<BaseRsp<UniqueIdRsp>> getUniqueId(@Path("accountId") String accountId);

    /**
     * Like registerLocalId, the envelope carries only a string.
     */
    @POST("v2/order/create")
    Call<BaseRsp<String>> createOrder(@Body RequestBody request);

    @POST("v2/pay/preOrder")
    Call<BaseRsp<PreOrderRsp>> preOrder(@Body RequestBody request);

    @POST("v2/pay/platform/list")
    Call<BaseRsp<PlatformRsp[]>> getPlatforms(@Body RequestBody request);

    /**
     * Returns a single OrderRsp object, not an array like the operators or platforms lists.
     */
    @POST("v2/order/list")
    Call<BaseRsp<OrderRsp>> getOrders(@Body RequestBody request);

    @POST("v2/order/detail")
    Call<BaseRsp<OrderDetailRsp>> getOrderDetail(@Body RequestBody request);

    @POST("v2/refund/apply")
    Call<BaseRsp<EmptyRsp>> applyRefund(@Body RequestBody request);

    /**
     * Returns the raw ResponseBody without BaseRsp decoding, and the caller must read and close
     * it. The three arguments become query parameters; for example, width 120 and height 40 add
     * width=120&height=40 after accountId.
     */
    @GET("v2/order/get/captcha")
    Call<ResponseBody> getCaptcha(@Query("accountId") String accountId, @Query("width") int width, @Query("height") int height);

    @POST("v2/pay/status/ensure")
    Call<BaseRsp<EnsurePayRsp>> ensurePay(@Body RequestBody request);
}
