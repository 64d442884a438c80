/*
 * Shows a static agreement screen. start opens it from any Context, the base class uses
 * getLayoutId for the layout and initData to fill two text views from formatted HTML strings, and
 * onClick closes the screen when the back icon is tapped.
 */
package com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.MAIN.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.R;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.app.base.BaseActivity;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.presenter.AgreementPresenterBase;

public class AgreementActivity extends BaseActivity<AgreementPresenterBase> {
    /**
     * Builds an explicit intent with no extras or flags, so the screen opens in the caller's task.
     */
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, AgreementActivity.class);
        context.startActivity(intent);
    }

    @Override
    public boolean isImmersive() {
        return true;
    }

    @Override
    protected void onClick(View view) {
        // Only the back icon is handled; clicks on any other view do nothing.
        if (view.getId() == R.id.iv_back)
            finish();
    }

    @Override
    protected AgreementPresenterBase createPresenter() {
        return new AgreementPresenterBase();
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.topup_sdk_activity_agreement;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        findView(R.id.iv_back);
        TextView secondTextView = findView(R.id.tv_2);
        TextView thirdTextView = findView(R.id.tv_3);
        // The fixed durations are format arguments for the string resources, and Html.fromHtml
        // renders the markup of the formatted text. The third text takes three arguments in order:
        // seven business days twice, then twenty days.
        secondTextView.setText(Html.fromHtml(getString(R.string.topup_sdk_agreenment_text_2, "7 business days")));
        thirdTextView.setText(Html.fromHtml(getString(R.string.topup_sdk_agreenment_text_3, "7 business days", "7 business days", "20 days")));
    }

    @Override
    public void release() {}
}
