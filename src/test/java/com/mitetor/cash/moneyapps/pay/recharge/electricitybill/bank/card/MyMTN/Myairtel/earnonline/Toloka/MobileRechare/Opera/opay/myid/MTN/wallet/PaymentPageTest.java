/*
 * Tests H5Activity as the payment page. payPage places a ₦500 Nigeria order with an empty code and
 * builds H5Activity by hand from the Intent the home recorded. No real page loads under
 * Robolectric, so the tests call the page's WebViewClient callbacks directly through the WebView
 * shadow. They check, in turn, that the back URL opens the result, how the back key behaves for an
 * order and for a link, and how the SSL error dialog answers.
 */
package com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.view.KeyEvent;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.MAIN.mvp.ui.activity.H5Activity;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.Mine.mvp.ui.activity.HistoryActivity;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.Mine.mvp.ui.activity.ResultActivity;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.core.data.config.AccountConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PaymentPageTest extends SdkTestSupport {

    /**
     * openTopUp sets the main and page fields that tapGoods and confirm read. It must therefore
     * run first. confirm only returns the recorded Intent, so the activity has to be built from it
     * here.
     */
    private H5Activity payPage() {
        openTopUp("NG");
        Intent pay = confirm(tapGoods("08012345678", "₦500"), "");
        return Robolectric.buildActivity(H5Activity.class, pay).setup().get();
    }

    @Test
    public void loadsThePayUrlAndTheBackUrlOpensTheResult() {
        H5Activity h5 = payPage();
        WebView web = h5.findViewById(R.id.web_view);
        // The order's id, 1, appears in the pay URL and again in the orderId extra of the result
        // Intent below.
        assertEquals("http://127.0.0.1:" + port() + "/pay/1", shadowOf(web).getLastLoadedUrl());

        // Loading a resource at the back URL is what ends payment. The page must start
        // ResultActivity for its order and finish itself.
        shadowOf(web).getWebViewClient().onLoadResource(web, "http://www.hao123.com/");
        Intent result = shadowOf(h5).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("1", result.getStringExtra("orderId"));
        assertTrue(h5.isFinishing());
    }

    @Test
    public void backKeyOpensHistoryForAnOrderAndOnlyClosesALink() {
        H5Activity h5 = payPage();
        // On the payment page for an order, the back key must finish the page, set refreshHistory
        // and open HistoryActivity.
        h5.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(h5.isFinishing());
        assertTrue(AccountConfig.refreshHistory);
        assertEquals(HistoryActivity.class.getName(), shadowOf(h5).getNextStartedActivity().getComponent().getClassName());

        // The flag is cleared so the second half can show that closing a link page leaves it
        // untouched.
        AccountConfig.refreshHistory = false;
        // Starts a link page for id POS001 from main, which payPage set through openTopUp, and
        // brings it up with next.
        H5Activity.start(main, "http://127.0.0.1:" + port() + "/page/promo", "POS001");
        H5Activity link = (H5Activity) next(main);
        link.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(link.isFinishing());
        assertNull(shadowOf(link).getNextStartedActivity());
        assertTrue(!AccountConfig.refreshHistory);
    }

    @Test
    public void sslErrorShowsItsDialogAndOkDoesNotLoadThePage() {
        H5Activity h5 = payPage();
        WebView web = h5.findViewById(R.id.web_view);
        StringBuilder answers = new StringBuilder();
        // The handler records which answer the page gives. A StringBuilder is used because the
        // anonymous class can only capture an effectively final holder.
        SslErrorHandler handler = new SslErrorHandler() {
            @Override
            public void proceed() {
                answers.append("proceed");
            }

            @Override
            public void cancel() {
                answers.append("cancel");
            }
        };
        // Reports an expired certificate with no certificate object attached. The dialog's message
        // must start with the expired-certificate sentence.
        shadowOf(web).getWebViewClient().onReceivedSslError(web, handler, new SslError(SslError.SSL_EXPIRED, (SslCertificate) null, "https://pay.example/"));

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AlertDialog && dialog.isShowing());
        assertEquals("SSL Certificate Error", shadowOf((AlertDialog) dialog).getTitle().toString());
        assertTrue(shadowOf((AlertDialog) dialog).getMessage().toString().startsWith("The certificate has expired."));
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Even after the positive button is pressed, the recorded answer must be cancel, so the
        // page is never loaded past the error. waitFor covers an answer that is posted to the
        // looper.
        waitFor(() -> answers.length() > 0);
        assertEquals("cancel", answers.toString());
    }
}
