/*
 * Exposes the dialog_ip_config layout's cancel and OK buttons, close image, and the address,
 * netmask and router text views as typed fields. Callers get a binding from inflate, which
 * inflates the layout and delegates to bind, or from bind on a tree they already hold; bind stops
 * before construction if any of the six children is absent, so no child field of a built binding
 * is null.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class DialogIpConfigBinding implements ViewBinding {
  /**
   * Private root of the tree, returned by getRoot as a LinearLayout.
   */
  private final LinearLayout rootView;

  public final AppCompatButton btnCancel;

  public final AppCompatButton btnOk;

  public final ImageView ivClose;

  public final TextView tvIpAddress;

  public final TextView tvNetmask;

  public final TextView tvRouter;

  private DialogIpConfigBinding(LinearLayout rootView,
      AppCompatButton btnCancel, AppCompatButton btnOk,
      ImageView ivClose, TextView tvIpAddress, TextView tvNetmask,
      TextView tvRouter) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.ivClose = ivClose;
    this.tvIpAddress = tvIpAddress;
    this.tvNetmask = tvNetmask;
    this.tvRouter = tvRouter;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with parent null and attachToParent false, the only pair that avoids calling addView
   * on null.
   */
  public static DialogIpConfigBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogIpConfigBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; the block below does it explicitly, and only when
    // asked.
    View root = inflater.inflate(R.layout.dialog_ip_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogIpConfigBinding bind(View rootView) {
    // Reports the first missing child view and throws NullPointerException in that case.
    int id;
    // id is reassigned before every lookup, so whichever of the six checks fails first leaves its
    // ID here; a layout missing only tv_netmask gets past btn_cancel through tv_ip_address and
    // reports tv_netmask.
    missingId: {
      id = R.id.btn_cancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      AppCompatButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_ip_address;
      TextView tvIpAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvIpAddress == null) {
        break missingId;
      }

      id = R.id.tv_netmask;
      TextView tvNetmask = ViewBindings.findChildViewById(rootView, id);
      if (tvNetmask == null) {
        break missingId;
      }

      id = R.id.tv_router;
      TextView tvRouter = ViewBindings.findChildViewById(rootView, id);
      if (tvRouter == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast assumes a LinearLayout root.
      return new DialogIpConfigBinding((LinearLayout) rootView, btnCancel, btnOk, ivClose,
          tvIpAddress, tvNetmask, tvRouter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
