/*
 * Binds the fragment_video_list layout, whose root is a FrameLayout, into typed fields for an
 * ImageView, a TextView, a LinearLayout and a RecyclerView. inflate builds the tree detached, adds
 * it to parent only when asked, and passes it to bind. bind looks the four children up by ID in
 * order inside a labeled block, and the first null result breaks out so that child's resource name
 * is reported through MissingViewReporter.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class FragmentVideoListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageEmpty;

  @NonNull
  public final TextView imageInfo;

  @NonNull
  public final LinearLayout imageLy;

  @NonNull
  public final RecyclerView rvData;

  private FragmentVideoListBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageEmpty,
      @NonNull TextView imageInfo, @NonNull LinearLayout imageLy, @NonNull RecyclerView rvData) {
    this.rootView = rootView;
    this.imageEmpty = imageEmpty;
    this.imageInfo = imageInfo;
    this.imageLy = imageLy;
    this.rvData = rvData;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent and false leave the root without parent layout params and unattached.
   */
  @NonNull
  public static FragmentVideoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root; attaching is done separately by
    // addView, so bind receives the layout's own root either way.
    View root = inflater.inflate(R.layout.fragment_video_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoListBinding bind(@NonNull View rootView) {
    // On the first missing child view, id holds its resource ID.
    int id;
    // id is set before each lookup; if image_empty is found but image_info is not, the break
    // leaves id at image_info and that name is reported.
    missingId: {
      id = R.id.image_empty;
      // The generic lookup casts at this assignment, so a view of another class under image_empty
      // throws ClassCastException instead of breaking out.
      ImageView imageEmpty = ViewBindings.findChildViewById(rootView, id);
      if (imageEmpty == null) {
        break missingId;
      }

      id = R.id.image_info;
      TextView imageInfo = ViewBindings.findChildViewById(rootView, id);
      if (imageInfo == null) {
        break missingId;
      }

      id = R.id.image_ly;
      LinearLayout imageLy = ViewBindings.findChildViewById(rootView, id);
      if (imageLy == null) {
        break missingId;
      }

      id = R.id.rv_data;
      RecyclerView rvData = ViewBindings.findChildViewById(rootView, id);
      if (rvData == null) {
        break missingId;
      }

      // Requires the layout root to be a FrameLayout; the cast throws ClassCastException
      // otherwise.
      return new FragmentVideoListBinding((FrameLayout) rootView, imageEmpty, imageInfo, imageLy,
          rvData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
