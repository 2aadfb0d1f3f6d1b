/*
 * Binds the dialog_system_alert_permission layout to typed view references. inflate builds the
 * view tree and passes its root to bind. bind finds a cancel button, a go-set button, a close
 * image and a context text view by id, and stores them with the root in a holder whose fields are
 * final. Unlike a plain null return, a missing view here ends in a thrown exception.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class DialogSystemAlertPermissionBinding implements ViewBinding {
  /**
   * Layout root, returned by getRoot(). bind fills it through a cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnGoSet;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvContext;

  private DialogSystemAlertPermissionBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnGoSet,
      @NonNull ImageView ivClose, @NonNull TextView tvContext) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnGoSet = btnGoSet;
    this.ivClose = ivClose;
    this.tvContext = tvContext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSystemAlertPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSystemAlertPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout root for bind. When attachToParent is
    // true, the root is attached by hand, and parent must not be null.
    View root = inflater.inflate(R.layout.dialog_system_alert_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSystemAlertPermissionBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the failure message can name the missing view.
    int id;
    // There are four lookups in field order. The first absent view breaks out of the block with id
    // still set to it. For example, a missing btn_go_set stops the lookups before iv_close and
    // tv_context are searched.
    missingId: {
      id = R.id.btn_cancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_go_set;
      AppCompatButton btnGoSet = ViewBindings.findChildViewById(rootView, id);
      if (btnGoSet == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_context;
      TextView tvContext = ViewBindings.findChildViewById(rootView, id);
      if (tvContext == null) {
        break missingId;
      }

      // All four views were found. The cast throws ClassCastException if the root is not a
      // LinearLayout.
      return new DialogSystemAlertPermissionBinding((LinearLayout) rootView, btnCancel, btnGoSet,
          ivClose, tvContext);
    }
    // The failing id's resource name builds the message, which is passed to
    // MissingViewReporter.report.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    // After reporting, the same message is thrown as a NullPointerException, so callers get no
    // holder at all rather than a null return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
