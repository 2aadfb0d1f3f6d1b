/*
 * Binds the fragment_bluetooth_find layout, which has a FrameLayout root, to nine final fields:
 * two buttons, a LottieAnimationView, a RecyclerView, two text views and three LinearLayout
 * containers. Both inflate methods create the tree and pass its root to bind. bind searches below
 * the root for each id in turn and builds the binding through the private constructor only when
 * all nine are found. Otherwise it reports the first missing id.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class FragmentBluetoothFindBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton btnReconnect;

  @NonNull
  public final AppCompatButton btnResearch;

  @NonNull
  public final LottieAnimationView lavAnimation;

  @NonNull
  public final LinearLayout llFailRetry;

  @NonNull
  public final LinearLayout llFindDevices;

  @NonNull
  public final LinearLayout llFindTips;

  @NonNull
  public final RecyclerView rvRecycler;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  private FragmentBluetoothFindBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton btnReconnect, @NonNull AppCompatButton btnResearch,
      @NonNull LottieAnimationView lavAnimation, @NonNull LinearLayout llFailRetry,
      @NonNull LinearLayout llFindDevices, @NonNull LinearLayout llFindTips,
      @NonNull RecyclerView rvRecycler, @NonNull TextView tvTips, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnReconnect = btnReconnect;
    this.btnResearch = btnResearch;
    this.lavAnimation = lavAnimation;
    this.llFailRetry = llFailRetry;
    this.llFindDevices = llFindDevices;
    this.llFindTips = llFindTips;
    this.rvRecycler = rvRecycler;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentBluetoothFindBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater creates no LayoutParams for the root, and the tree stays
    // detached.
    return inflate(inflater, null, false);
  }

  public static FragmentBluetoothFindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false in the inflater call so the result is the layout's root. The
    // optional addView then attaches it, and it throws NullPointerException if attachToParent is
    // true but parent is null.
    View root = inflater.inflate(R.layout.fragment_bluetooth_find, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException, at the report, on the first id not found below rootView. tv_tips
   * and tv_title are looked up only within this root, so the same ids in other layouts do not
   * collide.
   */
  public static FragmentBluetoothFindBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block with the id of the first missing view.
    int id;
    // id is reassigned before each lookup, so a break leaves it at the first missing view. For
    // example, if rv_recycler is absent, six views have been found, id == R.id.rv_recycler on
    // exit, and the found views are discarded.
    missingId: {
      id = R.id.btn_reconnect;
      AppCompatButton btnReconnect = ViewBindings.findChildViewById(rootView, id);
      if (btnReconnect == null) {
        break missingId;
      }

      id = R.id.btn_research;
      AppCompatButton btnResearch = ViewBindings.findChildViewById(rootView, id);
      if (btnResearch == null) {
        break missingId;
      }

      id = R.id.lav_animation;
      // The cast to LottieAnimationView is implicit in this generic call. A view of another class
      // with lav_animation as its id throws ClassCastException here.
      LottieAnimationView lavAnimation = ViewBindings.findChildViewById(rootView, id);
      if (lavAnimation == null) {
        break missingId;
      }

      id = R.id.ll_fail_retry;
      LinearLayout llFailRetry = ViewBindings.findChildViewById(rootView, id);
      if (llFailRetry == null) {
        break missingId;
      }

      id = R.id.ll_find_devices;
      LinearLayout llFindDevices = ViewBindings.findChildViewById(rootView, id);
      if (llFindDevices == null) {
        break missingId;
      }

      id = R.id.ll_find_tips;
      LinearLayout llFindTips = ViewBindings.findChildViewById(rootView, id);
      if (llFindTips == null) {
        break missingId;
      }

      id = R.id.rv_recycler;
      RecyclerView rvRecycler = ViewBindings.findChildViewById(rootView, id);
      if (rvRecycler == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups are non-null. The root cast here throws
      // ClassCastException if the root is not a FrameLayout.
      return new FragmentBluetoothFindBinding((FrameLayout) rootView, btnReconnect, btnResearch,
          lavAnimation, llFailRetry, llFindDevices, llFindTips, rvRecycler, tvTips, tvTitle);
    }
    // getResourceName converts the int id to its full resource name, so the message shows
    // package:type/entry rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    // Runs only if report returns. bind and both inflate methods would then return null to their
    // callers.
    return null;
  }
}
