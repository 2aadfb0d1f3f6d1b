/*
 * Shows a centered dialog 327 dp wide that neither back press nor an outside touch can close. The
 * close icon only dismisses it. btn_cancel dismisses it and then calls listener.onConfirm. btn_ok
 * dismisses it and passes the stored title and message to
 * RechargeDataCheckUtil.INSTANCE.checkRecharge, using the context as an Activity.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;

import java.util.Objects;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.utils.RechargeDataCheckUtil;

public final class CheckDeviceDialog extends Dialog {

  public Context context;

  public String titleText;
  public String messageText;

  public Listener listener;

  /**
   * The title and message are not put on any view here; they are used only when btn_ok is clicked.
   */
  public CheckDeviceDialog(Context context, String titleText, String messageText) {
    super(context, R.style.NoTitleDialog);
    this.context = context;
    this.titleText = titleText;
    this.messageText = messageText;
  }

  public final void setListener(Listener cancelListener) {
    this.listener = cancelListener;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dialog_low_data_check);
    setCanceledOnTouchOutside(false);
    setCancelable(false);

    Window dialogWindow = getWindow();
    // Throws NullPointerException here if the dialog has no window, before getAttributes is
    // reached.
    Objects.requireNonNull(dialogWindow);
    WindowManager.LayoutParams params = dialogWindow.getAttributes();
    // 位置
    params.gravity = Gravity.CENTER;
    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
    params.width = DensityUtil.dp2px(getContext(), 327);
    dialogWindow.setAttributes(params);
    // A ColorDrawable with no color set is transparent, so only the layout's own background shows.
    dialogWindow.setBackgroundDrawable(new ColorDrawable());

    AppCompatButton confirmBtn = findViewById(R.id.btn_ok);
    ImageView close = (ImageView) findViewById(R.id.iv_close);
    AppCompatButton cancelBtn = findViewById(R.id.btn_cancel);
    close.setOnClickListener(e -> this.onCloseClick(e));
    // btn_cancel is wired to onConfirmClick and btn_ok to onRechargeClick; keep this mapping in
    // mind when changing the layout ids.
    cancelBtn.setOnClickListener(e -> this.onConfirmClick(e));
    confirmBtn.setOnClickListener(e -> this.onRechargeClick(e));
  }

  private void onCloseClick(View v) {
    dismiss();
  }

  /**
   * Dismisses before notifying, so the listener runs with the dialog already closed. With no
   * listener set, the click only dismisses.
   */
  private void onConfirmClick(View v) {
    dismiss();
    if (listener != null) {
      listener.onConfirm();
    }
  }

  private void onRechargeClick(View v) {
    dismiss();
    // context must be an Activity, or this cast throws ClassCastException after the dialog has
    // already been dismissed.
    RechargeDataCheckUtil.INSTANCE.checkRecharge((Activity) this.context, titleText, messageText);
  }

  public interface Listener {
    void onConfirm();
  }
}
