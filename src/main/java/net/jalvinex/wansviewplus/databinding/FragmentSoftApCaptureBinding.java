/*
 * Gives typed, non-null access to the views of the fragment_soft_ap_capture layout. Either inflate
 * overload builds the view tree and hands it to bind. bind can also be called on a tree inflated
 * elsewhere. It looks up twelve required children by id in a fixed order and passes them to the
 * private constructor only when every one is found. The root is exposed twice, through getRoot()
 * and as activityCapture, because it is taken by casting the root rather than by searching for it.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

/**
 * bind fills every field after a successful lookup, so code holding an instance can use any view
 * without a null check.
 */
public final class FragmentSoftApCaptureBinding implements ViewBinding {
  /**
   * Root of the inflated tree and the same object as activityCapture; getRoot() returns it to meet
   * the ViewBinding contract.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout activityCapture;

  @NonNull
  public final AppCompatButton btnInputDeviceId;

  @NonNull
  public final RelativeLayout captureContainer;

  @NonNull
  public final RelativeLayout captureCropView;

  @NonNull
  public final ImageView captureMaskBottom;

  @NonNull
  public final ImageView captureMaskLeft;

  @NonNull
  public final ImageView captureMaskRight;

  @NonNull
  public final ImageView captureMaskTop;

  @NonNull
  public final SurfaceView capturePreview;

  @NonNull
  public final ImageView captureScanLine;

  @NonNull
  public final LinearLayout llLight;

  @NonNull
  public final TextView textTips;

  @NonNull
  public final TextView tvNoteScan;

  /**
   * Private, so the only route to an instance is bind, which passes views it has already found;
   * the argument order must match the call at the end of bind.
   */
  private FragmentSoftApCaptureBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityCapture, @NonNull AppCompatButton btnInputDeviceId,
      @NonNull RelativeLayout captureContainer, @NonNull RelativeLayout captureCropView,
      @NonNull ImageView captureMaskBottom, @NonNull ImageView captureMaskLeft,
      @NonNull ImageView captureMaskRight, @NonNull ImageView captureMaskTop,
      @NonNull SurfaceView capturePreview, @NonNull ImageView captureScanLine,
      @NonNull LinearLayout llLight, @NonNull TextView textTips, @NonNull TextView tvNoteScan) {
    this.rootView = rootView;
    this.activityCapture = activityCapture;
    this.btnInputDeviceId = btnInputDeviceId;
    this.captureContainer = captureContainer;
    this.captureCropView = captureCropView;
    this.captureMaskBottom = captureMaskBottom;
    this.captureMaskLeft = captureMaskLeft;
    this.captureMaskRight = captureMaskRight;
    this.captureMaskTop = captureMaskTop;
    this.capturePreview = capturePreview;
    this.captureScanLine = captureScanLine;
    this.llLight = llLight;
    this.textTips = textTips;
    this.tvNoteScan = tvNoteScan;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSoftApCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is given to the inflater only so the root gets LayoutParams suited to that parent.
   * Attaching is done separately through addView, so parent must be non-null whenever
   * attachToParent is true, or parent.addView throws NullPointerException.
   */
  @NonNull
  public static FragmentSoftApCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_soft_ap_capture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view is reported with the root already added to
    // parent.
    return bind(root);
  }

  /**
   * Accepts any view tree, not only one from inflate. The tree must have a RelativeLayout root and
   * contain every id below, each with a view castable to the declared type, or the call fails.
   */
  @NonNull
  public static FragmentSoftApCaptureBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id, which is then reported.
    int id;
    missingId: {
      // The root is cast rather than looked up, because findChildViewById searches only below the
      // root and never matches the root's own id. This cast runs before any lookup, so a root of
      // the wrong type fails with ClassCastException before any missing-view report.
      RelativeLayout activityCapture = (RelativeLayout) rootView;

      // id is set before each lookup, so after a break it still names the view that was not found.
      // If capture_mask_left and text_tips are both absent, capture_mask_left is reported because
      // it is checked first.
      id = R.id.btn_input_deviceId;
      // The generic return makes the assignment an unchecked cast: a view with this id but another
      // class fails here with ClassCastException, not with a missing-view report.
      AppCompatButton btnInputDeviceId = ViewBindings.findChildViewById(rootView, id);
      if (btnInputDeviceId == null) {
        break missingId;
      }

      id = R.id.capture_container;
      RelativeLayout captureContainer = ViewBindings.findChildViewById(rootView, id);
      if (captureContainer == null) {
        break missingId;
      }

      id = R.id.capture_crop_view;
      RelativeLayout captureCropView = ViewBindings.findChildViewById(rootView, id);
      if (captureCropView == null) {
        break missingId;
      }

      id = R.id.capture_mask_bottom;
      ImageView captureMaskBottom = ViewBindings.findChildViewById(rootView, id);
      if (captureMaskBottom == null) {
        break missingId;
      }

      id = R.id.capture_mask_left;
      ImageView captureMaskLeft = ViewBindings.findChildViewById(rootView, id);
      if (captureMaskLeft == null) {
        break missingId;
      }

      id = R.id.capture_mask_right;
      ImageView captureMaskRight = ViewBindings.findChildViewById(rootView, id);
      if (captureMaskRight == null) {
        break missingId;
      }

      id = R.id.capture_mask_top;
      ImageView captureMaskTop = ViewBindings.findChildViewById(rootView, id);
      if (captureMaskTop == null) {
        break missingId;
      }

      id = R.id.capture_preview;
      SurfaceView capturePreview = ViewBindings.findChildViewById(rootView, id);
      if (capturePreview == null) {
        break missingId;
      }

      id = R.id.capture_scan_line;
      ImageView captureScanLine = ViewBindings.findChildViewById(rootView, id);
      if (captureScanLine == null) {
        break missingId;
      }

      id = R.id.ll_light;
      LinearLayout llLight = ViewBindings.findChildViewById(rootView, id);
      if (llLight == null) {
        break missingId;
      }

      id = R.id.text_tips;
      TextView textTips = ViewBindings.findChildViewById(rootView, id);
      if (textTips == null) {
        break missingId;
      }

      id = R.id.tv_note_scan;
      TextView tvNoteScan = ViewBindings.findChildViewById(rootView, id);
      if (tvNoteScan == null) {
        break missingId;
      }

      // rootView is cast again although activityCapture already holds the same object, so both
      // arguments refer to one view.
      return new FragmentSoftApCaptureBinding((RelativeLayout) rootView, activityCapture,
          btnInputDeviceId, captureContainer, captureCropView, captureMaskBottom, captureMaskLeft,
          captureMaskRight, captureMaskTop, capturePreview, captureScanLine, llLight, textTips,
          tvNoteScan);
    }
    // getResourceName gives the full package:type/entry name, ending for example in
    // id/capture_mask_left, so the message names the entry instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.reportMissingView("Missing required view with ID: ".concat(missingId));
    // reportMissingView throws NullPointerException, so the caller never receives null.
    return null;
  }
}
