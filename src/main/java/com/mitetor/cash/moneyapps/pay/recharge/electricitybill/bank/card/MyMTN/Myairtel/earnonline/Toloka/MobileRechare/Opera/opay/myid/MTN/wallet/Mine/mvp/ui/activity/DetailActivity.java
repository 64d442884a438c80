/*
 * Shows one top-up order's details, starting from an order record passed in the intent as JSON.
 * initData shows a loading dialog and asks the presenter for the full detail, and the presenter
 * answers through the public callbacks at the bottom. fillOrderDetail stores the result in
 * orderDetail, draws the screen for the order status, and may start the create-order or refund
 * flow on its own, depending on which button opened the screen. Creating a new order runs
 * checkControl, then onControlResult, then the CreateOrderDialog, then queryPlatforms, ending in
 * onPreOrderCreated or onSubmitError. Click handlers read orderDetail, so they assume
 * fillOrderDetail has already run.
 */
package com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.Mine.mvp.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.Common.model.bean.entity.DetailProgressEntity;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.Common.model.bean.response.BaseRsp;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.Common.model.bean.response.ControlRsp;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.Common.model.bean.response.OrderDetailRsp;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.Common.model.bean.response.OrderRsp;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.Common.model.bean.response.PreOrderRsp;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.Common.widget.CreateOrderDialog;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.Common.widget.EmailDialog;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.MAIN.mvp.ui.activity.H5Activity;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.R;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.app.base.BaseActivity;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.core.data.config.AccountConfig;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.core.util.EventTracker;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.core.util.ImageLoader;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.core.util.LoadingHelper;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.presenter2.RechargeDetailPresenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;

/**
 * The generic argument fixes the presenter type. Results come back through the public methods
 * fillOrderDetail, onPreOrderCreated, onVerifyImage, onSubmitError and onControlResult.
 */
public class DetailActivity extends BaseActivity<RechargeDetailPresenter> {

    private RecyclerView progressRecycler;
    private ImageView iconView;
    private TextView titleView, detailView, progressTitleView;
    private BaseQuickAdapter progressAdapter;
    /**
     * This is the same list instance the adapter holds. bindOrderDetail clears and refills it in
     * place and then calls notifyDataSetChanged, so it must never be replaced with a new list.
     */
    private List<DetailProgressEntity> progressEntities;
    private EmailDialog emailDialog;
    private TextView totalMoneyView,realPayView,sellerCodeView,orderNoView,orderTimeView,cardNoView, cardHolderView, cardBankView, phoneNoView, numberView;
    private RelativeLayout refundLayout, cardHolderLayout, bankLayout, reservedLayout, createOrderLayout, payNowLayout,contactUsLayout,claimRefundLayout;
    /**
     * Null until fillOrderDetail runs. After that it is the order that every button, tracking call
     * and dialog in this screen works on.
     */
    private OrderDetailRsp orderDetail;
    private CreateOrderDialog createOrderDialog;
    /**
     * Decoded from the "data" intent extra in initData. It is only used as the query for
     * loadOrderDetail.
     */
    private OrderRsp.RecordsBean record;
    private ImageView businessIconView;
    /**
     * The id of the button pressed on the previous screen, read from the "btnId" extra. The
     * default is 0, which matches neither id that fillOrderDetail checks, so no automatic action
     * runs.
     */
    private int btnId;
    /**
     * Created on the first showLoading call and reused after that.
     */
    private Dialog loadingDialog;
    /**
     * Serialises the record with Gson under "data" and puts btnId under "btnId". initData reads
     * back exactly these two keys, so any rename must change both places.
     */
    public static void start(Context context, int btnId, OrderRsp.RecordsBean record) {
        Intent intent = new Intent();
        intent.putExtra("data", new Gson().toJson(record));
        intent.putExtra("btnId", btnId);
        intent.setClass(context, DetailActivity.class);
        context.startActivity(intent);
    }
    /**
     * Does nothing when orderDetailRsp is null, so a click made before the detail has loaded sends
     * no event. The numeric event id and the event name are passed to EventTracker as they stand.
     */
    private void trackClick(OrderDetailRsp orderDetailRsp,String click) {
        if (orderDetailRsp != null) {
            Bundle params = new Bundle();
            params.putString("utm_source", AccountConfig.channelCode);
            params.putString("country_code", orderDetailRsp.getCountryCode());
            params.putString("click_name", click);
            params.putString("order_state", AccountConfig.orderStateName(orderDetailRsp.getOrderStatus()));
            EventTracker.track(this, 857960000012L, "detail_order_click", params);
        }
    }

