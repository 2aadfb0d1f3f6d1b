/*
 * Binds the activity_successfully_added_gateway layout to typed final fields: a RelativeLayout
 * root holding a button, an ImageView and the project's MaterialEditText. Either inflate overload
 * inflates the layout and routes it through bind, and bind can also adopt a root inflated
 * elsewhere. Lookups run in the order btn_ok, et_name, iv_success, and the first one that fails is
 * the one whose name is reported.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.materialEditText.MaterialEditText;

import unnamed.MissingViewReporter;

public final class ActivitySuccessfullyAddedGatewayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnOk;

  /**
   * Typed as the project's own MaterialEditText, so the view declared under et_name must be that
   * class or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MaterialEditText etName;

  @NonNull
  public final ImageView ivSuccess;

  private ActivitySuccessfullyAddedGatewayBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnOk, @NonNull MaterialEditText etName,
      @NonNull ImageView ivSuccess) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.etName = etName;
    this.ivSuccess = ivSuccess;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySuccessfullyAddedGatewayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySuccessfullyAddedGatewayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses the parent only for layout params; attaching is done explicitly by addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_successfully_added_gateway, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySuccessfullyAddedGatewayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_ok;
      AppCompatButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.et_name;
      MaterialEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.iv_success;
      ImageView ivSuccess = ViewBindings.findChildViewById(rootView, id);
      if (ivSuccess == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the root must be a RelativeLayout for this
      // cast.
      return new ActivitySuccessfullyAddedGatewayBinding((RelativeLayout) rootView, btnOk, etName,
          ivSuccess);
    }
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
