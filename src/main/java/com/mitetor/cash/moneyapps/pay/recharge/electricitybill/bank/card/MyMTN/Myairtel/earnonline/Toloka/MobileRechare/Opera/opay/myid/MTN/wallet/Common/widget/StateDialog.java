/*
 * Shows a bottom-anchored, full-width dialog with two tabs, one listing countries and one listing
 * languages, each in its own RecyclerView with a quick adapter over a mutable list. The
 * constructor sets up the window, views, adapters, starting tab and item click handlers in that
 * order. Callers then pass countries to setData, which marks the one matching the country stored
 * in AccountConfig, or falls back to the first. Picking a country writes it to AccountConfig and
 * notifies the Listener, while picking a language only reports its locale code to the Listener.
 * The language list is rebuilt from a fixed set of seven locales each time the dialog is shown,
 * with the stored locale marked.
 */
package com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.Common.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.Common.model.bean.response.CountriesRsp;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.Common.model.bean.response.LanguageRsp;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.R;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.core.data.config.AccountConfig;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.core.util.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StateDialog extends Dialog {
    private View mView;
    private Listener mListener;
    private Context mContext;
    private RecyclerView rv_sate;
    private ImageView iv_back;
    private RelativeLayout rl_country;
    private TextView tv_country;
    private ImageView iv_country;
    private TextView tv_country_select;
    private RelativeLayout rl_language;
    private TextView tv_language;
    private TextView tv_language_select;
    /**
     * Tab identifiers passed to selected(); onClick maps the country row to 0 and the language row
     * to 1.
     */
    private int SELECT_COUNTRY = 0;
    private int SELECT_LANGUAGE = 1;
    private RecyclerView rv_language;

    /**
     * The call order matters: initView creates both adapters, which initListener attaches handlers
     * to, and initData styles views that initView looked up.
     */
    public StateDialog(Context context) {
        super(context, R.style.topup_sdk_Theme_dialog_bottom);
        this.mContext = context;
        mView = LayoutInflater.from(context).inflate(R.layout.topup_sdk_dialog_state, null);
        setContentView(mView);
        onCreateView();
        initView();
        initData();
        initListener();

    }

    private BaseQuickAdapter mAdapterState;
    private List<CountriesRsp> mDataState;

    private void initListener() {
        // Single-choice selection: every flag is cleared before the tapped one is set, so at most
        // one country is marked. The choice is stored in AccountConfig before the listener runs,
        // so onUpdateCountry can read it back from there.
        mAdapterState.setOnItemClickListener((adapter, view, position) -> {
            for (int i = 0; i < mDataState.size(); i++) {
                mDataState.get(i).setSelect(false);
            }
            mDataState.get(position).setSelect(true);
            adapter.notifyDataSetChanged();
            AccountConfig.setCountry(mDataState.get(position));
            if (mListener != null) {
                mListener.onUpdateCountry();
                // The header flag is reloaded from the stored country only when a listener is set;
                // without one, the list highlight and AccountConfig change but the flag stays as
                // it was.
                ImageLoader.load(mContext, AccountConfig.getCountry().getNationalFlag() + "", iv_country);
            }
        });

        // The listener gets the locale code (for example "ar_EG"), not the display name. Nothing
        // here writes the locale to AccountConfig, so the marked row reverts to the stored locale
        // the next time show() rebuilds the list.
        mAdapterLanguage.setOnItemClickListener((adapter, view, position) -> {
            if (mListener != null) {
                mListener.onUpdateLanguage(mDataLanguage.get(position).getLanguage());
            }

            for (int i = 0; i < mDataLanguage.size(); i++) {
                mDataLanguage.get(i).setSelect(false);
            }
            mDataLanguage.get(position).setSelect(true);
            adapter.notifyDataSetChanged();
        });

    }

    /**
     * Shared by the back button and both tab rows; ids other than these three are ignored.
     */
    void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            cancel();
        } else if (view.getId() == R.id.rl_country) {
            selected(SELECT_COUNTRY);

        } else if (view.getId() == R.id.rl_language) {
            selected(SELECT_LANGUAGE);

        }
    }

    /**
     * Switches tabs by toggling the two rows' selected state, swapping highlight and bold styling
     * between the tab labels, and showing exactly one of the two lists. Values other than the two
     * tab constants change nothing.
     */
    private void selected(int i) {

        if (i == SELECT_COUNTRY) {
            rl_country.setSelected(true);
            rl_language.setSelected(false);
            tv_country.setTextColor(Color.parseColor("#4838E8"));
            tv_country.getPaint().setFakeBoldText(true);
            tv_country_select.setTextColor(Color.parseColor("#666666"));
            tv_language.setTextColor(Color.parseColor("#666666"));
            tv_language.getPaint().setFakeBoldText(false);
            tv_language_select.setTextColor(Color.parseColor("#999999"));
            rv_sate.setVisibility(View.VISIBLE);
            rv_language.setVisibility(View.GONE);
        } else if (i == SELECT_LANGUAGE) {
            rl_country.setSelected(false);
            rl_language.setSelected(true);
            tv_country.setTextColor(Color.parseColor("#666666"));
            tv_country.getPaint().setFakeBoldText(false);
            tv_country_select.setTextColor(Color.parseColor("#999999"));
            tv_language.setTextColor(Color.parseColor("#4838E8"));
            tv_language.getPaint().setFakeBoldText(true);
            tv_language_select.setTextColor(Color.parseColor("#666666"));
            rv_sate.setVisibility(View.GONE);
            rv_language.setVisibility(View.VISIBLE);

        }

    }

    /**
     * Opens on the country tab.
     */
    private void initData() {
        selected(SELECT_COUNTRY);

    }

    private BaseQuickAdapter mAdapterLanguage;
    private List<LanguageRsp> mDataLanguage;

    /**
     * Clears the list first, so repeated calls from show() leave seven entries rather than adding
     * more. Each entry pairs a display name with a locale code.
     */
    private void initDataLanguage() {
        mDataLanguage.clear();
        mDataLanguage.add(new LanguageRsp("English", "en_US"));
        mDataLanguage.add(new LanguageRsp("Bahasa Indonesia", "in_ID"));
        mDataLanguage.add(new LanguageRsp("Kiswahili", "sw_TZ"));
        mDataLanguage.add(new LanguageRsp("لغة عربية", "ar_EG"));
        mDataLanguage.add(new LanguageRsp("اردو", "ur_PK"));
        mDataLanguage.add(new LanguageRsp("Français", "fr_FR"));
        mDataLanguage.add(new LanguageRsp("Harshen Hausa", "ha_NG"));

        mAdapterLanguage.notifyLoadMoreToLoading();
        // Marks the entry whose code equals the stored locale. If the locale is empty or matches
        // none of the seven codes, no entry is marked.
        for (int i = 0; i < mDataLanguage.size(); i++) {
            if (!TextUtils.isEmpty(AccountConfig.getLocale()) && AccountConfig.getLocale().equals(mDataLanguage.get(i).getLanguage())) {
                mDataLanguage.get(i).setSelect(true);
            } else {
                mDataLanguage.get(i).setSelect(false);
            }
        }
        mAdapterLanguage.notifyDataSetChanged();

    }

    private void initView() {
        rv_sate = findViewById(R.id.rv_sate);
        iv_back = findViewById(R.id.iv_back);
        rl_country = findViewById(R.id.rl_country);
        tv_country = findViewById(R.id.tv_country);
        iv_country = findViewById(R.id.iv_country);
        tv_country_select = findViewById(R.id.tv_country_select);
        rl_language = findViewById(R.id.rl_language);
        tv_language = findViewById(R.id.tv_language);
        tv_language_select = findViewById(R.id.tv_language_select);
        rv_language = findViewById(R.id.rv_language);
        // All three views route through onClick, which tells them apart by view id.
        iv_back.setOnClickListener(v -> onClick(v));
        rl_country.setOnClickListener(v -> onClick(v));
        rl_language.setOnClickListener(v -> onClick(v));
        // The language tab row is hidden at setup, so only the country list is reachable through
        // the tabs.
        rl_language.setVisibility(View.GONE);
        initRvState();
        initRvLanguage();
        // The header label is filled from the stored locale once, at construction. Example:
        // "sw_TZ" shows "Kiswahili", and any code outside the seven shows "English".
        initLanguage();

    }

    private void initLanguage() {
        // Same seven codes as initDataLanguage, with English as the fallback.
        if (AccountConfig.getLocale().equals("en_US")) {
            tv_language_select.setText("English");
        } else if (AccountConfig.getLocale().equals("in_ID")) {
            tv_language_select.setText("Bahasa Indonesia");
        } else if (AccountConfig.getLocale().equals("sw_TZ")) {
            tv_language_select.setText("Kiswahili");
        } else if (AccountConfig.getLocale().equals("ar_EG")) {
            tv_language_select.setText("لغة عربية");
        } else if (AccountConfig.getLocale().equals("ur_PK")) {
            tv_language_select.setText("اردو");
        } else if (AccountConfig.getLocale().equals("fr_FR")) {
            tv_language_select.setText("Français");
        } else if (AccountConfig.getLocale().equals("ha_NG")) {
            tv_language_select.setText("Harshen Hausa");
        } else {
            tv_language_select.setText("English");
        }
    }

    private void initRvLanguage() {
        rv_language.setLayoutManager(new LinearLayoutManager(mContext));
        mDataLanguage = new ArrayList<>();
        // The adapter is built over the same mDataLanguage instance that initDataLanguage later
        // fills, so list changes only need a notify call.
        mAdapterLanguage = new BaseQuickAdapter<LanguageRsp, BaseViewHolder>(R.layout.topup_sdk_dialog_item_language, mDataLanguage) {
            @Override
            protected void convert(@NonNull BaseViewHolder baseViewHolder, LanguageRsp item) {
                ImageView iv_selected = baseViewHolder.getView(R.id.iv_selected);
                TextView tv_language = baseViewHolder.getView(R.id.tv_language);
                // Both branches set every property because item views are recycled; skipping one
                // would carry a previous item's styling over.
                if (item.getSelect()) {
                    iv_selected.setSelected(true);
                    iv_selected.setVisibility(View.VISIBLE);
                    tv_language.setTextColor(Color.parseColor("#4838E8"));
                    tv_language.getPaint().setFakeBoldText(true);
                } else {
                    iv_selected.setSelected(false);
                    iv_selected.setVisibility(View.GONE);
                    tv_language.setTextColor(Color.parseColor("#333333"));
                    tv_language.getPaint().setFakeBoldText(false);
                }
                // String concatenation turns a null name into the text "null" rather than passing
                // null to setText.
                tv_language.setText(item.getLanguageType() + "");
            }


        };
        rv_language.setAdapter(mAdapterLanguage);
    }

    private void initRvState() {
        rv_sate.setLayoutManager(new LinearLayoutManager(mContext));
        mDataState = new ArrayList<>();
        // Backed by the mDataState instance that setData refills in place.
        mAdapterState = new BaseQuickAdapter<CountriesRsp, BaseViewHolder>(R.layout.topup_sdk_dialog_item_state, mDataState) {
            @Override
            protected void convert(@NonNull BaseViewHolder baseViewHolder, CountriesRsp item) {
                ImageView iv_selected = baseViewHolder.getView(R.id.iv_selected);

                ImageView iv_icon = baseViewHolder.getView(R.id.iv_icon);
                TextView tv_state = baseViewHolder.getView(R.id.tv_state);

                // The flag is loaded on every bind, since recycled rows may still hold another
                // country's image.
                ImageLoader.load(mContext, item.getNationalFlag() + "", iv_icon);
                if (item.getSelect()) {

                    iv_selected.setSelected(true);
                    iv_selected.setVisibility(View.VISIBLE);
                    tv_state.setTextColor(Color.parseColor("#4838E8"));
                    tv_state.getPaint().setFakeBoldText(true);
                } else {

                    iv_selected.setSelected(false);
                    iv_selected.setVisibility(View.GONE);
                    tv_state.setTextColor(Color.parseColor("#333333"));
                    tv_state.getPaint().setFakeBoldText(false);
                }
                tv_state.setText(item.getCountryName() + "");
            }


        };
        rv_sate.setAdapter(mAdapterState);
    }


    /**
     * Bottom gravity, zero decor padding and a MATCH_PARENT width make the dialog span the full
     * screen width at the bottom. Outside touches and the back key both cancel it.
     */
    private void onCreateView() {
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        getWindow().setGravity(Gravity.BOTTOM);
        Window dialogWindow = getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
    }

    /**
     * Example with countries A, B, C. If nothing is stored, iteration 0 stores A and marks it.
     * Later iterations then compare against A's code, so B and C are cleared. If "B" is stored,
     * only B is marked, stored again as the list's object, and shown in the label. If the stored
     * code matches no entry, nothing is marked and the stored country is left unchanged.
     */
    public void initCurrentCountry() {
        for (int i = 0; i < mDataState.size(); i++) {
            if (AccountConfig.getCountry() == null || TextUtils.isEmpty(AccountConfig.getCountry().getCountryCode())) {

                AccountConfig.setCountry(mDataState.get(0));
                mDataState.get(0).setSelect(true);
                tv_country_select.setText(mDataState.get(0).getCountryName() + "");

            } else {

                if (AccountConfig.getCountry().getCountryCode() != null && AccountConfig.getCountry().getCountryCode().equals(mDataState.get(i).getCountryCode())) {
                    AccountConfig.setCountry(mDataState.get(i));
                    mDataState.get(i).setSelect(true);
                    tv_country_select.setText(mDataState.get(i).getCountryName() + "");
                } else {
                    mDataState.get(i).setSelect(false);
                }
            }
        }
        mAdapterState.notifyDataSetChanged();
        // The current country was set by one of the branches above whenever the list had entries.
        ImageLoader.load(mContext, AccountConfig.getCountry().getNationalFlag() + "", iv_country);
    }

    /**
     * Replaces the whole list in place, then recomputes which country is marked and updates the
     * label and header flag.
     */
    public void setData(CountriesRsp[] states) {

        mDataState.clear();
        mDataState.addAll(Arrays.asList(states));
        mAdapterState.notifyDataSetChanged();
        initCurrentCountry();
    }

    /**
     * The language list is rebuilt after super.show(), so every showing reflects the locale stored
     * at that moment.
     */
    @Override
    public void show() {
        super.show();
        initDataLanguage();
    }

    public void setListener(Listener listener) {
        this.mListener = listener;
    }

    /**
     * onUpdateCountry takes no argument; implementers read the new choice from AccountConfig.
     * onUpdateLanguage receives one of the seven locale codes.
     */
    public interface Listener {
        void onUpdateCountry();

        void onUpdateLanguage(String language);
    }
}
