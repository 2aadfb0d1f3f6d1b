/*
 * Binds the view_short_label layout: the root ConstraintLayout, which also serves as lytLabel,
 * plus a title TextView and two plain Views. The inflate overloads create the tree and pass the
 * root to bind. bind resolves lytLabel by casting the root and finds the other three by ID in
 * order. If any lookup fails, it reports the missing ID's resource name and returns null instead
 * of an instance.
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

import unnamed.MissingViewReporter;

public final class ViewShortLabelBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout lytLabel;

    @NonNull
    public final TextView txtLabelTitle;

    @NonNull
    public final View viewHeadLine;

    @NonNull
    public final View viewTailLine;

    private ViewShortLabelBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout lytLabel, @NonNull TextView txtLabelTitle,
            @NonNull View viewHeadLine, @NonNull View viewTailLine) {
        this.rootView = rootView;
        this.lytLabel = lytLabel;
        this.txtLabelTitle = txtLabelTitle;
        this.viewHeadLine = viewHeadLine;
        this.viewTailLine = viewTailLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewShortLabelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewShortLabelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false returns the layout root itself; the optional attach
        // happens next and needs a non-null parent.
        View root = inflater.inflate(R.layout.view_short_label, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewShortLabelBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // lytLabel is the root itself, taken by a cast because findChildViewById never matches
            // the root. No id is set before this line, so a root of the wrong type throws
            // ClassCastException instead of reaching the report.
            ConstraintLayout lytLabel = (ConstraintLayout) rootView;

            // From here each ID is stored in id before its lookup, so a break leaves id naming the
            // view that was not found.
            id = R.id.txt_label_title;
            TextView txtLabelTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtLabelTitle == null) {
                break missingId;
            }

            id = R.id.view_head_line;
            View viewHeadLine = ViewBindings.findChildViewById(rootView, id);
            if (viewHeadLine == null) {
                break missingId;
            }

            id = R.id.view_tail_line;
            View viewTailLine = ViewBindings.findChildViewById(rootView, id);
            if (viewTailLine == null) {
                break missingId;
            }

            // The root is passed twice, once as rootView and once as lytLabel, so both fields hold
            // the same ConstraintLayout.
            return new ViewShortLabelBinding((ConstraintLayout) rootView, lytLabel, txtLabelTitle,
                    viewHeadLine, viewTailLine);
        }
        // For example, when only view_tail_line is missing, the third lookup breaks with id equal
        // to R.id.view_tail_line, and that name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
