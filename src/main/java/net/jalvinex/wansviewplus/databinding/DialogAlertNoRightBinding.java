/*
 * Binds R.layout.dialog_alert_no_right, whose LinearLayout root holds a button, a FrameLayout, an
 * ImageView and a TextView, each exposed as a final field of its concrete type. bind locates them
 * by ID one after another and constructs the binding only when none is missing. The inflate
 * overloads create the view tree and pass it to bind.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class DialogAlertNoRightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnCheck;

  @NonNull
  public final FrameLayout flCancel;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvContent;

  private DialogAlertNoRightBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnCheck, @NonNull FrameLayout flCancel, @NonNull ImageView ivCover,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.btnCheck = btnCheck;
    this.flCancel = flCancel;
    this.ivCover = ivCover;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAlertNoRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlertNoRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_alert_no_right, parent, false);
    // Attaching through addView, rather than letting the inflater attach, keeps the returned root
    // the inflated layout itself in both cases.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAlertNoRightBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_check;
      // findChildViewById returns the found view as the declared type, so a layout view of a
      // different class under this ID would fail here with ClassCastException.
      AppCompatButton btnCheck = ViewBindings.findChildViewById(rootView, id);
      if (btnCheck == null) {
        break missingId;
      }

      id = R.id.fl_cancel;
      FrameLayout flCancel = ViewBindings.findChildViewById(rootView, id);
      if (flCancel == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new DialogAlertNoRightBinding((LinearLayout) rootView, btnCheck, flCancel, ivCover,
          tvContent);
    }
    // id still holds the last ID assigned before the break, so the report names exactly the view
    // that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
