/*
 * Button whose enabled and selected state follows a set of text fields. observerEnable attaches
 * one shared watcher to every field and syncs at once. Each later edit calls update, which
 * recomputes isAllFilled, sets both states and reports the result to the listener.
 */
package com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.Common.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.EditText;

/**
 * A button that watches inputs: it is enabled and selected only while none of them is empty, and
 * reports each change to its listener.
 */
public class ObserverButton extends Button {

    /**
     * Starts as an empty array, so isAllFilled returns true before observerEnable is first called.
     */
    private EditText[] inputs = new EditText[0];

    public ObserverButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces the inputs that isAllFilled checks, but watchers added by earlier calls stay on
     * their own fields.
     */
    public void observerEnable(Listener listener, EditText... editTexts) {
        inputs = editTexts;
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after the edit is applied, so isAllFilled sees the final text.
                update(listener);
            }
        };
        for (EditText editText : editTexts) {
            editText.addTextChangedListener(watcher);
        }
        // Initial sync, so text already present sets the button state before any typing.
        update(listener);
    }

    /**
     * True when every watched input has text.
     */
    public boolean isAllFilled() {
        for (EditText editText : inputs) {
            // Trimmed first, so a field holding only spaces, such as "   ", counts as empty and
            // the button stays disabled.
            if (TextUtils.isEmpty(editText.getText().toString().trim())) {
                return false;
            }
        }
        return true;
    }

    /**
     * The listener is called directly, so a null listener throws on the first update.
     */
    private void update(Listener listener) {
        boolean filled = isAllFilled();
        setEnabled(filled);
        setSelected(filled);
        listener.listener(filled);
    }

    public interface Listener {
        void listener(Boolean isEnable);
    }
}
