/*
 * Drives a camera's pan-tilt panel: direction touches from a single pad or a multi-lens switch
 * view become numbered messages on a background handler thread. That thread repeats or continues
 * each move every 500 ms until a stop message arrives, and passes each code to the player's
 * ptzControl. It also saves the current view as a preset by uploading a snapshot, starts
 * calibration, and runs a pet-teasing mode that ends on a 60-second timeout, a manual move or a
 * camera notice. UI changes and reason toasts run on a main-looper handler that shows at most one
 * toast per 1.5 seconds.
 */
package net.jalvinex.wansviewplus.main.device.function.controlView;

import java.util.Collections;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.p2p.AppProtocolClient;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.jalvinex.network2.model.bean.UploadNotifyBean;
import net.jalvinex.network2.model.bean.ViewAnglesBean;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;
import net.jalvinex.wansviewplus.support.core.video.CallbackService;
import net.jalvinex.wansviewplus.support.core.video.CameraCmdUtil;
import net.jalvinex.wansviewplus.support.core.video.player.HWMedia;
import net.jalvinex.wansviewplus.support.core.video.player.PrivateMedia;
import net.jalvinex.wansviewplus.support.core.video.player.WebRTCMedia;
import net.jalvinex.wansviewplus.support.customview.camera.CloudDirectionLayout;
import net.jalvinex.wansviewplus.support.customview.camera.MultiPtzView;
import net.jalvinex.wansviewplus.support.customview.video.RealDoubleVideoPlayView;
import net.jalvinex.wansviewplus.support.customview.video.RealTripleVideoPlayView;

import unnamed.PreviewImageCache;
import unnamed.ApiCallback;
import unnamed.DialogRegistry;
import unnamed.ToastUtils;

/**
 * Serves as the listener for the single direction pad, for touches and lens selection on the
 * multi-lens view, and for raw device messages delivered by CallbackService.
 */
public class PtzControlView extends AbstractControlView implements CloudDirectionLayout.OnDirectionTouchListener, MultiPtzView.PtzTouchListener, MultiPtzView.PtzSelectListener, CallbackService.IMsg {

    private LinearLayout layout_collect, layout_reset;
    private AppCompatButton btnTeasePet;
    private ConstraintLayout ptzBox;

    private CloudDirectionLayout directionLayout;
    private MultiPtzView ptzSwitchView;

    private DeviceApiUnit deviceApiUnit;
    /**
     * Key passed to both showDialog and dismissDialog, so the wait dialog shown before an upload
     * is the one each callback closes.
     */
    private static final String SNAP_VIEW_UPLOAD_WAIT = "SNAP_VIEW_UPLOAD_WAIT";
    /**
     * The teasing button stays disabled for this many milliseconds after a start, unless an end
     * notice or a manual move resets it sooner.
     */
    private static final long PET_PLAY_SESSION_TIMEOUT_MS = 60000L;

    /**
     * Gates the continuation messages 1-4; it is cleared by a quick release under 500 ms or by the
     * stop message, so a queued continuation then sends nothing.
     */
    private boolean needKeep = true;
    /**
     * Set while a teasing session is active; it blocks a second start and makes the reset paths
     * no-ops once the session has ended.
     */
    private boolean isTeasingPet = false;
    /**
     * Kept in a field so removeCallbacks can match the exact instance that postDelayed queued.
     */
    private final Runnable petPlayTimeoutRunnable = this::onPetPlayTimeout;

    /**
     * Field initializers run right after super(), so mHandlerThread exists here; the thread must
     * be started before getLooper, which waits for its looper.
     */
    public PtzControlView(Context context) {
        super(context);
        mHandlerThread.start();
        mHandler = new PtzCommandHandler(mHandlerThread.getLooper());
    }

    @Override
    public boolean canTouch() {
        return canOperateWhenPlaySilent();
    }

    @Override
    public boolean canDrag() {
        return canOperateWhenPlaySilent();
    }

