/*
 * Binds the child-device selection layout to typed fields for its button, two cards and title.
 * Both inflate overloads build the tree from the layout resource and pass its root to bind. bind
 * looks up the four children in a fixed order and builds the holder only if all are present;
 * otherwise the first missing one is reported by resource name through MissingViewReporter.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class ActivityAddChildDeviceSelectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnNoThanks;

  @NonNull
  public final CardView cvB1;

  @NonNull
  public final CardView cvB2;

  @NonNull
  public final TextView tvBindTitle;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private ActivityAddChildDeviceSelectBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnNoThanks, @NonNull CardView cvB1, @NonNull CardView cvB2,
      @NonNull TextView tvBindTitle) {
    this.rootView = rootView;
    this.btnNoThanks = btnNoThanks;
    this.cvB1 = cvB1;
    this.cvB2 = cvB2;
    this.tvBindTitle = tvBindTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddChildDeviceSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because addView is called on it
   * otherwise. Passing false to the inflater makes it return the layout root rather than the
   * parent, while parent still supplies the root's layout params.
   */
  @NonNull
  public static ActivityAddChildDeviceSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_add_child_device_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddChildDeviceSelectBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.btn_no_thanks;
      AppCompatButton btnNoThanks = ViewBindings.findChildViewById(rootView, id);
      if (btnNoThanks == null) {
        break missingId;
      }

      id = R.id.cv_b1;
      CardView cvB1 = ViewBindings.findChildViewById(rootView, id);
      if (cvB1 == null) {
        break missingId;
      }

      id = R.id.cv_b2;
      CardView cvB2 = ViewBindings.findChildViewById(rootView, id);
      if (cvB2 == null) {
        break missingId;
      }

      id = R.id.tv_bind_title;
      TextView tvBindTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBindTitle == null) {
        break missingId;
      }

      // The cast requires the given view itself to be a RelativeLayout.
      return new ActivityAddChildDeviceSelectBinding((RelativeLayout) rootView, btnNoThanks, cvB1,
          cvB2, tvBindTitle);
    }
    // id still holds the lookup that failed. For example, if btn_no_thanks is found but cv_b1 is
    // not, the message carries the full resource name of cv_b1.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
