/*
 * Entry point for host apps. The static init forwards to AppInitializer, and a Builder collects a
 * context plus country code, language and business type, which create() copies into an SDK
 * instance. launch() then starts MainActivity with those three values as intent extras. The nested
 * config classes list suggested string values for these settings, but the setters accept any
 * string, and values never set stay null.
 */
package com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.MAIN.mvp.ui.activity.MainActivity;

public class SavingKingSDK {

    private Context context;
    private String countryCode;
    private String languageType;
    private String bizType;

    /**
     * Copies the builder's values once, so changing the builder after create() does not affect
     * this instance.
     */
    public SavingKingSDK(Builder builder) {
        context = builder.getContext();
        countryCode = builder.getCountryCode();
        languageType = builder.getLanguageType();
        bizType = builder.getBizType();
    }

    public static void init(Application application, String merchantId) {
        AppInitializer.init(application, merchantId);
    }

    /**
     * Each value is stored under a key named after its field, and a null value is still put as an
     * extra rather than left out.
     */
    private static void start(Context context, String countryCode, String languageType, String bizType) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("countryCode", countryCode);
        intent.putExtra("languageType", languageType);
        intent.putExtra("bizType", bizType);
        context.startActivity(intent);
    }

    public void launch() {
        start(context, countryCode, languageType, bizType);
    }

    /**
     * Fluent builder: only the context is required up front, and each setter returns this so calls
     * can be chained before create().
     */
    public static class Builder {

        private Context context;
        private String countryCode;
        private String languageType;
        private String bizType;

        /**
         * 启动主功能模块构造函数.
         */
        public Builder(Context context) {
            this.context = context;
        }

        public Context getContext() {
            return context;
        }

        public String getCountryCode() {
            return countryCode;
        }

        public Builder setCountryCode(String countryCode) {
            this.countryCode = countryCode;
            return this;
        }

        public String getLanguageType() {
            return languageType;
        }

        public Builder setLanguageType(String languageType) {
            this.languageType = languageType;
            return this;
        }

        public String getBizType() {
            return bizType;
        }

        public Builder setBizType(String bizType) {
            this.bizType = bizType;
            return this;
        }

        public SavingKingSDK create() {
            return new SavingKingSDK(this);
        }
    }

    /**
     * Reference values for the builder setters, for example setCountryCode(config.countryCode.NG),
     * setLanguageType(config.language.English) and setBizType(config.bizType.m_topup); nothing
     * here enforces their use.
     */
    public static class config {
        public static class language {
            public final static String English = "English";
            public final static String Bahasa = "Bahasa";
            public final static String Kiswahili = "Kiswahili";
            public final static String Arabic = "Arabic";
            public final static String Urdu = "Urdu";
            public final static String French = "French";
            public final static String Hausa = "Hausa";
        }


        public static class countryCode {
            public final static String NG = "NG";
            public final static String GH = "GH";
            public final static String KE = "KE";
            public final static String PK = "PK";
            public final static String ID = "ID";
            public final static String TZ = "TZ";
        }

        public static class bizType {
            public final static String m_topup = "m_topup";
            public final static String data_topup = "data_topup";
        }
    }
}
