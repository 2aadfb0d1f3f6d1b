/*
 * Binds the view tree of the view_camera_playing layout to typed final fields, so callers reach
 * each child without their own lookups. Callers either use inflate, which builds the tree and
 * passes its root to bind, or call bind directly on a tree they already have. bind looks up every
 * required id in a fixed order and stops at the first one that is absent, then reports that id's
 * resource name. Only when all of them are present does it create an instance through the private
 * constructor. An instance holds view references and nothing else, so it stays valid only as long
 * as those views are in use.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.camera.ImageView16To9;
import net.jalvinex.wansviewplus.support.customview.video.VideoPlayView;

import unnamed.MissingViewReporter;

/**
 * Instances cannot change: every field is final and is set once by the constructor, and only bind
 * calls the constructor.
 */
public final class ViewCameraPlayingBinding implements ViewBinding {
    /**
     * Kept private and handed out by getRoot, as ViewBinding requires; it is the same object that
     * was passed to bind, cast to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Each public field holds the view bind found for the id that matches its name, such as
     * btnSolve for R.id.btn_solve. The type declared here, the constructor parameter type and the
     * local type in bind must agree, or bind fails with ClassCastException when the layout holds a
     * different widget class.
     */
    @NonNull
    public final AppCompatButton btnSolve;

    @NonNull
    public final FrameLayout flContentTop;

    @NonNull
    public final FrameLayout flRefresh;

    @NonNull
    public final ImageView imageBusy;

    @NonNull
    public final ImageView ivBackFull;

    @NonNull
    public final ImageView ivBatteryDeviceTip;

    /**
     * Declared as ImageView16To9, so the iv_cover element in the layout must be that class or a
     * subclass; a plain ImageView there would fail the cast made in bind.
     */
    @NonNull
    public final ImageView16To9 ivCover;

    @NonNull
    public final ImageView ivFullscreen;

    @NonNull
    public final ImageView ivFullscreenSnapshot;

    @NonNull
    public final ImageView ivFullscreenSpeak;

    @NonNull
    public final ImageView ivFullscreenVideo;

    @NonNull
    public final ImageView ivFullscreenVoice;

    @NonNull
    public final ImageView ivMiddleSnapshot;

    @NonNull
    public final ImageView ivMiddleSpeak;

    @NonNull
    public final ImageView ivMiddleVideo;

    @NonNull
    public final ImageView ivMiddleVoice;

    @NonNull
    public final ImageView ivNoWifiClose;

    @NonNull
    public final ImageView ivRefresh;

    @NonNull
    public final ImageView ivStartPlay;

    @NonNull
    public final ImageView ivWifiSignal;

    /**
     * Typed as the Lottie library's LottieAnimationView, so the lav_loading element must be that
     * view for the assignment in bind to succeed.
     */
    @NonNull
    public final LottieAnimationView lavLoading;

    @NonNull
    public final LottieAnimationView lavSpeak;

    @NonNull
    public final LinearLayout layoutContent;

    /**
     * Typed as the project's VideoPlayView, so the layout_video element must be that class for
     * bind to succeed; the same cast rule as ivCover applies.
     */
    @NonNull
    public final VideoPlayView layoutVideo;

    @NonNull
    public final LinearLayout llLiveFullscreen;

    @NonNull
    public final LinearLayout llMiddleAction;

    @NonNull
    public final LinearLayout llNoWifi;

    @NonNull
    public final LinearLayout llOffline;

    @NonNull
    public final LinearLayout llProgress;

    @NonNull
    public final LinearLayout llReplay;

    @NonNull
    public final LinearLayout llStartPlay;

    @NonNull
    public final LinearLayout llTimeOutLayout;

    @NonNull
    public final TextView offlineTip;

    @NonNull
    public final RadioButton rb100;

    @NonNull
    public final RadioButton rbFull;

    @NonNull
    public final RadioGroup rgAdapter;

    /**
     * Typed as LinearLayout, and bind also looks up rl_battery_continue_tip as a LinearLayout, so
     * the field, the parameter and the local must change together.
     */
    @NonNull
    public final LinearLayout rlBatteryContinueTip;

    @NonNull
    public final RelativeLayout rlBatteryTimeItem;

    @NonNull
    public final RelativeLayout rlLivePortrait;

