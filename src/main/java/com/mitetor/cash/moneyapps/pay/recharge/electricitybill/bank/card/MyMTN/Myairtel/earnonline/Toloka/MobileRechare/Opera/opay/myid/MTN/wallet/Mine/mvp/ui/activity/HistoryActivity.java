/*
 * Paged order history built on SmartRefreshLayout with pull-up paging only. The presenter delivers
 * each page to showOrders. The activity keeps every record loaded so far in orders and rebuilds
 * entities, the header and order rows the adapter shows, through presenter.groupOrdersByTime after
 * every page. A single loading dialog is reused: showLoading shows it and hideLoading dismisses it
 * along with the load-more spinner. Two static flags in AccountConfig coordinate with other
 * screens: detailShowing blocks opening a second detail, and refreshHistory asks onResume to
 * reload from page 1.
 */
package com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.Mine.mvp.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.Common.model.bean.entity.HistoryEntity;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.Common.model.bean.response.OrderRsp;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.Common.model.bean.response.PreOrderRsp;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.MAIN.mvp.ui.activity.H5Activity;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.R;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.app.base.BaseActivity;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.core.data.config.AccountConfig;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.core.util.ImageLoader;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.core.util.LoadingHelper;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.presenter2.HistoryPresenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The account's orders, newest first under time headers, a page at a time: pulling up loads the
 * next page. Each order offers the action its status allows, as DetailActivity does.
 */
public class HistoryActivity extends BaseActivity<HistoryPresenter> {

    private SmartRefreshLayout refreshLayout;
    private TextView emptyView;
    private BaseQuickAdapter historyAdapter;
    /**
     * All records loaded across pages. entities is derived from this list and must be rebuilt
     * after every change.
     */
    private final List<OrderRsp.RecordsBean> orders = new ArrayList<>();
    private final List<HistoryEntity> entities = new ArrayList<>();
    /**
     * The last page the server reported. Only showOrders changes it, so after a failed pull-up the
     * next attempt asks for the same page again, for example page 2.
     */
    private int currentPage = 1;
    /**
     * Created lazily by the first showLoading call and reused after that.
     */
    private Dialog loadingDialog;

