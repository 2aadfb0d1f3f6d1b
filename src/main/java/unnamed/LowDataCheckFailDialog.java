/*
 * Shows a fixed-size, non-cancelable notice about a failed data check. Its close icon only
 * dismisses it, while its OK button dismisses it and starts a recharge check with the stored key
 * and value.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.utils.RechargeDataCheckUtil;

public final class LowDataCheckFailDialog extends Dialog {
   /**
    * Kept apart from getContext because the OK handler casts it to Activity; any other Context
    * makes that click throw ClassCastException.
    */
   public Context context;
   
   public String dataKey;
   
   public String dataValue;

   public LowDataCheckFailDialog(Context context, String dataKey, String dataValue) {
      super(context, R.style.NoTitleDialog);
      this.context = context;
      this.dataKey = dataKey;
      this.dataValue = dataValue;
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.dialog_low_data_check_fail);
      // Back presses and outside taps are both blocked, so only the close icon or the OK button
      // dismisses it.
      this.setCanceledOnTouchOutside(false);
      this.setCancelable(false);
      Window window = this.getWindow();
      WindowManager.LayoutParams params = window.getAttributes();
      // The width is fixed at 327dp, converted to pixels.
      params.gravity = Gravity.CENTER;
      params.height = WindowManager.LayoutParams.WRAP_CONTENT;
      params.width = DensityUtil.dpToPx(this.getContext(), 327);
      // The changed params take effect only once they are written back to the window.
      window.setAttributes(params);
      // A ColorDrawable with no colour is transparent, so only the layout's own background shows.
      window.setBackgroundDrawable(new ColorDrawable());
      ImageView ivClose = this.findViewById(R.id.iv_close);
      AppCompatButton btnOk = this.findViewById(R.id.btn_ok);
      ivClose.setOnClickListener(new View.OnClickListener() {
         public final void onClick(View v) {
            LowDataCheckFailDialog.this.dismiss();
         }
      });
      btnOk.setOnClickListener(new View.OnClickListener() {
         public final void onClick(View v) {
            LowDataCheckFailDialog.this.dismiss();
            RechargeDataCheckUtil.INSTANCE.checkRecharge((Activity)LowDataCheckFailDialog.this.context, dataKey, dataValue);
         }
      });
   }
}
