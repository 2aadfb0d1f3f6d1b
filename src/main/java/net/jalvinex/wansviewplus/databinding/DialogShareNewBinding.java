/*
 * Collects the views of the dialog_share_new layout into one object whose root is a
 * NestedScrollView. inflate creates the layout from R.layout.dialog_share_new, attaches it to a
 * parent only on request and then calls bind. bind resolves eleven child views in a fixed order:
 * two AppCompatButtons, the app's MaterialEditText and FlowLayout, two ImageViews and five
 * TextViews. It returns a new binding only when all eleven are present. The first ID that is
 * absent is converted to its resource name and passed to MissingViewReporter, after which no
 * binding is produced.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.FlowLayout;
import net.jalvinex.wansviewplus.support.customview.materialEditText.MaterialEditText;

import unnamed.MissingViewReporter;

/**
 * Only bind creates instances, because the constructor is private, so the fields always come from
 * one successful lookup pass over a single tree.
 */
public final class DialogShareNewBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final AppCompatButton btnRefuse;

  @NonNull
  public final MaterialEditText etName;

  @NonNull
  public final FlowLayout flLayout;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivDeviceIcon;

  @NonNull
  public final TextView tvDeviceId;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvDeviceProd;

  @NonNull
  public final TextView tvShareHint;

  @NonNull
  public final TextView tvShareTitle;

  /**
   * Assigns the eleven references exactly as bind passed them. The argument order must match the
   * call in bind, since several parameters share the TextView and ImageView types and a swap would
   * still compile.
   */
  private DialogShareNewBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatButton btnConfirm, @NonNull AppCompatButton btnRefuse,
      @NonNull MaterialEditText etName, @NonNull FlowLayout flLayout, @NonNull ImageView ivClose,
      @NonNull ImageView ivDeviceIcon, @NonNull TextView tvDeviceId, @NonNull TextView tvDeviceName,
      @NonNull TextView tvDeviceProd, @NonNull TextView tvShareHint,
      @NonNull TextView tvShareTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnRefuse = btnRefuse;
    this.etName = etName;
    this.flLayout = flLayout;
    this.ivClose = ivClose;
    this.ivDeviceIcon = ivDeviceIcon;
    this.tvDeviceId = tvDeviceId;
    this.tvDeviceName = tvDeviceName;
    this.tvDeviceProd = tvDeviceProd;
    this.tvShareHint = tvShareHint;
    this.tvShareTitle = tvShareTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root receives no parent-derived layout params and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater, even when attaching is requested, so the view is
    // added once, by the explicit addView below, and never twice.
    View root = inflater.inflate(R.layout.dialog_share_new, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    // bind runs on the inflated root whether or not it was attached; the lookups search below that
    // root.
    return bind(root);
  }

  @NonNull
  public static DialogShareNewBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_confirm;
      // findChildViewById is generic, so the result is assigned straight to AppCompatButton. A
      // view with this ID but of an unrelated type would fail with ClassCastException at this
      // assignment.
      AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_refuse;
      AppCompatButton btnRefuse = ViewBindings.findChildViewById(rootView, id);
      if (btnRefuse == null) {
        break missingId;
      }

      id = R.id.et_name;
      // Declared as the app's own MaterialEditText, so the layout must use that class for et_name,
      // not a plain EditText.
      MaterialEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.fl_layout;
      FlowLayout flLayout = ViewBindings.findChildViewById(rootView, id);
      if (flLayout == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_device_icon;
      ImageView ivDeviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceIcon == null) {
        break missingId;
      }

      id = R.id.tv_device_id;
      TextView tvDeviceId = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceId == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_device_prod;
      TextView tvDeviceProd = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceProd == null) {
        break missingId;
      }

      id = R.id.tv_share_hint;
      TextView tvShareHint = ViewBindings.findChildViewById(rootView, id);
      if (tvShareHint == null) {
        break missingId;
      }

      id = R.id.tv_share_title;
      TextView tvShareTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvShareTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a NestedScrollView; any other root type
      // throws ClassCastException here.
      return new DialogShareNewBinding((NestedScrollView) rootView, btnConfirm, btnRefuse, etName,
          flLayout, ivClose, ivDeviceIcon, tvDeviceId, tvDeviceName, tvDeviceProd, tvShareHint,
          tvShareTitle);
    }
    // Only the first missing ID is named. For example, if btn_refuse and tv_share_title were both
    // absent, the message would contain net.jalvinex.wansviewplus:id/btn_refuse.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    // No binding exists after this point, because the method returns null once the report call
    // returns.
    return null;
  }
}
