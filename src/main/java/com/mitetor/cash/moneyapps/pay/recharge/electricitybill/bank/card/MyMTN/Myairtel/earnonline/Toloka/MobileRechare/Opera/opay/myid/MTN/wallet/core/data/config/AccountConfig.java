/*
 * Holds process-wide session values in public static fields and keeps a few preferences in
 * SPUtils. Pages read and write the statics directly, so whatever one page sets is what the next
 * page sees, and nothing here synchronises that access. getLocalId creates a UUID on first call
 * and stores it. The locale is stored as a plain string preference, and the saved phone numbers as
 * a JSON array written by Gson. The two lookups turn biz-type and status codes into labels and
 * pass unknown codes through unchanged.
 */
package com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.core.data.config;

import android.text.TextUtils;

import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.Common.model.bean.response.CountriesRsp;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.Common.model.bean.response.LinkRsp;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.Common.model.bean.response.OperatorsRsp;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Session state shared by every page: the host's merchant and channel, the registered account, the
 * current country and biz type, and the loaded links and operators. The local id, the locale and
 * the saved phone numbers are kept in SPUtils, so they survive a restart.
 */
public class AccountConfig {

    public static String merchantId;
    public static String channelCode;
    public static String accountId;
    public static String uniqueId;
    public static String bizType;
    public static LinkRsp linkRsp;
    /**
     * Starts as an empty list rather than null, so callers can iterate over it before any
     * operators are loaded.
     */
    public static List<OperatorsRsp> operators = new ArrayList<>();
    /**
     * Raised by a page so that the history list reloads when it resumes; HistoryTest sets it and
     * checks the reload.
     */
    public static boolean refreshHistory;
    public static boolean detailShowing;

    /**
     * Starts as a non-null value, so getCountry returns something before any country is chosen,
     * unless setCountry is passed null.
     */
    private static CountriesRsp country = new CountriesRsp("");

    public static CountriesRsp getCountry() {
        return country;
    }

    public static void setCountry(CountriesRsp countriesRsp) {
        country = countriesRsp;
    }

    public static String getBizType() {
        return bizType;
    }

    public static void setBizType(String type) {
        bizType = type;
    }

    /**
     * The display name of a biz type, e.g. "Airtime" for m_topup; an unknown type is returned as
     * it is.
     */
    public static String getBizName(String type) {
        // Comparing against the literal means a null type raises no exception; it falls through
        // and comes back as null.
        if ("m_topup".equals(type)) {
            return "Airtime";
        } else if ("data_topup".equals(type)) {
            return "Data";
        } else if ("bag_topup".equals(type)) {
            return "Bundle";
        }
        return type;
    }

    /**
     * The name of an order status code as the detail screen shows it.
     */
    public static String orderStateName(String status) {
        // Appending "" turns a null status into the string "null", so the switch does not throw.
        // That case reaches default and returns null. Codes "2" and "4" share one label.
        switch (status + "") {
            case "0": return "Pending payment";
            case "1": return "Payment processing";
            case "2":
            case "4": return "Recharge processing";
            case "3": return "Payment not received";
            case "5": return "Recharged successfully";
            case "6": return "Recharge failed";
            case "9": return "Order canceled";
            case "10": return "Refund processing";
            case "11": return "Refund successfully";
            case "12": return "Refund failed";
            default: return status;
        }
    }

    /**
     * A random id made on first use and kept, so the server sees the same device every launch.
     */
    public static String getLocalId() {
        // TextUtils.isEmpty treats a missing value and an empty stored value the same way, and
        // both lead to a new id.
        String localId = SPUtils.getInstance().getString("sp_localId");
        if (TextUtils.isEmpty(localId)) {
            // Runs only while no id is stored. Later calls read the saved value, so only removing
            // sp_localId produces a different id.
            localId = UUID.randomUUID().toString();
            SPUtils.getInstance().put("sp_localId", localId);
        }
        return localId;
    }

    public static void setLanguage(String language) {
        SPUtils.getInstance().put("sp_locale", language);
    }

    public static String getLocale() {
        // Returns an empty string when setLanguage has never been called.
        return SPUtils.getInstance().getString("sp_locale", "");
    }

    public static void saveNumbers(List<String> numbers) {
        SPUtils.getInstance().put("sp_numbers", new Gson().toJson(numbers));
    }

    public static List<String> loadNumbers() {
        // The "[]" default makes a first run parse to an empty list.
        List<String> numbers = new Gson().fromJson(SPUtils.getInstance().getString("sp_numbers", "[]"), new TypeToken<List<String>>() {
        }.getType());
        // Gson returns null for the JSON text null, which is what saveNumbers(null) stores. The
        // fallback means callers never get null.
        return numbers == null ? new ArrayList<>() : numbers;
    }
}