    @NonNull
    public final RelativeLayout rlLiveTop;

    @NonNull
    public final RelativeLayout rlTopHintBusy;

    @NonNull
    public final RelativeLayout rlTopHintRecord;

    @NonNull
    public final RelativeLayout rlTopHintSpeak;

    @NonNull
    public final TextView tvBatteryTime;

    @NonNull
    public final TextView tvBatteryTimeContinue;

    @NonNull
    public final TextView tvBatteryTimeStop;

    @NonNull
    public final TextView tvDigitalZoom;

    @NonNull
    public final TextView tvNoWifiTitle;

    @NonNull
    public final TextView tvOfflineHelp;

    @NonNull
    public final TextView tvProgressHint;

    @NonNull
    public final TextView tvQuality;

    @NonNull
    public final TextView tvRate;

    @NonNull
    public final TextView tvRecordTime;

    @NonNull
    public final TextView tvShowTimeOutTips;

    /**
     * Private, so only bind can create a binding, and it does so after confirming every view
     * exists. Parameters follow the field declaration order, and the call in bind passes them by
     * position. Many parameters share a type, so a swapped position still compiles but wires the
     * wrong view.
     */
    private ViewCameraPlayingBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnSolve,
            @NonNull FrameLayout flContentTop, @NonNull FrameLayout flRefresh, @NonNull ImageView imageBusy,
            @NonNull ImageView ivBackFull, @NonNull ImageView ivBatteryDeviceTip, @NonNull ImageView16To9 ivCover,
            @NonNull ImageView ivFullscreen, @NonNull ImageView ivFullscreenSnapshot,
            @NonNull ImageView ivFullscreenSpeak, @NonNull ImageView ivFullscreenVideo,
            @NonNull ImageView ivFullscreenVoice, @NonNull ImageView ivMiddleSnapshot,
            @NonNull ImageView ivMiddleSpeak, @NonNull ImageView ivMiddleVideo, @NonNull ImageView ivMiddleVoice,
            @NonNull ImageView ivNoWifiClose, @NonNull ImageView ivRefresh, @NonNull ImageView ivStartPlay,
            @NonNull ImageView ivWifiSignal, @NonNull LottieAnimationView lavLoading,
            @NonNull LottieAnimationView lavSpeak, @NonNull LinearLayout layoutContent,
            @NonNull VideoPlayView layoutVideo, @NonNull LinearLayout llLiveFullscreen,
            @NonNull LinearLayout llMiddleAction, @NonNull LinearLayout llNoWifi, @NonNull LinearLayout llOffline,
            @NonNull LinearLayout llProgress, @NonNull LinearLayout llReplay, @NonNull LinearLayout llStartPlay,
            @NonNull LinearLayout llTimeOutLayout, @NonNull TextView offlineTip, @NonNull RadioButton rb100,
            @NonNull RadioButton rbFull, @NonNull RadioGroup rgAdapter,
            @NonNull LinearLayout rlBatteryContinueTip, @NonNull RelativeLayout rlBatteryTimeItem,
            @NonNull RelativeLayout rlLivePortrait, @NonNull RelativeLayout rlLiveTop,
            @NonNull RelativeLayout rlTopHintBusy, @NonNull RelativeLayout rlTopHintRecord,
            @NonNull RelativeLayout rlTopHintSpeak, @NonNull TextView tvBatteryTime,
            @NonNull TextView tvBatteryTimeContinue, @NonNull TextView tvBatteryTimeStop,
            @NonNull TextView tvDigitalZoom, @NonNull TextView tvNoWifiTitle, @NonNull TextView tvOfflineHelp,
            @NonNull TextView tvProgressHint, @NonNull TextView tvQuality, @NonNull TextView tvRate,
            @NonNull TextView tvRecordTime, @NonNull TextView tvShowTimeOutTips) {
        // Plain assignments with no checks; @NonNull is an annotation for tools and does not
        // reject null at run time.
        this.rootView = rootView;
        this.btnSolve = btnSolve;
        this.flContentTop = flContentTop;
        this.flRefresh = flRefresh;
        this.imageBusy = imageBusy;
        this.ivBackFull = ivBackFull;
        this.ivBatteryDeviceTip = ivBatteryDeviceTip;
        this.ivCover = ivCover;
        this.ivFullscreen = ivFullscreen;
        this.ivFullscreenSnapshot = ivFullscreenSnapshot;
        this.ivFullscreenSpeak = ivFullscreenSpeak;
        this.ivFullscreenVideo = ivFullscreenVideo;
        this.ivFullscreenVoice = ivFullscreenVoice;
        this.ivMiddleSnapshot = ivMiddleSnapshot;
        this.ivMiddleSpeak = ivMiddleSpeak;
        this.ivMiddleVideo = ivMiddleVideo;
        this.ivMiddleVoice = ivMiddleVoice;
        this.ivNoWifiClose = ivNoWifiClose;
        this.ivRefresh = ivRefresh;
        this.ivStartPlay = ivStartPlay;
        this.ivWifiSignal = ivWifiSignal;
        this.lavLoading = lavLoading;
        this.lavSpeak = lavSpeak;
        this.layoutContent = layoutContent;
        this.layoutVideo = layoutVideo;
        this.llLiveFullscreen = llLiveFullscreen;
        this.llMiddleAction = llMiddleAction;
        this.llNoWifi = llNoWifi;
        this.llOffline = llOffline;
        this.llProgress = llProgress;
        this.llReplay = llReplay;
        this.llStartPlay = llStartPlay;
        this.llTimeOutLayout = llTimeOutLayout;
        this.offlineTip = offlineTip;
        this.rb100 = rb100;
        this.rbFull = rbFull;
        this.rgAdapter = rgAdapter;
        this.rlBatteryContinueTip = rlBatteryContinueTip;
        this.rlBatteryTimeItem = rlBatteryTimeItem;
        this.rlLivePortrait = rlLivePortrait;
        this.rlLiveTop = rlLiveTop;
        this.rlTopHintBusy = rlTopHintBusy;
        this.rlTopHintRecord = rlTopHintRecord;
        this.rlTopHintSpeak = rlTopHintSpeak;
        this.tvBatteryTime = tvBatteryTime;
        this.tvBatteryTimeContinue = tvBatteryTimeContinue;
        this.tvBatteryTimeStop = tvBatteryTimeStop;
        this.tvDigitalZoom = tvDigitalZoom;
        this.tvNoWifiTitle = tvNoWifiTitle;
        this.tvOfflineHelp = tvOfflineHelp;
        this.tvProgressHint = tvProgressHint;
        this.tvQuality = tvQuality;
        this.tvRate = tvRate;
        this.tvRecordTime = tvRecordTime;
        this.tvShowTimeOutTips = tvShowTimeOutTips;
    }

    /**
     * Returns the root passed to bind. When inflate produced the binding, this is the root of
     * view_camera_playing, not the parent it may have been added to.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the layout_* attributes on the root element have no parent to
     * produce LayoutParams from and are dropped; the caller must attach the root itself.
     */
    public static ViewCameraPlayingBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attaching, no parent is touched, so this path cannot hit a
        // null parent at addView.
        return inflate(inflater, null, false);
    }

    /**
     * Passing a parent while attachToParent is false still lets the inflater build LayoutParams
     * for the root from the parent's type; the parent is only added to when attachToParent is
     * true.
     */
    public static ViewCameraPlayingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The last argument is always false, even when attaching, because inflate with attach set
        // to true returns the parent instead of the inflated root, and bind needs the root.
        View root = inflater.inflate(R.layout.view_camera_playing, parent, false);
        // A null parent together with attachToParent true throws NullPointerException at addView,
        // before bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        // This throws NullPointerException for a missing view; see the reporting path in bind.
        return bind(root);
    }

    /**
     * Accepts any view whose tree holds these ids, not only one built by inflate. It returns a new
     * binding, or null after reporting when a required view is absent. The LinearLayout cast on
     * rootView happens only after every lookup succeeds.
     */
    public static ViewCameraPlayingBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress. It is assigned before each lookup so that, after
        // a break, it still names the view that was missing.
        int id;
        // Every break missingId leaves this labeled block and skips the return inside it, landing
        // on the reporting code after it. Labels and local variables use separate namespaces in
        // Java, so the later String missingId does not clash with the label.
        missingId: {
            id = R.id.btn_solve;
            // findChildViewById is generic, so its result is cast to the local's declared type at
            // this assignment. It returns null when no view with this id is found under rootView.
            AppCompatButton btnSolve = ViewBindings.findChildViewById(rootView, id);
            // Stops at the first absent id and does not look up any later view. If several views
            // are missing, only the earliest in this order is reported.
            if (btnSolve == null) {
                break missingId;
            }

            id = R.id.fl_content_top;
            FrameLayout flContentTop = ViewBindings.findChildViewById(rootView, id);
            if (flContentTop == null) {
                break missingId;
            }

            id = R.id.fl_refresh;
            FrameLayout flRefresh = ViewBindings.findChildViewById(rootView, id);
            if (flRefresh == null) {
                break missingId;
            }

            id = R.id.image_busy;
            ImageView imageBusy = ViewBindings.findChildViewById(rootView, id);
            if (imageBusy == null) {
                break missingId;
            }

            id = R.id.iv_back_full;
            ImageView ivBackFull = ViewBindings.findChildViewById(rootView, id);
            if (ivBackFull == null) {
                break missingId;
            }

            id = R.id.iv_battery_device_tip;
            ImageView ivBatteryDeviceTip = ViewBindings.findChildViewById(rootView, id);
            if (ivBatteryDeviceTip == null) {
                break missingId;
            }

            // Example: if the layout lacks iv_cover but has every view before it, the six earlier
            // lookups succeed, id is left as R.id.iv_cover, and this break leads to that name
            // being reported.
            id = R.id.iv_cover;
            ImageView16To9 ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) {
                break missingId;
            }

            id = R.id.iv_fullscreen;
            ImageView ivFullscreen = ViewBindings.findChildViewById(rootView, id);
            if (ivFullscreen == null) {
                break missingId;
            }

            id = R.id.iv_fullscreen_snapshot;
            ImageView ivFullscreenSnapshot = ViewBindings.findChildViewById(rootView, id);
            if (ivFullscreenSnapshot == null) {
                break missingId;
            }

            id = R.id.iv_fullscreen_speak;
            ImageView ivFullscreenSpeak = ViewBindings.findChildViewById(rootView, id);
            if (ivFullscreenSpeak == null) {
                break missingId;
            }

            id = R.id.iv_fullscreen_video;
            ImageView ivFullscreenVideo = ViewBindings.findChildViewById(rootView, id);
            if (ivFullscreenVideo == null) {
                break missingId;
            }

            id = R.id.iv_fullscreen_voice;
            ImageView ivFullscreenVoice = ViewBindings.findChildViewById(rootView, id);
            if (ivFullscreenVoice == null) {
                break missingId;
            }

            id = R.id.iv_middle_snapshot;
            ImageView ivMiddleSnapshot = ViewBindings.findChildViewById(rootView, id);
            if (ivMiddleSnapshot == null) {
                break missingId;
            }

            id = R.id.iv_middle_speak;
            ImageView ivMiddleSpeak = ViewBindings.findChildViewById(rootView, id);
            if (ivMiddleSpeak == null) {
                break missingId;
            }

            id = R.id.iv_middle_video;
            ImageView ivMiddleVideo = ViewBindings.findChildViewById(rootView, id);
            if (ivMiddleVideo == null) {
                break missingId;
            }

            id = R.id.iv_middle_voice;
            ImageView ivMiddleVoice = ViewBindings.findChildViewById(rootView, id);
            if (ivMiddleVoice == null) {
                break missingId;
            }

            id = R.id.iv_no_wifi_close;
            ImageView ivNoWifiClose = ViewBindings.findChildViewById(rootView, id);
            if (ivNoWifiClose == null) {
                break missingId;
            }

            id = R.id.iv_refresh;
            ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
            if (ivRefresh == null) {
                break missingId;
            }

            id = R.id.iv_start_play;
            ImageView ivStartPlay = ViewBindings.findChildViewById(rootView, id);
            if (ivStartPlay == null) {
                break missingId;
            }

            id = R.id.iv_wifi_signal;
            ImageView ivWifiSignal = ViewBindings.findChildViewById(rootView, id);
            if (ivWifiSignal == null) {
                break missingId;
            }

            id = R.id.lav_loading;
            LottieAnimationView lavLoading = ViewBindings.findChildViewById(rootView, id);
            if (lavLoading == null) {
                break missingId;
            }

            id = R.id.lav_speak;
            LottieAnimationView lavSpeak = ViewBindings.findChildViewById(rootView, id);
            if (lavSpeak == null) {
                break missingId;
            }

            id = R.id.layout_content;
            LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
            if (layoutContent == null) {
                break missingId;
            }

            // Order here matches the constructor and the field list only for readability;
            // correctness depends on the argument order in the final call, not on the order of
            // these lookups.
            id = R.id.layout_video;
            VideoPlayView layoutVideo = ViewBindings.findChildViewById(rootView, id);
            if (layoutVideo == null) {
                break missingId;
            }

            id = R.id.ll_live_fullscreen;
            LinearLayout llLiveFullscreen = ViewBindings.findChildViewById(rootView, id);
            if (llLiveFullscreen == null) {
                break missingId;
            }

            id = R.id.ll_middle_action;
            LinearLayout llMiddleAction = ViewBindings.findChildViewById(rootView, id);
            if (llMiddleAction == null) {
                break missingId;
            }

            id = R.id.ll_no_wifi;
            LinearLayout llNoWifi = ViewBindings.findChildViewById(rootView, id);
            if (llNoWifi == null) {
                break missingId;
            }

            id = R.id.ll_offline;
            LinearLayout llOffline = ViewBindings.findChildViewById(rootView, id);
            if (llOffline == null) {
                break missingId;
            }

            id = R.id.ll_progress;
            LinearLayout llProgress = ViewBindings.findChildViewById(rootView, id);
            if (llProgress == null) {
                break missingId;
            }

            id = R.id.ll_replay;
            LinearLayout llReplay = ViewBindings.findChildViewById(rootView, id);
            if (llReplay == null) {
                break missingId;
            }

            id = R.id.ll_start_play;
            LinearLayout llStartPlay = ViewBindings.findChildViewById(rootView, id);
            if (llStartPlay == null) {
                break missingId;
            }

            id = R.id.ll_time_out_layout;
            LinearLayout llTimeOutLayout = ViewBindings.findChildViewById(rootView, id);
            if (llTimeOutLayout == null) {
                break missingId;
            }

            id = R.id.offline_tip;
            TextView offlineTip = ViewBindings.findChildViewById(rootView, id);
            if (offlineTip == null) {
                break missingId;
            }

            id = R.id.rb_100;
            RadioButton rb100 = ViewBindings.findChildViewById(rootView, id);
            if (rb100 == null) {
                break missingId;
            }

            id = R.id.rb_full;
            RadioButton rbFull = ViewBindings.findChildViewById(rootView, id);
            if (rbFull == null) {
                break missingId;
            }

            // rb_100 and rb_full are looked up under rootView like any other view; bind does not
            // check that they sit inside rg_adapter.
            id = R.id.rg_adapter;
            RadioGroup rgAdapter = ViewBindings.findChildViewById(rootView, id);
            if (rgAdapter == null) {
                break missingId;
            }

            id = R.id.rl_battery_continue_tip;
            LinearLayout rlBatteryContinueTip = ViewBindings.findChildViewById(rootView, id);
            if (rlBatteryContinueTip == null) {
                break missingId;
            }

            id = R.id.rl_battery_time_item;
            RelativeLayout rlBatteryTimeItem = ViewBindings.findChildViewById(rootView, id);
            if (rlBatteryTimeItem == null) {
                break missingId;
            }

            id = R.id.rl_live_portrait;
            RelativeLayout rlLivePortrait = ViewBindings.findChildViewById(rootView, id);
            if (rlLivePortrait == null) {
                break missingId;
            }

            id = R.id.rl_live_top;
            RelativeLayout rlLiveTop = ViewBindings.findChildViewById(rootView, id);
            if (rlLiveTop == null) {
                break missingId;
            }

            id = R.id.rl_top_hint_busy;
            RelativeLayout rlTopHintBusy = ViewBindings.findChildViewById(rootView, id);
            if (rlTopHintBusy == null) {
                break missingId;
            }

            id = R.id.rl_top_hint_record;
            RelativeLayout rlTopHintRecord = ViewBindings.findChildViewById(rootView, id);
            if (rlTopHintRecord == null) {
                break missingId;
            }

            id = R.id.rl_top_hint_speak;
            RelativeLayout rlTopHintSpeak = ViewBindings.findChildViewById(rootView, id);
            if (rlTopHintSpeak == null) {
                break missingId;
            }

            id = R.id.tv_battery_time;
            TextView tvBatteryTime = ViewBindings.findChildViewById(rootView, id);
            if (tvBatteryTime == null) {
                break missingId;
            }

            id = R.id.tv_battery_time_continue;
            TextView tvBatteryTimeContinue = ViewBindings.findChildViewById(rootView, id);
            if (tvBatteryTimeContinue == null) {
                break missingId;
            }

            id = R.id.tv_battery_time_stop;
            TextView tvBatteryTimeStop = ViewBindings.findChildViewById(rootView, id);
            if (tvBatteryTimeStop == null) {
                break missingId;
            }

            id = R.id.tv_digital_zoom;
            TextView tvDigitalZoom = ViewBindings.findChildViewById(rootView, id);
            if (tvDigitalZoom == null) {
                break missingId;
            }

            id = R.id.tv_no_wifi_title;
            TextView tvNoWifiTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvNoWifiTitle == null) {
                break missingId;
            }

            id = R.id.tv_offline_help;
            TextView tvOfflineHelp = ViewBindings.findChildViewById(rootView, id);
            if (tvOfflineHelp == null) {
                break missingId;
            }

            id = R.id.tv_progress_hint;
            TextView tvProgressHint = ViewBindings.findChildViewById(rootView, id);
            if (tvProgressHint == null) {
                break missingId;
            }

            id = R.id.tv_quality;
            TextView tvQuality = ViewBindings.findChildViewById(rootView, id);
            if (tvQuality == null) {
                break missingId;
            }

            id = R.id.tv_rate;
            TextView tvRate = ViewBindings.findChildViewById(rootView, id);
            if (tvRate == null) {
                break missingId;
            }

            id = R.id.tv_record_time;
            TextView tvRecordTime = ViewBindings.findChildViewById(rootView, id);
            if (tvRecordTime == null) {
                break missingId;
            }

            // This is the last lookup; reaching the return below means every earlier lookup
            // returned a non-null view.
            id = R.id.tv_show_time_out_tips;
            TextView tvShowTimeOutTips = ViewBindings.findChildViewById(rootView, id);
            if (tvShowTimeOutTips == null) {
                break missingId;
            }

            // The cast to LinearLayout is reached only after every child has been found. A
            // rootView of another class throws ClassCastException here instead of going through
            // the report path. Arguments must keep the constructor's parameter order.
            return new ViewCameraPlayingBinding((LinearLayout) rootView, btnSolve, flContentTop, flRefresh,
                    imageBusy, ivBackFull, ivBatteryDeviceTip, ivCover, ivFullscreen, ivFullscreenSnapshot,
                    ivFullscreenSpeak, ivFullscreenVideo, ivFullscreenVoice, ivMiddleSnapshot, ivMiddleSpeak,
                    ivMiddleVideo, ivMiddleVoice, ivNoWifiClose, ivRefresh, ivStartPlay, ivWifiSignal, lavLoading,
                    lavSpeak, layoutContent, layoutVideo, llLiveFullscreen, llMiddleAction, llNoWifi, llOffline,
                    llProgress, llReplay, llStartPlay, llTimeOutLayout, offlineTip, rb100, rbFull, rgAdapter,
                    rlBatteryContinueTip, rlBatteryTimeItem, rlLivePortrait, rlLiveTop, rlTopHintBusy, rlTopHintRecord,
                    rlTopHintSpeak, tvBatteryTime, tvBatteryTimeContinue, tvBatteryTimeStop, tvDigitalZoom,
                    tvNoWifiTitle, tvOfflineHelp, tvProgressHint, tvQuality, tvRate, tvRecordTime, tvShowTimeOutTips);
        }
        // id still holds the id of the failed lookup, so getResourceName gives a name of the form
        // package:id/entry, ending in id/iv_cover in the example above. That name is readable
        // where the raw int is not.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the fixed prefix joined with the resource name; the report receives only
        // this text, not the int id or any view. If the report returns, execution continues to
        // return null, and both inflate overloads pass that null on.
        MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
        // A missing view gives a NullPointerException from the report, and both inflate overloads
        // pass it on. With attachToParent set, the root has already been added to the parent when
        // this happens.
        return null;
    }
}
