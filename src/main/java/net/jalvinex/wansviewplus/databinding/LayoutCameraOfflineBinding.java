/*
 * Binds the camera-offline layout. inflate builds the tree from R.layout.layout_camera_offline,
 * and bind collects a refresh FrameLayout and ImageView plus two TextViews from under a
 * LinearLayout root. The root is stored twice, as the private root returned by getRoot and as the
 * public llOffline field.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class LayoutCameraOfflineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flRefresh;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final LinearLayout llOffline;

  @NonNull
  public final TextView offlineTip;

  @NonNull
  public final TextView tvOfflineHelp;

  private LayoutCameraOfflineBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flRefresh, @NonNull ImageView ivRefresh,
      @NonNull LinearLayout llOffline, @NonNull TextView offlineTip,
      @NonNull TextView tvOfflineHelp) {
    this.rootView = rootView;
    this.flRefresh = flRefresh;
    this.ivRefresh = ivRefresh;
    this.llOffline = llOffline;
    this.offlineTip = offlineTip;
    this.tvOfflineHelp = tvOfflineHelp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LayoutCameraOfflineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutCameraOfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams without attaching; addView attaches only when asked.
    // attachToParent set to true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_camera_offline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order fl_refresh, iv_refresh, offline_tip, tv_offline_help decides which id is
   * reported when several are absent. The report throws NullPointerException.
   */
  public static LayoutCameraOfflineBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With fl_refresh and iv_refresh found but offline_tip absent, the break leaves id at
      // R.id.offline_tip, and that is the name reported.
      id = R.id.fl_refresh;
      FrameLayout flRefresh = ViewBindings.findChildViewById(rootView, id);
      if (flRefresh == null) {
        break missingId;
      }

      id = R.id.iv_refresh;
      ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      // The root cast sits in the middle of the lookups. A non-LinearLayout root therefore throws
      // ClassCastException here, before offline_tip and tv_offline_help are checked, even if those
      // are also missing.
      LinearLayout llOffline = (LinearLayout) rootView;

      id = R.id.offline_tip;
      TextView offlineTip = ViewBindings.findChildViewById(rootView, id);
      if (offlineTip == null) {
        break missingId;
      }

      id = R.id.tv_offline_help;
      TextView tvOfflineHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvOfflineHelp == null) {
        break missingId;
      }

      return new LayoutCameraOfflineBinding((LinearLayout) rootView, flRefresh, ivRefresh,
          llOffline, offlineTip, tvOfflineHelp);
    }
    // Runs only after a break; the message names the first id in lookup order that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
