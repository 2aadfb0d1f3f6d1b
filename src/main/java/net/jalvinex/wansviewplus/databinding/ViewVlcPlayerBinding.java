/*
 * Binds the view_vlc_player layout, whose root element is a FrameLayout that the binding also
 * exposes as vlcVideoContainer. bind does no ID lookups: it casts the root and stores it under
 * both fields. The inflate overloads create the view and end in bind.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class ViewVlcPlayerBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout vlcVideoContainer;

    private ViewVlcPlayerBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout vlcVideoContainer) {
        this.rootView = rootView;
        this.vlcVideoContainer = vlcVideoContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewVlcPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewVlcPlayerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Giving the parent with attach set to false yields LayoutParams suited to that parent but
        // returns the FrameLayout root itself, which bind then casts.
        View root = inflater.inflate(R.layout.view_vlc_player, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewVlcPlayerBinding bind(@NonNull View rootView) {
        // This branch covers a null root: it reports "rootView" and returns null rather than a
        // binding.
        if (rootView == null) {
            MissingViewReporter.report("rootView");
            return null;
        }

        // vlcVideoContainer is the root itself, not a child found by ID; a root that is not a
        // FrameLayout throws ClassCastException.
        FrameLayout vlcVideoContainer = (FrameLayout) rootView;

        // Both constructor arguments are the same FrameLayout, so rootView and vlcVideoContainer
        // are one view.
        return new ViewVlcPlayerBinding((FrameLayout) rootView, vlcVideoContainer);
    }
}
