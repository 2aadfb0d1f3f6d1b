/*
 * Holds the root FrameLayout of the activity_local_history layout together with ten child views (a
 * CardView, three ImageViews, a LinearLayout, a TabLayout, three TextViews and a MyViewPager)
 * found by id. Either inflate overload builds the tree from the layout and forwards its root to
 * bind; bind can also wrap a tree that already exists. bind checks the ten ids one after another,
 * builds the binding only if every view is found, and otherwise reports the first missing id and
 * returns null.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.mine.local.MyViewPager;

import unnamed.MissingViewReporter;

public final class ActivityLocalHistoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cvEdit;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSelectAll;

  @NonNull
  public final TextView tvTittle;

  @NonNull
  public final MyViewPager vpContent;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   */
  private ActivityLocalHistoryBinding(@NonNull FrameLayout rootView, @NonNull CardView cvEdit,
      @NonNull ImageView ivBack, @NonNull ImageView ivDelete, @NonNull ImageView ivEdit,
      @NonNull LinearLayout llContent, @NonNull TabLayout tabLayout,
      @NonNull TextView tvCancel, @NonNull TextView tvSelectAll, @NonNull TextView tvTittle,
      @NonNull MyViewPager vpContent) {
    this.rootView = rootView;
    this.cvEdit = cvEdit;
    this.ivBack = ivBack;
    this.ivDelete = ivDelete;
    this.ivEdit = ivEdit;
    this.llContent = llContent;
    this.tabLayout = tabLayout;
    this.tvCancel = tvCancel;
    this.tvSelectAll = tvSelectAll;
    this.tvTittle = tvTittle;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocalHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; the caller must add getRoot() to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocalHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is supplied only so the root can receive layout params from it; attachToRoot
    // stays false and attaching is handled by the branch below.
    View root = inflater.inflate(R.layout.activity_local_history, parent, false);
    // Calls addView on parent directly, so attachToParent true must come with a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocalHistoryBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so when a lookup fails it still names the view being searched
    // for.
    int id;
    // A break leaves this block at the first null result and skips the rest; for example, if both
    // cv_edit and tab_layout are missing, only cv_edit is reported because it is checked first.
    missingId: {
      id = R.id.cv_edit;
      CardView cvEdit = ViewBindings.findChildViewById(rootView, id);
      if (cvEdit == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_selectAll;
      TextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAll == null) {
        break missingId;
      }

      id = R.id.tv_tittle;
      TextView tvTittle = ViewBindings.findChildViewById(rootView, id);
      if (tvTittle == null) {
        break missingId;
      }

      id = R.id.vp_content;
      MyViewPager vpContent = ViewBindings.findChildViewById(rootView, id);
      if (vpContent == null) {
        break missingId;
      }

      // Succeeds only when the view passed in is itself a FrameLayout, matching the rootView field
      // type.
      return new ActivityLocalHistoryBinding((FrameLayout) rootView, cvEdit, ivBack, ivDelete,
          ivEdit, llContent, tabLayout, tvCancel, tvSelectAll, tvTittle, vpContent);
    }
    // Reached only through a break; the id of the missing view is turned into its resource name
    // for the message, and the method then returns null.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
