/*
 * Gives typed access to the Bluetooth pairing dialog: a close icon and three text views for title,
 * body and tips, all under a LinearLayout root. inflate builds the view tree from the
 * dialog_bluetooth_pairing layout and delegates to bind. bind resolves each child by id in a fixed
 * order and constructs the binding only once all four are found.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class DialogBluetoothPairingBinding implements ViewBinding {
  /**
   * Returned by getRoot; this is the view a dialog or container should display.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dialogClose;

  @NonNull
  public final TextView tvContext;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  private DialogBluetoothPairingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView dialogClose, @NonNull TextView tvContext, @NonNull TextView tvTips,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.dialogClose = dialogClose;
    this.tvContext = tvContext;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBluetoothPairingBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for callers with no container, so no layout params from a parent are
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBluetoothPairingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false makes root the layout's own top view rather than the parent. The manual
    // addView then attaches it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_bluetooth_pairing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBluetoothPairingBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run dialog_close, tv_context, tv_tips, tv_title in that order. The first null stops
    // the chain and leaves id pointing at that view.
    missingId: {
      id = R.id.dialog_close;
      ImageView dialogClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogClose == null) {
        break missingId;
      }

      id = R.id.tv_context;
      TextView tvContext = ViewBindings.findChildViewById(rootView, id);
      if (tvContext == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new DialogBluetoothPairingBinding((LinearLayout) rootView, dialogClose, tvContext,
          tvTips, tvTitle);
    }
    // Only reached after a break. It reports the full resource name, such as package:id/tv_tips,
    // and the report throws NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