    @Override
    public String getTittle() {
        return rootView.getContext().getString(R.string.play_tab_Console);
    }

    @Override
    public int setContentView() {
        return R.layout.view_ptz_new;
    }

    @Override
    public void initView(View view) {
        layout_collect = view.findViewById(R.id.layout_collect);
        layout_reset = view.findViewById(R.id.layout_reset);
        ptzBox = view.findViewById(R.id.ptz_box);
        directionLayout = view.findViewById(R.id.ptz_direction_control);
        ptzSwitchView = view.findViewById(R.id.ptz_direction_control_with_switch);
        btnTeasePet = view.findViewById(R.id.btn_tease_pet);

        directionLayout.onDirectionTouchListener = this;
        ptzSwitchView.setTouchListener(this);
        ptzSwitchView.setOnPtzSelectChangeListener(this);
    }

    /**
     * Raises the control box to a vertical bias of 0.2 when pet play is on and centers it at 0.5
     * otherwise; it does nothing if initView has not found the box.
     */
    private void applyPetPlayLayout(boolean petPlay) {
        if (ptzBox == null) {
            return;
        }
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) ptzBox.getLayoutParams();
        params.verticalBias = petPlay ? 0.2f : 0.5f;
        ptzBox.setLayoutParams(params);
    }

    /**
     * Chooses the buttons from the camera's abilities. Pet play hides preset and reset, and shows
     * the teasing button. Otherwise preset needs a non-shared camera with view angles, and reset
     * needs a non-shared camera with PTZ and calibration. The lens switch view replaces the pad on
     * multi-PTZ cameras.
     */
    @Override
    public void initData() {
        deviceApiUnit = new DeviceApiUnit(getContext());
        final boolean petPlay = mCamera.isSupportPetPlay();
        applyPetPlayLayout(petPlay);
        if (petPlay) {
            layout_collect.setVisibility(View.GONE);
            layout_reset.setVisibility(View.GONE);
            btnTeasePet.setVisibility(View.VISIBLE);
            btnTeasePet.setOnClickListener(v -> onTeasePetClick());
            setTeasingPetUi(false);
            // This registration is undone in onDestroy under the same isSupportPetPlay check.
            CallbackService.regIMsg(this);
        } else {
            btnTeasePet.setVisibility(View.GONE);
            if (mCamera.isShare()) {
                layout_collect.setVisibility(View.GONE);
            } else {
                if (mCamera.isSupportViewAngles()) {
                    layout_collect.setVisibility(View.VISIBLE);
                    layout_collect.setOnClickListener(v -> {
                        if (!canOperateWhenPlay()) return;
                        addAngle(ptzSwitchView.getCurrentIndex());
                    });
                } else {
                    layout_collect.setVisibility(View.GONE);
                }
            }
            if (mCamera.isShare()) {
                layout_reset.setVisibility(View.GONE);
            } else if (mCamera.hasPtz() && mCamera.isSupportPtzCalibrate()) {
                layout_reset.setVisibility(View.VISIBLE);
            } else {
                layout_reset.setVisibility(View.GONE);
            }
            // The click listener is attached even when the button is hidden, so it only fires once
            // the button becomes visible.
            layout_reset.setOnClickListener(v -> onDirectionReset());
        }
        if (mCamera.isSupportMultiPTZ()) {
            directionLayout.setVisibility(View.GONE);
            ptzSwitchView.setVisibility(View.VISIBLE);
            ptzSwitchView.setType(mCamera.getPtzType());
        } else {
            ptzSwitchView.setVisibility(View.GONE);
            directionLayout.setVisibility(View.VISIBLE);
            directionLayout.setType(mCamera.getPtzType());
        }
    }

    @Override
    public void onReload() {
        super.onReload();
        if (mCamera.isSupportPetPlay()) {
            layout_collect.setVisibility(View.GONE);
            layout_reset.setVisibility(View.GONE);
            btnTeasePet.setVisibility(View.VISIBLE);
            applyPetPlayLayout(true);
        } else {
            // calibration is not allowed while a battery camera is low on power
            layout_reset.setEnabled(!(mCamera.isBatteryCamera() && mCamera.isBatteryLowPower()));
        }
        if (mCamera.isSupportMultiPTZ()) {
            directionLayout.setVisibility(View.GONE);
            ptzSwitchView.setVisibility(View.VISIBLE);
            ptzSwitchView.setType(mCamera.getPtzType());
        } else {
            ptzSwitchView.setVisibility(View.GONE);
            directionLayout.setVisibility(View.VISIBLE);
            directionLayout.setType(mCamera.getPtzType());
        }
    }

    @Override
    public void onInterrupt() {
        // Only queued reason messages are cleared; the pet-play timeout and posted teasing-UI
        // resets on this handler stay. Only this latest reason stays queued.
        snackHandler.removeMessages(1);
        Message message = snackHandler.obtainMessage(1);
        // Chooses the first matching reason: low battery on a battery camera, then low SIM data,
        // otherwise the generic not-playing text.
        if (mCamera.isBatteryCamera() && mCamera.isBatteryLowPower()) {
            message.obj = getResources().getString(R.string.play_low_battery_tips);
        } else if (mCamera.isSimsLowData()) {
            message.obj = getResources().getString(R.string.device_low_data_tips);
        } else {
            message.obj = getResources().getString(R.string.play_msg_not_play);
        }
        snackHandler.sendMessage(message);
    }

    @Override
    public void onExpanded() {
        super.onExpanded();
        if (mCamera.isSupportMultiPTZ()) {
            if (playView instanceof RealTripleVideoPlayView) {
                ((RealTripleVideoPlayView) playView).setSelectedIndex(ptzSwitchView.getCurrentIndex());
                ((RealTripleVideoPlayView) playView).setOnPtzSelectChangeListener(index -> {
                    ptzSwitchView.setCurrentIndex(index);
                    ((RealTripleVideoPlayView) playView).setSelectedIndex(index);
                });
            } else if (playView instanceof RealDoubleVideoPlayView) {
                ((RealDoubleVideoPlayView) playView).highlightPtzSelection(ptzSwitchView.getCurrentIndex());
                ((RealDoubleVideoPlayView) playView).setOnPtzSelectChangeListener(index -> {
                    ptzSwitchView.setCurrentIndex(index);
                    ((RealDoubleVideoPlayView) playView).highlightPtzSelection(index);
                });
            }
        }
    }

    @Override
    public void onCollapsed() {
        super.onCollapsed();
        if (mCamera.isSupportMultiPTZ()) {
            if (playView instanceof RealTripleVideoPlayView) {
                ((RealTripleVideoPlayView) playView).setSelectedIndex(-1);
                ((RealTripleVideoPlayView) playView).setOnPtzSelectChangeListener(null);
            } else if (playView instanceof RealDoubleVideoPlayView) {
                ((RealDoubleVideoPlayView) playView).highlightPtzSelection(-1);
                ((RealDoubleVideoPlayView) playView).setOnPtzSelectChangeListener(null);
            }
        }
    }

    @Override
    public void onDestroy() {
        cancelPetPlayTimeout();
        if (mCamera != null && mCamera.isSupportPetPlay()) {
            CallbackService.unregIMsg(this);
        }
        // Drops any queued repeat or continuation so no further ptzControl call runs before the
        // looper quits.
        mHandler.removeCallbacksAndMessages(null);
        mHandlerThread.quit();
        super.onDestroy();
    }

    @Override
    public void onCenterTouch() {
    }

    @Override
    public void onTopTouch() {
        // Direction codes: 10 up, 11 down, 8 left, 9 right. PtzCommandHandler uses them as start
        // messages, and ptzControl remaps them for some players.
        onDirectionTouch(10);
    }

    @Override
    public void onBottomTouch() {
        onDirectionTouch(11);
    }

    @Override
    public void onLeftTouch() {
        onDirectionTouch(8);
    }

    @Override
    public void onRightTouch() {
        onDirectionTouch(9);
    }

    @Override
    public void onTouchDown() {
        interruptTeasingByManualPtz();
        canOperateWhenPlay();
    }

    @Override
    public void onTouchLeave() {
        if (!canOperateWhenPlay()) {
            return;
        }
        if (mCamera.capability.isSupportPrivateLive()) {
            long now = System.currentTimeMillis();
            // The now > touchTime check skips clocks that moved backwards; with touchTime still 0
            // the difference is far above 500.
            if (now > touchTime && (now - touchTime < 500)) {
                needKeep = false;
            }
        }
        mHandler.removeCallbacksAndMessages(null);
        mHandler.sendEmptyMessage(0);
    }

    @Override
    public void onStop() {
        if (!canOperateWhenPlay()) {
            return;
        }
        if (mCamera.capability.isSupportPrivateLive()) {
            long now = System.currentTimeMillis();
            if (now > touchTime && (now - touchTime < 500)) {
                needKeep = false;
            }
        }
        mHandler.removeCallbacksAndMessages(null);
        mHandler.sendEmptyMessage(0);
    }

    /**
     * Arms needKeep and the press time, then clears the queue before the permission check, so a
     * refused press still cancels an earlier repeating move.
     */
    private void onDirectionTouch(int direction) {
        interruptTeasingByManualPtz();
        needKeep = true;
        touchTime = System.currentTimeMillis();
        mHandler.removeCallbacksAndMessages(null);
        if (!canOperateWhenPlay()) {
            return;
        }
        mHandler.sendEmptyMessage(direction);
    }

    private void onDirectionReset() {
        if (!canOperateWhenPlay()) {
            return;
        }
        // Code 5 is handled on the worker thread, which clears its queue and posts calibration
        // back to the main looper.
        mHandler.sendEmptyMessage(5);
    }

    /**
     * A second tap during a session is ignored; a start sends the auto-play command, locks the
     * button and arms the 60-second timeout.
     */
    private void onTeasePetClick() {
        if (isTeasingPet) {
            return;
        }
        if (!canOperateWhenPlay()) {
            return;
        }
        CameraCmdUtil.INSTANCE.startPetPlayAuto(mCamera.deviceId, "");
        setTeasingPetUi(true);
        schedulePetPlayTimeout();
    }

    /**
     * Every path that leaves teasing calls this with false, so the timeout is cancelled on each of
     * them; the view update is skipped if the button was never found.
     */
    private void setTeasingPetUi(boolean teasing) {
        isTeasingPet = teasing;
        if (!teasing) {
            cancelPetPlayTimeout();
        }
        if (btnTeasePet == null) {
            return;
        }
        if (teasing) {
            btnTeasePet.setText(R.string.teasing_pet);
            btnTeasePet.setEnabled(false);
        } else {
            btnTeasePet.setText(R.string.start_teasing_pet);
            btnTeasePet.setEnabled(true);
        }
    }

    @Override
    public void onSelect(int selectedIndex) {
        if (mCamera.isSupportMultiPTZ()) {
            if (playView instanceof RealTripleVideoPlayView) {
                ((RealTripleVideoPlayView) playView).setSelectedIndex(selectedIndex);
            } else if (playView instanceof RealDoubleVideoPlayView) {
                ((RealDoubleVideoPlayView) playView).highlightPtzSelection(selectedIndex);
            }
        }
    }

    /**
     * 添加视角
     */
    private void addAngle(int angle) {
        // Searches preset slots 1 to 4 of the given sensor for the first free one, meaning no
        // entry or an entry with an empty url. For example, if slots 1 and 2 hold urls and 3 is
        // missing, the result is 3. If all four hold urls the result is -1, and a "full" toast is
        // shown instead of a snapshot.
        boolean hasRoom = false;
        int emptyAngle = 1;
        if (mCamera.getViewAnglesConfig() == null || mCamera.getViewAnglesConfig().viewAngles.isEmpty()) {
            // 支持view angle 没有返回视角位置 说明位置都是空的
            emptyAngle = 1;
        } else {
            List<ViewAnglesBean.ViewAngle> anglesList = new ArrayList<>();
            for (ViewAnglesBean.ViewAngle viewAngle : mCamera.getViewAnglesConfig().viewAngles) {
                if (viewAngle.sensorIdx == angle) {
                    anglesList.add(viewAngle);
                }
            }
            if (anglesList.isEmpty()) {
                emptyAngle = 1;
            } else {
                for (int index = 1; index <= 4; index++) {
                    ViewAnglesBean.ViewAngle iAngle = null;
                    for (ViewAnglesBean.ViewAngle vAng : anglesList) {
                        if (vAng.viewAngle == index) {
                            iAngle = vAng;
                            break;
                        }
                    }
                    if (iAngle == null || TextUtils.isEmpty(iAngle.url)) {
                        hasRoom = true;
                        emptyAngle = index;
                        break;
                    }
                }
                if (!hasRoom) {
                    emptyAngle = -1;
                }
            }
        }
        if (emptyAngle == -1) {
            ToastUtils.showMessage(getRootView(), R.string.play_position_full);
            return;
        }
        snapViewAndUpload(angle);
    }

    /**
     * 保存视角到云端
     */
    private void snapViewAndUpload(int index) {
        // The per-device folder is emptied first, so the file read back with listFiles()[0] is the
        // snapshot taken just below.
        File path = new File(MainApplication.fileIO.getViewAngleDir(mCamera.deviceId));
        if (!path.exists()) {
            path.mkdirs();
        }
        File[] path_file = path.listFiles();
        if (path_file != null) {
            for (File f : path_file) {
                f.delete();
            }
        }
        boolean result;
        // Multi-PTZ players snapshot the chosen lens by index; others take a single 1920x1080
        // frame. If the snapshot fails, the method returns without showing a dialog.
        if (mCamera.isSupportMultiPTZ()) {
            result = customMedia.takeSnapShot(index, MainApplication.fileIO.getViewAngleDir(mCamera.deviceId));
        } else {
            result = customMedia.takeSnapShot(MainApplication.fileIO.getViewAngleDir(mCamera.deviceId), 1920, 1080);
        }
        if (!result) {
            return;
        }
        // Exceptions from reading the file list or starting the request are only printed.
        try {
            PreviewImageCache.clearCache(mCamera.deviceId);
            DialogRegistry.getInstance().showDialog(SNAP_VIEW_UPLOAD_WAIT, getContext());
            // Uploads the file under type "cam-viewangle" with the sensor index; both callbacks
            // close the wait dialog shown just before.
            deviceApiUnit.requestCameraData(mCamera.deviceId, path.listFiles()[0].getPath(), "cam-viewangle", index, new ApiCallback() {
                @Override
                public void onFail(int errorCode, String errMsg) {
                    DialogRegistry.getInstance().dismissDialog(SNAP_VIEW_UPLOAD_WAIT, 0);
                    ToastUtils.showMessage(getRootView(), R.string.http_time_out);
                }

                @Override
                public void onSuccess(Object result) {
                    showUploadSuccess((UploadNotifyBean) result);
                }

                public void showUploadSuccess(UploadNotifyBean result) {
                    DialogRegistry.getInstance().dismissDialog(SNAP_VIEW_UPLOAD_WAIT, 0);
                    ToastUtils.showMessage(getRootView(), R.string.play_position_save_success);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the main looper because case 5 posts it there. It sends command 5 for a single
     * sensor, and the LOADING dialog is closed in both callbacks.
     */
    private void calibration() {
        DialogRegistry.getInstance().showDialog("LOADING", getContext());
        // Without multi-PTZ or view-angle support, calibration always targets sensor 0.
        int selectIndex = 0;
        if (mCamera.isSupportMultiPTZ() || mCamera.isSupportViewAngles()) {
            selectIndex = ptzSwitchView.getCurrentIndex();
        }
        deviceApiUnit.controlPtz(mCamera.deviceId, 5, Collections.singletonList(selectIndex), new ApiCallback() {
            @Override
            public void onFail(int errorCode, String errMsg) {
                DialogRegistry.getInstance().dismissDialog("LOADING", 0);
                ToastUtils.showText(rootView, errMsg);
            }

            @Override
            public void onSuccess(Object result) {
                DialogRegistry.getInstance().dismissDialog("LOADING", 0);
                ToastUtils.showMessage(rootView, R.string.common_success);
            }
        });
    }

    private void onPetPlayTimeout() {
        // If the session already ended through the notice or a manual move, the timeout does
        // nothing.
        if (!isTeasingPet) {
            return;
        }
        setTeasingPetUi(false);
    }

    /**
     * The flag is checked at once, but the reset runs later on the main looper; repeated touches
     * may post several resets, and after the first each one only rewrites the same idle state.
     */
    private void interruptTeasingByManualPtz() {
        if (!isTeasingPet) {
            return;
        }
        snackHandler.post(() -> setTeasingPetUi(false));
    }

    private void schedulePetPlayTimeout() {
        // Cancelling first keeps one pending timeout, so the 60 seconds always count from the
        // latest start.
        cancelPetPlayTimeout();
        snackHandler.postDelayed(petPlayTimeoutRunnable, PET_PLAY_SESSION_TIMEOUT_MS);
    }

    private void cancelPetPlayTimeout() {
        snackHandler.removeCallbacks(petPlayTimeoutRunnable);
    }

    @Override
    public void onMsg(String ip, int av, byte[] msg, int len, String pass, int gw, int port) {
        // The device id is matched against the ip argument; messages for other devices, or any
        // message once mCamera is null, are dropped.
        if (mCamera == null || !TextUtils.equals(ip, mCamera.deviceId)) {
            return;
        }
        // Only the pet-play end notice for this camera ends the teasing session. The reset is posted
        // so the button changes on the main looper.
        if (av != AppProtocolClient.E_MSG_PET_PLAY_END_NOTIFY) {
            return;
        }
        snackHandler.post(() -> setTeasingPetUi(false));
    }

    /**
     * Runs on mHandlerThread. Codes 8-11 start a move, 1-4 continue left, right, up and down (only
     * with private live and needKeep), 0 stops and 5 calibrates.
     */
    public class PtzCommandHandler extends Handler {
        public PtzCommandHandler(Looper mLooper) {
            super(mLooper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Stopping clears needKeep, so a continuation that slips in after the stop
                    // sends nothing.
                    if (mCamera.capability.isSupportPrivateLive() && needKeep) {
                        needKeep = false;
                    }
                    ptzControl(0);
                    break;
                case 1:
                    if (needKeep && mCamera.capability.isSupportPrivateLive()) {
                        ptzControl(1);
                    }
                    break;
                case 2:
                    if (needKeep && mCamera.capability.isSupportPrivateLive()) {
                        ptzControl(2);
                    }
                    break;
                case 3:
                    if (needKeep && mCamera.capability.isSupportPrivateLive()) {
                        ptzControl(3);
                    }
                    break;
                case 4:
                    if (needKeep && mCamera.capability.isSupportPrivateLive()) {
                        ptzControl(4);
                    }
                    break;
                case 5:
                    // Pending repeats are dropped so a held move does not resume after calibration
                    // starts.
                    removeCallbacksAndMessages(null);
                    snackHandler.post(() -> calibration());
                    break;
                // With private live, one continuation (code 1) follows after 500 ms. Otherwise
                // code 8 re-queues itself every 500 ms: holding it for 1.6 s sends starts at 0,
                // 500, 1000 and 1500 ms, and then the stop clears the queue.
                case 8: {
                    ptzControl(8);
                    if (mCamera.capability.isSupportPrivateLive()) {
                        sendEmptyMessageDelayed(1, 500);
                    } else {
                        // Clearing before re-queueing keeps at most one pending repeat.
                        removeCallbacksAndMessages(null);
                        sendEmptyMessageDelayed(8, 500);
                    }
                    break;
                }
                case 9: {
                    ptzControl(9);
                    if (mCamera.capability.isSupportPrivateLive()) {
                        sendEmptyMessageDelayed(2, 500);
                    } else {
                        removeCallbacksAndMessages(null);
                        sendEmptyMessageDelayed(9, 500);
                    }
                    break;
                }
                case 10: {
                    ptzControl(10);
                    if (mCamera.capability.isSupportPrivateLive()) {
                        sendEmptyMessageDelayed(3, 500);
                    } else {
                        removeCallbacksAndMessages(null);
                        sendEmptyMessageDelayed(10, 500);
                    }
                    break;
                }
                case 11: {
                    ptzControl(11);
                    if (mCamera.capability.isSupportPrivateLive()) {
                        sendEmptyMessageDelayed(4, 500);
                    } else {
                        removeCallbacksAndMessages(null);
                        sendEmptyMessageDelayed(11, 500);
                    }
                    break;
                }
            }
        }
    }


    /**
     * Main-looper handler. Posted runnables run directly, while what=1 messages are shown as
     * toasts only if more than 1500 ms passed since the last one; with lastTime still 0, the first
     * toast always shows.
     */
    private final Handler snackHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            long now = System.currentTimeMillis();
            if (now - lastTime > 1500) {
                ToastUtils.showText(getRootView(), (String) msg.obj);
                lastTime = System.currentTimeMillis();
            }
        }
    };
    long lastTime;
    private final HandlerThread mHandlerThread = new HandlerThread("AbstractControlView");
    private final PtzCommandHandler mHandler;
    /**
     * Time of the latest direction press, compared with the release time for the 500 ms
     * quick-release check.
     */
    private long touchTime;

    /**
     * 云台操作
     */
    private void ptzControl(int ptzStatus) {
        // Commands are dropped unless the camera's online status and the player state equal the
        // values checked here.
        if (mCamera.onlineStatus != 2) {
            return;
        }
        if (customMedia == null || customMedia.getPlayerState() != 3) {
            return;
        }
        if (customMedia != null) {
            boolean start = true;
            // For these three player types, start codes 8, 9, 10 and 11 become 3, 4, 1 and 2 with
            // start true. Continuations 1, 2, 3 and 4 become 3, 4, 1 and 2 with start false. Code
            // 5 passes unchanged, and any other code, stop included, becomes 0 with start false.
            // Other players receive the raw code with start true.
            if (customMedia instanceof PrivateMedia
                    || customMedia instanceof HWMedia
                    || customMedia instanceof WebRTCMedia) {
                // these players take their own direction codes; 1-4 continue a move without starting a new one
                switch (ptzStatus) {
                    case 5:
                        break;
                    case 8:
                        ptzStatus = 3;
                        break;
                    case 9:
                        ptzStatus = 4;
                        break;
                    case 10:
                        ptzStatus = 1;
                        break;
                    case 11:
                        ptzStatus = 2;
                        break;
                    case 1:
                        ptzStatus = 3;
                        start = false;
                        break;
                    case 2:
                        ptzStatus = 4;
                        start = false;
                        break;
                    case 3:
                        ptzStatus = 1;
                        start = false;
                        break;
                    case 4:
                        ptzStatus = 2;
                        start = false;
                        break;
                    default:
                        ptzStatus = 0;
                        start = false;
                        break;
                }
            }
            // On multi-PTZ cameras the command goes to the lens currently picked in the switch
            // view.
            if (mCamera.isSupportMultiPTZ()) {
                customMedia.ptzControl(ptzSwitchView.getCurrentIndex(), ptzStatus, start);
            } else {
                customMedia.ptzControl(ptzStatus, start);
            }
        }
    }
}
