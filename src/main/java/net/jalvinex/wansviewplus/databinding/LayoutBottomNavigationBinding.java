package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

/**
 * A view binding class for the layout layout_bottom_navigation.xml.
 */
public final class LayoutBottomNavigationBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The layout exposes no child views here, so the binding holds only its root.
     */
    private LayoutBottomNavigationBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate a new instance of this binding layout.
     * <br/>
     * Inflate binding layout do not attach to the parent view by default.
     * If you want to attach to the parent view, you should do it separately.
     * For example:
     * <pre>
     *   LayoutBottomNavigationBinding binding = LayoutBottomNavigationBinding.inflate(inflater);
     *   parentContainer.addView(binding.getRoot(), params);
     * </pre>
     */
    @NonNull
    public static LayoutBottomNavigationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate a new instance of this binding layout.
     */
    @NonNull
    public static LayoutBottomNavigationBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup container, boolean attachToParent) {
        // The container only supplies layout params; the root is attached in the next step when
        // requested.
        View root = inflater.inflate(R.layout.layout_bottom_navigation, container, false);
        if (attachToParent) {
            // A non-null container is required when attachToParent is true.
            container.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutBottomNavigationBinding bind(@NonNull View rootView) {
        // With no child lookups, a null root is the only case bind reports.
        if (rootView == null) {
            MissingViewReporter.report("rootView");
            return null;
        }

        // The cast requires the root to be a LinearLayout; another type throws ClassCastException.
        return new LayoutBottomNavigationBinding((LinearLayout) rootView);
    }
}
