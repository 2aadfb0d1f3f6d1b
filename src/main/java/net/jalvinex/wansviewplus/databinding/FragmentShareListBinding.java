/*
 * Gives typed access to the views of the fragment_share_list layout, whose root is the
 * support.customview SwipeRefreshLayout. bind looks up six child views by ID and takes the refresh
 * layout directly from the root instead of looking it up. It builds the binding only when every
 * lookup succeeds. The inflate overloads inflate the layout and route its root through bind, and
 * on a failed lookup bind reports the first missing ID's resource name and returns null.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.SwipeRefreshLayout;

import unnamed.MissingViewReporter;

public final class FragmentShareListBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final LinearLayout llInviteShare;

  @NonNull
  public final RecyclerView rvSetInviteRecycle;

  /**
   * Refers to the same object as rootView, because bind fills it from the cast root rather than
   * from an ID lookup.
   */
  @NonNull
  public final SwipeRefreshLayout sflSetInviteRefresh;

  @NonNull
  public final TextView tvCanSharedNum;

  @NonNull
  public final TextView tvHasSharedNum;

  @NonNull
  public final TextView tvShareInfoTips;

  private FragmentShareListBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull ImageView ivShare, @NonNull LinearLayout llInviteShare,
      @NonNull RecyclerView rvSetInviteRecycle, @NonNull SwipeRefreshLayout sflSetInviteRefresh,
      @NonNull TextView tvCanSharedNum, @NonNull TextView tvHasSharedNum,
      @NonNull TextView tvShareInfoTips) {
    this.rootView = rootView;
    this.ivShare = ivShare;
    this.llInviteShare = llInviteShare;
    this.rvSetInviteRecycle = rvSetInviteRecycle;
    this.sflSetInviteRefresh = sflSetInviteRefresh;
    this.tvCanSharedNum = tvCanSharedNum;
    this.tvHasSharedNum = tvHasSharedNum;
    this.tvShareInfoTips = tvShareInfoTips;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShareListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShareListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root itself for bind. Attaching is done by
    // hand below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_share_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShareListBinding bind(@NonNull View rootView) {
    // The current ID is kept so that a missing view can be reported by name.
    int id;
    // On a null lookup the break leaves id at that view's ID and skips to the report. A failure at
    // tv_share_info_tips, for example, is reported as tv_share_info_tips after the five earlier
    // lookups have succeeded.
    missingId: {
      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.ll_invite_share;
      LinearLayout llInviteShare = ViewBindings.findChildViewById(rootView, id);
      if (llInviteShare == null) {
        break missingId;
      }

      id = R.id.rv_set_invite_recycle;
      RecyclerView rvSetInviteRecycle = ViewBindings.findChildViewById(rootView, id);
      if (rvSetInviteRecycle == null) {
        break missingId;
      }

      // There is no lookup and id does not change here; the root itself is used. A root that is
      // not a SwipeRefreshLayout throws ClassCastException at this point, after the first three
      // lookups but before the text views are searched.
      SwipeRefreshLayout sflSetInviteRefresh = (SwipeRefreshLayout) rootView;

      id = R.id.tv_can_shared_num;
      TextView tvCanSharedNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCanSharedNum == null) {
        break missingId;
      }

      id = R.id.tv_has_shared_num;
      TextView tvHasSharedNum = ViewBindings.findChildViewById(rootView, id);
      if (tvHasSharedNum == null) {
        break missingId;
      }

      id = R.id.tv_share_info_tips;
      TextView tvShareInfoTips = ViewBindings.findChildViewById(rootView, id);
      if (tvShareInfoTips == null) {
        break missingId;
      }

      // Reached only when all six lookups returned views; this cast cannot fail because the same
      // cast already succeeded above.
      return new FragmentShareListBinding((SwipeRefreshLayout) rootView, ivShare, llInviteShare,
          rvSetInviteRecycle, sflSetInviteRefresh, tvCanSharedNum, tvHasSharedNum, tvShareInfoTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
