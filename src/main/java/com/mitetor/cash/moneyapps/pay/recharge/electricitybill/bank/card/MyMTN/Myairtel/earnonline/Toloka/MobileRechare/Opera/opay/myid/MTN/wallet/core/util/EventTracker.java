/*
 * Writes analytics events to the log at info level under one tag. Every overload accepts a Context
 * but none of them uses it.
 */
package com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.core.util;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

/**
 * Records analytics events. No analytics service is named, so each event is written to the log.
 */
public class EventTracker {

    private static final String TAG = "EventTracker";

    public static void track(Context context, long eventId, String name, Bundle params) {
        // The Bundle appears in the log as its toString prints it, and null params print as
        // "null".
        Log.i(TAG, eventId + " " + name + " " + params);
    }

    public static void track(Context context, String name, String params) {
        Log.i(TAG, name + " " + params);
    }

    public static void track(Context context, String name) {
        Log.i(TAG, name);
    }
}
