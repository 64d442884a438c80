/*
 * A comparison helper for sorting strings that may hold numbers.
 */
package com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.core.util;

/**
 * Orders strings by their numeric value when both are whole numbers, such as times in seconds, and
 * alphabetically otherwise.
 */
public class StringSortUtil {

    public static int compare(String a, String b) {
        try {
            return Long.compare(Long.parseLong(a), Long.parseLong(b));
        } catch (NumberFormatException e) {
            // Reached when either string is not a valid long, including a value too large for a
            // long. For example, "9" against "10" compares as numbers (9 < 10), but "9" against
            // "10a" compares as text, so "10a" sorts first.
            return a.compareTo(b);
        }
    }
}