    /**
     * Has no null check, so callers must pass a loaded detail; fillOrderDetail is the only caller.
     * Numbers are turned into strings by appending "".
     */
    private void trackShow(OrderDetailRsp orderDetailRsp) {
        Bundle params = new Bundle();
        params.putString("utm_source", AccountConfig.channelCode);
        params.putString("country_code", orderDetailRsp.getCountryCode());
        params.putString("biz_type",AccountConfig.getBizName(orderDetailRsp.getBizType()));
        params.putString("order_state", AccountConfig.orderStateName(orderDetailRsp.getOrderStatus()));
        params.putString("recharge_price", orderDetailRsp.getTotalMoney() + "");
        params.putString("actual_price", orderDetailRsp.getRealPayMoney() + "");
        params.putString("phone", orderDetailRsp.getBenefitNo());
        params.putString("operator", orderDetailRsp.getSellerCode());
        params.putString("order_number",orderDetailRsp.getOrderNo());
        // Reads the order time as seconds and turns it into milliseconds by appending the text
        // "000" before parsing. For example, 1234567890 becomes 1234567890000. Unlike
        // bindOrderDetail, a time of 0 is not skipped here, so it is formatted as the epoch.
        // SimpleDateFormat uses the device's default time zone.
        params.putString("order_date", new SimpleDateFormat("MM/dd/yyyy HH:mm:ss", new Locale("en", "US")).format(new Date(Long.parseLong(orderDetailRsp.getOrderTime() + "" + "000"))));
        params.putString("currency", orderDetailRsp.getCurrency());
        EventTracker.track(this, 857960000011L, "detail_order_show", params);
    }
    @Override
    public boolean isImmersive() {
        return true;
    }

    /**
     * BaseActivity puts this instance into the presenter field used throughout this class.
     */
    @Override
    protected RechargeDetailPresenter createPresenter() {
        return new RechargeDetailPresenter();
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.topup_sdk_activity_detail;
    }

    /**
     * The order of these steps matters. The record and btnId must be read before loadOrderDetail
     * uses record. The loading dialog is raised before the request. The views must exist before
     * the presenter can call fillOrderDetail, which writes to them.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        record = new Gson().fromJson(getIntent().getStringExtra("data"), OrderRsp.RecordsBean.class);
        btnId = getIntent().getIntExtra("btnId",0);
        showLoading();
        initViews();
        loadOrderDetail();
        // Calls the private no-argument overload below, not this override. The parameter lists
        // differ.
        initData();
    }

    private void initData() {
    }

    /**
     * The answer arrives later through fillOrderDetail, which also hides the loading dialog.
     */
    private void loadOrderDetail() {
        presenter.queryOrderDetail(record);
    }

    /**
     * Several findView results are not stored. Their ids are the ones that onClick handles.
     * tv_retry is looked up twice.
     */
    private void initViews() {
        findView(R.id.iv_back);
        progressRecycler = findView(R.id.rv_progress);
        findView(R.id.tv_retry);
        findView(R.id.tv_contactUs);
        titleView = findView(R.id.tv_title);
        detailView = findView(R.id.tv_detail);
        iconView = findView(R.id.iv_icon);
        progressTitleView = findView(R.id.tv_progress);
        refundLayout = findView(R.id.rl_Refund);
        cardHolderLayout = findView(R.id.rl_Cardholder);
        bankLayout = findView(R.id.rl_Bank);
        reservedLayout = findView(R.id.rl_Reserved);

        totalMoneyView = findView(R.id.tv_totalMoney);
        realPayView = findView(R.id.tv_realPayMoney);
        sellerCodeView = findView(R.id.tv_sellerCode);
        orderNoView = findView(R.id.tv_orderNo);
        orderTimeView = findView(R.id.tv_orderTime);

        cardNoView = findView(R.id.tv_cardNo);
        cardHolderView = findView(R.id.tv_cardHolderName);
        cardBankView = findView(R.id.tv_cardBank);
        phoneNoView = findView(R.id.tv_phoneNo);

        createOrderLayout = findView(R.id.rl_create_new_order);
        payNowLayout = findView(R.id.rl_Pay_now);
        contactUsLayout = findView(R.id.rl_Contact_us);
        claimRefundLayout = findView(R.id.rl_Claim_refund);
        findView(R.id.tv_contactUs_Claim);
        findView(R.id.tv_create_new_order);
        findView(R.id.tv_Pay_now);
        findView(R.id.tv_retry);
        findView(R.id.tv_Claim_refund);
        numberView = findView(R.id.tv_number);
        businessIconView = findView(R.id.iv_icon_business);

        // Must come after progressRecycler is assigned, because initProgressList sets its layout
        // manager and adapter.
        initProgressList();
        initDialogs();
    }

