/*
 * Builds the grid of function tiles shown under a camera's live view, and the bottom-sheet panels
 * those tiles open. init stores the camera and media, subscribes to lifecycle events and fills
 * functionViewList with FunctionBean entries whose enabled flags come from camera capabilities and
 * share permissions. attach then creates the RecyclerView and binds the bottom sheet, so init has
 * to run first. A tap goes through onClick to openFunctionView, which launches an activity, sends
 * a device API request, or builds a panel lazily, caches it in controlViewMap by tag and shows it
 * in the sheet. The sheet callback collapses the shown panel on hide, and lifecycle events are
 * forwarded to every cached panel.
 */
package net.jalvinex.wansviewplus.main.device.function;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Map;

import net.jalvinex.network2.model.bean.AutoHibernateBean;
import net.jalvinex.network2.model.bean.FunctionBean;
import net.jalvinex.network2.model.bean.PeripheralHwi;
import net.jalvinex.network2.model.bean.Policy;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.device.function.controlView.AbstractControlView;
import net.jalvinex.wansviewplus.main.device.function.controlView.AngleControlView;
import net.jalvinex.wansviewplus.main.device.function.controlView.DynamicControlView;
import net.jalvinex.wansviewplus.main.device.function.controlView.FeedControlView;
import net.jalvinex.wansviewplus.main.device.function.controlView.GardenLightControlView;
import net.jalvinex.wansviewplus.main.device.function.controlView.LightControlView;
import net.jalvinex.wansviewplus.main.device.function.controlView.LullabyMusicView;
import net.jalvinex.wansviewplus.main.device.function.controlView.MultiAngleControlView;
import net.jalvinex.wansviewplus.main.device.function.controlView.NightLampView;
import net.jalvinex.wansviewplus.main.device.function.controlView.PtzControlView;
import net.jalvinex.wansviewplus.main.device.function.controlView.ScareSquirrelControlView;
import net.jalvinex.wansviewplus.main.device.function.controlView.TalkModeControlView;
import net.jalvinex.wansviewplus.main.device.function.controlView.VoiceChangeControlView;
import net.jalvinex.wansviewplus.main.device.function.controlView.WhistleControlView;
import net.jalvinex.wansviewplus.main.device.function.controlView.ZoomControlView;
import net.jalvinex.wansviewplus.main.device.function.controlView.record.RecordControlView;
import net.jalvinex.wansviewplus.main.device.function.controlView.record.RecordControlWebView;
import net.jalvinex.wansviewplus.main.device.function.controlView.timingFeed.TimingFeedControlView;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.InviteListActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.feedRecord.FeedingRecordsActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.feedTone.FeedToneActivity;
import net.jalvinex.wansviewplus.main.device.replay.AIReplayActivity;
import net.jalvinex.wansviewplus.main.mine.bird.BirdLibraryActivity;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.core.video.player.CustomMedia;
import net.jalvinex.wansviewplus.support.customview.video.AbstractVideoPlayView;
import net.jalvinex.wansviewplus.support.tools.Behavior.NonNestedBottomSheetBehavior;
import net.jalvinex.wansviewplus.support.utils.SharedMethod;

import unnamed.ApiCallback;
import unnamed.CloseClickListener;
import unnamed.DebugLog;
import unnamed.DensityUtil;
import unnamed.DeviceChangeEvent;
import unnamed.DevicePrivacyModeEvent;
import unnamed.DialogRegistry;
import org.greenrobot.eventbus.EventBus;
import unnamed.ReplayViewListener;
import unnamed.TalkModeListener;
import unnamed.TimeLock;
import unnamed.ToastUtils;
import unnamed.ValueHolder;

public class FunctionViewController implements LifecycleObserver, View.OnClickListener, CloseClickListener, TalkModeListener {

    /**
     * Dialog key shared by changePrivacyMode and singleButtonClick, so each response dismisses the
     * same loading dialog that its request showed.
     */
    private static final String LOADING = "LOADING";

    private RecyclerView functionRecyclerView;
    private FunctionAdapter adapter;
    /**
     * Ordered tile models built by inflate. Beans are changed in place and then
     * adapter.refresh(tag) is called so the matching tile is redrawn.
     */
    private final ArrayList<FunctionBean> functionViewList = new ArrayList<>();
    private final ArrayList<String> outerFunctionViewList = new ArrayList<>();
    /**
     * Cache of bottom-sheet panels keyed by function tag, filled lazily by findControlView.
     * Lifecycle calls, media and play-view updates are forwarded to every entry, and the map is
     * cleared on destroy.
     */
    private final ArrayMap<String, AbstractControlView> controlViewMap = new ArrayMap<>();
    private Camera camera;
    private ViewGroup contentView;
    private BottomSheetBehavior<View> bottomSheetBehavior;
    private ViewGroup navView;
    private ViewGroup.LayoutParams controlParams;
    /**
     * Weak reference to the host activity. applyFunctionRecyclerLayoutParams,
     * crossFadeFunctionRecycler and setHorizontalLayout return early once it has been cleared.
     */
    private final WeakReference<Activity> contextWeakReference;
    private AbstractVideoPlayView playView;
    private CustomMedia customMedia;
    private DeviceApiUnit deviceApiUnit;
    /**
     * Tap debounce: onClick ignores taps while this reports locked, and takes the lock before
     * dispatching.
     */
    private final TimeLock timeLock = new TimeLock();
    private ReplayViewListener recordCallback;
    private TalkModeListener talkModeCallback;
    private BottomSheetStatusCallback bottomSheetStatusCallback;
    private RecyclerView.LayoutManager functionLayoutManager;
    /**
     * True in the horizontal strip layout. In that mode panels are sized to 280 dp instead of the
     * nav view height, and refreshFunctionRecyclerLayout does nothing.
     */
    private boolean isExpandMode = false;
    /**
     * Kept so a layout switch can remove the previous spacing decoration rather than stacking a
     * new one on each call.
     */
    private RecyclerView.ItemDecoration horizontalItemDecoration = null;

    /**
     * Only the activity is captured here. Camera, media and views arrive later through init and
     * attach.
     */
    public FunctionViewController(Activity activity) {
        contextWeakReference = new WeakReference<>(activity);
    }

