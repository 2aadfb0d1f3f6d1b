/*
 * Gives typed access to the fifteen views of the fragment_share_permissions layout: a save button,
 * a card, a portrait image, a child group, eight SwitchViewItem rows and three text views. The
 * inflate overloads inflate the layout and route its root through bind. bind looks up every view
 * by ID in a fixed order and calls the private constructor only if all fifteen are found. The root
 * must be a NestedScrollView, because bind casts it before building the instance. If any lookup
 * fails, bind reports the first missing ID by resource name and returns null.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.SwitchViewItem;

import unnamed.MissingViewReporter;

public final class FragmentSharePermissionsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatButton btnSave;

  @NonNull
  public final CardView cdUser;

  @NonNull
  public final ImageView ivPortrait;

  @NonNull
  public final LinearLayout llChildGroup;

  @NonNull
  public final SwitchViewItem sviAlarmWhistle;

  @NonNull
  public final SwitchViewItem sviAlertPush;

  @NonNull
  public final SwitchViewItem sviCloudRecord;

  @NonNull
  public final SwitchViewItem sviConsoleControl;

  @NonNull
  public final SwitchViewItem sviLightControl;

  @NonNull
  public final SwitchViewItem sviLocalRecord;

  @NonNull
  public final SwitchViewItem sviRealtimeVideo;

  @NonNull
  public final SwitchViewItem sviVoiceDialogue;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  /**
   * Eight parameters share the SwitchViewItem type, so the compiler cannot catch two of them being
   * swapped. The argument order in bind must follow this parameter order exactly, or a field would
   * hold the wrong switch.
   */
  private FragmentSharePermissionsBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatButton btnSave, @NonNull CardView cdUser, @NonNull ImageView ivPortrait,
      @NonNull LinearLayout llChildGroup, @NonNull SwitchViewItem sviAlarmWhistle,
      @NonNull SwitchViewItem sviAlertPush, @NonNull SwitchViewItem sviCloudRecord,
      @NonNull SwitchViewItem sviConsoleControl, @NonNull SwitchViewItem sviLightControl,
      @NonNull SwitchViewItem sviLocalRecord, @NonNull SwitchViewItem sviRealtimeVideo,
      @NonNull SwitchViewItem sviVoiceDialogue, @NonNull TextView tvName,
      @NonNull TextView tvStatus, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.cdUser = cdUser;
    this.ivPortrait = ivPortrait;
    this.llChildGroup = llChildGroup;
    this.sviAlarmWhistle = sviAlarmWhistle;
    this.sviAlertPush = sviAlertPush;
    this.sviCloudRecord = sviCloudRecord;
    this.sviConsoleControl = sviConsoleControl;
    this.sviLightControl = sviLightControl;
    this.sviLocalRecord = sviLocalRecord;
    this.sviRealtimeVideo = sviRealtimeVideo;
    this.sviVoiceDialogue = sviVoiceDialogue;
    this.tvName = tvName;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSharePermissionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSharePermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root, not the parent. The manual
    // attach below then requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_share_permissions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSharePermissionsBinding bind(@NonNull View rootView) {
    // The current ID is kept so that a missing view can be reported by name.
    int id;
    // Every lookup that returns null breaks out here with id still set to that view's ID. If
    // svi_light_control were absent, the first eight lookups would have succeeded and the
    // remaining six would not run. Only svi_light_control would be named, even if later views were
    // absent too.
    missingId: {
      id = R.id.btn_save;
      AppCompatButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.cd_user;
      CardView cdUser = ViewBindings.findChildViewById(rootView, id);
      if (cdUser == null) {
        break missingId;
      }

      id = R.id.iv_portrait;
      ImageView ivPortrait = ViewBindings.findChildViewById(rootView, id);
      if (ivPortrait == null) {
        break missingId;
      }

      id = R.id.ll_child_group;
      LinearLayout llChildGroup = ViewBindings.findChildViewById(rootView, id);
      if (llChildGroup == null) {
        break missingId;
      }

      // The eight switch rows are looked up in the same order as their fields and constructor
      // parameters, which makes a mismatch in the call below easier to spot.
      id = R.id.svi_alarm_whistle;
      SwitchViewItem sviAlarmWhistle = ViewBindings.findChildViewById(rootView, id);
      if (sviAlarmWhistle == null) {
        break missingId;
      }

      id = R.id.svi_alert_push;
      SwitchViewItem sviAlertPush = ViewBindings.findChildViewById(rootView, id);
      if (sviAlertPush == null) {
        break missingId;
      }

      id = R.id.svi_cloud_record;
      SwitchViewItem sviCloudRecord = ViewBindings.findChildViewById(rootView, id);
      if (sviCloudRecord == null) {
        break missingId;
      }

      id = R.id.svi_console_control;
      SwitchViewItem sviConsoleControl = ViewBindings.findChildViewById(rootView, id);
      if (sviConsoleControl == null) {
        break missingId;
      }

      id = R.id.svi_light_control;
      SwitchViewItem sviLightControl = ViewBindings.findChildViewById(rootView, id);
      if (sviLightControl == null) {
        break missingId;
      }

      id = R.id.svi_local_record;
      SwitchViewItem sviLocalRecord = ViewBindings.findChildViewById(rootView, id);
      if (sviLocalRecord == null) {
        break missingId;
      }

      id = R.id.svi_realtime_video;
      SwitchViewItem sviRealtimeVideo = ViewBindings.findChildViewById(rootView, id);
      if (sviRealtimeVideo == null) {
        break missingId;
      }

      id = R.id.svi_voice_dialogue;
      SwitchViewItem sviVoiceDialogue = ViewBindings.findChildViewById(rootView, id);
      if (sviVoiceDialogue == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups have succeeded. The cast throws ClassCastException
      // if the layout root is not a NestedScrollView, and the arguments follow the constructor's
      // parameter order.
      return new FragmentSharePermissionsBinding((NestedScrollView) rootView, btnSave, cdUser,
          ivPortrait, llChildGroup, sviAlarmWhistle, sviAlertPush, sviCloudRecord, sviConsoleControl,
          sviLightControl, sviLocalRecord, sviRealtimeVideo, sviVoiceDialogue, tvName, tvStatus,
          tvTime);
    }
    // getResourceName gives the package:type/entry name for the ID left by the break, so the
    // message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    // Callers receive null rather than a binding after the report.
    return null;
  }
}
