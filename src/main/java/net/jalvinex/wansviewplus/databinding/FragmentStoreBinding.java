/*
 * Wraps the views of the fragment_store layout in typed fields. inflate builds the view tree
 * without attaching it, adds it to a parent only when asked, and hands the root to bind. bind
 * looks up the web view, the refresh layout and the text view by ID in a fixed order inside a
 * labeled block. The first one it cannot find breaks out of the block, and that view's resource
 * name is reported through MissingViewReporter; a binding is built around the LinearLayout root
 * only when all three are found.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.store.storeprocess.BaseWebView;
import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class FragmentStoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BaseWebView baseWebView;

  @NonNull
  public final SwipeRefreshLayout sflRefresh;

  @NonNull
  public final TextView tvTittle;

  private FragmentStoreBinding(@NonNull LinearLayout rootView, @NonNull BaseWebView baseWebView,
      @NonNull SwipeRefreshLayout sflRefresh, @NonNull TextView tvTittle) {
    this.rootView = rootView;
    this.baseWebView = baseWebView;
    this.sflRefresh = sflRefresh;
    this.tvTittle = tvTittle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root gets no layout params from a parent and stays
   * detached.
   */
  @NonNull
  public static FragmentStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that parent only supplies layout params and inflate returns the
    // layout's own root; attaching is done by addView below, so bind gets that root either way.
    View root = inflater.inflate(R.layout.fragment_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStoreBinding bind(@NonNull View rootView) {
    // On the first missing child view, id holds its resource ID.
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the view that failed; if
    // both sfl_refresh and tv_tittle are absent, only sfl_refresh is reported.
    missingId: {
      id = R.id.base_web_view;
      BaseWebView baseWebView = ViewBindings.findChildViewById(rootView, id);
      if (baseWebView == null) {
        break missingId;
      }

      id = R.id.sfl_refresh;
      SwipeRefreshLayout sflRefresh = ViewBindings.findChildViewById(rootView, id);
      if (sflRefresh == null) {
        break missingId;
      }

      id = R.id.tv_tittle;
      TextView tvTittle = ViewBindings.findChildViewById(rootView, id);
      if (tvTittle == null) {
        break missingId;
      }

      // The cast needs rootView to be a LinearLayout; any other root class throws
      // ClassCastException here.
      return new FragmentStoreBinding((LinearLayout) rootView, baseWebView, sflRefresh, tvTittle);
    }
    // getResourceName gives the full name in package:type/entry form, which is appended to the
    // report message.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
