/*
 * Static, stateless helpers for views. They test whether a drawable draws nothing, detach a view
 * from its parent and resolve the Activity behind a Context. They also pick a usable duration for
 * an animation or animator and test whether an activity is still usable. getActivity unwraps
 * ContextWrapper layers and can fall back to ActivityStackManager's current activity.
 */
package com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.utils.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;

import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.Common.utils.window.base.ActivityStackManager;

public class ViewUtils {
    /**
     * Only null, or a ColorDrawable whose colour is exactly transparent, counts as empty. Any
     * other drawable type counts as non-empty even if it draws nothing.
     */
    public static boolean isDrawableEmpty(Drawable drawable) {
        return drawable == null ||
                (drawable instanceof ColorDrawable && ((ColorDrawable) drawable).getColor() == Color.TRANSPARENT);
    }

    /**
     * Returns the same view so the call can be nested in a later addView. A null view returns
     * null, and a parent that is not a ViewGroup leaves the view attached.
     */
    public static View detachFromParent(View view) {
        if (view == null) {
            return view;
        }

        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }

        return view;
    }

    /**
     * Uses the fallback, so the result can be the current activity from the stack rather than the
     * one that owns the context.
     */
    public static Activity getActivity(Context context) {
        return getActivity(context, true);
    }
    
    public static Activity getActivity(Context context, boolean toCheck) {
        if (context instanceof Activity) {
            return (Activity)context;
        } else {
            // Counting the original context, at most 22 contexts are examined before the loop
            // stops. The loop also ends early when a base context is not a ContextWrapper, which
            // includes null.
            int loopCount = 0;
            Context checkContext = context;
            // Unwrap base contexts, giving up after a bounded number of levels
            while (checkContext instanceof ContextWrapper) {
                if (checkContext instanceof Activity) {
                    return (Activity)checkContext;
                } else {
                    if (loopCount > 20) {
                        break;
                    }
                    checkContext = ((ContextWrapper)checkContext).getBaseContext();
                    ++loopCount;
                }
            }
        }

        // Fall back to the current activity when no activity wraps the context
        if (toCheck) {
            return ActivityStackManager.getInstance().getCurrentActivity();
        }

        return null;
    }

    /**
     * A null animation or a negative duration gives the default, while a duration of 0 is returned
     * as 0.
     */
    public static long getDuration(Animation animation, long defaultDuration) {
        if (animation == null) {
            return defaultDuration;
        }

        long duration = animation.getDuration();
        if (duration < 0) {
            duration = defaultDuration;
        }

        return duration;
    }

    public static long getDuration(Animator animator, long defaultDuration) {
        if (animator == null) {
            return defaultDuration;
        }

        long duration;
        // An AnimatorSet with no duration of its own reports a negative value, so the largest
        // child duration is used instead. For example, children of 200 and 350 ms give 350.
        if (animator instanceof AnimatorSet) {// 处理AnimatorSet时长
            AnimatorSet animatorSet = (AnimatorSet)animator;
            duration = animatorSet.getDuration();
            if (duration < 0) {
                for (Animator item : animatorSet.getChildAnimations()) {
                    duration = Math.max(duration, item.getDuration());
                }
            }
        } else {
            duration = animator.getDuration();
        }

        // An empty set, or children that all report negative durations, fall back to the default
        // here.
        if (duration < 0) {
            duration = defaultDuration;
        }
        return duration;
    }

    public static boolean isActivityAlive(Activity activity) {
        if (activity == null) {
            return false;
        }

        // Activity.isDestroyed exists only from API 17 (JELLY_BEAN_MR1), so older devices can
        // check only isFinishing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return !activity.isFinishing() && !activity.isDestroyed();
        } else {
            return !activity.isFinishing();
        }
    }
}
