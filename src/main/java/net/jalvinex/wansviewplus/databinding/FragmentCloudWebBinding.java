/*
 * Gives typed access to the views of the fragment_cloud_web layout: a LinearLayout root and eight
 * required children held in final fields. inflate builds the tree without attaching it, adds it to
 * the parent by hand when asked, and passes it to bind; bind can also be called on a tree inflated
 * elsewhere. bind finds every child by ID before it constructs the object, so a binding never
 * exists with only some fields set.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.SwipeRefreshLayout;

import unnamed.MissingViewReporter;

public final class FragmentCloudWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCloudAbout;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final SwipeRefreshLayout layoutRefresh;

  @NonNull
  public final LinearLayout llBuyNewPlay;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final RecyclerView rvMessageList;

  @NonNull
  public final TextView tvTittle;

  @NonNull
  public final FrameLayout webContent;

  /**
   * Private, so instances come only from bind once every lookup has succeeded.
   */
  private FragmentCloudWebBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCloudAbout,
      @NonNull ImageView ivRight, @NonNull SwipeRefreshLayout layoutRefresh,
      @NonNull LinearLayout llBuyNewPlay, @NonNull RelativeLayout rlTitle,
      @NonNull RecyclerView rvMessageList, @NonNull TextView tvTittle,
      @NonNull FrameLayout webContent) {
    this.rootView = rootView;
    this.ivCloudAbout = ivCloudAbout;
    this.ivRight = ivRight;
    this.layoutRefresh = layoutRefresh;
    this.llBuyNewPlay = llBuyNewPlay;
    this.rlTitle = rlTitle;
    this.rvMessageList = rvMessageList;
    this.tvTittle = tvTittle;
    this.webContent = webContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCloudWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCloudWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the parent, if given, still supplies the root's layout
    // params, and the attaching is done by addView below.
    View root = inflater.inflate(R.layout.fragment_cloud_web, parent, false);
    // attachToParent true with a null parent makes addView throw NullPointerException; the
    // one-argument inflate passes null and false, so it never attaches.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCloudWebBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID is reported.
    int id;
    // id keeps the last ID tried, so after a break it names the lookup that failed. IDs are tried
    // in alphabetical order, so if rl_title and web_content are both missing, only rl_title is
    // named.
    missingId: {
      id = R.id.iv_cloud_about;
      // findChildViewById is generic, so the assignment casts to ImageView; a view with this ID of
      // another type throws ClassCastException here instead of being reported.
      ImageView ivCloudAbout = ViewBindings.findChildViewById(rootView, id);
      if (ivCloudAbout == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.layout_refresh;
      SwipeRefreshLayout layoutRefresh = ViewBindings.findChildViewById(rootView, id);
      if (layoutRefresh == null) {
        break missingId;
      }

      id = R.id.ll_buy_new_play;
      LinearLayout llBuyNewPlay = ViewBindings.findChildViewById(rootView, id);
      if (llBuyNewPlay == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.rv_message_list;
      RecyclerView rvMessageList = ViewBindings.findChildViewById(rootView, id);
      if (rvMessageList == null) {
        break missingId;
      }

      id = R.id.tv_tittle;
      TextView tvTittle = ViewBindings.findChildViewById(rootView, id);
      if (tvTittle == null) {
        break missingId;
      }

      id = R.id.web_content;
      FrameLayout webContent = ViewBindings.findChildViewById(rootView, id);
      if (webContent == null) {
        break missingId;
      }

      // The root is cast only after all eight children are found, so a missing ID is reported
      // before a non-LinearLayout root could raise ClassCastException.
      return new FragmentCloudWebBinding((LinearLayout) rootView, ivCloudAbout, ivRight,
          layoutRefresh, llBuyNewPlay, rlTitle, rvMessageList, tvTittle, webContent);
    }
    // This is reached only through a break above. The missing ID is reported and
    // NullPointerException is thrown instead of returning a binding.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName returns the package:type/entry form, so a missing layout_refresh gives a
    // message ending in id/layout_refresh.
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
