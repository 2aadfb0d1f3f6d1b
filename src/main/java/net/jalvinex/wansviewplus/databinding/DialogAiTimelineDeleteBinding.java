/*
 * Inflates or wraps R.layout.dialog_ai_timeline_delete and exposes its LinearLayout root and four
 * TextViews as final fields. Both inflate overloads end in bind. bind looks up each child by ID in
 * a fixed order and builds the binding only when all four exist; otherwise it reports the first
 * missing ID and returns null.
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

public final class DialogAiTimelineDeleteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textCancel;

  @NonNull
  public final TextView textDeleteMulti;

  @NonNull
  public final TextView textDeleteSingle;

  @NonNull
  public final TextView textDeleteWhole;

  private DialogAiTimelineDeleteBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textCancel, @NonNull TextView textDeleteMulti,
      @NonNull TextView textDeleteSingle, @NonNull TextView textDeleteWhole) {
    this.rootView = rootView;
    this.textCancel = textCancel;
    this.textDeleteMulti = textDeleteMulti;
    this.textDeleteSingle = textDeleteSingle;
    this.textDeleteWhole = textDeleteWhole;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAiTimelineDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent nothing is attached, and the root's own layout attributes have no parent
    // to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAiTimelineDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching the root, so attaching happens only through the
    // addView below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_ai_timeline_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAiTimelineDeleteBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it holds the ID that failed. If
    // text_delete_single is absent, the search stops there and text_delete_whole is never looked
    // up.
    missingId: {
      id = R.id.text_cancel;
      TextView textCancel = ViewBindings.findChildViewById(rootView, id);
      if (textCancel == null) {
        break missingId;
      }

      id = R.id.text_delete_multi;
      TextView textDeleteMulti = ViewBindings.findChildViewById(rootView, id);
      if (textDeleteMulti == null) {
        break missingId;
      }

      id = R.id.text_delete_single;
      TextView textDeleteSingle = ViewBindings.findChildViewById(rootView, id);
      if (textDeleteSingle == null) {
        break missingId;
      }

      id = R.id.text_delete_whole;
      TextView textDeleteWhole = ViewBindings.findChildViewById(rootView, id);
      if (textDeleteWhole == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException.
      return new DialogAiTimelineDeleteBinding((LinearLayout) rootView, textCancel,
          textDeleteMulti, textDeleteSingle, textDeleteWhole);
    }
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
