package com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.Common.widget.OrderConfirmDialog;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.Common.widget.StateDialog;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.MAIN.mvp.ui.activity.H5Activity;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.core.data.config.AccountConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class TopUpTest extends SdkTestSupport {

    @Test
    public void operatorsStripAndGoodsOfTheChosenOperator() {
        openTopUp("NG");
        RecyclerView operators = page.findViewById(R.id.rv_operator);
        // For NG there are two operators, and the first is selected on opening. Its goods split
        // into three airtime items, two data items and one bundle item.
        assertEquals(2, count(R.id.rv_operator));
        assertTrue(operators.getChildAt(0).findViewById(R.id.iv_bg).isSelected());
        assertEquals(3, count(R.id.rv_goods_airtime));
        assertEquals(2, count(R.id.rv_goods_data));
        assertEquals(1, count(R.id.rv_goods_bundle));
        assertNotNull(findText(page.findViewById(R.id.rv_goods_bundle), "Minutes"));

        // Picking the second operator reloads the goods. That operator has no bundles, so the
        // bundle count falling to zero signals that its goods have replaced the first operator's.
        click(operators, "Skyline NG");
        waitFor(() -> count(R.id.rv_goods_bundle) == 0);
        assertEquals(1, count(R.id.rv_goods_airtime));
        assertEquals(1, count(R.id.rv_goods_data));
        assertNotNull(findText(page.findViewById(R.id.rv_goods_data), "1.5"));
        // With no bundle goods, the bundle heading is hidden as well.
        assertFalse(page.findViewById(R.id.tv_bundle).isShown());
        assertTrue(operators.getChildAt(1).findViewById(R.id.iv_bg).isSelected());
    }

    @Test
    public void phoneHintAndSavedNumbers() {
        // The first saved number, 08033333333, fills the field when the page opens.
        AccountConfig.saveNumbers(Arrays.asList("08033333333", "08022222222", "08011111111"));
        openTopUp("NG");
        EditText number = page.findViewById(R.id.et_number);
        assertEquals("08033333333", number.getText().toString());
        // Four digits ("0801") show the hint and disable confirm, while five digits ("08012")
        // clear the hint and enable it.
        number.setText("0801");
        assertTrue(page.findViewById(R.id.tv_phone_number_hint).isShown());
        assertFalse(page.findViewById(R.id.btn_confirm).isEnabled());
        number.setText("08012");
        assertFalse(page.findViewById(R.id.tv_phone_number_hint).isShown());
        assertTrue(page.findViewById(R.id.btn_confirm).isEnabled());

        page.findViewById(R.id.iv_phone_select).performClick();
        // The saved-number chooser is a PopupWindow, which Robolectric's application shadow
        // returns as the latest one shown.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView saved = popup.getContentView().findViewById(R.id.rv_number);
        // Waits until all three saved numbers are laid out as rows before clicking one.
        waitFor(() -> saved.getChildCount() == 3);
        click(saved, "08022222222");
        assertEquals("08022222222", number.getText().toString());

        page.findViewById(R.id.iv_phone_select).performClick();
        waitFor(() -> saved.getChildCount() == 3);
        // Clearing row 0 removes 08033333333, leaving [08022222222, 08011111111]. Picking
        // 08022222222 above therefore only filled the field and did not move it up the saved list.
        saved.getChildAt(0).findViewById(R.id.iv_clear).performClick();
        assertEquals(Arrays.asList("08022222222", "08011111111"), AccountConfig.loadNumbers());
    }

    @Test
    public void adOpensItsLinkAndMobileCodeOpensTheCountryDialog() {
        openTopUp("NG");
        assertTrue(page.findViewById(R.id.iv_ad).isShown());
        page.findViewById(R.id.iv_ad).performClick();
        // Tapping the ad starts an activity whose intent carries the server's offers url and the
        // orderId "POS003".
        Intent ad = shadowOf(main).getNextStartedActivity();
        assertEquals("http://127.0.0.1:" + port() + "/page/offers", ad.getStringExtra("url"));
        assertEquals("POS003", ad.getStringExtra("orderId"));

        // The NG mobile code reads "+234", and tapping it opens a StateDialog.
        assertEquals("+234", findText(page, "+234").getText().toString());
        page.findViewById(R.id.tv_mobileCode).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof StateDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void orderRunsThroughToThePaymentPageAndSavesTheNumber() {
        AccountConfig.saveNumbers(Arrays.asList("08011111111"));
        openTopUp("NG");
        Dialog dialog = tapGoods("08012345678", "₦500");
        assertTrue(dialog instanceof OrderConfirmDialog);
        assertEquals("08012345678", findText(dialog.getWindow().getDecorView(), "08012345678").getText().toString());
        // For NG the dialog has no verify-code row, so confirm is given an empty code.
        assertFalse(dialog.findViewById(R.id.rl_code).isShown());

        // An accepted order starts H5Activity with the server's pay url and orderId "1".
        Intent pay = confirm(dialog, "");
        assertEquals(H5Activity.class.getName(), pay.getComponent().getClassName());
        assertEquals("http://127.0.0.1:" + port() + "/pay/1", pay.getStringExtra("url"));
        assertEquals("1", pay.getStringExtra("orderId"));
        // The ordered number is saved in front of the number saved earlier.
        assertEquals(Arrays.asList("08012345678", "08011111111"), AccountConfig.loadNumbers());
    }

    @Test
    public void verifyCodeRowLoadsTheCaptchaAndAWrongCodeIsRefused() {
        openTopUp("GH");
        Dialog dialog = tapGoods("0241234567", "₵500");
        // For GH the verify-code row shows. The test waits until the captcha image is shown and
        // the server holds a captcha for this accountId.
        assertTrue(dialog.findViewById(R.id.rl_code).isShown());
        waitFor(() -> dialog.findViewById(R.id.iv_code).isShown() && server.captchaOf(AccountConfig.accountId) != null);

        // A wrong code gives no payment intent and shows the invalid-code toast.
        assertNull(confirm(dialog, "0000"));
        assertEquals(main.getString(R.string.topup_sdk_invalid_verify_code), ShadowToast.getTextOfLatestToast());

        // A new dialog fetches a new captcha. Passing the server's current captcha for the account
        // then lets the order through.
        Dialog again = tapGoods("0241234567", "₵500");
        waitFor(() -> server.captchaOf(AccountConfig.accountId) != null);
        assertNotNull(confirm(again, server.captchaOf(AccountConfig.accountId)));
    }

    @Test
    public void refusalsShowThePhoneHintAndTheLimitToasts() {
        openTopUp("NG");
        // "12345" is refused as a phone number, and the phone hint appears.
        assertNull(confirm(tapGoods("12345", "₦100"), ""));
        assertTrue(page.findViewById(R.id.tv_phone_number_hint).isShown());

        // The ₦200 goods accept one order for a number: the second identical order is refused with
        // the quantity_limit_1 toast.
        assertNotNull(confirm(tapGoods("08012345678", "₦200"), ""));
        assertNull(confirm(tapGoods("08012345678", "₦200"), ""));
        assertEquals(main.getString(R.string.topup_sdk_You_have_reached_quantity_limit_1), ShadowToast.getTextOfLatestToast());

        // The ₦100 goods accept two orders for the same number, and the third is refused with the
        // quantity_limit_12 toast.
        assertNotNull(confirm(tapGoods("08012345678", "₦100"), ""));
        assertNotNull(confirm(tapGoods("08012345678", "₦100"), ""));
        assertNull(confirm(tapGoods("08012345678", "₦100"), ""));
        assertEquals(main.getString(R.string.topup_sdk_You_have_reached_quantity_limit_12), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRefusalThatArrivesAfterThePageIsClosedIsDropped() {
        openTopUp("NG");
        Dialog dialog = tapGoods("12345", "₦100");
        // uniqueId is cleared so that seeing it set again shows the confirm request has gone out.
        AccountConfig.uniqueId = null;
        dialog.findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> AccountConfig.uniqueId != null);
        // The activity is destroyed before the refusal for "12345" comes back. The test has no
        // assertions and passes as long as handling that late answer does not throw.
        shown.pause().stop().destroy();
        waitForRequests();
    }
}
