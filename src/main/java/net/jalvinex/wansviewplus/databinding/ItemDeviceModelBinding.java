/*
 * Binds the four children of the item_device_model layout, a button, an image and two text views
 * under a CardView root, to final fields. inflate builds the tree and calls bind. bind looks up
 * btn_select, iv_image, tv_context and tv_title in that order and builds the binding only when all
 * four are found. Otherwise it reports the first missing id by its resource name.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class ItemDeviceModelBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatButton btnSelect;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvContext;

  @NonNull
  public final TextView tvTitle;

  private ItemDeviceModelBinding(@NonNull CardView rootView, @NonNull AppCompatButton btnSelect,
      @NonNull ImageView ivImage, @NonNull TextView tvContext, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnSelect = btnSelect;
    this.ivImage = ivImage;
    this.tvContext = tvContext;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceModelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the null parent is never touched.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for layout params but never attaches here, so the returned view
    // is the item root rather than parent. A non-null parent is required when attachToParent is
    // true, because addView is then called on it.
    View root = inflater.inflate(R.layout.item_device_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceModelBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of the block with id still set to that view's id. For example,
    // with tv_context absent, tvTitle is never searched and the report names tv_context.
    missingId: {
      id = R.id.btn_select;
      AppCompatButton btnSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnSelect == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tv_context;
      TextView tvContext = ViewBindings.findChildViewById(rootView, id);
      if (tvContext == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast to CardView throws ClassCastException if the layout root is some other kind of
      // view.
      return new ItemDeviceModelBinding((CardView) rootView, btnSelect, ivImage, tvContext,
          tvTitle);
    }
    // Turns the saved id into its package:type/entry name, so the message names the view that was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    // Only reached when a required view was not found. The caller gets a NullPointerException.
    return null;
  }
}
