/*
 * Binds the dialog_offline layout: a close image and two tip text views inside a LinearLayout
 * root. Inflation and binding share one path: inflate, then optionally attach, then bind. bind
 * accepts the root only when all three children are present; otherwise it reports the first
 * missing id by name.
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

public final class DialogOfflineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvDialog1Tips;

  @NonNull
  public final TextView tvDialog2Tips;

  private DialogOfflineBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull TextView tvDialog1Tips, @NonNull TextView tvDialog2Tips) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvDialog1Tips = tvDialog1Tips;
    this.tvDialog2Tips = tvDialog2Tips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @Nullable
  public static DialogOfflineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Nullable
  public static DialogOfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so that attaching stays under the attachToParent flag.
    // Passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_offline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Nullable
  public static DialogOfflineBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is iv_close, tv_dialog_1_tips, tv_dialog_2_tips. If both tips views are
    // missing, id stops at R.id.tv_dialog_1_tips, and that is the one reported.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_dialog_1_tips;
      TextView tvDialog1Tips = ViewBindings.findChildViewById(rootView, id);
      if (tvDialog1Tips == null) {
        break missingId;
      }

      id = R.id.tv_dialog_2_tips;
      TextView tvDialog2Tips = ViewBindings.findChildViewById(rootView, id);
      if (tvDialog2Tips == null) {
        break missingId;
      }

      // Only here, with every lookup non-null, is the root cast and the binding built.
      return new DialogOfflineBinding((LinearLayout) rootView, ivClose, tvDialog1Tips, tvDialog2Tips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    // A missing view gives a NullPointerException from the report.
    return null;
  }
}
