/*
 * Inflates the Bluetooth-not-found dialog layout and returns its root along with four typed child
 * views: the detail button, the close icon and two texts. Callers then need no lookups of their
 * own. Both inflate overloads end in bind, which looks up every required child once. The binding
 * keeps those references in final fields that are not reassigned afterwards.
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

/**
 * Instances come only from bind, because the constructor is private, so every public field is set
 * whenever an instance exists.
 */
public final class DialogBluetoothNotFindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnDetail;

  @NonNull
  public final ImageView dialogClose;

  @NonNull
  public final TextView tvContext;

  @NonNull
  public final TextView tvTitle;

  private DialogBluetoothNotFindBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnDetail, @NonNull ImageView dialogClose,
      @NonNull TextView tvContext, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnDetail = btnDetail;
    this.dialogClose = dialogClose;
    this.tvContext = tvContext;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBluetoothNotFindBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBluetoothNotFindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to supply layout params, and attaching is done by hand below. With
    // attachToParent true the parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_bluetooth_not_find, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBluetoothNotFindBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id into id before searching. After a break, id therefore names the
    // first child that is missing in this order.
    missingId: {
      id = R.id.btn_detail;
      AppCompatButton btnDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnDetail == null) {
        break missingId;
      }

      id = R.id.dialog_close;
      ImageView dialogClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogClose == null) {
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

      // The cast requires the layout root to be a LinearLayout; any other root makes this throw
      // ClassCastException.
      return new DialogBluetoothNotFindBinding((LinearLayout) rootView, btnDetail, dialogClose,
          tvContext, tvTitle);
    }
    // The name has the form package:id/btn_detail, and the caller receives a NullPointerException
    // instead of a binding.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
