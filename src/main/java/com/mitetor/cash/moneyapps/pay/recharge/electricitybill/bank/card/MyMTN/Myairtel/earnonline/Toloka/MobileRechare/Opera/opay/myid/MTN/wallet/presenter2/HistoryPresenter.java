/*
 * Drives the order history screen through three server calls and one local transform. loadOrders
 * fetches one page of orders for the account held in AccountConfig and hands the response to the
 * view. groupOrdersByTime turns a page of records into a flat list where each distinct order time
 * is followed by its orders. Paying an order is a chain: loadPlatforms fetches the payment
 * platforms for the configured country and channel, and its success handler passes them to
 * createPreOrder, whose result goes back to the view with the order id. Every success and error
 * handler checks the view field for null before using it.
 */
package com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.presenter2;

import android.widget.Toast;

import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.Common.model.bean.entity.HistoryEntity;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.Common.model.bean.response.BaseRsp;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.Common.model.bean.response.OrderRsp;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.Common.model.bean.response.PlatformRsp;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.Common.model.bean.response.PreOrderRsp;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.Mine.mvp.ui.activity.HistoryActivity;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.R;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.app.base.BasePresenter;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.app.data.net.api.ApiService;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.core.data.config.AccountConfig;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.core.net.RequestParamsBuilder;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.core.net.ResponseCallback;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.core.net.ServiceFactory;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.core.util.StringSortUtil;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class HistoryPresenter extends BasePresenter<HistoryActivity> {

    /**
     * Page size is fixed at 10, so currentPage alone selects the slice; the account id is read
     * from AccountConfig when the call is made.
     */
    public void loadOrders(int currentPage) {
        Map<String, Object> params = new HashMap<>();
        params.put("requestTime", System.currentTimeMillis());
        params.put("accountId", AccountConfig.accountId);
        params.put("pageSize", 10);
        params.put("currentPage", currentPage);

        ServiceFactory.create(ApiService.class).getOrders(RequestParamsBuilder.build(params))
                .enqueue(new ResponseCallback<OrderRsp>(view) {
                    @Override
                    public void onSuccess(OrderRsp rsp) {
                        // The response can arrive after the view has gone; a null view or a null
                        // response means nothing is shown and no error is raised here.
                        if (HistoryPresenter.this.view == null) {
                            return;
                        }

                        if (rsp != null) {
                            HistoryPresenter.this.view.showOrders(rsp);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * For each distinct order time this adds one entry made with the flag true from the group's
     * first order, then one entry per order in the group. For times T1, T2, T1 the groups are
     * T1:[o1,o3] and T2:[o2], giving flagged(o1), o1, o3, flagged(o2), o2 when T1 sorts first. An
     * empty list gives an empty result; a null list throws NullPointerException at the loop.
     */
    public List<HistoryEntity> groupOrdersByTime(List<OrderRsp.RecordsBean> orders) {
        List<HistoryEntity> results = new ArrayList<>();

        // Groups are kept in reverse order of their order time key
        Map<String, List<OrderRsp.RecordsBean>> groups = new TreeMap<>(new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                return StringSortUtil.compare(o2, o1);
            }
        });

        for (OrderRsp.RecordsBean order : orders) {
            // Concatenating with an empty string turns the time into a string key whatever type
            // the getter returns; if it returns an object, a null time becomes the key "null" and
            // those orders form one group.
            String orderTime = order.getOrderTime() + "";
            // Orders with equal keys share one list and keep their input order within it.
            if (groups.containsKey(orderTime)) {
                List<OrderRsp.RecordsBean> group = groups.get(orderTime);
                group.add(order);
            } else {
                List<OrderRsp.RecordsBean> group = new ArrayList<>();
                group.add(order);
                groups.put(orderTime, group);
            }
        }

        // The key set is walked in the comparator's order, so groups follow the sorted times, not
        // the input order.
        Iterator<String> iterator = groups.keySet().iterator();

        while (iterator.hasNext()) {
            String orderTime = iterator.next();
            List<OrderRsp.RecordsBean> group = groups.get(orderTime);
            // A group list is only created with an order already added, so get(0) cannot go out of
            // range.
            results.add(new HistoryEntity(true, group.get(0)));

            // The first order thus appears twice: once in the flagged entry and again as an
            // ordinary entry.
            for (int i = 0; i < group.size(); i++) {
                results.add(new HistoryEntity(group.get(i)));
            }
        }

        return results;
    }

    /**
     * The record is not sent here; it is carried into createPreOrder once the platform list
     * arrives. Failures get only ResponseCallback's handling.
     */
    public void loadPlatforms(OrderRsp.RecordsBean record) {
        Map<String, Object> params = new HashMap<>();
        params.put("requestTime", System.currentTimeMillis());
        params.put("countryCode", AccountConfig.getCountry().getCountryCode());
        params.put("channelCode", AccountConfig.channelCode);

        ServiceFactory.create(ApiService.class).getPlatforms(RequestParamsBuilder.build(params))
                .enqueue(new ResponseCallback<PlatformRsp[]>(view) {
                    @Override
                    public void onSuccess(PlatformRsp[] rsp) {
                        if (HistoryPresenter.this.view == null) {
                            return;
                        }

                        // Called even when the array is null or empty; the pre-order request then
                        // goes out without payProviderCode.
                        createPreOrder(record, rsp);
                    }
                });
    }

    /**
     * Requests a pre-order for an existing order id with a fixed callback URL, taking the first
     * platform returned, if any, as the payment provider.
     */
    private void createPreOrder(OrderRsp.RecordsBean record, PlatformRsp[] platforms) {
        Map<String, Object> params = new HashMap<>();
        params.put("requestTime", System.currentTimeMillis());
        params.put("orderId", record.getOrderId());
        params.put("cpBackUrl", "http://www.hao123.com/");

        if (platforms != null && platforms.length > 0) {
            params.put("payProviderCode", platforms[0].getCode());
        }

        ServiceFactory.create(ApiService.class).preOrder(RequestParamsBuilder.build(params))
                .enqueue(new ResponseCallback<PreOrderRsp>(view) {
                    @Override
                    public void onSuccess(PreOrderRsp rsp) {
                        if (HistoryPresenter.this.view == null) {
                            return;
                        }

                        if (rsp != null) {
                            // The order id comes from the captured record, not from the response,
                            // so the view gets the id the request was made for.
                            HistoryPresenter.this.view.onPreOrderCreated(rsp, record.getOrderId());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(int errCode, BaseRsp<PreOrderRsp> rsp) {
                        // The superclass handler runs first and runs even when the view is gone;
                        // only the toasts below need the view.
                        super.onError(errCode, rsp);

                        if (HistoryPresenter.this.view == null) {
                            return;
                        }

                        // Codes 1427 and 1428 share one string resource, 1429 and 1430 another;
                        // any other code gets nothing beyond the superclass handling.
                        switch (errCode) {
                            case 1427:
                            case 1428:
                                Toast.makeText(HistoryPresenter.this.view, HistoryPresenter.this.view.getString(R.string.topup_sdk_You_have_reached_quantity_limit_1), Toast.LENGTH_SHORT).show();
                                break;
                            case 1429:
                            case 1430:
                                Toast.makeText(HistoryPresenter.this.view, HistoryPresenter.this.view.getString(R.string.topup_sdk_You_have_reached_quantity_limit_12), Toast.LENGTH_SHORT).show();
                                break;
                        }
                    }
                });
    }
}
