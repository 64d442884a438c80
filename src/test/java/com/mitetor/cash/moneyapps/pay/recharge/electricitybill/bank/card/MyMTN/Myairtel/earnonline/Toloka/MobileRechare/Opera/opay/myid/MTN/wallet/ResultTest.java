/*
 * Tests ResultActivity for each order outcome the TopUpServer can report. placeOrder makes an
 * unpaid order and setOutcome changes what the server answers for it. The page polls while the
 * order is pending, so waitForTitle just waits until the title changes. result() starts the page
 * from main, which placeOrder or openTopUp must have set beforehand.
 */
package com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.Mine.mvp.ui.activity.HistoryActivity;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.Mine.mvp.ui.activity.RefundActivity;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.Mine.mvp.ui.activity.ResultActivity;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.core.data.config.AccountConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import topupserver.TopUpServer;

@RunWith(RobolectricTestRunner.class)
public class ResultTest extends SdkTestSupport {

    /**
     * Starts ResultActivity for the given order from main and builds it with next.
     */
    private Activity result(String orderId) {
        ResultActivity.start(main, orderId);
        return next(main);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Waits until tv_title shows the given string resource, for at most 10 s.
     */
    private void waitForTitle(Activity result, int title) {
        waitFor(() -> result.getString(title).equals(text(result, R.id.tv_title)), 10_000);
    }

    @Test
    public void pollsWhilePendingUntilRechargedShowingTheSavedAmount() {
        String orderId = placeOrder("NG", "08012345678", "₦200");
        Activity result = result(orderId);
        // An unpaid order shows Payment Processing. Moving the server to PAID and then RECHARGED
        // must step the title through Recharge Processing to Recharge Successful without any tap,
        // so the page keeps polling.
        waitForTitle(result, R.string.topup_sdk_Payment_Processing);

        server.setOutcome(orderId, TopUpServer.Outcome.PAID);
        waitForTitle(result, R.string.topup_sdk_Recharge_Processing);
        server.setOutcome(orderId, TopUpServer.Outcome.RECHARGED);
        waitForTitle(result, R.string.topup_sdk_Recharge_Successful);
        // For the ₦200 goods, the saved amount 12.5 and the amount actually paid 187.5 add up to
        // the goods' price: 12.5 + 187.5 = 200.
        assertEquals("12.5", text(result, R.id.tv_price));
        assertEquals("187.5", text(result, R.id.tv_actual_price));

        // Closing the result must finish it, set refreshHistory and open HistoryActivity.
        result.findViewById(R.id.tv_close).performClick();
        assertTrue(result.isFinishing());
        assertTrue(AccountConfig.refreshHistory);
        assertEquals(HistoryActivity.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void paymentNotReceivedOffersCloseAndContact() {
        String orderId = placeOrder("NG", "08012345678", "₦500");
        server.setOutcome(orderId, TopUpServer.Outcome.NOT_RECEIVED);
        Activity result = result(orderId);
        waitForTitle(result, R.string.topup_sdk_Payment_Not_Received);
        // NOT_RECEIVED must offer both the second close button and the contact button.
        assertTrue(result.findViewById(R.id.tv_close_two).isShown());
        assertTrue(result.findViewById(R.id.tv_close_contact).isShown());
    }

    @Test
    public void rechargeFailedClaimsARefundForTheOrder() {
        String orderId = placeOrder("NG", "08012345678", "₦500");
        server.setOutcome(orderId, TopUpServer.Outcome.RECHARGE_FAILED);
        Activity result = result(orderId);
        waitForTitle(result, R.string.topup_sdk_Sorry_Recharge_Failed);

        result.findViewById(R.id.tv_Claim_refund).performClick();
        // Peeking leaves the Intent in place so that next(result) can build the refund form from
        // it.
        Intent claim = shadowOf(result).peekNextStartedActivity();
        assertEquals(RefundActivity.class.getName(), claim.getComponent().getClassName());
        assertEquals(orderId, claim.getStringExtra("orderId"));
        Activity refund = next(result);
        assertEquals("08012345678", text(refund, R.id.tv_phone_number));
        // The form must show the order's operator and the amount formatted as a decimal, ₦500.0.
        assertEquals("NG_LUMEN", text(refund, R.id.tv_operator));
        assertEquals("₦500.0", text(refund, R.id.tv_amount));
    }

    @Test
    public void orderZeroShowsRefundProcessing() {
        // Order 0 needs no placed order, but openTopUp is still needed to set main. The title and
        // content are read without waiting, so they must be set while the page is created.
        openTopUp("NG");
        Activity result = result("0");
        assertEquals(result.getString(R.string.topup_sdk_Refund_processing), text(result, R.id.tv_title));
        assertEquals(result.getString(R.string.topup_sdk_You_have_claimed_refund), text(result, R.id.tv_content));
    }
}
