/*
 * Binds the activity_intelligent_assistant layout, whose root is a FrameLayout and whose binding
 * exposes no child views. inflate builds the layout and passes its root to bind. bind casts the
 * root once and stores that same object both as the value getRoot returns and as the public root
 * field.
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

public final class ActivityIntelligentAssistantBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Same object as rootView, so binding.root == binding.getRoot() holds for every instance.
     */
    @NonNull
    public final FrameLayout root;

    private ActivityIntelligentAssistantBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout root) {
        this.rootView = rootView;
        this.root = root;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityIntelligentAssistantBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityIntelligentAssistantBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from returning parent, so bind receives the FrameLayout itself.
        View root = inflater.inflate(R.layout.activity_intelligent_assistant, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityIntelligentAssistantBinding bind(@NonNull View rootView) {
        // A null rootView is reported under the name "rootView" rather than failing at the cast.
        // The report throws NullPointerException.
        if (rootView == null) {
            MissingViewReporter.report("rootView");
            return null;
        }
        // No child lookups happen here. A root that is not a FrameLayout fails with
        // ClassCastException.
        FrameLayout frameLayout = (FrameLayout) rootView;
        return new ActivityIntelligentAssistantBinding(frameLayout, frameLayout);
    }
}
