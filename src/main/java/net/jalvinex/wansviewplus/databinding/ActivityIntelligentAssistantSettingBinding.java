/*
 * Binds the activity_intelligent_assistant_setting layout, whose root is a LinearLayout containing
 * a SwitchCompat with id switch_floating. bind casts the root, looks up that one child and builds
 * the binding only if it is found; otherwise the switch's resource name is reported. inflate
 * creates the layout and feeds its root to bind.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class ActivityIntelligentAssistantSettingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Holds the root itself, the same LinearLayout that getRoot returns.
     */
    @NonNull
    public final LinearLayout main;

    @NonNull
    public final SwitchCompat switchFloating;

    private ActivityIntelligentAssistantSettingBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout main,
                                                       @NonNull SwitchCompat switchFloating) {
        this.rootView = rootView;
        this.main = main;
        this.switchFloating = switchFloating;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityIntelligentAssistantSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityIntelligentAssistantSettingBinding inflate(@NonNull LayoutInflater inflater,
                                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes the inflater return the inflated LinearLayout instead of parent,
        // which the casts in bind need.
        View root = inflater.inflate(R.layout.activity_intelligent_assistant_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityIntelligentAssistantSettingBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The cast runs before the lookup, so a root of the wrong type throws
            // ClassCastException before switch_floating is checked.
            LinearLayout main = (LinearLayout) rootView;

            id = R.id.switch_floating;
            // Only the root's descendants are searched, not the root itself, so switch_floating
            // cannot be the root view.
            SwitchCompat switchFloating = ViewBindings.findChildViewById(rootView, id);
            if (switchFloating == null) {
                break missingId;
            }

            return new ActivityIntelligentAssistantSettingBinding((LinearLayout) rootView, main, switchFloating);
        }
        String missingId = rootView.getResources().getResourceName(id);
        MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
