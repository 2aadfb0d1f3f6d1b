/*
 * Binds the view_hw_private_player layout, whose root is a single TextureView, so no child IDs are
 * looked up. bind casts the root and stores it twice, which makes getRoot and playerTexture return
 * the same object.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

/**
 * A view binding class for the layout file {@code R.layout.view_hw_private_player}.
 */
public final class ViewHwPrivatePlayerBinding implements ViewBinding {
  @NonNull
  private final TextureView rootView;

  @NonNull
  public final TextureView playerTexture;

  private ViewHwPrivatePlayerBinding(@NonNull TextureView rootView,
      @NonNull TextureView playerTexture) {
    this.rootView = rootView;
    this.playerTexture = playerTexture;
  }

  @Override
  @NonNull
  public TextureView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHwPrivatePlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHwPrivatePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; addView attaches, so bind gets the TextureView root.
    // With attachToParent true, the parent must not be null.
    View root = inflater.inflate(R.layout.view_hw_private_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHwPrivatePlayerBinding bind(@NonNull View rootView) {
    // A null root is reported under the name "rootView", and the report throws NullPointerException
    // before the cast can fail.
    if (rootView == null) {
      MissingViewReporter.report("rootView");
      return null;
    }

    // No ID lookup happens here, so the root needs no particular ID; a root that is not a
    // TextureView throws ClassCastException at this cast.
    TextureView playerTexture = (TextureView) rootView;

    return new ViewHwPrivatePlayerBinding((TextureView) rootView, playerTexture);
  }
}
