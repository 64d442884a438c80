package com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.MAIN.mvp.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.Mine.mvp.ui.activity.HistoryActivity;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.Mine.mvp.ui.activity.ResultActivity;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.R;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.app.base.BaseActivity;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.app.base.BasePresenter;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.core.data.config.AccountConfig;

public class H5Activity extends BaseActivity {
    private String orderId;
    private WebView webView;

    public static void start(Context context, String url, String orderId) {
        Intent intent = new Intent();
        intent.putExtra("url", url);
        intent.putExtra("orderId", orderId);
        if ((orderId != null) && (orderId.equals(""))) {
            // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK
            intent.setFlags(268468224);
        } else if (((orderId == null) || (!orderId.equals("POS001"))) && ((orderId == null) || (!orderId.equals("POS002"))) && (orderId != null)) {
            orderId.equals("POS003");
        }
        intent.setClass(context, H5Activity.class);
        context.startActivity(intent);
    }

    private void initViews() {
        this.orderId = getIntent().getStringExtra("orderId");
        FrameLayout container = (FrameLayout)findView(R.id.fl_container);
        this.webView = ((WebView)findViewById(R.id.web_view));
        loadUrl();
    }

    private void loadUrl() {
        configureWebSettings(this.webView.getSettings());
        this.webView.loadUrl(getIntent().getStringExtra("url") + "");
    }

    private void configureWebSettings(final WebSettings settings) {
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT > 21)
            settings.setMixedContentMode(2);
        this.webView.setWebChromeClient(new WebChromeClient());
        this.webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onLoadResource(WebView webView, String  url) {

               if (url.contains("http://www.hao123.com/")) {
                 ResultActivity.start(H5Activity.this, orderId);
                 finish();
               }
                super.onLoadResource(webView, url);
            }
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                if (Build.VERSION.SDK_INT > 21)
                    settings.setMixedContentMode(1);
                AlertDialog dialog = new AlertDialog.Builder(H5Activity.this).create();
                String str = "SSL Certificate error.";
                switch (error.getPrimaryError()) {
                    case 0:
                        str = "The certificate is not yet valid.";
                        break;
                    case 1:
                        str = "The certificate has expired.";
                        break;
                    case 2:
                        str = "The certificate Hostname mismatch.";
                        break;
                    case 3:
                        str = "The certificate authority is not trusted.";
                        break;
                    default:
                        break;
                }
                str = str + " The page will not be loaded.";
                dialog.setTitle("SSL Certificate Error");
                dialog.setMessage(str);
                dialog.setButton(-1, "OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int which) {
                        handler.cancel();
                    }
                });
                dialog.setButton(-2, "Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int which) {
                        handler.cancel();
                    }
                });
                dialog.show();
            }
        }
        );
    }

    private void releaseWebView() {
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.topup_sdk_activity_h5;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        initViews();
    }

    @Override
    protected void onDestroy() {
        releaseWebView();
        super.onDestroy();
    }

    @Override
    public void release() {
    }

    @Override
    public boolean isImmersive() {
        return false;
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == 4) {
            if (this.webView.canGoBack()) {
                this.webView.goBack();
                return true;
            }
            finish();
            if (this.orderId == null)
                return true;
            if ((!this.orderId.equals("")) && (!this.orderId.equals("POS001")) && (!this.orderId.equals("POS002")) && (!this.orderId.equals("POS003"))) {
                AccountConfig.refreshHistory = true;
                HistoryActivity.start(this);
            }
            return true;
        }
        return false;
    }
}
