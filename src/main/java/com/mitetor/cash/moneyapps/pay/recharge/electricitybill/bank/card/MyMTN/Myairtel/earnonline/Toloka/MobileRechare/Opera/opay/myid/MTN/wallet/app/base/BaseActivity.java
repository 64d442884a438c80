/*
 * Base for the app's activities. It locks portrait and tints the status bar, then inflates the
 * layout the subclass names. After that it creates and attaches an optional presenter and hands
 * off to initData. The presenter lives until onDestroy, so a subclass can use it from initData
 * onward. A press the keyboard helper accepts hides the soft keyboard, findView routes a view's
 * clicks to the overridable onClick, and setLanguage turns a language code into a Locale and
 * applies it.
 */
package com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.app.base;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.InflateException;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.LanguageUtils;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.core.data.config.AccountConfig;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.app.util.KeyboardHelper;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.app.util.statusbar.StatusBarHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity
        implements LayoutPage, MainView {

    protected P presenter;

    private List<String> requestList = new ArrayList<>();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // semi-transparent black status bar
        StatusBarHelper.setStatusBarColor(this, 0x55000000, isImmersive());
        // Only an InflateException aborts creation. Any other exception from getLayoutId or
        // setContentView is printed and onCreate carries on with no layout, and a layout id of 0
        // also skips setContentView.
        try {
            int layoutId = getLayoutId(savedInstanceState);
            if (layoutId != 0) {
                setContentView(layoutId);
            }
        } catch (Exception e) {
            if (e instanceof InflateException) {
                throw e;
            } else {
                e.printStackTrace();
            }
        }
        // The presenter is made after the layout, and initData runs last, so initData can use both
        // the views and the presenter. A null presenter is allowed.
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
        initData(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detach and drop the presenter so it no longer holds this destroyed activity as its view.
        if (presenter != null) {
            presenter.detachView();
            this.presenter = null;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a press, the keyboard is hidden first when KeyboardHelper says so, and then the event
        // is dispatched normally. Other actions go to the window first and fall back to
        // onTouchEvent when no view consumes them.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (KeyboardHelper.shouldHideKeyboard(v, ev)) {
                InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }

            }
            return super.dispatchTouchEvent(ev);
        }
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    @Override
    public Context getContext() {
        return this;
    }


    /**
     * 是否使用沉浸式状态栏
     */
    public abstract boolean isImmersive();

    /**
     * 创建Presenter实例，返回null时不使用P层
     */
    protected abstract P createPresenter();


    /**
     * Wires the view's clicks to onClick and returns it cast to the caller's type. The id must
     * exist in the current layout, because the lookup result is used without a null check.
     */
    protected  <T extends View> T findView(@IdRes int id) {
        findViewById(id).setOnClickListener(this::onClick);
        return findViewById(id);
    }

    /**
     * 页面事件处理
     */
    protected void onClick(View v) {
    }


    /**
     * Null or empty input falls back to en_US, and the code is saved in AccountConfig before the
     * configuration is changed. For example, sw_TZ gives Locale sw and is saved as sw_TZ. An
     * unlisted code such as de_DE applies the device default locale and saves that locale's string
     * form in its place.
     */
    public void setLanguage(String language, boolean restart) {
        Resources resources = getResources();
        if (resources == null) {
            return;
        }
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration config = resources.getConfiguration();
        if (TextUtils.isEmpty(language)) {
            language = "en_US";
        }
        Locale target;
        if (language.equals("en_US")) {
            target = new Locale("en");
        } else if (language.equals("in_ID")) {
            target = new Locale("ID");
        } else if (language.equals("sw_TZ")) {
            target = new Locale("sw");
        } else if (language.equals("ar_EG")) {
            target = new Locale("ar");
        } else if (language.equals("ur_PK")) {
            target = new Locale("ur");
        } else if (language.equals("fr_FR")) {
            target = new Locale("FR");
        } else if (language.equals("ha_NG")) {
            target = new Locale("ha");
        } else {
            target = Locale.getDefault();
            language = target + "";
        }
        AccountConfig.setLanguage(language);
        // setLocale exists from API 17; older versions only have the public locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            config.setLocale(target);
        } else {
            config.locale = target;
        }
        // With restart, LanguageUtils applies the locale and relaunches. Without it, the application's
        // resources are updated as well as this activity's, so strings read through the application
        // context follow the new locale too.
        if (restart) {
            LanguageUtils.applyLanguage(target, true);
        } else {
            getApplication().getResources().updateConfiguration(config, dm);
            resources.updateConfiguration(config, dm);
            LanguageUtils.updateAppContextLanguage(LanguageUtils.getContextLanguage(this), null);
        }
    }

}
