/*
 * Binds the dialog_ai_tag_filter layout: bind locates a LinearLayout container and three TextViews
 * (cancel, confirm, reset) under a LinearLayout root, in a fixed order, and holds them in final
 * fields. inflate inflates the layout, optionally attaches it to parent, then calls bind. If an id
 * is absent the search stops there and its resource name is reported through MissingViewReporter
 * instead of building the binding.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class DialogAiTagFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout filterContent;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvReset;

  /**
   * Only bind calls this, once all four lookups have returned a view.
   */
  private DialogAiTagFilterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout filterContent, @NonNull TextView tvCancel, @NonNull TextView tvConfirm,
      @NonNull TextView tvReset) {
    this.rootView = rootView;
    this.filterContent = filterContent;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvReset = tvReset;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAiTagFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no LayoutParams from its layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAiTagFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the layout root rather than parent, so bind searches the right tree; attaching
    // follows below.
    View root = inflater.inflate(R.layout.dialog_ai_tag_filter, parent, false);
    // A true flag needs a non-null parent; addView is called on it unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAiTagFilterBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id set.
    int id;
    missingId: {
      // Example: if filter_content is absent, the first lookup breaks out with id equal to
      // R.id.filter_content and none of the three TextViews is searched.
      id = R.id.filter_content;
      LinearLayout filterContent = ViewBindings.findChildViewById(rootView, id);
      if (filterContent == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      TextView tvReset = ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      // The layout's root element must be a LinearLayout, or this cast throws.
      return new DialogAiTagFilterBinding((LinearLayout) rootView, filterContent, tvCancel,
          tvConfirm, tvReset);
    }
    // Turns the numeric id into its resource name for the report; if the reporter returns, bind
    // returns null.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
