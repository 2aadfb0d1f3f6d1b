/*
 * Collects the views of the activity_image_and_audio layout into one object, with a final, typed
 * field for each view that other code reads. Both inflate overloads build the layout from its
 * resource and pass the inflated root to bind. bind looks up fifty child views by resource id in a
 * fixed order. Only when every lookup succeeds does it cast the root to ScrollView and hand all
 * fifty views to the private constructor, so a binding never holds a partial set. The first id
 * that cannot be found ends the lookups, and its resource name goes into the report instead.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.SwitchViewItem;
import net.jalvinex.wansviewplus.support.customview.TextViewItem;

import unnamed.MissingViewReporter;

/**
 * Implements ViewBinding by returning the ScrollView from getRoot. Instances come only from bind,
 * directly or through inflate, because the constructor is private.
 */
public final class ActivityImageAndAudioBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot. It is the same object bind received, cast to
     * ScrollView, so every view held in the public fields below is one of its descendants.
     */
    @NonNull
    private final ScrollView rootView;

    /**
     * The first view bind checks. If the layout lacks cb_night, bind reports that id even when
     * other views are missing as well.
     */
    @NonNull
    public final AppCompatCheckBox cbNight;

    @NonNull
    public final RelativeLayout itemAC;

    @NonNull
    public final ImageView itemACArrow;

    @NonNull
    public final TextView itemACName;

    @NonNull
    public final TextView itemACTips;

    /**
     * Held as a plain TextView, so a layout with a TextView subclass under item_audio still binds.
     * A view that is not a TextView under that id fails with ClassCastException at the lookup, not
     * with the missing-view report.
     */
    @NonNull
    public final TextView itemAudio;

    @NonNull
    public final RelativeLayout itemAutoTrack;

    @NonNull
    public final TextView itemAutoTrackTips;

    /**
     * itemLight and itemNightOff are the two item fields typed LinearLayout. Each field type must
     * match the element in the layout, or bind fails with ClassCastException at that lookup.
     */
    @NonNull
    public final LinearLayout itemLight;

    @NonNull
    public final SwitchCompat itemLightSwitch;

    @NonNull
    public final TextView itemLightTips;

    @NonNull
    public final RelativeLayout itemMic;

    @NonNull
    public final TextView itemMicLevel;

    /**
     * itemMicSeekbar and itemVolumeSeekbar are the only AppCompatSeekBar fields. bind finds them
     * but sets no listener or range, so any setup is left to the code holding the binding.
     */
    @NonNull
    public final AppCompatSeekBar itemMicSeekbar;

    @NonNull
    public final TextView itemMicTips;

    @NonNull
    public final RelativeLayout itemMicrophone;

    @NonNull
    public final SwitchCompat itemMicrophoneSwitch;

    @NonNull
    public final TextView itemMicrophoneTips;

    @NonNull
    public final RelativeLayout itemNight;

    @NonNull
    public final LinearLayout itemNightOff;

    @NonNull
    public final SwitchCompat itemNightSwitch;

    @NonNull
    public final TextView itemNightTips;

    @NonNull
    public final TextView itemOther;

    @NonNull
    public final RelativeLayout itemPelco;

    @NonNull
    public final ImageView itemPelcoArrow;

    @NonNull
    public final TextView itemPelcoMode;

    @NonNull
    public final TextView itemPelcoTips;

    @NonNull
    public final RelativeLayout itemPlacement;

    @NonNull
    public final ImageView itemPlacementArrow;

    @NonNull
    public final TextView itemPlacementMode;

    @NonNull
    public final TextView itemPlacementTips;

    /**
     * ComposeView is an ordinary View subclass from Compose UI, so it is found by id like the
     * others. bind sets no composable content on it.
     */
    @NonNull
    public final ComposeView itemScreen;

    @NonNull
    public final ImageView itemTrackArrow;

    @NonNull
    public final TextView itemTrackStatus;

    @NonNull
    public final RelativeLayout itemVolume;

    @NonNull
    public final TextView itemVolumeLevel;

    @NonNull
    public final AppCompatSeekBar itemVolumeSeekbar;

    @NonNull
    public final TextView itemVolumeTips;

    /**
     * ivAC, ivLeft, ivRight, ivMicLeft and ivMicRight are bound as plain ImageViews, and bind sets
     * no image or listener on them.
     */
    @NonNull
    public final ImageView ivAC;

    @NonNull
    public final ImageView ivLeft;

    @NonNull
    public final ImageView ivMicLeft;

    @NonNull
    public final ImageView ivMicRight;

    @NonNull
    public final ImageView ivRight;

    /**
     * TextViewItem and SwitchViewItem come from the app's own support.customview package.
     * layoutSwap, tviTimeFormat, sviVideoAdapter and sviWatermark are matched by id and type
     * exactly like the platform widgets.
     */
    @NonNull
    public final TextViewItem layoutSwap;

    /**
     * llVideoAdapter and sviVideoAdapter come from separate lookups of different ids, so each must
     * be present in the layout on its own.
     */
    @NonNull
    public final LinearLayout llVideoAdapter;

    @NonNull
    public final SwitchViewItem sviVideoAdapter;

    @NonNull
    public final SwitchViewItem sviWatermark;

    /**
     * Its lookup comes near the end of bind. A layout missing item_auto_track is reported under
     * that id long before switch_auto_track is reached.
     */
    @NonNull
    public final SwitchCompat switchAutoTrack;

    @NonNull
    public final TextView tvLightTips;

    @NonNull
    public final TextViewItem tviTimeFormat;

    private ActivityImageAndAudioBinding(@NonNull ScrollView rootView, @NonNull AppCompatCheckBox cbNight,
                                         @NonNull RelativeLayout itemAC, @NonNull ImageView itemACArrow,
                                         @NonNull TextView itemACName, @NonNull TextView itemACTips,
                                         @NonNull TextView itemAudio, @NonNull RelativeLayout itemAutoTrack,
                                         @NonNull TextView itemAutoTrackTips, @NonNull LinearLayout itemLight,
                                         @NonNull SwitchCompat itemLightSwitch, @NonNull TextView itemLightTips,
                                         @NonNull RelativeLayout itemMic, @NonNull TextView itemMicLevel,
                                         @NonNull AppCompatSeekBar itemMicSeekbar, @NonNull TextView itemMicTips,
                                         @NonNull RelativeLayout itemMicrophone,
                                         @NonNull SwitchCompat itemMicrophoneSwitch,
                                         @NonNull TextView itemMicrophoneTips, @NonNull RelativeLayout itemNight,
                                         @NonNull LinearLayout itemNightOff, @NonNull SwitchCompat itemNightSwitch,
                                         @NonNull TextView itemNightTips, @NonNull TextView itemOther,
                                         @NonNull RelativeLayout itemPelco, @NonNull ImageView itemPelcoArrow,
                                         @NonNull TextView itemPelcoMode, @NonNull TextView itemPelcoTips,
                                         @NonNull RelativeLayout itemPlacement, @NonNull ImageView itemPlacementArrow,
                                         @NonNull TextView itemPlacementMode, @NonNull TextView itemPlacementTips,
                                         @NonNull ComposeView itemScreen, @NonNull ImageView itemTrackArrow,
                                         @NonNull TextView itemTrackStatus, @NonNull RelativeLayout itemVolume,
                                         @NonNull TextView itemVolumeLevel, @NonNull AppCompatSeekBar itemVolumeSeekbar,
                                         @NonNull TextView itemVolumeTips, @NonNull ImageView ivAC,
                                         @NonNull ImageView ivLeft, @NonNull ImageView ivMicLeft,
                                         @NonNull ImageView ivMicRight, @NonNull ImageView ivRight,
                                         @NonNull TextViewItem layoutSwap, @NonNull LinearLayout llVideoAdapter,
                                         @NonNull SwitchViewItem sviVideoAdapter,
                                         @NonNull SwitchViewItem sviWatermark,
                                         @NonNull SwitchCompat switchAutoTrack, @NonNull TextView tvLightTips,
                                         @NonNull TextViewItem tviTimeFormat) {
        // The binding keeps no other state. All fields are final and assigned exactly once here.
        this.rootView = rootView;
        this.cbNight = cbNight;
        this.itemAC = itemAC;
        this.itemACArrow = itemACArrow;
        this.itemACName = itemACName;
        this.itemACTips = itemACTips;
        this.itemAudio = itemAudio;
        this.itemAutoTrack = itemAutoTrack;
        this.itemAutoTrackTips = itemAutoTrackTips;
        this.itemLight = itemLight;
        this.itemLightSwitch = itemLightSwitch;
        this.itemLightTips = itemLightTips;
        this.itemMic = itemMic;
        this.itemMicLevel = itemMicLevel;
        this.itemMicSeekbar = itemMicSeekbar;
        this.itemMicTips = itemMicTips;
        this.itemMicrophone = itemMicrophone;
        this.itemMicrophoneSwitch = itemMicrophoneSwitch;
        this.itemMicrophoneTips = itemMicrophoneTips;
        this.itemNight = itemNight;
        this.itemNightOff = itemNightOff;
        this.itemNightSwitch = itemNightSwitch;
        this.itemNightTips = itemNightTips;
        this.itemOther = itemOther;
        this.itemPelco = itemPelco;
        this.itemPelcoArrow = itemPelcoArrow;
        this.itemPelcoMode = itemPelcoMode;
        this.itemPelcoTips = itemPelcoTips;
        this.itemPlacement = itemPlacement;
        this.itemPlacementArrow = itemPlacementArrow;
        this.itemPlacementMode = itemPlacementMode;
        this.itemPlacementTips = itemPlacementTips;
        this.itemScreen = itemScreen;
        this.itemTrackArrow = itemTrackArrow;
        this.itemTrackStatus = itemTrackStatus;
        this.itemVolume = itemVolume;
        this.itemVolumeLevel = itemVolumeLevel;
        this.itemVolumeSeekbar = itemVolumeSeekbar;
        this.itemVolumeTips = itemVolumeTips;
        this.ivAC = ivAC;
        this.ivLeft = ivLeft;
        this.ivMicLeft = ivMicLeft;
        this.ivMicRight = ivMicRight;
        this.ivRight = ivRight;
        this.layoutSwap = layoutSwap;
        this.llVideoAdapter = llVideoAdapter;
        this.sviVideoAdapter = sviVideoAdapter;
        this.sviWatermark = sviWatermark;
        this.switchAutoTrack = switchAutoTrack;
        this.tvLightTips = tvLightTips;
        this.tviTimeFormat = tviTimeFormat;
    }

    /**
     * Returns the ScrollView bind received, the outermost view of the inflated layout, which is
     * the view a caller attaches or shows. Child views are reached through the public fields
     * instead.
     */
    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes are not resolved against any
     * container and the result stays detached.
     */
    @NonNull
    public static ActivityImageAndAudioBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With a parent, the parent's type decides which LayoutParams the inflated root gets.
     * attachToParent only controls whether the root is then added to it.
     */
    @NonNull
    public static ActivityImageAndAudioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // false is passed so the inflater returns the inflated root itself. With true it would
        // return parent, which bind could not cast to ScrollView.
        View root = inflater.inflate(R.layout.activity_image_and_audio, parent, false);
        if (attachToParent) {
            // Adds the root at the end of parent, using the LayoutParams generated during
            // inflation.
            parent.addView(root);
        }
        // bind sees the same view tree whether or not it was attached, because lookups start from
        // root rather than from parent.
        return bind(root);
    }

    @NonNull
    public static ActivityImageAndAudioBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that after a break it still holds the id whose
        // lookup failed, which the report below turns into a name.
        int id;
        // Each failed lookup breaks out of this block. The block ends in a return, so the code
        // after it runs only when a view is missing.
        missingId: {
            id = R.id.cb_night;
            // ViewBindings.findChildViewById searches the subtrees of rootView's children, never
            // rootView itself. It returns null when rootView is not a ViewGroup, so such a root is
            // reported as missing cb_night.
            AppCompatCheckBox cbNight = ViewBindings.findChildViewById(rootView, id);
            if (cbNight == null) {
                break missingId;
            }

            id = R.id.item_AC;
            RelativeLayout itemAC = ViewBindings.findChildViewById(rootView, id);
            if (itemAC == null) {
                break missingId;
            }

            id = R.id.item_AC_arrow;
            ImageView itemACArrow = ViewBindings.findChildViewById(rootView, id);
            if (itemACArrow == null) {
                break missingId;
            }

            id = R.id.item_AC_name;
            TextView itemACName = ViewBindings.findChildViewById(rootView, id);
            if (itemACName == null) {
                break missingId;
            }

            id = R.id.item_AC_tips;
            TextView itemACTips = ViewBindings.findChildViewById(rootView, id);
            if (itemACTips == null) {
                break missingId;
            }

            id = R.id.item_audio;
            TextView itemAudio = ViewBindings.findChildViewById(rootView, id);
            if (itemAudio == null) {
                break missingId;
            }

            // item_auto_track is checked here, but its switch is checked only near the end. The
            // order of these blocks, not the layout, decides which missing id is reported.
            id = R.id.item_auto_track;
            RelativeLayout itemAutoTrack = ViewBindings.findChildViewById(rootView, id);
            if (itemAutoTrack == null) {
                break missingId;
            }

            id = R.id.item_auto_track_tips;
            TextView itemAutoTrackTips = ViewBindings.findChildViewById(rootView, id);
            if (itemAutoTrackTips == null) {
                break missingId;
            }

            id = R.id.item_light;
            LinearLayout itemLight = ViewBindings.findChildViewById(rootView, id);
            if (itemLight == null) {
                break missingId;
            }

            id = R.id.item_light_switch;
            SwitchCompat itemLightSwitch = ViewBindings.findChildViewById(rootView, id);
            if (itemLightSwitch == null) {
                break missingId;
            }

            id = R.id.item_light_tips;
            TextView itemLightTips = ViewBindings.findChildViewById(rootView, id);
            if (itemLightTips == null) {
                break missingId;
            }

            // Worked case: if item_mic and item_volume are both absent, the break here fires first
            // and the report names item_mic. item_volume is never looked up.
            id = R.id.item_mic;
            RelativeLayout itemMic = ViewBindings.findChildViewById(rootView, id);
            if (itemMic == null) {
                break missingId;
            }

            id = R.id.item_mic_level;
            TextView itemMicLevel = ViewBindings.findChildViewById(rootView, id);
            if (itemMicLevel == null) {
                break missingId;
            }

            id = R.id.item_mic_seekbar;
            AppCompatSeekBar itemMicSeekbar = ViewBindings.findChildViewById(rootView, id);
            if (itemMicSeekbar == null) {
                break missingId;
            }

            id = R.id.item_mic_tips;
            TextView itemMicTips = ViewBindings.findChildViewById(rootView, id);
            if (itemMicTips == null) {
                break missingId;
            }

            id = R.id.item_microphone;
            RelativeLayout itemMicrophone = ViewBindings.findChildViewById(rootView, id);
            if (itemMicrophone == null) {
                break missingId;
            }

            id = R.id.item_microphone_switch;
            SwitchCompat itemMicrophoneSwitch = ViewBindings.findChildViewById(rootView, id);
            if (itemMicrophoneSwitch == null) {
                break missingId;
            }

            id = R.id.item_microphone_tips;
            TextView itemMicrophoneTips = ViewBindings.findChildViewById(rootView, id);
            if (itemMicrophoneTips == null) {
                break missingId;
            }

            // Lookups take the first match found while searching child by child. If the layout
            // reuses an id such as item_night, that first occurrence is the one bound.
            id = R.id.item_night;
            RelativeLayout itemNight = ViewBindings.findChildViewById(rootView, id);
            if (itemNight == null) {
                break missingId;
            }

            id = R.id.item_night_off;
            LinearLayout itemNightOff = ViewBindings.findChildViewById(rootView, id);
            if (itemNightOff == null) {
                break missingId;
            }

            id = R.id.item_night_switch;
            SwitchCompat itemNightSwitch = ViewBindings.findChildViewById(rootView, id);
            if (itemNightSwitch == null) {
                break missingId;
            }

            id = R.id.item_night_tips;
            TextView itemNightTips = ViewBindings.findChildViewById(rootView, id);
            if (itemNightTips == null) {
                break missingId;
            }

            id = R.id.item_other;
            TextView itemOther = ViewBindings.findChildViewById(rootView, id);
            if (itemOther == null) {
                break missingId;
            }

            id = R.id.item_pelco;
            RelativeLayout itemPelco = ViewBindings.findChildViewById(rootView, id);
            if (itemPelco == null) {
                break missingId;
            }

            id = R.id.item_pelco_arrow;
            ImageView itemPelcoArrow = ViewBindings.findChildViewById(rootView, id);
            if (itemPelcoArrow == null) {
                break missingId;
            }

            id = R.id.item_pelco_mode;
            TextView itemPelcoMode = ViewBindings.findChildViewById(rootView, id);
            if (itemPelcoMode == null) {
                break missingId;
            }

            id = R.id.item_pelco_tips;
            TextView itemPelcoTips = ViewBindings.findChildViewById(rootView, id);
            if (itemPelcoTips == null) {
                break missingId;
            }

            id = R.id.item_placement;
            RelativeLayout itemPlacement = ViewBindings.findChildViewById(rootView, id);
            if (itemPlacement == null) {
                break missingId;
            }

            id = R.id.item_placement_arrow;
            ImageView itemPlacementArrow = ViewBindings.findChildViewById(rootView, id);
            if (itemPlacementArrow == null) {
                break missingId;
            }

            id = R.id.item_placement_mode;
            TextView itemPlacementMode = ViewBindings.findChildViewById(rootView, id);
            if (itemPlacementMode == null) {
                break missingId;
            }

            id = R.id.item_placement_tips;
            TextView itemPlacementTips = ViewBindings.findChildViewById(rootView, id);
            if (itemPlacementTips == null) {
                break missingId;
            }

            id = R.id.item_screen;
            // The generic return type places the cast to ComposeView at this assignment. A
            // different view type under item_screen throws ClassCastException here instead of
            // reaching the report.
            ComposeView itemScreen = ViewBindings.findChildViewById(rootView, id);
            if (itemScreen == null) {
                break missingId;
            }

            id = R.id.item_track_arrow;
            ImageView itemTrackArrow = ViewBindings.findChildViewById(rootView, id);
            if (itemTrackArrow == null) {
                break missingId;
            }

            id = R.id.item_track_status;
            TextView itemTrackStatus = ViewBindings.findChildViewById(rootView, id);
            if (itemTrackStatus == null) {
                break missingId;
            }

            id = R.id.item_volume;
            RelativeLayout itemVolume = ViewBindings.findChildViewById(rootView, id);
            if (itemVolume == null) {
                break missingId;
            }

            id = R.id.item_volume_level;
            TextView itemVolumeLevel = ViewBindings.findChildViewById(rootView, id);
            if (itemVolumeLevel == null) {
                break missingId;
            }

            id = R.id.item_volume_seekbar;
            AppCompatSeekBar itemVolumeSeekbar = ViewBindings.findChildViewById(rootView, id);
            if (itemVolumeSeekbar == null) {
                break missingId;
            }

            id = R.id.item_volume_tips;
            TextView itemVolumeTips = ViewBindings.findChildViewById(rootView, id);
            if (itemVolumeTips == null) {
                break missingId;
            }

            id = R.id.iv_AC;
            ImageView ivAC = ViewBindings.findChildViewById(rootView, id);
            if (ivAC == null) {
                break missingId;
            }

            id = R.id.iv_left;
            ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
            if (ivLeft == null) {
                break missingId;
            }

            id = R.id.iv_mic_left;
            ImageView ivMicLeft = ViewBindings.findChildViewById(rootView, id);
            if (ivMicLeft == null) {
                break missingId;
            }

            id = R.id.iv_mic_right;
            ImageView ivMicRight = ViewBindings.findChildViewById(rootView, id);
            if (ivMicRight == null) {
                break missingId;
            }

            id = R.id.iv_right;
            ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
            if (ivRight == null) {
                break missingId;
            }

            id = R.id.layout_swap;
            // Like the platform types, this custom view is matched only by id, and its type is
            // checked by the cast at this assignment.
            TextViewItem layoutSwap = ViewBindings.findChildViewById(rootView, id);
            if (layoutSwap == null) {
                break missingId;
            }

            id = R.id.ll_video_adapter;
            LinearLayout llVideoAdapter = ViewBindings.findChildViewById(rootView, id);
            if (llVideoAdapter == null) {
                break missingId;
            }

            id = R.id.svi_video_adapter;
            SwitchViewItem sviVideoAdapter = ViewBindings.findChildViewById(rootView, id);
            if (sviVideoAdapter == null) {
                break missingId;
            }

            id = R.id.svi_watermark;
            SwitchViewItem sviWatermark = ViewBindings.findChildViewById(rootView, id);
            if (sviWatermark == null) {
                break missingId;
            }

            id = R.id.switch_auto_track;
            SwitchCompat switchAutoTrack = ViewBindings.findChildViewById(rootView, id);
            if (switchAutoTrack == null) {
                break missingId;
            }

            id = R.id.tv_light_tips;
            TextView tvLightTips = ViewBindings.findChildViewById(rootView, id);
            if (tvLightTips == null) {
                break missingId;
            }

            // The last lookup. Reaching the return below means all fifty ids resolved.
            id = R.id.tvi_time_format;
            TextViewItem tviTimeFormat = ViewBindings.findChildViewById(rootView, id);
            if (tviTimeFormat == null) {
                break missingId;
            }

            // The root is cast to ScrollView only here, after all lookups, so a root of another
            // type throws ClassCastException rather than producing a missing-view report. The
            // arguments are positional, and many share the type TextView or ImageView, so a
            // reordering would still compile but wire the wrong views to fields.
            return new ActivityImageAndAudioBinding((ScrollView) rootView, cbNight, itemAC, itemACArrow, itemACName,
                                    itemACTips, itemAudio, itemAutoTrack, itemAutoTrackTips, itemLight, itemLightSwitch,
                                    itemLightTips, itemMic, itemMicLevel, itemMicSeekbar, itemMicTips, itemMicrophone,
                                    itemMicrophoneSwitch, itemMicrophoneTips, itemNight, itemNightOff, itemNightSwitch,
                                    itemNightTips, itemOther, itemPelco, itemPelcoArrow, itemPelcoMode, itemPelcoTips,
                                    itemPlacement, itemPlacementArrow, itemPlacementMode, itemPlacementTips, itemScreen,
                                    itemTrackArrow, itemTrackStatus, itemVolume, itemVolumeLevel, itemVolumeSeekbar,
                                    itemVolumeTips, ivAC, ivLeft, ivMicLeft, ivMicRight, ivRight, layoutSwap,
                                    llVideoAdapter, sviVideoAdapter, sviWatermark, switchAutoTrack, tvLightTips,
                                    tviTimeFormat);
        }
        // getResourceName gives the package:type/entry form, for example ending in :id/item_mic
        // for the worked case above, rather than the bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the fixed prefix followed by that full resource name.
        MissingViewReporter.report("Missing required view with ID: ".concat(missingId));
        // Not reached: report throws NullPointerException naming the view.
        return null;
    }
}
