/*
 * Fragment screen for buying mobile top-ups: a horizontal row of operators, the selected
 * operator's goods split into airtime, data and bundle lists, an amount grid, a phone number field
 * and an optional verify-code field. initViews first binds views and builds every list and
 * adapter. initData then copies the cached operators, selects the first and fills its goods, and
 * loadData asks the presenter for fresh operators, whose arrival in onOperatorsLoaded runs
 * initData again. Tapping a goods item opens the order confirm dialog once the number has at least
 * five characters, and confirming it calls confirmOrder, which hands number, code, goods and
 * operator to the presenter. Package-private fields such as bizType, selectedOperator, amountList,
 * customAmount and animateMark are shared with AmountAdapter and its listeners, which read and
 * write them directly.
 */
package com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.module.topup.view.airtime;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.Common.model.bean.response.BaseRsp;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.Common.model.bean.response.DisplayRsp;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.Common.model.bean.response.OperatorsRsp;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.Common.model.bean.response.PreOrderRsp;
import com.blankj.utilcode.util.SPUtils;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.Common.widget.InputNumberListPopWindow;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.Common.widget.ObserverButton;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.Common.widget.OrderConfirmDialog;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.MAIN.mvp.ui.activity.H5Activity;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.MAIN.mvp.ui.activity.MainActivity;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.R;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.app.base.BaseFragment;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.core.data.config.AccountConfig;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.core.util.EditTextKeyListener;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.core.util.EventTracker;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.core.util.ImageLoader;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.core.util.LoadingHelper;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.presenter.AgreementPresenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.ResponseBody;

public class AgreementView extends BaseFragment<AgreementPresenter> {

    /**
     * Read from the "bizType" argument in initData. It names the business in the confirm dialog
     * and in tracking, and AmountAdapter compares it with "m_topup" and "data_topup" to choose
     * layouts. Several checks elsewhere use AccountConfig.getBizType() instead of this field.
     */
    String bizType;
    /**
     * Track whose child indicator slides sideways to mirror the operator row's scroll position;
     * updateIndicator shows it only when there are more than four operators.
     */
    private RelativeLayout rlIndicatorParent;
    private View indicator;
    private RecyclerView rvOperator;

    /**
     * Stores the type under "bizType", the key initData reads back through getArguments(), so the
     * fragment should be created through this method.
     */
    public static AgreementView newInstance(String type) {
        AgreementView instance = new AgreementView();
        Bundle bundle = new Bundle();
        bundle.putString("bizType", type);
        instance.setArguments(bundle);
        return instance;
    }

    /**
     * Backing list of operatorAdapter, filled by loadOperators with copies of
     * AccountConfig.operators; after any operator click exactly one entry has its select flag set.
     */
    private List<OperatorsRsp> operatorList;
    private BaseQuickAdapter operatorAdapter;
    private TextView tvAirtime;
    private TextView tvData;
    private TextView tvBundle;
    private RecyclerView rvAmount;
    private RecyclerView rvAirtime;
    /**
     * Each goods list is the list handed to its adapter. refreshGoods fills them through
     * adapter.addData and then reads their sizes to show or hide the section headers, so the same
     * list objects must stay in place.
     */
    private List<OperatorsRsp.GoodsBean> airtimeList;
    private BaseQuickAdapter airtimeAdapter;
    private RecyclerView rvData;
    private List<OperatorsRsp.GoodsBean> dataList;
    private BaseQuickAdapter dataAdapter;
    private RecyclerView rvBundle;
    private List<OperatorsRsp.GoodsBean> bundleList;
    private BaseQuickAdapter bundleAdapter;
    private RelativeLayout rlPhone;
    private EditText etNumber;
    /**
     * Holds numbers used before: confirmOrder adds to it, prefillPhone copies its first entry into
     * etNumber, and updateClearIcon shows the picker icon only while it holds data.
     */
    private InputNumberListPopWindow inputNumberListPopWindow;
    private ImageView ivAd;

    /**
     * While true, AmountAdapter plays the zoom animation on visible discount marks each time it
     * binds. Selecting the custom amount sets it to false, so the redraws that follow do not
     * replay the animation.
     */
    boolean animateMark = true;
    /**
     * Whole amount typed into the custom amount entry, with 0 meaning none, in which case the
     * placeholder text shows. AmountAdapter clamps it to the operator's range when editing ends,
     * while AmountTextWatcher stores the raw value on each keystroke.
     */
    int customAmount = 0;

