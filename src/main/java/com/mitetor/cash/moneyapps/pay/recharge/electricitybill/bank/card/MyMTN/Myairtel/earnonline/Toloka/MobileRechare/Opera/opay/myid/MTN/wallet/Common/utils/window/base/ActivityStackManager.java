/*
 * Keeps a list of living activities as an eager singleton. The list changes only if this instance
 * is registered for lifecycle callbacks. Creation appends and destruction removes, so the last
 * entry is the newest activity still alive.
 */
package com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.Common.utils.window.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Tracks the app's live activities in creation order, so the newest one can stand in for a context
 * that wraps no activity.
 */
public class ActivityStackManager implements Application.ActivityLifecycleCallbacks {

    /**
     * Created when the class loads, so every caller shares this one list.
     */
    private static final ActivityStackManager INSTANCE = new ActivityStackManager();

    /**
     * Not synchronized. It relies on lifecycle callbacks arriving on the main thread.
     */
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityStackManager getInstance() {
        return INSTANCE;
    }

    public Activity getCurrentActivity() {
        // Null before any activity is created or after all are destroyed. The newest one created
        // is not necessarily the one in front.
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Removes that instance wherever it sits, so destroying an older activity leaves the order
        // of the rest unchanged.
        activities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
