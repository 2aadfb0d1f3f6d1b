/*
 * Binds the view_secondary_private_player layout, whose root element is itself the GLTextureView,
 * so no child lookup by ID is needed. inflate builds the view and calls bind. bind casts the root
 * and stores that one object both as the root and as playerSurface.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.core.video.GLTextureView;

import unnamed.MissingViewReporter;

public final class ViewSecondaryPrivatePlayerBinding implements ViewBinding {
    @NonNull
    private final GLTextureView rootView;

    @NonNull
    public final GLTextureView playerSurface;

    private ViewSecondaryPrivatePlayerBinding(@NonNull GLTextureView rootView,
            @NonNull GLTextureView playerSurface) {
        this.rootView = rootView;
        this.playerSurface = playerSurface;
    }

    @Override
    @NonNull
    public GLTextureView getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewSecondaryPrivatePlayerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewSecondaryPrivatePlayerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes the root's LayoutParams here; the root is added to it below only
        // when attachToParent is true, and then parent must not be null.
        View root = inflater.inflate(R.layout.view_secondary_private_player, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewSecondaryPrivatePlayerBinding bind(@NonNull View rootView) {
        // This branch handles a null root: it reports the text "rootView" instead of a resource
        // name and returns null without building a binding.
        if (rootView == null) {
            MissingViewReporter.report("rootView");
            return null;
        }

        // The layout root is the player surface; the cast throws ClassCastException if the root
        // element has some other type.
        GLTextureView playerSurface = (GLTextureView) rootView;

        // rootView and playerSurface end up referring to the same view object.
        return new ViewSecondaryPrivatePlayerBinding((GLTextureView) rootView, playerSurface);
    }
}
