/*
 * Binds the tool_bar layout, whose root is an AppBarLayout, to typed fields for its left and right
 * buttons and images, middle area, title and date texts, a dot view and a MyToolbar child. inflate
 * creates the view tree and hands it to bind. bind casts the root first, then resolves sixteen
 * children by id in a fixed order, and builds the binding only when none is absent. The binding
 * holds references only.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.MyToolbar;

import unnamed.MissingViewReporter;

public final class ToolBarBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  /**
   * The same object as rootView, since bind casts the root into it.
   */
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final TextView btnLeft;

  @NonNull
  public final TextView btnRight;

  @NonNull
  public final FrameLayout flRight;

  @NonNull
  public final ImageView imgLeft;

  @NonNull
  public final ImageView imgRight;

  @NonNull
  public final ImageView imgRight2;

  @NonNull
  public final ImageView imgRight3;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final LinearLayout llRight;

  @NonNull
  public final RelativeLayout rlLeft;

  @NonNull
  public final RelativeLayout rlMiddle;

  @NonNull
  public final MyToolbar toolbar;

  @NonNull
  public final RelativeLayout toolbarContent;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvTittle;

  /**
   * Typed as plain View, so callers get only View methods from it without a cast.
   */
  @NonNull
  public final View viewDot;

  /**
   * Private; bind passes the root twice, once as rootView and once as appbar.
   */
  private ToolBarBinding(@NonNull AppBarLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull TextView btnLeft, @NonNull TextView btnRight, @NonNull FrameLayout flRight,
      @NonNull ImageView imgLeft, @NonNull ImageView imgRight, @NonNull ImageView imgRight2,
      @NonNull ImageView imgRight3, @NonNull ImageView ivArrow, @NonNull LinearLayout llRight,
      @NonNull RelativeLayout rlLeft, @NonNull RelativeLayout rlMiddle, @NonNull MyToolbar toolbar,
      @NonNull RelativeLayout toolbarContent, @NonNull TextView tvDate, @NonNull TextView tvTittle,
      @NonNull View viewDot) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.flRight = flRight;
    this.imgLeft = imgLeft;
    this.imgRight = imgRight;
    this.imgRight2 = imgRight2;
    this.imgRight3 = imgRight3;
    this.ivArrow = ivArrow;
    this.llRight = llRight;
    this.rlLeft = rlLeft;
    this.rlMiddle = rlMiddle;
    this.toolbar = toolbar;
    this.toolbarContent = toolbarContent;
    this.tvDate = tvDate;
    this.tvTittle = tvTittle;
    this.viewDot = viewDot;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params; addView below attaches the root, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.tool_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolBarBinding bind(@NonNull View rootView) {
    // Each missing child breaks out of the block with its id in "id".
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not an AppBarLayout throws
      // ClassCastException at once, and no missing-child report is made.
      AppBarLayout appbar = (AppBarLayout) rootView;

      id = R.id.btn_left;
      TextView btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btn_right;
      TextView btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.fl_right;
      FrameLayout flRight = ViewBindings.findChildViewById(rootView, id);
      if (flRight == null) {
        break missingId;
      }

      id = R.id.img_left;
      ImageView imgLeft = ViewBindings.findChildViewById(rootView, id);
      if (imgLeft == null) {
        break missingId;
      }

      id = R.id.img_right;
      ImageView imgRight = ViewBindings.findChildViewById(rootView, id);
      if (imgRight == null) {
        break missingId;
      }

      id = R.id.img_right_2;
      ImageView imgRight2 = ViewBindings.findChildViewById(rootView, id);
      if (imgRight2 == null) {
        break missingId;
      }

      id = R.id.img_right_3;
      ImageView imgRight3 = ViewBindings.findChildViewById(rootView, id);
      if (imgRight3 == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ll_right;
      LinearLayout llRight = ViewBindings.findChildViewById(rootView, id);
      if (llRight == null) {
        break missingId;
      }

      id = R.id.rl_left;
      RelativeLayout rlLeft = ViewBindings.findChildViewById(rootView, id);
      if (rlLeft == null) {
        break missingId;
      }

      id = R.id.rl_middle;
      RelativeLayout rlMiddle = ViewBindings.findChildViewById(rootView, id);
      if (rlMiddle == null) {
        break missingId;
      }

      // Unlike the root, the MyToolbar is a child found by id; if the view under R.id.toolbar is
      // of another class, the generic result fails its cast on this assignment with
      // ClassCastException.
      id = R.id.toolbar;
      MyToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_content;
      RelativeLayout toolbarContent = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContent == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_tittle;
      TextView tvTittle = ViewBindings.findChildViewById(rootView, id);
      if (tvTittle == null) {
        break missingId;
      }

      id = R.id.view_dot;
      View viewDot = ViewBindings.findChildViewById(rootView, id);
      if (viewDot == null) {
        break missingId;
      }

      return new ToolBarBinding((AppBarLayout) rootView, appbar, btnLeft, btnRight, flRight, imgLeft,
          imgRight, imgRight2, imgRight3, ivArrow, llRight, rlLeft, rlMiddle, toolbar, toolbarContent,
          tvDate, tvTittle, viewDot);
    }
    // id holds the first of the sixteen lookups that failed. For example, with img_right_2 absent,
    // lookups one to five succeed, its name is reported, and null is returned.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
