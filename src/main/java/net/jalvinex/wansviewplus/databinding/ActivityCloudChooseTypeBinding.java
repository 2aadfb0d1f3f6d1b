/*
 * Binds the choose-type layout to final fields: a ConstraintLayout root holding two
 * AppCompatButtons, three ImageViews and three TextViews. inflate builds the tree from
 * R.layout.activity_cloud_choose_type and hands it to bind. bind resolves the eight children by id
 * and constructs the binding only when all are present. If one is missing, bind sends that view's
 * resource name to MissingViewReporter. Underscored ids map to camel-case fields, for example
 * image_1 to image1.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class ActivityCloudChooseTypeBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts it to ConstraintLayout, so another root type throws
   * ClassCastException there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnBuyBattery;

  @NonNull
  public final AppCompatButton btnBuyIpc;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final ImageView image4;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text4;

  private ActivityCloudChooseTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnBuyBattery, @NonNull AppCompatButton btnBuyIpc,
      @NonNull ImageView image1, @NonNull ImageView image2, @NonNull ImageView image4,
      @NonNull TextView text1, @NonNull TextView text2, @NonNull TextView text4) {
    this.rootView = rootView;
    this.btnBuyBattery = btnBuyBattery;
    this.btnBuyIpc = btnBuyIpc;
    this.image1 = image1;
    this.image2 = image2;
    this.image4 = image4;
    this.text1 = text1;
    this.text2 = text2;
    this.text4 = text4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityCloudChooseTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityCloudChooseTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root itself; with true it would return
    // parent, which bind cannot bind.
    View root = inflater.inflate(R.layout.activity_cloud_choose_type, parent, false);
    // A null parent here makes addView throw NullPointerException, so attachToParent true requires
    // a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the children in field order and stops at the first one missing. In that case only that
   * view is reported, and the report throws NullPointerException.
   */
  public static ActivityCloudChooseTypeBinding bind(@NonNull View rootView) {
    // Updated before each of the eight lookups so that, after a break, it names the first view not
    // found.
    int id;
    missingId: {
      id = R.id.btn_buy_battery;
      AppCompatButton btnBuyBattery = ViewBindings.findChildViewById(rootView, id);
      if (btnBuyBattery == null) {
        break missingId;
      }

      id = R.id.btn_buy_ipc;
      AppCompatButton btnBuyIpc = ViewBindings.findChildViewById(rootView, id);
      if (btnBuyIpc == null) {
        break missingId;
      }

      // Example: if both buttons are found but image_1 and text_2 are absent, id stops at
      // R.id.image_1 and the report names only image_1. text_2 is never looked up in that call.
      id = R.id.image_1;
      // A child with this id that is not an ImageView throws ClassCastException at this
      // assignment, before the null check.
      ImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image_2;
      ImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.image_4;
      ImageView image4 = ViewBindings.findChildViewById(rootView, id);
      if (image4 == null) {
        break missingId;
      }

      id = R.id.text_1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text_2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.text_4;
      TextView text4 = ViewBindings.findChildViewById(rootView, id);
      if (text4 == null) {
        break missingId;
      }

      return new ActivityCloudChooseTypeBinding((ConstraintLayout) rootView, btnBuyBattery,
          btnBuyIpc, image1, image2, image4, text1, text2, text4);
    }
    // Reached when a required child view is missing; id holds the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    // Reached only if the report returns normally, after which both inflate overloads yield null.
    return null;
  }
}
