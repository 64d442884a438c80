package com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.Common.utils.utilcode.util;

import android.app.Activity;

import com.blankj.utilcode.util.LanguageUtils;

import java.util.Locale;

/**
 * Language helpers of the utilcode library under the short name the pages call.
 */
public class h {

    /**
     * Applies the locale app-wide; with relaunch the app restarts to pick it up.
     */
    public static void a(Locale locale, boolean relaunch) {
        LanguageUtils.applyLanguage(locale, relaunch);
    }

    /**
     * Brings the application context to the language the activity now shows.
     */
    public static void a(Activity activity) {
        LanguageUtils.updateAppContextLanguage(LanguageUtils.getContextLanguage(activity), null);
    }
}