    /**
     * An open history screen is brought back to the front rather than stacked again.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, HistoryActivity.class);
        // With CLEAR_TOP and SINGLE_TOP, screens above an existing history are finished and that
        // instance is reused instead of a new one being created.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    public boolean isImmersive() {
        return true;
    }

    @Override
    protected HistoryPresenter createPresenter() {
        return new HistoryPresenter();
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.topup_sdk_activity_history;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        findView(R.id.iv_back);
        emptyView = findViewById(R.id.tv_empty);
        refreshLayout = findViewById(R.id.refreshLayout);
        // Pull-down is off; the list is reloaded from page 1 only through loadFirstPage.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(layout -> presenter.loadOrders(currentPage + 1));
        RecyclerView historyList = findViewById(R.id.rv_history);
        historyList.setLayoutManager(new LinearLayoutManager(this));
        // entities is handed to the adapter, and showOrders refills that same list instead of
        // replacing it, so notifyDataSetChanged sees the new rows.
        historyAdapter = new BaseQuickAdapter<HistoryEntity, BaseViewHolder>(R.layout.topup_sdk_item_history, entities) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, HistoryEntity item) {
                bindItem(helper, item);
            }
        };
        historyAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Header rows ignore clicks. detailShowing stops a quick second tap from opening two
            // detail screens until onResume clears it.
            if (!entities.get(position).isHeader() && !AccountConfig.detailShowing) {
                AccountConfig.detailShowing = true;
                // Passes 0 where the child-click path passes the id of the tapped button.
                DetailActivity.start(this, 0, entities.get(position).getRecord());
            }
        });
        historyAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Child clicks come only from order rows, because bindItem registers the child
            // listeners after the header branch has returned.
            OrderRsp.RecordsBean record = entities.get(position).getRecord();
            if (view.getId() == R.id.tv_btn_Pay_now) {
                // onPreOrderCreated dismisses this loading dialog once the pre-order arrives.
                showLoading();
                presenter.loadPlatforms(record);
            } else {
                // The detail carries out Create new order and Claim refund itself.
                DetailActivity.start(this, view.getId(), record);
            }
        });
        historyList.setAdapter(historyAdapter);
        // Cleared before the first load, so a refresh requested earlier does not cause a second
        // load in the onResume that follows creation.
        AccountConfig.refreshHistory = false;
        loadFirstPage();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back from the detail resumes this screen, so item clicks are allowed again here.
        AccountConfig.detailShowing = false;
        if (AccountConfig.refreshHistory) {
            AccountConfig.refreshHistory = false;
            loadFirstPage();
        }
    }

    private void loadFirstPage() {
        showLoading();
        presenter.loadOrders(1);
    }

    @Override
    protected void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

    private void bindItem(BaseViewHolder helper, HistoryEntity item) {
        OrderRsp.RecordsBean record = item.getRecord();
        // Holders are reused for both kinds of row, so both visibility lines must run on every
        // bind; otherwise a recycled header row could show order fields.
        helper.getView(R.id.tv_time_header).setVisibility(item.isHeader() ? View.VISIBLE : View.GONE);
        helper.getView(R.id.rl_order).setVisibility(item.isHeader() ? View.GONE : View.VISIBLE);
        if (item.isHeader()) {
            helper.setText(R.id.tv_time_header, format("MM/dd/yyyy", record.getOrderTime()));
            return;
        }
        // Registered only on order rows, which keeps headers out of the child-click path.
        helper.addOnClickListener(R.id.tv_btn_Pay_now, R.id.tv_btn_Create_new_order, R.id.tv_btn_Claim_refund);
        // Any bizType other than m_topup, including null, gets the data icon. The title is airtime
        // for m_topup, data for data_topup and Bundle Offers for anything else.
        boolean dataIcon = !"m_topup".equals(record.getBizType());
        int titleRes = "m_topup".equals(record.getBizType()) ? R.string.topup_sdk_airtime
                : "data_topup".equals(record.getBizType()) ? R.string.topup_sdk_data : R.string.topup_sdk_Bundle_Offers;
        ImageLoader.load(this, dataIcon ? R.drawable.topup_sdk_history_data : R.drawable.topup_sdk_history_phone, helper.getView(R.id.iv_icon_business));
        // The amount goes through double's toString, so "$" and 12.5 print as "$12.5", and 100
        // prints as "$100.0".
        helper.setText(R.id.tv_title, getString(titleRes) + " " + record.getCurrencySymbol() + record.getTotalMoney());
        helper.setText(R.id.tv_status, statusText(record.getOrderStatus()));
        helper.setText(R.id.tv_number, record.getBenefitNo() + "");
        helper.setText(R.id.tv_price, record.getCurrencySymbol() + record.getRealPayMoney());
        helper.setText(R.id.tv_time, format("MM/dd/yyyy HH:mm:ss", record.getOrderTime()));
        String status = record.getOrderStatus();
        // Create new order appears only for statuses 3, 5 and 11 with an empty or null activityId;
        // for example, status "5" with activityId "7" hides it.
        boolean canCreate = ("3".equals(status) || "5".equals(status) || "11".equals(status)) && TextUtils.isEmpty(record.getActivityId());
        // Pay now shows only for "0" and Claim refund only for "6", so no status shows both.
        helper.getView(R.id.tv_btn_Pay_now).setVisibility("0".equals(status) ? View.VISIBLE : View.GONE);
        helper.getView(R.id.tv_btn_Create_new_order).setVisibility(canCreate ? View.VISIBLE : View.GONE);
        helper.getView(R.id.tv_btn_Claim_refund).setVisibility("6".equals(status) ? View.VISIBLE : View.GONE);
    }

    private String statusText(String status) {
        // Appending "" turns a null status into "null", so the switch does not throw. Unknown
        // codes are shown as they are.
        switch (status + "") {
            case "0": return getString(R.string.topup_sdk_Pending_payment);
            case "1": return getString(R.string.topup_sdk_Payment_Processing);
            case "2":
            case "4": return getString(R.string.topup_sdk_Recharge_Processing);
            case "3": return getString(R.string.topup_sdk_Payment_Not_Received);
            case "5": return getString(R.string.topup_sdk_Recharged_successfully);
            case "6": return getString(R.string.topup_sdk_Recharge_failed);
            case "9": return getString(R.string.topup_sdk_order_canceled);
            case "10": return getString(R.string.topup_sdk_Refund_processing);
            case "11": return getString(R.string.topup_sdk_Refund_successfully);
            case "12": return getString(R.string.topup_sdk_Refund_failed);
            default: return status + "";
        }
    }

    /**
     * Order times are in seconds.
     */
    private String format(String pattern, long seconds) {
        // A fixed en-US locale keeps the digits and layout the same on every device language.
        // Seconds times 1000 gives the milliseconds that Date expects.
        return new SimpleDateFormat(pattern, new Locale("en", "US")).format(new Date(seconds * 1000));
    }

    /**
     * A first page replaces the list; a later one is added to it. Pull-up stops after the last page.
     */
    public void showOrders(OrderRsp rsp) {
        hideLoading();
        // A current value of 1 or less means the server sent a first page, for example after a
        // refresh requested from onResume, so the old records are dropped.
        if (rsp.getCurrent() <= 1) {
            orders.clear();
        }
        // Taken from the response, not from the request, so the next pull-up follows what the
        // server reports.
        currentPage = rsp.getCurrent();
        if (rsp.getRecords() != null) {
            orders.addAll(rsp.getRecords());
        }
        entities.clear();
        // Regrouped from all loaded records, not just the new page, so the grouping sees orders on
        // both sides of a page boundary.
        entities.addAll(presenter.groupOrdersByTime(orders));
        historyAdapter.notifyDataSetChanged();
        emptyView.setVisibility(orders.isEmpty() ? View.VISIBLE : View.GONE);
        refreshLayout.finishLoadMore();
        // For example, current 3 with pages 3 ends paging. An empty history with pages 0 also ends
        // it, because 1 is at least 0.
        refreshLayout.setNoMoreData(currentPage >= rsp.getPages());
    }

    public void onPreOrderCreated(PreOrderRsp rsp, String orderId) {
        hideLoading();
        H5Activity.start(this, rsp.getWebUrl(), orderId);
    }

    private void showLoading() {
        // The first call creates the dialog; later calls show it again unless the activity is
        // finishing or it is already on screen.
        if (loadingDialog == null) {
            loadingDialog = LoadingHelper.show(this);
        } else if (!isFinishing() && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        LoadingHelper.dismiss(loadingDialog);
        // A public override that can run before initData assigns refreshLayout, so the null check
        // is needed.
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
        }
    }
}
