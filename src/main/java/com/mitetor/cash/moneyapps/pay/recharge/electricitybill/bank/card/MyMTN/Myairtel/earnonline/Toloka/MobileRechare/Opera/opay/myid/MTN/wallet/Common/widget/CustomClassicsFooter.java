/*
 * Customizes the classic pull-up footer of the refresh layout so that its title text stays hidden
 * in almost every state. The attribute-set constructor hides the title and gives the progress view
 * a negative right margin of 10dp. The one-argument constructor keeps the base layout.
 * onStateChanged replaces the base handling: with no more data the title reappears only on
 * PullUpToLoad, and otherwise each state sets the matching base-class caption but leaves the title
 * gone.
 */
package com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.Common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.blankj.utilcode.util.SizeUtils;

public class CustomClassicsFooter extends ClassicsFooter implements RefreshFooter {
    public CustomClassicsFooter(Context context) {
        super(context);
    }

    public CustomClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);

        mTitleText.setVisibility(View.GONE);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mProgressView.getLayoutParams();
        // dp2px converts for the current screen density, so the shift is -10dp on every device.
        // The params object is edited in place.
        params.rightMargin= SizeUtils.dp2px(-10);
    }

    public void showTitle(boolean show) {

    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // Once no more data is reported, any state other than PullUpToLoad leaves the views
        // exactly as they were.
        if (mNoMoreData) {
            if (newState == RefreshState.PullUpToLoad) {
                mTitleText.setVisibility(View.VISIBLE);
            }
        } else {
            switch (newState) {
                // None hides the arrow and then continues into PullUpToLoad, which resets the
                // caption to the pulling text.
                case None:
                    mArrowView.setVisibility(View.GONE);
                    mTitleText.setVisibility(View.GONE);
                    // falls through
                case PullUpToLoad:
                    mTitleText.setText(ClassicsFooter.REFRESH_FOOTER_PULLING);
                    mTitleText.setVisibility(View.GONE);
                    break;
                // Loading continues into LoadReleased, so both states end with the arrow gone and
                // the loading caption set.
                case Loading:
                    mTitleText.setVisibility(View.GONE);
                    // falls through
                case LoadReleased:
                    mArrowView.setVisibility(View.GONE);
                    mTitleText.setText(ClassicsFooter.REFRESH_FOOTER_LOADING);
                    mTitleText.setVisibility(View.GONE);
                    break;
                case ReleaseToLoad:
                    mTitleText.setText(ClassicsFooter.REFRESH_FOOTER_RELEASE);
                    mTitleText.setVisibility(View.GONE);
                    break;
                // Refreshing hides the arrow as well, while ReleaseToLoad above only swaps the
                // caption and leaves the arrow as it was.
                case Refreshing:
                    mTitleText.setText(ClassicsFooter.REFRESH_FOOTER_REFRESHING);
                    mArrowView.setVisibility(View.GONE);
                    mTitleText.setVisibility(View.GONE);
                    break;
            }
        }
    }
}
