/*
 * Binds the dialog_soothing_sound_name layout to typed view references. inflate builds the view
 * tree and hands its root to bind. bind finds an OK button, a close image and a MaterialEditText
 * by id and keeps them with the root in a holder whose fields are final. Callers show getRoot()
 * and read or set the name field, the OK button and the close image through the public fields.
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
import net.jalvinex.wansviewplus.support.customview.materialEditText.MaterialEditText;

import unnamed.MissingViewReporter;

public final class DialogSoothingSoundNameBinding implements ViewBinding {
  /**
   * Root view of the layout, returned by getRoot(). bind fills it through a cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnOk;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final MaterialEditText metName;

  private DialogSoothingSoundNameBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnOk, @NonNull ImageView ivClose,
      @NonNull MaterialEditText metName) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.ivClose = ivClose;
    this.metName = metName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSoothingSoundNameBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSoothingSoundNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout root. parent only shapes the layout
    // params unless attachToParent is true, in which case it must be non-null for addView.
    View root = inflater.inflate(R.layout.dialog_soothing_sound_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSoothingSoundNameBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the failure message can name the missing view.
    int id;
    // The lookups stop at the first absent view. For example, if btn_ok is missing, neither
    // iv_close nor met_name is searched, and id stays R.id.btn_ok.
    missingId: {
      id = R.id.btn_ok;
      AppCompatButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.met_name;
      // The match is assigned straight to MaterialEditText. If a view with this id exists but has
      // another type, that assignment throws ClassCastException instead of breaking out.
      MaterialEditText metName = ViewBindings.findChildViewById(rootView, id);
      if (metName == null) {
        break missingId;
      }

      // All three views were found. The layout root must be a LinearLayout for this cast to
      // succeed.
      return new DialogSoothingSoundNameBinding((LinearLayout) rootView, btnOk, ivClose, metName);
    }
    // The missing id's resource name goes into the reported message, and the method then returns
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
