/*
 * Launches the SDK home screen under Robolectric with country "gh", French and the data_topup
 * business type. It then checks that these arguments reached three places: the stored
 * AccountConfig, the activity's resource locale, and the selected function tab with the page it
 * shows.
 */
package com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.MAIN.mvp.ui.activity.MainActivity;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.core.data.config.AccountConfig;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.module.topup.view.airtime.AgreementView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends SdkTestSupport {

    @Test
    public void launchOpensHomeWithTheGivenCountryLanguageAndTab() {
        // The country is passed in lower case, yet getCountryCode reads back "GH", so the country
        // code is upper-cased on the way into AccountConfig.
        MainActivity main = launch("gh", SavingKingSDK.config.language.French, SavingKingSDK.config.bizType.data_topup);

        assertFalse(main.isFinishing());
        assertEquals("GH", AccountConfig.getCountry().getCountryCode());
        assertEquals("M1001", AccountConfig.merchantId);
        // French is checked twice: as the stored locale string "fr_FR", and as the language "fr"
        // of the configuration the activity's resources actually use.
        assertEquals("fr_FR", AccountConfig.getLocale());
        assertEquals("fr", main.getResources().getConfiguration().getLocales().get(0).getLanguage());

        // The tab strip and the fragments are read only after the content container is shown.
        waitFor(() -> main.findViewById(R.id.fg_content).isShown());
        assertEquals("data_topup", AccountConfig.getBizType());
        View dataTab = findText(main.findViewById(R.id.rv_function), "Data");
        // findText can return a text view nested inside a row, so the loop climbs parents until it
        // reaches the direct child of rv_function. That child is the row view, whose iv_top_bg
        // carries the selected state.
        while (dataTab.getParent() != main.findViewById(R.id.rv_function)) {
            dataTab = (View) dataTab.getParent();
        }
        assertTrue(dataTab.findViewById(R.id.iv_top_bg).isSelected());
        Fragment shown = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof AgreementView && !f.isHidden()) {
                shown = f;
            }
        }
        assertEquals("data_topup", shown.getArguments().getString("bizType"));
    }
}
