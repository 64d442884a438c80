/*
 * Runs the home screen of a top-up flow. It copies launch extras into the shared AccountConfig,
 * then shows a horizontal row of function tiles, a banner carousel and one AgreementView fragment
 * per supported biz type inside the content frame. Data arrives through presenter callbacks in a
 * chain: countries, then control settings and links, then the biz list, which rebuilds tiles and
 * fragments. functionItems and fragments are kept index-aligned, so tile N's fragment is
 * fragments[N]. The country dialog restarts the tail of the chain, and the retry view and spinner
 * swap with the content frame while data loads.
 */
package com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.MAIN.mvp.ui.activity;

import static com.bumptech.glide.request.target.Target.SIZE_ORIGINAL;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.Common.model.bean.response.BizRsp;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.Common.model.bean.response.ControlRsp;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.Common.model.bean.response.CountriesRsp;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.Common.model.bean.response.FunctionRsp;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.Common.model.bean.response.LinkRsp;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.Common.widget.EmailDialog;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.Common.widget.StateDialog;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.Mine.mvp.ui.activity.HistoryActivity;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.R;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.app.base.BaseActivity;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.core.util.EventTracker;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.core.util.ImageLoader;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.core.util.LoadingHelper;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.core.data.config.AccountConfig;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.presenter.MainPresenter;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.module.topup.view.airtime.AgreementView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class MainActivity extends BaseActivity<MainPresenter> {
    private TextView tv_Agreement;
    private TextView tv_contact;
    private RecyclerView functionList;
    private ImageView stateIcon;
    private Banner banner;
    private ProgressBar progressBar;
    private Dialog loadingDialog;
    private TextView retryText;
    private Button retryButton;
    private FrameLayout contentLayout;
    private StateDialog stateDialog;
    private EmailDialog emailDialog;

    /**
     * Raw adapter over functionItems, the same list object, so every change to that list must be
     * followed by notifyDataSetChanged to redraw the tiles.
     */
    private BaseQuickAdapter functionAdapter;
    /**
     * Biz tiles come first, in the same order as their fragments; link tiles with an empty bizType
     * and a skipUrl are appended after them.
     */
    private List<FunctionRsp> functionItems;
    /**
     * Same order as the biz tiles, so index i here belongs to tile i. The click handler and
     * onBizTypesLoaded rely on this and check i < size before using it.
     */
    private List<Fragment> fragments;
    private AgreementView airtimeFragment;
    private AgreementView dataFragment;
    /**
     * Backing list handed to the banner adapter, so clearing or filling it plus
     * notifyDataSetChanged changes the carousel. ensureDefaultBanner keeps at least one entry in
     * it.
     */
    private List<LinkRsp.POS001Bean> bannerItems;

    @Override
    public boolean isImmersive() {
        return true;
    }

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter();
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        // The locale from the launch intent is applied each time the layout id is asked for,
        // before the id is returned.
        initLanguage();
        return R.layout.topup_sdk_activity_main;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Order matters: the intent must update AccountConfig before anything reads it, and the
        // listeners need the adapter, dialog and banner that initViews creates.
        setTheme(R.style.topup_sdk_AppTheme);
        parseIntent();
        initViews();

        loadData();
        initListeners();
    }

    /**
     * Only non-empty extras overwrite AccountConfig, so a missing extra keeps the value already
     * stored there. A country code such as "ng" is stored as "NG". The page-show event then logs
     * the resulting channel and country.
     */
    private void parseIntent() {
        Intent intent = getIntent();
        String channelCode = intent.getStringExtra("channelCode");
        String countryCode = intent.getStringExtra("countryCode");
        String bizType = intent.getStringExtra("bizType");
        if (!TextUtils.isEmpty(channelCode)) {
            AccountConfig.channelCode = channelCode;
        }

        if (!TextUtils.isEmpty(countryCode)) {
            AccountConfig.setCountry(new CountriesRsp(countryCode.toUpperCase()));
        }

        if (!TextUtils.isEmpty(bizType)) {
            AccountConfig.setBizType(bizType);
        }

        Bundle bundle = new Bundle();
        bundle.putString("utm_source", AccountConfig.channelCode);
        bundle.putString("country_code", AccountConfig.getCountry().getCountryCode());
        EventTracker.track(this, 857960000001L, "home_page_show", bundle);
    }

    private void loadData() {
        // Also used by the retry button to restart loading from the first request.
        presenter.loadRequestInfo();
    }

    private void initListeners() {
        setupFunctionClick();
        setupStateListener();
        setupBannerClick();
    }

    private void setupBannerClick() {
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("utm_source", AccountConfig.channelCode);
                bundle.putString("country_code", AccountConfig.getCountry().getCountryCode());
                // The int addition runs before the string concatenation, so position 0 is logged
                // as page "1".
                bundle.putString("page", position + 1 + "");
                // A null destination is logged as the text "null". The check below keeps such an
                // entry, like the default placeholder, from opening a page.
                bundle.putString("url", bannerItems.get(position).getDestination() + "");
                EventTracker.track(MainActivity.this, 857960000004L, "home_banner_click", bundle);
                if (!TextUtils.isEmpty(bannerItems.get(position).getDestination())) {
                    H5Activity.start(MainActivity.this, bannerItems.get(position).getDestination() + "", "POS001");
                }
            }
        });
    }

    private void setupStateListener() {
        stateDialog.setListener(new StateDialog.Listener() {
            @Override
            public void onUpdateLanguage(String language) {
                changeLanguage(language);
            }

            @Override
            public void onUpdateCountry() {
                // Old fragments are dropped because the new country's biz list rebuilds them. The
                // content stays hidden behind the spinner while control and links reload.
                removeAllFragments();
                refreshHomeData();
                stateDialog.cancel();
                ImageLoader.load(MainActivity.this, AccountConfig.getCountry().getNationalFlag() + "", stateIcon);
                setContentVisible(false);
                progressBar.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Maps the display names passed in "languageType" to locale strings. A missing or unknown name
     * uses the device default's toString form, such as "en_US". This path passes false to
     * setLanguage, while changeLanguage passes true.
     */
    private void initLanguage() {
        String languageType = this.getIntent().getStringExtra("languageType");
        String locale = "";
        if (!TextUtils.isEmpty(languageType)) {
            if (languageType.equals("English")) {
                locale = "en_US";
            } else   if (languageType.equals("Bahasa")) {
                locale = "in_ID";
            } else  if (languageType.equals("Kiswahili")) {
                locale = "sw_TZ";
            } else  if (languageType.equals("Arabic")) {
                locale = "ar_EG";
            } else  if (languageType.equals("Urdu")) {
                locale = "ur_PK";
            } else  if (languageType.equals("French")) {
                locale = "fr_FR";
            } else  if (languageType.equals("Hausa")) {
                locale = "ha_NG";
            } else {
                locale = Locale.getDefault()+"";
            }

        } else {
            locale = Locale.getDefault()+"";
        }
        setLanguage(locale, false);
    }

    private void changeLanguage(String language) {
        setLanguage(language, true);
    }

    private void setupFunctionClick() {
        // With tiles [Airtime, Data, link], tapping index 1 selects Data, shows fragments[1] and
        // stores its bizType. Tapping index 2 opens the link and leaves the selection unchanged.
        functionAdapter.setOnItemClickListener((adapter, itemView, position) -> {
            // Tapping the tile that is already selected does nothing and logs nothing.
            if (functionItems.get(position).getSelect()) {
                return;
            }
            // A tile counts as a biz tile only with a bizType and no skipUrl. Every other tile
            // takes the link branch.
            if (!TextUtils.isEmpty(functionItems.get(position).getBizType()) && TextUtils.isEmpty(functionItems.get(position).getSkipUrl())) {
                // Single selection: every flag is cleared before the tapped tile is marked.
                for (int i = 0; i < functionItems.size(); i++) {
                    functionItems.get(i).setSelect(false);
                }
                functionItems.get(position).setSelect(true);
                adapter.notifyDataSetChanged();
                if (position < fragments.size()) {
                    showFragment(fragments.get(position));
                }
                AccountConfig.setBizType(functionItems.get(position).getBizType());
                Bundle bundle = new Bundle();
                bundle.putString("utm_source", AccountConfig.channelCode);
                bundle.putString("country_code", AccountConfig.getCountry().getCountryCode());
                // Biz tiles log the name from getBizName, while link tiles below log their title.
                bundle.putString("biz_type", AccountConfig.getBizName(functionItems.get(position).getBizType()));
                EventTracker.track(this, 857960000005L, "home_bizType_click", bundle);
            } else {
                if (functionItems.get(position).getSkipUrl() != null) {
                    H5Activity.start(this, functionItems.get(position).getSkipUrl(), "POS002");
                }
                Bundle bundle = new Bundle();
                bundle.putString("utm_source", AccountConfig.channelCode);
                bundle.putString("country_code", AccountConfig.getCountry().getCountryCode());
                bundle.putString("biz_type", functionItems.get(position).getTitle());
                EventTracker.track(this, 857960000005L, "home_bizType_click", bundle);
            }
            functionAdapter.notifyDataSetChanged();
        });
    }

    /**
     * Each fragment is added to fg_content once; after that it is only shown or hidden. It is
     * appended to the list first to keep its index aligned with the tile added at the same time.
     */
    private void addFragment(Fragment fragment) {
        fragments.add(fragment);
        hideAllFragments();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.fg_content, fragment);
        // commitAllowingStateLoss lets the commit run even after the activity state has been
        // saved.
        ft.commitAllowingStateLoss();
    }

    private void showFragment(Fragment fragment) {
        // Hiding runs in its own transaction, committed before this show transaction.
        hideAllFragments();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.show(fragment);
        ft.commitAllowingStateLoss();
    }

    private void hideAllFragments() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : fragments) {
            ft.hide(fragment);
        }
        ft.commitAllowingStateLoss();
    }

    private void removeAllFragments() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : fragments) {
            ft.remove(fragment);
        }
        ft.commitAllowingStateLoss();
        // The list is emptied after the remove transaction is committed, so later index lookups
        // start from zero.
        fragments.clear();
    }

    private void initViews() {
        findView(R.id.tv_logo);
        tv_Agreement = findView(R.id.tv_Agreement);
        tv_contact = findView(R.id.tv_contact);
        functionList = findView(R.id.rv_function);
        stateIcon = findView(R.id.iv_state);
        findView(R.id.iv_state_arrows);
        findView(R.id.iv_state_transition);
        findView(R.id.tv_history);
        banner = findView(R.id.banner);
        progressBar = findView(R.id.progress);
        retryText = findView(R.id.tv_retry);
        retryButton = findView(R.id.btn_retry);
        contentLayout = findView(R.id.fg_content);

        initFunctionList();
        initFragments();
        initStateDialog();
        initBanner();
        initEmailDialog();

        tv_Agreement.setTypeface(null, Typeface.ITALIC);
        // Html.fromHtml renders the markup held in the string resources.
        tv_Agreement.setText(Html.fromHtml(getString(R.string.topup_sdk_agreement_text)));

        tv_contact.setTypeface(null, Typeface.ITALIC);
        tv_contact.setText(Html.fromHtml(getString(R.string.topup_sdk_Contact_us_main)));

    }

    private void initEmailDialog() {
        emailDialog = new EmailDialog(this,()->{

        });
    }

    private void initStateDialog() {
        // Built once here. Its data arrives later through setData in onCountriesLoaded.
        stateDialog = new StateDialog(MainActivity.this);
    }

    /**
     * Only links continue the chain, through onLinksLoaded and then loadBizList. Nothing here
     * orders the control and links responses.
     */
    private void refreshHomeData() {
        presenter.loadControl();
        presenter.loadLinks();
    }

    private void initFunctionList() {
        // Horizontal, so the tiles scroll sideways in a single row.
        functionList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        functionItems = new ArrayList<>();
        functionAdapter = new BaseQuickAdapter<FunctionRsp, BaseViewHolder>(R.layout.topup_sdk_item_main_function, functionItems) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, FunctionRsp item) {
                RelativeLayout rl_left = helper.getView(R.id.rl_left);
                RelativeLayout rl_right = helper.getView(R.id.rl_right);
                // The left view shows only on the first tile and the right view only on the last.
                // With 3 tiles, position 0 gets the left one and position 2 the right one; a
                // single tile gets both.
                if (helper.getAdapterPosition() == 0) {
                    rl_left.setVisibility(View.VISIBLE);
                } else {
                    rl_left.setVisibility(View.GONE);
                }
                if (helper.getAdapterPosition() == functionItems.size() - 1) {
                    rl_right.setVisibility(View.VISIBLE);
                } else {
                    rl_right.setVisibility(View.GONE);
                }
                ImageView iv_top_bg = helper.getView(R.id.iv_top_bg);
                ImageView iv_bottom = helper.getView(R.id.iv_bottom);
                TextView tv_function = helper.getView(R.id.tv_function);
                ImageView iv_function = helper.getView(R.id.iv_function);
                // Selected tiles use imgId1 and unselected tiles use imgId2. The Glide request
                // skips the disk cache and loads at the source size.
                if (item.getSelect()) {
                    iv_top_bg.setSelected(true);
                    iv_bottom.setVisibility(View.VISIBLE);
                    ImageLoader.load(MainActivity.this.getContext(), item.getImgId1(), iv_function);
                    Glide.with(MainActivity.this.getContext()).load(item.getImgId1()).override(SIZE_ORIGINAL, SIZE_ORIGINAL).diskCacheStrategy(DiskCacheStrategy.NONE).into(iv_function);
                } else {
                    iv_top_bg.setSelected(false);
                    iv_bottom.setVisibility(View.GONE);
                    ImageLoader.load(MainActivity.this.getContext(), item.getImgId2(), iv_function);
                    Glide.with(MainActivity.this.getContext()).load(item.getImgId2()).override(SIZE_ORIGINAL, SIZE_ORIGINAL).diskCacheStrategy(DiskCacheStrategy.NONE).into(iv_function);
                }
                // Concatenating with "" turns a null title into the text "null" rather than
                // throwing.
                tv_function.setText(item.getTitle()+"");
            }
        };
        functionList.setAdapter(functionAdapter);
    }

    private void initFragments() {
        fragments = new ArrayList<>();
    }

    /**
     * Returns true when no item's bizType equals the given one. It calls equals on each item's
     * bizType, so every tile needs a non-null bizType; link tiles use "".
     */
    private boolean isBizTypeMissing(List<FunctionRsp> items, String bizType) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getBizType().equals(bizType)) {
                return false;
            }
        }
        return true;
    }

    private void initBanner() {
        bannerItems = new ArrayList<>();
        class BannerImageAdapterNew extends BannerImageAdapter<LinkRsp.POS001Bean> {
            public BannerImageAdapterNew(List<LinkRsp.POS001Bean> jsonBeans) {
                super(jsonBeans);
            }

            @Override
            public void onBindView(BannerImageHolder holder, LinkRsp.POS001Bean data, int position, int size) {
                // RoundedCorners takes pixels, while the banner's own rounding below converts 6dp
                // to pixels.
                Glide.with(holder.itemView)
                        .load(data.getImgUrl())
                        .override(SIZE_ORIGINAL, SIZE_ORIGINAL)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(6)))
                        .into(holder.imageView);
            }
        }

        banner.setAdapter(new BannerImageAdapterNew(bannerItems)).setBannerRound(SizeUtils.dp2px(6.0F));

        bannerItems.clear();

        ensureDefaultBanner();

    }

    /**
     * Adds a placeholder that shows a bundled drawable when there are no banner entries. It has no
     * destination, so tapping it only logs the click.
     */
    private void ensureDefaultBanner() {
        if (bannerItems.size() == 0) {
            LinkRsp.POS001Bean bean = new LinkRsp.POS001Bean();
            bean.setImgUrl(R.drawable.topup_sdk_banner_default);
            bannerItems.add(bean);
            banner.getAdapter().notifyDataSetChanged();
        }
    }

    // Falls back to "NG" when the current country is not in the list
    private String findCountryCode(CountriesRsp[] countries) {
        for (int i = 0; i < countries.length; i++) {
            if (TextUtils.isEmpty(countries[i].getCountryCode())) {
                return "NG";
            }
            String code = countries[i].getCountryCode().toUpperCase();
            if (code.equals(AccountConfig.getCountry().getCountryCode().toUpperCase())) {
                return code;
            }
        }
        return "NG";
    }

    @Override
    protected void onClick(View view) {
        // The flag and both of its arrows open the same country dialog.
        if (view.getId() == R.id.iv_state || view.getId() == R.id.iv_state_arrows || view.getId() == R.id.iv_state_transition) {
            Bundle bundle = new Bundle();
            bundle.putString("utm_source", AccountConfig.channelCode);
            bundle.putString("country_code", AccountConfig.getCountry().getCountryCode());
            EventTracker.track(this, 857960000002L, "home_country_click", bundle);

            // false means the countries response only refreshes the dialog and closes the loading
            // dialog, without reloading the home data.
            presenter.loadCountries(false);
            // Showing a dialog on a finishing activity or showing it twice is avoided here.
            if (!MainActivity.this.isFinishing() && !stateDialog.isShowing()) {
                stateDialog.show();
            }
        } else if (view.getId() == R.id.tv_history) {
            Bundle bundle = new Bundle();
            bundle.putString("utm_source", AccountConfig.channelCode);
            bundle.putString("country_code", AccountConfig.getCountry().getCountryCode());
            EventTracker.track(this, 857960000003L, "home_history_click", bundle);
            startActivity(new Intent(this, HistoryActivity.class));
        } else if (view.getId() == R.id.tv_Agreement) {
            AgreementActivity.start(this);
        } else if (view.getId() == R.id.btn_retry) {
            // Hiding the retry view also brings the spinner back while the first request runs
            // again.
            showRetryView(false);
            loadData();
        } else if (view.getId() == R.id.tv_contact) {
            emailDialog.show();
        }
    }

    /**
     * Resets the country to a fresh CountriesRsp that holds only the matched code, then reloads
     * the flag from it. needRefresh true, as passed from setAccountId, continues the chain; false,
     * as passed from the dialog path, just closes the loading dialog.
     */
    public void onCountriesLoaded(CountriesRsp[] countries, boolean needRefresh) {
        AccountConfig.setCountry(new CountriesRsp(findCountryCode(countries)));
        stateDialog.setData(countries);
        ImageLoader.load(this, AccountConfig.getCountry().getNationalFlag() + "", stateIcon);
        if (needRefresh) {
            refreshHomeData();
        } else {
            hideLoading();
        }
    }

    public void handleControlConfig(ControlRsp controlRsp) {
        // Stored in SharedPreferences under "sp_orderVerifyCode": true only when the response
        // exists and its flag is set, so a null response stores false.
        if (controlRsp != null&&controlRsp.getOrderVerifyCode()) {
            SPUtils.getInstance().put("sp_orderVerifyCode", true);
        } else {
            SPUtils.getInstance().put("sp_orderVerifyCode", false);
        }


        // Any service status other than "ONLINE", including null, opens the standby URL. A null
        // response skips this check.
        if (controlRsp != null && (controlRsp.getServiceStatus() == null || !controlRsp.getServiceStatus().equals("ONLINE"))) {
            H5Activity.start(this, controlRsp.getStandbyUrl(), "");
        }
    }

    /**
     * Stores the registered account id. loadCountries(true) starts the chain:
     * countries, then control and links, then the biz list.
     */
    public void setAccountId(String accountId) {
        AccountConfig.accountId = accountId;
        presenter.loadCountries(true);
    }

    public void onBizTypesLoaded(BizRsp[] bizs) {
        // Old tiles and fragments are cleared before rebuilding, so repeated responses don't pile
        // up.
        functionItems.clear();
        functionAdapter.notifyDataSetChanged();
        removeAllFragments();
        // An empty list leaves both the content and the spinner hidden and shows no retry view.
        if (bizs.length == 0) {
            setContentVisible(false);
            progressBar.setVisibility(View.GONE);
            return;
        }
        List<BizRsp> bizRsps = Arrays.asList(bizs);
        for (int i = 0; i < bizRsps.size(); i++) {
            BizRsp bizRsp = bizRsps.get(i);
            // Only "m_topup" and "data_topup" produce a tile and a fragment, in the server's
            // order. Any other type is skipped.
            if (bizRsp.getBizType().equals("m_topup")) {
                functionItems.add(new FunctionRsp("Airtime", bizRsp.getIconUrl(), bizRsp.getIcon2Url(), bizRsp.getBizType(), ""));
                airtimeFragment = AgreementView.newInstance(bizRsp.getBizType());
                addFragment(airtimeFragment);
            }

            if (bizRsp.getBizType().equals("data_topup")) {
                functionItems.add(new FunctionRsp("Data", bizRsp.getIconUrl(), bizRsp.getIcon2Url(), bizRsp.getBizType(), ""));
                dataFragment = AgreementView.newInstance(bizRsp.getBizType());
                addFragment(dataFragment);
            }
        }

        // Shows the first fragment by default. The selection step below may switch to another one.
        if (fragments.size() > 0) {
            showFragment(fragments.get(0));
        }

        // POS002 entries from the links that onLinksLoaded stored become link tiles after the biz
        // tiles. They use one image for both states and have no fragment.
        if (AccountConfig.linkRsp != null && AccountConfig.linkRsp.getPOS002() != null && AccountConfig.linkRsp.getPOS002().size() > 0) {
            List<LinkRsp.POS002Bean> pos002Beans = AccountConfig.linkRsp.getPOS002();
            for (int j = 0; j < pos002Beans.size(); j++) {
                if (pos002Beans.get(j) != null) {
                    functionItems.add(new FunctionRsp(pos002Beans.get(j).getName(), pos002Beans.get(j).getImgUrl(), pos002Beans.get(j).getImgUrl(), "", pos002Beans.get(j).getDestination()));
                }
            }
            functionAdapter.notifyDataSetChanged();
        }

        // The stored bizType is restored when it matches a tile; otherwise tile 0 is selected. For
        // saved "data_topup" with [m_topup, data_topup], index 0 is cleared and index 1 is
        // selected and shown. For a saved type that matches no tile, tile 0 is selected and
        // fragment 0 shown.
        String bizType = AccountConfig.getBizType();
        if (!TextUtils.isEmpty(bizType)) {
            for (int i = 0; i < functionItems.size(); i++) {
                if (functionItems.get(i).getBizType().equals(bizType)) {
                    functionItems.get(i).setSelect(true);
                    functionAdapter.notifyDataSetChanged();
                    if (i < fragments.size()) {
                        showFragment(fragments.get(i));
                    }
                    AccountConfig.setBizType(functionItems.get(i).getBizType());
                } else {
                    functionItems.get(i).setSelect(false);
                    functionAdapter.notifyDataSetChanged();
                }
                // This check runs inside the loop, once per tile, but it only acts when no tile
                // has the saved type.
                if (isBizTypeMissing(functionItems, bizType)) {
                    functionItems.get(0).setSelect(true);
                    functionAdapter.notifyDataSetChanged();
                    if (fragments.size() > 0) {
                        showFragment(fragments.get(0));
                    }
                    AccountConfig.setBizType(functionItems.get(0).getBizType());
                }
            }
        } else {
            // With no saved type, the first tile is selected and its bizType stored. For a link
            // tile that bizType is "".
            if (functionItems.size() > 0) {
                functionItems.get(0).setSelect(true);
                functionAdapter.notifyDataSetChanged();
                if (fragments.size() > 0) {
                    showFragment(fragments.get(0));
                }
                AccountConfig.setBizType(functionItems.get(0).getBizType());
            }
        }

        functionAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // When the content frame is hidden as state is saved, control and links are requested
        // again.
        if (contentLayout.getVisibility() == View.GONE) {
            refreshHomeData();
        }
    }

    public void onLinksLoaded(LinkRsp result) {
        // The Gson round trip stores a new LinkRsp object tree built from the response, rather
        // than the response object itself.
        AccountConfig.linkRsp = null;
        Gson gson = new Gson();
        String jsonData = gson.toJson(result);
        AccountConfig.linkRsp = gson.fromJson(jsonData, LinkRsp.class);

        // The banner is emptied and refilled from POS001, and the placeholder is used when POS001
        // is missing or empty.
        bannerItems.clear();
        banner.getAdapter().notifyDataSetChanged();

        if (AccountConfig.linkRsp != null && AccountConfig.linkRsp.getPOS001() != null) {
            bannerItems.addAll(AccountConfig.linkRsp.getPOS001());
            banner.getAdapter().notifyDataSetChanged();
        }
        ensureDefaultBanner();
        // The biz list is requested only after linkRsp is stored, because onBizTypesLoaded reads
        // its POS002 entries.
        presenter.loadBizList();
    }

    @Override
    public void hideLoading() {
        // Closes the loading dialog through LoadingHelper.dismiss.
        LoadingHelper.dismiss(loadingDialog);
    }

    public void setContentVisible(boolean isContentVisible) {
        if (isContentVisible) {
            contentLayout.setVisibility(View.VISIBLE);
            // Showing content also hides the retry view; the spinner, which that call shows, goes
            // too, since the data has arrived.
            showRetryView(false);
            progressBar.setVisibility(View.GONE);
        } else {
            // Hiding the content leaves the spinner and retry view as they are, so callers set the
            // spinner themselves, as onUpdateCountry and the empty-list branch do.
            contentLayout.setVisibility(View.GONE);
        }
    }

    public void showStateDialog() {
        stateDialog.show();
    }

    public void showRetryView(boolean shouldShowRetry) {
        // The two states swap: retry text and button with content and spinner hidden, or retry
        // hidden with the spinner shown. setContentVisible(false) does not call back here, so the
        // two methods never loop.
        if (shouldShowRetry) {
            retryText.setVisibility(View.VISIBLE);
            retryButton.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            setContentVisible(false);
        } else {
            retryText.setVisibility(View.GONE);
            retryButton.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
        }
    }
}
