/*
 * Binds the add-device selection layout, rooted in a ConstraintLayout, to 27 typed child views.
 * These include an AppCompatButton, a ComposeView, a MyFloatActionButton, a LottieAnimationView,
 * ten LinearLayouts, two scroll views, two RecyclerViews, six TextViews and a plain View. inflate
 * creates the view tree and hands it to bind. bind resolves all 27 IDs in declaration order and
 * either returns a binding holding every view, or reports the first unresolved ID and returns
 * null. The public final fields are set once in the private constructor and are not reassigned.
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
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.MyFloatActionButton;
import net.jalvinex.wansviewplus.support.customview.MyNestedScrollView;

import unnamed.MissingViewReporter;

public final class ActivityAddDeviceSelectBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the return type to ConstraintLayout so
   * callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnRetry;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final MyFloatActionButton fabGuide;

  @NonNull
  public final FrameLayout flBluetoothNoDevices;

  @NonNull
  public final ImageView ivAttention;

  @NonNull
  public final LottieAnimationView lavFindAnimation;

  @NonNull
  public final LinearLayout llBluetooth;

  @NonNull
  public final LinearLayout llBluetoothException;

  @NonNull
  public final LinearLayout llBluetoothSearch;

  @NonNull
  public final LinearLayout llFind;

  @NonNull
  public final LinearLayout llLeft;

  @NonNull
  public final LinearLayout llRecyclerContainer;

  @NonNull
  public final LinearLayout llScanDevices;

  @NonNull
  public final LinearLayout llTurnOnBluetooth;

  @NonNull
  public final LinearLayout llTurnOnLocation;

  @NonNull
  public final LinearLayout llTurnOnTip;

  /**
   * navLeft is typed as the library NestedScrollView, while nsvScroll below uses
   * MyNestedScrollView. The declared type decides which class the view found by ID must be
   * castable to.
   */
  @NonNull
  public final NestedScrollView navLeft;

  @NonNull
  public final MyNestedScrollView nsvScroll;

  @NonNull
  public final RecyclerView rvDevices;

  @NonNull
  public final RecyclerView rvScanRecycler;

  @NonNull
  public final TextView tvDeviceManually;

  @NonNull
  public final TextView tvExceptionContent;

  @NonNull
  public final TextView tvExceptionTitle;

  @NonNull
  public final TextView tvFindTitle;

  @NonNull
  public final TextView tvScanCompleteTips;

  @NonNull
  public final TextView tvScanTips;

  /**
   * Typed as plain View, so the view with this ID passes the type check whatever its class.
   */
  @NonNull
  public final View viewLine;

  /**
   * Private, so bind is the only place that creates an instance. Every field therefore comes from
   * a lookup beneath the same root and is non-null when the binding exists.
   */
  private ActivityAddDeviceSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnRetry, @NonNull ComposeView composeView,
      @NonNull MyFloatActionButton fabGuide, @NonNull FrameLayout flBluetoothNoDevices,
      @NonNull ImageView ivAttention, @NonNull LottieAnimationView lavFindAnimation,
      @NonNull LinearLayout llBluetooth, @NonNull LinearLayout llBluetoothException,
      @NonNull LinearLayout llBluetoothSearch, @NonNull LinearLayout llFind,
      @NonNull LinearLayout llLeft, @NonNull LinearLayout llRecyclerContainer,
      @NonNull LinearLayout llScanDevices, @NonNull LinearLayout llTurnOnBluetooth,
      @NonNull LinearLayout llTurnOnLocation, @NonNull LinearLayout llTurnOnTip,
      @NonNull NestedScrollView navLeft, @NonNull MyNestedScrollView nsvScroll,
      @NonNull RecyclerView rvDevices, @NonNull RecyclerView rvScanRecycler,
      @NonNull TextView tvDeviceManually, @NonNull TextView tvExceptionContent,
      @NonNull TextView tvExceptionTitle, @NonNull TextView tvFindTitle,
      @NonNull TextView tvScanCompleteTips, @NonNull TextView tvScanTips, @NonNull View viewLine) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.composeView = composeView;
    this.fabGuide = fabGuide;
    this.flBluetoothNoDevices = flBluetoothNoDevices;
    this.ivAttention = ivAttention;
    this.lavFindAnimation = lavFindAnimation;
    this.llBluetooth = llBluetooth;
    this.llBluetoothException = llBluetoothException;
    this.llBluetoothSearch = llBluetoothSearch;
    this.llFind = llFind;
    this.llLeft = llLeft;
    this.llRecyclerContainer = llRecyclerContainer;
    this.llScanDevices = llScanDevices;
    this.llTurnOnBluetooth = llTurnOnBluetooth;
    this.llTurnOnLocation = llTurnOnLocation;
    this.llTurnOnTip = llTurnOnTip;
    this.navLeft = navLeft;
    this.nsvScroll = nsvScroll;
    this.rvDevices = rvDevices;
    this.rvScanRecycler = rvScanRecycler;
    this.tvDeviceManually = tvDeviceManually;
    this.tvExceptionContent = tvExceptionContent;
    this.tvExceptionTitle = tvExceptionTitle;
    this.tvFindTitle = tvFindTitle;
    this.tvScanCompleteTips = tvScanCompleteTips;
    this.tvScanTips = tvScanTips;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddDeviceSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's own layout_ attributes have no parent to build
    // LayoutParams from. Callers that need those attributes should use the three-argument overload
    // with a real parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddDeviceSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false even when a parent is given. The parent only generates layout params, and
    // inflate returns the layout root itself rather than the parent, which bind needs.
    View root = inflater.inflate(R.layout.activity_add_device_select, parent, false);
    // Attaching by hand keeps the returned root correct; a null parent with attachToParent true
    // throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddDeviceSelectBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its last value survives the break and can be named in
    // the report.
    int id;
    missingId: {
      id = R.id.btn_retry;
      // findChildViewById searches the views beneath rootView, and a null result means no such ID
      // exists in the inflated layout.
      AppCompatButton btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.compose_view;
      // The generic lookup casts to the declared type at this assignment. An ID that exists on a
      // view of an incompatible class throws ClassCastException here instead of taking the
      // missing-view path.
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.fab_guide;
      // Same rule for the custom MyFloatActionButton: the view carrying fab_guide must be castable
      // to that class.
      MyFloatActionButton fabGuide = ViewBindings.findChildViewById(rootView, id);
      if (fabGuide == null) {
        break missingId;
      }

      id = R.id.fl_bluetooth_no_devices;
      FrameLayout flBluetoothNoDevices = ViewBindings.findChildViewById(rootView, id);
      if (flBluetoothNoDevices == null) {
        break missingId;
      }

      id = R.id.iv_attention;
      ImageView ivAttention = ViewBindings.findChildViewById(rootView, id);
      if (ivAttention == null) {
        break missingId;
      }

      id = R.id.lav_find_animation;
      // The Lottie view is looked up like any other; resolving it here does not start or configure
      // any animation.
      LottieAnimationView lavFindAnimation = ViewBindings.findChildViewById(rootView, id);
      if (lavFindAnimation == null) {
        break missingId;
      }

      id = R.id.ll_bluetooth;
      // Ten LinearLayout lookups follow in a row. Since they share one type, only the ID
      // distinguishes them, and an ID that is edited in one place but not the other is caught here
      // as missing.
      LinearLayout llBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (llBluetooth == null) {
        break missingId;
      }

      id = R.id.ll_bluetooth_exception;
      LinearLayout llBluetoothException = ViewBindings.findChildViewById(rootView, id);
      if (llBluetoothException == null) {
        break missingId;
      }

      id = R.id.ll_bluetooth_search;
      LinearLayout llBluetoothSearch = ViewBindings.findChildViewById(rootView, id);
      if (llBluetoothSearch == null) {
        break missingId;
      }

      id = R.id.ll_find;
      LinearLayout llFind = ViewBindings.findChildViewById(rootView, id);
      if (llFind == null) {
        break missingId;
      }

      id = R.id.ll_left;
      LinearLayout llLeft = ViewBindings.findChildViewById(rootView, id);
      if (llLeft == null) {
        break missingId;
      }

      id = R.id.ll_recycler_container;
      LinearLayout llRecyclerContainer = ViewBindings.findChildViewById(rootView, id);
      if (llRecyclerContainer == null) {
        break missingId;
      }

      id = R.id.ll_scan_devices;
      LinearLayout llScanDevices = ViewBindings.findChildViewById(rootView, id);
      if (llScanDevices == null) {
        break missingId;
      }

      id = R.id.ll_turn_on_bluetooth;
      LinearLayout llTurnOnBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (llTurnOnBluetooth == null) {
        break missingId;
      }

      id = R.id.ll_turn_on_location;
      LinearLayout llTurnOnLocation = ViewBindings.findChildViewById(rootView, id);
      if (llTurnOnLocation == null) {
        break missingId;
      }

      id = R.id.ll_turn_on_tip;
      LinearLayout llTurnOnTip = ViewBindings.findChildViewById(rootView, id);
      if (llTurnOnTip == null) {
        break missingId;
      }

      id = R.id.nav_left;
      NestedScrollView navLeft = ViewBindings.findChildViewById(rootView, id);
      if (navLeft == null) {
        break missingId;
      }

      id = R.id.nsv_scroll;
      // The checks run strictly in order. Example: if the first 17 lookups succeed and nsv_scroll
      // is absent, id equals R.id.nsv_scroll, and rv_devices and every later ID are never looked
      // up.
      MyNestedScrollView nsvScroll = ViewBindings.findChildViewById(rootView, id);
      if (nsvScroll == null) {
        break missingId;
      }

      id = R.id.rv_devices;
      RecyclerView rvDevices = ViewBindings.findChildViewById(rootView, id);
      if (rvDevices == null) {
        break missingId;
      }

      id = R.id.rv_scan_recycler;
      RecyclerView rvScanRecycler = ViewBindings.findChildViewById(rootView, id);
      if (rvScanRecycler == null) {
        break missingId;
      }

      id = R.id.tv_device_manually;
      TextView tvDeviceManually = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceManually == null) {
        break missingId;
      }

      id = R.id.tv_exception_content;
      TextView tvExceptionContent = ViewBindings.findChildViewById(rootView, id);
      if (tvExceptionContent == null) {
        break missingId;
      }

      id = R.id.tv_exception_title;
      TextView tvExceptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvExceptionTitle == null) {
        break missingId;
      }

      id = R.id.tv_find_title;
      TextView tvFindTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFindTitle == null) {
        break missingId;
      }

      id = R.id.tv_scan_complete_tips;
      TextView tvScanCompleteTips = ViewBindings.findChildViewById(rootView, id);
      if (tvScanCompleteTips == null) {
        break missingId;
      }

      id = R.id.tv_scan_tips;
      TextView tvScanTips = ViewBindings.findChildViewById(rootView, id);
      if (tvScanTips == null) {
        break missingId;
      }

      id = R.id.view_line;
      // Last lookup; reaching the constructor means all 27 IDs resolved.
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Ten LinearLayouts and six
      // TextViews share types, so swapping two of them still compiles but wires the wrong views to
      // the fields.
      return new ActivityAddDeviceSelectBinding((ConstraintLayout) rootView, btnRetry, composeView,
          fabGuide, flBluetoothNoDevices, ivAttention, lavFindAnimation, llBluetooth,
          llBluetoothException, llBluetoothSearch, llFind, llLeft, llRecyclerContainer, llScanDevices,
          llTurnOnBluetooth, llTurnOnLocation, llTurnOnTip, navLeft, nsvScroll, rvDevices,
          rvScanRecycler, tvDeviceManually, tvExceptionContent, tvExceptionTitle, tvFindTitle,
          tvScanCompleteTips, tvScanTips, viewLine);
    }
    // Only the first missing ID is named, because the block exits on the first null. A layout
    // missing several views reports them one at a time.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    // The caller receives null after the report, so code that uses the result directly fails on
    // first field access.
    return null;
  }
}
