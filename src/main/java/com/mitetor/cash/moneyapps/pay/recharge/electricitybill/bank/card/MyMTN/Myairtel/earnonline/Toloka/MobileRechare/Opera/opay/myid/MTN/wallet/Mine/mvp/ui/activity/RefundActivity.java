/*
 * Collects the bank and contact details needed to refund one order and sends them to the
 * presenter. The launcher passes the order id plus a Gson JSON copy of the order detail, and
 * initData parses that copy back before binding the views. The views are then prefilled from the
 * order and any earlier refund record, and the claim button is gated on two conditions: the clause
 * box must be checked and the ObserverButton must report its watched inputs as filled. Two
 * listeners recompute that gate, one when the text changes and one when the box is toggled. The
 * public goToResult closes this screen and opens the result screen.
 */
package com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.Mine.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.Common.model.bean.response.OrderDetailRsp;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.Common.widget.ObserverButton;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.MAIN.mvp.ui.activity.AgreementActivity;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.R;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.app.base.BaseActivity;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.core.util.EditTextKeyListener;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.presenter2.RefundPresenter;
import com.google.gson.Gson;

public class RefundActivity extends BaseActivity<RefundPresenter> {

    private String                orderId;
    private OrderDetailRsp        orderDetail;
    private TextView              phoneNumberView;
    private TextView              operatorView;
    private TextView              amountView;
    private EditText              cardNoInput;
    private EditText              cardHolderInput;
    private EditText              cardBankInput;
    private EditText              phoneInput;
    private EditText              emailInput;
    private CheckBox              clauseCheckBox;
    private ObserverButton        claimButton;
    private TextView              agreementView;

