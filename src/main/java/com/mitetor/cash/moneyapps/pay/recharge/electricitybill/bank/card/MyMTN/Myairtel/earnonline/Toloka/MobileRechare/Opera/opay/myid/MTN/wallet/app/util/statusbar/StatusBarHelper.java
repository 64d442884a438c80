/*
 * Sets an activity window's status bar colour and, for immersive pages, asks the decor view to lay
 * content out beneath the bar.
 */
package com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.app.util.statusbar;

import android.app.Activity;
import android.view.View;
import android.view.Window;

public class StatusBarHelper {

    /**
     * Colours the status bar; an immersive page also lays its content out behind the bar.
     */
    public static void setStatusBarColor(Activity activity, int color, boolean immersive) {
        Window window = activity.getWindow();
        window.setStatusBarColor(color);
        if (immersive) {
            // LAYOUT_STABLE keeps the insets fixed as system bars show or hide. A call with
            // immersive false sets the colour only and does not clear flags set by an earlier
            // immersive call.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }
}
