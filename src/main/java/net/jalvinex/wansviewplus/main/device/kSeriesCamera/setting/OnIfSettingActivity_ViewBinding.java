/*
 * Connects the OnIfSettingActivity screen to its layout. The constructor looks up ten views in the
 * source view by resource id, stores them in the activity's fields, and sends clicks on the save
 * layout to target.onClickView. unbind reverses this by nulling those fields and removing the
 * click listener. It can run only once per binding, because a second call throws
 * IllegalStateException.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.materialEditText.MaterialEditText;

public class OnIfSettingActivity_ViewBinding implements Unbinder {
  private OnIfSettingActivity target;

  /**
   * Kept only so that unbind can detach the listener it was given; the activity has no field for
   * the save layout.
   */
  private View clickableView;

  @UiThread
  public OnIfSettingActivity_ViewBinding(final OnIfSettingActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from source or the view is not of the given class;
    // the quoted text names the field in that error.
    target.mOnIfStatus = Utils.findRequiredViewAsType(source, R.id.set_onif_status, "field 'mOnIfStatus'", SwitchCompat.class);
    target.mOnIfPort = Utils.findRequiredViewAsType(source, R.id.et_onif_port, "field 'mOnIfPort'", MaterialEditText.class);
    target.mPortItem = Utils.findRequiredViewAsType(source, R.id.item_port, "field 'mPortItem'", RelativeLayout.class);
    target.mVerificationStatus = Utils.findRequiredViewAsType(source, R.id.set_verification_status, "field 'mVerificationStatus'", SwitchCompat.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'mUserName'", MaterialEditText.class);
    target.mUserPassword = Utils.findRequiredViewAsType(source, R.id.et_user_psd, "field 'mUserPassword'", MaterialEditText.class);
    target.mUserItem = Utils.findRequiredViewAsType(source, R.id.item_user, "field 'mUserItem'", LinearLayout.class);
    target.mVerificationItem = Utils.findRequiredViewAsType(source, R.id.item_user_verification, "field 'mVerificationItem'", RelativeLayout.class);
    target.mItemOnIf = Utils.findRequiredViewAsType(source, R.id.item_onif, "field 'mItemOnIf'", LinearLayout.class);
    target.mVerificationTips = Utils.findRequiredViewAsType(source, R.id.tv_onif_tips, "field 'mVerificationTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_save, "method 'onClickView'");
    clickableView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive before the main thread has
    // handled the first one, so a quick double tap on save reaches onClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OnIfSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind call hits the null check above.
    this.target = null;

    target.mOnIfStatus = null;
    target.mOnIfPort = null;
    target.mPortItem = null;
    target.mVerificationStatus = null;
    target.mUserName = null;
    target.mUserPassword = null;
    target.mUserItem = null;
    target.mVerificationItem = null;
    target.mItemOnIf = null;
    target.mVerificationTips = null;

    clickableView.setOnClickListener(null);
    clickableView = null;
  }
}
