/*
 * Binds the view_vlc_player2 layout, whose root element is a bare TextureView. bind needs no ID
 * lookups: it casts the root and stores it both as the root and as playerTexture. Both inflate
 * overloads build the view and end in bind.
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

public final class ViewVlcPlayer2Binding implements ViewBinding {
    @NonNull
    private final TextureView rootView;

    @NonNull
    public final TextureView playerTexture;

    private ViewVlcPlayer2Binding(@NonNull TextureView rootView,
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
    public static ViewVlcPlayer2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewVlcPlayer2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflated root is returned rather than the parent because attach is false; it is
        // added to parent only when attachToParent is true, which requires parent to be non-null.
        View root = inflater.inflate(R.layout.view_vlc_player2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewVlcPlayer2Binding bind(@NonNull View rootView) {
        // A null root produces a report with the text "rootView" and a null result instead of a
        // binding.
        if (rootView == null) {
            MissingViewReporter.report("rootView");
            return null;
        }

        // The root view is the texture itself; a root of any other type makes this cast throw
        // ClassCastException.
        TextureView playerTexture = (TextureView) rootView;

        // getRoot() and playerTexture return the same TextureView.
        return new ViewVlcPlayer2Binding((TextureView) rootView, playerTexture);
    }
}