    /**
     * The email dialog gets an empty callback, so nothing happens in this screen when it finishes.
     * The create-order dialog's confirm passes the typed captcha, orderDetail and false to
     * queryPlatforms, while Pay Now in onClick passes "" and true. Requests for a captcha image
     * are answered in onVerifyImage.
     */
    private void initDialogs() {
        emailDialog = new EmailDialog(this, () -> {
        });
        createOrderDialog = new CreateOrderDialog(this, new CreateOrderDialog.Listener() {
            @Override
            public void onClick(String captcha) {
                showLoading();
                presenter.queryPlatforms(captcha,orderDetail,false);
            }

            @Override
            public void loadCaptcha() {
                presenter.fetchVerifyImage();
            }
        });
    }

    private void initProgressList() {
        // Turns off vertical scrolling, so the short step list lays out all its rows inside the
        // page instead of scrolling on its own.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        progressRecycler.setLayoutManager(layoutManager);
        progressEntities = new ArrayList<>();
        progressAdapter = new BaseQuickAdapter<DetailProgressEntity, BaseViewHolder>(R.layout.topup_sdk_item_detail_progress, progressEntities) {
            @Override
            protected void convert(BaseViewHolder helper, DetailProgressEntity item) {
                // Each row draws a connector line under its dot. The line is hidden on the last
                // row, found by comparing the adapter position with size minus one. With five
                // steps, only position 4 hides it.
                View lineView = helper.getView(R.id.view_line);
                if (helper.getAdapterPosition() == progressEntities.size() - 1) {
                    lineView.setVisibility(View.GONE);
                } else {
                    lineView.setVisibility(View.VISIBLE);
                }
                helper.setText(R.id.tv_content, item.getText() + "");
                // The sign value picks the dot drawable and line colour: 0 is grey default, 1 is
                // green success, 2 is an error dot with a grey line. Any other value leaves the
                // recycled row's dot and line as they were.
                if (item.getSign() == 0) {
                    ImageLoader.load(DetailActivity.this.getContext(), R.drawable.topup_sdk_shape_progress_default, helper.getView(R.id.iv_dot_success));
                    lineView.setBackgroundColor(Color.parseColor("#E9E9E9"));
                } else if (item.getSign() == 1) {
                    ImageLoader.load(DetailActivity.this.getContext(), R.drawable.topup_sdk_shape_progress_success, helper.getView(R.id.iv_dot_success));
                    lineView.setBackgroundColor(Color.parseColor("#58E370"));
                } else if (item.getSign() == 2) {
                    ImageLoader.load(DetailActivity.this.getContext(), R.drawable.topup_sdk_refund_error, helper.getView(R.id.iv_dot_success));
                    lineView.setBackgroundColor(Color.parseColor("#E9E9E9"));
                }
            }
        };
        progressRecycler.setAdapter(progressAdapter);
    }

