/*
 * One-line TextView that refits its text size whenever its width or text changes. maxTextSize is
 * the starting size in sp. fit resets the size to that maximum and then lowers it one sp at a time
 * until the measured text fits between the paddings.
 */
package com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.Common.widget.autotextview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * A one-line text that shrinks from its maximum size until it fits its width.
 */
public class AutoTextView extends TextView {

    private float maxTextSize;

    public AutoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMaxLines(1);
        // getTextSize returns pixels, so dividing by scaledDensity gives sp; for example, 42 px at
        // a scaledDensity of 3 gives 14 sp.
        maxTextSize = getTextSize() / getResources().getDisplayMetrics().scaledDensity;
    }

    /**
     * The largest size in sp; the text is fitted again at once.
     */
    public void setMaxTextSize(float size) {
        maxTextSize = size;
        fit(getWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit(w);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // The TextView constructor can trigger this before maxTextSize is assigned; at that point
        // the field is 0 and fit returns early.
        fit(getWidth());
    }

    private void fit(int width) {
        int room = width - getPaddingLeft() - getPaddingRight();
        // The width is 0 before layout, so nothing is fitted until onSizeChanged provides a real
        // width.
        if (room <= 0 || maxTextSize <= 0) {
            return;
        }
        float size = maxTextSize;
        // Starts again from the maximum, so shorter text can grow back instead of keeping an
        // earlier smaller size.
        setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        // Steps down by 1 sp and never goes below 1 sp. For example, a maximum of 16 that is too
        // wide at 16 and 15 but fits at 14 ends at 14.
        while (size > 1 && getPaint().measureText(getText().toString()) > room) {
            size -= 1;
            setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        }
    }
}
