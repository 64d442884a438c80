/*
 * Shows the outcome of a top-up order and keeps re-querying its payment status until a final state
 * or a time limit is reached. initData reads the order id from the launching intent and binds the
 * views. It then either shows a fixed refund-processing screen for the id "0" or asks the
 * presenter to confirm payment. showResult handles each status response; its first call starts a
 * background thread that, every pollIntervalMs, decrements both countdowns and calls
 * confirmPayment again while the volatile polling flag stays true. Each response first resets
 * visibility through updateViews, then styles the three-step indicator and texts for its code, and
 * codes 3, 5 and 6, an expired countdown, or onDestroy clear polling.
 */
package com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.Mine.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.Common.model.bean.response.EnsurePayRsp;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.Common.model.bean.response.OrderDetailRsp;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.Common.widget.EmailDialog;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.MAIN.mvp.ui.activity.H5Activity;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.R;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.app.base.BaseActivity;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.core.data.config.AccountConfig;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.core.util.ImageLoader;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.presenter2.ResultPresenter;

import java.math.BigDecimal;

/**
 * The type argument ties this screen to ResultPresenter, which createPresenter supplies and which
 * the code reaches through the presenter field.
 */
public class ResultActivity extends BaseActivity<ResultPresenter> {

    private RelativeLayout priceLayout;

    /**
     * Polls left while the response code is 1. The poll thread decrements it before each re-query,
     * so starting at 75 with a 4000 ms interval it reaches 0 on the 75th poll, roughly 300 seconds
     * in.
     */
    private volatile int countdown = 75;
    private TextView savedText;
    private TextView savedCurrencyText;
    private TextView priceText;
    private LinearLayout actualLayout;
    private TextView actualText;
    private TextView actualCurrencyText;
    private TextView actualPriceText;

    private LinearLayout btnLayout;
    private TextView closeTwoText;
    private TextView closeContactText;

    private TextView claimRefundText;
    private ImageView serviceImage;
    private ImageView dot1Image;
    private ImageView dot2Image;
    private ImageView dot3Image;
    private View line1;
    private View line2;
    private TextView progress1Text;
    private TextView progress2Text;
    private TextView progress3Text;
    private TextView closeText;
    private ProgressBar progressBar;
    private ImageView bankImage;
    private ImageView pigImage;
    private ImageView pigImage2;
    private RelativeLayout pigLayout2;
    private TextView pigPriceText;
    private TextView titleText;
    private TextView contentText;

    /**
     * Read from the intent extra. "0" selects the static refund screen without any query; any
     * other value, null included, is passed to every confirmPayment call.
     */
    private String orderId;
    private ImageView adImage;

    /**
     * Shared between the UI thread and the poll thread and volatile so a write of false is seen by
     * the loop, which then exits after finishing its current sleep.
     */
    private volatile boolean polling = true;

    /**
     * Latest response given to showResult. The claim-refund click copies fields from it, and that
     * button is made visible only for code 6, after this field has been set.
     */
    private EnsurePayRsp ensurePayRsp;


    private ConstraintLayout progressLayout;

    private EmailDialog emailDialog;
    /**
     * Created at most once per activity instance and never reset, so later showResult calls reuse
     * the running loop, and once polling stops no new thread is started.
     */
    private Thread pollThread;

    /**
     * Limit used for codes 2 and 4. It is decremented together with countdown and from the same
     * start, so the two always hold the same value.
     */
    private volatile int pollCountdown = 75;
    private int pollIntervalMs = 4*1000; //查询间隔


