/*
 * Hosts a web page for an order. start passes the URL and an order id as extras, and initData
 * reads them and loads the page with JavaScript and DOM storage enabled. The WebViewClient checks
 * every resource the page loads; on one fixed address it hands the order id to ResultActivity and
 * closes. The back key first walks the WebView history, then closes the screen and, for most order
 * ids, opens the history screen with a refresh flag set. After an SSL error, a dialog is shown and
 * the load is cancelled.
 */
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

import androidx.annotation.Nullable;

import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.Mine.mvp.ui.activity.HistoryActivity;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.Mine.mvp.ui.activity.ResultActivity;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.R;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.app.base.BaseActivity;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.app.base.BasePresenter;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.core.data.config.AccountConfig;

public class H5Activity extends BaseActivity {
    /**
     * Read once in initViews and shared by the result redirect and the back-key logic; it is null
     * when the extra is missing.
     */
    private String orderId;
    private WebView webView;

    public static void start(Context context, String url, String orderId) {
        Intent intent = new Intent();
        intent.putExtra("url", url);
        intent.putExtra("orderId", orderId);
        // Only an empty, non-null order id clears the existing task and starts a new one. A null
        // or non-empty id keeps the caller's back stack.
        if ((orderId != null) && (orderId.equals(""))) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        intent.setClass(context, H5Activity.class);
        context.startActivity(intent);
    }

    private void initViews() {
        this.orderId = getIntent().getStringExtra("orderId");
        findView(R.id.fl_container);
        this.webView = findViewById(R.id.web_view);
        loadUrl();
    }

    private void loadUrl() {
        configureWebSettings(this.webView.getSettings());
        // Appending an empty string turns a missing extra into the text "null" rather than a null
        // argument.
        this.webView.loadUrl(getIntent().getStringExtra("url") + "");
    }

    private void configureWebSettings(final WebSettings settings) {
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Set only on API levels above 21. The mode starts as compatibility and is switched to
        // never-allow on this same settings object once an SSL error is reported.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP)
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        this.webView.setWebChromeClient(new WebChromeClient());
        this.webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onLoadResource(WebView webView, String  url) {

               // This runs for every resource, not only page navigations. The check is a substring
               // match, so any request whose URL contains this address ends the screen with the
               // result view.
               if (url.contains("http://www.hao123.com/")) {
                 ResultActivity.start(H5Activity.this, orderId);
                 finish();
               }
                super.onLoadResource(webView, url);
            }
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP)
                    settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
                AlertDialog dialog = new AlertDialog.Builder(H5Activity.this).create();
                String message = "SSL Certificate error.";
                // The message comes from the primary error only, and unknown codes keep the
                // generic text. For example, an expired certificate gives "The certificate has
                // expired. The page will not be loaded."
                switch (error.getPrimaryError()) {
                    case SslError.SSL_NOTYETVALID:
                        message = "The certificate is not yet valid.";
                        break;
                    case SslError.SSL_EXPIRED:
                        message = "The certificate has expired.";
                        break;
                    case SslError.SSL_IDMISMATCH:
                        message = "The certificate Hostname mismatch.";
                        break;
                    case SslError.SSL_UNTRUSTED:
                        message = "The certificate authority is not trusted.";
                        break;
                    default:
                        break;
                }
                message = message + " The page will not be loaded.";
                dialog.setTitle("SSL Certificate Error");
                dialog.setMessage(message);
                // Both buttons call cancel, so the page is never loaded past an SSL error.
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int which) {
                        handler.cancel();
                    }
                });
                dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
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
        // No presenter is created; the base class receives null.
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

    /**
     * Returns true whenever the back key is handled, and false for other keys so their default
     * handling still runs.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (this.webView.canGoBack()) {
                this.webView.goBack();
                return true;
            }
            finish();
            // After finish, a null order id just closes the screen. The history screen opens only
            // for a non-empty id that is not one of the three POS codes. For example, "123" sets
            // AccountConfig.refreshHistory and starts HistoryActivity, while "POS002" or "" only
            // closes.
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
