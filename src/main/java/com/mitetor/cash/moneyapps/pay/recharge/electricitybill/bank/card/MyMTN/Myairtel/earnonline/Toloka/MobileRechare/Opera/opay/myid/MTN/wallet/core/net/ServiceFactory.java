/*
 * Builds one shared Retrofit on the first create call and makes every service from it. create is
 * synchronized, so concurrent first calls build the instance only once.
 */
package com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.core.net;

import android.os.Handler;
import android.os.Looper;

import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.R;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.core.init.ContextInitializer;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the API services on one Retrofit instance. The base URL is the topup_sdk_base_url string
 * resource; callbacks run on the main thread, as on a device.
 */
public class ServiceFactory {

    private static Retrofit retrofit;

    public static synchronized <T> T create(Class<T> service) {
        if (retrofit == null) {
            // Posting through a main-looper Handler makes Retrofit deliver callbacks on the UI
            // thread, which is why ResponseCallback can hide loading on a view directly.
            Handler mainHandler = new Handler(Looper.getMainLooper());
            retrofit = new Retrofit.Builder()
                    .baseUrl(ContextInitializer.getContext().getString(R.string.topup_sdk_base_url))
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(mainHandler::post)
                    .build();
        }
        return retrofit.create(service);
    }
}
