/*
 * Binds the item_device_unknow layout, a CardView holding a FrameLayout, two ImageViews and a
 * TextView, to typed fields. inflate builds the tree and hands its root to bind. bind finds
 * fl_cover_share, iv_delete, iv_thumbnail and tv_name in order, and only then calls the private
 * constructor, so no instance exists with a missing child. If a lookup fails, the resource name of
 * that id is reported.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class ItemDeviceUnknowBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final FrameLayout flCoverShare;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final TextView tvName;

  /**
   * ivDelete and ivThumbnail share a type, so swapping them in bind's call would still compile and
   * bind each field to the other view.
   */
  private ItemDeviceUnknowBinding(@NonNull CardView rootView,
      @NonNull FrameLayout flCoverShare, @NonNull ImageView ivDelete, @NonNull ImageView ivThumbnail,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.flCoverShare = flCoverShare;
    this.ivDelete = ivDelete;
    this.ivThumbnail = ivThumbnail;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceUnknowBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToParent false, so the add below is skipped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceUnknowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the item root is returned. When attachToParent is true, the add
    // below needs a non-null parent.
    View root = inflater.inflate(R.layout.item_device_unknow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceUnknowBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // The first null lookup breaks out with id still on that view, so later ids are not searched.
    missingId: {
      id = R.id.fl_cover_share;
      FrameLayout flCoverShare = ViewBindings.findChildViewById(rootView, id);
      if (flCoverShare == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_thumbnail;
      ImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Casting the root to CardView throws ClassCastException if the layout root has another
      // type.
      return new ItemDeviceUnknowBinding((CardView) rootView, flCoverShare, ivDelete, ivThumbnail,
          tvName);
    }
    // Converts the saved id to its package:type/entry name, so the report names the view that was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    // Only reached when a required view was not found. The caller gets a NullPointerException.
    return null;
  }
}
