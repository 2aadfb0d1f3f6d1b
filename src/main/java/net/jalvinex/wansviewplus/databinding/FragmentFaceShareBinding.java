/*
 * Wraps the fragment_face_share layout in an object that exposes its views. The layout's
 * FrameLayout root must hold a ComposeView with id cv_compose. Either inflate overload builds the
 * view tree and hands it to bind, which looks up that child and constructs the binding. If the
 * child is absent, bind reports the id's resource name instead.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class FragmentFaceShareBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ComposeView cvCompose;

  private FragmentFaceShareBinding(@NonNull FrameLayout rootView, @NonNull ComposeView cvCompose) {
    this.rootView = rootView;
    this.cvCompose = cvCompose;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentFaceShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets parent only for layout params and never attaches the root itself. A true
   * attachToParent then adds the root by hand, so that case needs a non-null parent.
   */
  public static FragmentFaceShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_face_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentFaceShareBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cv_compose;
      ComposeView cvCompose = ViewBindings.findChildViewById(rootView, id);
      if (cvCompose == null) {
        break missingId;
      }

      // The cast expects rootView to be this layout's own root; any other view type throws
      // ClassCastException here.
      return new FragmentFaceShareBinding((FrameLayout) rootView, cvCompose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
