/*
 * Binds the hibernate cover layout, a RelativeLayout with one required button, to typed fields.
 * Its root serves as both getRoot and rlCoverHibernate, so bind performs only one lookup, for
 * btn_hibernate. If that button is absent, bind reports the id and returns null.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class LayoutCameraHibernateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnHibernate;

  @NonNull
  public final RelativeLayout rlCoverHibernate;

  private LayoutCameraHibernateBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnHibernate, @NonNull RelativeLayout rlCoverHibernate) {
    this.rootView = rootView;
    this.btnHibernate = btnHibernate;
    this.rlCoverHibernate = rlCoverHibernate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @Nullable
  public static LayoutCameraHibernateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Nullable
  public static LayoutCameraHibernateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached; addView attaches the root afterwards when asked, which requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.layout_camera_hibernate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException, at the report, when the button is missing.
   */
  @Nullable
  public static LayoutCameraHibernateBinding bind(@NonNull View rootView) {
    // Looks up the required child; if it is missing it is reported by its resource name.
    int id;
    missingId: {
      // This is the only lookup, so btn_hibernate is the only id this method can report.
      id = R.id.btn_hibernate;
      AppCompatButton btnHibernate = ViewBindings.findChildViewById(rootView, id);
      if (btnHibernate == null) {
        break missingId;
      }

      // rlCoverHibernate is the root view itself, not a child, so both fields refer to one object;
      // the cast throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout rlCoverHibernate = (RelativeLayout) rootView;

      return new LayoutCameraHibernateBinding((RelativeLayout) rootView, btnHibernate,
          rlCoverHibernate);
    }
    // id is always R.id.btn_hibernate here, since no other break exists.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
