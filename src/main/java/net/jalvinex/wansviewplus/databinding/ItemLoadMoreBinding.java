/*
 * Binds item_load_more: a LinearLayout root with a LottieAnimationView, two nested LinearLayouts
 * and a TextView. inflate creates the tree and passes its root to bind. bind looks up the four
 * children by id in field order and builds the binding only when all are present. The first id not
 * found ends the search, and its resource name goes to a report.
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

import com.airbnb.lottie.LottieAnimationView;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class ItemLoadMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView lavRefresh;

  /**
   * llEnd and llLoading are separate child LinearLayouts, found by the ids ll_end and ll_loading,
   * and both are distinct from the root.
   */
  @NonNull
  public final LinearLayout llEnd;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final TextView tvEnd;

  private ItemLoadMoreBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView lavRefresh, @NonNull LinearLayout llEnd,
      @NonNull LinearLayout llLoading, @NonNull TextView tvEnd) {
    this.rootView = rootView;
    this.lavRefresh = lavRefresh;
    this.llEnd = llEnd;
    this.llLoading = llLoading;
    this.tvEnd = tvEnd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoadMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoadMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root, and parent only shapes layout params. addView does
    // the attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_load_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoadMoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is reassigned before each lookup, so a break leaves it at the first missing view, and
      // the lookups after it are skipped.
      id = R.id.lav_refresh;
      LottieAnimationView lavRefresh = ViewBindings.findChildViewById(rootView, id);
      if (lavRefresh == null) {
        break missingId;
      }

      id = R.id.ll_end;
      LinearLayout llEnd = ViewBindings.findChildViewById(rootView, id);
      if (llEnd == null) {
        break missingId;
      }

      id = R.id.ll_loading;
      LinearLayout llLoading = ViewBindings.findChildViewById(rootView, id);
      if (llLoading == null) {
        break missingId;
      }

      id = R.id.tv_end;
      TextView tvEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvEnd == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all four children are found. A root of another
      // type throws ClassCastException here.
      return new ItemLoadMoreBinding((LinearLayout) rootView, lavRefresh, llEnd, llLoading, tvEnd);
    }
    // getResourceName turns the failed id into package:type/name text for the report.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
