/*
 * Binds the children of layout_ai_replay_player_action to typed fields so callers reach them
 * without their own findViewById calls. Both inflate overloads build the tree from that layout and
 * pass its root to bind. bind fetches each required child by id in a fixed order and stops at the
 * first one absent. When all are found, bind hands them with the FrameLayout root to the private
 * constructor, giving an object whose fields never change afterward. When one is absent, bind
 * reports that id's resource name and then throws, so no partly filled binding reaches a caller.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.CountdownView;
import net.jalvinex.wansviewplus.support.customview.timeline.AITimeline;

import unnamed.MissingViewReporter;

/**
 * Instances come only from bind, since the constructor is private. Every public field is final and
 * set once, so a binding keeps pointing at the same view objects for as long as it is held.
 */
public final class LayoutAiReplayPlayerActionBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot. bind casts the inflated root to FrameLayout, so
     * the layout's top element must be one.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * A ConstraintLayout Group draws nothing itself; changing its visibility applies that
     * visibility to every view it references.
     */
    @NonNull
    public final Group groupActionsInside;

    /**
     * Same Group behaviour as groupActionsInside, over its own set of referenced views.
     */
    @NonNull
    public final Group groupActionsTimeFull;

    @NonNull
    public final ImageView imageAccurate;

    @NonNull
    public final ImageView imageAccurateSmall;

    @NonNull
    public final ImageView imageBackLandscape;

    @NonNull
    public final ImageView imageClose;

    @NonNull
    public final ImageView imageFull;

    @NonNull
    public final ImageView imageInaccurate;

    @NonNull
    public final ImageView imageInaccurateSmall;

    @NonNull
    public final ImageView imageMuteLandscape;

    @NonNull
    public final ImageView imageNextLandscape;

    @NonNull
    public final ImageView imagePlayLandscape;

    @NonNull
    public final ImageView imagePrevLandscape;

    @NonNull
    public final ImageView imageReplayLandscape;

    @NonNull
    public final ImageView imageSnapshotLandscape;

    /**
     * Bound like any other child; nothing in this class loads or starts an animation, so that is
     * left to whoever uses the binding.
     */
    @NonNull
    public final LottieAnimationView lavLoading;

    /**
     * A ConstraintLayout Layer: rotation, scale and translation set on it are applied to the views
     * it references.
     */
    @NonNull
    public final Layer layerAccurate;

    /**
     * Works the same way as layerAccurate, for its own referenced views.
     */
    @NonNull
    public final Layer layerInaccurate;

    @NonNull
    public final ConstraintLayout layoutAiTagAccurate;

    @NonNull
    public final LinearLayout layoutAiTagAccurateSmall;

    @NonNull
    public final LinearLayout layoutDateFull;

    /**
     * A project view type. The generic lookup in bind takes its return type from the variable it
     * is assigned to, so custom views need no explicit cast.
     */
    @NonNull
    public final CountdownView replayCountdown;

    @NonNull
    public final TextView textAccurate;

    @NonNull
    public final TextView textDate;

    @NonNull
    public final TextView textInaccurate;

    @NonNull
    public final TextView textSpeed;

    /**
     * The id is already camelCase, so the field name matches it unchanged, as textView21 matches
     * R.id.textView21.
     */
    @NonNull
    public final TextView textView20;

    @NonNull
    public final TextView textView21;

    /**
     * Bound by the same generic lookup as the standard views; bind checks only that it is present.
     */
    @NonNull
    public final AITimeline timelineFull;

    /**
     * Only assigns. bind passes the children in the same order it looks them up, and each one has
     * already been checked for null.
     */
    private LayoutAiReplayPlayerActionBinding(@NonNull FrameLayout rootView,
            @NonNull Group groupActionsInside, @NonNull Group groupActionsTimeFull,
            @NonNull ImageView imageAccurate, @NonNull ImageView imageAccurateSmall,
            @NonNull ImageView imageBackLandscape, @NonNull ImageView imageClose,
            @NonNull ImageView imageFull, @NonNull ImageView imageInaccurate,
            @NonNull ImageView imageInaccurateSmall, @NonNull ImageView imageMuteLandscape,
            @NonNull ImageView imageNextLandscape, @NonNull ImageView imagePlayLandscape,
            @NonNull ImageView imagePrevLandscape, @NonNull ImageView imageReplayLandscape,
            @NonNull ImageView imageSnapshotLandscape, @NonNull LottieAnimationView lavLoading,
            @NonNull Layer layerAccurate, @NonNull Layer layerInaccurate,
            @NonNull ConstraintLayout layoutAiTagAccurate,
            @NonNull LinearLayout layoutAiTagAccurateSmall, @NonNull LinearLayout layoutDateFull,
            @NonNull CountdownView replayCountdown, @NonNull TextView textAccurate,
            @NonNull TextView textDate, @NonNull TextView textInaccurate,
            @NonNull TextView textSpeed, @NonNull TextView textView20, @NonNull TextView textView21,
            @NonNull AITimeline timelineFull) {
        this.rootView = rootView;
        this.groupActionsInside = groupActionsInside;
        this.groupActionsTimeFull = groupActionsTimeFull;
        this.imageAccurate = imageAccurate;
        this.imageAccurateSmall = imageAccurateSmall;
        this.imageBackLandscape = imageBackLandscape;
        this.imageClose = imageClose;
        this.imageFull = imageFull;
        this.imageInaccurate = imageInaccurate;
        this.imageInaccurateSmall = imageInaccurateSmall;
        this.imageMuteLandscape = imageMuteLandscape;
        this.imageNextLandscape = imageNextLandscape;
        this.imagePlayLandscape = imagePlayLandscape;
        this.imagePrevLandscape = imagePrevLandscape;
        this.imageReplayLandscape = imageReplayLandscape;
        this.imageSnapshotLandscape = imageSnapshotLandscape;
        this.lavLoading = lavLoading;
        this.layerAccurate = layerAccurate;
        this.layerInaccurate = layerInaccurate;
        this.layoutAiTagAccurate = layoutAiTagAccurate;
        this.layoutAiTagAccurateSmall = layoutAiTagAccurateSmall;
        this.layoutDateFull = layoutDateFull;
        this.replayCountdown = replayCountdown;
        this.textAccurate = textAccurate;
        this.textDate = textDate;
        this.textInaccurate = textInaccurate;
        this.textSpeed = textSpeed;
        this.textView20 = textView20;
        this.textView21 = textView21;
        this.timelineFull = timelineFull;
    }

    /**
     * Narrows the View return type of ViewBinding to FrameLayout, so callers can use FrameLayout
     * methods on the root without a cast.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutAiReplayPlayerActionBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater creates no layout params from the root's layout_
        // attributes. The caller must add the root to a container with params of its own.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutAiReplayPlayerActionBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so bind always receives the layout's own root rather than
        // the parent. A non-null parent only supplies layout params for the root, and any
        // attaching happens on the next lines.
        View root = inflater.inflate(R.layout.layout_ai_replay_player_action, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here, before any
            // lookup runs.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any root already inflated from this layout, not only one from inflate. All 29 ids
     * must be found beneath it.
     */
    @NonNull
    public static LayoutAiReplayPlayerActionBinding bind(@NonNull View rootView) {
        // Each lookup keeps its id so a missing child can be reported by name.
        int id;
        // The labelled block has two exits. The return at its end runs when every lookup succeeds;
        // a break skips straight to the reporting code with id still holding the failed lookup's
        // id.
        missingId: {
            // Lookups run in this fixed order, so if several views are missing, only the first one
            // in this sequence is named in the report.
            id = R.id.group_actions_inside;
            Group groupActionsInside = ViewBindings.findChildViewById(rootView, id);
            if (groupActionsInside == null) {
                break missingId;
            }

            id = R.id.group_actions_time_full;
            Group groupActionsTimeFull = ViewBindings.findChildViewById(rootView, id);
            if (groupActionsTimeFull == null) {
                break missingId;
            }

            id = R.id.image_accurate;
            ImageView imageAccurate = ViewBindings.findChildViewById(rootView, id);
            if (imageAccurate == null) {
                break missingId;
            }

            id = R.id.image_accurate_small;
            ImageView imageAccurateSmall = ViewBindings.findChildViewById(rootView, id);
            if (imageAccurateSmall == null) {
                break missingId;
            }

            id = R.id.image_back_landscape;
            ImageView imageBackLandscape = ViewBindings.findChildViewById(rootView, id);
            if (imageBackLandscape == null) {
                break missingId;
            }

            id = R.id.image_close;
            ImageView imageClose = ViewBindings.findChildViewById(rootView, id);
            if (imageClose == null) {
                break missingId;
            }

            id = R.id.image_full;
            ImageView imageFull = ViewBindings.findChildViewById(rootView, id);
            if (imageFull == null) {
                break missingId;
            }

            id = R.id.image_inaccurate;
            ImageView imageInaccurate = ViewBindings.findChildViewById(rootView, id);
            if (imageInaccurate == null) {
                break missingId;
            }

            id = R.id.image_inaccurate_small;
            ImageView imageInaccurateSmall = ViewBindings.findChildViewById(rootView, id);
            if (imageInaccurateSmall == null) {
                break missingId;
            }

            id = R.id.image_mute_landscape;
            ImageView imageMuteLandscape = ViewBindings.findChildViewById(rootView, id);
            if (imageMuteLandscape == null) {
                break missingId;
            }

            id = R.id.image_next_landscape;
            ImageView imageNextLandscape = ViewBindings.findChildViewById(rootView, id);
            if (imageNextLandscape == null) {
                break missingId;
            }

            id = R.id.image_play_landscape;
            ImageView imagePlayLandscape = ViewBindings.findChildViewById(rootView, id);
            if (imagePlayLandscape == null) {
                break missingId;
            }

            id = R.id.image_prev_landscape;
            ImageView imagePrevLandscape = ViewBindings.findChildViewById(rootView, id);
            if (imagePrevLandscape == null) {
                break missingId;
            }

            id = R.id.image_replay_landscape;
            ImageView imageReplayLandscape = ViewBindings.findChildViewById(rootView, id);
            if (imageReplayLandscape == null) {
                break missingId;
            }

            id = R.id.image_snapshot_landscape;
            ImageView imageSnapshotLandscape = ViewBindings.findChildViewById(rootView, id);
            if (imageSnapshotLandscape == null) {
                break missingId;
            }

            id = R.id.lav_loading;
            LottieAnimationView lavLoading = ViewBindings.findChildViewById(rootView, id);
            if (lavLoading == null) {
                break missingId;
            }

            // Layer, like Group, is a View subclass placed in the tree, so it is found by id the
            // same way as visible widgets.
            id = R.id.layer_accurate;
            Layer layerAccurate = ViewBindings.findChildViewById(rootView, id);
            if (layerAccurate == null) {
                break missingId;
            }

            id = R.id.layer_inaccurate;
            Layer layerInaccurate = ViewBindings.findChildViewById(rootView, id);
            if (layerInaccurate == null) {
                break missingId;
            }

            id = R.id.layout_ai_tag_accurate;
            ConstraintLayout layoutAiTagAccurate = ViewBindings.findChildViewById(rootView, id);
            if (layoutAiTagAccurate == null) {
                break missingId;
            }

            id = R.id.layout_ai_tag_accurate_small;
            LinearLayout layoutAiTagAccurateSmall = ViewBindings.findChildViewById(rootView, id);
            if (layoutAiTagAccurateSmall == null) {
                break missingId;
            }

            id = R.id.layout_date_full;
            LinearLayout layoutDateFull = ViewBindings.findChildViewById(rootView, id);
            if (layoutDateFull == null) {
                break missingId;
            }

            id = R.id.replay_countdown;
            CountdownView replayCountdown = ViewBindings.findChildViewById(rootView, id);
            if (replayCountdown == null) {
                break missingId;
            }

            id = R.id.text_accurate;
            TextView textAccurate = ViewBindings.findChildViewById(rootView, id);
            if (textAccurate == null) {
                break missingId;
            }

            id = R.id.text_date;
            TextView textDate = ViewBindings.findChildViewById(rootView, id);
            if (textDate == null) {
                break missingId;
            }

            id = R.id.text_inaccurate;
            TextView textInaccurate = ViewBindings.findChildViewById(rootView, id);
            if (textInaccurate == null) {
                break missingId;
            }

            id = R.id.text_speed;
            TextView textSpeed = ViewBindings.findChildViewById(rootView, id);
            if (textSpeed == null) {
                break missingId;
            }

            id = R.id.textView20;
            TextView textView20 = ViewBindings.findChildViewById(rootView, id);
            if (textView20 == null) {
                break missingId;
            }

            id = R.id.textView21;
            TextView textView21 = ViewBindings.findChildViewById(rootView, id);
            if (textView21 == null) {
                break missingId;
            }

            id = R.id.timeline_full;
            AITimeline timelineFull = ViewBindings.findChildViewById(rootView, id);
            if (timelineFull == null) {
                break missingId;
            }

            // Reached only after every lookup succeeded. The cast throws ClassCastException if
            // rootView is not a FrameLayout.
            return new LayoutAiReplayPlayerActionBinding((FrameLayout) rootView,
                    groupActionsInside, groupActionsTimeFull, imageAccurate, imageAccurateSmall,
                    imageBackLandscape, imageClose, imageFull, imageInaccurate,
                    imageInaccurateSmall, imageMuteLandscape, imageNextLandscape, imagePlayLandscape,
                    imagePrevLandscape, imageReplayLandscape, imageSnapshotLandscape, lavLoading,
                    layerAccurate, layerInaccurate, layoutAiTagAccurate, layoutAiTagAccurateSmall,
                    layoutDateFull, replayCountdown, textAccurate, textDate, textInaccurate,
                    textSpeed, textView20, textView21, timelineFull);
        }
        // Worked case: every lookup before text_speed succeeds and text_speed fails. Then id is
        // R.id.text_speed, and getResourceName yields a package-qualified name ending in
        // id/text_speed, which both the report and the exception carry.
        String missingId = rootView.getResources().getResourceName(id);
        MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
        // Throwing after the report means a missing view stops the caller at once instead of
        // letting it continue with a null binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
