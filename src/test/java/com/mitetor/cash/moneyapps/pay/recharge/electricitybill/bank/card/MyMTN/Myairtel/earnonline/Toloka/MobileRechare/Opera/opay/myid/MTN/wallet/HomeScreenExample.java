/*
 * Launches the SDK for Nigeria in English with the airtime top-up type and waits until either the
 * content or the retry view shows. It then prints every visible non-empty text in the window,
 * followed by whether the content, the spinner and the retry view are shown. It uses launch and
 * waitFor from SdkTestSupport, whose @Before methods have already started the local TopUpServer
 * and cleared the session.
 */
package com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.MAIN.mvp.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start: launches the SDK as a host app does and prints what the home screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenExample extends SdkTestSupport {

    @Test
    public void printHomeScreen() {
        MainActivity main = launch("NG", SavingKingSDK.config.language.English, SavingKingSDK.config.bizType.m_topup);
        try {
            // If neither view shows within 10 s, waitFor fails with an AssertionError. The catch
            // swallows it so that the printout still runs and reports the stuck spinner.
            waitFor(() -> main.findViewById(R.id.fg_content).isShown() || main.findViewById(R.id.btn_retry).isShown());
        } catch (AssertionError stillLoading) {
            // nothing answered: the spinner stays
        }
        System.out.println("== home screen ==");
        // Printing starts at the decor view, so the walk covers the whole activity window and not
        // just the content frame.
        print(main.getWindow().getDecorView());
        System.out.println("content visible: " + main.findViewById(R.id.fg_content).isShown());
        System.out.println("spinner visible: " + main.findViewById(R.id.progress).isShown());
        System.out.println("retry visible:   " + main.findViewById(R.id.btn_retry).isShown());
    }

    /**
     * A depth-first walk in child order prints each shown text with a two-space indent. Buttons
     * and edit fields are TextView subclasses, so their labels and contents print too.
     */
    private static void print(View view) {
        // isShown is false when this view or any ancestor is not visible, so returning here skips
        // the whole hidden subtree.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
