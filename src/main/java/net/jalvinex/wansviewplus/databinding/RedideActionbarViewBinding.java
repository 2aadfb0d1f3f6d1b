/*
 * Binds the redide_actionbar_view layout, whose root is a Toolbar holding one title TextView, to
 * typed fields. inflate builds the view and delegates to bind, which finds the title by id and
 * wraps the result. myToolBar and rootView both refer to the root.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class RedideActionbarViewBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final TextView myTitle;

  @NonNull
  public final Toolbar myToolBar;

  private RedideActionbarViewBinding(@NonNull Toolbar rootView, @NonNull TextView myTitle,
      @NonNull Toolbar myToolBar) {
    this.rootView = rootView;
    this.myTitle = myTitle;
    this.myToolBar = myToolBar;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static RedideActionbarViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RedideActionbarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; addView below does the attaching, so parent
    // must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.redide_actionbar_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RedideActionbarViewBinding bind(@NonNull View rootView) {
    // Each missing child breaks out of the block with its id in "id".
    int id;
    missingId: {
      id = R.id.myTitle;
      TextView myTitle = ViewBindings.findChildViewById(rootView, id);
      if (myTitle == null) {
        break missingId;
      }

      // The toolbar is not looked up because it is the root itself; a root of any other type
      // throws ClassCastException here, after the title was found.
      Toolbar myToolBar = (Toolbar) rootView;

      return new RedideActionbarViewBinding((Toolbar) rootView, myTitle, myToolBar);
    }
    // Only the title lookup can break out of the block, so this message names myTitle's resource
    // whenever it is reached, and null is returned.
    String missingId = rootView.getResources().getResourceName(id);
    MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
