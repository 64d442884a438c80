/*
 * Tests the refund claim form. refundForm places an unpaid ₦500 Nigeria order, has the server
 * report it as RECHARGE_FAILED, and opens RefundActivity from main, optionally passing an earlier
 * OrderDetailRsp. The first test fills the form field by field, checks when the claim button
 * becomes enabled, submits, and then opens DetailActivity to see what the server stored. The
 * second test checks that an earlier refund pre-fills the form and that the agreement link works.
 */
package com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.Common.model.bean.response.OrderDetailRsp;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.Common.model.bean.response.OrderRsp;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.MAIN.mvp.ui.activity.AgreementActivity;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.Mine.mvp.ui.activity.DetailActivity;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.Mine.mvp.ui.activity.RefundActivity;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.Mine.mvp.ui.activity.ResultActivity;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import topupserver.TopUpServer;

@RunWith(RobolectricTestRunner.class)
public class RefundTest extends SdkTestSupport {

    /**
     * Edit fields in the order in which the claim test fills them; the values array in that test
     * follows the same order.
     */
    private static final int[] FIELDS = {R.id.et_cardNo, R.id.et_cardHolderName, R.id.et_cardBank, R.id.et_phoneNo, R.id.et_email};

    /**
     * A null detail gives an empty form, while a non-null one pre-fills it. placeOrder leaves main
     * set, and the form is started from main and built with next.
     */
    private Activity refundForm(OrderDetailRsp detail) {
        String orderId = placeOrder("NG", "08012345678", "₦500");
        server.setOutcome(orderId, TopUpServer.Outcome.RECHARGE_FAILED);
        RefundActivity.start(main, orderId, detail);
        return next(main);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void claimNeedsAllFieldsAndTheClauseAndTheServerRecordsIt() {
        Activity refund = refundForm(null);
        String[] values = {"4000123412341234", "Ada Obi", "First Bank", "08099999999", "ada@mail.example"};
        // Each round asserts before typing, so the button must stay disabled with 0, 1, 2, 3 and 4
        // fields filled. After the fifth it must still be disabled until the clause is ticked.
        for (int i = 0; i < FIELDS.length; i++) {
            assertFalse(refund.findViewById(R.id.btn_claimRefund).isEnabled());
            ((EditText) refund.findViewById(FIELDS[i])).setText(values[i]);
        }
        assertFalse(refund.findViewById(R.id.btn_claimRefund).isEnabled());
        ((CheckBox) refund.findViewById(R.id.cb_clause)).setChecked(true);
        assertTrue(refund.findViewById(R.id.btn_claimRefund).isEnabled());

        refund.findViewById(R.id.btn_claimRefund).performClick();
        waitFor(() -> shadowOf(refund).peekNextStartedActivity() != null);
        Intent result = shadowOf(refund).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        // The result opened after a claim carries order id 0, not the claimed order's id.
        // ResultTest shows that order 0 displays Refund processing.
        assertEquals("0", result.getStringExtra("orderId"));
        // Only one activity may be started by the claim.
        assertNull(shadowOf(refund).getNextStartedActivity());
        assertTrue(refund.isFinishing());

        // The record is parsed from JSON with only orderId 1 and accountId 100001 set, which is
        // enough for DetailActivity to ask the server for that order.
        DetailActivity.start(main, 0, new Gson().fromJson("{\"orderId\":\"1\",\"accountId\":\"100001\"}", OrderRsp.RecordsBean.class));
        Activity detail = next(main);
        // The detail loads asynchronously. Once its title reads Refund processing, the card fields
        // must match what the claim sent.
        waitFor(() -> refund.getString(R.string.topup_sdk_Refund_processing).equals(text(detail, R.id.tv_title)));
        assertEquals("4000123412341234", text(detail, R.id.tv_cardNo));
        assertEquals("Ada Obi", text(detail, R.id.tv_cardHolderName));
        assertEquals("First Bank", text(detail, R.id.tv_cardBank));
        assertEquals("08099999999", text(detail, R.id.tv_phoneNo));
    }

    @Test
    public void formIsPrefilledFromAnEarlierRefundAndLinksTheAgreement() {
        // Gson fills the nested orderRefundVO object by field name. benefitNo is the number that
        // was topped up.
        OrderDetailRsp earlier = new Gson().fromJson("{\"benefitNo\":\"08012345678\",\"orderRefundVO\":{\"cardNo\":\"4000\",\"cardHolderName\":\"Ada Obi\","
                + "\"cardBank\":\"First Bank\",\"phoneNo\":\"08099999999\",\"email\":\"ada@mail.example\"}}", OrderDetailRsp.class);
        Activity refund = refundForm(earlier);
        assertEquals("4000", text(refund, R.id.et_cardNo));
        assertEquals("ada@mail.example", text(refund, R.id.et_email));
        // The phone label shows benefitNo, not the refund's own phoneNo.
        assertEquals("08012345678", text(refund, R.id.tv_phone_number));

        refund.findViewById(R.id.tv_Agreement).performClick();
        assertEquals(AgreementActivity.class.getName(), shadowOf(refund).getNextStartedActivity().getComponent().getClassName());
    }
}
