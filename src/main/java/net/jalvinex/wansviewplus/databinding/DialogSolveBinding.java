/*
 * Binds the dialog_solve layout to typed view references. inflate builds the view tree and hands
 * its root to bind. bind finds a close image and one text view by id and stores both with the root
 * in a holder whose fields are final. Callers display getRoot() and use the two fields directly.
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

public final class DialogSolveBinding implements ViewBinding {
  /**
   * Layout root, exposed by getRoot(). bind fills it through a cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvSolve2;

  private DialogSolveBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull TextView tvSolve2) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvSolve2 = tvSolve2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSolveBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, which leaves the root unattached with no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSolveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is asked not to attach, so it returns the layout root. When attachToParent is true,
    // the root is added to parent by hand, and parent must not be null.
    View root = inflater.inflate(R.layout.dialog_solve, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSolveBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the failure message can name the missing view.
    int id;
    // There are only two lookups. If iv_close is missing, the block is left before tv_solve_2 is
    // searched, and id names iv_close.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_solve_2;
      TextView tvSolve2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSolve2 == null) {
        break missingId;
      }

      // Reached only when both views exist. A root that is not a LinearLayout causes a
      // ClassCastException here.
      return new DialogSolveBinding((LinearLayout) rootView, ivClose, tvSolve2);
    }
    // Builds the message from the failing id's resource name, reports it, and returns null.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
