/*
 * Robolectric tests of the order detail screen against the local TopUpServer. Orders are placed
 * through the SdkTestSupport helpers, and the server is told each order's outcome. detail() then
 * opens DetailActivity the way the history does and waits for the order data to load. The tests
 * cover the fields and pay intent of a pending order, the captcha flow for creating a new order,
 * the quantity-limit toast, and the refund and contact-us actions of a failed order. btnId names
 * an action the page carries out as soon as it opens, and 0 means none.
 */
package com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.Common.model.bean.response.OrderRsp;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.Common.widget.CreateOrderDialog;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.Common.widget.EmailDialog;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.MAIN.mvp.ui.activity.H5Activity;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.Mine.mvp.ui.activity.DetailActivity;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.Mine.mvp.ui.activity.RefundActivity;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.core.data.config.AccountConfig;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import topupserver.TopUpServer;

@RunWith(RobolectricTestRunner.class)
public class DetailTest extends SdkTestSupport {

    /** The detail of an order, opened as the history does, with an optional action to carry out. */
    private Activity detail(String orderId, int btnId) {
        // Only orderId and accountId are set, so the page must fetch the rest from the server. The
        // record is built from JSON because Gson fills RecordsBean. The id is placed into the JSON
        // unescaped.
        OrderRsp.RecordsBean record = new Gson().fromJson("{\"orderId\":\"" + orderId + "\",\"accountId\":\"" + AccountConfig.accountId + "\"}", OrderRsp.RecordsBean.class);
        DetailActivity.start(main, btnId, record);
        Activity detail = next(main);
        // The order number begins with TU only once the server's detail has arrived, so this wait
        // holds the assertions until the request has finished.
        waitFor(() -> text(detail, R.id.tv_orderNo).startsWith("TU"));
        return detail;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private Intent started(Activity activity) {
        // Starting the next activity may follow an asynchronous request, so this polls with peek
        // until an intent is queued and then takes it.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void showsThePendingOrderAndPayNowReusesIt() {
        String orderId = placeOrder("NG", "08012345678", "₦200");
        Activity detail = detail(orderId, 0);
        assertEquals(detail.getString(R.string.topup_sdk_Pending_payment), text(detail, R.id.tv_title));
        // A pending order shows five steps in the progress list.
        assertEquals(5, ((RecyclerView) detail.findViewById(R.id.rv_progress)).getAdapter().getItemCount());
        assertEquals(detail.getString(R.string.topup_sdk_airtime) + " ₦200.0", text(detail, R.id.tv_totalMoney));
        // The amount to pay comes from the server and differs from the face value: ₦200 becomes
        // ₦187.5.
        assertEquals("₦187.5", text(detail, R.id.tv_realPayMoney));
        assertEquals("08012345678", text(detail, R.id.tv_number));
        assertEquals("NG_LUMEN", text(detail, R.id.tv_sellerCode));
        assertEquals("TU1000001", text(detail, R.id.tv_orderNo));
        // The time shows two two-digit fields, a four-digit year, then hours, minutes and seconds.
        assertTrue(text(detail, R.id.tv_orderTime).matches("\\d\\d/\\d\\d/\\d{4} \\d\\d:\\d\\d:\\d\\d"));
        assertTrue(detail.findViewById(R.id.rl_Pay_now).isShown());
        // The icon loads asynchronously through Glide, so the test polls until a drawable is set.
        waitFor(() -> ((ImageView) detail.findViewById(R.id.iv_icon)).getDrawable() != null);
        // A pending order offers Pay now but not Create new order.
        assertFalse(detail.findViewById(R.id.rl_create_new_order).isShown());

        detail.findViewById(R.id.tv_Pay_now).performClick();
        Intent pay = started(detail);
        assertEquals(H5Activity.class.getName(), pay.getComponent().getClassName());
        assertEquals(orderId, pay.getStringExtra("orderId"));
        // The pay URL is the local test server's /pay/ path followed by the same order id, so Pay
        // now reuses the order rather than making a new one.
        assertEquals("http://127.0.0.1:" + port() + "/pay/" + orderId, pay.getStringExtra("url"));
    }

    @Test
    public void createNewOrderAsksTheCaptchaRefusesAWrongCodeAndMakesTheOrder() {
        // These Ghana goods require a captcha, unlike the Nigeria orders used elsewhere in this
        // class.
        String orderId = placeOrderWithCaptcha();
        // A recharged order is one that offers Create new order.
        server.setOutcome(orderId, TopUpServer.Outcome.RECHARGED);
        // Opening with tv_btn_Create_new_order makes the page show the create-order dialog by
        // itself, without a tap.
        Activity detail = detail(orderId, R.id.tv_btn_Create_new_order);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CreateOrderDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.findViewById(R.id.rl_code).isShown());
        assertEquals(detail.getString(R.string.topup_sdk_airtime) + " ₵500.0", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("0241234567", ((TextView) dialog.findViewById(R.id.tv_number)).getText().toString());
        // The server issues a captcha when the dialog opens. The test waits for it so the wrong
        // code is checked against a live captcha.
        waitFor(() -> server.captchaOf(AccountConfig.accountId) != null);

        ((EditText) dialog.findViewById(R.id.et_code)).setText("0000");
        // Submitting the wrong code should give the invalid-code toast and close the dialog.
        dialog.findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> detail.getString(R.string.topup_sdk_invalid_verify_code).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(dialog.isShowing());
        // Waits until the server again holds a captcha for the account before the dialog is
        // reused.
        waitFor(() -> server.captchaOf(AccountConfig.accountId) != null);

        detail.findViewById(R.id.tv_create_new_order).performClick();
        // The same dialog instance reopens, so its views are read again from `dialog`.
        waitFor(dialog::isShowing);
        ((EditText) dialog.findViewById(R.id.et_code)).setText(server.captchaOf(AccountConfig.accountId));
        dialog.findViewById(R.id.btn_confirm).performClick();
        Intent pay = started(detail);
        assertEquals(H5Activity.class.getName(), pay.getComponent().getClassName());
        // Order ids are assigned in sequence, so the new order is one above the original, for
        // example 7 becomes 8.
        assertEquals(String.valueOf(Integer.parseInt(orderId) + 1), pay.getStringExtra("orderId"));
    }

    /**
     * Places a Ghana order through the captcha dialog and returns the id from the pay intent.
     */
    private String placeOrderWithCaptcha() {
        openTopUp("GH");
        Dialog order = tapGoods("0241234567", "₵500");
        waitFor(() -> server.captchaOf(AccountConfig.accountId) != null);
        return confirm(order, server.captchaOf(AccountConfig.accountId)).getStringExtra("orderId");
    }

    @Test
    public void createNewOrderShowsTheLimitToast() {
        // This order is marked recharged below so that its detail page offers Create new order.
        String done = placeOrder("NG", "08012345678", "₦100");
        server.setOutcome(done, TopUpServer.Outcome.RECHARGED);
        // Three more orders for the same number bring it to the server's quantity limit, so the
        // new order from the detail page is refused.
        for (int i = 0; i < 3; i++) {
            placeOrder("NG", "08012345678", "₦100");
        }
        Activity detail = detail(done, 0);
        detail.findViewById(R.id.tv_create_new_order).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CreateOrderDialog && ShadowDialog.getLatestDialog().isShowing());
        // Confirms without entering any code.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> detail.getString(R.string.topup_sdk_You_have_reached_quantity_limit_12).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void failedOrderClaimsARefundAndContactUsOpensTheEmailDialog() {
        String orderId = placeOrder("NG", "08012345678", "₦500");
        server.setOutcome(orderId, TopUpServer.Outcome.RECHARGE_FAILED);
        Activity detail = detail(orderId, 0);
        // A failed recharge sets the title to the failed label.
        assertEquals(detail.getString(R.string.topup_sdk_Recharge_failed), text(detail, R.id.tv_title));

        detail.findViewById(R.id.tv_contactUs).performClick();
        // Contact us opens the email dialog synchronously, so no wait is needed.
        assertTrue(ShadowDialog.getLatestDialog() instanceof EmailDialog && ShadowDialog.getLatestDialog().isShowing());

        detail.findViewById(R.id.tv_Claim_refund).performClick();
        // Claim refund starts RefundActivity at once with the order id and finishes the detail
        // page.
        Intent refund = shadowOf(detail).getNextStartedActivity();
        assertEquals(RefundActivity.class.getName(), refund.getComponent().getClassName());
        assertEquals(orderId, refund.getStringExtra("orderId"));
        assertTrue(detail.isFinishing());

        // A fresh detail page opened with tv_btn_Claim_refund goes to refund by itself, as the
        // history row button does.
        Activity fromHistory = detail(orderId, R.id.tv_btn_Claim_refund);
        assertEquals(RefundActivity.class.getName(), started(fromHistory).getComponent().getClassName());
    }
}
