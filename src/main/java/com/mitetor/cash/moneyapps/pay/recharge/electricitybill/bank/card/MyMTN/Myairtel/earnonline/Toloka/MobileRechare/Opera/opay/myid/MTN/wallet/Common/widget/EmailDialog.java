/*
 * Shows a full-width dialog pinned to the bottom of the screen, with a close icon and a contact
 * entry. The constructor inflates the layout, configures the window and binds the two views to one
 * click handler. Tapping the contact entry copies a fixed support address to the clipboard, shows
 * a success toast and closes the dialog. Tapping the close icon only cancels it.
 */
package com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.Common.widget;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.mitetor.cash.moneyapps.pay.recharge.electricitybill.bank.card.MyMTN.Myairtel.earnonline.Toloka.MobileRechare.Opera.opay.myid.MTN.wallet.R;

public class EmailDialog extends Dialog {

  private final Context mContext;
  private View mView;
  private TextView tv_contactUs;
  private ImageView iv_close;
  private Listener mListener;
  
  public EmailDialog(Context context, Listener listener) {
         super(context, R.style.topup_sdk_Theme_dialog_bottom);
         this.mContext = context;
         this.mListener = listener;
          mView = LayoutInflater.from(context).
                inflate(R.layout.topup_sdk_dialog_email, null);
          // This must run before initView, because findViewById on a Dialog searches the content
          // view set here.
          setContentView(mView);
          onCreateView();
          initView();
          initData();
          initListener();
  }
  
  
  private void initListener() {
  }


  private void initData() {
  }


  private void initView() {
		tv_contactUs = findViewById(R.id.tv_contactUs);
		tv_contactUs.setOnClickListener(this::onClick);
		iv_close = findViewById(R.id.iv_close);
		iv_close.setOnClickListener(this::onClick);
		initRvState();
  }


  private void initRvState() {
	}


	private void onCreateView() {
         // Tapping outside the content or pressing back cancels the dialog.
         this.setCanceledOnTouchOutside(true);
         this.setCancelable(true);
         Window window = this.getWindow();
         window.setGravity(Gravity.BOTTOM);
         // Zero decor padding together with a MATCH_PARENT width lets the content span the whole
         // screen width at the bottom edge.
         window.getDecorView().setPadding(0, 0, 0, 0);
         WindowManager.LayoutParams lp = window.getAttributes();
         this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
         lp.width = WindowManager.LayoutParams.MATCH_PARENT;
         window.setAttributes(lp);
  }
  
  void onClick(View v) {
    // Views are matched by id, so both click listeners route here, and a view with neither id does
    // nothing.
    if (iv_close.getId() == v.getId()) {
      cancel();
    }else if(tv_contactUs.getId() == v.getId()){
      ClipboardManager clipboard = (ClipboardManager)getContext().getSystemService(Context.CLIPBOARD_SERVICE);
      // The clipboard entry is plain text, and the dialog closes right after the toast confirms
      // the copy.
      ClipData clip = ClipData.newPlainText("Label", "contact@support.example");
      clipboard.setPrimaryClip(clip);
      Toast.makeText(mContext,mContext.getString(R.string.topup_sdk_success),Toast.LENGTH_SHORT).show();
      cancel();
    }
  }
  
  public interface Listener{
     void onClick();
  }
  
  
}