    /**
     * Sizes the tile list for the LinearLayout container that attach adds it to. Horizontal mode
     * gives a fixed 80 dp strip with 8 dp side margins. Grid mode uses height 0 with weight 1, so
     * the list takes the remaining height, with 8 dp margins on the sides and bottom.
     */
    private void applyFunctionRecyclerLayoutParams(boolean isHorizontal) {
        Context context = contextWeakReference.get();
        if (context == null || functionRecyclerView == null) {
            return;
        }
        int margin = DensityUtil.dp2px(context, 8);
        if (isHorizontal) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    DensityUtil.dp2px(context, 80));
            params.setMargins(margin, 0, margin, 0);
            functionRecyclerView.setLayoutParams(params);
            functionRecyclerView.setNestedScrollingEnabled(false);
        } else {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    0,
                    1f);
            params.setMargins(margin, 0, margin, margin);
            functionRecyclerView.setLayoutParams(params);
            functionRecyclerView.setNestedScrollingEnabled(false);
        }
    }

    /**
     * Enter animation after a layout switch. The list starts invisible, shifted down and at 97.5%
     * scale, fades in and rises while growing to 100.8%, then eases back to 1.0. With overlay true
     * (horizontal) the values are an 8 dp offset, 120 ms delay, 280 ms enter and 150 ms settle;
     * otherwise 6 dp, 96 ms, 240 ms and 130 ms.
     */
    private void crossFadeFunctionRecycler(boolean overlay) {
        if (functionRecyclerView == null) {
            return;
        }
        Context context = contextWeakReference.get();
        if (context == null) {
            return;
        }

        // Stops any animation left from an earlier toggle so it cannot overwrite the start values
        // set below.
        functionRecyclerView.animate().cancel();
        functionRecyclerView.clearAnimation();

        float offsetDp = overlay ? 8f : 6f;
        long enterDelay = overlay ? 120L : 96L;
        long enterDuration = overlay ? 280L : 240L;
        long exitDuration = overlay ? 150L : 130L;
        // The dp value is cast to int before conversion, so 8f and 6f become 8 and 6 dp.
        float offsetPx = DensityUtil.dp2px(context, (int) offsetDp);

        // A hardware layer is kept only for the length of the animation; the last end action
        // switches it back to none.
        functionRecyclerView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        functionRecyclerView.setAlpha(0f);
        functionRecyclerView.setTranslationY(offsetPx);
        functionRecyclerView.setScaleX(0.975f);
        functionRecyclerView.setScaleY(0.975f);

        // fade in with a slight overshoot, then settle back to normal scale
        functionRecyclerView.animate()
                .alpha(1f)
                .translationY(0f)
                .scaleX(1.008f)
                .scaleY(1.008f)
                .setStartDelay(enterDelay)
                .setDuration(enterDuration)
                .setInterpolator(new DecelerateInterpolator(1.6f))
                .withEndAction(() -> functionRecyclerView.animate()
                        .scaleX(1f)
                        .scaleY(1f)
                        .setDuration(exitDuration)
                        .setInterpolator(new AccelerateDecelerateInterpolator())
                        .withEndAction(() -> functionRecyclerView.setLayerType(View.LAYER_TYPE_NONE, null))
                        .start())
                .start();
    }

    /**
     * Returns the tag of the panel in the sheet container, or null when the container is empty or
     * its first child has no tag. openFunctionView, showControlView and attachOnlyRecord set the
     * function tag on each panel for this lookup. Requires contentView from attach.
     */
    private String getCurrentControlViewTag() {
        View currentControlView = contentView.getChildAt(0);
        return currentControlView == null ? null : (currentControlView.getTag() == null ? null : (String) currentControlView.getTag());
    }

    /**
     * Asks for a hide only when the sheet is not already hidden. The sheet callback then collapses
     * the panel and empties the container.
     */
    private void hideBottomControlViewInternal() {
        if (bottomSheetBehavior == null) {
            return;
        }
        if (bottomSheetBehavior.getState() != BottomSheetBehavior.STATE_HIDDEN) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        }
    }

    /**
     * Appends tiles in display order, the alert tile first. Nothing is cleared here, so reload
     * clears the list before calling this again.
     */
    private void inflate() {
        loadDefaultFuncView();
        loadOtherFuncView();
        loadOuterFuncView();
    }

    /**
     * The alert tile is always added. A shared camera enables it from the alert-push share
     * permission, and an unauthorized 4G camera disables it in every case.
     */
    private void loadDefaultFuncView() {
        boolean enabled = true;
        if (camera.isShare()) {
            enabled = (camera.sharePermission.getAlertPush());
        }
        if (camera.is4GCamera() && camera.isUnauthorized()) {
            enabled = false;
        }
        functionViewList.add(new FunctionBean("ACTIVE", R.drawable.selector_entrance_active, R.drawable.ic_inbox,
                contextWeakReference.get().getString(R.string.alert_nav), enabled));
    }

    private void loadOuterFuncView() {
    }

    /**
     * Adds the remaining tiles in a fixed order. Most are added even when their condition fails,
     * just with enabled false. The bird library and scare-squirrel tiles are added only when
     * enabled, and custom buttons add one tile per configured peripheral.
     */
    private void loadOtherFuncView() {
        if (camera == null) {
            return;
        }
        //是否支持视角显示
        boolean isSupportViewAngles = !camera.isShare() && camera.isSupportViewAngles();
        //replay
        boolean enabled = camera.isShare();
        // A shared camera gets Replay only if SharedMethod finds local storage recordings or cloud
        // service for it. An owned camera always gets Replay.
        if (enabled) {
            SharedMethod instance = SharedMethod.instance;
            boolean sharedCameraHasCloud = instance.isSharedCameraHasCloud(contextWeakReference.get(), camera);
            enabled = instance.hasLocalStorageRecord(camera) || sharedCameraHasCloud;
        } else {
            enabled = true;
        }
        functionViewList.add(new FunctionBean("RECORD", R.drawable.selector_entrance_record, R.drawable.ic_replay
                , contextWeakReference.get().getString(R.string.play_tab_Replay), enabled));

        //share
        enabled = !camera.isShare() && !camera.isVertical();
        // Share is for owned cameras only, and not for vertical ones.
        functionViewList.add(new FunctionBean("SHARE", R.drawable.selector_entrance_share, 0
                , contextWeakReference.get().getString(R.string.me_share_file), enabled));

        //ptz
        enabled = camera.isShare() ? (camera.hasPtz() && camera.sharePermission.getConsoleControl()) : camera.hasPtz();
        // Pattern repeated for PTZ, light, siren and talk mode: a shared camera needs both the
        // capability and the matching share permission, while an owned camera needs only the
        // capability.
        functionViewList.add(new FunctionBean("PTZ", R.drawable.selector_entrance_console, R.drawable.icon_console
                , contextWeakReference.get().getString(R.string.play_tab_Console), enabled));

        //position
        enabled = camera.hasPtz() && isSupportViewAngles;
        // Needs PTZ plus isSupportViewAngles, which was already forced false for shared cameras.
        functionViewList.add(new FunctionBean("POSITION", R.drawable.selector_entrance_position, R.drawable.icon_collection
                , contextWeakReference.get().getString(R.string.play_tab_View), enabled));

        //light
        enabled = camera.isShare() ? (camera.capability.isSupportFloodlight() && camera.sharePermission.getLightControl()) : camera.capability.isSupportFloodlight();
        functionViewList.add(new FunctionBean("LIGHT_CONTROL", R.drawable.selector_entrance_light_control, R.drawable.icon_light_control
                , contextWeakReference.get().getString(R.string.play_light_control), enabled));

        //alarm
        enabled = camera.isShare() ? (camera.capability.isSupportSiren() && camera.sharePermission.getAlarmWhistle()) : camera.capability.isSupportSiren();
        functionViewList.add(new FunctionBean("ALARM_WHISTLE", R.drawable.selector_entrance_whistle, 0
                , contextWeakReference.get().getString(R.string.play_alarm_whistle), enabled));

        // voice change
        boolean isVoiceChangeDevice = camera.deviceType == 6 || camera.deviceType == 5;
        enabled = isVoiceChangeDevice ? (camera.isShare() ? camera.sharePermission.getVoiceDialogue() : true) : false;
        functionViewList.add(new FunctionBean("VOICE_CHANGE", R.drawable.selector_entrance_voice_change, 0
                , contextWeakReference.get().getString(R.string.play_voice_change), enabled));
        // zoom
        enabled = camera.isSupportZoom() || camera.isSupportFocus();
        functionViewList.add(new FunctionBean("ZOOM", R.drawable.selector_entrance_zoom, 0
                , contextWeakReference.get().getString(R.string.play_zoom), enabled));

        // talk mode
        enabled = camera.isShare() ? (camera.isSupportFullDuplex() && camera.sharePermission.getVoiceDialogue()) : camera.isSupportFullDuplex();
        FunctionBean talkFunctionBean = new FunctionBean("TALK_MODE", R.drawable.selector_entrance_talk_mode, 0
                , contextWeakReference.get().getString(R.string.play_talk_mode), enabled);
        // Talk mode 1 starts the tile with the tap-variant icon; onTalkModeChange swaps it later.
        if (camera.getCurrentTalkMode() == 1) {
            talkFunctionBean.setFunctionSrc(R.drawable.selector_entrance_talk_mode_tap);
        }
        functionViewList.add(talkFunctionBean);

        // feed
        enabled = camera.isSupportFeeding();
        // Feed, timing feed and feed record all depend only on feeding support, with no
        // share-permission check.
        functionViewList.add(new FunctionBean("FEED", R.drawable.selector_entrance_feed, R.drawable.icon_feed
                , contextWeakReference.get().getString(R.string.play_feed), enabled));
        // timing feed
        enabled = camera.isSupportFeeding();
        functionViewList.add(new FunctionBean("TIMING_FEED", R.drawable.selector_entrance_timing_feed, R.drawable.icon_timing_feed
                , contextWeakReference.get().getString(R.string.play_timing_feed), enabled));
        // feed record
        enabled = camera.isSupportFeeding();
        functionViewList.add(new FunctionBean("FEED_RECORD", R.drawable.selector_entrance_feed_record, R.drawable.icon_feed_record
                , contextWeakReference.get().getString(R.string.play_feed_record), enabled));

        // privacy mode
        enabled = camera.isShare() ? false : camera.supportAutoHibernate();
        // Never enabled for a shared camera. The icon and label follow the camera's current on/off
        // state; refreshPrimaryWidget and changePrivacyMode keep them in step later.
        int funSrc = R.drawable.ic_camera_on_off_on;
        String text = contextWeakReference.get().getString(R.string.set_camera_on);
        if (camera.isOff()) {
            funSrc = R.drawable.ic_camera_on_off_off;
            text = contextWeakReference.get().getString(R.string.set_camera_off);
        }
        functionViewList.add(new FunctionBean("PRIVACY_MODE", funSrc, 0
                , text, enabled));

        // voice recorder
        enabled = camera.isSupportFeedTone();
        functionViewList.add(new FunctionBean("VOICE_RECORDER", R.drawable.selector_entrance_voice_recorder, R.drawable.icon_voice_recorder
                , contextWeakReference.get().getString(R.string.set_custom_feed_tone), enabled));

        // lullaby music
        enabled = camera.isSupportLullaby();
        functionViewList.add(new FunctionBean("VOICE_LULLABY", R.drawable.selector_entrance_lullaby, 0
                , contextWeakReference.get().getString(R.string.set_lullabies), enabled));

        // night lamp
        enabled = !camera.isShare() && camera.isSupportLightNight();
        // Reuses the light-control icons and label, but findControlView maps this tag to
        // NightLampView.
        functionViewList.add(new FunctionBean("NIGHT_LAMP", R.drawable.selector_entrance_light_control, R.drawable.icon_light_control
                , contextWeakReference.get().getString(R.string.play_light_control), enabled));

        //custom button
        if (camera.isSupportPeripheralHwi() && camera.peripheralHwiConfig != null && camera.peripheralHwiConfig.getItems() != null && !camera.peripheralHwiConfig.getItems().isEmpty()) {
            for (int i = 0; i < camera.peripheralHwiConfig.getItems().size(); i++) {
                PeripheralHwi peripheral = camera.peripheralHwiConfig.getItems().get(i);
                FunctionBean functionBean;
                if ("single".equals(peripheral.getType())) {
                    functionBean = new FunctionBean("CUSTOM_BUTTON-" + peripheral.getId(),
                            "open_close_door.json", peripheral.getName(), true);
                } else {
                    functionBean = new FunctionBean("CUSTOM_BUTTON-" + peripheral.getId(),
                            "1".equals(peripheral.getCurState()) ? R.drawable.icon_door_on_color : R.drawable.icon_door_off_dark,
                            0, peripheral.getCurStateName(), true);
                }
                functionViewList.add(functionBean);
            }
        }
        //bird library

        enabled = showBirdLibrary();
        if (enabled) {
            functionViewList.add(new FunctionBean("BIRD_LIBRARY", R.drawable.selector_entrance_bird_library, 0
                    , contextWeakReference.get().getString(R.string.set_bird_library), true));
        }
        //scare squirrel
        enabled = !camera.isShare() && camera.isBirdFeeder();
        if (enabled) {
            functionViewList.add(new FunctionBean("SCARE_SQUIRREL", R.drawable.selector_entrance_scare_squirrel, R.drawable.icon_scare_squirrel_white
                    , contextWeakReference.get().getString(R.string.play_scare_squirrel), true));
        }

        // On a 4G camera, low-data status is applied to the tiles through setItemViewGray, which
        // exempts Replay, alerts and share.
        if (camera.is4GCamera()) {
            setItemViewGray(camera.isSimsLowData());
        }
    }

    /**
     * Refreshes the privacy tile, resumes every cached panel, then swaps this controller's camera
     * for the device cache entry with the same id so later checks read current state. setCamera is
     * not called on cached panels here.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private void onActivityResume() {
        refreshPrimaryWidget();
        for (AbstractControlView controlView : controlViewMap.values()) {
            controlView.onResume();
        }
        camera = MainApplication.getApplication().getDeviceCache().get(camera.deviceId);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private void onActivityStart() {
        for (AbstractControlView controlView : controlViewMap.values()) {
            controlView.onStart();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private void onActivityStop() {
        for (AbstractControlView controlView : controlViewMap.values()) {
            controlView.onStop();
        }
    }

    /**
     * Destroys every cached panel and drops the references. Afterwards camera is null and the map
     * is empty, so any later use needs init again, and findControlView would build fresh panels.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private void onActivityDestroy() {
        for (AbstractControlView controlView : controlViewMap.values()) {
            controlView.onDestroy();
        }
        camera = null;
        customMedia = null;
        controlViewMap.clear();
    }

    /**
     * Read only when findControlView creates the RECORD panel, so setting it after that panel
     * exists does not reach it.
     */
    public void addRecordControlCallback(ReplayViewListener callback) {
        this.recordCallback = callback;
    }

    /**
     * Receives talk-mode changes after this controller has updated its own tile.
     */
    public void addTalkModeCallback(TalkModeListener callback) {
        this.talkModeCallback = callback;
    }

    /**
     * Builds the tile list inside the nav container and binds the bottom sheet to
     * bottomControlView. It can be called again: an earlier list is detached from its parent and
     * the callback removed from the old behavior before new ones are made. It reads camera and
     * functionViewList, so init must have run.
     */
    public void attach(ViewGroup cameraNavView, ViewGroup bottomControlView) {
        contentView = bottomControlView;
        navView = cameraNavView;
        LinearLayout cameraNavContainer = cameraNavView.findViewById(R.id.layout_control_nav_content);
        if (functionRecyclerView != null && functionRecyclerView.getParent() instanceof ViewGroup) {
            ((ViewGroup) functionRecyclerView.getParent()).removeView(functionRecyclerView);
        }
        if (bottomSheetBehavior != null) {
            bottomSheetBehavior.removeBottomSheetCallback(callback);
        }

        // A new list, a three-column grid and a new adapter are created on every attach.
        functionRecyclerView = new RecyclerView(contextWeakReference.get());
        functionLayoutManager = new GridLayoutManager(contextWeakReference.get(), 3);
        adapter = new FunctionAdapter(camera);
        functionRecyclerView.setAdapter(adapter);
        functionRecyclerView.setLayoutManager(functionLayoutManager);
        adapter.setListener(this);
        adapter.setData(functionViewList);
        //feed shortage
        if (camera.isFoodShortage()) {
            // Puts a shortage badge on the feed tile when the camera reports low food.
            showBadge("FEED", R.drawable.ic_shortage_shadow);
        }
        applyFunctionRecyclerLayoutParams(false);
        View cloudManagerButton = cameraNavContainer.findViewById(R.id.layout_live_timeline);
        // refreshStatus 0 shows the timeline button. Any other value shows it only while cloud
        // service is active. This code only ever makes the button visible, never hides it.
        if (camera.refreshStatus == 0) {
            cloudManagerButton.setVisibility(View.VISIBLE);
        } else {
            if (cloudManagerButton.getId() == R.id.layout_live_timeline && camera.isCloudInService()) {
                cloudManagerButton.setVisibility(View.VISIBLE);
            }
        }
        cameraNavContainer.addView(functionRecyclerView);

        // The sheet starts hidden with the collapsed state skipped, so it moves between hidden and
        // expanded, the two states the callback handles.
        bottomSheetBehavior = NonNestedBottomSheetBehavior.ensure(contentView);
        bottomSheetBehavior.setSkipCollapsed(true);
        bottomSheetBehavior.setFitToContents(true);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        bottomSheetBehavior.addBottomSheetCallback(callback);
    }

    /**
     * Replay-only variant of attach. The bottom container is hidden, and the RECORD panel is
     * placed straight into the nav view in its expanded state. camera and recordCallback must
     * already be set by init, because findControlView reads them.
     */
    public void attachOnlyRecord(ViewGroup navView, ViewGroup bottomControlView) {
        bottomControlView.setVisibility(View.GONE);
        // Record-only mode hides the bottom sheet container and shows the record control in the
        // nav view instead of the function tiles.
        contentView = bottomControlView;
        this.navView = navView;
        // The cast holds because findControlView builds a RecordControlWebView for the RECORD tag.
        AbstractControlView record = findControlView("RECORD");
        ((RecordControlWebView) record).setRecordOnly(true);
        record.setTag("RECORD");
        record.onExpanded();
        // A cached panel may still be inside the sheet container. Android's addView throws if the
        // child already has a parent, so it is detached first.
        if (record.getParent() instanceof ViewGroup) {
            ((ViewGroup) record.getParent()).removeView(record);
        }
        navView.addView(record, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Mode 2 disables the PTZ and position tiles. Any other mode derives them again from the
     * camera. Each matching bean is redrawn on its own.
     */
    public void changeMode(int mode) {
        if (mode == 2) {
            for (FunctionBean bean : functionViewList) {
                if (TextUtils.equals(bean.getTag(), "POSITION")) {
                    bean.setEnable(false);
                    adapter.refresh("POSITION");
                }
                if (TextUtils.equals(bean.getTag(), "PTZ")) {
                    bean.setEnable(false);
                    adapter.refresh("PTZ");
                }
            }

        } else {
            for (FunctionBean bean : functionViewList) {
                if (TextUtils.equals(bean.getTag(), "POSITION")) {
                    bean.setEnable(camera.hasPtz() && !camera.isShare());
                    adapter.refresh("POSITION");
                }
                if (TextUtils.equals(bean.getTag(), "PTZ")) {
                    bean.setEnable(camera.isShare() ? (camera.hasPtz() && camera.sharePermission.getConsoleControl()) : camera.hasPtz());
                    adapter.refresh("PTZ");
                }
            }
        }
    }

    /**
     * Toggles hibernation from the object returned by deepClone. The camera's own config is
     * replaced only in onSuccess, so a failed request leaves it unchanged.
     */
    public void changePrivacyMode() {
        DialogRegistry.getInstance().showDialog(LOADING, contextWeakReference.get());
        AutoHibernateBean privacyModeBean = (AutoHibernateBean) camera.autoHibernateConfig.deepClone();
        // Policies are initialised when absent, so the loop below has a list to walk.
        if (privacyModeBean.timePolicies == null) {
            privacyModeBean.initPolicies();
        }
        // enabling hibernation turns the camera off; only policy "1" stays active
        if (camera.isOff()) {
            privacyModeBean.enable = "0";
        } else {
            privacyModeBean.enable = "1";
            for (Policy policy : privacyModeBean.timePolicies) {
                if (policy.no.equals("1")) {
                    policy.enable = 1;
                } else {
                    policy.enable = 0;
                }
            }
        }
        // The success handler dismisses the loading dialog, stores the new config, updates the
        // tile and posts events. On failure only the dialog and a toast are handled.
        deviceApiUnit.setAutoHibernateConfig(camera.getGatewayUrl(), camera.deviceId, privacyModeBean, new ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                DialogRegistry.getInstance().dismissDialog(LOADING, 1);
                camera.autoHibernateConfig = privacyModeBean;
                // The tile update, the status change, the battery-link close and the three
                // EventBus posts all happen inside the tag match. They run once for each
                // PRIVACY_MODE tile, and without such a tile only the config is stored.
                for (FunctionBean bean : functionViewList) {
                    if (TextUtils.equals(bean.getTag(), "PRIVACY_MODE")) {
                        if ("1".equals(privacyModeBean.enable)) {
                            bean.setFunctionSrc(R.drawable.ic_camera_on_off_off);
                            bean.setText(contextWeakReference.get().getString(R.string.set_camera_off));
                            camera.onlineStatus = 8;
                            if (camera.isBatteryCamera()) {
                                MainApplication.getApplication().getCameraChannelHelper().closeLinkOnly(camera.deviceId, true, true);
                            }
                        } else {
                            bean.setFunctionSrc(R.drawable.ic_camera_on_off_on);
                            bean.setText(contextWeakReference.get().getString(R.string.set_camera_on));
                        }
                        EventBus.getDefault().post(new DevicePrivacyModeEvent(camera.deviceId));
                        EventBus.getDefault().post(new ValueHolder(camera.deviceId));
                        // The device-change event carries 0 when hibernation is now on and 1 when
                        // it is off.
                        EventBus.getDefault().post(new DeviceChangeEvent(camera.deviceId, "1".equals(privacyModeBean.enable) ? 0 : 1));
                        if (adapter != null) {
                            adapter.refresh("PRIVACY_MODE");
                        }
                    }
                }
            }

            @Override
            public void onFail(int resultCode, String resultMesg) {
                DialogRegistry.getInstance().dismissDialog(LOADING, 1);
                // Shows the server message, or the generic error string when there is none.
                ToastUtils.showToast(resultMesg == null ? contextWeakReference.get().getString(R.string.common_error) : resultMesg);
            }
        });
    }

    /**
     * Returns the cached panel for a tag after calling onReload on it. Otherwise it builds the
     * panel for that tag, gives it the camera, play view, media and this controller as close and
     * function callback, runs initData and caches it. Only the tags listed in the switch have
     * panel classes.
     */
    public AbstractControlView findControlView(String functionTag) {
        AbstractControlView controlView = controlViewMap.get(functionTag);
        if (controlView == null) {
            switch (functionTag) {
                case "NIGHT_LAMP":
                    controlView = new NightLampView(contextWeakReference.get());
                    break;
                case "PTZ":
                    controlView = new PtzControlView(contextWeakReference.get());
                    break;
                case "RECORD":
                    controlView = new RecordControlWebView(contextWeakReference.get());
                    ((RecordControlWebView) controlView).setCallback(recordCallback);
                    break;
                // Cameras with multi-PTZ support get the multi-angle panel; others get the
                // single-angle one.
                case "POSITION":
                    if (camera.isSupportMultiPTZ()) {
                        controlView = new MultiAngleControlView(contextWeakReference.get());
                    } else {
                        controlView = new AngleControlView(contextWeakReference.get());
                    }
                    break;
                case "ALARM_WHISTLE":
                    controlView = new WhistleControlView(contextWeakReference.get());
                    break;
                // Brightness control, or no dual floodlight, gives the garden light panel. Dual
                // floodlights without brightness control give LightControlView. For example,
                // bright-ctrl false and dual true gives LightControlView.
                case "LIGHT_CONTROL":
                    if (camera.capability.isSupportFloodlightBrightCtrl()) {
                        controlView = new GardenLightControlView(contextWeakReference.get());
                    } else {
                        if (camera.isSupportFloodlightDual()) {
                            controlView = new LightControlView(contextWeakReference.get());
                        } else {
                            controlView = new GardenLightControlView(contextWeakReference.get());
                        }
                    }
                    break;
                case "ACTIVE":
                    controlView = new DynamicControlView(contextWeakReference.get());
                    break;
                case "VOICE_CHANGE":
                    controlView = new VoiceChangeControlView(contextWeakReference.get());
                    break;
                case "ZOOM":
                    controlView = new ZoomControlView(contextWeakReference.get());
                    break;
                // This controller registers itself, so onTalkModeChange can update the tile icon
                // and pass the change on to talkModeCallback.
                case "TALK_MODE":
                    controlView = new TalkModeControlView(contextWeakReference.get());
                    ((TalkModeControlView) controlView).setTalkModeCallback(this);
                    break;
                case "FEED":
                    controlView = new FeedControlView(contextWeakReference.get());
                    break;
                case "TIMING_FEED":
                    controlView = new TimingFeedControlView(contextWeakReference.get());
                    break;
                case "VOICE_LULLABY":
                    controlView = new LullabyMusicView(contextWeakReference.get());
                    break;
                case "SCARE_SQUIRREL":
                    controlView = new ScareSquirrelControlView(contextWeakReference.get());
                    break;
                default:
                    break;
            }

            controlView.setCamera(camera);
            controlView.setVideoPlayView(playView);
            controlView.setMedia(customMedia);
            controlView.addIFunctionViewCallback(this);
            controlView.initData();
            controlViewMap.put(functionTag, controlView);
            return controlView;
        } else {
            controlView.onReload();
            return controlView;
        }
    }

    /**
     * Resizes the shown panel after the next nav view pass, because navView.getHeight() only has a
     * real value once layout has run. Height is 280 dp in horizontal mode, otherwise the nav
     * view's height.
     */
    public void fixControlViewHeight() {
        if (contentView == null) {
            return;
        }
        View currentControlView = contentView.getChildAt(0);
        if (currentControlView == null) {
            return;
        }
        navView.post(() -> {
            ViewGroup.LayoutParams params = currentControlView.getLayoutParams();
            params.height = isExpandMode ? DensityUtil.dp2px(contextWeakReference.get(), 280) : navView.getHeight();
            currentControlView.setLayoutParams(params);
        });
    }

    /**
     * Cache lookup only; unlike findControlView it never builds a panel and returns null for a tag
     * not opened yet.
     */
    public AbstractControlView getControlView(@FuncTypeDef String controlViewTag) {
        return controlViewMap.get(controlViewTag);
    }

    public ArrayList<FunctionBean> getFunctionViewList() {
        return functionViewList;
    }

    /**
     * The RECORD panel can be either RecordControlView or RecordControlWebView, and both expose
     * isShowBottomTab. Any other case logs an error and returns false.
     */
    public boolean getRecordBottomIsShow() {
        AbstractControlView controlView = controlViewMap.get("RECORD");
        if (controlView != null) {
            if (controlView instanceof RecordControlView) {
                return ((RecordControlView) controlView).isShowBottomTab();
            } else if (controlView instanceof RecordControlWebView) {
                return ((RecordControlWebView) controlView).isShowBottomTab();
            }
        }
        DebugLog.error("ads", "controlView == null");
        return false;
    }

    /**
     * True only for a tile with that exact tag that is also enabled. Custom buttons match on their
     * full "CUSTOM_BUTTON-" tag.
     */
    public boolean hasFunction(String functionTag) {
        for (FunctionBean functionViewV2 : functionViewList) {
            if (functionViewV2.getTag().equals(functionTag) && functionViewV2.isEnable()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Must run before attach. It sets camera and media, creates the API unit, subscribes this
     * controller so its ON_START to ON_DESTROY methods fire, stores the replay callback and builds
     * the tile list.
     */
    public void init(Camera camera, CustomMedia media, Lifecycle lifecycle, ReplayViewListener recordCallback) {
        this.camera = camera;
        customMedia = media;
        deviceApiUnit = new DeviceApiUnit(contextWeakReference.get());
        lifecycle.addObserver(this);
        addRecordControlCallback(recordCallback);
        inflate();
    }

    /**
     * A second tap while the lock holds is dropped. The tile view's tag is the function tag that
     * openFunctionView dispatches on.
     */
    @Override
    public void onClick(View v) {
        if (timeLock.isLocked()) return;
        timeLock.lock();
        String tag = (String) v.getTag();
        openFunctionView(tag);
    }

    @Override
    public void onCloseClicked() {
        hideBottomControlViewInternal();
    }

    /**
     * Passes the change to the outside listener first, then swaps the talk tile icon: mode 0 gets
     * the normal icon and any other value the tap variant.
     */
    @Override
    public void onTalkModeChange(int talkMode) {
        if (talkModeCallback != null) {
            talkModeCallback.onTalkModeChange(talkMode);
        }
        for (FunctionBean bean : functionViewList) {
            if (TextUtils.equals(bean.getTag(), "TALK_MODE")) {
                if (talkMode == 0) {
                    bean.setFunctionSrc(R.drawable.selector_entrance_talk_mode);
                } else {
                    bean.setFunctionSrc(R.drawable.selector_entrance_talk_mode_tap);
                }
                adapter.refresh("TALK_MODE");
                break;
            }
        }
    }

    /**
     * Dispatches on the tile tag. Feed record, share, voice recorder, replay and bird library open
     * activities. Privacy mode and custom buttons send requests. Talk mode is refused with a toast
     * while the camera reports a hangup. Every other tag becomes a bottom-sheet panel. RECORD
     * opens AIReplayActivity here, so its panel is built only through attachOnlyRecord or
     * showControlView.
     */
    public void openFunctionView(String type) {
        if ("FEED_RECORD".equals(type)) {
            FeedingRecordsActivity.Launcher.startActivity(contextWeakReference.get(), camera.deviceId);
            return;
        }
        if ("SHARE".equals(type)) {
            InviteListActivity.start(contextWeakReference.get(), camera.deviceId);
            return;
        }
        if ("TALK_MODE".equals(type) && camera != null && camera.isHangup()) {
            ToastUtils.showToast(R.string.play_call_busy);
            return;
        }
        if ("PRIVACY_MODE".equals(type)) {
            changePrivacyMode();
            return;
        }
        if ("VOICE_RECORDER".equals(type)) {
            FeedToneActivity.Companion.start(contextWeakReference.get(), camera.deviceId);
            return;
        }
        if ("RECORD".equals(type)) {
            AIReplayActivity.Companion.start(contextWeakReference.get(), camera.deviceId, null, null, false);
            return;
        }
        if ("BIRD_LIBRARY".equals(type)) {
            BirdLibraryActivity.Companion.start(contextWeakReference.get());
            return;
        }
        // Custom buttons are tagged "CUSTOM_BUTTON-" plus the peripheral id. Everything after that
        // prefix is passed to singleButtonClick as the id.
        if (type.startsWith("CUSTOM_BUTTON")) {
            // Example: tag "CUSTOM_BUTTON-7" passes id "7".
            singleButtonClick(type.substring("CUSTOM_BUTTON-".length()));
            return;
        }
        AbstractControlView controlView = findControlView(type);
        // The tag lets getCurrentControlViewTag and the sheet callback find this panel again when
        // the sheet is hidden.
        controlView.setTag(type);
        controlView.onExpanded();
        DebugLog.debug("FunctionViewController", "-------contentView.addView()--v.getTag()--");
        showBottomControlViewInternal(controlView);
    }

    /**
     * Binds a behavior to the existing container again. The callback is removed from the old
     * behavior and added to the new one, so it stays registered once. The sheet is forced hidden
     * unless it is already expanded, which leaves an open panel open.
     */
    public void rebindBottomSheetBehavior() {
        if (contentView == null) {
            return;
        }
        if (bottomSheetBehavior != null) {
            bottomSheetBehavior.removeBottomSheetCallback(callback);
        }
        bottomSheetBehavior = NonNestedBottomSheetBehavior.ensure(contentView);
        bottomSheetBehavior.setSkipCollapsed(true);
        bottomSheetBehavior.setFitToContents(true);
        bottomSheetBehavior.setHideable(true);
        if (bottomSheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        }
        bottomSheetBehavior.addBottomSheetCallback(callback);
    }

    /**
     * In grid mode it posts a relayout to the list's queue, so it runs after pending layout
     * changes. In horizontal mode it does nothing.
     */
    public void refreshFunctionRecyclerLayout() {
        if (functionRecyclerView == null || isExpandMode) {
            return;
        }
        functionRecyclerView.post(() -> {
            if (functionRecyclerView == null) {
                return;
            }
            functionRecyclerView.requestLayout();
        });
    }

    /**
     * Rebuilds every tile from the current camera state. adapter is used directly, so attach must
     * have run.
     */
    public void reload() {
        functionViewList.clear();
        inflate();
        adapter.setData(functionViewList);
    }

    /**
     * After the next nav view pass it sets the stored panel params height (280 dp in horizontal
     * mode, else the nav view height), creating them if needed, and requests a nav layout.
     */
    public void resize() {
        navView.post(() -> {
            ViewGroup.LayoutParams params = controlParams;
            if (params == null) {
                params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                controlParams = params;
            }
            params.height = isExpandMode ? DensityUtil.dp2px(contextWeakReference.get(), 280) : navView.getHeight();
            navView.requestLayout();
        });
    }

    public void setBottomSheetStatusCallback(BottomSheetStatusCallback bottomSheetStatusCallback) {
        this.bottomSheetStatusCallback = bottomSheetStatusCallback;
    }

    public void setCamera(Camera camera) {
        this.camera = camera;
    }

    /**
     * Kept for panels created later and pushed to every cached one now; setVideoPlayView does the
     * same for the play view.
     */
    public void setCustomMedia(CustomMedia media) {
        customMedia = media;
        for (AbstractControlView controlView : controlViewMap.values()) {
            controlView.setMedia(customMedia);
        }
    }

    /**
     * Switches between a horizontal strip and a three-column grid, updates the adapter mode and
     * plays the cross-fade. isExpandMode is stored even when the list or context is missing, so
     * panel sizing still follows the requested mode.
     */
    public void setHorizontalLayout(boolean isHorizontal) {
        this.isExpandMode = isHorizontal;
        if (functionRecyclerView == null || adapter == null) {
            return;
        }
        Context context = contextWeakReference.get();
        if (context == null) {
            return;
        }
        if (isHorizontal) {
            RecyclerView.LayoutManager horizontalLayoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
            functionRecyclerView.setLayoutManager(horizontalLayoutManager);
            functionLayoutManager = horizontalLayoutManager;
            applyFunctionRecyclerLayoutParams(true);
            if (horizontalItemDecoration != null) {
                functionRecyclerView.removeItemDecoration(horizontalItemDecoration);
            }
            // 24 dp spacing becomes 12 dp on each side of an item, or 24 dp between neighbours.
            horizontalItemDecoration = new SpacingItemDecoration(DensityUtil.dp2px(context, 24));
            functionRecyclerView.addItemDecoration(horizontalItemDecoration);
            adapter.setHorizontalMode(true);
        } else {
            RecyclerView.LayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
            functionRecyclerView.setLayoutManager(gridLayoutManager);
            functionLayoutManager = gridLayoutManager;
            applyFunctionRecyclerLayoutParams(false);
            if (horizontalItemDecoration != null) {
                functionRecyclerView.removeItemDecoration(horizontalItemDecoration);
                horizontalItemDecoration = null;
            }
            adapter.setHorizontalMode(false);
            refreshFunctionRecyclerLayout();
        }
        crossFadeFunctionRecycler(isHorizontal);
    }

    /**
     * Applies the low-data flag to the beans, then redraws the whole adapter rather than single
     * tags.
     */
    public void setItemLowData(boolean isLowData) {
        setItemViewGray(isLowData);
        adapter.notifyDataSetChanged();
    }

    public void setVideoPlayView(AbstractVideoPlayView playView) {
        this.playView = playView;
        for (AbstractControlView controlView : controlViewMap.values()) {
            controlView.setVideoPlayView(playView);
        }
    }

    /**
     * Sets the badge on the first tile with that tag; nothing happens when no tile matches.
     */
    public void showBadge(String type, int badgeSrc) {
        for (FunctionBean bean : functionViewList) {
            if (TextUtils.equals(bean.getTag(), type)) {
                bean.setBadgeSrc(badgeSrc);
                adapter.refresh(type);
                break;
            }
        }
    }

    /**
     * Same steps as the panel branch of openFunctionView, but for a caller that names the panel
     * directly.
     */
    public void showControlView(@FuncTypeDef String type) {
        AbstractControlView controlView = findControlView(type);
        controlView.setTag(type);
        controlView.onExpanded();
        DebugLog.debug("FunctionViewController", "-------contentView.addView()-p-v.getTag()--");
        showBottomControlViewInternal(controlView);
    }

    /**
     * Opens a panel only when the sheet is not expanded. If an expanded sheet already holds a
     * panel, nothing happens and the open panel stays.
     */
    private void showBottomControlViewInternal(View controlView) {
        // an expanded sheet without a control view is hidden before showing the new one
        if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED && getCurrentControlViewTag() == null) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        }
        if (bottomSheetBehavior == null) {
            return;
        }
        if (bottomSheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
            // Clearing old children keeps getChildAt(0) pointing at the new panel for the tag
            // lookup and for fixControlViewHeight.
            if (contentView.getChildCount() > 0) {
                contentView.removeAllViews();
            }
            // Posted so navView.getHeight() reflects a finished layout. The same controlParams
            // instance is reused for every panel. The sheet is expanded only after the child is
            // added, because the callback hides an expanded sheet that has no children.
            navView.post(() -> {
                ViewGroup.LayoutParams params = controlParams;
                if (params == null) {
                    params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    controlParams = params;
                }
                params.height = isExpandMode ? DensityUtil.dp2px(contextWeakReference.get(), 280) : navView.getHeight();
                contentView.addView(controlView, controlParams);
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                fixControlViewHeight();
            });
        }
    }

    /**
     * Receives true when the sheet expands with a panel and false after it hides.
     */
    public interface BottomSheetStatusCallback {
        void onVisibilityChanged(boolean show);
    }

    /**
     * RECORD, ACTIVE and SHARE tiles always have low-data cleared; every other tile takes the
     * flag. For example, isLowData true marks PTZ but not Replay.
     */
    private void setItemViewGray(boolean isLowData) {
        for (FunctionBean bean : functionViewList) {
            if (TextUtils.equals(bean.getTag(), "RECORD") || TextUtils.equals(bean.getTag(), "ACTIVE") || TextUtils.equals(bean.getTag(), "SHARE")) {
                bean.setLowData(false);
                continue;
            }
            bean.setLowData(isLowData);
        }
    }

    /**
     * Sends a control request for the peripheral with this id. A single-type peripheral sends null
     * current and target states, while a toggle sends its current and opposite states. The loading
     * dialog is shown before the lookup and is dismissed again when the id is not found.
     */
    public void singleButtonClick(String buttonId) {
        if (!(camera.peripheralHwiConfig != null && camera.peripheralHwiConfig.getItems() != null && !camera.peripheralHwiConfig.getItems().isEmpty())) {
            return;
        }

        DialogRegistry.getInstance().showDialog(LOADING, contextWeakReference.get());
        PeripheralHwi peripheral = null;
        for (PeripheralHwi item : camera.peripheralHwiConfig.getItems()) {
            if (item.getId().equals(buttonId)) {
                peripheral = item;
                break;
            }
        }
        if (peripheral == null) {
            DialogRegistry.getInstance().dismissDialog(LOADING, 1);
            return;
        }

        String curState = peripheral.getCurState();
        String oppositeState;
        if ("single".equals(peripheral.getType())) {
            curState = null;
            oppositeState = null;
        } else {
            oppositeState = peripheral.getOppositeState();
        }

        PeripheralHwi finalPeripheral = peripheral;
        String finalOppositeState = oppositeState;
        deviceApiUnit.controlPeripheralHwi(camera.getGatewayUrl(), camera.deviceId, buttonId, curState, oppositeState, new ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                DialogRegistry.getInstance().dismissDialog(LOADING, 1);
                if ("single".equals(finalPeripheral.getType())) {
                    refreshSingleButton(buttonId);
                } else {
                    // The peripheral in the camera's config is updated in place before its state
                    // name is read for the new label.
                    finalPeripheral.setCurState(finalOppositeState);
                    refreshDoubleButton(buttonId, finalOppositeState, finalPeripheral.getCurStateName());
                }
            }

            @Override
            public void onFail(int resultCode, String resultMesg) {
                DialogRegistry.getInstance().dismissDialog(LOADING, 1);
                ToastUtils.showToast(resultMesg == null ? contextWeakReference.get().getString(R.string.common_error) : resultMesg);
            }
        });
    }

    /**
     * Runs only while the sheet container is visible and the adapter exists. It syncs the privacy
     * tile's icon and label with camera.isOff().
     */
    private void refreshPrimaryWidget() {
        if (!(contentView != null && contentView.getVisibility() == View.VISIBLE && adapter != null)) return;
        for (FunctionBean bean : functionViewList) {
            if (TextUtils.equals(bean.getTag(), "PRIVACY_MODE")) {
                if (camera.isOff()) {
                    bean.setFunctionSrc(R.drawable.ic_camera_on_off_off);
                    bean.setText(contextWeakReference.get().getString(R.string.set_camera_off));
                } else {
                    bean.setFunctionSrc(R.drawable.ic_camera_on_off_on);
                    bean.setText(contextWeakReference.get().getString(R.string.set_camera_on));
                }
                adapter.refresh("PRIVACY_MODE");
            }
        }
    }

    /**
     * Plays the press animation on a single-type button tile. It returns when the adapter position
     * is 0 or below, and skips the tile when it is off screen and the layout manager returns no
     * view. The item view is cast to a ViewGroup whose first child is a BottomSheetFunctionView.
     */
    private void refreshSingleButton(String buttonId) {
        if (!(contentView != null && contentView.getVisibility() == View.VISIBLE && adapter != null)) return;
        int index = adapter.findViewPosition("CUSTOM_BUTTON-" + buttonId);
        if (index <= 0) {
            return;
        }

        ViewGroup itemView = (ViewGroup) functionLayoutManager.findViewByPosition(index);
        if (itemView != null) {
            BottomSheetFunctionView functionView = (BottomSheetFunctionView) itemView.getChildAt(0);
            if (functionView != null) {
                functionView.playLottie();
            }
        }
    }

    /**
     * Updates the toggle tile's label and icon: state "1" gives the on icon, anything else the off
     * icon.
     */
    private void refreshDoubleButton(String buttonId, String curState, String name) {
        if (!(contentView != null && contentView.getVisibility() == View.VISIBLE && adapter != null)) return;
        String customTag = "CUSTOM_BUTTON-" + buttonId;
        for (FunctionBean bean : functionViewList) {
            if (TextUtils.equals(bean.getTag(), customTag)) {
                bean.setText(name);
                if ("1".equals(curState)) {
                    bean.setFunctionSrc(R.drawable.icon_door_on_color);
                } else {
                    bean.setFunctionSrc(R.drawable.icon_door_off_dark);
                }
                adapter.refresh(customTag);
                break;
            }
        }
    }

    private boolean showBirdLibrary() {
        return camera.isBirdFeeder();
    }

    /**
     * Expanded with an empty container is forced back to hidden; expanded with content reports
     * visible. Hidden calls onCollapsed on the cached panel whose tag matches the shown child,
     * empties the container and reports not visible. Dragging and settling states are ignored.
     */
    BottomSheetBehavior.BottomSheetCallback callback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(@NonNull View view, int state) {
            DebugLog.debug("BottomSheetCallback", "onStateChanged:" + state);
            if (state == BottomSheetBehavior.STATE_HIDDEN || state == BottomSheetBehavior.STATE_EXPANDED) {
                if (state == BottomSheetBehavior.STATE_EXPANDED) {
                    int childCount = contentView.getChildCount();
                    if (childCount == 0) {
                        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                        return;
                    }
                    if (bottomSheetStatusCallback != null) {
                        bottomSheetStatusCallback.onVisibilityChanged(true);
                    }
                }
                if (state == BottomSheetBehavior.STATE_HIDDEN) {
                    String currentControlViewTag = getCurrentControlViewTag();
                    for (Map.Entry<String, AbstractControlView> entry : controlViewMap.entrySet()) {
                        if (entry.getKey().equals(currentControlViewTag)) {
                            entry.getValue().onCollapsed();
                        }
                    }
                    contentView.removeAllViews();
                    if (bottomSheetStatusCallback != null) {
                        bottomSheetStatusCallback.onVisibilityChanged(false);
                    }
                }
            }
        }
        @Override
        public void onSlide(@NonNull View view, float v) {
        }
    };

    /**
     * Horizontal-strip decoration that gives every item the same left and right offset.
     */
    public static class SpacingItemDecoration extends RecyclerView.ItemDecoration {
        public final int spacing;

        public SpacingItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            parent.getChildAdapterPosition(view);
            // Half the spacing on each side, so 24 dp gives 12 dp left and right.
            outRect.left = spacing / 2;
            outRect.right = spacing / 2;
        }
    }
}
