/*
 * Binds the dialog_soft_ap_connect_fail layout: an AppCompatButton and two TextViews under a
 * LinearLayout root. inflate inflates R.layout.dialog_soft_ap_connect_fail, adds it to a parent
 * only on request and then passes it to bind. bind checks btn_continue, tv_context and tv_title in
 * order, creates the binding once all three are found, and otherwise reports the first missing ID
 * by name.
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
 * The private constructor is reached only from bind, so all three fields belong to the same tree
 * as rootView.
 */
public final class DialogSoftApConnectFailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnContinue;

  @NonNull
  public final TextView tvContext;

  @NonNull
  public final TextView tvTitle;

  /**
   * tvContext and tvTitle share a type, so their order here must match the order in the call from
   * bind.
   */
  private DialogSoftApConnectFailBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnContinue, @NonNull TextView tvContext,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.tvContext = tvContext;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSoftApConnectFailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSoftApConnectFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false means the inflater only uses parent for layout params; adding to the parent is left to
    // the branch below.
    View root = inflater.inflate(R.layout.dialog_soft_ap_connect_fail, parent, false);
    if (attachToParent) {
      // A true flag requires a non-null parent, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSoftApConnectFailBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // The lookup order decides which ID is reported. For example, if both btn_continue and
      // tv_title are missing, btn_continue is named.
      id = R.id.btn_continue;
      AppCompatButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.tv_context;
      TextView tvContext = ViewBindings.findChildViewById(rootView, id);
      if (tvContext == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException.
      return new DialogSoftApConnectFailBinding((LinearLayout) rootView, btnContinue, tvContext,
          tvTitle);
    }
    // Converts the failed ID into its full resource name, for example
    // net.jalvinex.wansviewplus:id/tv_context.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    // Reached only once report returns, and no binding is built for this root.
    return null;
  }
}
