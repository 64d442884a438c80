package com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.MAIN.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.R;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.common.base.BaseActivity;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.module.mvp.presenter.AgreementPresenterBase;

public class AgreementActivity extends BaseActivity<AgreementPresenterBase> {
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, AgreementActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected boolean shouldShowBackButton() {
        return true;
    }

    @Override
    protected void onViewClick(View view) {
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
    public void initView(@Nullable Bundle savedInstanceState) {
        bindView(R.id.iv_back);
        TextView secondTextView = (TextView)bindView(R.id.tv_2);
        TextView thirdTextView = (TextView)bindView(R.id.tv_3);
        secondTextView.setText(Html.fromHtml(getString(R.string.topup_sdk_agreenment_text_2, new Object[]{"7 business days"})));
        thirdTextView.setText(Html.fromHtml(getString(R.string.topup_sdk_agreenment_text_3, new Object[]{"7 business days", "7 business days", "20 days"})));
    }

    @Override
    public void onRelease() {}
}
