/*
 * Binds the dialog_quad_add layout, giving typed access to a close image, a LinearLayout for the
 * no-device state and a RecyclerView of devices. Both inflate overloads end in bind. bind finds
 * these three ids below the root in order and builds the binding only if all three exist. The
 * binding decides nothing about which of llDeviceNone or rvDevices is visible; callers handle that
 * themselves.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

/**
 * Wrapper class for `dialog_quad_add.xml`
 */
public final class DialogQuadAddBinding implements ViewBinding {
  /**
   * This is the root passed to bind, cast to LinearLayout, and getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * This is a child LinearLayout found by id, separate from the root even though both share the
   * same type.
   */
  @NonNull
  public final LinearLayout llDeviceNone;

  @NonNull
  public final RecyclerView rvDevices;

  private DialogQuadAddBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull LinearLayout llDeviceNone, @NonNull RecyclerView rvDevices) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llDeviceNone = llDeviceNone;
    this.rvDevices = rvDevices;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQuadAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQuadAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, so parent only supplies layout parameters. It is added
    // afterwards only when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_quad_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQuadAddBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null. For example, if ivClose is found but ll_device_none is not,
    // id stays R.id.ll_device_none and rvDevices is skipped.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_device_none;
      LinearLayout llDeviceNone = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceNone == null) {
        break missingId;
      }

      id = R.id.rv_devices;
      RecyclerView rvDevices = ViewBindings.findChildViewById(rootView, id);
      if (rvDevices == null) {
        break missingId;
      }

      // The binding is created only once all three views are non-null. The cast requires the root
      // of dialog_quad_add to be a LinearLayout.
      return new DialogQuadAddBinding((LinearLayout) rootView, ivClose, llDeviceNone, rvDevices);
    }
    // The missing view's resource name is reported, and the caller gets a NullPointerException
    // instead of a binding.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
