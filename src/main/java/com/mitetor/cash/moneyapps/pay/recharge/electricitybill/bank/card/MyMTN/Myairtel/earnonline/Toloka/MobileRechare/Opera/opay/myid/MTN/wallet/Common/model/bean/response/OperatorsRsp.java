/*
 * Operator record plus its goods list. The operator is read-only except for select. GoodsBean can
 * have its id, sellPrice, activityId and select changed after creation.
 */
package com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.Common.model.bean.response;

import java.util.List;

/**
 * One operator with its goods. When canCustomize is true a custom amount between minAmount and
 * maxAmount may be entered. select is a client-side flag for the operator list.
 */
public class OperatorsRsp {

    private String name;
    private String code;
    private String iconUrl;
    private boolean canCustomize;
    /**
     * Both bounds are int, so a custom amount is checked against whole units only. For example,
     * with 50 and 5000, an entry of 49 falls outside the range.
     */
    private int minAmount;
    private int maxAmount;
    /**
     * Returned as held, so a caller that changes the list changes this operator's goods. The list
     * is null unless it was filled.
     */
    private List<GoodsBean> goods;
    private boolean select;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public boolean isCanCustomize() {
        return canCustomize;
    }

    public int getMinAmount() {
        return minAmount;
    }

    public int getMaxAmount() {
        return maxAmount;
    }

    public List<GoodsBean> getGoods() {
        return goods;
    }

    public boolean getSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * One goods item. activityId 0 means no discount activity; display is a JSON array of
     * DisplayRsp rows kept as a string. select is a client-side flag for the goods list.
     */
    public static class GoodsBean {

        /**
         * A long here, while OrderDetailRsp keeps goodsId as a String, so matching the two needs a
         * conversion.
         */
        private long id;
        private String name;
        private String unit;
        /**
         * price and sellPrice are separate amounts. Only sellPrice has a setter, so price always
         * keeps the value it arrived with.
         */
        private double price;
        private double sellPrice;
        private String currency;
        private String currencySymbol;
        private String bizType;
        /**
         * A long with 0 meaning no activity. OrderDetailRsp and OrderRsp.RecordsBean carry
         * activityId as a String instead.
         */
        private long activityId;
        private String discountInfo;
        /**
         * Kept as raw text, so each reader must parse it into DisplayRsp rows itself, and do so
         * again on every read.
         */
        private String display;
        private boolean select;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public String getUnit() {
            return unit;
        }

        public double getPrice() {
            return price;
        }

        public double getSellPrice() {
            return sellPrice;
        }

        public void setSellPrice(double sellPrice) {
            this.sellPrice = sellPrice;
        }

        public String getCurrency() {
            return currency;
        }

        public String getCurrencySymbol() {
            return currencySymbol;
        }

        public String getBizType() {
            return bizType;
        }

        public long getActivityId() {
            return activityId;
        }

        /**
         * Setting 0 turns off the discount activity for this item.
         */
        public void setActivityId(long activityId) {
            this.activityId = activityId;
        }

        public String getDiscountInfo() {
            return discountInfo;
        }

        public String getDisplay() {
            return display;
        }

        public boolean getSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
