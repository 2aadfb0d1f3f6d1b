/*
 * Exposes the LinearLayout root of R.layout.dialog_battery_cloud_buy together with two
 * AppCompatButtons and a TextView. inflate builds the tree without letting the inflater attach it,
 * optionally adds it to the parent, then passes it to bind. bind finds btn_close, btn_ok and
 * tv_notice_context in turn and fails on the first absent one.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

/**
 * The four views are captured once in bind and never reassigned.
 */
public final class DialogBatteryCloudBuyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnClose;

  @NonNull
  public final AppCompatButton btnOk;

  @NonNull
  public final TextView tvNoticeContext;

  private DialogBatteryCloudBuyBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnClose, @NonNull AppCompatButton btnOk,
      @NonNull TextView tvNoticeContext) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnOk = btnOk;
    this.tvNoticeContext = tvNoticeContext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBatteryCloudBuyBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBatteryCloudBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_battery_cloud_buy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBatteryCloudBuyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before every search so the failure path below can name whichever lookup came
      // back null.
      id = R.id.btn_close;
      AppCompatButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      AppCompatButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.tv_notice_context;
      TextView tvNoticeContext = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeContext == null) {
        break missingId;
      }

      return new DialogBatteryCloudBuyBinding((LinearLayout) rootView, btnClose, btnOk,
          tvNoticeContext);
    }
    // Resolves the numeric ID to its full resource name for the report; after reporting, null is
    // returned in place of a binding.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
