/*
 * Binds the dialog_problem_diagnose layout, holding a close image and two TextViews for a title
 * and a reason. Each inflate overload ends in bind. bind finds the three ids beneath the root in
 * order and gives up at the first one that is missing. When all three are found, the private
 * constructor stores them with the LinearLayout root, which getRoot returns.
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

/**
 * Wrapper class for `dialog_problem_diagnose.xml`
 */
public final class DialogProblemDiagnoseBinding implements ViewBinding {
  /**
   * This is the LinearLayout cast from the view given to bind, and getRoot returns this same
   * object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dialogClose;

  @NonNull
  public final TextView tvReason;

  @NonNull
  public final TextView tvTitle;

  private DialogProblemDiagnoseBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView dialogClose, @NonNull TextView tvReason, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.dialogClose = dialogClose;
    this.tvReason = tvReason;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * This uses a null parent and false, so the result is a standalone view tree with no parent
   * layout parameters.
   */
  @NonNull
  public static DialogProblemDiagnoseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProblemDiagnoseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view here. When attachToParent is true, it is added right
    // after, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.dialog_problem_diagnose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProblemDiagnoseBinding bind(@NonNull View rootView) {
    int id;
    // Of the three lookups, only those up to the first missing id run. If dialogClose is present
    // but tvReason is not, id ends as R.id.tv_reason and tvTitle is never searched for.
    missingId: {
      id = R.id.dialog_close;
      ImageView dialogClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogClose == null) {
        break missingId;
      }

      id = R.id.tv_reason;
      TextView tvReason = ViewBindings.findChildViewById(rootView, id);
      if (tvReason == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The view was found under the id dialog_close, while the other two use the tv_ prefix. The
      // cast requires the root to be a LinearLayout.
      return new DialogProblemDiagnoseBinding((LinearLayout) rootView, dialogClose, tvReason,
          tvTitle);
    }
    // The resource name of the first missing view is reported, and the caller receives a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
