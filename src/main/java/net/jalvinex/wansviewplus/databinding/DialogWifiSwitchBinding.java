/*
 * Binds the dialog_wifi_switch layout, whose root is a NestedScrollView, to four views: the
 * AppCompatButtons btn_cancel and btn_ok, an ImageView iv_close and a TextView tv_share_title.
 * inflate creates the tree and passes the root to bind, which looks the views up in that order and
 * stops at the first one that is absent. On success the private constructor stores them all; on
 * failure the missing view's resource name is reported and null is returned.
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

import unnamed.MissingViewReporter;

public final class DialogWifiSwitchBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * btnCancel and btnOk share the AppCompatButton type and differ only by their ids, btn_cancel
   * and btn_ok, so the compiler cannot catch a swap between them.
   */
  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnOk;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvShareTitle;

  private DialogWifiSwitchBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnOk,
      @NonNull ImageView ivClose, @NonNull TextView tvShareTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.ivClose = ivClose;
    this.tvShareTitle = tvShareTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWifiSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWifiSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the returned view is the NestedScrollView root that bind
    // casts.
    View root = inflater.inflate(R.layout.dialog_wifi_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWifiSwitchBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      // Lookups run btn_cancel, btn_ok, iv_close, tv_share_title. If both btn_ok and iv_close are
      // missing, only btn_ok is reported, because the first break ends the search.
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

      id = R.id.tv_share_title;
      TextView tvShareTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvShareTitle == null) {
        break missingId;
      }

      // All four views were found. The root cast throws ClassCastException if the layout root is
      // not a NestedScrollView.
      return new DialogWifiSwitchBinding((NestedScrollView) rootView, btnCancel, btnOk, ivClose,
          tvShareTitle);
    }
    // id holds the last attempted lookup, which is the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
