/*
 * Binds the fragment_battery_replay layout, which has a FrameLayout root, to ten final fields: a
 * button, an image, a text view and several LinearLayout and FrameLayout containers declared in
 * that layout. inflate builds the tree and passes its root to bind. bind looks up each id below
 * the root in a fixed order and stops at the first one that is absent. Only when all ten are found
 * does it call the private constructor, which sets each field once.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class FragmentBatteryReplayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton btnCloudJoin;

  @NonNull
  public final FrameLayout flLanRefresh;

  @NonNull
  public final ImageView ivCloudImage;

  @NonNull
  public final LinearLayout llCloudEmpty;

  @NonNull
  public final LinearLayout llCloudNotJoin;

  @NonNull
  public final LinearLayout llPlayRoot;

  @NonNull
  public final LinearLayout llTfEmpty;

  @NonNull
  public final LinearLayout llTfNotLan;

  @NonNull
  public final LinearLayout llTfOffline;

  @NonNull
  public final TextView tvTfError;

  private FragmentBatteryReplayBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton btnCloudJoin, @NonNull FrameLayout flLanRefresh,
      @NonNull ImageView ivCloudImage, @NonNull LinearLayout llCloudEmpty,
      @NonNull LinearLayout llCloudNotJoin, @NonNull LinearLayout llPlayRoot,
      @NonNull LinearLayout llTfEmpty, @NonNull LinearLayout llTfNotLan,
      @NonNull LinearLayout llTfOffline, @NonNull TextView tvTfError) {
    this.rootView = rootView;
    this.btnCloudJoin = btnCloudJoin;
    this.flLanRefresh = flLanRefresh;
    this.ivCloudImage = ivCloudImage;
    this.llCloudEmpty = llCloudEmpty;
    this.llCloudNotJoin = llCloudNotJoin;
    this.llPlayRoot = llPlayRoot;
    this.llTfEmpty = llTfEmpty;
    this.llTfNotLan = llTfNotLan;
    this.llTfOffline = llTfOffline;
    this.tvTfError = tvTfError;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentBatteryReplayBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds no LayoutParams for the root, so it has none until a
    // container adds it.
    return inflate(inflater, null, false);
  }

  public static FragmentBatteryReplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for LayoutParams. Attachment happens through addView, so bind sees
    // the detached root in both cases. An attachToParent of true with a null parent throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.fragment_battery_replay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException, at the report, if any of the ten ids is not found below rootView.
   * A root that is not a FrameLayout throws ClassCastException when the binding is built.
   */
  public static FragmentBatteryReplayBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block with the id of the first missing view.
    int id;
    // id always holds the most recent lookup's id, so a break carries the missing one out. For
    // example, if ll_play_root is absent, the first five lookups succeed, the block exits with id
    // == R.id.ll_play_root, and that name goes into the message.
    missingId: {
      id = R.id.btn_cloud_join;
      // findChildViewById is generic, so the cast to AppCompatButton happens implicitly at this
      // assignment. A view of another class carrying this id throws ClassCastException here, not
      // at the constructor.
      AppCompatButton btnCloudJoin = ViewBindings.findChildViewById(rootView, id);
      if (btnCloudJoin == null) {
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

      id = R.id.ll_play_root;
      LinearLayout llPlayRoot = ViewBindings.findChildViewById(rootView, id);
      if (llPlayRoot == null) {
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

      id = R.id.ll_tf_offline;
      LinearLayout llTfOffline = ViewBindings.findChildViewById(rootView, id);
      if (llTfOffline == null) {
        break missingId;
      }

      id = R.id.tv_tf_error;
      TextView tvTfError = ViewBindings.findChildViewById(rootView, id);
      if (tvTfError == null) {
        break missingId;
      }

      // No bound field here is the root itself, so the root is cast only at this point, after all
      // ten lookups have passed.
      return new FragmentBatteryReplayBinding((FrameLayout) rootView, btnCloudJoin, flLanRefresh,
          ivCloudImage, llCloudEmpty, llCloudNotJoin, llPlayRoot, llTfEmpty, llTfNotLan, llTfOffline,
          tvTfError);
    }
    // getResourceName expands the int id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    // This line is reached only if report returns. A caller of bind or inflate would then get
    // null.
    return null;
  }
}
