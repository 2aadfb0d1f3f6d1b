/*
 * Drives one tile of a four-way live view: it inflates the tile's views, binds a camera from the
 * application device cache by id, and picks which state layer to show (add, offline, sleeping,
 * error, low data, low power or live video). Binding runs a fixed chain: the layout update, then
 * player and stream config setup, then the link connect through LinkManager with this object as
 * callback, then the countdown hooks. Link and player callbacks may arrive off the main thread, so
 * they are posted to it before they touch views. A retry counter, a buffering flag and a last-stop
 * time are shared between these callbacks to limit automatic reconnects. Taps, refresh requests
 * and state changes go out through the ActionListener and StateListener.
 */
package net.jalvinex.wansviewplus.main.device;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import java.io.File;
import java.util.Arrays;

import kotlin.Unit;

import net.jalvinex.network2.model.bean.DevicesInfosBean;
import net.jalvinex.network2.model.bean.LinkInfo;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.core.device.DeviceInfoDictionary;
import net.jalvinex.wansviewplus.support.core.video.player.VideoChangeLitener;
import net.jalvinex.wansviewplus.support.customview.LiveCountdownView;
import net.jalvinex.wansviewplus.support.customview.video.LandscapeVideoView;
import net.jalvinex.wansviewplus.support.utils.RechargeDataCheckUtil;

import unnamed.ApiCallback;
import unnamed.AppEnvironment;
import unnamed.DebugLog;
import org.greenrobot.eventbus.EventBus;
import unnamed.ImageLoader;
import unnamed.LinkManager;
import unnamed.MainThreadRunner;
import unnamed.ObjectCopier;
import unnamed.PreviewImageCache;
import unnamed.ValueHolder;
import unnamed.VirtualCamera;
import unnamed.ToastUtils;

/**
 * 类描述：四分屏播放器
 */
public class QuadLivePlayer implements View.OnClickListener, LinkInfo.MessageCallback, VideoChangeLitener {
    public final String tag = getClass().getSimpleName();
    public View rootView;
    public ConstraintLayout detailLayout;
    public LinearLayout addCameraLayout;
    public LinearLayout offlineLayout;
    public LinearLayout offLayout;
    public FrameLayout offlineRefreshLayout;
    public FrameLayout offRefreshLayout;
    public ImageView offlineRefreshImage;
    public ImageView offImage;
    public TextView offlineText;
    public TextView addText;
    public TextView offText;
    public TextView offlineRefreshText;
    public TextView errorRefreshText;
    public LinearLayout errorLayout;
    public FrameLayout errorRefreshLayout;
    public ImageView errorRefreshImage;
    public TextView errorText;
    public FrameLayout contentLayout;
    public LandscapeVideoView videoView;
    public ImageView coverImage;
    public LinearLayout progressLayout;
    public TextView progressText;
    public RelativeLayout actionLayout;
    public ImageView playImage;
    public ImageView audioImage;
    public ImageView deleteImage;
    public ImageView addImage;
    public TextView nameText;
    public LinearLayout replayLayout;
    public ImageView exitFullscreenImage;
    public Camera camera; //播放的摄像头对象
    /**
     * Stream settings copied from the bound camera in prepareCamera; only its quality is read back
     * here, when playback starts or resumes.
     */
    public VirtualCamera liveConfig;
    /**
     * Set on each successful link: link types 1 and 2 both map to 2, and every other type maps to
     * 0.
     */
    public int connectType;
    public String pendingPlayUrl;
    /**
     * Set true when a battery camera is bound and cleared when the detail screen is opened;
     * release closes the battery link only while it is still true.
     */
    public boolean isBatteryCamera = false;
    /**
     * Index of this tile in the grid; state changes are reported to the StateListener only from
     * index 0.
     */
    public int position;
    public boolean useMinimumQuality = false; // 是否使用minimumquility进行预览
    public boolean fullscreen = false;
    /**
     * Toggled by the audio button only while video plays, then passed to setAudioEnabled.
     */
    public boolean audioOn = true;
    /**
     * Main-thread handler that switches the tile to its replay state. Every message sent from this
     * class is empty, so arg1 is 0 and the handler's own toast is skipped; onPlayFail shows the
     * failure toast itself.
     */
    public Handler playFailHandler;
    /**
     * Main-thread timer that hides the action bar; it is armed for 5 s after a layout update or
     * touch release. Any removeCallbacksAndMessages(null) on it also drops the delayed
     * hideProgress queued by onBufferChanged.
     */
    public Handler hideControlsHandler;
    public Activity activity;
    public DeviceApiUnit apiUnit;
    public GestureDetector gestureDetector;//手势管理器
    public String deviceId;
    public LiveCountdownView countdownView;
    public FrameLayout lowDataLayout;
    public AppCompatButton btnRecharge;
    public LinearLayout lowPowerLayout;

