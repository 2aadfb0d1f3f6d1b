/*
 * Wraps the views of the fragment_device_cable_discovery layout, whose root is a LinearLayout, in
 * one object with a typed field per view. Both inflate overloads build the view tree and hand its
 * root to bind. bind finds each child and checks it is present, and only then calls the private
 * constructor, after which getRoot returns the root.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class FragmentDeviceCableDiscoveryBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it receives to LinearLayout before it is stored here.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnResearch;

  @NonNull
  public final LinearLayout llNoDevice;

  @NonNull
  public final LinearLayout llNoFind;

  @NonNull
  public final RecyclerView rvDeviceList;

  @NonNull
  public final TextView tvConnectCableTip;

  /**
   * Private, so instances come only from bind, after all six lookups have returned non-null views.
   */
  private FragmentDeviceCableDiscoveryBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnResearch,
      @NonNull LinearLayout llNoDevice, @NonNull LinearLayout llNoFind,
      @NonNull RecyclerView rvDeviceList, @NonNull TextView tvConnectCableTip) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnResearch = btnResearch;
    this.llNoDevice = llNoDevice;
    this.llNoFind = llNoFind;
    this.rvDeviceList = rvDeviceList;
    this.tvConnectCableTip = tvConnectCableTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflated root is not attached and gets no LayoutParams from a
   * container.
   */
  public static FragmentDeviceCableDiscoveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentDeviceCableDiscoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, lets the root's layout attributes become LayoutParams of the parent's
    // type. attachToRoot is false so that inflate returns the inflated root rather than the
    // parent, and bind gets the right view.
    View root = inflater.inflate(R.layout.fragment_device_cable_discovery, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child in a fixed order, and the first one absent ends the search. On failure it
   * reports, and the report throws NullPointerException. rootView must be a LinearLayout or the
   * cast below throws.
   */
  public static FragmentDeviceCableDiscoveryBinding bind(@NonNull View rootView) {
    int id;
    // Each failed check breaks out of this labeled block and skips the constructor call, leaving
    // id set to the lookup that failed.
    missingId: {
      id = R.id.btn_cancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_research;
      AppCompatButton btnResearch = ViewBindings.findChildViewById(rootView, id);
      if (btnResearch == null) {
        break missingId;
      }

      id = R.id.ll_no_device;
      LinearLayout llNoDevice = ViewBindings.findChildViewById(rootView, id);
      if (llNoDevice == null) {
        break missingId;
      }

      id = R.id.ll_no_find;
      LinearLayout llNoFind = ViewBindings.findChildViewById(rootView, id);
      if (llNoFind == null) {
        break missingId;
      }

      id = R.id.rv_device_list;
      RecyclerView rvDeviceList = ViewBindings.findChildViewById(rootView, id);
      if (rvDeviceList == null) {
        break missingId;
      }

      id = R.id.tv_connect_cable_tip;
      TextView tvConnectCableTip = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectCableTip == null) {
        break missingId;
      }

      return new FragmentDeviceCableDiscoveryBinding((LinearLayout) rootView, btnCancel, btnResearch,
          llNoDevice, llNoFind, rvDeviceList, tvConnectCableTip);
    }
    // Turns the failing id into its resource name in the form package:id/entry; a missing
    // btn_research, for example, gives a name ending in id/btn_research.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    // Reached only if report returns normally; the caller then gets null instead of a binding.
    return null;
  }
}
