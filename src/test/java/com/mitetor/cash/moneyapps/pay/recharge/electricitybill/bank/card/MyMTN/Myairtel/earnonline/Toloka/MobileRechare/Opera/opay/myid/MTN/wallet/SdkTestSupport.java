/*
 * Base class for the SDK's Robolectric tests. Before each test it starts a TopUpServer on the port
 * in the app's base URL and clears the static AccountConfig session, and after each test it stops
 * the server. Helpers drive the app as a user would: launch goes through SavingKingSDK from a host
 * activity, openTopUp finds the visible top-up page, tapGoods and confirm place an order, and next
 * builds whatever activity was started last. The helpers share the main, page and shown fields, so
 * openTopUp must run before tapGoods, confirm or count. All waiting goes through waitFor, which
 * advances the paused main looper while network threads run in real time.
 */
package com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;


import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.MAIN.mvp.ui.activity.MainActivity;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.core.data.config.AccountConfig;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.core.net.ServiceFactory;

import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.Common.widget.LoadingDialog;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.module.topup.view.airtime.AgreementView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.net.URI;
import java.nio.channels.FileChannel;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import topupserver.TopUpServer;

/**
 * Runs the server stand-in at the app's base URL, starts the SDK as a host app does and lets tests
 * wait for what the main thread shows.
 */
public abstract class SdkTestSupport {

    /**
     * The plain activity that stands in for the host app; set by launch.
     */
    protected Activity host;
    /**
     * Set only by openTopUp, and so also by placeOrder. launch returns the home without storing
     * it.
     */
    protected MainActivity main;
    /**
     * Root view of the visible AgreementView; null until openTopUp finds one.
     */
    protected View page;
    /**
     * A new server on the same port for each test.
     */
    protected TopUpServer server;
    /** The activity that next() brought up last, to close it as the user does. */
    protected ActivityController<? extends Activity> shown;

    /**
     * The server stand-in has one port, so test runs on one machine take turns: the first test of a
     * run waits for the lock, which the run's JVM holds until it exits.
     */
    @BeforeClass
    public static void waitForTheServersPort() throws IOException {
        // The lock is taken only once per JVM. Keeping the FileLock in the system properties keeps
        // it reachable for the JVM's whole life. FileChannel.lock blocks until any other process
        // holding the file lets go.
        if (System.getProperties().get("topup.test.lock") == null) {
            Path lock = Path.of(System.getProperty("java.io.tmpdir"), "topup-sdk-tests.lock");
            System.getProperties().put("topup.test.lock", FileChannel.open(lock, StandardOpenOption.CREATE, StandardOpenOption.WRITE).lock());
        }
    }

