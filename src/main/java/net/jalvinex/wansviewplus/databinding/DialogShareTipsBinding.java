/*
 * Binds the four views of the dialog_share_tips layout, whose root must be a LinearLayout. inflate
 * inflates R.layout.dialog_share_tips without letting the inflater attach it, adds it to the
 * parent only if asked, and then hands it to bind. bind finds two AppCompatButtons, an ImageView
 * and a TextView by ID. If any one is missing, it names the first gap through MissingViewReporter.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

/**
 * Every instance comes from bind, so all four public fields belong to the tree returned by
 * getRoot.
 */
public final class DialogShareTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnGoAlbum;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvReceive;

  /**
   * Plain assignment with no validation; bind has already checked each reference for null.
   */
  private DialogShareTipsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnGoAlbum,
      @NonNull ImageView ivClose, @NonNull TextView tvReceive) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnGoAlbum = btnGoAlbum;
    this.ivClose = ivClose;
    this.tvReceive = tvReceive;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent and no attaching, so the caller decides where the root view goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done separately below, so it
    // cannot happen twice.
    View root = inflater.inflate(R.layout.dialog_share_tips, parent, false);
    // addView is called on parent, so a true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareTipsBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in the order btn_cancel, btn_go_album, iv_close, tv_receive, and this order
      // decides which ID is reported when several are missing.
      id = R.id.btn_cancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_go_album;
      AppCompatButton btnGoAlbum = ViewBindings.findChildViewById(rootView, id);
      if (btnGoAlbum == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_receive;
      TextView tvReceive = ViewBindings.findChildViewById(rootView, id);
      if (tvReceive == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout's root is not a LinearLayout.
      return new DialogShareTipsBinding((LinearLayout) rootView, btnCancel, btnGoAlbum, ivClose,
          tvReceive);
    }
    // Converts the numeric ID into its full resource name, so the report shows, for example,
    // net.jalvinex.wansviewplus:id/btn_go_album instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
