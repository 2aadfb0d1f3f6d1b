/*
 * Gives typed access to the layout_replay_tf_offline views: the ConstraintLayout root, two
 * buttons, a MaterialButtonToggleGroup, an image and a text. inflate builds the tree from the
 * resource and passes it to bind, which requires all five IDs and stores the found views in final
 * fields. When one is missing, its resource name is reported and null is returned instead of a
 * binding.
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

public final class LayoutReplayTfOfflineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCard;

  @NonNull
  public final Button btnCloud;

  @NonNull
  public final MaterialButtonToggleGroup groupTypeOffline;

  @NonNull
  public final ImageView imageNoTf;

  @NonNull
  public final TextView textNoTf;

  private LayoutReplayTfOfflineBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCard,
      @NonNull Button btnCloud, @NonNull MaterialButtonToggleGroup groupTypeOffline,
      @NonNull ImageView imageNoTf, @NonNull TextView textNoTf) {
    this.rootView = rootView;
    this.btnCard = btnCard;
    this.btnCloud = btnCloud;
    this.groupTypeOffline = groupTypeOffline;
    this.imageNoTf = imageNoTf;
    this.textNoTf = textNoTf;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReplayTfOfflineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReplayTfOfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the parent's layout params; a true attachToParent then
    // attaches via addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.layout_replay_tf_offline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReplayTfOfflineBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup so the failure path after the block can name the missing
    // view.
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

      id = R.id.group_type_offline;
      MaterialButtonToggleGroup groupTypeOffline = ViewBindings.findChildViewById(rootView, id);
      if (groupTypeOffline == null) {
        break missingId;
      }

      // The image_no_tf and text_no_tf IDs are also used by the empty-card layout's binding; the
      // lookup is scoped to this rootView, so only views inside this layout match.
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

      // The root must be a ConstraintLayout for this cast to succeed; any other root type throws
      // ClassCastException.
      return new LayoutReplayTfOfflineBinding((ConstraintLayout) rootView, btnCard, btnCloud,
          groupTypeOffline, imageNoTf, textNoTf);
    }
    // Only the first missing ID in lookup order is reported; if both image_no_tf and text_no_tf
    // are absent, the message names image_no_tf.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
