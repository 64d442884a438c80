// Stand-in for QuickPopupConfig of the BasePopup library, under the name the code gives it (see the
// README): only the members this project calls.
package com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.Common.utils.window.base;

import android.animation.Animator;
import android.view.animation.Animation;

/**
 * Supplies the show and dismiss animations of a popup (see QuickInfo) and is released when the
 * popup is torn down.
 */
public interface WindowController {

    /** Called when the controller is attached to a popup whose content view exists. */
    void bind();

    Animation createShowAnimation();

    Animation createDismissAnimation();

    Animator createShowAnimator();

    Animator createDismissAnimator();

    /** True once release has been called. */
    boolean isReleased();

    /** Lets go of the popup; destroy is true when the popup itself is being torn down. */
    void release(boolean destroy);
}
