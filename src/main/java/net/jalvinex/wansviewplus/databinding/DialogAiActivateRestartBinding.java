/*
 * Binds the dialog_ai_activate_restart layout: bind finds a later and a restart button plus a
 * close ImageView under a LinearLayout root, in that order, and wraps them in one object with
 * final fields. inflate inflates the layout, attaches it if asked and calls bind, and the first id
 * not found is reported by its resource name.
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

public final class DialogAiActivateRestartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnLater;

  @NonNull
  public final AppCompatButton btnRestart;

  @NonNull
  public final ImageView dialogClose;

  /**
   * Private so every instance carries all three views, each already checked non-null by bind.
   */
  private DialogAiActivateRestartBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnLater, @NonNull AppCompatButton btnRestart,
      @NonNull ImageView dialogClose) {
    this.rootView = rootView;
    this.btnLater = btnLater;
    this.btnRestart = btnRestart;
    this.dialogClose = dialogClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAiActivateRestartBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes give no LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAiActivateRestartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root for bind instead of parent.
    View root = inflater.inflate(R.layout.dialog_ai_activate_restart, parent, false);
    // parent must be non-null when this is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAiActivateRestartBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id set.
    int id;
    missingId: {
      // Example: if btn_later is found but btn_restart is not, id is R.id.btn_restart when the
      // block breaks and dialog_close is skipped.
      id = R.id.btn_later;
      AppCompatButton btnLater = ViewBindings.findChildViewById(rootView, id);
      if (btnLater == null) {
        break missingId;
      }

      id = R.id.btn_restart;
      AppCompatButton btnRestart = ViewBindings.findChildViewById(rootView, id);
      if (btnRestart == null) {
        break missingId;
      }

      id = R.id.dialog_close;
      ImageView dialogClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogClose == null) {
        break missingId;
      }

      // Requires the layout's root element to be a LinearLayout, or the cast throws.
      return new DialogAiActivateRestartBinding((LinearLayout) rootView, btnLater, btnRestart,
          dialogClose);
    }
    // Looks up the missing id's resource name for the message; the caller receives null.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
