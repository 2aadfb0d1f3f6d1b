/*
 * Binds the dialog_switch_type layout to typed view references. inflate builds the view tree and
 * passes its root to bind. bind finds three text views by id, for cancel, cover files and stop
 * storage, and stores them with the root in a holder whose fields are final. Callers show
 * getRoot() and attach a click handler to each text view.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class DialogSwitchTypeBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot(). bind fills it by casting to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCoverFiles;

  @NonNull
  public final TextView tvStopStorage;

  private DialogSwitchTypeBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancel,
      @NonNull TextView tvCoverFiles, @NonNull TextView tvStopStorage) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvCoverFiles = tvCoverFiles;
    this.tvStopStorage = tvStopStorage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSwitchTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSwitchTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root and not parent. Attaching happens
    // only when attachToParent is true, and then parent must be non-null for addView.
    View root = inflater.inflate(R.layout.dialog_switch_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSwitchTypeBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the failure message can name the missing view.
    int id;
    // The lookups run in the order tv_cancel, tv_cover_files, tv_stop_storage. The first missing
    // view breaks out of the block with its id kept, and the remaining lookups are skipped.
    missingId: {
      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_cover_files;
      TextView tvCoverFiles = ViewBindings.findChildViewById(rootView, id);
      if (tvCoverFiles == null) {
        break missingId;
      }

      id = R.id.tv_stop_storage;
      TextView tvStopStorage = ViewBindings.findChildViewById(rootView, id);
      if (tvStopStorage == null) {
        break missingId;
      }

      // Built only when all three text views exist. The root must be a LinearLayout for this cast.
      return new DialogSwitchTypeBinding((LinearLayout) rootView, tvCancel, tvCoverFiles,
          tvStopStorage);
    }
    // Reports the resource name of the missing id, for example one ending in id/tv_stop_storage,
    // and then returns null.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
