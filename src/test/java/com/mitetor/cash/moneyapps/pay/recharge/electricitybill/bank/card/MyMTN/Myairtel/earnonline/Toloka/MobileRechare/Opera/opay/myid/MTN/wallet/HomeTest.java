/*
 * Robolectric tests of the SDK home screen, run against the local TopUpServer that SdkTestSupport
 * starts before each test and stops after it. Each test launches MainActivity, advances the main
 * looper with waitFor until the views change, and then checks three things: the static
 * AccountConfig session, the views, and the Intents recorded by the Robolectric shadows.
 * resetSession clears AccountConfig before every test, so test order does not matter. The timeout
 * tests stop the server and bind a plain ServerSocket on its port, so the app's requests connect
 * but never get an answer.
 */
package com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.MAIN.mvp.ui.activity.AgreementActivity;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.MAIN.mvp.ui.activity.H5Activity;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.MAIN.mvp.ui.activity.MainActivity;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.core.data.config.AccountConfig;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.module.topup.view.airtime.AgreementView;
import com.blankj.utilcode.util.SPUtils;
import com.youth.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;

@RunWith(RobolectricTestRunner.class)
public class HomeTest extends SdkTestSupport {

    /**
     * Launches the home screen in English for airtime top-up and blocks until fg_content is shown.
     * The test fails if that takes longer than 10 s.
     */
    private MainActivity loadedHome(String countryCode) {
        MainActivity main = launch(countryCode, SavingKingSDK.config.language.English, SavingKingSDK.config.bizType.m_topup);
        waitFor(() -> main.findViewById(R.id.fg_content).isShown());
        return main;
    }

