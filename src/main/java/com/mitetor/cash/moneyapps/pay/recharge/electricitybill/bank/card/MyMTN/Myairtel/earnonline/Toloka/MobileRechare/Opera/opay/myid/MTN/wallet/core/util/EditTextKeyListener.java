/*
 * An OnKeyListener tied to one EditText and its activity that consumes the Enter key, clears the
 * field's focus and hides the keyboard.
 */
package com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.core.util;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.blankj.utilcode.util.KeyboardUtils;

/**
 * Enter on an input closes the soft keyboard and leaves the field, instead of adding a line.
 */
public class EditTextKeyListener implements View.OnKeyListener {

    private final Activity activity;
    private final EditText editText;

    public EditTextKeyListener(Activity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_ENTER) {
            // Returning false for any other key lets the field handle that key normally.
            return false;
        }
        // Both the down and up events are consumed, so no newline reaches the field. Only the up
        // event acts, so one press clears focus and hides the keyboard once.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            editText.clearFocus();
            KeyboardUtils.hideSoftInput(activity);
        }
        return true;
    }
}
