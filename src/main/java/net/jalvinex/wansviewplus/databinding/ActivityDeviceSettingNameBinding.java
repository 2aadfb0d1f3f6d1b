/*
 * Binds the activity_device_setting_name layout, whose root is a RelativeLayout, to a holder that
 * exposes its one MaterialEditText, et_name. Both inflate overloads inflate the layout and then
 * call bind, and bind can also wrap a view that was inflated elsewhere. bind finds the child and
 * pairs it with the cast root; if the child is missing, it passes that view's resource name to
 * MissingViewReporter.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.materialEditText.MaterialEditText;

import unnamed.MissingViewReporter;

public final class ActivityDeviceSettingNameBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialEditText etName;

  private ActivityDeviceSettingNameBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialEditText etName) {
    this.rootView = rootView;
    this.etName = etName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceSettingNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceSettingNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The call inflates with attachToParent forced to false, so it returns the layout's own root,
    // which bind needs, while a non-null parent still supplies layout parameters. Attachment is
    // then done by hand, so a true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_device_setting_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityDeviceSettingNameBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.et_name;
      MaterialEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      return new ActivityDeviceSettingNameBinding((RelativeLayout) rootView, etName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
