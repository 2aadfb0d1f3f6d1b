/*
 * Binds the cloud-empty layout, with two buttons, an image and three text views, rooted in a
 * LinearLayout. inflate builds the tree from R.layout.layout_cloud_empty and passes it to bind,
 * which checks six child IDs in order and returns a binding only when all are found; the first
 * absent ID is reported instead. The root appears both as getRoot() and as llCloudEmpty.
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

public final class LayoutCloudEmptyBinding implements ViewBinding {
  /**
   * Backs getRoot; bind also stores this view in llCloudEmpty.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnCloudBuy;

  @NonNull
  public final AppCompatButton btnCloudBuyDirect;

  @NonNull
  public final ImageView ivCloudImage;

  /**
   * The root itself, cast rather than found by ID, so it is never reported as missing.
   */
  @NonNull
  public final LinearLayout llCloudEmpty;

  @NonNull
  public final TextView tvCloudIntroduction;

  @NonNull
  public final TextView tvCloudNoteContent;

  @NonNull
  public final TextView tvCloudNoteTitle;

  /**
   * Private; bind builds instances only after every lookup returned a view.
   */
  private LayoutCloudEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnCloudBuy, @NonNull AppCompatButton btnCloudBuyDirect,
      @NonNull ImageView ivCloudImage, @NonNull LinearLayout llCloudEmpty,
      @NonNull TextView tvCloudIntroduction, @NonNull TextView tvCloudNoteContent,
      @NonNull TextView tvCloudNoteTitle) {
    this.rootView = rootView;
    this.btnCloudBuy = btnCloudBuy;
    this.btnCloudBuyDirect = btnCloudBuyDirect;
    this.ivCloudImage = ivCloudImage;
    this.llCloudEmpty = llCloudEmpty;
    this.tvCloudIntroduction = tvCloudIntroduction;
    this.tvCloudNoteContent = tvCloudNoteContent;
    this.tvCloudNoteTitle = tvCloudNoteTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCloudEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCloudEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the layout root, which bind expects to be
    // a LinearLayout.
    View root = inflater.inflate(R.layout.layout_cloud_empty, parent, false);
    // attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCloudEmptyBinding bind(@NonNull View rootView) {
    // Updated before each lookup so a break leaves the missing view's ID here.
    int id;
    missingId: {
      id = R.id.btn_cloud_buy;
      AppCompatButton btnCloudBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnCloudBuy == null) {
        break missingId;
      }

      id = R.id.btn_cloud_buy_direct;
      AppCompatButton btnCloudBuyDirect = ViewBindings.findChildViewById(rootView, id);
      if (btnCloudBuyDirect == null) {
        break missingId;
      }

      id = R.id.iv_cloud_image;
      ImageView ivCloudImage = ViewBindings.findChildViewById(rootView, id);
      if (ivCloudImage == null) {
        break missingId;
      }

      // Sits between lookups but is not one: id still holds R.id.iv_cloud_image, and a root that
      // is not a LinearLayout throws ClassCastException here.
      LinearLayout llCloudEmpty = (LinearLayout) rootView;

      id = R.id.tv_cloud_introduction;
      TextView tvCloudIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudIntroduction == null) {
        break missingId;
      }

      id = R.id.tv_cloud_note_content;
      TextView tvCloudNoteContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudNoteContent == null) {
        break missingId;
      }

      id = R.id.tv_cloud_note_title;
      TextView tvCloudNoteTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudNoteTitle == null) {
        break missingId;
      }

      return new LayoutCloudEmptyBinding((LinearLayout) rootView, btnCloudBuy, btnCloudBuyDirect,
          ivCloudImage, llCloudEmpty, tvCloudIntroduction, tvCloudNoteContent, tvCloudNoteTitle);
    }
    // Builds the message from the qualified name of the first ID whose view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
