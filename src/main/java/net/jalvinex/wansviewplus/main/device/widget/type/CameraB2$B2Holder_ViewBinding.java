/*
 * Connects a CameraB2.B2Holder to its inflated card view: the constructor finds eighteen views by
 * resource id and writes them into the holder's fields, and unbind sets the same fields back to
 * null. ButterKnife.bind in the B2Holder constructor finds this class by the holder's class name
 * with _ViewBinding appended, so the name must keep that form. No click listeners are attached
 * here; CameraB2.bindViewHolder sets them on each bind.
 */
package net.jalvinex.wansviewplus.main.device.widget.type;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;

import net.jalvinex.wansviewplus.R;

public class CameraB2$B2Holder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; it is null after unbind, which is how a repeated unbind is
   * detected.
   */
  private CameraB2.B2Holder target;

  @UiThread
  public CameraB2$B2Holder_ViewBinding(CameraB2.B2Holder target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another class throws, with the quoted
    // field name in the message, so the device_item_b2 layout must provide all eighteen ids.
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'mRootView'", CardView.class);
    target.flSetting = Utils.findRequiredViewAsType(source, R.id.fl_setting, "field 'flSetting'", FrameLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.imageSetting = Utils.findRequiredViewAsType(source, R.id.image_setting, "field 'imageSetting'", ImageView.class);
    target.imageDelete = Utils.findRequiredViewAsType(source, R.id.image_delete, "field 'imageDelete'", ImageView.class);
    target.imageReplay = Utils.findRequiredViewAsType(source, R.id.image_replay, "field 'imageReplay'", ImageView.class);
    // view_dot is a plain View field, so it is looked up without a type check.
    target.view_dot = Utils.findRequiredView(source, R.id.view_dot, "field 'view_dot'");
    target.batteryView = Utils.findRequiredViewAsType(source, R.id.iv_battery, "field 'batteryView'", ImageView.class);
    target.wifiSignal = Utils.findRequiredViewAsType(source, R.id.iv_wifi, "field 'wifiSignal'", ImageView.class);
    target.tv_cloud = Utils.findRequiredViewAsType(source, R.id.tv_cloud, "field 'tv_cloud'", TextView.class);
    target.fl_cover = Utils.findRequiredViewAsType(source, R.id.fl_cover, "field 'fl_cover'", FrameLayout.class);
    target.fl_cover_share = Utils.findRequiredViewAsType(source, R.id.fl_cover_share, "field 'fl_cover_share'", FrameLayout.class);
    target.lav_charging = Utils.findRequiredViewAsType(source, R.id.lav_charging, "field 'lav_charging'", LottieAnimationView.class);
    target.iv_thumbnail = Utils.findRequiredViewAsType(source, R.id.iv_thumbnail, "field 'iv_thumbnail'", ImageView.class);
    target.fl_play = Utils.findRequiredViewAsType(source, R.id.fl_play, "field 'fl_play'", FrameLayout.class);
    target.fl_last_online = Utils.findRequiredViewAsType(source, R.id.fl_last_online, "field 'fl_last_online'", LinearLayout.class);
    target.tv_last_online = Utils.findRequiredViewAsType(source, R.id.tv_last_online, "field 'tv_last_online'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CameraB2.B2Holder target = this.target;
    // A second unbind on the same binding fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field set in the constructor so the holder no longer refers to the views.
    target.mRootView = null;
    target.flSetting = null;
    target.title = null;
    target.status = null;
    target.imageSetting = null;
    target.imageDelete = null;
    target.imageReplay = null;
    target.view_dot = null;
    target.batteryView = null;
    target.wifiSignal = null;
    target.tv_cloud = null;
    target.fl_cover = null;
    target.fl_cover_share = null;
    target.lav_charging = null;
    target.iv_thumbnail = null;
    target.fl_play = null;
    target.fl_last_online = null;
    target.tv_last_online = null;
  }
}