    /**
     * Runs once per loaded detail. The business type sets the amount label and the icon. A type
     * other than the three listed leaves the total amount view and the business icon untouched.
     * The status chain then sets the title, subtitle, header icon, progress steps, refund rows and
     * the four action layouts.
     */
    private void bindOrderDetail(OrderDetailRsp orderDetailsRsp) {
        if ((orderDetailsRsp.getBizType()).equals("m_topup")){
            totalMoneyView.setText(getString(R.string.topup_sdk_airtime) +" "+orderDetailsRsp.getCurrencySymbol()+orderDetailsRsp.getTotalMoney());
            ImageLoader.load(getContext(),R.drawable.topup_sdk_history_phone,businessIconView);
        }else if ((orderDetailsRsp.getBizType()).equals("data_topup")){
            totalMoneyView.setText(getString(R.string.topup_sdk_data) +" "+orderDetailsRsp.getCurrencySymbol()+orderDetailsRsp.getTotalMoney());
            ImageLoader.load(getContext(),R.drawable.topup_sdk_history_data,businessIconView);
        }else if ((orderDetailsRsp.getBizType()).equals("bag_topup")){
            totalMoneyView.setText(getString(R.string.topup_sdk_Bundle_Offers) +" "+orderDetailsRsp.getCurrencySymbol()+orderDetailsRsp.getTotalMoney());
            // bag_topup reuses the data icon and differs from data_topup only in its label.
            ImageLoader.load(getContext(),R.drawable.topup_sdk_history_data,businessIconView);
        }
        // Appending "" turns a null value into the text "null" instead of throwing.
        numberView.setText(orderDetailsRsp.getBenefitNo()+"");
        realPayView.setText(orderDetailsRsp.getCurrencySymbol()+orderDetailsRsp.getRealPayMoney());
        sellerCodeView.setText(orderDetailsRsp.getSellerCode()+"");
        orderNoView.setText(orderDetailsRsp.getOrderNo()+"");
        // A zero order time leaves the time view with its layout default. Otherwise seconds become
        // milliseconds the same way as in trackShow: 1234567890 becomes 1234567890000.
        if (orderDetailsRsp.getOrderTime()!=0) {
            orderTimeView.setText(new SimpleDateFormat("MM/dd/yyyy HH:mm:ss", new Locale("en", "US")).format(new Date(Long.parseLong(orderDetailsRsp.getOrderTime() + "" + "000"))));
        }

        // Status codes are compared as strings. For "0", pending payment, only the first of five
        // steps is marked done, and Pay Now is the only action shown.
        if (orderDetailsRsp.getOrderStatus().equals("0")) {
            titleView.setTextColor(Color.parseColor("#EE7B19"));
            titleView.setText(getString(R.string.topup_sdk_Pending_payment));
            detailView.setText(getString(R.string.topup_sdk_The_order_is_submitted));
            ImageLoader.load(DetailActivity.this, R.drawable.topup_sdk_detail_top_text, iconView);
            progressEntities.clear();
            progressEntities.add(new DetailProgressEntity(getString(R.string.topup_sdk_User_Submit_Order), 1));
            progressEntities.add(new DetailProgressEntity(getString(R.string.topup_sdk_Payment_Processing), 0));
            progressEntities.add(new DetailProgressEntity(getString(R.string.topup_sdk_Payment_Received), 0));
            progressEntities.add(new DetailProgressEntity(getString(R.string.topup_sdk_Recharge_Processing), 0));
            progressEntities.add(new DetailProgressEntity(getString(R.string.topup_sdk_Recharge_Done), 0));
            refundLayout.setVisibility(View.GONE);
            cardHolderLayout.setVisibility(View.GONE);
            bankLayout.setVisibility(View.GONE);
            reservedLayout.setVisibility(View.GONE);

            createOrderLayout.setVisibility(View.GONE);
            payNowLayout.setVisibility(View.VISIBLE);
            contactUsLayout.setVisibility(View.GONE);
            claimRefundLayout.setVisibility(View.GONE);
        } else if (orderDetailsRsp.getOrderStatus().equals("1")) {
            titleView.setTextColor(Color.parseColor("#EE7B19"));
            titleView.setText(getString(R.string.topup_sdk_Payment_Processing));
            detailView.setText(getString(R.string.topup_sdk_Your_order_is_in_processing));
            ImageLoader.load(DetailActivity.this, R.drawable.topup_sdk_detail_top_text, iconView);
            progressEntities.clear();
            progressEntities.add(new DetailProgressEntity(getString(R.string.topup_sdk_User_Submit_Order), 1));
            progressEntities.add(new DetailProgressEntity(getString(R.string.topup_sdk_Payment_Processing), 1));
            progressEntities.add(new DetailProgressEntity(getString(R.string.topup_sdk_Payment_Received), 0));
            progressEntities.add(new DetailProgressEntity(getString(R.string.topup_sdk_Recharge_Processing), 0));
            progressEntities.add(new DetailProgressEntity(getString(R.string.topup_sdk_Recharge_Done), 0));
            refundLayout.setVisibility(View.GONE);
            cardHolderLayout.setVisibility(View.GONE);
            bankLayout.setVisibility(View.GONE);
            reservedLayout.setVisibility(View.GONE);

            createOrderLayout.setVisibility(View.GONE);
            payNowLayout.setVisibility(View.GONE);
            contactUsLayout.setVisibility(View.GONE);
            claimRefundLayout.setVisibility(View.GONE);
        } else if (orderDetailsRsp.getOrderStatus().equals("2") || orderDetailsRsp.getOrderStatus().equals("4")) {
            titleView.setTextColor(Color.parseColor("#EE7B19"));
            titleView.setText(getString(R.string.topup_sdk_Recharge_Processing));
            detailView.setText(getString(R.string.topup_sdk_Your_order_is_in_processing));
            ImageLoader.load(DetailActivity.this, R.drawable.topup_sdk_detail_top_text, iconView);
            progressEntities.clear();
            progressEntities.add(new DetailProgressEntity(getString(R.string.topup_sdk_User_Submit_Order), 1));
            progressEntities.add(new DetailProgressEntity(getString(R.string.topup_sdk_Payment_Processing), 1));
            progressEntities.add(new DetailProgressEntity(getString(R.string.topup_sdk_Payment_Received), 1));
            progressEntities.add(new DetailProgressEntity(getString(R.string.topup_sdk_Recharge_Processing), 1));
            progressEntities.add(new DetailProgressEntity(getString(R.string.topup_sdk_Recharge_Done), 0));
            refundLayout.setVisibility(View.GONE);
            cardHolderLayout.setVisibility(View.GONE);
            bankLayout.setVisibility(View.GONE);
            reservedLayout.setVisibility(View.GONE);

            createOrderLayout.setVisibility(View.GONE);
            payNowLayout.setVisibility(View.GONE);
            contactUsLayout.setVisibility(View.GONE);
            claimRefundLayout.setVisibility(View.GONE);
        } else if (orderDetailsRsp.getOrderStatus().equals("3")) {
            titleView.setTextColor(Color.parseColor("#A40F0F"));
            titleView.setText(getString(R.string.topup_sdk_Payment_Not_Received));
            detailView.setText(getString(R.string.topup_sdk_Your_payment_is_not_received));
            ImageLoader.load(DetailActivity.this, R.drawable.topup_sdk_detail_top_error, iconView);
            progressEntities.clear();
            progressEntities.add(new DetailProgressEntity(getString(R.string.topup_sdk_User_Submit_Order), 1));
            progressEntities.add(new DetailProgressEntity(getString(R.string.topup_sdk_Payment_Processing), 1));
            progressEntities.add(new DetailProgressEntity(getString(R.string.topup_sdk_Payment_Received), 2));
            progressEntities.add(new DetailProgressEntity(getString(R.string.topup_sdk_Recharge_Processing), 0));
            progressEntities.add(new DetailProgressEntity(getString(R.string.topup_sdk_Recharge_Done), 0));
            refundLayout.setVisibility(View.GONE);
            cardHolderLayout.setVisibility(View.GONE);
            bankLayout.setVisibility(View.GONE);
            reservedLayout.setVisibility(View.GONE);

            // TextUtils.isEmpty is true for both null and "". The create-new-order action is
            // offered only when the order has no activity id. Statuses "5", "9" and "11" use the
            // same rule.
            if (TextUtils.isEmpty(orderDetailsRsp.getActivityId())){
                createOrderLayout.setVisibility(View.VISIBLE);
            }else {
                createOrderLayout.setVisibility(View.GONE);
            }
            payNowLayout.setVisibility(View.GONE);
            contactUsLayout.setVisibility(View.GONE);
            claimRefundLayout.setVisibility(View.GONE);
        } else if (orderDetailsRsp.getOrderStatus().equals("5")) {
            titleView.setTextColor(Color.parseColor("#3BC588"));
            titleView.setText(getString(R.string.topup_sdk_Recharged_successfully));
            detailView.setText(getString(R.string.topup_sdk_you_can_check_your_balance));
            ImageLoader.load(DetailActivity.this, R.drawable.topup_sdk_detail_top_pig, iconView);
            progressEntities.clear();
            progressTitleView.setVisibility(View.GONE);
            progressRecycler.setVisibility(View.GONE);
            refundLayout.setVisibility(View.GONE);
            cardHolderLayout.setVisibility(View.GONE);
            bankLayout.setVisibility(View.GONE);
            reservedLayout.setVisibility(View.GONE);

            if (TextUtils.isEmpty(orderDetailsRsp.getActivityId())){
                createOrderLayout.setVisibility(View.VISIBLE);
            }else {
                createOrderLayout.setVisibility(View.GONE);
            }
            payNowLayout.setVisibility(View.GONE);
            contactUsLayout.setVisibility(View.GONE);
            claimRefundLayout.setVisibility(View.GONE);
        } else if (orderDetailsRsp.getOrderStatus().equals("6")) {
            titleView.setTextColor(Color.parseColor("#A40F0F"));
            titleView.setText(getString(R.string.topup_sdk_Recharge_failed));
            detailView.setText(getString(R.string.topup_sdk_Sorry_something_is_wrong));
            ImageLoader.load(DetailActivity.this, R.drawable.topup_sdk_detail_top_error, iconView);
            progressEntities.clear();
            progressTitleView.setVisibility(View.GONE);
            progressRecycler.setVisibility(View.GONE);
            refundLayout.setVisibility(View.GONE);
            cardHolderLayout.setVisibility(View.GONE);
            bankLayout.setVisibility(View.GONE);
            reservedLayout.setVisibility(View.GONE);

            createOrderLayout.setVisibility(View.GONE);
            payNowLayout.setVisibility(View.GONE);
            contactUsLayout.setVisibility(View.GONE);
            claimRefundLayout.setVisibility(View.VISIBLE);
        } else if (orderDetailsRsp.getOrderStatus().equals("9")) {
            titleView.setTextColor(Color.parseColor("#A40F0F"));
            titleView.setText(getString(R.string.topup_sdk_order_canceled));
            detailView.setText(getString(R.string.topup_sdk_Your_order_is_canceled));
            ImageLoader.load(DetailActivity.this, R.drawable.topup_sdk_detail_top_close, iconView);
            progressEntities.clear();
            progressTitleView.setVisibility(View.GONE);
            progressRecycler.setVisibility(View.GONE);
            refundLayout.setVisibility(View.GONE);
            cardHolderLayout.setVisibility(View.GONE);
            bankLayout.setVisibility(View.GONE);
            reservedLayout.setVisibility(View.GONE);

            if (TextUtils.isEmpty(orderDetailsRsp.getActivityId())){
                createOrderLayout.setVisibility(View.VISIBLE);
            }else {
                createOrderLayout.setVisibility(View.GONE);
            }
            payNowLayout.setVisibility(View.GONE);
            contactUsLayout.setVisibility(View.GONE);
            claimRefundLayout.setVisibility(View.GONE);
        } else if (orderDetailsRsp.getOrderStatus().equals("10")) {
            titleView.setTextColor(Color.parseColor("#EF801D"));
            titleView.setText(getString(R.string.topup_sdk_Refund_processing));
            detailView.setText(getString(R.string.topup_sdk_Your_claim_is_in_processing));
            ImageLoader.load(DetailActivity.this, R.drawable.topup_sdk_detail_top_loading, iconView);
            progressEntities.clear();
            progressEntities.add(new DetailProgressEntity(getString(R.string.topup_sdk_User_Claim_Refund), 1));
            progressEntities.add(new DetailProgressEntity(getString(R.string.topup_sdk_Refund_processing), 1));
            progressEntities.add(new DetailProgressEntity(getString(R.string.topup_sdk_Refund_Done), 0));
            refundLayout.setVisibility(View.VISIBLE);
            cardHolderLayout.setVisibility(View.VISIBLE);
            bankLayout.setVisibility(View.VISIBLE);
            reservedLayout.setVisibility(View.VISIBLE);
            // The refund fields are filled only when a refund object is present. Otherwise the
            // rows stay visible with their layout defaults. The same holds for "11" and "12".
            if (orderDetailsRsp.getOrderRefundVO() != null) {
                cardNoView.setText(orderDetailsRsp.getOrderRefundVO().getCardNo()+"");
                cardHolderView.setText(orderDetailsRsp.getOrderRefundVO().getCardHolderName()+"");
                cardBankView.setText(orderDetailsRsp.getOrderRefundVO().getCardBank()+"");
                phoneNoView.setText(orderDetailsRsp.getOrderRefundVO().getPhoneNo()+"");
            }
            createOrderLayout.setVisibility(View.GONE);
            payNowLayout.setVisibility(View.GONE);
            contactUsLayout.setVisibility(View.GONE);
            claimRefundLayout.setVisibility(View.GONE);
        } else if (orderDetailsRsp.getOrderStatus().equals("11")) {
            titleView.setTextColor(Color.parseColor("#3BC588"));
            titleView.setText(getString(R.string.topup_sdk_Refund_successfully));
            detailView.setText(getString(R.string.topup_sdk_Refund_successfully_you_can_check_your_balance));
            ImageLoader.load(DetailActivity.this, R.drawable.topup_sdk_detail_top_pig, iconView);
            progressEntities.clear();
            progressTitleView.setVisibility(View.GONE);
            progressRecycler.setVisibility(View.GONE);
            refundLayout.setVisibility(View.VISIBLE);
            cardHolderLayout.setVisibility(View.VISIBLE);
            bankLayout.setVisibility(View.VISIBLE);
            reservedLayout.setVisibility(View.VISIBLE);
            if (orderDetailsRsp.getOrderRefundVO() != null) {
                cardNoView.setText(orderDetailsRsp.getOrderRefundVO().getCardNo()+"");
                cardHolderView.setText(orderDetailsRsp.getOrderRefundVO().getCardHolderName()+"");
                cardBankView.setText(orderDetailsRsp.getOrderRefundVO().getCardBank()+"");
                phoneNoView.setText(orderDetailsRsp.getOrderRefundVO().getPhoneNo()+"");
            }
            if (TextUtils.isEmpty(orderDetailsRsp.getActivityId())){
                createOrderLayout.setVisibility(View.VISIBLE);
            }else {
                createOrderLayout.setVisibility(View.GONE);
            }
            payNowLayout.setVisibility(View.GONE);
            contactUsLayout.setVisibility(View.GONE);
            claimRefundLayout.setVisibility(View.GONE);
        } else if (orderDetailsRsp.getOrderStatus().equals("12")) {
            titleView.setTextColor(Color.parseColor("#A40F0F"));
            titleView.setText(getString(R.string.topup_sdk_Refund_failed));
            detailView.setText(getString(R.string.topup_sdk_Sorry_something_is_wrong_with_the_refund_processing));
            ImageLoader.load(DetailActivity.this, R.drawable.topup_sdk_detail_top_error, iconView);
            progressEntities.clear();
            progressTitleView.setVisibility(View.GONE);
            progressRecycler.setVisibility(View.GONE);
            refundLayout.setVisibility(View.VISIBLE);
            cardHolderLayout.setVisibility(View.VISIBLE);
            bankLayout.setVisibility(View.VISIBLE);
            reservedLayout.setVisibility(View.VISIBLE);
            if (orderDetailsRsp.getOrderRefundVO() != null) {
                cardNoView.setText(orderDetailsRsp.getOrderRefundVO().getCardNo()+"");
                cardHolderView.setText(orderDetailsRsp.getOrderRefundVO().getCardHolderName()+"");
                cardBankView.setText(orderDetailsRsp.getOrderRefundVO().getCardBank()+"");
                phoneNoView.setText(orderDetailsRsp.getOrderRefundVO().getPhoneNo()+"");
            }
            createOrderLayout.setVisibility(View.GONE);
            payNowLayout.setVisibility(View.GONE);
            contactUsLayout.setVisibility(View.VISIBLE);
            claimRefundLayout.setVisibility(View.GONE);
        }
        // Must follow the list changes above. For a status not listed, the list is left as it was
        // (empty on first bind) and the other views keep their layout defaults.
        progressAdapter.notifyDataSetChanged();
    }

  
    /**
     * Needs orderDetail to be loaded, because its country code is sent. The answer arrives in
     * onControlResult, which hides the loading dialog again.
     */
    private void checkControl() {
        showLoading();
        presenter.queryControl(orderDetail.getCountryCode());
    }

