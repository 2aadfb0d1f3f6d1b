/*
 * Wraps an inflated activity_aireplay_edit tree and keeps direct references to its back image,
 * title and select texts, replay list and action button. The inflate overloads create the tree and
 * pass its root to bind. bind looks up each child by id in a fixed order and builds the binding
 * only when all five are found. The root itself must be a LinearLayout.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

/**
 * Holds the views of activity_aireplay_edit, the batch download and delete screen of replay.
 */
public final class ActivityAireplayEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final TextView textTittle;

  @NonNull
  public final TextView textSelect;

  @NonNull
  public final RecyclerView listReplay;

  @NonNull
  public final Button buttonAction;

  private ActivityAireplayEditBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageBack,
      @NonNull TextView textTittle,
      @NonNull TextView textSelect,
      @NonNull RecyclerView listReplay,
      @NonNull Button buttonAction) {
    this.rootView = rootView;
    this.imageBack = imageBack;
    this.textTittle = textTittle;
    this.textSelect = textSelect;
    this.listReplay = listReplay;
    this.buttonAction = buttonAction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAireplayEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAireplayEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with attachToParent false, so parent only supplies layout params. It is
    // added by hand below, which means attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_aireplay_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAireplayEditBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break out of this block leaves id at the
    // first view not found. For example, with image_back and text_tittle present but text_select
    // absent, the report names text_select.
    missingId: {
      id = R.id.image_back;
      ImageView imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.text_tittle;
      TextView textTittle = ViewBindings.findChildViewById(rootView, id);
      if (textTittle == null) {
        break missingId;
      }

      id = R.id.text_select;
      TextView textSelect = ViewBindings.findChildViewById(rootView, id);
      if (textSelect == null) {
        break missingId;
      }

      id = R.id.list_replay;
      RecyclerView listReplay = ViewBindings.findChildViewById(rootView, id);
      if (listReplay == null) {
        break missingId;
      }

      id = R.id.button_action;
      Button buttonAction = ViewBindings.findChildViewById(rootView, id);
      if (buttonAction == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityAireplayEditBinding((LinearLayout) rootView, imageBack, textTittle, textSelect, listReplay, buttonAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
