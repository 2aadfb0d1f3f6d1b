/*
 * Wraps the layout_replay_cloud_not_join layout in a typed holder of its ConstraintLayout root and
 * six required children. The inflate overloads build the view tree from the resource and pass it
 * to bind, which looks each child up by ID in a fixed order and stores them in final fields. The
 * first ID that is not found stops the lookups, its resource name is reported, and null is
 * returned, so a binding object only exists when all six views were found.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButtonToggleGroup;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class LayoutReplayCloudNotJoinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCard;

  @NonNull
  public final Button btnCloud;

  @NonNull
  public final AppCompatButton btnJoin;

  @NonNull
  public final MaterialButtonToggleGroup groupTypeNotJoin;

  @NonNull
  public final ImageView imageNotJoin;

  @NonNull
  public final TextView textNotJoin;

  private LayoutReplayCloudNotJoinBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCard, @NonNull Button btnCloud, @NonNull AppCompatButton btnJoin,
      @NonNull MaterialButtonToggleGroup groupTypeNotJoin, @NonNull ImageView imageNotJoin,
      @NonNull TextView textNotJoin) {
    this.rootView = rootView;
    this.btnCard = btnCard;
    this.btnCloud = btnCloud;
    this.btnJoin = btnJoin;
    this.groupTypeNotJoin = groupTypeNotJoin;
    this.imageNotJoin = imageNotJoin;
    this.textNotJoin = textNotJoin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReplayCloudNotJoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReplayCloudNotJoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; when attachToParent is true the root is added
    // afterwards with addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.layout_replay_cloud_not_join, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReplayCloudNotJoinBinding bind(@NonNull View rootView) {
    // id always holds the ID tried most recently, so after a break it names exactly the view that
    // was not found.
    int id;
    // Every break jumps past the return at the end of this labeled block to the reporting code;
    // reaching that return means all six lookups succeeded.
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

      id = R.id.btn_join;
      AppCompatButton btnJoin = ViewBindings.findChildViewById(rootView, id);
      if (btnJoin == null) {
        break missingId;
      }

      id = R.id.group_type_not_join;
      MaterialButtonToggleGroup groupTypeNotJoin = ViewBindings.findChildViewById(rootView, id);
      if (groupTypeNotJoin == null) {
        break missingId;
      }

      id = R.id.image_not_join;
      ImageView imageNotJoin = ViewBindings.findChildViewById(rootView, id);
      if (imageNotJoin == null) {
        break missingId;
      }

      id = R.id.text_not_join;
      TextView textNotJoin = ViewBindings.findChildViewById(rootView, id);
      if (textNotJoin == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new LayoutReplayCloudNotJoinBinding((ConstraintLayout) rootView, btnCard, btnCloud,
          btnJoin, groupTypeNotJoin, imageNotJoin, textNotJoin);
    }
    // For example, if btn_card and btn_cloud are found but btn_join is not, id still equals
    // R.id.btn_join and the message names that entry, while the later views are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
