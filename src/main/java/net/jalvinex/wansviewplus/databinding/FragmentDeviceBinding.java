/*
 * Wraps the fragment_device layout, with a LinearLayout root, in an object whose final fields give
 * typed references to its children. inflate creates the tree unattached, adds it to the parent
 * itself when attachToParent is set, and then calls bind; bind may also receive a tree inflated
 * elsewhere. bind runs one ID lookup per field, stopping at the first failure, and calls the
 * private constructor only when all have succeeded, so no partly filled binding can be built.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.SwipeRefreshLayout;

import unnamed.MissingViewReporter;

/**
 * Binds the fragment_device layout. All 22 named children are required, so dropping any one of
 * these IDs from the layout makes bind report it and throw NullPointerException.
 */
public final class FragmentDeviceBinding implements ViewBinding {
  /**
   * Private and returned by getRoot, which narrows its type from View to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed AppCompatButton, so the btn_add_device view must be that class or a subclass, or bind
   * throws ClassCastException at its lookup.
   */
  @NonNull
  public final AppCompatButton btnAddDevice;

  @NonNull
  public final FrameLayout flAd;

  /**
   * ivAdd through ivSortWcn are eight ImageView fields; each lookup casts to ImageView, so
   * changing one of these views to another type breaks bind at that line.
   */
  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivAlert;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivNoDevice;

  @NonNull
  public final ImageView ivQuadScreen;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ImageView ivSort;

  @NonNull
  public final ImageView ivSortWcn;

  @NonNull
  public final FrameLayout layoutGuideVideo;

  @NonNull
  public final LinearLayout llDeviceNone;

  @NonNull
  public final LinearLayout llNetworkError;

  @NonNull
  public final LinearLayout llNetworkRefresh;

  @NonNull
  public final LinearLayout llWcnTitle;

  /**
   * The SwipeRefreshLayout from the project's customview package; the refresh_layout view must be
   * an instance of this class for the lookup's cast to succeed.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final RecyclerView rvDeviceList;

  @NonNull
  public final TextView tvLeftTittle;

  @NonNull
  public final TextView tvRefresh;

  @NonNull
  public final TextView tvTittle;

  /**
   * Declared as View, so any view type carrying view_alert_red satisfies its lookup.
   */
  @NonNull
  public final View viewAlertRed;

