/*
 * Binds the dialog_whistle_name layout. inflate creates it from R.layout.dialog_whistle_name and
 * passes the root to bind, which finds an AppCompatButton btn_ok, an ImageView iv_close and a
 * MaterialEditText met_name beneath a LinearLayout root. A binding is built only when all three
 * exist; otherwise the first missing id is reported and null is returned.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.materialEditText.MaterialEditText;

import unnamed.MissingViewReporter;

public final class DialogWhistleNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnOk;

  @NonNull
  public final ImageView ivClose;

  /**
   * Typed as the project's MaterialEditText, so the view with id met_name must be that class or a
   * subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final MaterialEditText metName;

  private DialogWhistleNameBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnOk,
      @NonNull ImageView ivClose, @NonNull MaterialEditText metName) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.ivClose = ivClose;
    this.metName = metName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWhistleNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWhistleNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the return value is the layout root, not parent. Attaching happens on
    // the next lines only when requested, and parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_whistle_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWhistleNameBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.btn_ok;
      // The order of lookups decides which id is reported when several are missing: btn_ok is
      // checked first, then iv_close, then met_name.
      AppCompatButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.met_name;
      MaterialEditText metName = ViewBindings.findChildViewById(rootView, id);
      if (metName == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, so a layout with another root type fails with
      // ClassCastException.
      return new DialogWhistleNameBinding((LinearLayout) rootView, btnOk, ivClose, metName);
    }
    // id still holds the id of the lookup that failed, so its resource name identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
