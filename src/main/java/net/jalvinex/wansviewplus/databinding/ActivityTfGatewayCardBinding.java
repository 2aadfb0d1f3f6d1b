/*
 * Binds the activity_tf_gateway_card layout to a holder of eleven typed child views plus its
 * LinearLayout root. inflate creates the tree and passes its root to bind. bind checks each child
 * id in turn, jumps to reporting on the first one that is absent, and builds the holder only when
 * all are found. The constructor only stores what bind found, so field order, parameter order and
 * bind's argument order must line up.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.TextViewItem;

import unnamed.MissingViewReporter;

public final class ActivityTfGatewayCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnFormat;

  @NonNull
  public final TextView itemSpaceTips;

  /**
   * itemStorageSpace and itemSwitchType are RelativeLayout containers. Views inside them are still
   * found by bind, because findChildViewById searches each child's whole subtree.
   */
  @NonNull
  public final RelativeLayout itemStorageSpace;

  @NonNull
  public final ImageView itemSwitchArrow;

  @NonNull
  public final RelativeLayout itemSwitchType;

  @NonNull
  public final ProgressBar pbSpaceBar;

  @NonNull
  public final TextView tvSpaceAvailable;

  @NonNull
  public final TextView tvSpaceUsed;

  /**
   * Typed as the custom TextViewItem, so the view under tv_storage_policy must be a TextViewItem
   * or subclass; a plain TextView there throws ClassCastException in bind.
   */
  @NonNull
  public final TextViewItem tvStoragePolicy;

  @NonNull
  public final TextView tvSwitch;

  @NonNull
  public final TextView tvSwitchType;

  /**
   * The two RelativeLayout parameters and the several TextView parameters sit close together.
   * Swapping two of them would still compile but bind the wrong views, so keep bind's argument
   * order in step with this list.
   */
  private ActivityTfGatewayCardBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnFormat, @NonNull TextView itemSpaceTips,
      @NonNull RelativeLayout itemStorageSpace, @NonNull ImageView itemSwitchArrow,
      @NonNull RelativeLayout itemSwitchType, @NonNull ProgressBar pbSpaceBar,
      @NonNull TextView tvSpaceAvailable, @NonNull TextView tvSpaceUsed,
      @NonNull TextViewItem tvStoragePolicy, @NonNull TextView tvSwitch,
      @NonNull TextView tvSwitchType) {
    this.rootView = rootView;
    this.btnFormat = btnFormat;
    this.itemSpaceTips = itemSpaceTips;
    this.itemStorageSpace = itemStorageSpace;
    this.itemSwitchArrow = itemSwitchArrow;
    this.itemSwitchType = itemSwitchType;
    this.pbSpaceBar = pbSpaceBar;
    this.tvSpaceAvailable = tvSpaceAvailable;
    this.tvSpaceUsed = tvSpaceUsed;
    this.tvStoragePolicy = tvStoragePolicy;
    this.tvSwitch = tvSwitch;
    this.tvSwitchType = tvSwitchType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityTfGatewayCardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root has no parent layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates activity_tf_gateway_card and binds it; throws NullPointerException if a required child
   * is missing.
   */
  public static ActivityTfGatewayCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced false, so the inflater only reads layout params from parent. A true
    // flag with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_tf_gateway_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A failed bind after addView leaves the inflated root attached to parent.
    return bind(root);
  }

  public static ActivityTfGatewayCardBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    // Checks run in declaration order, so with both pb_space_bar and tv_switch absent, only
    // pb_space_bar reaches the report; id is what carries it out of the block.
    missingId: {
      id = R.id.btn_format;
      AppCompatButton btnFormat = ViewBindings.findChildViewById(rootView, id);
      if (btnFormat == null) {
        break missingId;
      }

      id = R.id.item_space_tips;
      TextView itemSpaceTips = ViewBindings.findChildViewById(rootView, id);
      if (itemSpaceTips == null) {
        break missingId;
      }

      id = R.id.item_storage_space;
      RelativeLayout itemStorageSpace = ViewBindings.findChildViewById(rootView, id);
      if (itemStorageSpace == null) {
        break missingId;
      }

      id = R.id.item_switch_arrow;
      ImageView itemSwitchArrow = ViewBindings.findChildViewById(rootView, id);
      if (itemSwitchArrow == null) {
        break missingId;
      }

      id = R.id.item_switch_type;
      RelativeLayout itemSwitchType = ViewBindings.findChildViewById(rootView, id);
      if (itemSwitchType == null) {
        break missingId;
      }

      id = R.id.pb_space_bar;
      ProgressBar pbSpaceBar = ViewBindings.findChildViewById(rootView, id);
      if (pbSpaceBar == null) {
        break missingId;
      }

      id = R.id.tv_space_available;
      TextView tvSpaceAvailable = ViewBindings.findChildViewById(rootView, id);
      if (tvSpaceAvailable == null) {
        break missingId;
      }

      id = R.id.tv_space_used;
      TextView tvSpaceUsed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpaceUsed == null) {
        break missingId;
      }

      id = R.id.tv_storage_policy;
      TextViewItem tvStoragePolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvStoragePolicy == null) {
        break missingId;
      }

      id = R.id.tv_switch;
      TextView tvSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitch == null) {
        break missingId;
      }

      id = R.id.tv_switch_type;
      TextView tvSwitchType = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchType == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a non-LinearLayout root with all
      // children present throws ClassCastException here.
      return new ActivityTfGatewayCardBinding((LinearLayout) rootView, btnFormat, itemSpaceTips,
          itemStorageSpace, itemSwitchArrow, itemSwitchType, pbSpaceBar, tvSpaceAvailable,
          tvSpaceUsed, tvStoragePolicy, tvSwitch, tvSwitchType);
    }
    // getResourceName gives the full package:type/entry name for the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    // The caller gets a NullPointerException naming the child when it is missing.
    return null;
  }
}
