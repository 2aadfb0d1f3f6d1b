/*
 * Wraps the view_scare_squirrel layout so callers get its root ConstraintLayout and three child
 * views, a CheckableImageView and two TextViews, as typed final fields. Both inflate overloads
 * build the view tree and hand its root to bind. bind looks up each child by ID in a fixed order.
 * Only when all three are found does it construct an instance; otherwise it passes the missing
 * ID's resource name to MissingViewReporter and returns null. Instances only hold view references
 * and keep no other state.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.CheckableImageView;

import unnamed.MissingViewReporter;

public final class ViewScareSquirrelBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CheckableImageView imageScareSquirrel;

    @NonNull
    public final TextView textScareSquirrel;

    @NonNull
    public final TextView textScareSquirrelTips;

    private ViewScareSquirrelBinding(@NonNull ConstraintLayout rootView,
            @NonNull CheckableImageView imageScareSquirrel, @NonNull TextView textScareSquirrel,
            @NonNull TextView textScareSquirrelTips) {
        this.rootView = rootView;
        this.imageScareSquirrel = imageScareSquirrel;
        this.textScareSquirrel = textScareSquirrel;
        this.textScareSquirrelTips = textScareSquirrelTips;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewScareSquirrelBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root element's layout_ attributes produce no LayoutParams, so
        // whoever later adds getRoot() to a container has to supply them.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewScareSquirrelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build LayoutParams of the
        // parent's type while still returning the inflated root rather than the parent; attaching
        // is done by hand below.
        View root = inflater.inflate(R.layout.view_scare_squirrel, parent, false);
        // parent must be non-null whenever attachToParent is true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewScareSquirrelBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this labelled block and skips the constructor, so id still
        // holds the ID that was not found when the reporting code below runs.
        missingId: {
            id = R.id.image_scare_squirrel;
            // findChildViewById searches the views below rootView, not rootView itself, and yields
            // null when no view has the ID.
            CheckableImageView imageScareSquirrel = ViewBindings.findChildViewById(rootView, id);
            if (imageScareSquirrel == null) {
                break missingId;
            }

            id = R.id.text_scare_squirrel;
            TextView textScareSquirrel = ViewBindings.findChildViewById(rootView, id);
            if (textScareSquirrel == null) {
                break missingId;
            }

            id = R.id.text_scare_squirrel_tips;
            TextView textScareSquirrelTips = ViewBindings.findChildViewById(rootView, id);
            if (textScareSquirrelTips == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's root element is not a
            // ConstraintLayout; no lookup guards this.
            return new ViewScareSquirrelBinding((ConstraintLayout) rootView, imageScareSquirrel,
                    textScareSquirrel, textScareSquirrelTips);
        }
        // For example, if only the tips text is absent, id is R.id.text_scare_squirrel_tips and
        // getResourceName gives its full "package:id/text_scare_squirrel_tips" form for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
