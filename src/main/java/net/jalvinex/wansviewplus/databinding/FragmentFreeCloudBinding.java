/*
 * Wraps the fragment_free_cloud layout, whose FrameLayout root holds one ComposeView with id
 * cv_compose. Either inflate overload creates the tree and hands it to bind. bind builds the
 * binding when the ComposeView is found below the root and otherwise reports the id's resource
 * name.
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

public final class FragmentFreeCloudBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ComposeView cvCompose;

  private FragmentFreeCloudBinding(@NonNull FrameLayout rootView,
      @NonNull ComposeView cvCompose) {
    this.rootView = rootView;
    this.cvCompose = cvCompose;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentFreeCloudBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation passes parent for layout params but never attaches the root directly. Attachment
   * happens by addView only when asked, which requires parent to be non-null.
   */
  public static FragmentFreeCloudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_free_cloud, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentFreeCloudBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cv_compose;
      // This returns null when no descendant has this id, which sends control to the report after
      // the block.
      ComposeView cvCompose = ViewBindings.findChildViewById(rootView, id);
      if (cvCompose == null) {
        break missingId;
      }

      return new FragmentFreeCloudBinding((FrameLayout) rootView, cvCompose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    // The report of the missing id throws NullPointerException.
    return null;
  }
}