    @Test
    public void homeLoadsAccountCountryControlBannerTabsAndLinks() {
        // The country asked for is ZZ, but the assertions below expect the session to come out as
        // NG. They also expect the flag URL to point at the local server's port, so the country is
        // whatever the server answered.
        MainActivity main = loadedHome("ZZ");
        assertFalse(main.findViewById(R.id.progress).isShown());

        assertEquals("100001", AccountConfig.accountId);
        assertEquals("NG", AccountConfig.getCountry().getCountryCode());
        assertEquals("http://127.0.0.1:" + port() + "/img/flag_NG.png", AccountConfig.getCountry().getNationalFlag());
        // For NG the stored verify-code flag is false. The country test waits for it to turn true
        // after Ghana is picked.
        assertFalse(SPUtils.getInstance().getBoolean("sp_orderVerifyCode"));
        assertEquals(2, AccountConfig.linkRsp.getPOS001().size());
        assertEquals(2, ((Banner) main.findViewById(R.id.banner)).getRealCount());
        RecyclerView tabs = main.findViewById(R.id.rv_function);
        assertNotNull(findText(tabs, "Airtime"));
        assertNotNull(findText(tabs, "Data"));
        assertNotNull(findText(tabs, "Bills"));
        // Counts the AgreementView fragments in the home's fragment manager. Two are expected, and
        // the tab test tells them apart by their bizType argument.
        int topUpPages = 0;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            topUpPages += f instanceof AgreementView ? 1 : 0;
        }
        assertEquals(2, topUpPages);
    }

    @Test
    public void serviceNotOnlineOpensTheStandbyPage() {
        // For KE the test waits for a started activity rather than for the content. It expects the
        // server to report the service as not online and the home to open H5Activity on the
        // standby page.
        MainActivity main = launch("KE", SavingKingSDK.config.language.English, SavingKingSDK.config.bizType.m_topup);
        // Peeking leaves the Intent in place for getNextStartedActivity to take below.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);

        Intent standby = shadowOf(main).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), standby.getComponent().getClassName());
        assertEquals("http://127.0.0.1:" + port() + "/page/standby", standby.getStringExtra("url"));
    }

    @Test
    public void timeOutShowsToastAndRetryViewAndRetryLoadsAgain() throws Exception {
        // The server must stop first because the ServerSocket needs the same fixed port. A socket
        // that never accepts still completes connections through its backlog, so the request waits
        // for a reply until the app's own timeout.
        server.stop();
        MainActivity main;
        try (ServerSocket silent = new ServerSocket(port())) {
            main = launch("NG", SavingKingSDK.config.language.English, SavingKingSDK.config.bizType.m_topup);
            // The limit is raised to 20 s because the retry view only appears after the app's
            // request times out.
            waitFor(() -> main.findViewById(R.id.btn_retry).isShown(), 20_000);
        }
        assertEquals(main.getString(R.string.topup_sdk_net_work_is_not_good_please_retry), ShadowToast.getTextOfLatestToast());
        assertFalse(main.findViewById(R.id.fg_content).isShown());

        // Try-with-resources has already closed the silent socket, so a fresh TopUpServer can bind
        // the port again. The @After stopServer then stops this new one.
        startServer();
        main.findViewById(R.id.btn_retry).performClick();
        waitFor(() -> main.findViewById(R.id.fg_content).isShown());
        assertFalse(main.findViewById(R.id.btn_retry).isShown());
    }

    @Test
    public void aRequestThatFailsAfterHomeIsClosedIsDropped() throws Exception {
        server.stop();
        try (ServerSocket silent = new ServerSocket(port())) {
            launch("NG", SavingKingSDK.config.language.English, SavingKingSDK.config.bizType.m_topup);
            // shown holds the MainActivity controller, because launch ends with next(host).
            shown.pause().stop().destroy();
        }
        waitForRequests();
    }

    @Test
    public void tabShowsItsPageAndLinkItemOpensTheWebPage() {
        MainActivity main = loadedHome("NG");
        RecyclerView tabs = main.findViewById(R.id.rv_function);

        click(tabs, "Data");
        // Tapping Data switches the session's biz type. Afterwards, exactly the AgreementView
        // whose bizType argument is data_topup must be visible, and every other one hidden.
        waitFor(() -> "data_topup".equals(AccountConfig.getBizType()));
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof AgreementView) {
                assertEquals(f.getArguments().getString("bizType").equals("data_topup"), !f.isHidden());
            }
        }

        // Bills is a link item, not a top-up page. The Intent is read right after the click, with
        // no wait, and must carry the link's URL and its id POS002 in the orderId extra.
        click(tabs, "Bills");
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://127.0.0.1:" + port() + "/page/bills", web.getStringExtra("url"));
        assertEquals("POS002", web.getStringExtra("orderId"));
    }

    @Test
    public void countryDialogListsCountriesAndPickingOneReloadsHome() {
        MainActivity main = loadedHome("NG");

        main.findViewById(R.id.iv_state).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The country list fills in asynchronously, so the test waits until Kenya is shown before
        // reading the list.
        waitFor(() -> findText(dialog.getWindow().getDecorView(), "Kenya") != null);
        RecyclerView list = dialog.findViewById(R.id.rv_sate);
        assertEquals(3, list.getAdapter().getItemCount());
        TextView nigeria = findText(list, "Nigeria");
        // The row of the current country, Nigeria, is taken to be the label's direct parent, and
        // its check mark must be shown.
        assertTrue(((android.view.View) nigeria.getParent()).findViewById(R.id.iv_selected).isShown());

        click(list, "Ghana");
        // Picking Ghana reloads the home. The wait needs both the verify-code flag set true and
        // the content shown again. The page must later show the +233 prefix.
        waitFor(() -> SPUtils.getInstance().getBoolean("sp_orderVerifyCode") && main.findViewById(R.id.fg_content).isShown());
        assertEquals("GH", AccountConfig.getCountry().getCountryCode());
        assertFalse(dialog.isShowing());
        waitFor(() -> findText(main.findViewById(R.id.fg_content), "+233") != null);
    }

    @Test
    public void agreementPageShowsItsTexts() {
        MainActivity main = loadedHome("NG");

        main.findViewById(R.id.tv_Agreement).performClick();
        // next builds the AgreementActivity that the home started. The checks only require each
        // text to contain its stated duration.
        Activity agreement = next(main);
        assertTrue(agreement instanceof AgreementActivity);
        assertTrue(((TextView) agreement.findViewById(R.id.tv_2)).getText().toString().contains("7 business days"));
        assertTrue(((TextView) agreement.findViewById(R.id.tv_3)).getText().toString().contains("20 days"));
    }

    @Test
    public void contactUsCopiesTheSupportAddress() {
        MainActivity main = loadedHome("NG");

        main.findViewById(R.id.tv_contact).performClick();
        Dialog email = ShadowDialog.getLatestDialog();
        // Tapping the address in the contact dialog must copy it to the clipboard, show the
        // success toast and dismiss the dialog.
        email.findViewById(R.id.tv_contactUs).performClick();

        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("contact@support.example", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(main.getString(R.string.topup_sdk_success), ShadowToast.getTextOfLatestToast());
        assertFalse(email.isShowing());
    }
}
