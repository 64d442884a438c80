/*
 * Country record whose fields are read-only except select. The no-argument constructor leaves
 * every field at its default.
 */
package com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.Common.model.bean.response;

/**
 * One supported country. select is a client-side flag for the country list.
 */
public class CountriesRsp {

    private String countryCode;
    private String countryName;
    private String mobileCode;
    private String nationalFlag;
    private boolean select;

    public CountriesRsp() {
    }

    /**
     * Builds a country known only by its code. Its name, mobile code and flag stay null.
     */
    public CountriesRsp(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getMobileCode() {
        return mobileCode;
    }

    public String getNationalFlag() {
        return nationalFlag;
    }

    public boolean getSelect() {
        return select;
    }

    /**
     * The only writable field. It starts false, so no country is marked until a caller sets one.
     */
    public void setSelect(boolean select) {
        this.select = select;
    }
}
