/*
 * Wraps the activity_privacy_mode layout so callers reach its ten child views through typed final
 * fields instead of repeated findViewById calls. Callers either use one of the two inflate
 * overloads or call bind on a view that is already inflated; both inflate paths end in bind. bind
 * looks up every child by id in a fixed order and passes them all to the private constructor. If
 * any lookup fails, no binding is built and the missing id's resource name goes to
 * MissingViewReporter.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.SwitchViewItem;
import net.jalvinex.wansviewplus.support.customview.TextViewItem;

import unnamed.MissingViewReporter;

public final class ActivityPrivacyModeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout itemMicrophone;

  @NonNull
  public final TextView itemMicrophoneTitle;

  @NonNull
  public final SwitchViewItem itemPrivacyMode;

  @NonNull
  public final TextViewItem itemPrivacyModeTime;

  @NonNull
  public final LinearLayout llPrivacyModeArea;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final SwitchCompat scMicrophoneSwitch;

  @NonNull
  public final TextView tvPrivacyTips;

  @NonNull
  public final TextViewItem tviPrivacyModeArea;

  /**
   * Private, so instances come only from bind, which makes sure every argument was found in the
   * same view tree.
   */
  private ActivityPrivacyModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout itemMicrophone, @NonNull TextView itemMicrophoneTitle,
      @NonNull SwitchViewItem itemPrivacyMode, @NonNull TextViewItem itemPrivacyModeTime,
      @NonNull LinearLayout llPrivacyModeArea, @NonNull LinearLayout llTime,
      @NonNull LinearLayout llTop, @NonNull SwitchCompat scMicrophoneSwitch,
      @NonNull TextView tvPrivacyTips, @NonNull TextViewItem tviPrivacyModeArea) {
    this.rootView = rootView;
    this.itemMicrophone = itemMicrophone;
    this.itemMicrophoneTitle = itemMicrophoneTitle;
    this.itemPrivacyMode = itemPrivacyMode;
    this.itemPrivacyModeTime = itemPrivacyModeTime;
    this.llPrivacyModeArea = llPrivacyModeArea;
    this.llTime = llTime;
    this.llTop = llTop;
    this.scMicrophoneSwitch = scMicrophoneSwitch;
    this.tvPrivacyTips = tvPrivacyTips;
    this.tviPrivacyModeArea = tviPrivacyModeArea;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacyModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere. The caller must add getRoot() to a window or view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacyModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params from it, while attachToRoot
    // false makes it return the layout's own root rather than parent, which is what bind needs.
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_privacy_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacyModeBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is a shared failure exit. Each null lookup breaks out with id still
    // holding the id just tried, so the first absent view in this order is the one reported.
    missingId: {
      id = R.id.item_microphone;
      // findChildViewById searches the root's descendants, not the root itself, so an id placed on
      // the root element would count as missing here.
      RelativeLayout itemMicrophone = ViewBindings.findChildViewById(rootView, id);
      if (itemMicrophone == null) {
        break missingId;
      }

      id = R.id.item_microphone_title;
      TextView itemMicrophoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemMicrophoneTitle == null) {
        break missingId;
      }

      id = R.id.item_privacy_mode;
      SwitchViewItem itemPrivacyMode = ViewBindings.findChildViewById(rootView, id);
      if (itemPrivacyMode == null) {
        break missingId;
      }

      id = R.id.item_privacy_mode_time;
      TextViewItem itemPrivacyModeTime = ViewBindings.findChildViewById(rootView, id);
      if (itemPrivacyModeTime == null) {
        break missingId;
      }

      id = R.id.ll_privacy_mode_area;
      LinearLayout llPrivacyModeArea = ViewBindings.findChildViewById(rootView, id);
      if (llPrivacyModeArea == null) {
        break missingId;
      }

      id = R.id.ll_time;
      LinearLayout llTime = ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.sc_microphone_switch;
      SwitchCompat scMicrophoneSwitch = ViewBindings.findChildViewById(rootView, id);
      if (scMicrophoneSwitch == null) {
        break missingId;
      }

      id = R.id.tv_privacy_tips;
      TextView tvPrivacyTips = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyTips == null) {
        break missingId;
      }

      id = R.id.tvi_privacy_mode_area;
      TextViewItem tviPrivacyModeArea = ViewBindings.findChildViewById(rootView, id);
      if (tviPrivacyModeArea == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. The cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new ActivityPrivacyModeBinding((ConstraintLayout) rootView, itemMicrophone,
          itemMicrophoneTitle, itemPrivacyMode, itemPrivacyModeTime, llPrivacyModeArea, llTime,
          llTop, scMicrophoneSwitch, tvPrivacyTips, tviPrivacyModeArea);
    }
    // Example: if item_microphone is found but item_microphone_title is absent, id holds
    // R.id.item_microphone_title and the message ends in that resource name, such as
    // ...:id/item_microphone_title.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    // Not reached: report throws NullPointerException.
    return null;
  }
}
