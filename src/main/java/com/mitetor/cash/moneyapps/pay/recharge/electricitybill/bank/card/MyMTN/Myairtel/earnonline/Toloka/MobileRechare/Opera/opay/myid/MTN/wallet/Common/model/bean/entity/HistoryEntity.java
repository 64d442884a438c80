/*
 * Row model for a list that mixes headers and orders. Both kinds share one type so a single
 * adapter can bind them and switch on isHeader, with no second view type needed.
 */
package com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.Common.model.bean.entity;

import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.Common.model.bean.response.OrderRsp;

/**
 * One row of the history list: a group header or an order, both carrying an order record (a
 * header carries the first record of its group).
 */
public class HistoryEntity {

    private boolean header;
    private OrderRsp.RecordsBean record;

    public HistoryEntity(boolean isHeader, OrderRsp.RecordsBean record) {
        this.header = isHeader;
        this.record = record;
    }

    /**
     * Shortcut for an order row, with header set to false.
     */
    public HistoryEntity(OrderRsp.RecordsBean record) {
        this(false, record);
    }

    public boolean isHeader() {
        return header;
    }

    public OrderRsp.RecordsBean getRecord() {
        return record;
    }
}
