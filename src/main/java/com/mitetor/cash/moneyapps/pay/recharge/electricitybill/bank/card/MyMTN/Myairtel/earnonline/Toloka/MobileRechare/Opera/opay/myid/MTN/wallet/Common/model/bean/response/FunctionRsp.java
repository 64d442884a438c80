/*
 * Home row item built entirely in its constructor. Only select can change later.
 */
package com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.Common.model.bean.response;

/**
 * One item of the home function row: a business tab (bizType set, skipUrl empty) or a link
 * (skipUrl set). The images may be URLs or drawable ids.
 */
public class FunctionRsp {

    private String title;
    /**
     * Typed as Object so one field can carry either a String URL or an Integer resource id. A
     * reader must check which one it holds before loading the image.
     */
    private Object imgId1;
    private Object imgId2;
    private String bizType;
    private String skipUrl;
    private boolean select;

    public FunctionRsp(String title, Object imgId1, Object imgId2, String bizType, String skipUrl) {
        this.title = title;
        this.imgId1 = imgId1;
        this.imgId2 = imgId2;
        this.bizType = bizType;
        this.skipUrl = skipUrl;
    }

    public String getTitle() {
        return title;
    }

    public Object getImgId1() {
        return imgId1;
    }

    public Object getImgId2() {
        return imgId2;
    }

    public String getBizType() {
        return bizType;
    }

    public String getSkipUrl() {
        return skipUrl;
    }

    public boolean getSelect() {
        return select;
    }

    /**
     * Every new item starts unselected, since the constructor never sets select.
     */
    public void setSelect(boolean select) {
        this.select = select;
    }
}