    /**
     * Back, Claim Refund and Retry each clear AccountConfig.detailShowing when they finish. The
     * tracking call after finish still runs, because finish only schedules the close.
     */
    @Override
    protected void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
            AccountConfig.detailShowing = false;
        } else if (v.getId() == R.id.tv_contactUs || v.getId() == R.id.tv_contactUs_Claim) {
            emailDialog.show();
            trackClick(orderDetail,"Contact Us");
        } else if (v.getId() == R.id.tv_create_new_order) {
            checkControl();
            trackClick(orderDetail,"Create New Order");
        } else if (v.getId() == R.id.tv_Pay_now) {
            showLoading();
            // Pay Now sends an empty captcha and true. The create-order dialog sends the user's
            // captcha and false.
            presenter.queryPlatforms("",orderDetail,true);
            trackClick(orderDetail,"Pay Now");
        } else if (v.getId() == R.id.tv_Claim_refund || v.getId() == R.id.tv_retry) {
            finish();
            AccountConfig.detailShowing = false;
            // Passes orderDetail.getId() here, while the automatic refund path in fillOrderDetail
            // passes getOrderId().
            RefundActivity.start(DetailActivity.this, orderDetail.getId()+"",orderDetail);
            trackClick(orderDetail,"Claim Refund");
        }
    }

    /**
     * The system back key clears the same flag as the on-screen back button.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        AccountConfig.detailShowing = false;
    }

    /**
     * The create-order dialog is dismissed before the activity goes away, so its window does not
     * outlive the activity.
     */
    @Override
    protected void onDestroy() {
        if (createOrderDialog != null) {
            createOrderDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * The first call gets the dialog from LoadingHelper.show. Later calls show it again only when
     * the activity is not finishing and the dialog is not already visible, so repeated calls never
     * stack dialogs.
     */
    public void showLoading() {
        if(loadingDialog==null)
            loadingDialog = LoadingHelper.show(DetailActivity.this);
        else if(!isFinishing() && !loadingDialog.isShowing()){
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        LoadingHelper.dismiss(loadingDialog);
    }

    /**
     * Called by the presenter with the loaded detail. The detail is stored before binding, so the
     * click handlers and checkControl can use it. If the previous screen's button was Create New
     * Order, the control check starts at once. If it was Claim Refund, this screen closes and
     * RefundActivity opens. The show event is tracked in every case.
     */
    public void fillOrderDetail(OrderDetailRsp orderDetail) {
        hideLoading();
        this.orderDetail = orderDetail;
        bindOrderDetail(orderDetail);
        if (btnId==R.id.tv_btn_Create_new_order){
            checkControl();
        }else if (btnId==R.id.tv_btn_Claim_refund){
            finish();
            AccountConfig.detailShowing = false;
            RefundActivity.start(DetailActivity.this, this.orderDetail.getOrderId()+"",this.orderDetail);
        }
        trackShow(orderDetail);
    }

    /**
     * Closes this screen and opens the payment web page at the returned URL for orderId.
     */
    public void onPreOrderCreated(PreOrderRsp response, String orderId) {
        hideLoading();
        finish();
        H5Activity.start(DetailActivity.this, response.getWebUrl(), orderId);
    }

    /**
     * Hands the raw captcha image body to the dialog. This answers both loadCaptcha and the
     * refresh in onSubmitError.
     */
    public void onVerifyImage(ResponseBody response) {
        createOrderDialog.updateCode(response);
    }

    /**
     * Codes 1427 and 1428 show one quantity limit message, 1429 and 1430 show another, and 1425
     * shows the invalid code message. Other codes show no toast. In every case the dialog is
     * closed and a new captcha is requested, so the next attempt uses a fresh image.
     */
    public void onSubmitError(int code, BaseRsp<String> response) {
        if (code == 1427||code == 1428){
            Toast.makeText(DetailActivity.this, getString(R.string.topup_sdk_You_have_reached_quantity_limit_1), Toast.LENGTH_SHORT).show();
        }else if (code == 1429||code == 1430){
            Toast.makeText(DetailActivity.this, getString(R.string.topup_sdk_You_have_reached_quantity_limit_12), Toast.LENGTH_SHORT).show();
        }else if (code == 1425){
            Toast.makeText(DetailActivity.this, getString(R.string.topup_sdk_invalid_verify_code), Toast.LENGTH_SHORT).show();
        }
        createOrderDialog.dismiss();
        presenter.fetchVerifyImage();
    }

    /**
     * Passes true to the dialog only when the response is non-null and getOrderVerifyCode returns
     * true. A null response is treated like false.
     */
    public void onControlResult(ControlRsp response) {
        hideLoading();
        if (response != null && response.getOrderVerifyCode()) {
            createOrderDialog.show(orderDetail, true);
        } else {
            createOrderDialog.show(orderDetail, false);
        }
    }

}
