/*
 * Holder of three position lists, each with its own item type. A list that was never filled stays
 * null, so callers must check before iterating.
 */
package com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.Common.model.bean.response;

import java.util.List;

/**
 * Configured links by position: POS001 home banners, POS002 extra home function items, POS003
 * the ad image. imgUrl is an Object so that it can hold a URL from the server or a drawable id.
 */
public class LinkRsp {

    /**
     * Field names repeat the position keys exactly, upper case included. Renaming them would break
     * the getters' mapping to those keys.
     */
    private List<POS001Bean> POS001;
    private List<POS002Bean> POS002;
    private List<POS003Bean> POS003;

    public List<POS001Bean> getPOS001() {
        return POS001;
    }

    public List<POS002Bean> getPOS002() {
        return POS002;
    }

    public List<POS003Bean> getPOS003() {
        return POS003;
    }

    /**
     * Banner item whose image alone can be replaced after creation. The POS002 and POS003 items
     * are fully read-only.
     */
    public static class POS001Bean {

        private Object imgUrl;
        private String destination;

        public Object getImgUrl() {
            return imgUrl;
        }

        /**
         * Accepts any Object, so a caller can swap a server URL for a local drawable id.
         */
        public void setImgUrl(Object imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getDestination() {
            return destination;
        }
    }

    public static class POS002Bean {

        private String name;
        private Object imgUrl;
        private String destination;

        public String getName() {
            return name;
        }

        public Object getImgUrl() {
            return imgUrl;
        }

        public String getDestination() {
            return destination;
        }
    }

    public static class POS003Bean {

        private Object imgUrl;
        private String destination;

        public Object getImgUrl() {
            return imgUrl;
        }

        public String getDestination() {
            return destination;
        }
    }
}
