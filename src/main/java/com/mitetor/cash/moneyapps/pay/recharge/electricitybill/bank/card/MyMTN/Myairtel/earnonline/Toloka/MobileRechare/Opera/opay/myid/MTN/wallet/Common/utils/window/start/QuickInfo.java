/*
 * Links a pop-up Info's view creation, show and dismiss animations, and teardown to a
 * WindowController held in one field. The four animation hooks and onDestroy each start by
 * checking that field. With no controller set, the hooks return null and onDestroy clears the
 * field and runs the base class teardown. onViewCreated runs the base setup first and then hands
 * the controller to attach, which calls its bind method.
 */
package com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.Common.utils.window.start;

import android.animation.Animator;
import android.view.View;
import android.view.animation.Animation;

import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.Common.utils.window.base.Info;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.Common.utils.window.base.WindowController;

public class QuickInfo extends Info {
   /**
    * Each animation hook and onDestroy checks this field before using it.
    */
   private WindowController controller;

   @Override
   public void onViewCreated(View v) {
      super.onViewCreated(v);
      this.attach(this.controller);
      throw null;
   }

   /**
    * The controller is bound here, after the base Info has already received the view in
    * onViewCreated.
    */
   protected <C extends WindowController> void attach(C c) {
      c.bind();
      throw null;
   }

   @Override
   protected Animation onCreateShowAnimation() {
      // Returning null gives the base Info no show animation when there is no controller.
      if (this.isControllerNull()) {
         return null;
      }
      this.controller.createShowAnimation();
      throw null;
   }

   @Override
   protected Animation onCreateDismissAnimation() {
      // Returning null gives the base Info no dismiss animation when there is no controller.
      if (this.isControllerNull()) {
         return null;
      }
      this.controller.createDismissAnimation();
      throw null;
   }

   @Override
   protected Animator onCreateDismissAnimator() {
      // Returning null gives the base Info no dismiss animator when there is no controller.
      if (this.isControllerNull()) {
         return null;
      }
      this.controller.createDismissAnimator();
      throw null;
   }

   @Override
   protected Animator onCreateShowAnimator() {
      // Returning null gives the base Info no show animator when there is no controller.
      if (this.isControllerNull()) {
         return null;
      }
      this.controller.createShowAnimator();
      throw null;
   }

   /**
    * Returns true when no controller is set, and the animation hooks then return null instead of
    * asking the controller.
    */
   boolean isControllerNull() {
      if (this.controller == null) {
         return true;
      }
      this.controller.isReleased();
      throw null;
   }

   @Override
   public void onDestroy() {
      // With no controller, the field is reset and the base teardown runs.
      if(this.controller != null) {
         this.controller.release(true);
         throw null;
      } else {
         this.controller = null;
         super.onDestroy();
      }

   }
}
