/*
 * Bottom dialog that shows a summary of an order before the user confirms it, with an optional row
 * for a captcha code. The constructor inflates the layout, sets up the window and binds the views.
 * The caller then fills and displays it with show(data, showCode). Taps on the close button, the
 * confirm button and the captcha image go through one onClick method, and the Listener gets the
 * typed code or a request for a new captcha. updateCode puts a captcha image from an HTTP response
 * body into the dialog.
 */
package com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.Common.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.Common.model.bean.response.OrderDetailRsp;
import com.blankj.utilcode.util.SPUtils;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.R;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.core.util.ImageLoader;

import okhttp3.ResponseBody;

/**
 * 创建订单对话框
 */
public class CreateOrderDialog extends Dialog {
    /**
     * show casts this to Activity, so the dialog must be built with an Activity context.
     */
    private Context mContext;

    /**
     * May be null. Every call site checks it before calling.
     */
    private Listener mListener;
    private View mView;

    private TextView tv_title;
    private ImageView iv_icon;
    private TextView tv_operator;
    private TextView tv_number;
    private TextView tv_price;
    private TextView tv_actual_price;
    private RelativeLayout rl_code;
    private EditText et_code;
    private ImageView iv_code;
    private ObserverButton btn_confirm;
    private ImageView iv_close;

    /**
     * The order matters. setContentView must run before initView, because findViewById looks only
     * in the content view. initView must run before show or updateCode touch the views.
     */
    public CreateOrderDialog(Context context, Listener listener) {
        super(context, R.style.topup_sdk_Theme_dialog_bottom);
        mContext = context;
        mListener = listener;

        // The layout is inflated with a null root, so its root layout params are not applied.
        // onCreateView sets the full width through the window attributes instead.
        mView = LayoutInflater.from(context).inflate(R.layout.topup_sdk_dialog_ceate_order, null);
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

    /**
     * The confirm button, the close icon and the captcha image all go to onClick, which tells them
     * apart by view id.
     */
    private void initView() {
        btn_confirm = findViewById(R.id.btn_confirm);
        btn_confirm.setOnClickListener(CreateOrderDialog.this::onClick);
        iv_close = findViewById(R.id.iv_close);
        iv_close.setOnClickListener(CreateOrderDialog.this::onClick);
        tv_title = findViewById(R.id.tv_title);
        iv_icon = findViewById(R.id.iv_icon);
        tv_operator = findViewById(R.id.tv_operator);
        tv_number = findViewById(R.id.tv_number);
        tv_price = findViewById(R.id.tv_price);
        tv_actual_price = findViewById(R.id.tv_actual_price);
        rl_code = findViewById(R.id.rl_code);
        et_code = findViewById(R.id.et_code);
        iv_code = findViewById(R.id.iv_code);
        iv_code.setOnClickListener(CreateOrderDialog.this::onClick);
        initRvState();
    }

    private void initConfirmEnable() {
        if (SPUtils.getInstance().getBoolean("sp_orderVerifyCode")) {
            btn_confirm.observerEnable(new ObserverButton.Listener() {
                @Override
                public void listener(Boolean aBoolean) {
                    if (aBoolean) {
                        btn_confirm.setTextColor(Color.parseColor("#ff333333"));
                    } else {
                        btn_confirm.setTextColor(Color.parseColor("#999999"));
                    }
                }
            }, new EditText[]{et_code});
        } else {
            btn_confirm.setEnabled(true);
            btn_confirm.setTextColor(Color.parseColor("#ff333333"));
        }
    }

    /**
     * When the code row is shown, a captcha is asked for at once, so the image can load before the
     * user types.
     */
    private void initCode(boolean showCode){
        if(showCode){
            rl_code.setVisibility(View.VISIBLE);
            if(null != mListener){
                mListener.loadCaptcha();
            }
        }else{
            rl_code.setVisibility(View.GONE);
        }
    }

    private void initRvState() {
    }

    /**
     * Bottom gravity, zero decor padding and MATCH_PARENT width together make the dialog a
     * full-width panel at the bottom of the screen. It dims the content behind it. The user can
     * close it by tapping outside or pressing back.
     */
    private void onCreateView() {
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        getWindow().setGravity(Gravity.BOTTOM);
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        final WindowManager.LayoutParams lp = window.getAttributes();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }

    /**
     * Close cancels the dialog. Confirm passes the current et_code text even when the code row is
     * hidden, so that text may be empty.
     */
    void onClick(View view) {
        if (view.getId() == R.id.iv_close) {
            cancel();
        } else if (view.getId() == R.id.btn_confirm) {
            if (null != mListener) {
                mListener.onClick(et_code.getText().toString());
            }
        } else if (view.getId() == R.id.iv_code) {
            if (null != mListener) {
                mListener.loadCaptcha();
            }
        }
    }

    /**
     * onClick receives the typed code when confirm is pressed. loadCaptcha asks for a new captcha
     * image.
     */
    public interface Listener {
        void onClick(String code);

        void loadCaptcha();
    }

    /**
     * If data is null, the fields are not filled, but the dialog is still shown. Only three biz
     * types set a title and icon. For any other type, the title and icon keep their earlier
     * values.
     */
    public void show(OrderDetailRsp data,boolean showCode) {
        if(null != data){
            initCode(showCode);
            if (data.getBizType().equals("m_topup")) {
                // The title is the localized label, a space, then the currency symbol and total.
                // For example, symbol "$" and total 5 give label + " $5".
                tv_title.setText(mContext.getString(R.string.topup_sdk_airtime) + " " + data.getCurrencySymbol() + data.getTotalMoney() + "");
                ImageLoader.load(getContext(), R.drawable.topup_sdk_history_phone, iv_icon);
            } else if (data.getBizType().equals("data_topup")) {
                tv_title.setText(mContext.getString(R.string.topup_sdk_data) + " " + data.getCurrencySymbol() + data.getTotalMoney() + "");
                ImageLoader.load(getContext(), R.drawable.topup_sdk_history_data, iv_icon);
            } else if (data.getBizType().equals("bag_topup")){
                tv_title.setText(mContext.getString(R.string.topup_sdk_Bundle_Offers) + " " + data.getCurrencySymbol() + data.getTotalMoney() + "");
                ImageLoader.load(getContext(), R.drawable.topup_sdk_history_data, iv_icon);
            }
            //取Data里面的SellerCode
            tv_operator.setText(data.getSellerCode() + "");
            // Adding "" turns each value into a String, so a null field shows as the text "null".
            tv_number.setText(data.getBenefitNo() + "");
            tv_price.setText(data.getTotalMoney() + "");
            tv_actual_price.setText(data.getRealPayMoney() + "");
        }
        // The dialog is not shown while the host Activity is finishing, because its window may be
        // going away.
        if (!((Activity) mContext).isFinishing()) {
            show();
        }
    }

    /**
     * The typed code is cleared first, so an old entry is not sent with the new image.
     * BitmapFactory.decodeStream returns null when the body cannot be decoded.
     */
    public void updateCode(ResponseBody body){
        et_code.setText("");
        Bitmap bitmap = BitmapFactory.decodeStream(body.byteStream());
        ImageLoader.load(mContext,bitmap,iv_code);
    }

}
