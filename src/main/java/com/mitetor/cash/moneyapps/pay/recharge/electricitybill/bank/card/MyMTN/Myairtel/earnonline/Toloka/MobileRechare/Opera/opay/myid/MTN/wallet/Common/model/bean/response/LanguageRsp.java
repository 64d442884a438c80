/*
 * Language option fixed at construction except for select. The list screen marks the chosen entry
 * through setSelect.
 */
package com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.Common.model.bean.response;

/**
 * One language choice: languageType is the name shown, language the locale code such as "en_US".
 */
public class LanguageRsp {

    private String languageType;
    private String language;
    private boolean select;

    public LanguageRsp(String languageType, String language) {
        this.languageType = languageType;
        this.language = language;
    }

    public String getLanguageType() {
        return languageType;
    }

    public String getLanguage() {
        return language;
    }

    public boolean getSelect() {
        return select;
    }

    /**
     * The only mutable field. It starts false for each new option.
     */
    public void setSelect(boolean select) {
        this.select = select;
    }
}
