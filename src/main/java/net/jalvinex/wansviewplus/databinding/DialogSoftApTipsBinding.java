/*
 * Binds the dialog_soft_ap_tips layout to typed view references. inflate creates the view tree
 * from the layout resource and passes its root to bind. bind finds the continue button and the two
 * text views by id and stores them, with the root, in a single holder whose fields are final.
 * Callers show getRoot() and fill in the text or set the click listener through the fields.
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

public final class DialogSoftApTipsBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind gets it by casting its argument to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnContinue;

  @NonNull
  public final TextView tvContext;

  @NonNull
  public final TextView tvTitle;

  private DialogSoftApTipsBinding(@NonNull LinearLayout rootView,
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
  public static DialogSoftApTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent container, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSoftApTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root itself; parent is used only for
    // layout params. Attaching happens separately below, so attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.dialog_soft_ap_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSoftApTipsBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the failure message can name the missing view.
    int id;
    // Each failed lookup breaks out of the block before any later one runs. For example, if
    // tv_context is absent, tv_title is never searched, and id keeps R.id.tv_context for the
    // message below.
    missingId: {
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

      // All three views were found. The cast assumes the layout root is a LinearLayout and throws
      // ClassCastException if it is not.
      return new DialogSoftApTipsBinding((LinearLayout) rootView, btnContinue, tvContext, tvTitle);
    }
    // The failing id is turned into its full resource name and passed to
    // MissingViewReporter.report, and then null is returned in place of a holder.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
