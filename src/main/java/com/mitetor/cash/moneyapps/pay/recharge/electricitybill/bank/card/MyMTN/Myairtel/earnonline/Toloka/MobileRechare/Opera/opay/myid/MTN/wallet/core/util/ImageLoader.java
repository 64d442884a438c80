/*
 * Passes any model straight to Glide, tied to the given context's lifecycle, and loads it into the
 * view.
 */
package com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.core.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads a URL, a drawable resource id or a Bitmap into an ImageView through Glide.
 */
public class ImageLoader {

    public static void load(Context context, Object model, ImageView imageView) {
        // Glide.with throws when given a destroyed activity, so call this only while the page is
        // alive.
        Glide.with(context).load(model).into(imageView);
    }
}
