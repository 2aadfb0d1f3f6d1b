/*
 * Binds the view_webrtc_player layout, whose root element is an AJCSurfaceViewRenderer. Because
 * the root is the only view the binding exposes, bind performs no ID lookups. It casts the root
 * and stores it both as rootView and as playerSurface. The inflate overloads build the view and
 * pass it to bind.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.webrtc.player.AJCSurfaceViewRenderer;

import unnamed.MissingViewReporter;

public final class ViewWebrtcPlayerBinding implements ViewBinding {
    @NonNull
    private final AJCSurfaceViewRenderer rootView;

    @NonNull
    public final AJCSurfaceViewRenderer playerSurface;

    private ViewWebrtcPlayerBinding(@NonNull AJCSurfaceViewRenderer rootView,
            @NonNull AJCSurfaceViewRenderer playerSurface) {
        this.rootView = rootView;
        this.playerSurface = playerSurface;
    }

    @Override
    @NonNull
    public AJCSurfaceViewRenderer getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewWebrtcPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewWebrtcPlayerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false so the renderer root, not the parent, is returned; adding it to
        // parent happens next only if attachToParent is true, and then parent must be non-null.
        View root = inflater.inflate(R.layout.view_webrtc_player, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewWebrtcPlayerBinding bind(@NonNull View rootView) {
        // A null root is reported with the text "rootView" and null is returned in place of a
        // binding.
        if (rootView == null) {
            MissingViewReporter.report("rootView");
            return null;
        }

        // The layout root is the renderer; if the root element is any other type, this cast throws
        // ClassCastException.
        AJCSurfaceViewRenderer playerSurface = (AJCSurfaceViewRenderer) rootView;

        // rootView and playerSurface refer to the same renderer object.
        return new ViewWebrtcPlayerBinding((AJCSurfaceViewRenderer) rootView, playerSurface);
    }
}
