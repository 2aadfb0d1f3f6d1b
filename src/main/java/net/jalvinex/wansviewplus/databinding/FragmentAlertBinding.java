/*
 * Binds the fragment_alert layout, a LinearLayout root with a nested LinearLayout, a
 * SwipeRefreshLayout, a RelativeLayout and a RecyclerView, to final fields. The inflate overloads
 * build the tree and pass it to bind. bind resolves the four children by id in order and builds
 * the binding only if none is missing. The first missing id is reported by resource name.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.SwipeRefreshLayout;

import unnamed.MissingViewReporter;

public final class FragmentAlertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAlertNone;

  /**
   * Typed as the app's own SwipeRefreshLayout from support.customview, not the androidx class, so
   * a view of another class under this id fails the assignment in bind with ClassCastException.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final RecyclerView rvMessageList;

  /**
   * Only bind calls this, after all four lookups have returned non-null views.
   */
  private FragmentAlertBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llAlertNone,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull RelativeLayout rlTitle,
      @NonNull RecyclerView rvMessageList) {
    this.rootView = rootView;
    this.llAlertNone = llAlertNone;
    this.refreshLayout = refreshLayout;
    this.rlTitle = rlTitle;
    this.rvMessageList = rvMessageList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching is done separately so bind receives the layout
    // root.
    View root = inflater.inflate(R.layout.fragment_alert, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast to LinearLayout on success, so a different root type throws
   * ClassCastException.
   */
  @NonNull
  public static FragmentAlertBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with this id is missing.
    int id;
    missingId: {
      // If ll_alert_none and refresh_layout resolve but rl_title does not, id still holds rl_title
      // when the block is left, and that name is reported.
      id = R.id.ll_alert_none;
      LinearLayout llAlertNone = ViewBindings.findChildViewById(rootView, id);
      if (llAlertNone == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.rv_message_list;
      RecyclerView rvMessageList = ViewBindings.findChildViewById(rootView, id);
      if (rvMessageList == null) {
        break missingId;
      }

      return new FragmentAlertBinding((LinearLayout) rootView, llAlertNone, refreshLayout, rlTitle,
          rvMessageList);
    }
    // On a missing view, its resource name is reported and NullPointerException is thrown.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    // Reached only if report returns normally, which leaves a @NonNull method returning null.
    return null;
  }
}
