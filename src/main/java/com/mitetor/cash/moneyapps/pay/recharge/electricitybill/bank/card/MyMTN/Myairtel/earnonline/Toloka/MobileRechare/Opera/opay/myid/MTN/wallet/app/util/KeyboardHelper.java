/*
 * Decides whether a touch should dismiss the soft keyboard, which it does only when the focused
 * view is an EditText and the touch falls outside that view's visible area.
 */
package com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.app.util;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

public class KeyboardHelper {

    /**
     * True when the focused view is an input and the touch lands outside it.
     */
    public static boolean shouldHideKeyboard(View v, MotionEvent event) {
        if (!(v instanceof EditText)) {
            return false;
        }
        Rect rect = new Rect();
        v.getGlobalVisibleRect(rect);
        // For example, a touch at raw (50, 900) against a rect from (0, 200) to (1080, 320) is
        // outside, so the method returns true.
        return !rect.contains((int) event.getRawX(), (int) event.getRawY());
    }
}
