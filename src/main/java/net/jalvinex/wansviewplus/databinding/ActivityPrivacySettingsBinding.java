/*
 * Binds the activity_privacy_settings layout, whose LinearLayout root holds two TextViewItem
 * children exposed as final fields. Both inflate overloads inflate the layout unattached and then
 * call bind. bind looks up the two ids in order and either builds the binding or reports the first
 * missing id.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.TextViewItem;

import unnamed.MissingViewReporter;

public final class ActivityPrivacySettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewItem tviPersonalized;

  @NonNull
  public final TextViewItem tviPrivacySettings;

  private ActivityPrivacySettingsBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewItem tviPersonalized, @NonNull TextViewItem tviPrivacySettings) {
    this.rootView = rootView;
    this.tviPersonalized = tviPersonalized;
    this.tviPrivacySettings = tviPrivacySettings;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent, so the returned root is detached and carries no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_privacy_settings, parent, false);
    // Adding the view here, rather than letting the inflater attach it, keeps root pointing at the
    // layout's LinearLayout instead of at parent. parent must be non-null when this branch runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacySettingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvi_personalized;
      TextViewItem tviPersonalized = ViewBindings.findChildViewById(rootView, id);
      if (tviPersonalized == null) {
        break missingId;
      }

      id = R.id.tvi_privacy_settings;
      TextViewItem tviPrivacySettings = ViewBindings.findChildViewById(rootView, id);
      if (tviPrivacySettings == null) {
        break missingId;
      }

      return new ActivityPrivacySettingsBinding((LinearLayout) rootView, tviPersonalized,
          tviPrivacySettings);
    }
    // id holds whichever lookup failed first, so tvi_privacy_settings is reported only when
    // tvi_personalized was found.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
