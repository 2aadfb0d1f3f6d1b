/*
 * Binds the local not-LAN layout. inflate creates the LinearLayout root, optionally adds it to a
 * parent, and calls bind. bind finds the FrameLayout fl_lan_refresh by ID, then exposes the root
 * both as rootView and as llTfNotLan.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class LayoutLocalNotLanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flLanRefresh;

  @NonNull
  public final LinearLayout llTfNotLan;

  private LayoutLocalNotLanBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flLanRefresh, @NonNull LinearLayout llTfNotLan) {
    this.rootView = rootView;
    this.flLanRefresh = flLanRefresh;
    this.llTfNotLan = llTfNotLan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LayoutLocalNotLanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutLocalNotLanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view the layout root. A true attachToParent
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_local_not_lan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutLocalNotLanBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only lookup, so on a miss id already holds this ID for the reporting code.
      id = R.id.fl_lan_refresh;
      FrameLayout flLanRefresh = ViewBindings.findChildViewById(rootView, id);
      if (flLanRefresh == null) {
        break missingId;
      }

      // The root is cast, not searched for, so llTfNotLan and rootView are the same object. The
      // cast runs after the lookup, so a missing fl_lan_refresh is reported even when the root has
      // another type.
      LinearLayout llTfNotLan = (LinearLayout) rootView;

      return new LayoutLocalNotLanBinding((LinearLayout) rootView, flLanRefresh, llTfNotLan);
    }
    // Reached only after the break. getResourceName converts id to its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    // null reaches callers of bind and both inflate overloads only if reporting returns normally.
    return null;
  }
}
