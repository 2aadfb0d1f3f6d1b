/*
 * Binds item_invite_list_layout: a RelativeLayout root with two ImageViews and four TextViews.
 * inflate creates the tree and calls bind. bind looks up the six children by id in field order and
 * builds the binding only when every one of them is found. The search stops at the first missing
 * id, and its resource name is reported.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class ItemInviteListLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivInviteMore;

  @NonNull
  public final TextView tvInviteStatus;

  @NonNull
  public final TextView tvInviteTime;

  @NonNull
  public final TextView tvInviteTimeLeft;

  @NonNull
  public final TextView tvInviteUserName;

  private ItemInviteListLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivImage, @NonNull ImageView ivInviteMore,
      @NonNull TextView tvInviteStatus, @NonNull TextView tvInviteTime,
      @NonNull TextView tvInviteTimeLeft, @NonNull TextView tvInviteUserName) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.ivInviteMore = ivInviteMore;
    this.tvInviteStatus = tvInviteStatus;
    this.tvInviteTime = tvInviteTime;
    this.tvInviteTimeLeft = tvInviteTimeLeft;
    this.tvInviteUserName = tvInviteUserName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInviteListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is left detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInviteListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only supplies layout params. Attaching is done
    // by addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_invite_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInviteListLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Example: if iv_image and iv_invite_more are found but tv_invite_status is not, the break
    // leaves id at tv_invite_status, and the three text views after it are never searched.
    missingId: {
      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_invite_more;
      ImageView ivInviteMore = ViewBindings.findChildViewById(rootView, id);
      if (ivInviteMore == null) {
        break missingId;
      }

      id = R.id.tv_invite_status;
      TextView tvInviteStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteStatus == null) {
        break missingId;
      }

      id = R.id.tv_invite_time;
      TextView tvInviteTime = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteTime == null) {
        break missingId;
      }

      id = R.id.tv_invite_time_left;
      TextView tvInviteTimeLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteTimeLeft == null) {
        break missingId;
      }

      id = R.id.tv_invite_user_name;
      TextView tvInviteUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteUserName == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. A root that is not a RelativeLayout throws
      // ClassCastException at this cast.
      return new ItemInviteListLayoutBinding((RelativeLayout) rootView, ivImage, ivInviteMore,
          tvInviteStatus, tvInviteTime, tvInviteTimeLeft, tvInviteUserName);
    }
    // id still holds the lookup that failed, and getResourceName turns it into package:type/name
    // text for the report.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
