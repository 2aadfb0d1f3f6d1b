/*
 * Gives typed access to the views of R.layout.dialog_ai_timeline_download: a LinearLayout root
 * plus three TextViews. Callers either inflate the layout or pass an existing view to bind. Both
 * paths produce the binding only after every child ID has been found under the root.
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

/**
 * Holder whose fields are final; the private constructor means bind is the only way to obtain one.
 */
public final class DialogAiTimelineDownloadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textCancel;

  @NonNull
  public final TextView textDownloadMulti;

  @NonNull
  public final TextView textDownloadSingle;

  private DialogAiTimelineDownloadBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textCancel, @NonNull TextView textDownloadMulti,
      @NonNull TextView textDownloadSingle) {
    this.rootView = rootView;
    this.textCancel = textCancel;
    this.textDownloadMulti = textDownloadMulti;
    this.textDownloadSingle = textDownloadSingle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAiTimelineDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAiTimelineDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout parameters be generated from it, while attaching is
    // left to the explicit addView so it depends only on attachToParent.
    View root = inflater.inflate(R.layout.dialog_ai_timeline_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAiTimelineDownloadBinding bind(@NonNull View rootView) {
    int id;
    // The three lookups run in the order text_cancel, text_download_multi, text_download_single.
    // The first null breaks out with id still naming that view.
    missingId: {
      id = R.id.text_cancel;
      TextView textCancel = ViewBindings.findChildViewById(rootView, id);
      if (textCancel == null) {
        break missingId;
      }

      id = R.id.text_download_multi;
      TextView textDownloadMulti = ViewBindings.findChildViewById(rootView, id);
      if (textDownloadMulti == null) {
        break missingId;
      }

      id = R.id.text_download_single;
      TextView textDownloadSingle = ViewBindings.findChildViewById(rootView, id);
      if (textDownloadSingle == null) {
        break missingId;
      }

      return new DialogAiTimelineDownloadBinding((LinearLayout) rootView, textCancel,
          textDownloadMulti, textDownloadSingle);
    }
    // Turns the numeric ID into its resource name for the report; bind then returns null instead
    // of a binding.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