    /**
     * The order detail travels as a JSON string extra. initData reads it back under the same
     * "orderId" and "data" keys, so the keys here and there must stay in step. A null detail is
     * written by Gson as "null" and comes back as null.
     */
    public static void start(Context context, String orderId, OrderDetailRsp orderDetail) {
        Intent intent = new Intent();
        intent.putExtra("orderId", orderId);
        intent.putExtra("data", new Gson().toJson(orderDetail));
        intent.setClass(context, RefundActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.topup_sdk_activity_refund;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // If the extras are absent, orderDetail ends up null, and fillData then leaves every view
        // empty.
        this.orderId = getIntent().getStringExtra("orderId");
        String data = getIntent().getStringExtra("data");
        this.orderDetail = new Gson().fromJson(data, OrderDetailRsp.class);
        // initViews must run before initEvents, because the key listeners use the input fields
        // that initViews assigns.
        initViews();
        prepareData();
        initEvents();
    }

    private void initViews() {
        findView(R.id.iv_back);
        phoneNumberView = findView(R.id.tv_phone_number);
        operatorView = findView(R.id.tv_operator);
        amountView = findView(R.id.tv_amount);
        cardNoInput = findView(R.id.et_cardNo);
        cardHolderInput = findView(R.id.et_cardHolderName);
        cardBankInput = findView(R.id.et_cardBank);
        phoneInput = findView(R.id.et_phoneNo);
        emailInput = findView(R.id.et_email);
        clauseCheckBox = findView(R.id.cb_clause);
        claimButton = findView(R.id.btn_claimRefund);
        findView(R.id.tv_info);
        agreementView = findView(R.id.tv_Agreement);
        // fillData writes into the views, so it can only run after every findView above has
        // assigned its field.
        fillData();
        bindButtonState();

        // Html.fromHtml renders the markup held in the string resource rather than showing the
        // tags as text.
        agreementView.setText(Html.fromHtml(getString(R.string.topup_sdk_agreement_text)));
    }

    @Override
    public boolean isImmersive() {
        return true;
    }

    private void prepareData() {

    }

    private void initEvents() {
        bindKeyListeners();
    }

    @Override
    protected void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        } else if (view.getId() == R.id.btn_claimRefund) {
            // The five values are read at tap time in this order: card number, holder name, bank,
            // phone, email. The button is disabled until the gate in bindButtonState passes.
            presenter.submitRefund(orderId, textOf(cardNoInput), textOf(cardHolderInput),
                    textOf(cardBankInput), textOf(phoneInput), textOf(emailInput));
        }else if (view.getId() == R.id.tv_info){
            // Tapping the info text flips the clause box, which also fires the checked-change
            // listener set in bindButtonState.
            clauseCheckBox.setChecked(!clauseCheckBox.isChecked());
        }else if (view.getId() == R.id.tv_Agreement){
            // Opens the agreement screen over this one without finishing this screen.
            AgreementActivity.start(this);
        }
    }

    /**
     * Leaving with the system back key always opens the history screen; the back icon in
     * onClick only finishes this screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        HistoryActivity.start(this);
    }

    private void fillData() {
        if (orderDetail != null) {
            // Appending "" forces a String, so a numeric value is shown as text instead of going
            // to setText(int) as a resource id. A null value would show as "null".
            phoneNumberView.setText(orderDetail.getBenefitNo() + "");
            operatorView.setText(orderDetail.getSellerCode() + "");
            // Symbol and amount are joined with no space, so a symbol "$" and an amount 5.0
            // display as "$5.0".
            amountView.setText(orderDetail.getCurrencySymbol() + orderDetail.getRealPayMoney() + "");
        }

        // Each input is prefilled from the order's refund record only when that record exists;
        // otherwise the inputs keep their layout defaults.
        if (orderDetail != null && orderDetail.getOrderRefundVO() != null) {
            cardNoInput.setText(orderDetail.getOrderRefundVO().getCardNo());
            cardHolderInput.setText(orderDetail.getOrderRefundVO().getCardHolderName());
            cardBankInput.setText(orderDetail.getOrderRefundVO().getCardBank());
            phoneInput.setText(orderDetail.getOrderRefundVO().getPhoneNo());
            emailInput.setText(orderDetail.getOrderRefundVO().getEmail());

        }
    }

    private void bindButtonState() {

        // The listener is told whether the five inputs passed after the callback are all filled.
        claimButton.observerEnable(new ObserverButton.Listener() {
            @Override
            public void listener(Boolean aBoolean) {
                // Both conditions are required. Filled inputs with the box unchecked leave the
                // button grey (#999999) and disabled; dark text (#ff333333) marks the enabled
                // state.
                if (clauseCheckBox.isChecked() && aBoolean){
                    claimButton.setTextColor(Color.parseColor("#ff333333"));
                    claimButton.setEnabled(true);
                }else {
                    claimButton.setTextColor(Color.parseColor("#999999"));
                    claimButton.setEnabled(false);
                }
            }
        },cardNoInput, cardHolderInput, cardBankInput, phoneInput, emailInput);

        clauseCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                 // This listener has no fill flag, so it asks the button through isSelected and
                 // isAllFilled. Its colours and enabled states must match the text-change listener
                 // above.
                 if (clauseCheckBox.isChecked() && claimButton.isSelected() && claimButton.isAllFilled()) {
                    claimButton.setTextColor(Color.parseColor("#ff333333"));
                    claimButton.setEnabled(true);
                } else {
                    claimButton.setTextColor(Color.parseColor("#999999"));
                    claimButton.setEnabled(false);
                }
            }
        });
    }

    private void bindKeyListeners() {
        // Each input gets its own EditTextKeyListener bound to that same field.
        cardNoInput.setOnKeyListener(new EditTextKeyListener(this, cardNoInput));
        cardHolderInput.setOnKeyListener(new EditTextKeyListener(this, cardHolderInput));
        cardBankInput.setOnKeyListener(new EditTextKeyListener(this, cardBankInput));
        phoneInput.setOnKeyListener(new EditTextKeyListener(this, phoneInput));
        emailInput.setOnKeyListener(new EditTextKeyListener(this, emailInput));
    }

    private String textOf(TextView textView) {
        // The text is returned untrimmed, and an empty field yields "".
        return textView.getText().toString();
    }

    @Override
    protected RefundPresenter createPresenter() {
        // This instance is the presenter that onClick calls to submit the refund.
        return new RefundPresenter();
    }

    public void goToResult() {
        finish();
        // Finishing first takes this screen off the back stack, so going back from the result
        // screen does not return here.
        ResultActivity.start(this, "0");
    }

    @Override
    public void release() {

    }
}
