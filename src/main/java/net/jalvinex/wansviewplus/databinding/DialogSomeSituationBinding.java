/*
 * Binds the dialog_some_situation layout to typed view references. inflate builds the view tree
 * and passes its root to bind. bind finds two buttons and a close image by id and stores them with
 * the root in one holder whose fields are final. Callers show getRoot() and set the click handling
 * for the cancel, formatting and close views through the fields.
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

public final class DialogSomeSituationBinding implements ViewBinding {
  /**
   * Outermost view of the layout, returned from getRoot(). bind fills it by casting to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnFormatting;

  @NonNull
  public final ImageView dialogClose;

  private DialogSomeSituationBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnFormatting,
      @NonNull ImageView dialogClose) {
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

  @NonNull
  public static DialogSomeSituationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root has no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSomeSituationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, the returned view is the layout root and not parent, which is
    // what bind needs. Attaching is done here only when attachToParent is true, and a null parent
    // then fails at addView.
    View root = inflater.inflate(R.layout.dialog_some_situation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSomeSituationBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the failure message can name the missing view.
    int id;
    // The three lookups run in a fixed order: btn_cancel, btn_formatting, dialog_close. A null
    // result breaks out at once, so id always holds the first view that was not found.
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

      // Built only after every lookup has succeeded. The cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new DialogSomeSituationBinding((LinearLayout) rootView, btnCancel, btnFormatting,
          dialogClose);
    }
    // The resource name of the failing id goes into the report message, for example one ending in
    // id/dialog_close when the close image is absent. Null is then returned.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
