// Stand-in for BasePopupWindow, the base popup class of the BasePopup library, under the name the
// code gives it (the served 3.1.8 does not fit QuickInfo; see the README): only the members this
// project calls or overrides, backed by android.widget.PopupWindow.
package com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.Common.utils.window.base;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.PopupWindow;

/**
 * A popup that shows its content view next to an anchor view. Where it goes is set by
 * setPopupGravity and setPopupGravityMode; by default it drops down below the anchor, left edges
 * aligned. Touching outside the popup dismisses it.
 */
public class Info {

    /**
     * How one axis of the popup gravity is read. ALIGN_TO_ANCHOR_SIDE lines the popup's edge up
     * with the same edge of the anchor (RIGHT: right edges together). RELATIVE_TO_ANCHOR puts the
     * popup on that side of the anchor (BOTTOM: below it).
     */
    public enum GravityMode {
        ALIGN_TO_ANCHOR_SIDE,
        RELATIVE_TO_ANCHOR
    }

    private final PopupWindow popupWindow;
    private View contentView;
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int maxWidth;
    private int gravity = Gravity.NO_GRAVITY;
    private GravityMode horizontalMode = GravityMode.ALIGN_TO_ANCHOR_SIDE;
    private GravityMode verticalMode = GravityMode.RELATIVE_TO_ANCHOR;
    private boolean dismissing;
    private Animator showAnimator;

    public Info(Context context) {
        this(new PopupWindow(context));
    }

    /**
     * No context yet: the popup takes the context of the content view once one is set.
     */
    public Info() {
        this(new PopupWindow());
    }

