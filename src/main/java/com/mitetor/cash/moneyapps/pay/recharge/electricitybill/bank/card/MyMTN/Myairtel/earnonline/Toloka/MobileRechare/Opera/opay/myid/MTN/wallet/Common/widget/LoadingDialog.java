/*
 * Shows a centred, full-width, dimmed loading dialog that back presses and outside touches cannot
 * close. The static getInstance factory builds one with a no-op listener, keeps it in a shared
 * static field, shows it and returns it. The constructor inflates the layout, applies the window
 * setup in onCreateView, then runs the empty init hooks. Callers close it with hideDialog.
 */
package com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.Common.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.R;

public class LoadingDialog extends Dialog {

    /**
     * Shared by all instances and holding the dialog most recently built by getInstance;
     * showDialog on any instance checks this field, so it shows nothing until getInstance has run
     * at least once.
     */
    private static LoadingDialog loadingDialog;
    private View mView;
    private Context mContext;
    private Listener mListener;
    private TextView tv_contactUs;
    private ImageView iv_close;


    public static LoadingDialog getInstance(Context mContext) {

        // Every call builds and shows a new dialog; hideDialog on the one returned dismisses it.
        loadingDialog = new LoadingDialog(mContext, new Listener() {

            @Override
            public void onClick() {
            }
        });
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
        return loadingDialog;
    }

    public LoadingDialog(Context mContext, Listener mListener) {
        super(mContext, R.style.topup_sdk_Theme_dialog);
        this.mContext = mContext;
        this.mListener = mListener;
        mView = LayoutInflater.from(mContext).inflate(R.layout.topup_sdk_activity_widget_loading_dialog, null);

        setContentView(mView);
        onCreateView();
        initView();
        initData();
        initListener();
    }

    private void initListener() {
    }

    private void initData() {
    }

    private void initView() {
    }

    private void onCreateView() {
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        // Zero decor padding lets the content reach the window edges, and the MATCH_PARENT width
        // only takes effect once lp is written back with setAttributes.
        getWindow().setGravity(Gravity.CENTER);
        Window dialogWindow = getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);

    }


    public void showDialog() {

        // The cast requires an Activity context, because any other Context throws
        // ClassCastException here; while that activity is finishing, show is skipped.
        if (loadingDialog != null && !((Activity) mContext).isFinishing()) {

            show();
        }

    }

    /**
     * Dismisses only this instance; the static field still refers to the last dialog built by
     * getInstance.
     */
    public void hideDialog() {
        dismiss();
    }

    public static interface Listener {
        void onClick();
    }
}
