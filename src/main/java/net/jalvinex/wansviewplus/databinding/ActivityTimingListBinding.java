/*
 * Binds the five child views of the activity_timing_list layout, which has a ConstraintLayout at
 * its root, to typed fields. Both inflate overloads inflate the layout and pass its root to bind.
 * bind looks up each child ID in turn and builds the binding only when all five are present. A
 * missing child ends with its resource name sent to MissingViewReporter.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class ActivityTimingListBinding implements ViewBinding {
  /**
   * Root returned by getRoot; it holds the view given to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardAdd;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final ConstraintLayout layoutTitle;

  @NonNull
  public final TextView textTittle;

  /**
   * List view found under timing_list; the binding only finds it and attaches no adapter or layout
   * manager.
   */
  @NonNull
  public final RecyclerView timingList;

  /**
   * Private and called only from bind, after all five views have been found non-null.
   */
  private ActivityTimingListBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardAdd,
      @NonNull ImageView imageBack, @NonNull ConstraintLayout layoutTitle,
      @NonNull TextView textTittle, @NonNull RecyclerView timingList) {
    this.rootView = rootView;
    this.cardAdd = cardAdd;
    this.imageBack = imageBack;
    this.layoutTitle = layoutTitle;
    this.textTittle = textTittle;
    this.timingList = timingList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTimingListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment; the caller adds getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTimingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the returned View is the layout root, not the parent; parent, when given,
    // still supplies the layout parameters.
    View root = inflater.inflate(R.layout.activity_timing_list, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTimingListBinding bind(@NonNull View rootView) {
    // The first missing child breaks out of the block with its ID kept for the report.
    int id;
    // id is set before each lookup; for example, if text_tittle is absent, the first three lookups
    // succeed and id holds R.id.text_tittle after the break.
    missingId: {
      id = R.id.card_add;
      CardView cardAdd = ViewBindings.findChildViewById(rootView, id);
      if (cardAdd == null) {
        break missingId;
      }

      id = R.id.image_back;
      ImageView imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.layout_title;
      ConstraintLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.text_tittle;
      TextView textTittle = ViewBindings.findChildViewById(rootView, id);
      if (textTittle == null) {
        break missingId;
      }

      id = R.id.timing_list;
      RecyclerView timingList = ViewBindings.findChildViewById(rootView, id);
      if (timingList == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityTimingListBinding((ConstraintLayout) rootView, cardAdd, imageBack,
          layoutTitle, textTittle, timingList);
    }
    // Reached only through a break, with id naming the failed lookup. The method then throws
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    // The exception repeats the reported text, so the log and the stack trace name the same view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
