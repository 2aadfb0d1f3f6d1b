/*
 * Binds the children of layout_ai_timeline. inflate builds that layout and hands its
 * ConstraintLayout root to bind, which fetches seven required children by id, in order, and stores
 * them in final fields of a new binding. A missing child stops the lookups at that point: its id's
 * resource name is reported and a NullPointerException is thrown. Callers therefore only ever
 * receive a binding with all seven present.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;

import unnamed.MissingViewReporter;

public final class LayoutAiTimelineBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CardView cardTimeline;

    @NonNull
    public final ConstraintLayout layoutEmpty;

    @NonNull
    public final RecyclerView rvTimeline;

    @NonNull
    public final TextView textView9;

    @NonNull
    public final TextView tvTime;

    /**
     * Declared as plain View, so bind's generic lookup needs no narrower type here; whatever
     * widget the layout places under this id is accepted.
     */
    @NonNull
    public final View view2;

    @NonNull
    public final View view4;

    /**
     * Private; bind is the only caller, and it passes arguments already checked for null.
     */
    private LayoutAiTimelineBinding(@NonNull ConstraintLayout rootView,
                                    @NonNull CardView cardTimeline, @NonNull ConstraintLayout layoutEmpty,
                                    @NonNull RecyclerView rvTimeline, @NonNull TextView textView9, @NonNull TextView tvTime,
                                    @NonNull View view2, @NonNull View view4) {
        this.rootView = rootView;
        this.cardTimeline = cardTimeline;
        this.layoutEmpty = layoutEmpty;
        this.rvTimeline = rvTimeline;
        this.textView9 = textView9;
        this.tvTime = tvTime;
        this.view2 = view2;
        this.view4 = view4;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutAiTimelineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutAiTimelineBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so the returned view is this layout's root even when a parent
        // is given. The parent only shapes the root's layout params.
        View root = inflater.inflate(R.layout.layout_ai_timeline, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true, otherwise this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutAiTimelineBinding bind(@NonNull View rootView) {
        // Each lookup keeps its id so a missing child can be reported by name.
        int id;
        // The block exits by the return below when all seven lookups succeed, or by break with id
        // set to the first one that failed.
        missingId: {
            id = R.id.card_timeline;
            CardView cardTimeline = ViewBindings.findChildViewById(rootView, id);
            if (cardTimeline == null) {
                break missingId;
            }

            id = R.id.layout_empty;
            ConstraintLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
            if (layoutEmpty == null) {
                break missingId;
            }

            id = R.id.rv_timeline;
            RecyclerView rvTimeline = ViewBindings.findChildViewById(rootView, id);
            if (rvTimeline == null) {
                break missingId;
            }

            id = R.id.textView9;
            TextView textView9 = ViewBindings.findChildViewById(rootView, id);
            if (textView9 == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.view2;
            View view2 = ViewBindings.findChildViewById(rootView, id);
            if (view2 == null) {
                break missingId;
            }

            id = R.id.view4;
            View view4 = ViewBindings.findChildViewById(rootView, id);
            if (view4 == null) {
                break missingId;
            }

            // Casting requires the layout's top element to be a ConstraintLayout; any other type
            // throws ClassCastException.
            return new LayoutAiTimelineBinding((ConstraintLayout) rootView, cardTimeline,
                    layoutEmpty, rvTimeline, textView9, tvTime, view2, view4);
        }
        // Example: with card_timeline, layout_empty and rv_timeline found but textView9 absent, id
        // is R.id.textView9 and the message names that id.
        String missingId = rootView.getResources().getResourceName(id);
        MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
