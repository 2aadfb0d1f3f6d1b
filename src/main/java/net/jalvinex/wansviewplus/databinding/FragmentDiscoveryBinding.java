/*
 * Binds the fragment_discovery layout's LinearLayout root to a single child, the BaseWebView at
 * base_web_view. inflate creates and optionally attaches the root, then bind resolves that one id.
 * bind builds the holder if the child is found and otherwise reports the id's resource name.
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

import net.jalvinex.store.storeprocess.BaseWebView;
import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class FragmentDiscoveryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BaseWebView baseWebView;

  private FragmentDiscoveryBinding(@NonNull LinearLayout rootView,
      @NonNull BaseWebView baseWebView) {
    this.rootView = rootView;
    this.baseWebView = baseWebView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscoveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the LinearLayout root itself; attaching is done
    // separately below so bind still receives that root.
    View root = inflater.inflate(R.layout.fragment_discovery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscoveryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // base_web_view is the only lookup, so it is the only id this path can ever report.
    missingId: {
      id = R.id.base_web_view;
      BaseWebView baseWebView = ViewBindings.findChildViewById(rootView, id);
      if (baseWebView == null) {
        break missingId;
      }

      // The found view must be a BaseWebView for the assignment above, and the root must be a
      // LinearLayout for this cast.
      return new FragmentDiscoveryBinding((LinearLayout) rootView, baseWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
