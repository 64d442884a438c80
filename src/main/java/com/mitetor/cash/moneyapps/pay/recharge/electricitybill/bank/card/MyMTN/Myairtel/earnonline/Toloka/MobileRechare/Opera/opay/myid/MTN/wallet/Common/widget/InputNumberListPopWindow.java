/*
 * A popup built on Info that lists recently used numbers relative to an anchor view. The in-memory
 * list mDataNumber backs the adapter and mirrors what AccountConfig stores. show and setDataNumber
 * reload the list from storage, while addDataNumber and the clear icon edit it and save it back.
 * Taps go out through Listener, so setListener has to be called before a row is tapped, or
 * mListener is still null when the row handler runs.
 */
package com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.Common.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.Common.utils.window.base.Info;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.R;
import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.core.data.config.AccountConfig;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class InputNumberListPopWindow extends Info {

  private final Context mContext;
  private View mView;
  private RecyclerView rv_number;
  private BaseQuickAdapter mAdapterNumber;
  private List<String> mDataNumber;
  private Listener mListener;
  
  
  public InputNumberListPopWindow(Context context) {
    super(context);
    this.mContext = context;
    this.mView = LayoutInflater.from(context).
        inflate(R.layout.topup_sdk_popwindow_input_number_list, null);
    setContentView(mView);
    // initView has to run before initData and initListener, because it creates mDataNumber and
    // mAdapterNumber, which both of them use.
    onCreateView();
    initView();
    initData();
    initListener();
  }

  private void initListener() {
    mAdapterNumber.setOnItemChildClickListener((adapter, view, position) -> {
      if(view.getId() == R.id.iv_clear){
        // Calling notifyDataSetChanged after the removal rebinds every row, so the divider moves
        // to the new last entry. The shortened list is then saved and the listener is told.
        mDataNumber.remove(position);
        adapter.notifyDataSetChanged();
        AccountConfig.saveNumbers(mDataNumber);
        mListener.clear();
      }else if(view.getId() == R.id.tv_number){
        // This passes the stored string for that position, not the TextView's current text.
        mListener.click(mDataNumber.get(position));
      }
    });
  }

  /**
   * Starts from the saved numbers, so a number added before the popup is first shown joins them
   * instead of replacing them.
   */
  private void initData() {
    setDataNumber();
  }

  private void onCreateView() {
    setKeyboardAdaptive(true);
  }
  
  private void initView() {
    setBackground(new ColorDrawable(Color.TRANSPARENT));
    setMaxWidth(SizeUtils.dp2px(240f));
    setPopupGravityMode(GravityMode.ALIGN_TO_ANCHOR_SIDE, GravityMode.RELATIVE_TO_ANCHOR);
    setPopupGravity(Gravity.RIGHT  | Gravity.BOTTOM);
    rv_number = mView.findViewById(R.id.rv_number);
    initRvNumber();
  }

  private void initRvNumber() {
    mDataNumber = new ArrayList<>();
    mAdapterNumber = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.topup_sdk_popwindow_item_input_number_list, mDataNumber) {
      @Override
      protected void convert(@NonNull BaseViewHolder helper, String item) {
        // Both child ids are registered so that the child-click listener set in initListener
        // receives taps on them.
        helper.addOnClickListener(R.id.iv_clear,R.id.tv_number);
        helper.setText(R.id.tv_number, item);
        View view = helper.getView(R.id.v_line);
        // With three numbers, the rows at positions 0 and 1 show the divider and the row at
        // position 2 hides it.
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

  public void show(View view){
    // The popup takes the anchor's current width, so the anchor should already be laid out.
    setWidth(view.getWidth());
    showPopupWindow(view);
    // Reloading after showing picks up numbers that other code saved since the popup was built.
    setDataNumber();
  }
  
  public void setListener(
      Listener listener) {
    this.mListener = listener;
  }

  public void setDataNumber() {
    mDataNumber.clear();
    // The contents are replaced in place because the adapter holds a reference to this same list
    // object, and assigning a new list would disconnect it.
    mDataNumber.addAll(AccountConfig.loadNumbers());
    mAdapterNumber.notifyDataSetChanged();
  }

  /**
   * Moves number to the front and keeps at most five entries. Example: [a,b,c,d,e] plus f becomes
   * [f,a,b,c,d], and plus c becomes [c,a,b,d,e]. An empty string is ignored.
   */
  public void addDataNumber(String number){
    if(number.isEmpty()) return;
    for (int i = 0; i < mDataNumber.size(); i++) {
      // Matching uses String.equals, so numbers that differ only in spacing or formatting count as
      // separate entries.
      if(mDataNumber.get(i).equals(number)){
        mDataNumber.remove(i);
      }
    }
    mDataNumber.add(0,number);
    // Each call adds only one entry, so dropping the single last element is enough to restore the
    // cap.
    if(mDataNumber.size() > 5){
      mDataNumber.remove(mDataNumber.size()-1);
    }
    mAdapterNumber.notifyDataSetChanged();
    // The list is saved after the adapter is notified, so storage and the display hold the same
    // order.
    AccountConfig.saveNumbers(mDataNumber);
  }

  public List<String> getData(){
    // This loads fresh from AccountConfig rather than returning mDataNumber, which matches storage
    // only as of its last reload or save.
    return AccountConfig.loadNumbers();
  }
  
  public interface Listener{
    void click(String number);
    void clear();
  }
  
}
