/*
 * Binds the dialog_swap_layout layout, whose root is a ConstraintLayout, to typed view references.
 * inflate builds the view tree and passes its root to bind. bind finds eight views by id,
 * including a Guideline, and stores them with the root in a holder whose fields are final. Callers
 * show getRoot() and set the images, texts and close action through the public fields.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class DialogSwapLayoutBinding implements ViewBinding {
  /**
   * Root of the tree, typed as ConstraintLayout and not LinearLayout. bind casts its argument to
   * this type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout helper that draws nothing, yet it is a required field. Removing its id from
   * the layout makes every bind fail.
   */
  @NonNull
  public final Guideline guide;

  @NonNull
  public final ImageView imageClose;

  @NonNull
  public final ImageView imageNormal;

  @NonNull
  public final ImageView imageTransformed;

  @NonNull
  public final TextView textNormal;

  @NonNull
  public final TextView textTips;

  @NonNull
  public final TextView textTransformed;

  @NonNull
  public final TextView textView24;

  private DialogSwapLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guide,
      @NonNull ImageView imageClose, @NonNull ImageView imageNormal,
      @NonNull ImageView imageTransformed, @NonNull TextView textNormal,
      @NonNull TextView textTips, @NonNull TextView textTransformed,
      @NonNull TextView textView24) {
    this.rootView = rootView;
    this.guide = guide;
    this.imageClose = imageClose;
    this.imageNormal = imageNormal;
    this.imageTransformed = imageTransformed;
    this.textNormal = textNormal;
    this.textTips = textTips;
    this.textTransformed = textTransformed;
    this.textView24 = textView24;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSwapLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching: the root comes back detached and with no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSwapLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching lets inflate return the layout root instead of parent, which bind relies on.
    // When attachToParent is true, the root is added to parent here, and parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_swap_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSwapLayoutBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the failure message can name the missing view.
    int id;
    // There are eight lookups in field order, from guide through textView24. A null result breaks
    // out immediately, so id names the first view that was not found, and later views are never
    // searched.
    missingId: {
      id = R.id.guide;
      Guideline guide = ViewBindings.findChildViewById(rootView, id);
      if (guide == null) {
        break missingId;
      }

      id = R.id.image_close;
      ImageView imageClose = ViewBindings.findChildViewById(rootView, id);
      if (imageClose == null) {
        break missingId;
      }

      id = R.id.image_normal;
      ImageView imageNormal = ViewBindings.findChildViewById(rootView, id);
      if (imageNormal == null) {
        break missingId;
      }

      id = R.id.image_transformed;
      ImageView imageTransformed = ViewBindings.findChildViewById(rootView, id);
      if (imageTransformed == null) {
        break missingId;
      }

      id = R.id.text_normal;
      TextView textNormal = ViewBindings.findChildViewById(rootView, id);
      if (textNormal == null) {
        break missingId;
      }

      id = R.id.text_tips;
      TextView textTips = ViewBindings.findChildViewById(rootView, id);
      if (textTips == null) {
        break missingId;
      }

      id = R.id.text_transformed;
      TextView textTransformed = ViewBindings.findChildViewById(rootView, id);
      if (textTransformed == null) {
        break missingId;
      }

      // This id is textView24 in camel case, unlike the underscored ids above; the lookup uses the
      // id exactly as named.
      id = R.id.textView24;
      TextView textView24 = ViewBindings.findChildViewById(rootView, id);
      if (textView24 == null) {
        break missingId;
      }

      // All eight views were found. A root that is not a ConstraintLayout throws
      // ClassCastException at this cast.
      return new DialogSwapLayoutBinding((ConstraintLayout) rootView, guide, imageClose,
          imageNormal, imageTransformed, textNormal, textTips, textTransformed, textView24);
    }
    // The failing id's resource name, such as one ending in id/image_normal, goes into the
    // reported message. The method then returns null.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
