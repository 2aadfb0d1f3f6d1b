/*
 * Binds the activity_search_device layout, whose ConstraintLayout root must contain a ComposeView
 * with ID cv_compose. inflate builds the tree and passes it to bind. bind finds that one child and
 * wraps both views in a binding that getRoot exposes.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class ActivitySearchDeviceBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The Compose host inside the root; bind finds it among the root's descendants.
     */
    @NonNull
    public final ComposeView cvCompose;

    private ActivitySearchDeviceBinding(@NonNull ConstraintLayout rootView,
            @NonNull ComposeView cvCompose) {
        this.rootView = rootView;
        this.cvCompose = cvCompose;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySearchDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySearchDeviceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_search_device, parent, false);
        if (attachToParent) {
            // The parent is only attached here, after inflation, so bind still receives the
            // layout's root. A true flag with a null parent fails at this call.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException, at the report, when cv_compose is absent, and throws if the root
     * is not a ConstraintLayout.
     */
    public static ActivitySearchDeviceBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.cv_compose;
            ComposeView cvCompose = ViewBindings.findChildViewById(rootView, id);
            if (cvCompose == null) {
                break missingId;
            }

            // A wrong root type fails here with ClassCastException, only after cv_compose has been
            // found.
            return new ActivitySearchDeviceBinding((ConstraintLayout) rootView, cvCompose);
        }
        String missingId = rootView.getResources().getResourceName(id);
        MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
        // Reached only if the report call returns normally.
        return null;
    }
}
