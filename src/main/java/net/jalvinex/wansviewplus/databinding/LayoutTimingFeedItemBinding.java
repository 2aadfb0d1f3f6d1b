/*
 * Gives typed access to the six required children of the layout_timing_feed_item layout: a
 * guideline, an image, a switch and three text views under a ConstraintLayout root. inflate
 * creates the layout detached, adds it to parent only on request, and binds the new root. bind
 * looks up each child under that root in a fixed order and returns a binding only when none is
 * missing.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class LayoutTimingFeedItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final ImageView imageFeedTimeArrow;

  @NonNull
  public final SwitchCompat switchFeedTimeActive;

  @NonNull
  public final TextView textFeedAmount;

  @NonNull
  public final TextView textFeedTime;

  @NonNull
  public final TextView textRepeat;

  private LayoutTimingFeedItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline3, @NonNull ImageView imageFeedTimeArrow,
      @NonNull SwitchCompat switchFeedTimeActive, @NonNull TextView textFeedAmount,
      @NonNull TextView textFeedTime, @NonNull TextView textRepeat) {
    this.rootView = rootView;
    this.guideline3 = guideline3;
    this.imageFeedTimeArrow = imageFeedTimeArrow;
    this.switchFeedTimeActive = switchFeedTimeActive;
    this.textFeedAmount = textFeedAmount;
    this.textFeedTime = textFeedTime;
    this.textRepeat = textRepeat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attaching, so the caller places the returned root itself.
   */
  public static LayoutTimingFeedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutTimingFeedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the result as the layout's own ConstraintLayout root, which bind casts.
    // A non-null parent only supplies layout params at this point.
    View root = inflater.inflate(R.layout.layout_timing_feed_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout. The lookups search only its descendants, and the final
   * cast throws ClassCastException for any other type.
   */
  public static LayoutTimingFeedItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The Guideline is a required lookup like the others, so a layout without guideline3 fails
      // to bind. id is set before each lookup: if the first two views are found and
      // switch_feed_time_active is missing, id ends as R.id.switch_feed_time_active for the
      // message.
      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.image_feed_time_arrow;
      ImageView imageFeedTimeArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageFeedTimeArrow == null) {
        break missingId;
      }

      id = R.id.switch_feed_time_active;
      SwitchCompat switchFeedTimeActive = ViewBindings.findChildViewById(rootView, id);
      if (switchFeedTimeActive == null) {
        break missingId;
      }

      id = R.id.text_feed_amount;
      TextView textFeedAmount = ViewBindings.findChildViewById(rootView, id);
      if (textFeedAmount == null) {
        break missingId;
      }

      id = R.id.text_feed_time;
      TextView textFeedTime = ViewBindings.findChildViewById(rootView, id);
      if (textFeedTime == null) {
        break missingId;
      }

      id = R.id.text_repeat;
      TextView textRepeat = ViewBindings.findChildViewById(rootView, id);
      if (textRepeat == null) {
        break missingId;
      }

      // Reached only when all six lookups return non-null.
      return new LayoutTimingFeedItemBinding((ConstraintLayout) rootView, guideline3,
          imageFeedTimeArrow, switchFeedTimeActive, textFeedAmount, textFeedTime, textRepeat);
    }
    // id names the first missing view. The reporter throws NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
