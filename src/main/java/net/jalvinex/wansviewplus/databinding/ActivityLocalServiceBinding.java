/*
 * Binds the activity_local_service layout: a root LinearLayout plus twelve children, namely three
 * RelativeLayout rows, each with an ImageView and tip TextViews, and separate name TextViews, all
 * found by id. Callers get an instance through inflate, which builds the tree from the layout and
 * hands its root to bind, or through bind on a tree they already have. bind walks the twelve ids
 * in a fixed order, constructs the binding only when all are found, and on the first miss reports
 * that id and returns null.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class ActivityLocalServiceBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view bind searched, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout itemAccount;

  @NonNull
  public final ImageView itemAccountArrow;

  @NonNull
  public final TextView itemAccountName;

  @NonNull
  public final TextView itemAccountTips;

  @NonNull
  public final RelativeLayout itemOnIf;

  @NonNull
  public final ImageView itemOnIfArrow;

  @NonNull
  public final TextView itemOnIfTips;

  @NonNull
  public final RelativeLayout itemRtsp;

  @NonNull
  public final ImageView itemRtspArrow;

  @NonNull
  public final TextView itemRtspName;

  @NonNull
  public final TextView itemRtspTips;

  @NonNull
  public final TextView tvOnIfName;

  /**
   * Private, so bind is its only caller and every argument is a view it has already checked for
   * null.
   */
  private ActivityLocalServiceBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout itemAccount, @NonNull ImageView itemAccountArrow,
      @NonNull TextView itemAccountName, @NonNull TextView itemAccountTips,
      @NonNull RelativeLayout itemOnIf, @NonNull ImageView itemOnIfArrow,
      @NonNull TextView itemOnIfTips, @NonNull RelativeLayout itemRtsp,
      @NonNull ImageView itemRtspArrow, @NonNull TextView itemRtspName,
      @NonNull TextView itemRtspTips, @NonNull TextView tvOnIfName) {
    this.rootView = rootView;
    this.itemAccount = itemAccount;
    this.itemAccountArrow = itemAccountArrow;
    this.itemAccountName = itemAccountName;
    this.itemAccountTips = itemAccountTips;
    this.itemOnIf = itemOnIf;
    this.itemOnIfArrow = itemOnIfArrow;
    this.itemOnIfTips = itemOnIfTips;
    this.itemRtsp = itemRtsp;
    this.itemRtspArrow = itemRtspArrow;
    this.itemRtspName = itemRtspName;
    this.itemRtspTips = itemRtspTips;
    this.tvOnIfName = tvOnIfName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocalServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving the caller to add the returned root
    // to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocalServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets the parent build the root's layout
    // params without attaching it; attaching is left to the branch below.
    View root = inflater.inflate(R.layout.activity_local_service, parent, false);
    // Calls addView on parent directly, so a true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocalServiceBinding bind(@NonNull View rootView) {
    // Assigned right before each lookup, so after a break it still holds the id whose view was not
    // found.
    int id;
    // The first null lookup breaks out of this block and skips both the remaining checks and the
    // constructor; for example, with item_on_if_arrow and tv_on_if_name both absent, only
    // item_on_if_arrow is reported, since it is checked sixth and tv_on_if_name twelfth.
    missingId: {
      id = R.id.item_account;
      RelativeLayout itemAccount = ViewBindings.findChildViewById(rootView, id);
      if (itemAccount == null) {
        break missingId;
      }

      id = R.id.item_account_arrow;
      ImageView itemAccountArrow = ViewBindings.findChildViewById(rootView, id);
      if (itemAccountArrow == null) {
        break missingId;
      }

      id = R.id.item_account_name;
      TextView itemAccountName = ViewBindings.findChildViewById(rootView, id);
      if (itemAccountName == null) {
        break missingId;
      }

      id = R.id.item_account_tips;
      TextView itemAccountTips = ViewBindings.findChildViewById(rootView, id);
      if (itemAccountTips == null) {
        break missingId;
      }

      id = R.id.item_on_if;
      RelativeLayout itemOnIf = ViewBindings.findChildViewById(rootView, id);
      if (itemOnIf == null) {
        break missingId;
      }

      id = R.id.item_on_if_arrow;
      ImageView itemOnIfArrow = ViewBindings.findChildViewById(rootView, id);
      if (itemOnIfArrow == null) {
        break missingId;
      }

      id = R.id.item_on_if_tips;
      TextView itemOnIfTips = ViewBindings.findChildViewById(rootView, id);
      if (itemOnIfTips == null) {
        break missingId;
      }

      id = R.id.item_rtsp;
      RelativeLayout itemRtsp = ViewBindings.findChildViewById(rootView, id);
      if (itemRtsp == null) {
        break missingId;
      }

      id = R.id.item_rtsp_arrow;
      ImageView itemRtspArrow = ViewBindings.findChildViewById(rootView, id);
      if (itemRtspArrow == null) {
        break missingId;
      }

      id = R.id.item_rtsp_name;
      TextView itemRtspName = ViewBindings.findChildViewById(rootView, id);
      if (itemRtspName == null) {
        break missingId;
      }

      id = R.id.item_rtsp_tips;
      TextView itemRtspTips = ViewBindings.findChildViewById(rootView, id);
      if (itemRtspTips == null) {
        break missingId;
      }

      id = R.id.tv_on_if_name;
      TextView tvOnIfName = ViewBindings.findChildViewById(rootView, id);
      if (tvOnIfName == null) {
        break missingId;
      }

      // The cast requires the root view passed to bind to be a LinearLayout itself.
      return new ActivityLocalServiceBinding((LinearLayout) rootView, itemAccount, itemAccountArrow,
          itemAccountName, itemAccountTips, itemOnIf, itemOnIfArrow, itemOnIfTips, itemRtsp,
          itemRtspArrow, itemRtspName, itemRtspTips, tvOnIfName);
    }
    // Reached only by a break; getResourceName turns the numeric id into its resource name for the
    // report, and bind returns null instead of a binding.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
