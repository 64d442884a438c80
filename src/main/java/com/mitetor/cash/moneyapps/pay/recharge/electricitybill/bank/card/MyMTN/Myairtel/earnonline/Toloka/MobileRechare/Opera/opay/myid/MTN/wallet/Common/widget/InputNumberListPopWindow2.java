/*
 * A standalone PopupWindow version of the recent-numbers list, with its own sizing and drop-down
 * placement. The constructor inflates the list into a LinearLayout container that dismisses the
 * popup when tapped, then wires the RecyclerView and adapter to mDataNumber. Nothing is loaded at
 * construction, so the list stays empty until setDataNumber reads AccountConfig. The clear icon
 * removes and saves an entry without any callback, and Listener reports only number taps.
 */
package com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.Common.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.R;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.core.data.config.AccountConfig;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class InputNumberListPopWindow2 extends PopupWindow {

  private Context mContext;
  private View mView;
  private RecyclerView rv_number;
  private BaseQuickAdapter mAdapterNumber;
  private List<String> mDataNumber;
  private Listener mListener;
  
  
  public InputNumberListPopWindow2(Context context) {
    super(context);
    this.mContext = context;

    // onCreateView sets mView, initView finds the RecyclerView in it and creates the adapter, and
    // initListener needs that adapter, so this order cannot change.
    onCreateView();
    initView();
    initData();
    initListener();
  }

  private void initListener() {
    mAdapterNumber.setOnItemChildClickListener((adapter, view, position) -> {
      if(view.getId() == R.id.iv_clear){
        // Rebinding every row keeps the divider hidden only on whichever row is last after the
        // removal. The result is saved at once.
        mDataNumber.remove(position);
        adapter.notifyDataSetChanged();
        AccountConfig.saveNumbers(mDataNumber);
      }else if(view.getId() == R.id.tv_number){
        // mListener must already be set through setListener when a number is tapped.
        mListener.click(mDataNumber.get(position));
      }
    });
  }

  private void initData() {

  }

  private void onCreateView() {
    LinearLayout main = new LinearLayout(mContext);
    main.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dismiss();
      }
    });
    mView = LayoutInflater.from(mContext).
        inflate(R.layout.topup_sdk_popwindow_input_number_list, main);
    setContentView(mView);
    setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
    setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    // Focusable with INPUT_METHOD_NEEDED lets the popup take touches while the soft keyboard stays
    // available. ADJUST_PAN pans the window instead of resizing it when the keyboard opens.
    setFocusable(true);
    setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
    setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
  }
  
  private void initView() {
    rv_number = mView.findViewById(R.id.rv_number);
    initRvNumber();
  }

  private void initRvNumber() {
    mDataNumber = new ArrayList<>();
    mAdapterNumber = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.topup_sdk_popwindow_item_input_number_list, mDataNumber) {
      @Override
      protected void convert(@NonNull BaseViewHolder helper, String item) {
        helper.addOnClickListener(R.id.iv_clear,R.id.tv_number);
        helper.setText(R.id.tv_number, item);
        View view = helper.getView(R.id.v_line);
        if (helper.getAdapterPosition() == mDataNumber.size() - 1) {
          view.setVisibility(View.GONE);
        } else {
          view.setVisibility(View.VISIBLE);
        }
      }
    };
    rv_number.setLayoutManager(new LinearLayoutManager(mContext));
    rv_number.setAdapter(mAdapterNumber);
  }

  @Override
  public void showAsDropDown(View anchor) {
    // On API 24 and above, the popup fills from the anchor's visible bottom edge to the bottom of
    // the display and matches the anchor's visible width. Example: heightPixels 2000 and
    // rect.bottom 640 give a height of 1360. Below API 24, the WRAP_CONTENT sizes from
    // onCreateView are kept.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      Rect rect = new Rect();
      anchor.getGlobalVisibleRect(rect);
      int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
      setHeight(h);
      setWidth(rect.width());
    }
    super.showAsDropDown(anchor);
  }

  @Override
  public void showAsDropDown(View anchor, int xoff, int yoff) {
    // Before API 24, this is the normal drop-down with offsets. On newer versions the same sizing
    // as above applies, and showAtLocation with Gravity.BOTTOM places the popup in the anchor's
    // window, with yoff counted from that window's bottom edge rather than from the anchor.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
      super.showAsDropDown(anchor, xoff, yoff);
    } else {
      Rect rect = new Rect();
      anchor.getGlobalVisibleRect(rect);
      int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
      setHeight(h);
      setWidth(rect.width());
      showAtLocation(anchor,Gravity.BOTTOM,xoff,yoff);
    }

  }

  public void setListener(
      Listener listener,
      PopupWindow.OnDismissListener dismissListener) {
    this.mListener = listener;
    // The dismiss listener goes straight to PopupWindow, so it fires on every dismissal, including
    // taps on the container.
    setOnDismissListener(dismissListener);
  }

  public void setDataNumber() {
    mDataNumber.clear();
    // This refills the same list object the adapter was built with, so the adapter shows the new
    // data after notifyDataSetChanged.
    mDataNumber.addAll(AccountConfig.loadNumbers());
    mAdapterNumber.notifyDataSetChanged();
  }

  public void addDataNumber(String number){
    // This follows the same rule as the other popup: empty input is ignored, an equal entry is
    // removed, the number goes first, the list is trimmed to five entries and then saved. Example:
    // [a,b] plus b becomes [b,a].
    if(number.isEmpty()) return;
    for (int i = 0; i < mDataNumber.size(); i++) {
      if(mDataNumber.get(i).equals(number)){
        mDataNumber.remove(i);
      }
    }
    mDataNumber.add(0,number);
    if(mDataNumber.size() > 5){
      mDataNumber.remove(mDataNumber.size()-1);
    }
    mAdapterNumber.notifyDataSetChanged();
    AccountConfig.saveNumbers(mDataNumber);
  }
  
  public interface Listener{
    void click(String number);
  }

  
}
