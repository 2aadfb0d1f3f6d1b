/*
 * Binds the layout_replay_tf_not_in_lan layout to six required child views under a
 * ConstraintLayout root. The inflate overloads create the views from the resource and delegate to
 * bind, which searches for each ID in a fixed order and keeps the results in final fields. Any
 * missing ID stops the search, its resource name goes into the report, and null is returned in
 * place of a binding; otherwise the private constructor receives all six views together.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButtonToggleGroup;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class LayoutReplayTfNotInLanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCard;

  @NonNull
  public final Button btnCloud;

  @NonNull
  public final MaterialButtonToggleGroup groupTypeNotInLan;

  @NonNull
  public final ImageView imageNotInLan;

  @NonNull
  public final FrameLayout layoutRefresh;

  @NonNull
  public final TextView textNotInLan;

  private LayoutReplayTfNotInLanBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCard, @NonNull Button btnCloud,
      @NonNull MaterialButtonToggleGroup groupTypeNotInLan, @NonNull ImageView imageNotInLan,
      @NonNull FrameLayout layoutRefresh, @NonNull TextView textNotInLan) {
    this.rootView = rootView;
    this.btnCard = btnCard;
    this.btnCloud = btnCloud;
    this.groupTypeNotInLan = groupTypeNotInLan;
    this.imageNotInLan = imageNotInLan;
    this.layoutRefresh = layoutRefresh;
    this.textNotInLan = textNotInLan;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReplayTfNotInLanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReplayTfNotInLanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; addView below attaches the root when asked, and
    // so requires a non-null parent in that case.
    View root = inflater.inflate(R.layout.layout_replay_tf_not_in_lan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReplayTfNotInLanBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress; its value when a break fires is the one whose name is
    // reported.
    int id;
    missingId: {
      id = R.id.btn_card;
      Button btnCard = ViewBindings.findChildViewById(rootView, id);
      if (btnCard == null) {
        break missingId;
      }

      id = R.id.btn_cloud;
      Button btnCloud = ViewBindings.findChildViewById(rootView, id);
      if (btnCloud == null) {
        break missingId;
      }

      id = R.id.group_type_not_in_lan;
      MaterialButtonToggleGroup groupTypeNotInLan = ViewBindings.findChildViewById(rootView, id);
      if (groupTypeNotInLan == null) {
        break missingId;
      }

      id = R.id.image_not_in_lan;
      ImageView imageNotInLan = ViewBindings.findChildViewById(rootView, id);
      if (imageNotInLan == null) {
        break missingId;
      }

      // layoutRefresh is the only FrameLayout child in this binding; like the others it is
      // required, so a layout without layout_refresh produces no binding at all.
      id = R.id.layout_refresh;
      FrameLayout layoutRefresh = ViewBindings.findChildViewById(rootView, id);
      if (layoutRefresh == null) {
        break missingId;
      }

      id = R.id.text_not_in_lan;
      TextView textNotInLan = ViewBindings.findChildViewById(rootView, id);
      if (textNotInLan == null) {
        break missingId;
      }

      // Reached only when all six lookups returned a view; the root is cast to ConstraintLayout,
      // which throws ClassCastException for any other root type.
      return new LayoutReplayTfNotInLanBinding((ConstraintLayout) rootView, btnCard, btnCloud,
          groupTypeNotInLan, imageNotInLan, layoutRefresh, textNotInLan);
    }
    // Example: if image_not_in_lan is absent, btn_card, btn_cloud and group_type_not_in_lan were
    // found, the break leaves id at R.id.image_not_in_lan, and layout_refresh and text_not_in_lan
    // are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
