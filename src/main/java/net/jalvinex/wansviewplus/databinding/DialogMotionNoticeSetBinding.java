/*
 * Gives typed access to the eighteen child views of the dialog_motion_notice_set layout: three
 * image views, a LinearLayout row, three radio buttons, two relative layouts, eight text views and
 * one plain view. Both inflate overloads inflate the layout and pass the tree to bind, which
 * callers can also use on a tree they inflated themselves. bind searches for each id in a fixed
 * sequence and builds the holder through the private constructor only after all eighteen are
 * found. Its public fields are never null.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class DialogMotionNoticeSetBinding implements ViewBinding {
  /**
   * The inflated tree's top view, returned as a LinearLayout by getRoot and not searched by the
   * child lookups.
   */
  private final LinearLayout rootView;

  public final ImageView ivNotice;

  public final ImageView ivStopNotice;

  public final ImageView ivWithoutNotice;

  public final LinearLayout llNoPush;

  public final RadioButton rbNotice;

  public final RadioButton rbStopNotice;

  public final RadioButton rbWithoutNotice;

  public final RelativeLayout rlNotice;

  public final RelativeLayout rlStopNotice;

  public final TextView tvCancel;

  public final TextView tvGoSet;

  public final TextView tvNoPushTips;

  public final TextView tvNoticeMessage;

  public final TextView tvNoticeTips;

  public final TextView tvStopTips;

  public final TextView tvWithoutNoticeMessage;

  public final TextView tvWithoutNoticeTips;

  public final View viewLine;

  /**
   * Private, so every instance comes from bind with all nineteen arguments already known to be
   * non-null.
   */
  private DialogMotionNoticeSetBinding(LinearLayout rootView, ImageView ivNotice,
      ImageView ivStopNotice, ImageView ivWithoutNotice,
      LinearLayout llNoPush, RadioButton rbNotice,
      RadioButton rbStopNotice, RadioButton rbWithoutNotice,
      RelativeLayout rlNotice, RelativeLayout rlStopNotice,
      TextView tvCancel, TextView tvGoSet, TextView tvNoPushTips,
      TextView tvNoticeMessage, TextView tvNoticeTips,
      TextView tvStopTips, TextView tvWithoutNoticeMessage,
      TextView tvWithoutNoticeTips, View viewLine) {
    this.rootView = rootView;
    this.ivNotice = ivNotice;
    this.ivStopNotice = ivStopNotice;
    this.ivWithoutNotice = ivWithoutNotice;
    this.llNoPush = llNoPush;
    this.rbNotice = rbNotice;
    this.rbStopNotice = rbStopNotice;
    this.rbWithoutNotice = rbWithoutNotice;
    this.rlNotice = rlNotice;
    this.rlStopNotice = rlStopNotice;
    this.tvCancel = tvCancel;
    this.tvGoSet = tvGoSet;
    this.tvNoPushTips = tvNoPushTips;
    this.tvNoticeMessage = tvNoticeMessage;
    this.tvNoticeTips = tvNoticeTips;
    this.tvStopTips = tvStopTips;
    this.tvWithoutNoticeMessage = tvWithoutNoticeMessage;
    this.tvWithoutNoticeTips = tvWithoutNoticeTips;
    this.viewLine = viewLine;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogMotionNoticeSetBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent helps the inflater resolve the root's layout params, but attaching is left to
   * addView below, which throws NullPointerException if attachToParent is true and parent is null.
   */
  public static DialogMotionNoticeSetBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_motion_notice_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups follow field order: image views, the no-push row, radio buttons, relative layouts, text
   * views, then view_line. Only the first missing id is reported, so fixing a layout may reveal
   * further misses one at a time. The report throws NullPointerException.
   */
  public static DialogMotionNoticeSetBinding bind(View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Example: if iv_notice, iv_stop_notice and iv_without_notice are found but ll_no_push is
    // missing, id holds R.id.ll_no_push at the break, and none of the radio buttons, relative
    // layouts or text views are searched.
    missingId: {
      id = R.id.iv_notice;
      ImageView ivNotice = ViewBindings.findChildViewById(rootView, id);
      if (ivNotice == null) {
        break missingId;
      }

      id = R.id.iv_stop_notice;
      ImageView ivStopNotice = ViewBindings.findChildViewById(rootView, id);
      if (ivStopNotice == null) {
        break missingId;
      }

      id = R.id.iv_without_notice;
      ImageView ivWithoutNotice = ViewBindings.findChildViewById(rootView, id);
      if (ivWithoutNotice == null) {
        break missingId;
      }

      // ll_no_push is a LinearLayout nested below the root, separate from the root LinearLayout.
      id = R.id.ll_no_push;
      LinearLayout llNoPush = ViewBindings.findChildViewById(rootView, id);
      if (llNoPush == null) {
        break missingId;
      }

      // Each radio button id must hold a RadioButton or subclass; a view of another type at that
      // id passes the null check but fails this typed assignment with ClassCastException.
      id = R.id.rb_notice;
      RadioButton rbNotice = ViewBindings.findChildViewById(rootView, id);
      if (rbNotice == null) {
        break missingId;
      }

      id = R.id.rb_stop_notice;
      RadioButton rbStopNotice = ViewBindings.findChildViewById(rootView, id);
      if (rbStopNotice == null) {
        break missingId;
      }

      id = R.id.rb_without_notice;
      RadioButton rbWithoutNotice = ViewBindings.findChildViewById(rootView, id);
      if (rbWithoutNotice == null) {
        break missingId;
      }

      id = R.id.rl_notice;
      RelativeLayout rlNotice = ViewBindings.findChildViewById(rootView, id);
      if (rlNotice == null) {
        break missingId;
      }

      id = R.id.rl_stop_notice;
      RelativeLayout rlStopNotice = ViewBindings.findChildViewById(rootView, id);
      if (rlStopNotice == null) {
        break missingId;
      }

      // A miss from here on means all nine image views, row, radio buttons and relative layouts
      // before it were found.
      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_go_set;
      TextView tvGoSet = ViewBindings.findChildViewById(rootView, id);
      if (tvGoSet == null) {
        break missingId;
      }

      id = R.id.tv_no_push_tips;
      TextView tvNoPushTips = ViewBindings.findChildViewById(rootView, id);
      if (tvNoPushTips == null) {
        break missingId;
      }

      id = R.id.tv_notice_message;
      TextView tvNoticeMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeMessage == null) {
        break missingId;
      }

      id = R.id.tv_notice_tips;
      TextView tvNoticeTips = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeTips == null) {
        break missingId;
      }

      id = R.id.tv_stop_tips;
      TextView tvStopTips = ViewBindings.findChildViewById(rootView, id);
      if (tvStopTips == null) {
        break missingId;
      }

      id = R.id.tv_without_notice_message;
      TextView tvWithoutNoticeMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvWithoutNoticeMessage == null) {
        break missingId;
      }

      id = R.id.tv_without_notice_tips;
      TextView tvWithoutNoticeTips = ViewBindings.findChildViewById(rootView, id);
      if (tvWithoutNoticeTips == null) {
        break missingId;
      }

      // view_line is typed as plain View, so any widget at that id satisfies the lookup; being
      // last, it is checked only after all seventeen earlier ids resolved.
      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order; several neighbours share
      // a type, so a swap would still compile but bind the wrong views.
      return new DialogMotionNoticeSetBinding((LinearLayout) rootView, ivNotice, ivStopNotice,
          ivWithoutNotice, llNoPush, rbNotice, rbStopNotice, rbWithoutNotice, rlNotice, rlStopNotice,
          tvCancel, tvGoSet, tvNoPushTips, tvNoticeMessage, tvNoticeTips, tvStopTips,
          tvWithoutNoticeMessage, tvWithoutNoticeTips, viewLine);
    }
    // Reached only through a break, so id always names the lookup that returned null, never one
    // that succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
