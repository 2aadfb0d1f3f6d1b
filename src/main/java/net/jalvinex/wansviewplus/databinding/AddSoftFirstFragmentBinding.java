/*
 * Wraps the add_soft_first_fragment layout in one object whose final fields give typed access to
 * eight required child views, so callers skip repeated lookups. Both inflate overloads end in
 * bind, which searches the root for each id in a fixed order and builds the instance only once
 * every view is found. A missing view stops the search, and its resource name is passed to
 * MissingViewReporter.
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
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class AddSoftFirstFragmentBinding implements ViewBinding {
  /**
   * Kept so getRoot hands back exactly the view bind received, already cast to the layout's root
   * type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnFlash;

  @NonNull
  public final AppCompatCheckBox cbCheck;

  @NonNull
  public final ConstraintLayout contentCamera;

  @NonNull
  public final ImageView ivImageGateway;

  @NonNull
  public final LinearLayout llChoose;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView tvNoVicePrompt;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null
   * before calling here.
   */
  private AddSoftFirstFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnFlash, @NonNull AppCompatCheckBox cbCheck,
      @NonNull ConstraintLayout contentCamera, @NonNull ImageView ivImageGateway,
      @NonNull LinearLayout llChoose, @NonNull TextView textView4, @NonNull TextView textView5,
      @NonNull TextView tvNoVicePrompt) {
    this.rootView = rootView;
    this.btnFlash = btnFlash;
    this.cbCheck = cbCheck;
    this.contentCamera = contentCamera;
    this.ivImageGateway = ivImageGateway;
    this.llChoose = llChoose;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.tvNoVicePrompt = tvNoVicePrompt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddSoftFirstFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater builds no LayoutParams from the root element's layout_
    // attributes, so a caller adding this view somewhere must supply its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddSoftFirstFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root rather than parent, which bind needs as
    // its search root; attaching is done separately just below.
    View root = inflater.inflate(R.layout.add_soft_first_fragment, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddSoftFirstFragmentBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id set.
    int id;
    // Example: if btn_flash is found but cb_check is not, the block exits with id equal to
    // R.id.cb_check and the six lookups after it never run.
    missingId: {
      id = R.id.btn_flash;
      AppCompatButton btnFlash = ViewBindings.findChildViewById(rootView, id);
      if (btnFlash == null) {
        break missingId;
      }

      id = R.id.cb_check;
      AppCompatCheckBox cbCheck = ViewBindings.findChildViewById(rootView, id);
      if (cbCheck == null) {
        break missingId;
      }

      id = R.id.content_camera;
      ConstraintLayout contentCamera = ViewBindings.findChildViewById(rootView, id);
      if (contentCamera == null) {
        break missingId;
      }

      id = R.id.iv_image_gateway;
      ImageView ivImageGateway = ViewBindings.findChildViewById(rootView, id);
      if (ivImageGateway == null) {
        break missingId;
      }

      id = R.id.ll_choose;
      LinearLayout llChoose = ViewBindings.findChildViewById(rootView, id);
      if (llChoose == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.tv_no_vice_prompt;
      TextView tvNoVicePrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvNoVicePrompt == null) {
        break missingId;
      }

      // The cast needs the layout's root element to be a ConstraintLayout; any other root type
      // fails here with a ClassCastException.
      return new AddSoftFirstFragmentBinding((ConstraintLayout) rootView, btnFlash, cbCheck,
          contentCamera, ivImageGateway, llChoose, textView4, textView5, tvNoVicePrompt);
    }
    // getResourceName turns the int id into its package:type/entry form so the message names the
    // view rather than a number; if the reporter returns, bind returns null.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
