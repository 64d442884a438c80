package com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.MAIN.mvp.ui.activity.MainActivity;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.core.data.config.AccountConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends SdkTestSupport {

    @Test
    public void launchOpensHomeWithTheGivenCountryLanguageAndBizType() {
        MainActivity main = launch("gh", SavingKingSDK.config.language.French, SavingKingSDK.config.bizType.data_topup);

        assertFalse(main.isFinishing());
        assertEquals("GH", AccountConfig.getCountry().getCountryCode());
        assertEquals("fr_FR", AccountConfig.getLocale());
        assertEquals("data_topup", AccountConfig.getBizType());
        assertEquals("M1001", AccountConfig.merchantId);
    }
}
