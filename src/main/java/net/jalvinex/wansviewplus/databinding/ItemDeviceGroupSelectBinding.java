/*
 * Binds the item_device_group_select layout: a CardView root holding a group name row, an
 * item-more ImageView and four numbered sets of LinearLayout, ImageView and TextView. The inflate
 * overloads pass the inflated root to bind, which casts the root first, then looks up fifteen
 * child ids in order. It constructs the binding only when all fifteen are present. When one is
 * absent, bind resolves that id's resource name and reports it through MissingViewReporter.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class ItemDeviceGroupSelectBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Refers to the same CardView object as rootView, not to a child view; bind fills both from the
   * one view it receives.
   */
  @NonNull
  public final CardView cdCard;

  @NonNull
  public final ImageView ivItemMore;

  @NonNull
  public final LinearLayout llDevice1;

  @NonNull
  public final LinearLayout llDevice2;

  @NonNull
  public final LinearLayout llDevice3;

  @NonNull
  public final LinearLayout llDevice4;

  @NonNull
  public final LinearLayout llGroupName;

  /**
   * Typed ImageView although the name starts with tv; the layout must put an ImageView or subclass
   * under tv_camera_image_1, and the same holds for the other three image fields.
   */
  @NonNull
  public final ImageView tvCameraImage1;

  @NonNull
  public final ImageView tvCameraImage2;

  @NonNull
  public final ImageView tvCameraImage3;

  @NonNull
  public final ImageView tvCameraImage4;

  @NonNull
  public final TextView tvCameraName1;

  @NonNull
  public final TextView tvCameraName2;

  @NonNull
  public final TextView tvCameraName3;

  @NonNull
  public final TextView tvCameraName4;

  @NonNull
  public final TextView tvGroupName;

  private ItemDeviceGroupSelectBinding(@NonNull CardView rootView, @NonNull CardView cdCard,
      @NonNull ImageView ivItemMore, @NonNull LinearLayout llDevice1,
      @NonNull LinearLayout llDevice2, @NonNull LinearLayout llDevice3,
      @NonNull LinearLayout llDevice4, @NonNull LinearLayout llGroupName,
      @NonNull ImageView tvCameraImage1, @NonNull ImageView tvCameraImage2,
      @NonNull ImageView tvCameraImage3, @NonNull ImageView tvCameraImage4,
      @NonNull TextView tvCameraName1, @NonNull TextView tvCameraName2,
      @NonNull TextView tvCameraName3, @NonNull TextView tvCameraName4,
      @NonNull TextView tvGroupName) {
    this.rootView = rootView;
    this.cdCard = cdCard;
    this.ivItemMore = ivItemMore;
    this.llDevice1 = llDevice1;
    this.llDevice2 = llDevice2;
    this.llDevice3 = llDevice3;
    this.llDevice4 = llDevice4;
    this.llGroupName = llGroupName;
    this.tvCameraImage1 = tvCameraImage1;
    this.tvCameraImage2 = tvCameraImage2;
    this.tvCameraImage3 = tvCameraImage3;
    this.tvCameraImage4 = tvCameraImage4;
    this.tvCameraName1 = tvCameraName1;
    this.tvCameraName2 = tvCameraName2;
    this.tvCameraName3 = tvCameraName3;
    this.tvCameraName4 = tvCameraName4;
    this.tvGroupName = tvGroupName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceGroupSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with a null parent and true,
   * parent.addView throws NullPointerException after inflation has already happened.
   */
  @NonNull
  public static ItemDeviceGroupSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_device_group_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceGroupSelectBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a CardView fails with ClassCastException
      // even when every child exists; since the card is the root itself, it is not searched for by
      // id.
      CardView cdCard = (CardView) rootView;

      id = R.id.iv_item_more;
      ImageView ivItemMore = ViewBindings.findChildViewById(rootView, id);
      if (ivItemMore == null) {
        break missingId;
      }

      // The four numbered slots are checked one index at a time, so a layout missing ll_device_3
      // reports that id and never checks ll_device_4 or any later view.
      id = R.id.ll_device_1;
      LinearLayout llDevice1 = ViewBindings.findChildViewById(rootView, id);
      if (llDevice1 == null) {
        break missingId;
      }

      id = R.id.ll_device_2;
      LinearLayout llDevice2 = ViewBindings.findChildViewById(rootView, id);
      if (llDevice2 == null) {
        break missingId;
      }

      id = R.id.ll_device_3;
      LinearLayout llDevice3 = ViewBindings.findChildViewById(rootView, id);
      if (llDevice3 == null) {
        break missingId;
      }

      id = R.id.ll_device_4;
      LinearLayout llDevice4 = ViewBindings.findChildViewById(rootView, id);
      if (llDevice4 == null) {
        break missingId;
      }

      id = R.id.ll_group_name;
      LinearLayout llGroupName = ViewBindings.findChildViewById(rootView, id);
      if (llGroupName == null) {
        break missingId;
      }

      id = R.id.tv_camera_image_1;
      ImageView tvCameraImage1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraImage1 == null) {
        break missingId;
      }

      id = R.id.tv_camera_image_2;
      ImageView tvCameraImage2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraImage2 == null) {
        break missingId;
      }

      id = R.id.tv_camera_image_3;
      ImageView tvCameraImage3 = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraImage3 == null) {
        break missingId;
      }

      id = R.id.tv_camera_image_4;
      ImageView tvCameraImage4 = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraImage4 == null) {
        break missingId;
      }

      id = R.id.tv_camera_name_1;
      TextView tvCameraName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraName1 == null) {
        break missingId;
      }

      id = R.id.tv_camera_name_2;
      TextView tvCameraName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraName2 == null) {
        break missingId;
      }

      id = R.id.tv_camera_name_3;
      TextView tvCameraName3 = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraName3 == null) {
        break missingId;
      }

      id = R.id.tv_camera_name_4;
      TextView tvCameraName4 = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraName4 == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      // rootView is cast again and passed twice, once as the root and once as cdCard, so getRoot()
      // and cdCard return the same object.
      return new ItemDeviceGroupSelectBinding((CardView) rootView, cdCard, ivItemMore, llDevice1,
          llDevice2, llDevice3, llDevice4, llGroupName, tvCameraImage1, tvCameraImage2,
          tvCameraImage3, tvCameraImage4, tvCameraName1, tvCameraName2, tvCameraName3, tvCameraName4,
          tvGroupName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The full resource name of the missing view goes into the message, then the report throws
    // NullPointerException instead of returning a binding.
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
