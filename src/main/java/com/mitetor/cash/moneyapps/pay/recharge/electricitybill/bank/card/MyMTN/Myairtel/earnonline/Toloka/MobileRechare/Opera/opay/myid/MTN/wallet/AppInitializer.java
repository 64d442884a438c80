/*
 * Performs one-time SDK setup for a host application. It keeps the application and its application
 * context in static fields and stores the given merchant id in AccountConfig. It then initializes
 * the utility library and passes the context to ContextInitializer and the application to
 * ApplicationInitializer, in that order. getContext returns null until init has run.
 */
package com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet;

import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.core.data.config.AccountConfig;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.core.init.ApplicationInitializer;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.core.init.ContextInitializer;

public class AppInitializer {

    private static Context context;
    private static Application application;

    public static void init(Application _application, String merchantId) {
        application = _application;
        //商户id，由外部传入
        AccountConfig.merchantId = merchantId;
        context = application.getApplicationContext();
        Utils.init(application);
        prepare(application);
        // This call reads the context back through getContext(), so it depends on the assignment
        // above; moving it earlier would pass null.
        ContextInitializer.init(getContext());
        ApplicationInitializer.init(_application);
    }

    // Intentionally empty.
    private static void prepare(Context appContext) {
    }

    public static Context getContext() {
        return context;
    }
}
