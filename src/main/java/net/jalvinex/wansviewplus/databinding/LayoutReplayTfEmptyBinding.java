/*
 * Holds typed references to the layout_replay_tf_empty views: a ConstraintLayout root plus two
 * buttons, a MaterialButtonToggleGroup, an image and a text. inflate creates the tree from the
 * resource and hands it to bind, which checks five IDs in order and builds the binding only if
 * every one is found. A missing view ends the lookups at once, and its resource name is reported
 * before null is returned.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButtonToggleGroup;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class LayoutReplayTfEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCard;

  @NonNull
  public final Button btnCloud;

  @NonNull
  public final MaterialButtonToggleGroup groupTypeNoTf;

  @NonNull
  public final ImageView imageNoTf;

  @NonNull
  public final TextView textNoTf;

  private LayoutReplayTfEmptyBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCard,
      @NonNull Button btnCloud, @NonNull MaterialButtonToggleGroup groupTypeNoTf,
      @NonNull ImageView imageNoTf, @NonNull TextView textNoTf) {
    this.rootView = rootView;
    this.btnCard = btnCard;
    this.btnCloud = btnCloud;
    this.groupTypeNoTf = groupTypeNoTf;
    this.imageNoTf = imageNoTf;
    this.textNoTf = textNoTf;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReplayTfEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReplayTfEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching still applies the parent's layout params; a true
    // attachToParent then calls addView, so parent may only be null when attachToParent is false.
    View root = inflater.inflate(R.layout.layout_replay_tf_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReplayTfEmptyBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the reporting code after the block knows which ID failed.
    int id;
    missingId: {
      // btn_card and btn_cloud are also looked up by other bindings in this package; each search
      // is limited to this rootView, so the same IDs in other layouts do not interfere.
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

      id = R.id.group_type_no_tf;
      MaterialButtonToggleGroup groupTypeNoTf = ViewBindings.findChildViewById(rootView, id);
      if (groupTypeNoTf == null) {
        break missingId;
      }

      id = R.id.image_no_tf;
      ImageView imageNoTf = ViewBindings.findChildViewById(rootView, id);
      if (imageNoTf == null) {
        break missingId;
      }

      id = R.id.text_no_tf;
      TextView textNoTf = ViewBindings.findChildViewById(rootView, id);
      if (textNoTf == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a layout whose root has another type fails here with
      // ClassCastException.
      return new LayoutReplayTfEmptyBinding((ConstraintLayout) rootView, btnCard, btnCloud,
          groupTypeNoTf, imageNoTf, textNoTf);
    }
    // With several views missing, only the first in lookup order is named; for example, if
    // group_type_no_tf and text_no_tf are both absent, only group_type_no_tf is reported.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