    @Before
    public void startServer() throws IOException {
        // Every test gets a fresh server, so outcomes and orders set by one test never reach the
        // next.
        server = new TopUpServer(port());
        server.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Reads the port from the base URL string resource. Tests also use it to build the URLs they
     * expect.
     */
    protected static int port() {
        return URI.create(RuntimeEnvironment.getApplication().getString(R.string.topup_sdk_base_url)).getPort();
    }

    /**
     * AccountConfig fields are static and outlive a single test, so each one is cleared here,
     * including the operators list and the two flags the tests assert on.
     */
    @Before
    public void resetSession() {
        AccountConfig.accountId = null;
        AccountConfig.channelCode = null;
        AccountConfig.bizType = null;
        AccountConfig.linkRsp = null;
        AccountConfig.operators.clear();
        AccountConfig.refreshHistory = false;
        AccountConfig.detailShowing = false;
        AccountConfig.setCountry(new com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.Common.model.bean.response.CountriesRsp(""));
    }

    /** SavingKingSDK.init, then the builder's launch() from a host activity; returns the home screen. */
    protected MainActivity launch(String countryCode, String language, String bizType) {
        SavingKingSDK.init(RuntimeEnvironment.getApplication(), "M1001");
        // setup runs the host through create, start and resume, like a visible host screen.
        host = Robolectric.buildActivity(Activity.class).setup().get();
        new SavingKingSDK.Builder(host).setCountryCode(countryCode).setLanguageType(language).setBizType(bizType).create().launch();
        return (MainActivity) next(host);
    }


    /**
     * Stores the home in main and waits up to 10 s for the content. It then keeps the root view of
     * the AgreementView that is not hidden; if several were visible, the last one listed would
     * win.
     */
    protected void openTopUp(String countryCode) {
        main = launch(countryCode, SavingKingSDK.config.language.English, SavingKingSDK.config.bizType.m_topup);
        waitFor(() -> main.findViewById(R.id.fg_content).isShown());
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof AgreementView && !f.isHidden()) {
                page = f.getView();
            }
        }
    }

    /**
     * Item count of a list inside page; fails if openTopUp has not run.
     */
    protected int count(int listId) {
        return ((RecyclerView) page.findViewById(listId)).getAdapter().getItemCount();
    }

    /**
     * Types the number and taps the goods row by its label. It returns the latest dialog, which
     * callers treat as the order dialog.
     */
    protected Dialog tapGoods(String number, String goods) {
        ((EditText) page.findViewById(R.id.et_number)).setText(number);
        click(page.findViewById(R.id.rv_goods_airtime), goods);
        return ShadowDialog.getLatestDialog();
    }

    /** Confirms the order dialog and waits for the payment page or a refusal. */
    protected Intent confirm(Dialog dialog, String code) {
        // The toast count is taken first so that only a toast shown after the tap ends the wait.
        int toasts = ShadowToast.shownToastCount();
        ((EditText) dialog.findViewById(R.id.et_code)).setText(code);
        dialog.findViewById(R.id.tv_confirm).performClick();
        // The wait ends on any of three outcomes: main started an activity, a new toast appeared,
        // or the page showed its phone-number hint. Afterwards no loading dialog may still be
        // showing.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null || ShadowToast.shownToastCount() > toasts
                || page.findViewById(R.id.tv_phone_number_hint).isShown());
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertFalse(shown instanceof LoadingDialog && shown.isShowing());
        }
        // Takes the recorded Intent. It is null when the order was refused with a toast or the
        // hint.
        return shadowOf(main).getNextStartedActivity();
    }

    /** An order made through the top-up page (opened once), left unpaid; returns its id. */
    protected String placeOrder(String countryCode, String number, String goods) {
        // main stays set for the rest of the test, so only the first order opens the top-up page.
        // The order must be accepted, since the id is read from the payment Intent.
        if (main == null) {
            openTopUp(countryCode);
        }
        return confirm(tapGoods(number, goods), "").getStringExtra("orderId");
    }

    /** Brings up the activity that the given one started last. */
    protected Activity next(Activity from) {
        // Consumes the last Intent the activity started and fails the test if there is none. The
        // controller is kept in shown so tests can drive its lifecycle later.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            fail("no activity was started");
        }
        shown = Robolectric.buildActivity(intent.getComponent() == null ? null : classOf(intent), intent).setup();
        return shown.get();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            // Loads the target class by name. A missing class becomes an AssertionError, so it
            // fails the test instead of erroring.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper, as the device would, until the condition holds (10 s at most). */
    protected static void waitFor(BooleanSupplier condition) {
        // Uses the default limit of 10 s.
        waitFor(condition, 10_000);
    }

    protected static void waitFor(BooleanSupplier condition, long millis) {
        // The deadline is wall-clock time, while the looper runs on Robolectric's clock. Each
        // round advances the main looper by 16 ms, one frame, then checks the condition, then the
        // deadline, then sleeps 10 ms so network threads can answer. A condition that is already
        // true still gets one frame first. A condition met in the last round passes. With 10 000
        // ms there are at most about a thousand rounds.
        long end = System.currentTimeMillis() + millis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until the app has no request in flight and the main thread has run what they posted. */
    protected static void waitForRequests() {
        waitFor(() -> {
            // Reads the private static retrofit field of ServiceFactory by reflection on every
            // round and takes its OkHttp dispatcher. Done means no call is running or queued and
            // the main looper has nothing left to run.
            Dispatcher requests = ((OkHttpClient) ((Retrofit) ReflectionHelpers.getStaticField(ServiceFactory.class, "retrofit")).callFactory()).dispatcher();
            return requests.runningCallsCount() + requests.queuedCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle();
        });
    }

    /** The first shown view below root whose text is the given one, or null. */
    protected static TextView findText(View root, String text) {
        // Depth-first in child order, so the first match in layout order wins. Only shown views
        // can match, and contentEquals compares the characters of any CharSequence, styled text
        // included.
        if (root instanceof TextView && root.isShown() && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the text once it shows, or the row around it that takes the tap. */
    protected static void click(View root, String text) {
        // Rows often put the click listener on a container rather than on the label, so the search
        // walks up from the label to the first ancestor that has one.
        waitFor(() -> findText(root, text) != null);
        View view = findText(root, text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }
}