    /**
     * Builds an explicit intent carrying the order id under "orderId", the same key initData reads
     * back.
     */
    public static void start(Context context, String orderId) {
        Intent intent = new Intent();
        intent.putExtra("orderId", orderId);
        intent.setClass(context, ResultActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected ResultPresenter createPresenter() {
        return new ResultPresenter();
    }


    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.topup_sdk_activity_result;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // initViews must run before prepareData, because both branches there, and any later
        // response, touch the bound views.
        orderId = getIntent().getStringExtra("orderId");
        initViews();
        prepareData();
    }


    private void prepareData() {
        // An id of "0" shows a static refund-processing message. updateViews(null) hides every
        // state view, then only the service image, title, content and close are shown, and the
        // step indicator layout is removed.
        if (orderId != null && orderId.equals("0")) {
            updateViews(null);
            progressLayout.setVisibility(View.GONE);
            serviceImage.setVisibility(View.VISIBLE);
            titleText.setVisibility(View.VISIBLE);
            contentText.setVisibility(View.VISIBLE);
            closeText.setVisibility(View.VISIBLE);
            titleText.setTextColor(Color.parseColor("#EE7B19"));
            titleText.setText(getString(R.string.topup_sdk_Refund_processing));
            contentText.setText(getString(R.string.topup_sdk_You_have_claimed_refund));
        } else {
            // Any other id triggers the first status query. Polling does not begin here; it starts
            // only when showResult receives a response.
            presenter.confirmPayment(orderId);
        }
    }

    private void initViews() {
        findView(R.id.iv_back);
        closeText = findView(R.id.tv_close);
        progressBar = findView(R.id.pb);
        bankImage = findView(R.id.iv_bank);
        pigImage = findView(R.id.iv_pig);
        pigImage2 = findView(R.id.iv_pig_2);
        pigLayout2 = findView(R.id.rl_pig_2);
        pigPriceText = findView(R.id.tv_pig_price);
        titleText = findView(R.id.tv_title);
        contentText = findView(R.id.tv_content);
        priceLayout = findView(R.id.rl_price);
        savedText = findView(R.id.tv_saved);
        savedCurrencyText = findView(R.id.tv_saved_currency);
        priceText = findView(R.id.tv_price);
        actualLayout = findView(R.id.ll_actual);
        actualText = findView(R.id.tv_actual);
        actualCurrencyText = findView(R.id.tv_actual_currency);
        actualPriceText = findView(R.id.tv_actual_price);
        adImage = findView(R.id.iv_ad);

        btnLayout = findView(R.id.ll_btn);
        closeTwoText = findView(R.id.tv_close_two);
        closeContactText = findView(R.id.tv_close_contact);

        claimRefundText = findView(R.id.tv_Claim_refund);
        serviceImage = findView(R.id.iv_service);
        dot1Image = findView(R.id.iv_dot_1);
        dot2Image = findView(R.id.iv_dot_2);
        dot3Image = findView(R.id.iv_dot_3);
        line1 = findView(R.id.line_1);
        line2 = findView(R.id.line_2);
        progress1Text = findView(R.id.tv_progress_1);
        progress2Text = findView(R.id.tv_progress_2);
        progress3Text = findView(R.id.tv_progress_3);
        progressLayout = findView(R.id.cl_progress);
        // The contact dialog is built once with an empty callback and shown from the contact
        // button in onClick.
        emailDialog = new EmailDialog(this, () -> {
        });

        loadAdImage();
    }

    private void loadAdImage() {
        // The ad slot uses only the first POS003 entry of the shared link config. A missing
        // config, a missing list or an empty list hides the image instead.
        if (AccountConfig.linkRsp == null || AccountConfig.linkRsp.getPOS003() == null
                || AccountConfig.linkRsp.getPOS003().size() == 0) {
            adImage.setVisibility(View.GONE);

        } else {
            adImage.setVisibility(View.VISIBLE);
            ImageLoader.load(ResultActivity.this, AccountConfig.linkRsp.getPOS003().get(0).getImgUrl(), adImage);
        }
    }


    /**
     * Sets every state-dependent view to GONE before showing the set for the given code, so moving
     * from code 1 to code 5, say, leaves no progress bar behind. Null, and codes other than 1 to
     * 6, leave everything hidden. The dots, lines and progress layout are not touched here;
     * showResult styles them.
     */
    private void updateViews(EnsurePayRsp ensurePayRsp) {
        closeText.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        bankImage.setVisibility(View.GONE);
        pigImage.setVisibility(View.GONE);
        pigImage2.setVisibility(View.GONE);
        pigLayout2.setVisibility(View.GONE);
        pigPriceText.setVisibility(View.GONE);
        titleText.setVisibility(View.GONE);
        contentText.setVisibility(View.GONE);
        priceLayout.setVisibility(View.GONE);

        savedText.setVisibility(View.GONE);
        savedCurrencyText.setVisibility(View.GONE);
        priceText.setVisibility(View.GONE);

        actualLayout.setVisibility(View.GONE);
        btnLayout.setVisibility(View.GONE);
        serviceImage.setVisibility(View.GONE);
        closeTwoText.setVisibility(View.GONE);
        closeContactText.setVisibility(View.GONE);
        claimRefundText.setVisibility(View.GONE);

        if (ensurePayRsp == null) {
            return;
        }

        // Codes 1, 2 and 4 show the spinner with title and content and no buttons.
        if (ensurePayRsp.getCode() == 1 || ensurePayRsp.getCode() == 2 || ensurePayRsp.getCode() == 4) {
            progressBar.setVisibility(View.VISIBLE);
            titleText.setVisibility(View.VISIBLE);
            contentText.setVisibility(View.VISIBLE);
        } else if (ensurePayRsp.getCode() == 3) {
            bankImage.setVisibility(View.VISIBLE);
            titleText.setVisibility(View.VISIBLE);
            contentText.setVisibility(View.VISIBLE);
            btnLayout.setVisibility(View.VISIBLE);
            closeTwoText.setVisibility(View.VISIBLE);
            closeContactText.setVisibility(View.VISIBLE);
        } else if (ensurePayRsp.getCode() == 5) {

            // For code 5, isIsActivity picks the second pig layout with the saved amount and the
            // actual-pay row. Otherwise the plain pig image and one price row are used. Content
            // text stays hidden in both cases.
            if (ensurePayRsp.isIsActivity()) {
                pigImage2.setVisibility(View.VISIBLE);
                pigLayout2.setVisibility(View.VISIBLE);
                titleText.setVisibility(View.VISIBLE);

                priceLayout.setVisibility(View.VISIBLE);
                savedText.setVisibility(View.VISIBLE);
                savedCurrencyText.setVisibility(View.VISIBLE);
                priceText.setVisibility(View.VISIBLE);

                actualLayout.setVisibility(View.VISIBLE);
                closeText.setVisibility(View.VISIBLE);
                pigPriceText.setVisibility(View.VISIBLE);
            } else {
                pigImage.setVisibility(View.VISIBLE);
                titleText.setVisibility(View.VISIBLE);

                priceLayout.setVisibility(View.VISIBLE);
                savedText.setVisibility(View.VISIBLE);
                savedCurrencyText.setVisibility(View.VISIBLE);
                priceText.setVisibility(View.VISIBLE);

                closeText.setVisibility(View.VISIBLE);
            }
        } else if (ensurePayRsp.getCode() == 6) {
            // Code 6 is the only state that shows the claim-refund button, together with contact.
            serviceImage.setVisibility(View.VISIBLE);
            titleText.setVisibility(View.VISIBLE);
            contentText.setVisibility(View.VISIBLE);
            btnLayout.setVisibility(View.VISIBLE);
            closeContactText.setVisibility(View.VISIBLE);
            claimRefundText.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onBackPressed() {
        // Like the close buttons, this finishes the screen, sets the static refreshHistory flag
        // and opens HistoryActivity.
        super.onBackPressed();
        finish();
        AccountConfig.refreshHistory = true;
        HistoryActivity.start(ResultActivity.this);
    }

    @Override
    public boolean isImmersive() {
        return true;
    }

    @Override
    protected void onClick(View v) {
        // Back and both close buttons share one exit path: finish, flag the history for refresh,
        // then open HistoryActivity.
        if (v.getId() == R.id.iv_back || v.getId() == R.id.tv_close || v.getId() == R.id.tv_close_two) {
            finish();
            AccountConfig.refreshHistory = true;
            HistoryActivity.start(ResultActivity.this);
        } else if (v.getId() == R.id.tv_close_contact) {
            emailDialog.show();
        } else if (v.getId() == R.id.tv_Claim_refund) {
            finish();

            // Builds a partial OrderDetailRsp from the last response for RefundActivity. The
            // response's payMoney is stored as realPayMoney.
            OrderDetailRsp orderDetailRsp = new OrderDetailRsp();
            orderDetailRsp.setBenefitNo(ensurePayRsp.getBenefitNo());
            orderDetailRsp.setSellerCode(ensurePayRsp.getSellerCode());
            orderDetailRsp.setCurrencySymbol(ensurePayRsp.getCurrencySymbol());
            orderDetailRsp.setRealPayMoney(ensurePayRsp.getPayMoney());
            RefundActivity.start(ResultActivity.this, orderId, orderDetailRsp);
        }else if (v.getId() == R.id.iv_ad) {
            // Repeats the loadAdImage guard, because the static config is read again at click
            // time. Appending "" passes the destination to H5Activity as a String.
            if (AccountConfig.linkRsp != null && AccountConfig.linkRsp.getPOS003() != null && AccountConfig.linkRsp.getPOS003().size() > 0) {
                H5Activity.start(this, AccountConfig.linkRsp.getPOS003().get(0).getDestination()+"","POS003");
            }
        }
    }


    /**
     * Stores the response, starts the poll thread on the first call while polling is true, then
     * redraws. The thread calls presenter.confirmPayment off the main thread. An
     * InterruptedException is only printed, and the loop goes on to its next polling check.
     */
    public void showResult(EnsurePayRsp ensurePayRsp) {
        this.ensurePayRsp = ensurePayRsp;

        if (pollThread == null && polling) {
            pollThread = new Thread(new Runnable() {
                @Override
                public void run() {

                    while (polling) {
                        try {
                            Thread.sleep(pollIntervalMs);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                        // Checks polling again after the sleep, so a stop that happens during the
                        // sleep skips the last query and its countdown decrement.
                        if (polling) {
                            countdown--;
                            pollCountdown--;
                            presenter.confirmPayment(orderId);
                        }
                    }
                }
            });

            pollThread.start();
        }


        // Visibility must be reset before the per-code styling below, because the timeout branches
        // turn closeText back on after the reset.
        updateViews(ensurePayRsp);

        // Code 1 lights step 1 only. If countdown has reached 0, the response to the 75th poll
        // stops polling, shows close and swaps in the still-processing text.
        if (ensurePayRsp.getCode() == 1) {
            ImageLoader.load(ResultActivity.this, R.drawable.topup_sdk_shape_result_dot_yellow, dot1Image);
            ImageLoader.load(ResultActivity.this, R.drawable.topup_sdk_shape_progress_default, dot2Image);
            ImageLoader.load(ResultActivity.this, R.drawable.topup_sdk_shape_progress_default, dot3Image);

            line1.setBackgroundColor(Color.parseColor("#E9E9E9"));
            line2.setBackgroundColor(Color.parseColor("#E9E9E9"));

            progress1Text.setTextColor(Color.parseColor("#FFFFD301"));
            progress2Text.setTextColor(Color.parseColor("#B3B3B3"));
            progress3Text.setTextColor(Color.parseColor("#B3B3B3"));

            titleText.setTextColor(Color.parseColor("#EE7B19"));
            titleText.setText(getString(R.string.topup_sdk_Payment_Processing));

            contentText.setText(getString(R.string.topup_sdk_Your_payment_has_not_been));
            if (countdown <= 0) {
                polling = false;
                closeText.setVisibility(View.VISIBLE);
                contentText.setText(getString(R.string.topup_sdk_Sorry_your_payment_is_still));
            }
        } else if (ensurePayRsp.getCode() == 2 || ensurePayRsp.getCode() == 4) {
            ImageLoader.load(ResultActivity.this, R.drawable.topup_sdk_shape_result_dot_yellow, dot1Image);
            ImageLoader.load(ResultActivity.this, R.drawable.topup_sdk_shape_result_dot_yellow, dot2Image);
            ImageLoader.load(ResultActivity.this, R.drawable.topup_sdk_shape_progress_default, dot3Image);

            line1.setBackgroundColor(Color.parseColor("#FFD301"));
            line2.setBackgroundColor(Color.parseColor("#E9E9E9"));

            progress1Text.setTextColor(Color.parseColor("#FFFFD301"));
            progress2Text.setTextColor(Color.parseColor("#FFFFD301"));
            progress3Text.setTextColor(Color.parseColor("#B3B3B3"));

            titleText.setTextColor(Color.parseColor("#EE7B19"));
            titleText.setText(getString(R.string.topup_sdk_Recharge_Processing));
            contentText.setText(getString(R.string.topup_sdk_Your_payment_has_been_received));

            if (pollCountdown <= 0) {
                polling = false;
                closeText.setVisibility(View.VISIBLE);
                contentText.setText(getString(R.string.topup_sdk_Sorry_recharge_is_still_in_processing));
            }
        } else if (ensurePayRsp.getCode() == 3) {
            // Code 3 is final, so polling stops. Step 1 stays lit and dot 2 gets the error
            // drawable.
            polling = false;
            ImageLoader.load(ResultActivity.this, R.drawable.topup_sdk_shape_result_dot_yellow, dot1Image);
            ImageLoader.load(ResultActivity.this, R.drawable.topup_sdk_refund_error, dot2Image);
            ImageLoader.load(ResultActivity.this, R.drawable.topup_sdk_shape_progress_default, dot3Image);

            line1.setBackgroundColor(Color.parseColor("#FFD301"));
            line2.setBackgroundColor(Color.parseColor("#E9E9E9"));

            progress1Text.setTextColor(Color.parseColor("#FFFFD301"));
            progress2Text.setTextColor(Color.parseColor("#B3B3B3"));
            progress3Text.setTextColor(Color.parseColor("#B3B3B3"));

            titleText.setTextColor(Color.parseColor("#E13E3E"));
            titleText.setText(getString(R.string.topup_sdk_Payment_Not_Received));
            contentText.setText(getString(R.string.topup_sdk_Sorry_your_payment_is_not_received));


        } else if (ensurePayRsp.getCode() == 5) {
            // Code 5 is final, so polling stops and all three steps and both lines are lit.
            polling = false;
            ImageLoader.load(ResultActivity.this, R.drawable.topup_sdk_shape_result_dot_yellow, dot1Image);
            ImageLoader.load(ResultActivity.this, R.drawable.topup_sdk_shape_result_dot_yellow, dot2Image);
            ImageLoader.load(ResultActivity.this, R.drawable.topup_sdk_shape_result_dot_yellow, dot3Image);

            line1.setBackgroundColor(Color.parseColor("#FFD301"));
            line2.setBackgroundColor(Color.parseColor("#FFD301"));

            progress1Text.setTextColor(Color.parseColor("#FFFFD301"));
            progress2Text.setTextColor(Color.parseColor("#FFFFD301"));
            progress3Text.setTextColor(Color.parseColor("#FFFFD301"));

            titleText.setTextColor(Color.parseColor("#57C596"));
            titleText.setText(getString(R.string.topup_sdk_Recharge_Successful));
            contentText.setText(getString(R.string.topup_sdk_Sorry_your_payment_is_not_received));


            if (ensurePayRsp.isIsActivity()) {
                // The saved row is enlarged and bolded here. savedMoney is a double, so
                // concatenation uses Double's format: a total of 10 and a payment of 3 display as
                // "7.0", not "7".
                savedText.setTextSize(18);
                savedText.getPaint().setFakeBoldText(true);
                savedText.setTextColor(Color.parseColor("#E13E3E"));
                savedText.setText(getString(R.string.topup_sdk_Saved) + ":  ");
                savedCurrencyText.setTextColor(Color.parseColor("#E13E3E"));
                savedCurrencyText.setText(ensurePayRsp.getCurrencySymbol() + "");
                priceText.setTextColor(Color.parseColor("#E13E3E"));

                // Saved amount is total minus paid. For example, 10.50 - 3.25 = 7.25 shows as 7.25.
                BigDecimal totalMoney = new BigDecimal(ensurePayRsp.getTotalMoney());
                BigDecimal payMoney = new BigDecimal(ensurePayRsp.getPayMoney());
                double savedMoney = totalMoney.subtract(payMoney).doubleValue();


                priceText.setText(savedMoney + "");
                actualText.setText(getString(R.string.topup_sdk_Actual_pay) + " :  ");
                actualCurrencyText.setText(ensurePayRsp.getCurrencySymbol() + "");
                actualPriceText.setText(ensurePayRsp.getPayMoney() + "");

                // The pig badge shows the same saved amount with a plus sign and the currency
                // symbol, for example "+ " followed by the symbol and 7.25.
                pigPriceText.setText("+ " + ensurePayRsp.getCurrencySymbol() + savedMoney + "");
            } else {
                // The plain success view reuses the saved-row views at normal size, labels them
                // with the Actual_pay string and shows the total money. Each branch sets size,
                // bold and colours explicitly rather than relying on layout defaults.
                savedText.setTextSize(12);
                savedText.getPaint().setFakeBoldText(false);
                savedText.setTextColor(Color.parseColor("#FF666666"));
                savedText.setText(getString(R.string.topup_sdk_Actual_pay) + ":  ");
                savedCurrencyText.setTextColor(Color.parseColor("#FF333333"));
                savedCurrencyText.setText(ensurePayRsp.getCurrencySymbol() + "");
                priceText.setTextColor(Color.parseColor("#FF333333"));
                priceText.setText(ensurePayRsp.getTotalMoney() + "");
            }
        } else if (ensurePayRsp.getCode() == 6) {
            // Code 6 is final, so polling stops. Steps 1 and 2 are lit, and dot 3 gets the error
            // drawable.
            polling = false;
            ImageLoader.load(ResultActivity.this, R.drawable.topup_sdk_shape_result_dot_yellow, dot1Image);
            ImageLoader.load(ResultActivity.this, R.drawable.topup_sdk_shape_result_dot_yellow, dot2Image);
            ImageLoader.load(ResultActivity.this, R.drawable.topup_sdk_refund_error, dot3Image);

            line1.setBackgroundColor(Color.parseColor("#FFD301"));
            line2.setBackgroundColor(Color.parseColor("#FFD301"));

            progress1Text.setTextColor(Color.parseColor("#FFFFD301"));
            progress2Text.setTextColor(Color.parseColor("#FFFFD301"));
            progress3Text.setTextColor(Color.parseColor("#B3B3B3"));

            titleText.setTextColor(Color.parseColor("#E13E3E"));
            titleText.setText(getString(R.string.topup_sdk_Sorry_Recharge_Failed));
            contentText.setText(getString(R.string.topup_sdk_Because_of_some_reason));
        }
    }

    /**
     * Nothing is freed here; the poll thread is stopped through the polling flag in onDestroy.
     */
    @Override
    public void release() {
    }

    @Override
    protected void onDestroy() {
        // Clearing polling ends the loop after its current sleep of up to pollIntervalMs. The
        // thread is not interrupted or joined, so it can outlive the activity by up to one
        // interval.
        polling = false;
        super.onDestroy();

    }


}
