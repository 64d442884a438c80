/*
 * Draws the amount grid items for AgreementView, reading and writing that fragment's shared fields
 * directly. Each item takes one of four looks, chosen by whether it has a discount activity and
 * whether it is selected, with sizes and colors that also depend on bizType. For m_topup, the last
 * item becomes a custom amount entry when the selected operator allows customizing. Its EditText
 * stores the amount in customAmount, clamps it to the operator's range when editing ends, selects
 * that item alone and redraws the grid. AmountClickListener and AmountTextWatcher attach to the
 * same field and call back into AgreementView.selectAmount.
 */
package com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.module.topup.view.airtime;

import android.app.Activity;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.Common.model.bean.response.OperatorsRsp;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.Common.widget.autotextview.AutoTextView;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.R;
import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

class AmountAdapter extends BaseQuickAdapter<OperatorsRsp.GoodsBean, BaseViewHolder> {
    /**
     * The fragment whose fields this adapter shares; AmountClickListener and AmountTextWatcher
     * reach it through this reference.
     */
    final AgreementView agreementView;

    AmountAdapter(AgreementView agreementView, int resId, List data) {
        super(resId, data);
        this.agreementView = agreementView;
    }

    protected void bindItem(@NonNull BaseViewHolder holder, OperatorsRsp.GoodsBean item) {
        // Keeps the holder out of the recycle pool, so its views and the listeners set on them are
        // not handed to another item.
        holder.setIsRecyclable(false);
        RelativeLayout rlDiscountsSelect = holder.getView(R.id.rl_discounts_select);
        RelativeLayout rlDiscountsUnSelect = holder.getView(R.id.rl_discounts_unselect);
        ImageView ivSelect = holder.getView(R.id.iv_select);
        AutoTextView tvRice = holder.getView(R.id.tv_rice);
        TextView tvRicePay = holder.getView(R.id.tv_rice_pay);
        RelativeLayout mark = holder.getView(R.id.rl_mark);
        RelativeLayout rlNormal = holder.getView(R.id.rl_normal);
        RelativeLayout rlCustom = holder.getView(R.id.rl_custom);
        EditText etRice = holder.getView(R.id.et_rice);
        final boolean isCustom;
        // the last airtime item is the custom amount entry when the operator allows it
        isCustom = (agreementView.bizType.equals("m_topup") && holder.getAdapterPosition() == agreementView.amountList.size() - 1 && agreementView.selectedOperator.isCanCustomize());
        if (isCustom){
            // The custom entry's activityId is forced to 0 on the item itself, so it never shows a
            // discount mark or a pay line.
            item.setActivityId(0L);
        }
        // Four cases: discounted and unselected, discounted and selected, plain and selected,
        // plain and unselected. A discounted, selected item, for example, shows the check icon,
        // the mark and purple text. The two discount panels stay hidden in all four cases.
        if ((item.getActivityId() != 0) && item.getSelect() == false) {
            tvRicePay.setVisibility(View.VISIBLE);
            rlDiscountsSelect.setVisibility(View.GONE);
            rlDiscountsUnSelect.setVisibility(View.GONE);
            ivSelect.setVisibility(View.GONE);
            tvRice.setTextColor(Color.parseColor("#ff333333"));
            tvRicePay.setTextColor(Color.parseColor("#ff999999"));
            mark.setVisibility(View.VISIBLE);
            // For m_topup, a discounted item uses size 15 for the price and 16 for the pay line,
            // while data_topup uses 21 and 12. Any other bizType keeps the colors set just above.
            if (!TextUtils.isEmpty(agreementView.bizType) && agreementView.bizType.equals("m_topup")) {
                tvRice.setTextSize(15);
                tvRice.setMaxTextSize(15);
                tvRice.setTextColor(Color.parseColor("#ff333333"));
                tvRicePay.setTextSize(16);
                tvRicePay.setTextColor(Color.parseColor("#ff999999"));
            } else if (agreementView.bizType.equals("data_topup")) {
                tvRice.setTextSize(21);
                tvRice.setMaxTextSize(21);
                tvRice.setTextColor(Color.parseColor("#ff333333"));
                tvRicePay.setTextSize(12);
                tvRicePay.setTextColor(Color.parseColor("#ff999999"));
            }

        } else if ((item.getActivityId() != 0) && item.getSelect()) {
            tvRicePay.setVisibility(View.VISIBLE);
            rlDiscountsSelect.setVisibility(View.GONE);
            ivSelect.setVisibility(View.VISIBLE);
            rlDiscountsUnSelect.setVisibility(View.GONE);
            tvRice.setTextColor(Color.parseColor("#4838E8"));
            tvRicePay.setTextColor(Color.parseColor("#9086ED"));
            mark.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(agreementView.bizType) && agreementView.bizType.equals("m_topup")) {
                tvRice.setTextSize(15);
                tvRice.setMaxTextSize(15);
                tvRice.setTextColor(Color.parseColor("#8E83FF"));
                tvRicePay.setTextSize(16);
                tvRicePay.setTextColor(Color.parseColor("#4838E8"));
            } else if (agreementView.bizType.equals("data_topup")) {
                tvRice.setTextSize(21);
                tvRice.setMaxTextSize(21);
                tvRice.setTextColor(Color.parseColor("#ff333333"));
                tvRicePay.setTextSize(12);
                tvRicePay.setTextColor(Color.parseColor("#ff999999"));
            }

        } else if (item.getActivityId() == 0 && item.getSelect()) {
            // Plain items hide the pay line and the mark, leaving only the price and, when
            // selected, the check icon.
            tvRicePay.setVisibility(View.GONE);
            rlDiscountsSelect.setVisibility(View.GONE);
            ivSelect.setVisibility(View.VISIBLE);
            rlDiscountsUnSelect.setVisibility(View.GONE);
            tvRice.setTextColor(Color.parseColor("#4838E8"));
            tvRicePay.setTextColor(Color.parseColor("#9086ED"));
            mark.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(agreementView.bizType) && agreementView.bizType.equals("m_topup")) {
                tvRice.setTextSize(21);
                tvRice.setMaxTextSize(21);
                tvRice.setTextColor(Color.parseColor("#4838E8"));
            } else if (agreementView.bizType.equals("data_topup")) {

                tvRice.setTextSize(21);
                tvRice.setMaxTextSize(21);
                tvRice.setTextColor(Color.parseColor("#4838E8"));
                tvRicePay.setTextSize(12);
                tvRicePay.setTextColor(Color.parseColor("#9086ED"));
            }

        } else if (item.getActivityId() == 0 && item.getSelect() == false) {
            tvRicePay.setVisibility(View.GONE);
            rlDiscountsSelect.setVisibility(View.GONE);
            rlDiscountsUnSelect.setVisibility(View.GONE);
            ivSelect.setVisibility(View.GONE);
            tvRice.setTextColor(Color.parseColor("#ff333333"));
            tvRicePay.setTextColor(Color.parseColor("#ff999999"));
            mark.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(agreementView.bizType) && agreementView.bizType.equals("m_topup")) {
                tvRice.setTextSize(21);
                tvRice.setMaxTextSize(21);
                tvRice.setTextColor(Color.parseColor("#ff333333"));
            } else if (agreementView.bizType.equals("data_topup")) {
                tvRice.setTextSize(21);
                tvRice.setMaxTextSize(21);
                tvRice.setTextColor(Color.parseColor("#ff333333"));
                tvRicePay.setTextSize(12);
                tvRicePay.setTextColor(Color.parseColor("#ff999999"));
            }

        }
        if (!TextUtils.isEmpty(agreementView.bizType) && agreementView.bizType.equals("m_topup")) {
            // NGN prices are floored to whole units, so 100.75 shows as the symbol followed by
            // "100", while other currencies print the double as is, such as "100.0". Discounted
            // items replace that text with the topup_sdk_goods_price string resource rendered as
            // HTML.
            if (item.getCurrency().equals("NGN")) {
                holder.setText(R.id.tv_rice, item.getCurrencySymbol() + (int) Math.floor(item.getPrice()) + "");
                if ((item.getActivityId() != 0) && item.getSelect() == false) {
                    holder.setText(R.id.tv_rice, Html.fromHtml(
                            agreementView.getContext().getString(R.string.topup_sdk_goods_price, item.getCurrencySymbol(), (int) Math.floor(item.getPrice()) + "")));
                } else if ((item.getActivityId() != 0) && item.getSelect()) {
                    holder.setText(R.id.tv_rice, Html.fromHtml(
                            agreementView.getContext().getString(R.string.topup_sdk_goods_price, item.getCurrencySymbol(), (int) Math.floor(item.getPrice()) + "")));
                }
            } else {
                holder.setText(R.id.tv_rice, item.getCurrencySymbol() + item.getPrice() + "");
                if ((item.getActivityId() != 0) && item.getSelect() == false) {
                    holder.setText(R.id.tv_rice, Html.fromHtml(
                            agreementView.getContext().getString(R.string.topup_sdk_goods_price, item.getCurrencySymbol(), item.getPrice() + "")));
                } else if ((item.getActivityId() != 0) && item.getSelect()) {
                    holder.setText(R.id.tv_rice, Html.fromHtml(
                            agreementView.getContext().getString(R.string.topup_sdk_goods_price, item.getCurrencySymbol(), item.getPrice() + "")));
                }
            }

            // The pay line is the Price label, a space, the symbol and the sell price.
            holder.setText(R.id.tv_rice_pay, agreementView.getString(R.string.topup_sdk_Price) + " " + item.getCurrencySymbol() + "" + item.getSellPrice() + "");

        } else if (agreementView.bizType.equals("data_topup")) {
            // Data items show the name as the price text and put the sell price and the unit on
            // two lines.
            tvRicePay.setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_rice, item.getName() + "");
            holder.setText(R.id.tv_rice_pay, item.getCurrencySymbol() + item.getSellPrice() + " \n" + item.getUnit() + "");
        }
        holder.setText(R.id.tv_mark, item.getDiscountInfo() + "");
        // Every item gets the operator's range as "min～max", for example "50～5000".
        holder.setText(R.id.tv_rice_pay_custom, agreementView.selectedOperator.getMinAmount() + "～" + agreementView.selectedOperator.getMaxAmount());
        // The mark animates only while animateMark is still true, so redraws after a custom
        // selection leave it still.
        if (agreementView.animateMark && mark.getVisibility() == View.VISIBLE) {
            mark.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.topup_sdk_anim_mark_zoom));
        }


        if (isCustom) {
            rlCustom.setVisibility(View.VISIBLE);
            rlNormal.setVisibility(View.GONE);
            // The placeholder shows while customAmount is 0.
            if (agreementView.customAmount == 0) {
                etRice.setText(agreementView.getString(R.string.topup_sdk_Customize));
            } else {
                etRice.setText(agreementView.customAmount + "");
            }
            // A selected custom entry with no amount yet clears its placeholder and gets focus and
            // the soft keyboard, ready for typing.
            if (item.getSelect()) {
                if (agreementView.customAmount == 0) {
                    agreementView.customAmount = 0;
                    etRice.setText("");
                }
                etRice.setFocusableInTouchMode(true);
                etRice.requestFocusFromTouch();
                etRice.requestFocus();
                KeyboardUtils.showSoftInput(etRice);
            }
            etRice.setOnKeyListener((view, keyCode, event) -> {
                // Enter commits on key-up only. The text is parsed and clamped to the operator's
                // range, so with min 50 and max 5000, "20" becomes 50, "9000" becomes 5000 and
                // "300" stays. Empty text or the placeholder resets customAmount to 0 and restores
                // the placeholder.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        if (!TextUtils.isEmpty(etRice.getText().toString()) && !etRice.getText().toString().equals(agreementView.getString(R.string.topup_sdk_Customize))) {
                            agreementView.customAmount = Integer.parseInt(etRice.getText().toString());
                            if (agreementView.customAmount < agreementView.selectedOperator.getMinAmount()) {
                                agreementView.customAmount = agreementView.selectedOperator.getMinAmount();
                                etRice.setText(agreementView.customAmount + "");
                            } else if (agreementView.customAmount > agreementView.selectedOperator.getMaxAmount()) {
                                agreementView.customAmount = agreementView.selectedOperator.getMaxAmount();
                                etRice.setText(agreementView.customAmount + "");
                            }
                        } else {
                            agreementView.customAmount = 0;
                            etRice.setText(agreementView.getString(R.string.topup_sdk_Customize));
                        }
                        // Afterwards the field loses focus and the keyboard closes. Only the last
                        // item stays selected, and the grid redraws without the mark animation.
                        etRice.clearFocus();
                        KeyboardUtils.hideSoftInput((Activity) agreementView.getContext());
                        for (int i = 0; i < agreementView.amountList.size(); i++) {
                            agreementView.amountList.get(i).setSelect(false);
                        }
                        agreementView.amountList.get(agreementView.amountList.size() - 1).setSelect(true);
                        agreementView.animateMark = false;
                        agreementView.amountAdapter.notifyDataSetChanged();
                        return true;
                    }

                }
                // Key-down Enter and every other key return false, leaving them to the field's
                // default handling.
                return false;
            });
            etRice.setOnClickListener(new AmountClickListener(this, etRice, item));
            etRice.setOnFocusChangeListener((v, hasFocus) -> {
                // Gaining focus clears the placeholder so typing starts from an empty field.
                // Losing focus commits and clamps the amount the same way Enter does.
                if (hasFocus) {
                    if (TextUtils.isEmpty(etRice.getText().toString()) || etRice.getText().toString().equals(agreementView.getString(R.string.topup_sdk_Customize))) {
                        agreementView.customAmount = 0;
                        etRice.setText("");
                    }

                } else {
                    if (!TextUtils.isEmpty(etRice.getText().toString()) && !etRice.getText().toString().equals(agreementView.getString(R.string.topup_sdk_Customize))) {
                        agreementView.customAmount = Integer.parseInt(etRice.getText().toString());
                        if (agreementView.customAmount < agreementView.selectedOperator.getMinAmount()) {
                            agreementView.customAmount = agreementView.selectedOperator.getMinAmount();
                            etRice.setText(agreementView.customAmount + "");
                        } else if (agreementView.customAmount > agreementView.selectedOperator.getMaxAmount()) {
                            agreementView.customAmount = agreementView.selectedOperator.getMaxAmount();
                            etRice.setText(agreementView.customAmount + "");
                        }
                    } else {
                        agreementView.customAmount = 0;
                        etRice.setText(R.string.topup_sdk_Customize);
                    }
                }

            });
            // A new watcher is added on each bind of this holder.
            etRice.addTextChangedListener(new AmountTextWatcher(this, item));
        } else {
            // Every other item shows the normal layout and hides the custom one.
            rlNormal.setVisibility(View.VISIBLE);
            rlCustom.setVisibility(View.GONE);
        }

    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, OperatorsRsp.GoodsBean item) {
        this.bindItem(baseViewHolder, item);
    }
}
