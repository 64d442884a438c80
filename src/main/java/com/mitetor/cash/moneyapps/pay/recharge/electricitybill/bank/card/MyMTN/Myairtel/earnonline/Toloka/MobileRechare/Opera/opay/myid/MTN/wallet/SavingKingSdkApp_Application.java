/*
 * Application subclass that runs the same startup as AppInitializer, except that it sets no
 * merchant id. On creation it saves the application context in a static field and initializes the
 * utility library. It then calls ContextInitializer and ApplicationInitializer in that order.
 * getAppContext returns null before onCreate has run.
 */
package com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet;

import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.core.init.ApplicationInitializer;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.core.init.ContextInitializer;

public class SavingKingSdkApp_Application extends Application {

    private static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        //初始化工具类
        Utils.init(this);
        // The context is read back through the getter, so the assignment above must come first.
        ContextInitializer.init(getAppContext());
        ApplicationInitializer.init(this);
    }

}