    public QuadLivePlayer(Activity activity, int position, boolean useMinimumQuality) {
        // Handlers are bound to the main looper, so they can be fed from any thread, and they are
        // created before the activity field is set. Their handleMessage reads that field only
        // later, once it is assigned.
        playFailHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (QuadLivePlayer.this.activity.isDestroyed()) {
                    return;
                }
                if (msg.arg1 != 0) {
                    ToastUtils.show(QuadLivePlayer.this.activity.getResources().getString(R.string.play_connected_failed) + "(" + msg.arg1 + ")");
                }
                showProgress(2, null);
                playImage.setImageResource(R.drawable.ic_play_small);
            }
        };

        hideControlsHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                hideActionsAnimated();
            }
        };

        this.activity = activity;
        this.position = position;
        this.useMinimumQuality = useMinimumQuality;
        apiUnit = new DeviceApiUnit(activity);
        // Double taps go to the listener only in minimum-quality mode, which is the mode used by
        // the full grid. Single taps are handled by the root touch listener set in updateLayout.
        gestureDetector = new GestureDetector(activity, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent event) {
                if (useMinimumQuality) {
                    DebugLog.error("onDoubleTap", "双击了屏" + event.getX() + "," + event.getY());
                    actionListener.onDoubleTap(position);
                }
                return super.onDoubleTap(event);
            }
        });
    }

    public View getRootView() {
        return rootView;
    }

    /**
     * Must run before bindDevice or any other method that touches views, because all view fields
     * stay null until this inflation.
     */
    public View createView() {
        rootView = View.inflate(activity, R.layout.view_quad_live, null);
        // The tag is the simple class name plus the tile index, e.g. "QuadLivePlayer2" for
        // position 2, which lets each tile's root be found by tag.
        rootView.setTag(tag + position);
        addCameraLayout = rootView.findViewById(R.id.add_camera);
        offlineLayout = rootView.findViewById(R.id.ll_offline);
        offLayout = rootView.findViewById(R.id.ll_off);
        offlineRefreshLayout = rootView.findViewById(R.id.fl_offline_refresh);
        offRefreshLayout = rootView.findViewById(R.id.fl_off_refresh);
        offlineText = rootView.findViewById(R.id.tv_offline);
        errorLayout = rootView.findViewById(R.id.ll_error);
        errorRefreshLayout = rootView.findViewById(R.id.fl_error_refresh);
        errorRefreshImage = rootView.findViewById(R.id.iv_error_refresh);
        errorText = rootView.findViewById(R.id.tv_error);
        contentLayout = rootView.findViewById(R.id.fl_content);
        videoView = rootView.findViewById(R.id.layout_video);
        coverImage = rootView.findViewById(R.id.iv_cover);
        progressLayout = rootView.findViewById(R.id.ll_progress);
        progressText = rootView.findViewById(R.id.tv_progress);
        actionLayout = rootView.findViewById(R.id.ll_action);
        playImage = rootView.findViewById(R.id.iv_play);
        audioImage = rootView.findViewById(R.id.iv_audio);
        deleteImage = rootView.findViewById(R.id.iv_delete);
        detailLayout = rootView.findViewById(R.id.ll_detail);
        nameText = rootView.findViewById(R.id.tv_name);
        replayLayout = rootView.findViewById(R.id.ll_replay);
        exitFullscreenImage = rootView.findViewById(R.id.iv_exit_fullscreen);
        addImage = rootView.findViewById(R.id.iv_add);
        offlineRefreshImage = rootView.findViewById(R.id.iv_offline_refresh);
        offImage = rootView.findViewById(R.id.iv_off);
        addText = rootView.findViewById(R.id.tv_add);
        offlineRefreshText = rootView.findViewById(R.id.tv_iv_offline_refresh);
        offText = rootView.findViewById(R.id.tv_off);
        errorRefreshText = rootView.findViewById(R.id.tv_error_refresh);
        countdownView = rootView.findViewById(R.id.lcv_countdown);
        lowDataLayout = rootView.findViewById(R.id.fl_4g_low_data);
        btnRecharge = rootView.findViewById(R.id.btn_recharge);
        lowPowerLayout = rootView.findViewById(R.id.fl_low_power);
        // Minimum-quality tiles cannot be added or removed from inside the tile, so both of those
        // entry points are hidden, and the light text and tint colors are applied.
        if (useMinimumQuality) {
            addCameraLayout.setVisibility(View.GONE);
            deleteImage.setVisibility(View.GONE);
            applyTheme();
        }

        addCameraLayout.setOnClickListener(this);
        offlineRefreshLayout.setOnClickListener(this);
        offRefreshLayout.setOnClickListener(this);
        offlineText.setOnClickListener(this);
        errorRefreshLayout.setOnClickListener(this);
        errorText.setOnClickListener(this);
        playImage.setOnClickListener(this);
        audioImage.setOnClickListener(this);
        deleteImage.setOnClickListener(this);
        detailLayout.setOnClickListener(this);
        replayLayout.setOnClickListener(this);
        exitFullscreenImage.setOnClickListener(this);
        btnRecharge.setOnClickListener(this);
        return rootView;
    }

    /**
     * 更新状态布局
     */
    private void updateLayout() {
        // An empty id, no cached camera, or a shared camera that fails isVaild all count as an
        // empty slot, which shows the add layout. Touch handling is removed here so an empty tile
        // neither toggles actions nor reacts to double taps.
        if (TextUtils.isEmpty(deviceId) || camera == null || (camera.isShare() && !camera.isVaild())) {
            contentLayout.setVisibility(View.GONE);
            offlineLayout.setVisibility(View.GONE);
            offLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.GONE);
            addCameraLayout.setVisibility(View.VISIBLE);
            actionLayout.setVisibility(View.GONE);
            lowDataLayout.setVisibility(View.GONE);
            lowPowerLayout.setVisibility(View.GONE);
            rootView.setOnTouchListener(null);
            if (stateListener != null && position == 0) {
                stateListener.onState(false);
            }
        } else {
            // The low-data and low-power overlays are reset first and then shown only for an
            // online camera, with low data taking priority. connectDevice checks the same
            // conditions, so no stream is opened behind either overlay.
            lowDataLayout.setVisibility(View.GONE);
            lowPowerLayout.setVisibility(View.GONE);
            if (camera.isOnline()) {
                if (camera.isSimsLowData()) {
                    lowDataLayout.setVisibility(View.VISIBLE);
                } else if (camera.isBatteryLowPowerUnavailable()) {
                    lowPowerLayout.setVisibility(View.VISIBLE);
                }
            }
            showActions();
            // The controls appear on every bind and fade out after 5 s unless the user touches the
            // tile.
            hideControlsHandler.sendEmptyMessageDelayed(1, 5 * 1000);
            rootView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    int action = event.getAction();

                    // A press toggles the action bar and cancels the pending hide; a release
                    // re-arms it. Tapping a hidden bar therefore shows it for 5 s after the finger
                    // lifts.
                    switch (action) {
                        case MotionEvent.ACTION_DOWN:
                            hideControlsHandler.removeCallbacksAndMessages(null);
                            boolean isDisplayed = actionLayout.isShown();
                            if (isDisplayed) {
                                hideActionsAnimated();
                            } else {
                                showActions();
                            }
                            break;

                        case MotionEvent.ACTION_UP:
                            hideControlsHandler.removeCallbacksAndMessages(null);
                            hideControlsHandler.sendEmptyMessageDelayed(1, 5 * 1000);
                            break;
                    }
                    // Each event is also fed to the gesture detector for double-tap detection.
                    // Returning true keeps the rest of the gesture coming to this listener.
                    gestureDetector.onTouchEvent(event);
                    return true;
                }
            });
            // Only refreshStatus 1 or 2 counts as usable data; any other value shows the error
            // layer and skips the name and status handling below. prepareCamera and connectDevice
            // use the same test.
            if (camera.refreshStatus != 1 && camera.refreshStatus != 2) {
                playImage.setImageResource(R.drawable.ic_play_small);
                contentLayout.setVisibility(View.GONE);
                offlineLayout.setVisibility(View.GONE);
                offLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
                addCameraLayout.setVisibility(View.GONE);

                if (stateListener != null && position == 0) {
                    stateListener.onState(false);
                }
                return;
            }
            nameText.setText(DeviceInfoDictionary.getNameByDevice(camera));
            if (camera.onlineStatus == 2) { //摄像头在线
                playImage.setImageResource(R.drawable.ic_stop_small);
                contentLayout.setVisibility(View.VISIBLE);
                offlineLayout.setVisibility(View.GONE);
                offLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.GONE);
                addCameraLayout.setVisibility(View.GONE);

                if (stateListener != null && position == 0) {
                    stateListener.onState(true);
                }
                // The last saved frame covers the video area until onLoadComplet hides it.
                updateCover(true);
            } else if (camera.onlineStatus == 8) { //摄像头休眠
                playImage.setImageResource(R.drawable.ic_play_small);
                contentLayout.setVisibility(View.GONE);
                offlineLayout.setVisibility(View.GONE);
                offLayout.setVisibility(View.VISIBLE);
                errorLayout.setVisibility(View.GONE);
                addCameraLayout.setVisibility(View.GONE);

                if (stateListener != null && position == 0) {
                    stateListener.onState(false);
                }
            } else {
                playImage.setImageResource(R.drawable.ic_play_small);
                contentLayout.setVisibility(View.GONE);
                offlineLayout.setVisibility(View.VISIBLE);
                offLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.GONE);
                addCameraLayout.setVisibility(View.GONE);

                if (stateListener != null && position == 0) {
                    stateListener.onState(false);
                }
            }
        }
    }

    /**
     * Reads the camera fresh from the cache each time, so calling this again with the same id, as
     * refresh does, picks up updated status. Passing null clears the tile back to its add state.
     */
    public void bindDevice(String deviceId) {
        camera = null;
        this.deviceId = deviceId;
        if (!TextUtils.isEmpty(deviceId)) {
            camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
        }

        if (camera != null && camera.isBatteryCamera()) {
            isBatteryCamera = true;
        }

        // Order matters: prepareCamera builds liveConfig before connectDevice can lead to
        // startPlayback, which reads liveConfig.quality.
        updateLayout();
        prepareCamera();
        connectDevice();
        bindCountdown();
    }

    /**
     * Listeners are attached only when none is set yet, so repeated binds do not replace them. The
     * view stays visible for 4G cameras only, and nothing here hides it again for other cameras.
     */
    public final void bindCountdown(){
        if (camera != null && camera.is4GCamera()) {
            countdownView.setVisibility(View.VISIBLE);
            if(countdownView.getOnPlay() == null) {
                // The handlers return Unit, which matches a Kotlin function type; they return null
                // because the value is not used.
                countdownView.setOnPlay(this::onCountdownPlay);
            }
            if(countdownView.getOnFinish() == null) {
                countdownView.setOnFinish(this::onCountdownFinish);
            }
        }
    }

    public boolean isFullscreen() {
        return fullscreen;
    }

    public void setFullscreen(boolean isFull) {
        this.fullscreen = isFull;
        if (fullscreen) {
            exitFullscreenImage.setVisibility(View.VISIBLE);
        } else {
            exitFullscreenImage.setVisibility(View.GONE);
        }
    }

    /**
     * With showCover true, it shows the snapshot file saved for this device when one exists and
     * the default device image when not. The file name is appended directly to the device
     * directory string.
     */
    public final void updateCover(boolean showCover) {
        if (showCover) {
            coverImage.setVisibility(View.VISIBLE);
            File file = new File(MainApplication.fileIO.getDeviceDir(deviceId) + "realtime_picture" + ".jpg");
            if (file.exists()) {
                Bitmap bitmap = PreviewImageCache.decodeFile(file.getPath(), false);
                coverImage.setImageBitmap(bitmap);
            } else {
                coverImage.setImageResource(R.drawable.ic_device_default);
            }
        } else {
            coverImage.setVisibility(View.GONE);
        }
    }

    /**
     * Nothing is set up when the capability is missing or refreshStatus is not 1 or 2; liveConfig
     * then stays as it was.
     */
    private void prepareCamera() {
        if (camera == null || camera.capability == null) {
            return;
        }
        int refreshStatus = camera.refreshStatus;
        if (refreshStatus != 1 && refreshStatus != 2) {
            return;
        }
        boolean multipleCamera = camera.isMultipleCamera();
        // A multi-channel camera passes its kit hub id first and its own id second; a single
        // camera passes its id first and null second.
        if (multipleCamera) {
            videoView.setup(camera.kitHubId, deviceId, camera.capability.isSupportPrivateLive());
        } else {
            videoView.setup(deviceId, null, camera.capability.isSupportPrivateLive());
        }
        videoView.setOnChangeListener(this);

        liveConfig = new VirtualCamera(activity);
        liveConfig.livePolicy = camera.livePolicy;
        liveConfig.deviceId = camera.deviceId;
        liveConfig.wlanMac = camera.networkConfig.wlanMac;
        liveConfig.wanIp = camera.networkConfig.wanIp;
        liveConfig.ethMac = camera.networkConfig.ethMac;
        liveConfig.onlineStatus = camera.onlineStatus;
        liveConfig.localDirectProbeUrl = camera.networkConfig.localDirectProbeUrl;
        liveConfig.localIp = camera.networkConfig.localIp;
        liveConfig.remoteAddr = camera.remoteAddr;
        liveConfig.capability = camera.capability;

        try {
            // Minimum quality is used for grid previews and the last chosen quality otherwise. If
            // either lookup throws, quality keeps whatever value liveConfig already had.
            liveConfig.quality = useMinimumQuality ? camera.getMinimumQuality() : camera.getLastQuality(activity, deviceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The view is set to GONE right after the fade-out starts, so any later isShown check already
     * sees it as hidden.
     */
    public final void hideActionsAnimated() {
        Animation animation = new AlphaAnimation(1.0f, 0.0f);
        animation.setDuration(200);
        actionLayout.setAnimation(animation);
        animation.start();
        actionLayout.setVisibility(View.GONE);
    }

    public final void showActions() {
        AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(200);
        actionLayout.setAnimation(animation);
        actionLayout.setVisibility(View.VISIBLE);
        animation.start();
    }

    /**
     * type 0 hides the spinner and replay layers, type 1 shows the spinner with optional text (no
     * text when msg is empty), and type 2 shows only the replay layer. Any other type changes
     * nothing. This method must run on the main thread.
     */
    public final void updateProgress(int type, String msg) {
        if (type == 0) {
            progressLayout.setVisibility(View.GONE);
            replayLayout.setVisibility(View.GONE);
        } else if (type == 1) {
            replayLayout.setVisibility(View.GONE);
            if (progressLayout.getVisibility() != View.VISIBLE) {
                progressLayout.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(msg)) {
                progressText.setVisibility(View.GONE);
            } else {
                progressText.setVisibility(View.VISIBLE);
                progressText.setText(msg);
            }
        } else if (type == 2) {
            progressLayout.setVisibility(View.GONE);
            replayLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Safe entry point from player callbacks: the update is posted through MainThreadRunner before
     * any view is touched.
     */
    public final void showProgress(int type, String msg) {
        MainThreadRunner.post(() -> {
            updateProgress(type, msg);
        });
    }

    /**
     * Runs directly on the caller's thread; onTimeChange posts it to the main thread first.
     */
    public final void hideLoading() {
        if (progressLayout.getVisibility() != View.GONE) {
            progressLayout.setVisibility(View.GONE);
        }
        if (replayLayout.getVisibility() != View.GONE) {
            replayLayout.setVisibility(View.GONE);
        }
    }

    public final void hideProgress() {
        showProgress(0, null);
    }

    /**
     * The Handler is created without a looper argument, so it posts to the calling thread's
     * looper. That is the thread onVideoStop runs on.
     */
    public final void retryDelayed() {
        new Handler().postDelayed(() -> {
            retryPlay();
        }, 500);
    }

    public boolean isBuffering = false;
    public long lastStopTime = 0;
    /**
     * connectDevice and onLoadComplet reset this to 1; retryPlay sets it one higher after its
     * connectDevice. onVideoStop retries only while it is at most 3 and otherwise shows the replay
     * state.
     */
    public int retryCount = 1;

    /**
     * The next count is taken before connectDevice, because connectDevice resets retryCount to 1.
     * Example: retryCount 2 gives nextCount 3, connectDevice sets 1, and then 3 is stored.
     */
    public final void retryPlay() {
        showProgress(1, activity.getString(R.string.play_establishing_channel));
        int nextCount = retryCount + 1;
        connectDevice();
        retryCount = nextCount;
    }

    public final void startCountdown() {
        countdownView.startCountdown();
    }

    public final void stopCountdown() {
        countdownView.stopCountdown();
    }

    private void connectDevice() {
        // These guards match the overlays chosen in updateLayout, so a low-data, low-power or
        // error tile never opens a link. A null camera also does nothing.
        if (camera != null && camera.isOnline() && camera.isSimsLowData()) return;
        if (camera != null && camera.isBatteryLowPowerUnavailable()) return;
        if (camera != null && camera.refreshStatus != 1 && camera.refreshStatus != 2) return;
        if (camera != null) {
            showProgress(1, activity.getResources().getString(R.string.play_establishing_channel));
            // Each fresh connect restarts the retry budget and lets the next buffering event show
            // the spinner again.
            retryCount = 1;
            isBuffering = false;
            // The result comes back through onConnectSuccess or onConnectFail, which post to the
            // main thread.
            LinkManager.INSTANCE.connect(deviceId, this);
        }
    }

    /**
     * Runs on the main thread through onConnectFail. It returns early once the activity is
     * destroyed, so no toast or view update reaches a dead screen.
     */
    public final void onPlayFail(String deviceId, int resultCode) {
        if (activity.isDestroyed()) {
            return;
        }
        DebugLog.debug(tag, "-----PlayFail--new--deviceId:" + deviceId + "\tresultCode:" + resultCode);
        ToastUtils.show(activity.getResources().getString(R.string.play_connected_failed) + "(" + resultCode + ")");

        playFailHandler.sendEmptyMessage(1);
    }

    /**
     * 播放
     *
     * @param info
     */
    public final void onLinkConnected(LinkInfo info) {
        if (activity.isDestroyed()) {
            return;
        }
        // Only link types 1 and 2 record connectType 2.
        if (info.getConnectType() == 1 || info.getConnectType() == 2) {
            connectType = 2;
        } else {
            connectType = 0;
        }
        videoView.adjustAspectRatio();
        // The camera is re-read from the cache, since it may have changed while the link was
        // opening. Playback starts only for cameras whose capability supports private live.
        if (!TextUtils.isEmpty(deviceId)) {
            camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
            if (camera != null && camera.capability != null && camera.capability.isSupportPrivateLive()) {
                DebugLog.debug(tag, "-----Play--new--deviceId:" + deviceId + "\tconnectType:" + info.getConnectType());
                startPlayback(null);
            }
        }
    }

    /**
     * url may be null, as it is when called from onLinkConnected. Nothing happens until the view's
     * media object exists. The 500 ms delay lets the spinner appear before the player is
     * initialised and started with the configured quality.
     */
    public final void startPlayback(String url) {
        videoView.adjustAspectRatio();    // 计算比例，给surfaceview填入数据
        if (videoView.getCustomMedia() == null) {
            return;
        }
        showProgress(1, activity.getResources().getString(R.string.play_preraring));
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {

            @Override
            public void run() {
                videoView.initPlayer2(url);
                videoView.play(liveConfig.quality, 0);
            }
        }, 500);
    }

    public void stopVideo() {
        if (videoView != null) {
            videoView.adjustAspectRatio();
        }
    }

    /**
     * Only a player in state 3 is captured. When more than 2 cached previews exist for the device
     * they are cleared, then a 1280x720 frame is written to the device directory, cached, and
     * announced by posting a ValueHolder with the device id.
     */
    public void takeSnapshot() {
        if (videoView.getCustomMedia() == null) {
            return;
        }
        if (videoView.getPlayerState() != 3) {
            return;
        }
        if (PreviewImageCache.countCache(deviceId) > 2) {
            PreviewImageCache.clearCache(deviceId);
        }
        boolean flag = videoView.getCustomMedia().takeSnapShot(MainApplication.fileIO.getDeviceDir(deviceId), 1280, 720);
        DebugLog.debug(tag, "takeSnapShot----:" + flag);
        PreviewImageCache.saveCache(deviceId);
        EventBus.getDefault().post(new ValueHolder(deviceId));
    }

    public void stopPlayback() {
        if (videoView == null) {
            return;
        }
        // Nothing is stopped unless the view reports it is playing, and the 4G countdown is
        // stopped along with playback.
        if (videoView.isPlaying()) {
            videoView.stop();
            stopCountdownIf4G();
        }
    }

    /**
     * Does nothing for an empty tile. The media object receives the negated flag, so enabling
     * audio sends false. The activity is told only when audio is enabled and it is a
     * DeviceQuadActivity.
     */
    public void setAudioEnabled(boolean enabled) {
        if (TextUtils.isEmpty(deviceId) || camera == null) {
            return;
        }
        if (videoView.getCustomMedia() != null) {
            videoView.getCustomMedia().initAudioPlay(!enabled);
        }
        if (enabled) {
            if (activity instanceof DeviceQuadActivity) {
                DeviceQuadActivity deviceQuadActivity = (DeviceQuadActivity) activity;
                deviceQuadActivity.audioPlay(position, deviceId);
            }

            ImageLoader.getInstance().loadResourceForActivity(activity, R.drawable.icon_speaker_on_small_white, audioImage);
        } else {
            audioImage.setImageResource(R.drawable.ic_speaker_off_small);
        }
    }

    /**
     * Order: cancel the hide timer, stop playback, then destroy the player on a new thread so the
     * caller does not wait for it. The battery link is closed only if the detail screen was not
     * opened. Clearing camera and deviceId makes a second call return at the top.
     */
    public void release() {
        if (TextUtils.isEmpty(deviceId) || camera == null) {
            return;
        }
        hideControlsHandler.removeCallbacksAndMessages(null);
        stopPlayback();
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (videoView != null) {
                    videoView.destroyPlayer();
                }
            }
        }).start();
        if (camera.isBatteryCamera() && isBatteryCamera) {
            MainApplication.getApplication().getCameraChannelHelper().closeLinkOnly(deviceId, false);
        }
        camera = null;
        deviceId = null;
    }

    /**
     * 播放连接失败
     */
    @Override
    public void onConnectFail(String deviceId, int resultCode) {
        // Link callbacks may arrive on a worker thread, so both outcomes are posted to the main
        // thread.
        MainThreadRunner.post(() -> {
            onPlayFail(deviceId, resultCode);
        });
    }

    @Override
    public void onConnectSuccess(LinkInfo info) {
        MainThreadRunner.post(() -> {
            onLinkConnected(info);
        });
    }

    @Override
    public void onEnd() {
    }

    @Override
    public void onError() {
    }

    /**
     * The first loaded frame resets the retry budget and removes the snapshot cover and spinner.
     */
    @Override
    public void onLoadComplet() {
        retryCount = 1;
        updateCover(false);
        hideProgress();
    }

    @Override
    public void onSurfaceChange() {
        updateCover(true);
    }

    /**
     * Progress runs up to 100; at 100 or more the spinner goes and the 4G countdown starts, below
     * that the preparing spinner stays up.
     */
    @Override
    public void onFirstBufferChanged(float progress) {
        if (progress >= 100) {
            hideProgress();
            startCountdownIf4G();
        } else {
            showProgress(1, activity.getResources().getString(R.string.play_preraring));
        }
    }

    @Override
    public void onTimeChange(long currentTime) {
        // Each time update clears any spinner or replay layer from the main thread, since it shows
        // video is running.
        MainThreadRunner.post(() -> {
            hideLoading();
        });
    }

    /**
     * Only the first buffering event after a connect shows the spinner, which is hidden 5 s later
     * through the controls handler. isBuffering is reset only by connectDevice.
     */
    @Override
    public void onBufferChanged(float progress) {
        if (isBuffering) {
            return;
        }
        isBuffering = true;
        showProgress(1, null);
        hideControlsHandler.postDelayed(this::hideProgress, 5000);
    }

    @Override
    public void onVideoStop() {
        // Device types 3 and 4 and private-live cameras never auto-retry here.
        if (camera != null && (camera.deviceType == 3 || camera.deviceType == 4)) {
            return;
        }
        if (camera != null && camera.capability.isSupportPrivateLive()) {
            return;
        }
        // Stops within 1000 ms of the last handled stop are ignored, so a burst of stop events
        // counts as one retry.
        if (System.currentTimeMillis() - lastStopTime <= 1000) {
            return;
        }
        lastStopTime = System.currentTimeMillis();
        // Starting from 1, stops seen at counts 1, 2 and 3 each retry, after which the count is 4.
        // The next stop shows the replay state instead, unless a successful load has reset the
        // count.
        if (retryCount <= 3) {
            showProgress(0, null);
            retryDelayed();
        } else {
            playFailHandler.sendEmptyMessage(1);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.add_camera) {
            if (actionListener != null) {
                actionListener.onAdd(position);
            }
        } else if (v.getId() == R.id.fl_offline_refresh) {
            refresh(0);
        } else if (v.getId() == R.id.fl_off_refresh) {
            refresh(2);
        } else if (v.getId() == R.id.tv_offline) {
            if (actionListener != null) {
                actionListener.onOfflineHint();
            }
        } else if (v.getId() == R.id.fl_error_refresh) {
            refresh(1);
        } else if (v.getId() == R.id.tv_error) {
            if (actionListener != null) {
                actionListener.onDataErrorHint(position);
            }
        } else if (v.getId() == R.id.iv_play) {
            if (TextUtils.isEmpty(deviceId) || camera == null) {
                return;
            }
            // Play and pause reuse the existing player; only a new bind or replay reconnects the
            // link.
            if (videoView.isPlaying()) {
                pauseVideoInternal();
                playImage.setImageResource(R.drawable.ic_play_small);
            } else {
                playVideoInternal();
                playImage.setImageResource(R.drawable.ic_stop_small);
            }
        } else if (v.getId() == R.id.iv_audio) {
            if (TextUtils.isEmpty(deviceId) || camera == null) {
                return;
            }
            // Audio can be toggled only while video is playing; otherwise the tap is ignored and
            // audioOn keeps its value.
            if (videoView.isPlaying()) {
                audioOn = !audioOn;
                setAudioEnabled(audioOn);
            }
        } else if (v.getId() == R.id.iv_delete) {
            // The listener is told first, then the player is torn down on this thread and a
            // multi-channel camera's link is closed. bindDevice(null) then returns the tile to its
            // add state.
            if (actionListener != null) {
                actionListener.onDelete(position);
            }
            stopPlayback();
            if (videoView != null) {
                videoView.destroyPlayer();
            }
            if (camera != null && camera.isMultipleCamera()) {
                MainApplication.getApplication().getCameraChannelHelper().closeLinkOnly(deviceId, false);
            }
            bindDevice(null);
        } else if (v.getId() == R.id.ll_detail) {
            if (TextUtils.isEmpty(deviceId) || camera == null) {
                return;
            }
            if (actionListener != null) {
                // A battery camera that cannot be powered up shows a tip instead of opening
                // details. Clearing isBatteryCamera keeps release from closing the link the detail
                // screen will use.
                if (camera.isBatteryLowPowerUnavailable()) {
                    ToastUtils.show(R.string.play_low_battery_tips);
                    return;
                }
                if (camera.isBatteryCamera()) {
                    isBatteryCamera = false;
                }
                actionListener.onDetail(deviceId);
            }
        } else if (v.getId() == R.id.ll_replay) {
            // Replay reconnects from scratch, which also restarts the retry budget.
            connectDevice();
        } else if (v.getId() == R.id.ll_start_play) {
            if (TextUtils.isEmpty(pendingPlayUrl)) {
                connectDevice();
            } else {
                startPlayback(pendingPlayUrl);
                videoView.adjustAspectRatio();    // 计算比例，给surfaceview填入数据
            }
        } else if (v.getId() == R.id.iv_exit_fullscreen) {
            // Leaving fullscreen reuses the double-tap path, which lets the listener switch the
            // layout back.
            exitFullscreenImage.setVisibility(View.GONE);
            actionListener.onDoubleTap(position);
        } else if (v.getId() == R.id.btn_recharge) {
            RechargeDataCheckUtil.INSTANCE.checkRecharge(activity, camera.deviceId, camera.getIccid());
        }
    }

    public final Unit onCountdownPlay() {
        playVideoInternal();
        return null;
    }

    /**
     * Called when the 4G countdown ends; it pauses the stream instead of stopping it, so
     * onCountdownPlay can resume it.
     */
    public final Unit onCountdownFinish() {
        pauseVideoInternal();
        return null;
    }

    /**
     * The countdown applies only to 4G cameras in the China region. It is moved to the UI thread
     * because this can be called from player callbacks.
     */
    public final void startCountdownIf4G() {
        if (camera == null || !camera.is4GCamera() || !AppEnvironment.isChinaRegion()) {
            return;
        }
        activity.runOnUiThread(this::startCountdown);
    }

    public final void stopCountdownIf4G() {
        if (camera == null || !camera.is4GCamera() || !AppEnvironment.isChinaRegion()) {
            return;
        }
        activity.runOnUiThread(this::stopCountdown);
    }

    /**
     * Resumes with liveConfig's quality, so prepareCamera must have run for the bound camera.
     */
    private void playVideoInternal() {
        if (videoView != null) {
            videoView.play(liveConfig.quality, 0);
        }
    }

    private void pauseVideoInternal() {
        if (videoView != null) {
            videoView.pause();
        }
    }

    /**
     * 刷新
     *
     * @param type 0：离线；1：错误；2：关闭状态
     */
    public void refresh(int type) {
        // Each type spins its own refresh control: type 1 spins the error image, while types 0 and
        // 2 spin their whole refresh layouts.
        if (type == 0) {
            startLoadingAnimation(offlineRefreshLayout);
        } else if (type == 1) {
            startLoadingAnimation(errorRefreshImage);
        } else if (type == 2) {
            startLoadingAnimation(offRefreshLayout);
        }
        if (camera == null) {
            return;
        }
        // Asks the camera's gateway for this one device. On success the spinner stops, the tile is
        // rebound from the refreshed cache, and a ValueHolder event announces the device. On
        // failure only the spinner stops.
        apiUnit.fetchDeviceInfos(camera.getGatewayUrl(), Arrays.asList(deviceId), new ApiCallback<DevicesInfosBean>() {
            @Override
            public void onSuccess(DevicesInfosBean data) {
                if (type == 0) {
                    offlineRefreshLayout.clearAnimation();
                } else if (type == 1) {
                    errorRefreshImage.clearAnimation();
                } else if (type == 2) {
                    offRefreshLayout.clearAnimation();
                }
                bindDevice(deviceId);
                EventBus.getDefault().post(new ValueHolder(deviceId));
            }

            @Override
            public void onFail(int code, String message) {
                if (type == 0) {
                    offlineRefreshLayout.clearAnimation();
                } else if (type == 1) {
                    errorRefreshImage.clearAnimation();
                } else if (type == 2) {
                    offRefreshLayout.clearAnimation();
                }
            }
        });
    }

    /**
     * Loads the rotate animation and forces a linear interpolator so the spin keeps a constant
     * speed.
     */
    public final void startLoadingAnimation(View view) {
        Animation rotateAnim = AnimationUtils.loadAnimation(activity, R.anim.rotate);
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        rotateAnim.setInterpolator(linearInterpolator);

        view.startAnimation(rotateAnim);
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setStateListener(StateListener stateListener) {
        this.stateListener = stateListener;
    }

    /**
     * True whenever an id is stored, even if no cached camera matched it.
     */
    public boolean hasDevice() {
        return !TextUtils.isEmpty(deviceId);
    }

    public StateListener stateListener;

    /**
     * Reports whether the tile shows a live, online camera; updateLayout sends it only from the
     * tile at index 0.
     */
    public interface StateListener {
        void onState(boolean isOnline);
    }

    public ActionListener actionListener;

    /**
     * Callbacks for user actions that this tile cannot handle itself. Methods that take a position
     * receive this tile's index so the host can find the slot.
     */
    public interface ActionListener {
        void onAdd(int position);

        void onDoubleTap(int position);

        void onOfflineHint();

        void onDataErrorHint(int position);

        void onDetail(String deviceId);

        void onDelete(int position);
    }

    /**
     * Runs from createView only for minimum-quality tiles. It sets the lighter text colors and
     * passes the light color resource to each of the three refresh and off images.
     */
    public void applyTheme() {
        offlineRefreshText.setTextColor(ContextCompat.getColor(activity, R.color.day_white_60));
        offlineText.setTextColor(ContextCompat.getColor(activity, R.color.day_white_60));
        offText.setTextColor(ContextCompat.getColor(activity, R.color.day_white_60));
        errorRefreshText.setTextColor(ContextCompat.getColor(activity, R.color.day_white_60));
        errorText.setTextColor(ContextCompat.getColor(activity, R.color.white));
        nameText.setTextColor(ContextCompat.getColor(activity, R.color.day_white_60));

        ObjectCopier.tint(offlineRefreshImage, R.color.day_white);
        ObjectCopier.tint(errorRefreshImage, R.color.day_white);
        ObjectCopier.tint(offImage, R.color.day_white);
    }
}
