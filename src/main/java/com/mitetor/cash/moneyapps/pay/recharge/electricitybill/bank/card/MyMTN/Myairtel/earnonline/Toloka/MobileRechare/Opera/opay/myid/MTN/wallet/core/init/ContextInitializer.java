/*
 * Stores one application-wide Context in a static field. init must run before getContext, which
 * returns null until then.
 */
package com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.core.init;

import android.content.Context;

/**
 * Keeps the application context for code that has no page at hand, such as ServiceFactory.
 */
public class ContextInitializer {

    private static Context context;

    public static void init(Context appContext) {
        // Keeping the application context rather than the one passed in avoids holding an activity
        // after its life ends.
        context = appContext.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