    private Info(PopupWindow window) {
        popupWindow = window;
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                dismissing = false;
                // onDestroy runs on every dismissal. In the library, onDestroy is the teardown run
                // when the popup is destroyed with its host, and dismissal has its own callbacks.
                onDestroy();
            }
        });
    }

    /**
     * Sets the view the popup shows, then calls onViewCreated with it.
     */
    public void setContentView(View view) {
        contentView = view;
        popupWindow.setContentView(view);
        onViewCreated(view);
    }

    /**
     * Called once the content view is set. Does nothing by default.
     */
    public void onViewCreated(View contentView) {
    }

    /**
     * When true the popup works alongside the soft keyboard: the system keeps it clear of the
     * keyboard instead of drawing it over the keyboard.
     */
    public void setKeyboardAdaptive(boolean adaptive) {
        popupWindow.setInputMethodMode(adaptive
                ? PopupWindow.INPUT_METHOD_NEEDED
                : PopupWindow.INPUT_METHOD_FROM_FOCUSABLE);
    }

    /**
     * This sets the PopupWindow's own background. The library's setBackground sets the full-screen
     * backdrop behind the popup, which is a half-transparent dark color by default; this stub
     * draws no backdrop at all.
     */
    public void setBackground(Drawable background) {
        popupWindow.setBackgroundDrawable(background);
    }

    /**
     * Width in pixels. Zero or less means the content's own width.
     */
    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * Upper limit of the width in pixels. Zero or less means no limit.
     */
    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }

    /**
     * A combination of Gravity constants, one horizontal and one vertical, read with the modes
     * of setPopupGravityMode.
     */
    public void setPopupGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setPopupGravityMode(GravityMode horizontalMode, GravityMode verticalMode) {
        this.horizontalMode = horizontalMode;
        this.verticalMode = verticalMode;
    }

    /**
     * Shows the content view placed against anchor, then starts the show animation and animator
     * on it if there are any. Does nothing while the popup is already showing.
     */
    public void showPopupWindow(View anchor) {
        if (contentView == null || popupWindow.isShowing()) {
            return;
        }
        int widthSpec;
        if (width > 0) {
            int exact = maxWidth > 0 ? Math.min(width, maxWidth) : width;
            widthSpec = View.MeasureSpec.makeMeasureSpec(exact, View.MeasureSpec.EXACTLY);
        } else if (maxWidth > 0) {
            widthSpec = View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.AT_MOST);
        } else {
            widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        }
        contentView.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int popupWidth = contentView.getMeasuredWidth();
        int popupHeight = contentView.getMeasuredHeight();
        popupWindow.setWidth(width > 0 || maxWidth > 0 ? popupWidth : ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // Offsets are taken from the anchor's bottom-left corner, where showAsDropDown starts.
        int anchorWidth = anchor.getWidth();
        int anchorHeight = anchor.getHeight();
        boolean align = horizontalMode == GravityMode.ALIGN_TO_ANCHOR_SIDE;
        int horizontal = Gravity.getAbsoluteGravity(gravity, anchor.getLayoutDirection())
                & Gravity.HORIZONTAL_GRAVITY_MASK;
        int x = 0;
        if (horizontal == Gravity.LEFT) {
            x = align ? 0 : -popupWidth;
        } else if (horizontal == Gravity.RIGHT) {
            x = align ? anchorWidth - popupWidth : anchorWidth;
        } else if (horizontal == Gravity.CENTER_HORIZONTAL) {
            x = (anchorWidth - popupWidth) / 2;
        }
        align = verticalMode == GravityMode.ALIGN_TO_ANCHOR_SIDE;
        int vertical = gravity & Gravity.VERTICAL_GRAVITY_MASK;
        int y = 0;
        if (vertical == Gravity.TOP) {
            y = align ? -anchorHeight : -anchorHeight - popupHeight;
        } else if (vertical == Gravity.BOTTOM) {
            y = align ? -popupHeight : 0;
        } else if (vertical == Gravity.CENTER_VERTICAL) {
            y = -(anchorHeight + popupHeight) / 2;
        }

        Animation animation = onCreateShowAnimation();
        Animator animator = onCreateShowAnimator();
        // Own animations replace the window's default drop-down animation.
        popupWindow.setAnimationStyle(animation != null || animator != null ? 0 : -1);
        popupWindow.showAsDropDown(anchor, x, y, Gravity.TOP | Gravity.LEFT);
        if (animation != null) {
            contentView.startAnimation(animation);
        }
        if (animator != null) {
            showAnimator = animator;
            animator.setTarget(contentView);
            animator.start();
        }
    }

    /**
     * Plays the dismiss animation or animator, if there is one, then takes the popup away.
     */
    public void dismiss() {
        if (!popupWindow.isShowing() || dismissing) {
            return;
        }
        Animation animation = onCreateDismissAnimation();
        Animator animator = onCreateDismissAnimator();
        if (animation == null && animator == null) {
            popupWindow.dismiss();
            return;
        }
        dismissing = true;
        final Runnable dismissWindow = new Runnable() {
            @Override
            public void run() {
                popupWindow.dismiss();
            }
        };
        if (animator != null) {
            animator.setTarget(contentView);
            if (animation == null) {
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator finished) {
                        contentView.post(dismissWindow);
                    }
                });
            }
            animator.start();
        }
        if (animation != null) {
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation started) {
                }

                @Override
                public void onAnimationEnd(Animation finished) {
                    contentView.post(dismissWindow);
                }

                @Override
                public void onAnimationRepeat(Animation repeated) {
                }
            });
            contentView.startAnimation(animation);
        }
    }

    /** Animation started on the content view when the popup shows; none by default. */
    protected Animation onCreateShowAnimation() {
        return null;
    }

    /** Animation played on the content view before the popup goes away; none by default. */
    protected Animation onCreateDismissAnimation() {
        return null;
    }

    /** Animator started on the content view when the popup shows; none by default. */
    protected Animator onCreateShowAnimator() {
        return null;
    }

    /** Animator played on the content view before the popup goes away; none by default. */
    protected Animator onCreateDismissAnimator() {
        return null;
    }

    /**
     * Called each time the popup goes away, whether through dismiss, an outside touch or the
     * system. Stops what the show left running on the content view; the popup can be shown again.
     */
    public void onDestroy() {
        if (showAnimator != null) {
            showAnimator.cancel();
            showAnimator = null;
        }
        if (contentView != null) {
            contentView.clearAnimation();
        }
    }
}
