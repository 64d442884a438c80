/*
 * Asks the user to confirm a top-up order for a phone number, optionally with a verification code
 * typed next to a code image. The constructor inflates the layout, sets up a cancellable, dimmed,
 * full-width window and binds the views. setData must then fill in the order details, show or hide
 * the code row from a stored preference and, when a response body is given, decode it into the
 * code image. Back, cancel and confirm clicks each log a tracking event built from the stored
 * order fields, and confirm hands the trimmed code to the listener. dismiss hides the code image
 * again, so a reused dialog starts without one.
 */
package com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.Common.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.R;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.core.data.config.AccountConfig;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.core.util.EventTracker;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.core.util.ImageLoader;

import okhttp3.ResponseBody;

public class OrderConfirmDialog extends Dialog {
    private View mView;
    private Context mContext;
    private Listener mListener;
    private ImageView iv_back;
    private TextView tv_cancel;
    private TextView tv_confirm;
    private TextView tv_number;
    private EditText et_code;

    private RelativeLayout rl_code;
    private ImageView iv_code;
    /**
     * Set by setData and read only by postEvent as event parameters, so they are null until
     * setData runs.
     */
    private String price;
    private String biz_type;
    private String operator;
    private String currency;


    public OrderConfirmDialog(Context mContext, Listener mListener) {
        super(mContext, R.style.topup_sdk_Theme_dialog);
        this.mContext = mContext;
        this.mListener = mListener;
        mView = LayoutInflater.from(mContext).inflate(R.layout.topup_sdk_dialog_order_confirm, null);

        setContentView(mView);
        onCreateView();
        initView();
        initData();
        initListener();
    }

    private void initListener() {
    }

    /**
     * initView has already bound iv_code at this point, and the image stays hidden until setData
     * receives a response body.
     */
    private void initData() {
        iv_code.setVisibility(View.GONE);
    }

    private void initView() {
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this::onClick);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(this::onClick);
        tv_confirm = findViewById(R.id.tv_confirm);
        tv_confirm.setOnClickListener(this::onClick);

        tv_number = findViewById(R.id.tv_number);

        et_code = findViewById(R.id.et_code);
        rl_code = findViewById(R.id.rl_code);
        iv_code = findViewById(R.id.iv_code);

    }

    private void onCreateView() {
        // Back presses and outside touches cancel the dialog without going through onClick, so no
        // close event is tracked for them.
        setCanceledOnTouchOutside(true);
        setCancelable(true);

        Window dialogWindow = getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;

        dialogWindow.setAttributes(lp);

    }

    private void initCode() {
        // The flag defaults to false, so the code row stays hidden unless true was saved under
        // this key.
        boolean showCode = SPUtils.getInstance().getBoolean("sp_orderVerifyCode", false);
        if (showCode) {
            rl_code.setVisibility(View.VISIBLE);
        } else {
            rl_code.setVisibility(View.GONE);
        }
    }

    private void postEvent(String key) {
        Bundle bundle = new Bundle();
        bundle.putString("utm_source", AccountConfig.channelCode);
        bundle.putString("country_code", AccountConfig.getCountry().getCountryCode());
        bundle.putString("package", price);
        bundle.putString("biz_type", biz_type);
        bundle.putString("operator", operator);
        // Appending an empty string turns null into the text "null" rather than a null bundle
        // entry; for example, a null currency is logged as "null".
        bundle.putString("phone", tv_number.getText().toString() + "");
        bundle.putString("click_name", key + "");
        bundle.putString("currency", currency+"");
        EventTracker.track(this.getContext(), 857960000009L, "home_order_dialog_click", bundle);
    }

    void onClick(View view) {
        int id = view.getId();
        // Back and cancel behave the same: both log "close" and cancel the dialog.
        if (id == R.id.iv_back || id == R.id.tv_cancel) {
            postEvent("close");
            this.cancel();
        } else if (id == R.id.tv_confirm) {
            postEvent("confirm");
            // With no listener the confirm click is still logged but the dialog stays open. The
            // listener gets the trimmed code, or an empty string when the field is blank or
            // hidden.
            if (mListener != null) {
                mListener.onConfirm(et_code.getText().toString().trim() + "");
                this.cancel();
            }
        } else if (id == R.id.iv_code) {

        }

    }

    /**
     * Replaces the listener passed to the constructor; setting null makes confirm leave the dialog
     * open.
     */
    public void setListener(Listener mListener) {
        this.mListener = mListener;
    }

    /**
     * Must run before the user can click, because postEvent reads the fields set here. It also
     * clears any earlier code input. When the body is not a decodable image,
     * BitmapFactory.decodeStream returns null.
     */
    public void setData(String phoneNumber, ResponseBody body, String price, String biz_type, String operator, String currency) {
        this.price = price;
        this.biz_type = biz_type;
        this.operator = operator;
        this.currency = currency;
        initCode();
        tv_number.setText(phoneNumber + "");
        et_code.setText("");
        // A null body leaves iv_code as it was, which is hidden after initData or after an earlier
        // dismiss.
        if (body != null) {
            iv_code.setVisibility(View.VISIBLE);
            Bitmap bitmap = BitmapFactory.decodeStream(body.byteStream());
            ImageLoader.load(mContext, bitmap, iv_code);
        }

    }


    @Override
    public void dismiss() {
        // cancel ends up here as well, so every way of closing resets the code image.
        super.dismiss();
        iv_code.setVisibility(View.GONE);
    }

    /**
     * Receives the entered code when confirm is tapped.
     */
    public static interface Listener {
        void onConfirm(String code);
    }
}
