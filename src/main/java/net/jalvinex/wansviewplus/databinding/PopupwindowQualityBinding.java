/*
 * Connects the popupwindow_quality layout to typed references. inflate builds the tree, and bind
 * finds four LinearLayout children by id. The private constructor then stores them, with the root,
 * as final fields that never change.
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

import unnamed.MissingViewReporter;

public final class PopupwindowQualityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout qualityFD;

  @NonNull
  public final LinearLayout qualityHD;

  @NonNull
  public final LinearLayout qualityLow;

  @NonNull
  public final LinearLayout qualitySD;

  private PopupwindowQualityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout qualityFD, @NonNull LinearLayout qualityHD,
      @NonNull LinearLayout qualityLow, @NonNull LinearLayout qualitySD) {
    this.rootView = rootView;
    this.qualityFD = qualityFD;
    this.qualityHD = qualityHD;
    this.qualityLow = qualityLow;
    this.qualitySD = qualitySD;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupwindowQualityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no LayoutParams to turn into, and the
    // view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupwindowQualityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root that bind expects, not
    // parent. Attaching happens below only on request.
    View root = inflater.inflate(R.layout.popupwindow_quality, parent, false);
    // If attachToParent is true, parent must not be null; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks quality_FD, quality_HD, quality_Low and quality_SD in that order and reports only the
   * first one missing. In that case NullPointerException is thrown.
   */
  @NonNull
  public static PopupwindowQualityBinding bind(@NonNull View rootView) {
    // Any missing child leaves the block with its id kept for the error report.
    int id;
    missingId: {
      id = R.id.quality_FD;
      LinearLayout qualityFD = ViewBindings.findChildViewById(rootView, id);
      if (qualityFD == null) {
        break missingId;
      }

      id = R.id.quality_HD;
      LinearLayout qualityHD = ViewBindings.findChildViewById(rootView, id);
      if (qualityHD == null) {
        break missingId;
      }

      id = R.id.quality_Low;
      LinearLayout qualityLow = ViewBindings.findChildViewById(rootView, id);
      if (qualityLow == null) {
        break missingId;
      }

      id = R.id.quality_SD;
      LinearLayout qualitySD = ViewBindings.findChildViewById(rootView, id);
      if (qualitySD == null) {
        break missingId;
      }

      // The root must be a LinearLayout. Another root class throws ClassCastException only after
      // all four children were found.
      return new PopupwindowQualityBinding((LinearLayout) rootView, qualityFD, qualityHD,
          qualityLow, qualitySD);
    }
    // getResourceName gives the package:id/name form of the id that stopped the lookups.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
