/*
 * Binds the dialog_time_zone layout: a LinearLayout root with two buttons, btnCancel and
 * btnFormatting, and a close image named dialogClose, all held as final fields. Both inflate
 * overloads route through bind. bind resolves btn_cancel, btn_formatting and dialog_close in that
 * order and builds the binding only when each lookup succeeds; otherwise it reports the first
 * missing id.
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

import unnamed.MissingViewReporter;

public final class DialogTimeZoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnFormatting;

  @NonNull
  public final ImageView dialogClose;

  private DialogTimeZoneBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnCancel,
      @NonNull AppCompatButton btnFormatting, @NonNull ImageView dialogClose) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnFormatting = btnFormatting;
    this.dialogClose = dialogClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @Nullable
  public static DialogTimeZoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Nullable
  public static DialogTimeZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView does the attaching, so the same layout root reaches
    // bind either way.
    View root = inflater.inflate(R.layout.dialog_time_zone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Nullable
  public static DialogTimeZoneBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so after a break id identifies exactly the child that
    // was not found. With btn_cancel present and btn_formatting missing, the message names
    // btn_formatting and dialog_close is never searched.
    missingId: {
      id = R.id.btn_cancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_formatting;
      AppCompatButton btnFormatting = ViewBindings.findChildViewById(rootView, id);
      if (btnFormatting == null) {
        break missingId;
      }

      id = R.id.dialog_close;
      ImageView dialogClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogClose == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; otherwise ClassCastException is
      // thrown here.
      return new DialogTimeZoneBinding((LinearLayout) rootView, btnCancel, btnFormatting,
          dialogClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    // On failure the report throws NullPointerException, so no partially bound instance escapes.
    return null;
  }
}