  /**
   * Many parameters share a type, such as the eight ImageViews and four LinearLayouts, so bind's
   * argument list must keep this order; a swap would compile and bind the wrong views.
   */
  private FragmentDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnAddDevice, @NonNull FrameLayout flAd, @NonNull ImageView ivAdd,
      @NonNull ImageView ivAlert, @NonNull ImageView ivLeft, @NonNull ImageView ivNoDevice,
      @NonNull ImageView ivQuadScreen, @NonNull ImageView ivRight, @NonNull ImageView ivSort,
      @NonNull ImageView ivSortWcn, @NonNull FrameLayout layoutGuideVideo,
      @NonNull LinearLayout llDeviceNone, @NonNull LinearLayout llNetworkError,
      @NonNull LinearLayout llNetworkRefresh, @NonNull LinearLayout llWcnTitle,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull RelativeLayout rlTitle,
      @NonNull RecyclerView rvDeviceList, @NonNull TextView tvLeftTittle,
      @NonNull TextView tvRefresh, @NonNull TextView tvTittle, @NonNull View viewAlertRed) {
    this.rootView = rootView;
    this.btnAddDevice = btnAddDevice;
    this.flAd = flAd;
    this.ivAdd = ivAdd;
    this.ivAlert = ivAlert;
    this.ivLeft = ivLeft;
    this.ivNoDevice = ivNoDevice;
    this.ivQuadScreen = ivQuadScreen;
    this.ivRight = ivRight;
    this.ivSort = ivSort;
    this.ivSortWcn = ivSortWcn;
    this.layoutGuideVideo = layoutGuideVideo;
    this.llDeviceNone = llDeviceNone;
    this.llNetworkError = llNetworkError;
    this.llNetworkRefresh = llNetworkRefresh;
    this.llWcnTitle = llWcnTitle;
    this.refreshLayout = refreshLayout;
    this.rlTitle = rlTitle;
    this.rvDeviceList = rvDeviceList;
    this.tvLeftTittle = tvLeftTittle;
    this.tvRefresh = tvRefresh;
    this.tvTittle = tvTittle;
    this.viewAlertRed = viewAlertRed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching; parent still supplies layout params, and addView
    // below does the attaching.
    View root = inflater.inflate(R.layout.fragment_device, parent, false);
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID is reported.
    int id;
    // Lookups follow alphabetical ID order and stop at the first miss. With iv_sort and tv_refresh
    // both absent, the ninth lookup breaks, id holds R.id.iv_sort, and tv_refresh is never
    // checked.
    missingId: {
      id = R.id.btn_add_device;
      AppCompatButton btnAddDevice = ViewBindings.findChildViewById(rootView, id);
      if (btnAddDevice == null) {
        break missingId;
      }

      id = R.id.fl_ad;
      FrameLayout flAd = ViewBindings.findChildViewById(rootView, id);
      if (flAd == null) {
        break missingId;
      }

      id = R.id.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_alert;
      ImageView ivAlert = ViewBindings.findChildViewById(rootView, id);
      if (ivAlert == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_no_device;
      ImageView ivNoDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivNoDevice == null) {
        break missingId;
      }

      id = R.id.iv_quad_screen;
      ImageView ivQuadScreen = ViewBindings.findChildViewById(rootView, id);
      if (ivQuadScreen == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.iv_sort;
      ImageView ivSort = ViewBindings.findChildViewById(rootView, id);
      if (ivSort == null) {
        break missingId;
      }

      id = R.id.iv_sort_wcn;
      ImageView ivSortWcn = ViewBindings.findChildViewById(rootView, id);
      if (ivSortWcn == null) {
        break missingId;
      }

      id = R.id.layout_guide_video;
      FrameLayout layoutGuideVideo = ViewBindings.findChildViewById(rootView, id);
      if (layoutGuideVideo == null) {
        break missingId;
      }

      id = R.id.ll_device_none;
      LinearLayout llDeviceNone = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceNone == null) {
        break missingId;
      }

      id = R.id.ll_network_error;
      LinearLayout llNetworkError = ViewBindings.findChildViewById(rootView, id);
      if (llNetworkError == null) {
        break missingId;
      }

      id = R.id.ll_network_refresh;
      LinearLayout llNetworkRefresh = ViewBindings.findChildViewById(rootView, id);
      if (llNetworkRefresh == null) {
        break missingId;
      }

      id = R.id.ll_wcn_title;
      LinearLayout llWcnTitle = ViewBindings.findChildViewById(rootView, id);
      if (llWcnTitle == null) {
        break missingId;
      }

      // Casts to the customview SwipeRefreshLayout; a mismatch throws ClassCastException here,
      // before any later ID is tried or reported.
      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.rv_device_list;
      RecyclerView rvDeviceList = ViewBindings.findChildViewById(rootView, id);
      if (rvDeviceList == null) {
        break missingId;
      }

      id = R.id.tv_left_tittle;
      TextView tvLeftTittle = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftTittle == null) {
        break missingId;
      }

      id = R.id.tv_refresh;
      TextView tvRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvRefresh == null) {
        break missingId;
      }

      id = R.id.tv_tittle;
      TextView tvTittle = ViewBindings.findChildViewById(rootView, id);
      if (tvTittle == null) {
        break missingId;
      }

      // This last lookup is the only one with no narrowing cast, so it can fail only by the ID
      // being absent.
      id = R.id.view_alert_red;
      View viewAlertRed = ViewBindings.findChildViewById(rootView, id);
      if (viewAlertRed == null) {
        break missingId;
      }

      // Reached only when all 22 lookups succeeded; the root cast happens here, after the
      // children, so a wrong root type shows up only once every ID is present.
      return new FragmentDeviceBinding((LinearLayout) rootView, btnAddDevice, flAd, ivAdd, ivAlert,
          ivLeft, ivNoDevice, ivQuadScreen, ivRight, ivSort, ivSortWcn, layoutGuideVideo,
          llDeviceNone, llNetworkError, llNetworkRefresh, llWcnTitle, refreshLayout, rlTitle,
          rvDeviceList, tvLeftTittle, tvRefresh, tvTittle, viewAlertRed);
    }
    // Reached only through a break. The resource name of the failing ID goes to the reporter, which
    // throws NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries getResourceName's package:type/entry string, for example one ending in
    // id/iv_sort in the case traced above.
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    // Java requires a return on this path, since the compiler cannot tell what report does.
    return null;
  }
}
