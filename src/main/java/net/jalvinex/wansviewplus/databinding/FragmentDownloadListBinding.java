/*
 * Binds the fragment_download_list layout, rooted in a FrameLayout, to eight typed children. These
 * include an empty-state image and text, a control icon and label, a count TextView and a
 * RecyclerView. inflate produces the detached root and optionally adds it to a parent before
 * calling bind. bind resolves the ids in field order, constructs the immutable holder only when
 * all are present, and otherwise reports the first missing id.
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

public final class FragmentDownloadListBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a FrameLayout, a type that bind's cast guarantees.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageEmpty;

  @NonNull
  public final TextView imageInfo;

  @NonNull
  public final LinearLayout imageLy;

  @NonNull
  public final ImageView ivControl;

  @NonNull
  public final LinearLayout lyBottom;

  @NonNull
  public final TextView tvControl;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final RecyclerView videoDownloadListview;

  /**
   * Private and reached only from bind, so all eight child references are non-null for the life of
   * the instance.
   */
  private FragmentDownloadListBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imageEmpty, @NonNull TextView imageInfo, @NonNull LinearLayout imageLy,
      @NonNull ImageView ivControl, @NonNull LinearLayout lyBottom, @NonNull TextView tvControl,
      @NonNull TextView tvNum, @NonNull RecyclerView videoDownloadListview) {
    this.rootView = rootView;
    this.imageEmpty = imageEmpty;
    this.imageInfo = imageInfo;
    this.imageLy = imageLy;
    this.ivControl = ivControl;
    this.lyBottom = lyBottom;
    this.tvControl = tvControl;
    this.tvNum = tvNum;
    this.videoDownloadListview = videoDownloadListview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDownloadListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDownloadListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps inflate's return value as the FrameLayout root; the optional addView
    // then attaches that same view to parent.
    View root = inflater.inflate(R.layout.fragment_download_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDownloadListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The search runs from image_empty to video_download_listview, and the first id that is not
    // found ends it, leaving the later views unchecked.
    missingId: {
      id = R.id.image_empty;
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

      id = R.id.iv_control;
      ImageView ivControl = ViewBindings.findChildViewById(rootView, id);
      if (ivControl == null) {
        break missingId;
      }

      id = R.id.ly_bottom;
      LinearLayout lyBottom = ViewBindings.findChildViewById(rootView, id);
      if (lyBottom == null) {
        break missingId;
      }

      id = R.id.tv_control;
      TextView tvControl = ViewBindings.findChildViewById(rootView, id);
      if (tvControl == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.video_download_listview;
      RecyclerView videoDownloadListview = ViewBindings.findChildViewById(rootView, id);
      if (videoDownloadListview == null) {
        break missingId;
      }

      // Reached only with all eight views found; the cast requires the layout's root to be a
      // FrameLayout.
      return new FragmentDownloadListBinding((FrameLayout) rootView, imageEmpty, imageInfo, imageLy,
          ivControl, lyBottom, tvControl, tvNum, videoDownloadListview);
    }
    // Example: if only video_download_listview is absent, the last step breaks with id equal to
    // R.id.video_download_listview. That full resource name is what the message carries.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
