/*
 * Hands out LoadingDialog's instance for a context, and dismisses a dialog only when it is
 * showing.
 */
package com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.core.util;

import android.app.Dialog;
import android.content.Context;

import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.Common.widget.LoadingDialog;

/**
 * Shows and hides the shared loading dialog.
 */
public class LoadingHelper {

    public static Dialog show(Context context) {
        // Returns whatever LoadingDialog.getInstance gives. This method never calls Dialog.show
        // itself.
        return LoadingDialog.getInstance(context);
    }

    public static void dismiss(Dialog dialog) {
        // The null and isShowing checks make it a no-op to dismiss twice or to dismiss a dialog
        // that was never shown.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
