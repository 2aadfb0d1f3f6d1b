/*
 * Wraps the view tree of R.layout.dialog_fw_update: a button, a frame layout, a MarkdownView from
 * the markdownview library and a text view, each held in a final field. Both inflate overloads end
 * in bind. bind finds the four children by id in a fixed order and constructs the object only when
 * all are present, casting the root to LinearLayout.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.tiagohm.markdownview.MarkdownView;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class DialogFwUpdateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnOk;

  @NonNull
  public final FrameLayout flCancel;

  /**
   * Set from the child at R.id.mk_content; bind assigns the looked-up view to this type, so a view
   * of another type under that id fails with ClassCastException at the assignment.
   */
  @NonNull
  public final MarkdownView mkContent;

  @NonNull
  public final TextView tvTips;

  private DialogFwUpdateBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnOk,
                                @NonNull FrameLayout flCancel, @NonNull MarkdownView mkContent,
                                @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.flCancel = flCancel;
    this.mkContent = mkContent;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFwUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFwUpdateBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root, which bind needs; parent,
    // when given, only supplies layout params until the addView call below.
    View root = inflater.inflate(R.layout.dialog_fw_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFwUpdateBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_ok;
      AppCompatButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.fl_cancel;
      FrameLayout flCancel = ViewBindings.findChildViewById(rootView, id);
      if (flCancel == null) {
        break missingId;
      }

      // If btn_ok and fl_cancel were found but mk_content is absent, the break leaves id at
      // R.id.mk_content and tv_tips is never searched.
      id = R.id.mk_content;
      MarkdownView mkContent = ViewBindings.findChildViewById(rootView, id);
      if (mkContent == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      return new DialogFwUpdateBinding((LinearLayout) rootView, btnOk, flCancel, mkContent, tvTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
