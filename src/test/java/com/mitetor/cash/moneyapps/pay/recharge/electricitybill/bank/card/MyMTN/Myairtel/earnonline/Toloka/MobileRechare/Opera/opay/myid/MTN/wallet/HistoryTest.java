/*
 * Robolectric tests of the order history list against the local test server. Every order row is
 * preceded by a time header row, so here n orders give 2n adapter items, with orders at odd
 * positions. rowText scrolls to a position and reads a view from that row's holder. The tests
 * cover newest-first paging of ten orders with pull-up for more, reloading on resume when
 * AccountConfig.refreshHistory is raised, a double tap opening the detail only once, and the
 * action button each status offers.
 */
package com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.MAIN.mvp.ui.activity.H5Activity;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.Mine.mvp.ui.activity.DetailActivity;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.Mine.mvp.ui.activity.HistoryActivity;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.core.data.config.AccountConfig;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import topupserver.TopUpServer;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest extends SdkTestSupport {

    /**
     * Set by history() or directly by a test, and read by rowText.
     */
    private RecyclerView list;

    private Activity history() {
        main.findViewById(R.id.tv_history).performClick();
        Activity history = next(main);
        list = history.findViewById(R.id.rv_history);
        return history;
    }

    /** The text of a view in the row at this adapter position. */
    private String rowText(int position, int id) {
        // A row off screen has no view holder until it is scrolled to, so the test scrolls and
        // then waits for the holder.
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void ordersNewestFirstUnderTimeHeadersTenAPageAndMoreOnPullUp() {
        for (int i = 0; i < 11; i++) {
            // Places orders for numbers 08010000010 through 08010000020, so the last one placed is
            // 08010000020.
            placeOrder("NG", "080100000" + (10 + i), "₦100");
        }
        Activity history = history();
        // The first page holds ten orders, each under a header, which makes 20 items. The eleventh
        // order waits for the next page.
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        // Newest first, so the last number placed sits at position 1, under the header at 0.
        assertEquals("08010000020", rowText(1, R.id.tv_number));
        assertTrue(rowText(0, R.id.tv_time_header).matches("\\d\\d/\\d\\d/\\d{4}"));
        // Position 2 is the second header, so the next newest order is at 3.
        assertEquals("08010000019", rowText(3, R.id.tv_number));

        ((SmartRefreshLayout) history.findViewById(R.id.refreshLayout)).autoLoadMore();
        waitFor(() -> list.getAdapter().getItemCount() == 22);
        // After the extra load, the oldest order sits at position 21, under its header at 20.
        assertEquals("08010000010", rowText(21, R.id.tv_number));
    }

    @Test
    public void raisedRefreshFlagReloadsOnReturn() {
        placeOrder("NG", "08010000001", "₦100");
        main.findViewById(R.id.tv_history).performClick();
        // Built through an ActivityController so the test can pause and resume the page itself.
        ActivityController<HistoryActivity> controller = Robolectric.buildActivity(HistoryActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        list = controller.get().findViewById(R.id.rv_history);
        waitFor(() -> list.getAdapter().getItemCount() == 2);

        placeOrder("NG", "08010000002", "₦100");
        AccountConfig.refreshHistory = true;
        // With the flag raised, resuming reloads the list. Two orders now give four items, and the
        // newer order comes first.
        controller.pause().resume();
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        assertEquals("08010000002", rowText(1, R.id.tv_number));
    }

    @Test
    public void orderOpensItsDetailOnce() {
        placeOrder("NG", "08010000001", "₦100");
        Activity history = history();
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // The row is tapped twice in a row, and only one DetailActivity may start.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        list.findViewHolderForAdapterPosition(1).itemView.performClick();

        Intent detail = shadowOf(history).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        // A plain tap on a row passes btnId 0, meaning no action.
        assertEquals(0, detail.getIntExtra("btnId", -1));
        // The second tap queued no activity.
        assertNull(shadowOf(history).getNextStartedActivity());
    }

    @Test
    public void eachOrderOffersTheActionItsStatusAllows() {
        String pending = placeOrder("NG", "08010000001", "₦100");
        String recharged = placeOrder("NG", "08010000002", "₦100");
        String failed = placeOrder("NG", "08010000003", "₦100");
        server.setOutcome(recharged, TopUpServer.Outcome.RECHARGED);
        server.setOutcome(failed, TopUpServer.Outcome.RECHARGE_FAILED);
        Activity history = history();
        waitFor(() -> list.getAdapter().getItemCount() == 6);

        // Called only to scroll the row into view and wait for its holder. Newest first puts the
        // failed order at 1, the recharged order at 3 and the pending order at 5.
        rowText(1, R.id.tv_number);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_btn_Claim_refund).performClick();
        // The row button passes its own id as btnId, so the detail page carries out that action
        // when it opens.
        assertEquals(R.id.tv_btn_Claim_refund, shadowOf(history).getNextStartedActivity().getIntExtra("btnId", 0));
        rowText(3, R.id.tv_number);
        list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.tv_btn_Create_new_order).performClick();
        assertEquals(R.id.tv_btn_Create_new_order, shadowOf(history).getNextStartedActivity().getIntExtra("btnId", 0));
        rowText(5, R.id.tv_number);
        assertTrue(list.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.tv_btn_Pay_now).isShown());
        list.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.tv_btn_Pay_now).performClick();
        // Pay now's started activity has to be waited for, while the intents from the other two
        // buttons are read straight away.
        waitFor(() -> shadowOf(history).peekNextStartedActivity() != null);
        Intent pay = shadowOf(history).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), pay.getComponent().getClassName());
        assertEquals(pending, pay.getStringExtra("orderId"));
        // The URL is the test server's /pay/ path followed by the pending order's id, the same as
        // Pay now on the detail page.
        assertEquals("http://127.0.0.1:" + port() + "/pay/" + pending, pay.getStringExtra("url"));
    }
}