    @Override
    public View createView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        // Inflated with attachToRoot false because the fragment machinery attaches the returned
        // view itself.
        return layoutInflater.inflate(R.layout.topup_sdk_fragment_main_core_airtime, viewGroup, false);
    }

    @Override
    public void initViews(@Nullable Bundle bundle) {
        // The order matters: bindViews creates the lists, adapters, popup and dialog that initData
        // and setupListeners use, so either would fail on null fields if it ran first.
        bindViews();
        initData();
        setupListeners();
        // Fetches fresh operators; when they arrive, onOperatorsLoaded replaces the cache and runs
        // initData again.
        loadData();
    }

    /**
     * Grid of amounts built by initAmountGrid and drawn by AmountAdapter, which treats the last
     * item as a custom amount entry for m_topup when the selected operator allows it.
     * AmountClickListener and AmountTextWatcher select that last item by its index.
     */
    BaseQuickAdapter amountAdapter;
    List<OperatorsRsp.GoodsBean> amountList;

    private void setupListeners() {
        setupOperatorClick();
        setupGoodsClick();
        setupNumberPopup();
        setupPhoneKeyListener();
        setupCodeKeyListener();
        setupSubmitButton();
        setupInputWatcher();
    }

    /**
     * Shows the phone hint while the trimmed number has fewer than five characters. For example, "
     * 0803 " trims to "0803", length 4, so the hint stays visible. Five is the same minimum that
     * the submit button and selectGoods use, though those check the untrimmed text.
     */
    private void setupInputWatcher() {
        etNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().trim().length() < 5) {
                    tvPhoneHint.setVisibility(View.VISIBLE);
                } else {
                    tvPhoneHint.setVisibility(View.GONE);
                }
            }
        });
    }

    private void setupCodeKeyListener() {
        // The fragment's context is cast to Activity here, so the host must be an Activity.
        etCode.setOnKeyListener(new EditTextKeyListener((Activity) getContext(), etCode));
    }

    /**
     * Set to the first operator by loadOperators and to the tapped one by operator clicks. It
     * stays null until some operator exists, and the dialog, the button rules and AmountAdapter
     * all read it.
     */
    OperatorsRsp selectedOperator;
    private OrderConfirmDialog orderConfirmDialog;

    /**
     * Each list's click maps the position into that list's own backing data, so the same position
     * in different lists picks different goods.
     */
    private void setupGoodsClick() {
        airtimeAdapter.setOnItemClickListener((adapter, view, position) -> {
            selectGoods(airtimeList.get(position));
        });

        dataAdapter.setOnItemClickListener((adapter, view, position) -> {
            selectGoods(dataList.get(position));
        });

        bundleAdapter.setOnItemClickListener((adapter, view, position) -> {
            selectGoods(bundleList.get(position));
        });
    }

    /**
     * Goods the next order is for. selectGoods and selectAmount set it, and it is read when the
     * confirm dialog's callback fires, so the latest selection wins.
     */
    private OperatorsRsp.GoodsBean selectedGoods;

    /**
     * Stores the goods first, so they are kept even when the dialog does not open. An empty number
     * shows the phone hint and stops. A number of one to four characters stops without showing
     * anything new. Otherwise the dialog is filled and shown, a captcha is requested when verify
     * codes are on, and an event is tracked.
     */
    private void selectGoods(OperatorsRsp.GoodsBean bean) {
        selectedGoods = bean;
        if (TextUtils.isEmpty(etNumber.getText().toString())) {
            tvPhoneHint.setVisibility(View.VISIBLE);
            return;
        }
        if (etNumber.getText().toString().length() < 5) {
            return;
        }
        // The body is null here; showOrderDialog later passes a response body to the same dialog.
        // The price passed is getPrice(), not the sell price.
        orderConfirmDialog.setData(etNumber.getText().toString().trim() + "", null, selectedGoods.getPrice() + "", AccountConfig.getBizName(bizType), selectedOperator.getName(), selectedGoods.getCurrency());
        orderConfirmDialog.show();
        // The "sp_orderVerifyCode" preference switches verify codes on. SPUtils.getBoolean returns
        // false for a missing key, so codes stay off until the key is stored.
        if (SPUtils.getInstance().getBoolean("sp_orderVerifyCode")) {
            presenter.loadCaptcha();
        }
        Bundle bundle = new Bundle();
        bundle.putString("utm_source", AccountConfig.channelCode);
        bundle.putString("country_code", AccountConfig.getCountry().getCountryCode());
        bundle.putString("package", bean.getPrice() + "");
        bundle.putString("biz_type", AccountConfig.getBizName(bizType));
        bundle.putString("operator", selectedOperator.getName());

        bundle.putString("phone", etNumber.getText().toString().trim() + "");

        bundle.putString("currency", bean.getCurrency() + "");
        EventTracker.track(getContext(), 857960000008L, "home_order_dialog_show", bundle);
    }

    private void setupPhoneKeyListener() {
        // The override only returns the base result, so etNumber gets the same key handling as
        // etCode.
        etNumber.setOnKeyListener(new EditTextKeyListener((Activity) getContext(), etNumber) {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                return super.onKey(v, keyCode, event);
            }
        });
    }

    /**
     * Picking a saved number fills the field and puts the cursor at its end. Clearing refreshes
     * the picker icon and closes the popup once no numbers are left.
     */
    private void setupNumberPopup() {
        inputNumberListPopWindow.setListener(new InputNumberListPopWindow.Listener() {
            @Override
            public void click(String number) {
                etNumber.setText(number);
                etNumber.setSelection(number.length());
                inputNumberListPopWindow.dismiss();
            }

            @Override
            public void clear() {
                updateClearIcon();
                if (inputNumberListPopWindow.getData().size() == 0) {
                    inputNumberListPopWindow.dismiss();
                }
            }
        });
    }

    private void setupOperatorClick() {
        operatorAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Tapping the operator that is already selected does nothing, so its goods are not
            // rebuilt and no event is tracked.
            if (operatorList.get(position).getSelect()) {
                return;
            }
            // Every flag is cleared before the tapped one is set, which keeps a single selected
            // operator.
            for (int i = 0; i < operatorList.size(); i++) {
                operatorList.get(i).setSelect(false);
            }
            operatorList.get(position).setSelect(true);
            operatorAdapter.notifyDataSetChanged();
            selectedOperator = operatorList.get(position);

            // The refresh goes to a new single-thread executor, which posts back to the UI thread
            // and ends once the task is done. The goods lists therefore change after this handler
            // returns, not inside it.
            ExecutorService refresh = Executors.newSingleThreadExecutor();
            refresh.execute(new RefreshGoodsTask(this, position));
            refresh.shutdown();

            // Unlike selectGoods, this event takes the biz name from AccountConfig.getBizType()
            // rather than from the fragment's bizType.
            Bundle bundle = new Bundle();
            bundle.putString("utm_source", AccountConfig.channelCode);
            bundle.putString("country_code", AccountConfig.getCountry().getCountryCode());
            bundle.putString("operator", operatorList.get(position).getName());
            bundle.putString("biz_type", AccountConfig.getBizName(AccountConfig.getBizType()));
            EventTracker.track(getContext(), 857960000006L, "home_operator_click", bundle);
        });
    }

    /**
     * Chooses which fields ObserverButton watches: etNumber and etCode when verify codes are on,
     * otherwise etNumber alone. Each listener receives ObserverButton's own verdict as isEnable
     * and can only narrow it.
     */
    private void setupSubmitButton() {
        if (SPUtils.getInstance().getBoolean("sp_orderVerifyCode")) {
            btnConfirm.observerEnable(new ObserverButton.Listener() {
                @Override
                public void listener(Boolean isEnable) {
                    // A custom airtime amount is marked by goods id 0 on a customizable operator,
                    // and it then also needs its sell price inside the operator's range. With min
                    // 50 and max 5000, a sell price of 20 keeps the button disabled however the
                    // fields are filled.
                    if (AccountConfig.getBizType().equals("m_topup") && selectedGoods != null && selectedGoods.getId() == 0 && selectedOperator.isCanCustomize()) {
                        isEnable = isEnable && !(selectedGoods == null || (selectedGoods.getSellPrice() < selectedOperator.getMinAmount()) || (selectedGoods.getSellPrice() > selectedOperator.getMaxAmount())) && (etNumber.getText().toString().length() >= 5);
                    } else {
                        // Any other goods need only a number of at least five characters, counted
                        // without trimming.
                        isEnable = isEnable && etNumber.getText().toString().length() >= 5;
                    }
                    // The text color follows the enabled state: dark when enabled, grey when not.
                    if (isEnable) {
                        btnConfirm.setEnabled(true);
                        btnConfirm.setTextColor(Color.parseColor("#ff333333"));
                    } else {
                        btnConfirm.setEnabled(false);
                        btnConfirm.setTextColor(Color.parseColor("#999999"));
                    }
                }
            }, etNumber, etCode);
        } else {
            btnConfirm.observerEnable(new ObserverButton.Listener() {
                @Override
                public void listener(Boolean isEnable) {


                    // Same rules as the verify-code branch; only the watched fields differ.
                    if (AccountConfig.getBizType().equals("m_topup") && selectedGoods != null && selectedGoods.getId() == 0 && selectedOperator.isCanCustomize()) {
                        isEnable = isEnable && !(selectedGoods == null || (selectedGoods.getSellPrice() < selectedOperator.getMinAmount()) || (selectedGoods.getSellPrice() > selectedOperator.getMaxAmount())) && (etNumber.getText().toString().length() >= 5);
                    } else {
                        isEnable = isEnable && etNumber.getText().toString().length() >= 5;
                    }
                    if (isEnable) {
                        btnConfirm.setEnabled(true);
                        btnConfirm.setTextColor(Color.parseColor("#ff333333"));
                    } else {
                        btnConfirm.setEnabled(false);
                        btnConfirm.setTextColor(Color.parseColor("#999999"));
                    }
                }
            }, etNumber);
        }
    }

    private TextView tvPhoneHint;
    private ObserverButton btnConfirm;

    /**
     * Returns silently on an empty number or missing goods. Otherwise it saves the number in the
     * picker history and refreshes the picker icon. It then shows the loading dialog, passes
     * number, code, goods and the selected operator to presenter.loadPlatforms, and tracks the
     * click with time, country and channel as JSON.
     */
    private void confirmOrder(String mobile, OperatorsRsp.GoodsBean goodsBean, String code) {
        if (TextUtils.isEmpty(mobile)) {
            return;
        }
        if (goodsBean == null) {
            return;
        }

        // The number is saved before the request, so it stays in the history whatever the payment
        // result.
        inputNumberListPopWindow.addDataNumber(mobile);

        updateClearIcon();

        // hideLoading, called from onPaySuccess, closes this dialog.
        showLoading();
        presenter.loadPlatforms(mobile, code, goodsBean, selectedOperator);
        HashMap<String, Object> params = new HashMap<>();
        params.put("requestTime", System.currentTimeMillis());
        params.put("countryCode", AccountConfig.getCountry().getCountryCode());
        params.put("channelCode", AccountConfig.channelCode);
        EventTracker.track(getContext(), "Home_" + AccountConfig.getBizName(AccountConfig.getBizType()) + "_Confirm_Click", new Gson().toJson(params));
    }

    /**
     * Only the first POS003 entry is used, both for the image here and for the destination in
     * onClick. With no link data, a null list or an empty list, the banner is hidden.
     */
    private void loadAd() {
        if ((AccountConfig.linkRsp == null) || (AccountConfig.linkRsp.getPOS003() == null) || (AccountConfig.linkRsp.getPOS003().size() == 0)) {
            ivAd.setVisibility(View.GONE);
            return;
        }
        EventTracker.track(getContext(), "Home_Ad_Load");
        ivAd.setVisibility(View.VISIBLE);
        ImageLoader.load(getContext(), AccountConfig.linkRsp.getPOS003().get(0).getImgUrl(), ivAd);
    }

    private void setHintText() {
        String hintStringPhoneNumber = getString(R.string.topup_sdk_Please_enter_phone_number);
        SpannableString string = new SpannableString(hintStringPhoneNumber);
        // The second argument true makes 12 a size in dip, so the hint keeps that size whatever
        // the field's own text size; the span covers the whole hint.
        AbsoluteSizeSpan absoluteSizeSpanPhoneNumber = new AbsoluteSizeSpan(12, true);
        string.setSpan(absoluteSizeSpanPhoneNumber, 0, string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // SpannedString makes an immutable copy of the styled text for setHint.
        SpannedString spannedString = new SpannedString(string);
        etNumber.setHint(spannedString);
    }

    private void initAmountGrid() {
        amountList = new ArrayList<>();
        // Three columns with vertical scrolling turned off, so the grid itself never scrolls.
        rvAmount.setLayoutManager(new GridLayoutManager(context, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // Passes the fragment itself so AmountAdapter can read and write the shared selection
        // fields.
        amountAdapter = new AmountAdapter(this, R.layout.topup_sdk_item_core_airtime_goods_amount, amountList);
        rvAmount.setAdapter(amountAdapter);
    }

    /**
     * Runs from initViews and again from each onOperatorsLoaded, so every run resets the selection
     * to the first operator and reloads its goods. bizType is read from the arguments again each
     * time.
     */
    private void initData() {
        bizType = getArguments().getString("bizType");
        loadOperators();
        // Position 0 matches the first operator that loadOperators has just selected.
        refreshGoods(0);
        setMobileCode();
        loadAd();
        updateIndicator();
    }

    private void setMobileCode() {
        // Prefixes the country's mobile code with "+", so a mobile code of 44 shows as "+44".
        tvMobileCode.setText("+" + AccountConfig.getCountry().getMobileCode() + "");
    }

    /**
     * Package-private and final because RefreshGoodsRunnable calls it on the UI thread with the
     * tapped position. All three lists are cleared first, so a position past the end or an
     * operator without goods leaves every list empty and every header hidden.
     */
    final void refreshGoods(int pos) {
        airtimeList.clear();
        airtimeAdapter.notifyDataSetChanged();

        dataList.clear();
        dataAdapter.notifyDataSetChanged();

        bundleList.clear();
        bundleAdapter.notifyDataSetChanged();

        if (operatorList.size() > pos && operatorList.get(pos).getGoods() != null && operatorList.get(pos).getGoods().size() > 0) {
            List<OperatorsRsp.GoodsBean> goods = operatorList.get(pos).getGoods();
            for (OperatorsRsp.GoodsBean bean : goods) {
                // Goods are split by their own bizType: "m_topup" goes to airtime, "data_topup" to
                // data and "bag_topup" to bundles, and any other value is dropped. For example,
                // three "m_topup" goods and one "bag_topup" show the airtime and bundle headers
                // and hide the data header.
                if (bean.getBizType().equals("m_topup")) {
                    airtimeAdapter.addData(bean);
                } else if (bean.getBizType().equals("data_topup")) {
                    dataAdapter.addData(bean);
                } else if (bean.getBizType().equals("bag_topup")) {
                    bundleAdapter.addData(bean);
                }
            }
        }

        // Each header shows only when its list received at least one item.
        tvAirtime.setVisibility(airtimeList.size() > 0 ? View.VISIBLE : View.GONE);
        tvData.setVisibility(dataList.size() > 0 ? View.VISIBLE : View.GONE);
        tvBundle.setVisibility(bundleList.size() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Serializing the cached operators to JSON and parsing them back with Gson gives new objects,
     * so the select flags set on this list never change the entries in AccountConfig.operators.
     */
    private void loadOperators() {
        OperatorsRsp[] operators = new Gson().fromJson((new Gson().toJson(AccountConfig.operators)), new TypeToken<OperatorsRsp[]>() {
        }.getType());
        operatorList.clear();
        operatorList.addAll(Arrays.asList(operators));
        operatorAdapter.notifyDataSetChanged();

        // The first operator is selected only when it is not null. Otherwise nothing is selected
        // and selectedOperator keeps its earlier value.
        if (operatorList.size() > 0 && operatorList.get(0) != null) {
            operatorList.get(0).setSelect(true);
            selectedOperator = operatorList.get(0);
        }
        // The second redraw shows the first operator as selected.
        operatorAdapter.notifyDataSetChanged();
    }

    private TextView tvMobileCode;

    private void bindViews() {
        rlIndicatorParent = findView(R.id.indicator_parent);
        indicator = findView(R.id.main_line);
        rvOperator = findView(R.id.rv_operator);

        tvAirtime = findView(R.id.tv_airtime);
        tvData = findView(R.id.tv_data);
        tvBundle = findView(R.id.tv_bundle);

        rvAmount = findView(R.id.rv_goods_amount);
        rvAirtime = findView(R.id.rv_goods_airtime);
        rvData = findView(R.id.rv_goods_data);
        rvBundle = findView(R.id.rv_goods_bundle);

        rlPhone = findView(R.id.rl_phone_number);
        findView(R.id.iv_phone_select);
        etNumber = findView(R.id.et_number);
        btnConfirm = findView(R.id.btn_confirm);
        RelativeLayout rlCode = findView(R.id.rl_code);
        ivAd = findView(R.id.iv_ad);
        tvPhoneHint = findView(R.id.tv_phone_number_hint);
        ImageView ivCode = findView(R.id.iv_code);
        etCode = findView(R.id.et_code);
        tvMobileCode = findView(R.id.tv_mobileCode);
        ivPhoneSelect = findView(R.id.iv_phone_select);

        setHintText();

        // Operators, goods lists, amount grid, popup and dialog are all built here, before
        // initData fills them.
        initOperatorList();
        setupScrollSync();
        // operatorList was just created empty, so the indicator track starts hidden; initData
        // calls updateIndicator again once operators are loaded.
        updateIndicator();

        initAmountGrid();
        initAirtimeList();
        initBundleList();
        initDataList();
        // The popup must exist before updateClearIcon and prefillPhone, which both read its saved
        // numbers.
        initPopup();
        updateClearIcon();
        prefillPhone();

        initOrderDialog();
    }

    private void initOrderDialog() {
        orderConfirmDialog = new OrderConfirmDialog(context, new OrderConfirmDialog.Listener() {
            @Override
            public void onConfirm(String code) {
                // Reads the number text and selectedGoods when confirm is pressed, not when the
                // dialog opened. Concatenating a null code with "" gives the text "null".
                confirmOrder(etNumber.getText().toString(), selectedGoods, code + "");
            }
        });
    }

    private void initBundleList() {
        bundleList = new ArrayList<>();
        // Vertical scrolling is turned off, as in the other goods lists.
        rvBundle.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        bundleAdapter = new BaseQuickAdapter<OperatorsRsp.GoodsBean, BaseViewHolder>(R.layout.topup_sdk_item_core_airtime_goods_bundle, bundleList) {

            protected void bindItem(@NonNull BaseViewHolder helper, OperatorsRsp.GoodsBean goodsBean) {
                RelativeLayout mark = helper.getView(R.id.rl_mark);
                TextView tvZhe = helper.getView(R.id.tv_rice);
                // Goods with a non-zero activityId show the discount mark with its text and the
                // struck-through original price; other goods hide both.
                if (goodsBean.getActivityId() != 0) {
                    mark.setVisibility(View.VISIBLE);
                    tvZhe.setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_mark, goodsBean.getDiscountInfo() + "");
                    mark.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.topup_sdk_anim_mark_zoom));
                } else {
                    mark.setVisibility(View.GONE);
                    tvZhe.setVisibility(View.GONE);
                }
                TextView tvPrice = helper.getView(R.id.tv_rice_pay);
                // Paint.setFlags replaces every paint flag, which clears anti-aliasing, so the
                // next line turns it back on.
                tvZhe.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                tvZhe.getPaint().setAntiAlias(true);
                // US English format with grouping off gives plain digits with a dot: 1500.5
                // becomes "1500.5" and 2000.0 becomes "2000". The currency symbol follows the
                // number in these rows.
                NumberFormat format = NumberFormat.getInstance(new Locale("en", "US"));
                format.setGroupingUsed(false);
                tvZhe.setText(format.format(goodsBean.getPrice()) + goodsBean.getCurrencySymbol() + "");
                tvPrice.setText(format.format(goodsBean.getSellPrice()) + goodsBean.getCurrencySymbol() + "");
                helper.setText(R.id.tv_day, goodsBean.getUnit() + "");
                // A new nested adapter is built on every bind. Its list is filled from the goods'
                // display JSON, an array of DisplayRsp whose three text fields fill three text
                // views, with empty fields shown as "".
                List<DisplayRsp> displayBeans = new ArrayList<>();
                RecyclerView recyclerView = helper.getView(R.id.rv_content);
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
                BaseQuickAdapter adapter = new BaseQuickAdapter<DisplayRsp, BaseViewHolder>(R.layout.topup_sdk_item_core_airtime_goods_bundle_content, displayBeans) {
                    protected void bindItem(@NonNull BaseViewHolder helper, DisplayRsp item) {
                        helper.setText(R.id.tv_f, TextUtils.isEmpty(item.getF()) ? "" : item.getF() + "");
                        helper.setText(R.id.tv_s, TextUtils.isEmpty(item.getS()) ? "" : item.getS() + "");
                        helper.setText(R.id.tv_t, TextUtils.isEmpty(item.getT()) ? "" : item.getT() + "");
                    }

                    @Override
                    protected void convert(@NonNull BaseViewHolder helper, DisplayRsp item) {
                        bindItem(helper, item);
                    }
                };
                recyclerView.setAdapter(adapter);
                try {
                    if (!TextUtils.isEmpty(goodsBean.getDisplay())) {
                        List<DisplayRsp> list = new Gson().fromJson(goodsBean.getDisplay(), new TypeToken<List<DisplayRsp>>() {
                        }.getType());
                        displayBeans.clear();
                        displayBeans.addAll(list);
                        adapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    // malformed display JSON leaves the content list empty
                }

            }

            @Override
            protected void convert(@NonNull BaseViewHolder helper, OperatorsRsp.GoodsBean goodsBean) {
                bindItem(helper, goodsBean);
            }

        };
        rvBundle.setAdapter(bundleAdapter);
    }

    private void initDataList() {
        dataList = new ArrayList<>();
        rvData.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        dataAdapter = new BaseQuickAdapter<OperatorsRsp.GoodsBean, BaseViewHolder>(R.layout.topup_sdk_item_core_airtime_goods_data, dataList) {

            // Same discount handling and price formatting as the bundle rows, plus the goods name.
            protected void bindItem(@NonNull BaseViewHolder helper, OperatorsRsp.GoodsBean goodsBean) {
                RelativeLayout mark = helper.getView(R.id.rl_mark);
                TextView tvZhe = helper.getView(R.id.tv_rice);
                if (goodsBean.getActivityId() != 0) {
                    mark.setVisibility(View.VISIBLE);
                    tvZhe.setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_mark, goodsBean.getDiscountInfo() + "");
                    mark.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.topup_sdk_anim_mark_zoom));
                } else {
                    mark.setVisibility(View.GONE);
                    tvZhe.setVisibility(View.GONE);
                }
                helper.setText(R.id.tv_name, goodsBean.getName() + "");
                TextView tvPrice = helper.getView(R.id.tv_rice_pay);
                tvZhe.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                tvZhe.getPaint().setAntiAlias(true);
                NumberFormat format = NumberFormat.getInstance(new Locale("en", "US"));
                format.setGroupingUsed(false);
                tvZhe.setText(format.format(goodsBean.getPrice()) + goodsBean.getCurrencySymbol() + "");
                tvPrice.setText(format.format(goodsBean.getSellPrice()) + goodsBean.getCurrencySymbol() + "");
                // The unit is split into its number and its letters. "30 Days" gives "30" and
                // "Days"; "1.5GB" gives "1.5" and "GB".
                Pattern pattern = Pattern.compile("[^0-9.]");
                Matcher matcher = pattern.matcher(goodsBean.getUnit());
                String num = matcher.replaceAll("").trim();
                helper.setText(R.id.tv_day_num, num + "");

                Pattern pattern1 = Pattern.compile("[^a-zA-Z]");
                Matcher matcher1 = pattern1.matcher(goodsBean.getUnit());
                String sim = matcher1.replaceAll("").trim();
                helper.setText(R.id.tv_day, sim + "");
            }

            @Override
            protected void convert(@NonNull BaseViewHolder helper, OperatorsRsp.GoodsBean goodsBean) {
                bindItem(helper, goodsBean);
            }

        };
        rvData.setAdapter(dataAdapter);
    }

    private void initAirtimeList() {
        airtimeList = new ArrayList<>();
        rvAirtime.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        airtimeAdapter = new BaseQuickAdapter<OperatorsRsp.GoodsBean, BaseViewHolder>(R.layout.topup_sdk_item_core_airtime_goods_airtime, airtimeList) {

            // Unlike data and bundle rows, airtime rows put the currency symbol before the number,
            // so a price of 100 shows as the symbol followed by "100".
            protected void bindItem(@NonNull BaseViewHolder helper, OperatorsRsp.GoodsBean goodsBean) {
                RelativeLayout mark = helper.getView(R.id.rl_mark);
                if (goodsBean.getActivityId() != 0) {
                    mark.setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_mark, goodsBean.getDiscountInfo() + "");
                    mark.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.topup_sdk_anim_mark_zoom));
                } else {
                    mark.setVisibility(View.GONE);
                }
                NumberFormat format = NumberFormat.getInstance(new Locale("en", "US"));
                format.setGroupingUsed(false);
                helper.setText(R.id.tv_rice, goodsBean.getCurrencySymbol() + format.format(goodsBean.getPrice()) + "");
                // A fixed label, not a string resource.
                helper.setText(R.id.tv_price_text, "Price：");
                helper.setText(R.id.tv_rice_pay, goodsBean.getCurrencySymbol() + format.format(goodsBean.getSellPrice()) + "");
            }

            @Override
            protected void convert(@NonNull BaseViewHolder helper, OperatorsRsp.GoodsBean goodsBean) {
                bindItem(helper, goodsBean);
            }

        };
        rvAirtime.setAdapter(airtimeAdapter);
    }

    /**
     * When the screen is built, fills the number field with the first saved number, if there is
     * one.
     */
    private void prefillPhone() {
        if (inputNumberListPopWindow.getData().size() > 0) {
            etNumber.setText(inputNumberListPopWindow.getData().get(0));
        }
    }

    private EditText etCode;

    private void updateClearIcon() {
        // With no popup, no data or an empty list, the picker icon is hidden.
        if (inputNumberListPopWindow == null || inputNumberListPopWindow.getData() == null || inputNumberListPopWindow.getData().size() == 0) {
            ivPhoneSelect.setVisibility(View.GONE);
        } else {
            ivPhoneSelect.setVisibility(View.VISIBLE);
        }
    }

    private ImageView ivPhoneSelect;

    private void initPopup() {
        inputNumberListPopWindow = new InputNumberListPopWindow(getContext());
    }

    private void updateIndicator() {
        // More than four operators shows the scroll indicator; four or fewer hide it.
        if (operatorList.size() > 4) {
            rlIndicatorParent.setVisibility(View.VISIBLE);
        } else {
            rlIndicatorParent.setVisibility(View.GONE);
        }
    }

    private void setupScrollSync() {
        // A one-element array lets the listener update the value, since captured locals must be
        // effectively final. getWidth() is 0 if the track has not been laid out yet, and from
        // there the value only grows to the largest scroll range seen.
        final int[] maxRange = {rlIndicatorParent.getWidth()};
        rvOperator.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int range = rvOperator.computeHorizontalScrollRange();
                if (range > maxRange[0]) {
                    maxRange[0] = range;
                }
                int offset = rvOperator.computeHorizontalScrollOffset();
                int extent = rvOperator.computeHorizontalScrollExtent();
                // Progress is the scroll offset over the scrollable distance, and the indicator
                // moves that share of its free space. With range 1000, extent 400 and offset 300,
                // progress is 0.5, so a 100 px track and a 40 px indicator give a 30 px shift.
                float progress = (float) (offset * 1.0 / (maxRange[0] - extent));
                float maxTranslation = rlIndicatorParent.getWidth() - indicator.getWidth();
                indicator.setTranslationX(maxTranslation * progress);
            }
        });
    }

    /**
     * Horizontal row of operators. The background image's selected state follows each operator's
     * select flag, and the icon is loaded from its URL.
     */
    private void initOperatorList() {
        operatorList = new ArrayList<>();
        operatorAdapter = new BaseQuickAdapter<OperatorsRsp, BaseViewHolder>(R.layout.topup_sdk_item_core_airtime_operator, operatorList) {
            protected void bindItem(@NonNull BaseViewHolder holder, OperatorsRsp operatorsRsp) {
                RelativeLayout rlLeft = holder.getView(R.id.rl_left);
                RelativeLayout rlRight = holder.getView(R.id.rl_right);
                // rl_left shows only on the first item and rl_right only on the last, so with a
                // single operator both show.
                if (holder.getAdapterPosition() == 0) {
                    rlLeft.setVisibility(View.VISIBLE);
                } else {
                    rlLeft.setVisibility(View.GONE);
                }

                if (holder.getAdapterPosition() == operatorList.size() - 1) {
                    rlRight.setVisibility(View.VISIBLE);
                } else {
                    rlRight.setVisibility(View.GONE);
                }

                ImageView imageView = holder.getView(R.id.iv_bg);
                if (operatorsRsp.getSelect()) {
                    imageView.setSelected(true);
                } else {
                    imageView.setSelected(false);
                }
                ImageLoader.load(AgreementView.this.getContext(), operatorsRsp.getIconUrl(), holder.getView(R.id.iv_icon));
                holder.setText(R.id.tv_name, operatorsRsp.getName() + "");
            }

            @Override
            protected void convert(@NonNull BaseViewHolder holder, OperatorsRsp operatorsRsp) {
                bindItem(holder, operatorsRsp);
            }
        };
        rvOperator.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        rvOperator.setAdapter(operatorAdapter);
    }

    /**
     * Called with the last amount position by AmountClickListener and AmountTextWatcher. For
     * m_topup, that position on a customizable operator turns the item into the custom amount: its
     * sell price becomes customAmount and its id becomes 0, which the button rules treat as
     * custom. Otherwise the item's sell price is set to itself. The item in amountList is changed
     * in place.
     */
    void selectAmount(int pos, OperatorsRsp.GoodsBean item) {
        if (AccountConfig.getBizType().equals("m_topup")) {
            if (pos == amountList.size() - 1 && selectedOperator.isCanCustomize()) {
                selectedGoods = item;
                selectedGoods.setSellPrice(customAmount);
                selectedGoods.setId(0);
            } else {
                selectedGoods = item;
                selectedGoods.setSellPrice(item.getSellPrice());
            }
        } else {
            selectedGoods = item;
            selectedGoods.setSellPrice(item.getSellPrice());
        }

        // Sets the button state directly with the checks that setupSubmitButton's listeners add,
        // plus non-empty fields. The outer choice is custom amount or not, and the inner one is
        // whether verify codes are on. Example: customAmount 300, range 50 to 5000, number
        // "08031234" and codes off enables the button; customAmount 20 disables it.
        if ((AccountConfig.getBizType().equals("m_topup") && selectedGoods != null && selectedGoods.getId() == 0 && selectedOperator.isCanCustomize()) ? SPUtils.getInstance().getBoolean("sp_orderVerifyCode") ? !TextUtils.isEmpty(etNumber.getText().toString()) && !TextUtils.isEmpty(etCode.getText().toString()) && !(selectedGoods == null || (selectedGoods.getSellPrice() < selectedOperator.getMinAmount()) || (selectedGoods.getSellPrice() > selectedOperator.getMaxAmount())) && (etNumber.getText().toString().length() >= 5) : !TextUtils.isEmpty(etNumber.getText().toString()) && !(selectedGoods == null || (selectedGoods.getSellPrice() < selectedOperator.getMinAmount()) || (selectedGoods.getSellPrice() > selectedOperator.getMaxAmount())) && (etNumber.getText().toString().length() >= 5) : SPUtils.getInstance().getBoolean("sp_orderVerifyCode") ? !TextUtils.isEmpty(etNumber.getText().toString()) && !TextUtils.isEmpty(etCode.getText().toString()) && (etNumber.getText().toString().length() >= 5) : !TextUtils.isEmpty(etNumber.getText().toString()) && (etNumber.getText().toString().length() >= 5)) {
            btnConfirm.setEnabled(true);
            btnConfirm.setTextColor(Color.parseColor("#ff333333"));
        } else {
            btnConfirm.setEnabled(false);
            btnConfirm.setTextColor(Color.parseColor("#999999"));
        }
    }

    @Override
    protected void onClick(View v) {
        // Dispatches by view id. The picker icon opens the saved-number popup, passing rlPhone to
        // its show method, and the code image requests a new captcha. The banner tracks a click
        // and opens its first POS003 destination, and the mobile code asks the host MainActivity
        // for its state dialog.
        if (v.getId() == R.id.iv_phone_select) {
            //已购号码
            inputNumberListPopWindow.show(rlPhone);
        } else if (v.getId() == R.id.iv_code) {
            presenter.loadCaptcha();
        } else if (v.getId() == R.id.iv_ad) {
            EventTracker.track(getContext(), "Home_Ad_Click");
            // The same link checks as in loadAd guard the click.
            if (AccountConfig.linkRsp != null && AccountConfig.linkRsp.getPOS003() != null && AccountConfig.linkRsp.getPOS003().size() > 0) {
                H5Activity.start(getContext(), AccountConfig.linkRsp.getPOS003().get(0).getDestination() + "", "POS003");
            }
        } else if (v.getId() == R.id.tv_mobileCode) {
            ((MainActivity) getActivity()).showStateDialog();
        }
    }

    public void loadData() {
        // Does nothing while there is no presenter.
        if (presenter != null) {
            presenter.loadOperators(bizType);
        }
    }

    @Override
    protected AgreementPresenter createPresenter() {
        return new AgreementPresenter();
    }

    /**
     * The first call creates the dialog through LoadingHelper.show. Later calls reuse it and show
     * it again only if the host activity is not finishing and the dialog is not already showing.
     */
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = LoadingHelper.show(context);
        } else {
            if (!((Activity) getContext()).isFinishing() && !loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        }
    }

    @Override
    public void hideLoading() {
        LoadingHelper.dismiss(loadingDialog);
    }

    private Dialog loadingDialog;

    /**
     * Tracks the response as JSON, closes loading, hides the phone hint and opens the response's
     * web URL in H5Activity with the order number.
     */
    public void onPaySuccess(PreOrderRsp preOrderRsp, String orderNo) {
        EventTracker.track(getContext(), "Home_" + AccountConfig.getBizName(AccountConfig.getBizType()) + "_Confirm_Payment_Successful", new Gson().toJson(preOrderRsp));
        hideLoading();
        tvPhoneHint.setVisibility(View.GONE);
        H5Activity.start(context, preOrderRsp.getWebUrl(), orderNo);
    }

    /**
     * This only refreshes the dialog's data with the response body. It does not call show(), and
     * does nothing before goods are chosen.
     */
    public void showOrderDialog(ResponseBody body) {
        if (selectedGoods == null) {
            return;
        }
        orderConfirmDialog.setData(etNumber.getText().toString().trim() + "", body, selectedGoods.getPrice() + "", AccountConfig.getBizName(bizType), selectedOperator.getName(), selectedGoods.getCurrency());
    }

    /**
     * The toast and the phone hint are chosen separately. Codes 1427 and 1428 share one limit
     * message, 1429 and 1430 another, and 1425 shows the invalid code message; other codes show no
     * toast. The phone hint shows only for 1406 and is hidden for every other code.
     */
    public void onPayFail(int code, BaseRsp baseRsp) {
        EventTracker.track(getContext(), "Home_" + AccountConfig.getBizName(AccountConfig.getBizType()) + "_Confirm_Payment_Fail：", new Gson().toJson(baseRsp));
        if (code == 1427 || code == 1428) {
            Toast.makeText(getContext(), getString(R.string.topup_sdk_You_have_reached_quantity_limit_1), Toast.LENGTH_SHORT).show();
        } else if (code == 1429 || code == 1430) {
            Toast.makeText(getContext(), getString(R.string.topup_sdk_You_have_reached_quantity_limit_12), Toast.LENGTH_SHORT).show();
        } else if (code == 1425) {
            Toast.makeText(getContext(), getString(R.string.topup_sdk_invalid_verify_code), Toast.LENGTH_SHORT).show();
        }
        if (code == 1406) {
            tvPhoneHint.setVisibility(View.VISIBLE);
        } else {
            tvPhoneHint.setVisibility(View.GONE);
        }
    }

    public void onOperatorsLoaded(OperatorsRsp[] operatorsRspsArray) {
        // Replaces the cached operators in place, then initData rebuilds the screen from them and
        // resets the selection to the first operator.
        AccountConfig.operators.clear();
        AccountConfig.operators.addAll(Arrays.asList(operatorsRspsArray));
        initData();
        // The host must be MainActivity, since the context is cast to it.
        if (context != null) {
            ((MainActivity) context).setContentVisible(true);
        }
    }
}
