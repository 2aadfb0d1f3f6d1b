/*
 * Binds the dialog_wifi_replace layout, whose root is a NestedScrollView, to two typed fields: an
 * AppCompatButton btn_ok and a TextView tv_share_title. inflate builds the layout and forwards the
 * root to bind. bind returns a binding only when both views are found below the root; otherwise it
 * reports the first missing id and returns null.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class DialogWifiReplaceBinding implements ViewBinding {
  /**
   * Held as a NestedScrollView because bind casts the root to that type and getRoot returns it
   * unchanged.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatButton btnOk;

  @NonNull
  public final TextView tvShareTitle;

  private DialogWifiReplaceBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatButton btnOk, @NonNull TextView tvShareTitle) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.tvShareTitle = tvShareTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWifiReplaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWifiReplaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate's result as the dialog's own root, which bind needs for its
    // lookups and its cast.
    View root = inflater.inflate(R.layout.dialog_wifi_replace, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWifiReplaceBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.btn_ok;
      AppCompatButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      // Reached only if btn_ok was found. If tv_share_title alone is missing, id is
      // R.id.tv_share_title when the block is left.
      id = R.id.tv_share_title;
      TextView tvShareTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvShareTitle == null) {
        break missingId;
      }

      return new DialogWifiReplaceBinding((NestedScrollView) rootView, btnOk, tvShareTitle);
    }
    // Converts the failing id into a name such as package:id/tv_share_title for the message.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
