/*
 * Binds the views of the live no-record layout. inflate creates the ConstraintLayout root,
 * optionally adds it to a parent, and hands it to bind. bind looks up a button, a Group, an image
 * and a text by ID, then builds the binding. emptyGroup is a ConstraintLayout helper, so changing
 * its visibility changes that of the views it references.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class LayoutLiveNoRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnGoLive;

  @NonNull
  public final Group emptyGroup;

  @NonNull
  public final ImageView imageEmpty;

  @NonNull
  public final TextView textEmpty;

  private LayoutLiveNoRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnGoLive, @NonNull Group emptyGroup, @NonNull ImageView imageEmpty,
      @NonNull TextView textEmpty) {
    this.rootView = rootView;
    this.btnGoLive = btnGoLive;
    this.emptyGroup = emptyGroup;
    this.imageEmpty = imageEmpty;
    this.textEmpty = textEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static LayoutLiveNoRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutLiveNoRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater, so the returned view stays the layout root
    // that bind casts. A given parent only supplies layout parameters here.
    View root = inflater.inflate(R.layout.layout_live_no_record, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutLiveNoRecordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order and stop at the first miss, which leaves id on that view's ID
      // for the reporting code below.
      id = R.id.btn_go_live;
      AppCompatButton btnGoLive = ViewBindings.findChildViewById(rootView, id);
      if (btnGoLive == null) {
        break missingId;
      }

      id = R.id.empty_group;
      Group emptyGroup = ViewBindings.findChildViewById(rootView, id);
      if (emptyGroup == null) {
        break missingId;
      }

      id = R.id.image_empty;
      ImageView imageEmpty = ViewBindings.findChildViewById(rootView, id);
      if (imageEmpty == null) {
        break missingId;
      }

      id = R.id.text_empty;
      TextView textEmpty = ViewBindings.findChildViewById(rootView, id);
      if (textEmpty == null) {
        break missingId;
      }

      // The cast happens only after all four children are found. A root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new LayoutLiveNoRecordBinding((ConstraintLayout) rootView, btnGoLive, emptyGroup,
          imageEmpty, textEmpty);
    }
    // id still holds the ID whose lookup failed. Its resource name is reported and
    // NullPointerException is thrown.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    // Callers of bind and of both inflate overloads get null only if reporting returns normally.
    return null;
  }
}
