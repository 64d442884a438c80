/*
 * Hooks the ActivityStackManager singleton into the application's activity lifecycle callbacks, so
 * it is told when each activity is created, resumed or destroyed.
 */
package com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.core.init;

import android.app.Application;

import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.Common.utils.window.base.ActivityStackManager;

public class ApplicationInitializer {

    /**
     * Lets ActivityStackManager follow the app's activities; registering twice is harmless.
     */
    public static void init(Application application) {
        // Removing the callback first leaves exactly one registration after repeated init calls,
        // so lifecycle events are never delivered twice.
        application.unregisterActivityLifecycleCallbacks(ActivityStackManager.getInstance());
        application.registerActivityLifecycleCallbacks(ActivityStackManager.getInstance());
    }
}
