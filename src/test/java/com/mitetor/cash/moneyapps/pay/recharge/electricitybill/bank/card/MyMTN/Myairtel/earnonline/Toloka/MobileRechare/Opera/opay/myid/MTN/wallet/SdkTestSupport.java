package com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;


import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.MAIN.mvp.ui.activity.MainActivity;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.core.data.config.AccountConfig;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/**
 * Starts the SDK as a host app does and lets tests wait for what the main thread shows.
 */
public abstract class SdkTestSupport {

    protected Activity host;

    @Before
    public void resetSession() {
        AccountConfig.accountId = null;
        AccountConfig.channelCode = null;
        AccountConfig.bizType = null;
        AccountConfig.linkRsp = null;
        AccountConfig.operators.clear();
        AccountConfig.refreshHistory = false;
        AccountConfig.detailShowing = false;
        AccountConfig.setCountry(new com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.Common.model.bean.response.CountriesRsp(""));
    }

    /** SavingKingSDK.init, then the builder's launch() from a host activity; returns the home screen. */
    protected MainActivity launch(String countryCode, String language, String bizType) {
        SavingKingSDK.init(RuntimeEnvironment.getApplication(), "M1001");
        host = Robolectric.buildActivity(Activity.class).setup().get();
        new SavingKingSDK.Builder(host).setCountryCode(countryCode).setLanguageType(language).setBizType(bizType).create().launch();
        return (MainActivity) next(host);
    }

    /** Brings up the activity that the given one started last. */
    protected Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            fail("no activity was started");
        }
        return Robolectric.buildActivity(intent.getComponent() == null ? null : classOf(intent), intent).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper, as the device would, until the condition holds (10 s at most). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
