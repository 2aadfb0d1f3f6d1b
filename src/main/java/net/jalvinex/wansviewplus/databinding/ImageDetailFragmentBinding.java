/*
 * Binds the image detail layout, a LinearLayout root holding a SubsamplingScaleImageView under ID
 * image. inflate expands the layout, attaches it on request, and passes the root to bind. bind
 * creates a binding only when that view is found, and otherwise reports its name and returns null.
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

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class ImageDetailFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SubsamplingScaleImageView image;

  private ImageDetailFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull SubsamplingScaleImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching. parent, if given, shapes the layout params, and the
    // addView below needs it to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.image_detail_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageDetailFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image;
      // The generic lookup is cast to SubsamplingScaleImageView at this assignment. A different
      // view type under this ID throws rather than breaking out.
      SubsamplingScaleImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // This requires the layout root to be a LinearLayout.
      return new ImageDetailFragmentBinding((LinearLayout) rootView, image);
    }
    // Reached only when the lookup returned null. It reports the ID's resource name and returns
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
