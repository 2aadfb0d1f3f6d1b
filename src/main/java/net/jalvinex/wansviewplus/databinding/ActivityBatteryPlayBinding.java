/*
 * Gives an activity typed access to the views of the activity_battery_play layout, so it never has
 * to look them up by id itself. inflate builds the view tree from the layout and passes its root
 * to bind. bind finds each of the 22 required child views by id and stops at the first one that is
 * missing. When all are found, it hands them with the root to the private constructor, which
 * stores them in final fields that are set once and never change.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.VisitorCallView;

import unnamed.MissingViewReporter;

public final class ActivityBatteryPlayBinding implements ViewBinding {
  /**
   * Outermost view of the layout, kept private and exposed only through getRoot. bind requires it
   * to be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public field below holds the view found under the root by the id of the same name, for
   * example btnCloudBuy from R.id.btn_cloud_buy. None of them is null once bind has built the
   * binding.
   */
  @NonNull
  public final FrameLayout batteryCloudEmptyContent;

  @NonNull
  public final AppCompatButton btnCloudBuy;

  @NonNull
  public final AppCompatButton btnCloudBuyDirect;

  @NonNull
  public final AppCompatButton btnCloudJoin;

  @NonNull
  public final CardView cardBottom;

  /**
   * Comes from R.id.cl_visitorCallView, the ConstraintLayout holder, while visitorCallView below
   * comes from the camel-case id R.id.visitorCallView.
   */
  @NonNull
  public final ConstraintLayout clVisitorCallView;

  @NonNull
  public final FrameLayout flLanRefresh;

  @NonNull
  public final ImageView ivCloudImage;

  @NonNull
  public final LottieAnimationView lavAnimation;

  @NonNull
  public final FrameLayout layoutControlContent;

  @NonNull
  public final FrameLayout layoutControlNav;

  @NonNull
  public final CoordinatorLayout llBottomView;

  @NonNull
  public final LinearLayout llCloudEmpty;

  @NonNull
  public final LinearLayout llCloudNotJoin;

  @NonNull
  public final LinearLayout llTfEmpty;

  @NonNull
  public final LinearLayout llTfNotLan;

  @NonNull
  public final TextView tvCloudIntroduction;

  @NonNull
  public final TextView tvCloudNoteContent;

  @NonNull
  public final TextView tvCloudNoteTitle;

  @NonNull
  public final TextView tvTfError;

  @NonNull
  public final FrameLayout viewFragment;

  @NonNull
  public final VisitorCallView visitorCallView;

  /**
   * Private, so instances come only from bind, which passes a non-null view for every parameter.
   */
  private ActivityBatteryPlayBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout batteryCloudEmptyContent, @NonNull AppCompatButton btnCloudBuy,
      @NonNull AppCompatButton btnCloudBuyDirect, @NonNull AppCompatButton btnCloudJoin,
      @NonNull CardView cardBottom, @NonNull ConstraintLayout clVisitorCallView,
      @NonNull FrameLayout flLanRefresh, @NonNull ImageView ivCloudImage,
      @NonNull LottieAnimationView lavAnimation, @NonNull FrameLayout layoutControlContent,
      @NonNull FrameLayout layoutControlNav, @NonNull CoordinatorLayout llBottomView,
      @NonNull LinearLayout llCloudEmpty, @NonNull LinearLayout llCloudNotJoin,
      @NonNull LinearLayout llTfEmpty, @NonNull LinearLayout llTfNotLan,
      @NonNull TextView tvCloudIntroduction, @NonNull TextView tvCloudNoteContent,
      @NonNull TextView tvCloudNoteTitle, @NonNull TextView tvTfError,
      @NonNull FrameLayout viewFragment, @NonNull VisitorCallView visitorCallView) {
    this.rootView = rootView;
    this.batteryCloudEmptyContent = batteryCloudEmptyContent;
    this.btnCloudBuy = btnCloudBuy;
    this.btnCloudBuyDirect = btnCloudBuyDirect;
    this.btnCloudJoin = btnCloudJoin;
    this.cardBottom = cardBottom;
    this.clVisitorCallView = clVisitorCallView;
    this.flLanRefresh = flLanRefresh;
    this.ivCloudImage = ivCloudImage;
    this.lavAnimation = lavAnimation;
    this.layoutControlContent = layoutControlContent;
    this.layoutControlNav = layoutControlNav;
    this.llBottomView = llBottomView;
    this.llCloudEmpty = llCloudEmpty;
    this.llCloudNotJoin = llCloudNotJoin;
    this.llTfEmpty = llTfEmpty;
    this.llTfNotLan = llTfNotLan;
    this.tvCloudIntroduction = tvCloudIntroduction;
    this.tvCloudNoteContent = tvCloudNoteContent;
    this.tvCloudNoteTitle = tvCloudNoteTitle;
    this.tvTfError = tvTfError;
    this.viewFragment = viewFragment;
    this.visitorCallView = visitorCallView;
  }

  /**
   * Returns the same root object that bind received, typed as FrameLayout instead of plain View.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no parent to build layout params from, so the root's
   * layout_ attributes are not applied until the caller adds the root somewhere.
   */
  @NonNull
  public static ActivityBatteryPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because the attach step calls
   * parent.addView.
   */
  @NonNull
  public static ActivityBatteryPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching, so the inflater only uses parent to create layout params
    // and attaching happens in one place below.
    View root = inflater.inflate(R.layout.activity_battery_play, parent, false);
    // Adding the root before bind means the view is already in the parent even when bind then
    // fails and returns null.
    if (attachToParent) {
      parent.addView(root);
    }
    // Whatever bind returns is passed straight back, so a missing view surfaces here as a null
    // binding.
    return bind(root);
  }

  /**
   * Also usable on a root inflated elsewhere, as long as that tree holds every required id under
   * the given root.
   */
  @NonNull
  public static ActivityBatteryPlayBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Labeled block: each failed lookup leaves id set to the missing view's id and jumps past the
    // return to the reporting code after the block.
    missingId: {
      // Lookups run in alphabetical id order, so only the first missing id in that order is
      // reported; if card_bottom and tv_tf_error are both absent, the message names card_bottom.
      id = R.id.battery_cloud_empty_content;
      FrameLayout batteryCloudEmptyContent = ViewBindings.findChildViewById(rootView, id);
      if (batteryCloudEmptyContent == null) {
        break missingId;
      }

      id = R.id.btn_cloud_buy;
      AppCompatButton btnCloudBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnCloudBuy == null) {
        break missingId;
      }

      id = R.id.btn_cloud_buy_direct;
      AppCompatButton btnCloudBuyDirect = ViewBindings.findChildViewById(rootView, id);
      if (btnCloudBuyDirect == null) {
        break missingId;
      }

      id = R.id.btn_cloud_join;
      AppCompatButton btnCloudJoin = ViewBindings.findChildViewById(rootView, id);
      if (btnCloudJoin == null) {
        break missingId;
      }

      id = R.id.card_bottom;
      CardView cardBottom = ViewBindings.findChildViewById(rootView, id);
      if (cardBottom == null) {
        break missingId;
      }

      id = R.id.cl_visitorCallView;
      ConstraintLayout clVisitorCallView = ViewBindings.findChildViewById(rootView, id);
      if (clVisitorCallView == null) {
        break missingId;
      }

      id = R.id.fl_lan_refresh;
      FrameLayout flLanRefresh = ViewBindings.findChildViewById(rootView, id);
      if (flLanRefresh == null) {
        break missingId;
      }

      id = R.id.iv_cloud_image;
      ImageView ivCloudImage = ViewBindings.findChildViewById(rootView, id);
      if (ivCloudImage == null) {
        break missingId;
      }

      id = R.id.lav_animation;
      // A LottieAnimationView from the Lottie library.
      LottieAnimationView lavAnimation = ViewBindings.findChildViewById(rootView, id);
      if (lavAnimation == null) {
        break missingId;
      }

      id = R.id.layout_control_content;
      FrameLayout layoutControlContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutControlContent == null) {
        break missingId;
      }

      id = R.id.layout_control_nav;
      FrameLayout layoutControlNav = ViewBindings.findChildViewById(rootView, id);
      if (layoutControlNav == null) {
        break missingId;
      }

      id = R.id.ll_bottom_view;
      CoordinatorLayout llBottomView = ViewBindings.findChildViewById(rootView, id);
      if (llBottomView == null) {
        break missingId;
      }

      id = R.id.ll_cloud_empty;
      LinearLayout llCloudEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llCloudEmpty == null) {
        break missingId;
      }

      id = R.id.ll_cloud_not_join;
      LinearLayout llCloudNotJoin = ViewBindings.findChildViewById(rootView, id);
      if (llCloudNotJoin == null) {
        break missingId;
      }

      id = R.id.ll_tf_empty;
      LinearLayout llTfEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llTfEmpty == null) {
        break missingId;
      }

      id = R.id.ll_tf_not_lan;
      LinearLayout llTfNotLan = ViewBindings.findChildViewById(rootView, id);
      if (llTfNotLan == null) {
        break missingId;
      }

      id = R.id.tv_cloud_introduction;
      TextView tvCloudIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudIntroduction == null) {
        break missingId;
      }

      id = R.id.tv_cloud_note_content;
      TextView tvCloudNoteContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudNoteContent == null) {
        break missingId;
      }

      id = R.id.tv_cloud_note_title;
      TextView tvCloudNoteTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudNoteTitle == null) {
        break missingId;
      }

      id = R.id.tv_tf_error;
      TextView tvTfError = ViewBindings.findChildViewById(rootView, id);
      if (tvTfError == null) {
        break missingId;
      }

      id = R.id.view_fragment;
      FrameLayout viewFragment = ViewBindings.findChildViewById(rootView, id);
      if (viewFragment == null) {
        break missingId;
      }

      // Last lookup; getting past it means all 22 views were found.
      id = R.id.visitorCallView;
      VisitorCallView visitorCallView = ViewBindings.findChildViewById(rootView, id);
      if (visitorCallView == null) {
        break missingId;
      }

      // The cast expects the layout's root element to be a FrameLayout; any other root type throws
      // ClassCastException here even after every lookup has succeeded.
      return new ActivityBatteryPlayBinding((FrameLayout) rootView, batteryCloudEmptyContent,
          btnCloudBuy, btnCloudBuyDirect, btnCloudJoin, cardBottom, clVisitorCallView, flLanRefresh,
          ivCloudImage, lavAnimation, layoutControlContent, layoutControlNav, llBottomView,
          llCloudEmpty, llCloudNotJoin, llTfEmpty, llTfNotLan, tvCloudIntroduction,
          tvCloudNoteContent, tvCloudNoteTitle, tvTfError, viewFragment, visitorCallView);
    }
    // The id is turned into its full resource name only on the failure path, in the form
    // package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    // For a missing tv_tf_error, the message ends with id/tv_tf_error.
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    // Reached only when report returns normally, and the caller then gets null instead of a
    // binding.
    return null;
  }
}
