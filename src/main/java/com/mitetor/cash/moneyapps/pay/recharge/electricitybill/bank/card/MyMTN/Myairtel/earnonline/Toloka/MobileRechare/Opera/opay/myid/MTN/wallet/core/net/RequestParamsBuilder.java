/*
 * Serialises a parameter map with Gson into an OkHttp request body typed as UTF-8 JSON.
 */
package com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.core.net;

import com.google.gson.Gson;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Turns request parameters into a JSON request body.
 */
public class RequestParamsBuilder {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    public static RequestBody build(Map<String, Object> params) {
        // A new Gson instance is made on every call. A null map is serialised as the JSON text
        // null.
        return RequestBody.create(JSON, new Gson().toJson(params));
    }
}
