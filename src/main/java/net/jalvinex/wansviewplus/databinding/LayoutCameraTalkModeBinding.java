/*
 * Wraps the talk-mode layout, whose root is a NestedScrollView, and exposes a radio group, two
 * radio buttons and several text views as typed fields. Either inflate overload inflates
 * R.layout.layout_camera_talk_mode and passes the result to bind; bind can also be called on a
 * root inflated elsewhere. bind resolves nine child IDs in sequence and builds the binding only
 * when all are present, otherwise it reports the first missing one.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class LayoutCameraTalkModeBinding implements ViewBinding {
  /**
   * Returned by getRoot; no public field aliases it, so callers reach the scroll container only
   * through getRoot.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final RadioButton rbTalkHold;

  @NonNull
  public final RadioButton rbTalkTap;

  @NonNull
  public final RadioGroup rgTalk;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final TextView tvTalkHold;

  @NonNull
  public final TextView tvTalkHoldTip;

  @NonNull
  public final TextView tvTalkTap;

  @NonNull
  public final TextView tvTalkTapTip;

  /**
   * Called only from bind, with every view already checked for null.
   */
  private LayoutCameraTalkModeBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout linearLayout2, @NonNull RadioButton rbTalkHold,
      @NonNull RadioButton rbTalkTap, @NonNull RadioGroup rgTalk, @NonNull TextView textView17,
      @NonNull TextView tvTalkHold, @NonNull TextView tvTalkHoldTip, @NonNull TextView tvTalkTap,
      @NonNull TextView tvTalkTapTip) {
    this.rootView = rootView;
    this.linearLayout2 = linearLayout2;
    this.rbTalkHold = rbTalkHold;
    this.rbTalkTap = rbTalkTap;
    this.rgTalk = rgTalk;
    this.textView17 = textView17;
    this.tvTalkHold = tvTalkHold;
    this.tvTalkHoldTip = tvTalkHoldTip;
    this.tvTalkTap = tvTalkTap;
    this.tvTalkTapTip = tvTalkTapTip;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCameraTalkModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCameraTalkModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached even when attaching, since true would make LayoutInflater return the
    // parent, and the cast in bind would then be applied to the wrong view.
    View root = inflater.inflate(R.layout.layout_camera_talk_mode, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCameraTalkModeBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup, so after a break it identifies the missing view; if
    // linearLayout2 through tv_talk_hold are all found but tv_talk_hold_tip is not, the report
    // names tv_talk_hold_tip.
    int id;
    missingId: {
      id = R.id.linearLayout2;
      // A null result from the search below the root breaks out to the report at the end; the
      // remaining IDs are then skipped.
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.rb_talk_hold;
      RadioButton rbTalkHold = ViewBindings.findChildViewById(rootView, id);
      if (rbTalkHold == null) {
        break missingId;
      }

      id = R.id.rb_talk_tap;
      RadioButton rbTalkTap = ViewBindings.findChildViewById(rootView, id);
      if (rbTalkTap == null) {
        break missingId;
      }

      id = R.id.rg_talk;
      RadioGroup rgTalk = ViewBindings.findChildViewById(rootView, id);
      if (rgTalk == null) {
        break missingId;
      }

      id = R.id.textView17;
      TextView textView17 = ViewBindings.findChildViewById(rootView, id);
      if (textView17 == null) {
        break missingId;
      }

      id = R.id.tv_talk_hold;
      TextView tvTalkHold = ViewBindings.findChildViewById(rootView, id);
      if (tvTalkHold == null) {
        break missingId;
      }

      id = R.id.tv_talk_hold_tip;
      TextView tvTalkHoldTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTalkHoldTip == null) {
        break missingId;
      }

      id = R.id.tv_talk_tap;
      TextView tvTalkTap = ViewBindings.findChildViewById(rootView, id);
      if (tvTalkTap == null) {
        break missingId;
      }

      id = R.id.tv_talk_tap_tip;
      TextView tvTalkTapTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTalkTapTip == null) {
        break missingId;
      }

      // The cast assumes the layout root is a NestedScrollView; any other root type throws
      // ClassCastException.
      return new LayoutCameraTalkModeBinding((NestedScrollView) rootView, linearLayout2, rbTalkHold,
          rbTalkTap, rgTalk, textView17, tvTalkHold, tvTalkHoldTip, tvTalkTap, tvTalkTapTip);
    }
    // Only reached through a break, with id still naming the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
