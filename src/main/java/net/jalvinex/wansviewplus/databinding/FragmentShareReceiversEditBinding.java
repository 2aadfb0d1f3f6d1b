/*
 * Gives typed access to the fragment_share_receivers_edit layout, whose FrameLayout root holds a
 * single ComposeView. inflate inflates the layout and passes its root to bind. bind builds the
 * binding only if cv_compose is found; otherwise it reports that ID by resource name and returns
 * null.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class FragmentShareReceiversEditBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ComposeView cvCompose;

  private FragmentShareReceiversEditBinding(@NonNull FrameLayout rootView,
      @NonNull ComposeView cvCompose) {
    this.rootView = rootView;
    this.cvCompose = cvCompose;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShareReceiversEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShareReceiversEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the FrameLayout itself for bind. A true attachToParent then needs a
    // non-null parent for the addView below.
    View root = inflater.inflate(R.layout.fragment_share_receivers_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShareReceiversEditBinding bind(@NonNull View rootView) {
    // The current ID is kept so that a missing view can be reported by name.
    int id;
    // With only one lookup, a break here can only mean cv_compose is missing, so id always names
    // it in the report.
    missingId: {
      id = R.id.cv_compose;
      ComposeView cvCompose = ViewBindings.findChildViewById(rootView, id);
      if (cvCompose == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a FrameLayout.
      return new FragmentShareReceiversEditBinding((FrameLayout) rootView, cvCompose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
