/*
 * Wraps the item_cloud_order_foot layout, exposing its RelativeLayout root, a LinearLayout with id
 * content and a FrameLayout with id fl_device. bind requires both children and checks content
 * before fl_device. It returns a new binding when both exist, and otherwise reports the first
 * missing id.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class ItemCloudOrderFootBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is R.id.content from the app's own resources, not android.R.id.content, because R is
   * imported from the app package.
   */
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final FrameLayout flDevice;

  private ItemCloudOrderFootBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout content,
      @NonNull FrameLayout flDevice) {
    this.rootView = rootView;
    this.content = content;
    this.flDevice = flDevice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCloudOrderFootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCloudOrderFootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params. Attaching is a separate step below, so the
    // inflater never adds the view to parent on its own.
    View root = inflater.inflate(R.layout.item_cloud_order_foot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCloudOrderFootBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the report below.
    int id;
    missingId: {
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // Reached only when content was found, so if both children are missing the message names
      // content, not fl_device.
      id = R.id.fl_device;
      FrameLayout flDevice = ViewBindings.findChildViewById(rootView, id);
      if (flDevice == null) {
        break missingId;
      }

      return new ItemCloudOrderFootBinding((RelativeLayout) rootView, content, flDevice);
    }
    // report throws NullPointerException, so bind never returns null for this item.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
