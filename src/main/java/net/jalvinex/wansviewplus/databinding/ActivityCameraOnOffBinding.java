/*
 * Gives typed access to the activity_camera_on_off layout, made up of an on/off row, its tips text
 * and a SwitchCompat. inflate builds the tree and passes its root to bind. bind finds the three
 * views in a fixed order and builds the binding, or reports the first missing id and returns null.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class ActivityCameraOnOffBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout itemCameraOnOff;

  @NonNull
  public final TextView itemCameraOnOffTips;

  /**
   * The switch control, from R.id.sc_on_off_status. The binding only holds the reference; it adds
   * no listener and sets no checked state.
   */
  @NonNull
  public final SwitchCompat scOnOffStatus;

  private ActivityCameraOnOffBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout itemCameraOnOff, @NonNull TextView itemCameraOnOffTips,
      @NonNull SwitchCompat scOnOffStatus) {
    this.rootView = rootView;
    this.itemCameraOnOff = itemCameraOnOff;
    this.itemCameraOnOffTips = itemCameraOnOffTips;
    this.scOnOffStatus = scOnOffStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraOnOffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraOnOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left out of the inflate call, so the binding always runs on the same
    // detached-or-added root either way.
    View root = inflater.inflate(R.layout.activity_camera_on_off, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraOnOffBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each lookup stores its id before searching, so a break carries the exact id that failed.
    missingId: {
      id = R.id.item_camera_on_off;
      RelativeLayout itemCameraOnOff = ViewBindings.findChildViewById(rootView, id);
      if (itemCameraOnOff == null) {
        break missingId;
      }

      id = R.id.item_camera_on_off_tips;
      TextView itemCameraOnOffTips = ViewBindings.findChildViewById(rootView, id);
      if (itemCameraOnOffTips == null) {
        break missingId;
      }

      id = R.id.sc_on_off_status;
      SwitchCompat scOnOffStatus = ViewBindings.findChildViewById(rootView, id);
      if (scOnOffStatus == null) {
        break missingId;
      }

      // The three views reach the constructor in the same order as its parameters; the root is
      // cast to LinearLayout.
      return new ActivityCameraOnOffBinding((LinearLayout) rootView, itemCameraOnOff,
          itemCameraOnOffTips, scOnOffStatus);
    }
    // Resolves the failed id to a name such as package:id/item_camera_on_off_tips for the report.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
