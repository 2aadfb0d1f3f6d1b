/*
 * Runs the playback screen for one camera: it inflates a layout, binds its controls, and turns
 * link, player and touch events into changes to what is shown. requestPlay asks LinkManager to
 * connect. onConnectSuccess moves to the main thread, and onConnectedLink resets the player and
 * starts the stream. After that, player callbacks (first buffer, load complete, video stop, error)
 * drive the loading overlay, the replay button and the cover image. The fields mode, orientation,
 * speaking, stopped and streamInfo link these paths. Several Handlers run timed work: hiding
 * controls after five seconds, a 500 ms network watchdog, polling to start audio, and the
 * one-second record clock. When batteryMode is set, an inner countdown timer stops playback after
 * about a minute unless the user taps continue.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.media.AudioManager;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import net.jalvinex.network2.model.bean.CapabilityBean;
import net.jalvinex.network2.model.bean.DevicesInfosBean;
import net.jalvinex.network2.model.bean.LinkInfo;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.core.video.player.VideoChangeLitener;
import net.jalvinex.wansviewplus.support.customview.camera.ImageView16To9;
import net.jalvinex.wansviewplus.support.customview.camera.ScaleFrameLayout;
import net.jalvinex.wansviewplus.support.customview.video.VideoPlayView;
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager;
import net.jalvinex.wansviewplus.support.utils.NetworkUtil;
import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the player's change listener, the link manager's callback and the click listener for the
 * controls wired in bindListeners, so onClick tells controls apart by comparing view references
 * rather than ids.
 */
public class CameraPlayView2 implements VideoChangeLitener, PlayerStateListener,
        LinkInfo.MessageCallback, View.OnClickListener {

    /**
     * Values for the mode field; applyMode, showLiveContent and most player callbacks branch on
     * MODE_LIVE versus MODE_HISTORY.
     */
    public static final int MODE_LIVE = 0;
    public static final int MODE_HISTORY = 1;

    /**
     * Values for the orientation field; hideControls does nothing unless orientation is landscape,
     * and showControls adds the fullscreen and top bars only in landscape.
     */
    public static final int ORIENTATION_LANDSCAPE = 0;
    public static final int ORIENTATION_PORTRAIT = 1;

    // 录屏已经录制的时间（秒）
    public static int recordElapsed;

    /**
     * Host hooks for permission requests, fullscreen changes and playback time; every call site
     * checks for null, so running without a callback is allowed.
     */
    public PlayCallback playCallback;
    /**
     * Created lazily and locked once by initTimeoutHelper on the first click.
     */
    public TimeLock loadingTimer;
    public View rootView;
    public VideoPlayView videoPlayer;
    public ImageView16To9 coverView;
    public FrameLayout contentTop;
    public TextView offlineHelp;
    public Timer recordTimer;
    public Button solveButton;
    public ImageView batteryDeviceTip;
    public ImageView fullscreenButton;
    public LinearLayout startPlayLayout;
    public RelativeLayout batteryTimeItem;
    public LinearLayout contentLayout;
    public LinearLayout timeOutLayout;
    /**
     * Written by speakStartTask from the player's audio sample rate; a value of 0 keeps that task
     * retrying while the mic is enabled.
     */
    public int audioSampleRate;
    /**
     * Path of the cover frame taken when a recording stops; stopRecording uses it for the fly-out
     * animation and then deletes the file.
     */
    public String recordPath;
    public LinearLayout batteryContinueTip;
    public TextView timeOutTips;
    public RelativeLayout speakHint;
    public LottieAnimationView speakAnimation;
    public RelativeLayout recordHint;
    public LottieAnimationView loadingAnimation;
    public LinearLayout middleActionLayout;
    public LinearLayout liveFullscreenLayout;
    public ImageView middleVoice;
    public boolean pendingRefresh;
    public ConfigurableDialog solveDialog;
    public ImageView middleSpeak;
    public ImageView middleVideo;
    public ImageView middleSnapshot;
    public ImageView fullscreenVoice;
    public ImageView fullscreenSpeak;
    public ImageView fullscreenVideo;
    public TextView batteryTimeStop;
    public ImageView fullscreenSnapshot;
    public TextView rateText;
    public TextView qualityText;
    public RelativeLayout busyHint;
    public RelativeLayout livePortraitLayout;
    public DeviceApiUnit deviceApi;
    public TextView recordTimeText;
    public LinearLayout replayLayout;
    public TextView batteryTimeContinue;
    public CameraRefreshDialog coverDialog;
    /**
     * Starts at 0, which is MODE_LIVE, so the first applyMode call from initCameraState sees no
     * mode change.
     */
    public int mode;
    public RelativeLayout liveTopLayout;
    public ConfigurableDialog offlineDialog;
    public ImageView backFullButton;
    public LinearLayout noWifiLayout;
    public RadioGroup adapterGroup;
    public RadioButton rb100;
    public ImageView noWifiClose;
    public RadioButton rbFull;
    public TextView digitalZoomText;
    public ImageView wifiSignalIcon;
    public QualityPickerDialog qualityMenu;
    public LinearLayout progressLayout;
    /**
     * Rebuilt by every initStreamInfo call; holds the device id, the chosen quality and the mute
     * flag that the rest of the class reads and changes.
     */
    public VirtualCamera streamInfo;
    public TextView progressHint;
    public LinearLayout offlineLayout;
    public FrameLayout refreshLayout;
    public String previewUrl;
    /**
     * Set by onConnectedLink to 2 when the link's connect type is 1 or 2, and to 0 otherwise.
     */
    public int linkType;

    public final String TAG = "CameraPlayView";
    public DialogRegistry dialogRegistry = DialogRegistry.getInstance();
    /**
     * Keeps startPlayback from posting a second watchdog loop; only onConnectFailed clears it.
     */
    public boolean watchdogRunning = false;
    public boolean playRequested = false;
    public int orientation = ORIENTATION_PORTRAIT;
    /**
     * Time of the last tap that checkOperationAllowed let through, used for its 700 ms debounce.
     */
    public long lastTapTime = 0L;
    /**
     * The no-argument Handler constructor binds to the looper of the constructing thread, so an
     * instance must be built on a looper thread, normally the main thread.
     */
    public Handler clickHandler = new Handler();
    public Handler audioHandler = new Handler();
    public Handler taskHandler = new Handler();
    // 倒计时阈值
    public int countdownThreshold = 15;
    // 讲话模式
    public int talkMode = 0;
    public Camera camera = null;
    /**
     * One decimal place; bindViews uses it for the zoom label, so 1.44 is shown as 1.4.
     */
    public DecimalFormat timeFormat = new DecimalFormat("0.0");
    /**
     * Set by onStop and cleared when the user taps replay or start; while set, applyPlayState(3)
     * will not show the replay button.
     */
    public boolean stopped = false;

    /**
     * Drives control visibility on the main thread: message 11 hides the overlay bars and message
     * 12 shows them. Callers often clear all pending messages first so that only one hide is
     * queued.
     */
    public Handler timeoutHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Messages are sent with animate set to true, so visibility changes that come from
            // timeouts fade.
            switch (msg.what) {
                case 11:
                    hideControls(true);
                    break;

                case 12:
                    showControls(true);
                    break;
            }
        }
    };

    // 设备有声音后再初始化音频播放
    public Runnable speakStartTask = new Runnable() {
        // Polls every 100 ms until audio can start, then calls initAudioPlay once. It is posted
        // 500 ms after startPlay and removed by onStop.
        @Override
        public void run() {
            //记录麦克音频采样率
            audioSampleRate = videoPlayer.getCustomMedia().GetAudioSampleRate();

            // The camera's audio config marks the mic as enabled with the string "1"; any other
            // value, including null, counts as no mic.
            boolean isMicphoneAvailable = TextUtils.equals(camera.audioConfig.micEnable, "1");

            //有麦克时
            if (isMicphoneAvailable) {
                // Because && binds tighter than ||, this retries when the player state is not 3,
                // or when the camera's capability reports no private-live support and the sample
                // rate is still 0. With no mic, only the state is checked.
                if (videoPlayer.getCustomMedia().getPlayerState() != 3 || camera != null && camera.capability != null
                        && !camera.capability.isSupportPrivateLive() && audioSampleRate == 0) {
                    audioHandler.postDelayed(this, 100L);
                    return;
                }
            } else if (videoPlayer.getCustomMedia().getPlayerState() != 3) {
                audioHandler.postDelayed(this, 100L);
                return;
            }

            //开启声音
            if (audioOn) {
                // When audioOn is set, initAudioPlay is passed true; otherwise it is passed the
                // saved mute flag from streamInfo.
                videoPlayer.getCustomMedia().initAudioPlay(true);
                return;
            }
            videoPlayer.getCustomMedia().initAudioPlay(streamInfo.mute);
        }
    };

    /**
     * Reset to 0 by onResumePlay and onReplay.
     */
    public int replayCount = 0;

    /**
     * Runs every 500 ms while live playback is in state 3, hiding the replay button and, once the
     * player is ready, the loading overlay. When there is no network it returns before reposting,
     * which ends the loop. Because watchdogRunning stays true, startPlayback will not restart the
     * loop until onConnectFailed clears the flag.
     */
    public Runnable networkWatchdog = new Runnable() {
        @Override
        public void run() {
            if (NetworkUtil.getNetworkType(MainApplication.getApplication()) == NetworkUtil.NetworkType.NETWORK_NO) {
                Log.d(TAG, "network not available");
                return;
            }

            int playerState = videoPlayer.getCustomMedia().getPlayerState();
            // A player state of -1 is treated as 0, so it never matches the check for state 3.
            int state = playerState == -1 ? 0 : playerState;

            if (mode == MODE_LIVE && state == 3) {
                postTalkState(0);
                if (videoPlayer.isReady()) {
                    showLoading(false, null);
                }
            }

            taskHandler.postDelayed(this, 500L);
        }
    };

    /**
     * Lets onBufferChanged show only one poor-network hint for each connect; requestPlay resets
     * it.
     */
    public boolean poorNetworkShown = false;
    /**
     * Set by changeQuality2 so that the stop caused by a quality switch does not run snapshotTask;
     * onVideoStop clears it after each stop.
     */
    public boolean suppressStop = false;
    /**
     * Whole seconds of the last history timestamp, used by onTimeChange to report at most once per
     * second.
     */
    public int lastSecond = 0;
    public boolean timeAdvanced = false;
    public Handler snapshotHandler = new Handler();

    /**
     * Used when a live stream ends: it shows the replay button through state 3 (unless stopped is
     * set), ends any talk, and ends the recording UI without saving. It is skipped once the
     * activity is destroyed.
     */
    public Runnable snapshotTask = new Runnable() {
        @Override
        public void run() {
            if (mode == MODE_LIVE && !activity.isDestroyed()) {
                postTalkState(3);
                stopSpeak();
                stopRecording(false, false);
            }
        }
    };

    /**
     * True while a talk session is open; toggleSpeak and stopSpeak flip it, and onStop and
     * setTalkMode read it.
     */
    public boolean speaking = false;

    // 录屏计时器
    public Handler recordHandler = new Handler(Looper.getMainLooper()) {
        // Each message counts one second of recording and shows it as mm:ss. For example, 75 gives
        // 1 minute and 15 seconds and shows "01:15"; past 99 minutes the minute part grows to
        // three digits.
        @Override
        public void handleMessage(Message msg) {
            recordElapsed++;
            int minute = recordElapsed / 60;
            int second = recordElapsed % 60;

            String recordTime;
            recordTime = minute < 10 ? "0" + minute : "" + minute;
            recordTime += ":";
            recordTime = second < 10 ? recordTime + "0" + second : recordTime + second;

            recordTimeText.setText(recordTime);
        }
    };

    /**
     * Posted 200 ms after a snapshot tap that checkOperationAllowed lets through.
     */
    public Runnable screenshotTask = this::takeScreenshot;

    /**
     * Dismisses the offline dialog when its close icon is tapped; other views are ignored.
     */
    public View.OnClickListener closeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.iv_close && offlineDialog != null && offlineDialog.isShowing()) {
                offlineDialog.dismiss();
            }
        }
    };

    /**
     * 62-second countdown with one-second ticks; initCameraState replaces it with a 61-second
     * timer whenever the camera is not null.
     */
    public BatteryCountDownTimer countdownTimer = new BatteryCountDownTimer(62000L, 1000L);

    public boolean enabledFlag = true;
    /**
     * True from requestPlay until onStop; onConnectedLink needs it, so a link that connects after
     * the screen stopped does not start playback.
     */
    public boolean linkPending = false;
    /**
     * Posted to the main thread by startAcceptPoll once the stream is available.
     */
    public Runnable doAcceptTask = this::doAccept;

    public Activity activity;
    public String deviceId;
    /**
     * Set from the constructor's play flag; cleared by doAccept and by the poll in startAudioPoll
     * after their one-time talk setup.
     */
    public boolean audioOn;
    //电池模式
    public boolean batteryMode;

    /**
     * The play flag sets audioOn and its inverse sets batteryMode. initView must run before
     * initCameraState because the second step writes to the views that the first one binds.
     */
    public CameraPlayView2(Activity activity, Camera camera, boolean play) {
        this.activity = activity;
        this.camera = camera;
        this.deviceId = camera.deviceId;
        this.audioOn = play;
        //电池设备
        this.batteryMode = !play;
        initView();
        initCameraState();
    }

    /**
     * Starts the rotate animation from resources with a linear interpolator; refreshOffline's
     * callbacks stop it with clearAnimation.
     */
    private void rotateView(View view) {
        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.rotate);
        LinearInterpolator lin = new LinearInterpolator();
        animation.setInterpolator(lin);
        view.startAnimation(animation);
    }

    /**
     * Reads talk mode, builds the API helper, shows the no-Wi-Fi tip, then either shows the cover
     * and refresh dialog or sets up the player, depending on refreshStatus. It finishes by setting
     * the quality label and the talk icons.
     */
    private void initCameraState() {
        DebugLog.infoTagged(TAG, "----currentMode--------" + mode);

        if (camera != null) {
            talkMode = camera.getCurrentTalkMode();
            deviceApi = new DeviceApiUnit(activity);
            // A charging status of "1" turns battery mode off, which makes every
            // BatteryCountDownTimer method return early.
            if (TextUtils.equals(camera.chargeStatus, "1") && batteryMode) {
                batteryMode = false;
            }
            // Replaces the field's 62-second timer with a 61-second one; onLoadComplet and the
            // other callers use whichever instance the field holds.
            countdownTimer = new BatteryCountDownTimer(61000L, 1000L);
            activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
            // The per-account flag defaults to true, so the tip shows until something stores false
            // for that account.
            boolean isShow = SharedPrefs.with(activity, "ACCOUNT")
                    .get(String.format("IS_CLOSE_NO_WIFI_TIPS_%1$s", AccountManager.INSTANCE.getCurrentAccount()),
                            Boolean.TRUE);
            if (NetworkUtil.getNetworkType(activity) != NetworkUtil.NetworkType.NETWORK_WIFI && isShow) {
                // The timer's interval equals its length, so onTick does nothing useful and the
                // tip hides after eight seconds in onFinish.
                noWifiLayout.setVisibility(View.VISIBLE);
                //8秒自动关闭
                new CountDownTimer(8000L, 8000L) {
                    @Override
                    public void onFinish() {
                        noWifiLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onTick(long millisUntilFinished) {
                    }
                }.start();
            }

            // For any refreshStatus other than 1 or 2, this branch only shows the cached cover and
            // the refresh dialog. The player is not set up here; refreshDevice does that after a
            // successful refresh.
            if (camera.refreshStatus != 2 && camera.refreshStatus != 1) {
                DebugLog.infoTagged(TAG, "----currentMode--------" + mode);
                coverView.setVisibility(View.VISIBLE);
                // Every method here looks for the cached cover at the fixed name
                // realtime_picture.jpg inside the device's picture directory, where
                // saveCoverSnapshot writes it.
                File coverFile = new File(MainApplication.fileIO.getDevicePictureDir(camera.deviceId) + "/realtime_picture.jpg");
                if (coverFile.exists()) {
                    Bitmap bmpDefaultPic = PreviewImageCache.decodeFile(coverFile.getPath(), false);
                    coverView.setImageBitmap(bmpDefaultPic);
                } else {
                    coverView.setImageResource(R.drawable.ic_device_default);
                    // The offline panel appears on this path only when there is no cached picture.
                    offlineLayout.setVisibility(View.VISIBLE);
                }
                showCoverDialog();
                initStreamInfo();
            } else {
                //设置wifi信号
                try {
                    // Maps the signal value to an icon: 75 and above gives level 3, 50 to 74 level
                    // 2, 25 to 49 level 1, 0 to 24 level 0, and a negative value hides the icon.
                    // For example, 60 shows level 2. An offline camera always shows the offline
                    // icon, whatever the value.
                    int wifiSignal = camera.wifiSignal;
                    if (!camera.isOnline()) {
                        wifiSignalIcon.setVisibility(View.VISIBLE);
                        wifiSignalIcon.setImageResource(R.drawable.ic_wifi_signal_offline);
                    } else if (wifiSignal >= 75) {
                        wifiSignalIcon.setImageResource(R.drawable.ic_wifi_signal_3);
                    } else if (wifiSignal >= 50) {
                        wifiSignalIcon.setImageResource(R.drawable.ic_wifi_signal_2);
                    } else if (wifiSignal >= 25) {
                        wifiSignalIcon.setImageResource(R.drawable.ic_wifi_signal_1);
                    } else if (wifiSignal >= 0) {
                        wifiSignalIcon.setImageResource(R.drawable.ic_wifi_signal_0);
                    } else {
                        wifiSignalIcon.setVisibility(View.GONE);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                // initStreamInfo must run before showLiveContent, which reads streamInfo.deviceId
                // and streamInfo.mute.
                initPlayerView();
                initStreamInfo();
                showLiveContent();
            }

            //设置码率
            String quality = camera.getCurrentQualityString(activity, streamInfo.quality);
            // The label comes from streamInfo.quality, so initStreamInfo must already have run on
            // both branches above; it is made visible only when the camera offers more than one
            // quality.
            qualityText.setText(quality);
            if (camera.getVideoQualities().size() > 1) {
                qualityText.setVisibility(View.VISIBLE);
            }
            if (mode == MODE_HISTORY) {
                timeOutLayout.setVisibility(View.GONE);
            }
        } else {
            ToastUtils.show(R.string.common_error);
            activity.finish();
        }
        // mode is passed back as the new mode, so applyMode only sets the talk icons and shows the
        // middle action bar; its mode-change branch does not run.
        applyMode(mode, 1);
    }

    public VideoPlayView getVideoPlayer() {
        return videoPlayer;
    }

    /**
     * Must run after every view has been looked up. It wires taps to onClick, and picks
     * tap-to-toggle or press-and-hold talk from the camera's talk mode (1 means tap).
     */
    private void bindListeners() {
        middleVoice.setOnClickListener(this);
        middleVideo.setOnClickListener(this);
        middleSnapshot.setOnClickListener(this);
        fullscreenVoice.setOnClickListener(this);
        fullscreenVideo.setOnClickListener(this);
        fullscreenSnapshot.setOnClickListener(this);
        fullscreenButton.setOnClickListener(this);
        videoPlayer.setOnVideoTouchListener(this);
        qualityText.setOnClickListener(this);
        replayLayout.setOnClickListener(this);
        refreshLayout.setOnClickListener(this);
        offlineHelp.setOnClickListener(this);
        solveButton.setOnClickListener(this);
        backFullButton.setOnClickListener(this);
        rb100.setOnClickListener(this);
        rbFull.setOnClickListener(this);

        // Talk mode 1 uses taps; any other mode uses the touch listeners from initSpeakTouch,
        // where holding down talks and releasing stops.
        if (camera.getCurrentTalkMode() == 1) {
            middleSpeak.setOnClickListener(this);
            fullscreenSpeak.setOnClickListener(this);
        } else {
            initSpeakTouch();
        }

        noWifiClose.setOnClickListener(this);
        startPlayLayout.setOnClickListener(this);
        batteryTimeContinue.setOnClickListener(this);
        batteryDeviceTip.setOnClickListener(this);
        adapterGroup.setOnCheckedChangeListener((radioGroup, i) -> {
            // Changing the fit option in landscape restarts the five-second auto-hide so the bars
            // stay up while the user chooses.
            if (orientation == ORIENTATION_LANDSCAPE) {
                timeoutHandler.removeCallbacksAndMessages(null);
                timeoutHandler.sendEmptyMessageDelayed(11, 5000L);
            }
            // rb_100 sets fit adapter 0 and rb_full sets 1, on both the player and the cover, so
            // the still image and the video keep the same fit; an unchanged value is not set
            // again.
            if (i == R.id.rb_100) {
                rb100.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
                rbFull.setTextColor(activity.getResources().getColor(R.color.gray_first));
                if (videoPlayer != null && videoPlayer.getFullAdapter() != 0) {
                    videoPlayer.setFullAdapter(0);
                }
                if (coverView != null && coverView.getFullAdapter() != 0) {
                    coverView.setFullAdapter(0);
                }
            } else if (i == R.id.rb_full) {
                rb100.setTextColor(activity.getResources().getColor(R.color.gray_first));
                rbFull.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
                if (videoPlayer != null && videoPlayer.getFullAdapter() != 1) {
                    videoPlayer.setFullAdapter(1);
                }
                if (coverView != null && coverView.getFullAdapter() != 1) {
                    coverView.setFullAdapter(1);
                }
            }
        });
        if (activity != null && activity instanceof AppCompatActivity) {
            // Observing with the activity as lifecycle owner ties the bitrate label to the
            // activity's lifetime; other Context types never get rate updates.
            LiveEventHub.INSTANCE.getRateLiveData().observe((AppCompatActivity) activity, new Observer<String>() {
                @Override
                public void onChanged(String str) {
                    rateText.setText(str);
                }
            });
        }
    }

    private void bindViews(View rootView) {
        videoPlayer = (VideoPlayView) rootView.findViewById(R.id.layout_video);
        // The zoom label shows the square of the scale ratio, for example ratio 1.2 gives 1.44,
        // shown as "1.4X". It is hidden two seconds after the pinch ends.
        videoPlayer.setOnScaleCallback(new ScaleFrameLayout.ScaleCallback() {
            @Override
            public void onScaleChanged(float ratio) {
                digitalZoomText.setVisibility(View.VISIBLE);
                String s = timeFormat.format(ratio * ratio) + "X";
                digitalZoomText.setText(s);
            }

            @Override
            public void onScaleEnd(float ratio) {
                clickHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        digitalZoomText.setVisibility(View.GONE);
                    }
                }, 2000L);
            }
        });
        contentTop = (FrameLayout) rootView.findViewById(R.id.fl_content_top);
        progressLayout = (LinearLayout) rootView.findViewById(R.id.ll_progress);
        progressHint = (TextView) rootView.findViewById(R.id.tv_progress_hint);
        loadingAnimation = (LottieAnimationView) rootView.findViewById(R.id.lav_loading);
        offlineLayout = (LinearLayout) rootView.findViewById(R.id.ll_offline);
        refreshLayout = (FrameLayout) rootView.findViewById(R.id.fl_refresh);
        offlineHelp = (TextView) rootView.findViewById(R.id.tv_offline_help);
        solveButton = (Button) rootView.findViewById(R.id.btn_solve);
        replayLayout = (LinearLayout) rootView.findViewById(R.id.ll_replay);
        speakHint = (RelativeLayout) rootView.findViewById(R.id.rl_top_hint_speak);
        speakAnimation = (LottieAnimationView) rootView.findViewById(R.id.lav_speak);
        coverView = (ImageView16To9) rootView.findViewById(R.id.iv_cover);
        startPlayLayout = (LinearLayout) rootView.findViewById(R.id.ll_start_play);
        batteryDeviceTip = (ImageView) rootView.findViewById(R.id.iv_battery_device_tip);
        batteryContinueTip = (LinearLayout) rootView.findViewById(R.id.rl_battery_continue_tip);
        timeOutLayout = (LinearLayout) rootView.findViewById(R.id.ll_time_out_layout);
        timeOutTips = (TextView) rootView.findViewById(R.id.tv_show_time_out_tips);
        contentLayout = (LinearLayout) rootView.findViewById(R.id.layout_content);
        fullscreenButton = (ImageView) rootView.findViewById(R.id.iv_fullscreen);
        liveFullscreenLayout = (LinearLayout) rootView.findViewById(R.id.ll_live_fullscreen);
        fullscreenVoice = (ImageView) rootView.findViewById(R.id.iv_fullscreen_voice);
        fullscreenSpeak = (ImageView) rootView.findViewById(R.id.iv_fullscreen_speak);
        fullscreenVideo = (ImageView) rootView.findViewById(R.id.iv_fullscreen_video);
        fullscreenSnapshot = (ImageView) rootView.findViewById(R.id.iv_fullscreen_snapshot);
        recordHint = (RelativeLayout) rootView.findViewById(R.id.rl_top_hint_record);
        recordTimeText = (TextView) rootView.findViewById(R.id.tv_record_time);
        busyHint = (RelativeLayout) rootView.findViewById(R.id.rl_top_hint_busy);
        livePortraitLayout = (RelativeLayout) rootView.findViewById(R.id.rl_live_portrait);
        rateText = (TextView) rootView.findViewById(R.id.tv_rate);
        qualityText = (TextView) rootView.findViewById(R.id.tv_quality);
        liveTopLayout = (RelativeLayout) rootView.findViewById(R.id.rl_live_top);
        backFullButton = (ImageView) rootView.findViewById(R.id.iv_back_full);
        adapterGroup = (RadioGroup) rootView.findViewById(R.id.rg_adapter);
        rb100 = (RadioButton) rootView.findViewById(R.id.rb_100);
        rbFull = (RadioButton) rootView.findViewById(R.id.rb_full);
        digitalZoomText = (TextView) rootView.findViewById(R.id.tv_digital_zoom);
        wifiSignalIcon = (ImageView) rootView.findViewById(R.id.iv_wifi_signal);
        middleActionLayout = (LinearLayout) rootView.findViewById(R.id.ll_middle_action);
        middleVoice = (ImageView) rootView.findViewById(R.id.iv_middle_voice);
        middleSpeak = (ImageView) rootView.findViewById(R.id.iv_middle_speak);
        middleVideo = (ImageView) rootView.findViewById(R.id.iv_middle_video);
        middleSnapshot = (ImageView) rootView.findViewById(R.id.iv_middle_snapshot);
        batteryTimeItem = (RelativeLayout) rootView.findViewById(R.id.rl_battery_time_item);
        batteryTimeStop = (TextView) rootView.findViewById(R.id.tv_battery_time_stop);
        batteryTimeContinue = (TextView) rootView.findViewById(R.id.tv_battery_time_continue);
        noWifiLayout = rootView.findViewById(R.id.ll_no_wifi);
        noWifiClose = rootView.findViewById(R.id.iv_no_wifi_close);
        // Listeners are bound last because bindListeners dereferences most of the fields set
        // above.
        bindListeners();
    }

    /**
     * onConnectedLink calls this with a null url. Without audioOn it plays at the chosen quality;
     * with audioOn it sets the quality instead. Either way audio setup is left to speakStartTask
     * 500 ms later.
     */
    private void startPlay(String url) {
        if (videoPlayer.getCustomMedia() != null) {
            videoPlayer.setUrl(url);
            if (audioOn) {
                videoPlayer.setVideoQuality(streamInfo.quality, true);
            } else {
                videoPlayer.play(streamInfo.quality, 0);
            }
            // speakStartTask repeats itself every 100 ms until the player is ready.
            audioHandler.postDelayed(speakStartTask, 500L);
            showLoading(true, activity.getResources().getString(R.string.play_preraring));
        }
    }

    /**
     * Ends a talk session from code paths such as buffering or video stop: it restores the tinted
     * mic icon, hides the talk hint and calls stopTalk on the calling thread. It does nothing when
     * no session is open.
     */
    private void stopSpeak() {
        if (speaking) {
            if (talkMode == 0) {
                ObjectCopier.setTintedImage(middleSpeak, R.color.colorPrimary, R.drawable.ic_microphone);
                ObjectCopier.setTintedImage(fullscreenSpeak, R.color.colorPrimary, R.drawable.ic_microphone);
            } else {
                ObjectCopier.setTintedImage(middleSpeak, R.color.colorPrimary, R.drawable.ic_microphone_b);
                ObjectCopier.setTintedImage(fullscreenSpeak, R.color.colorPrimary, R.drawable.ic_microphone_b);
            }
            speakHint.setVisibility(View.GONE);
            speakAnimation.pauseAnimation();
            speaking = false;
            if (videoPlayer != null && videoPlayer.getCustomMedia() != null) {
                videoPlayer.getCustomMedia().stopTalk();
            }
        }
    }

    /**
     * Switches to full screen landscape and keeps the screen on. It moves the Wi-Fi icon 48 dp
     * right, shows the controls, and queues the five-second auto-hide.
     */
    private void enterLandscape() {
        ActivityStyler.enterFullScreen(activity);
        orientation = ORIENTATION_LANDSCAPE;
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) wifiSignalIcon.getLayoutParams();
        layoutParams1.leftMargin = DensityUtil.dp2px(activity, 48);
        wifiSignalIcon.setLayoutParams(layoutParams1);
        if (playCallback != null) {
            playCallback.onEnterFullscreen();
        }
        contentLayout.setVisibility(View.VISIBLE);
        contentTop.setVisibility(View.VISIBLE);
        timeoutHandler.removeCallbacksAndMessages(null);
        showControls(false);
        timeoutHandler.sendEmptyMessageDelayed(11, 5000L);
        fullscreenButton.setImageResource(R.drawable.ic_small_screen);
    }

    // 保存当前画面作为设备封面
    private void saveCoverSnapshot() {
        // Runs only while the player state is 3. When more than two images are cached for the
        // device, the cache is cleared first. The 1280x720 frame is then stored, the cover view
        // reloads realtime_picture.jpg, and other screens get a ValueHolder event.
        if (videoPlayer.getPlayerState() == 3) {
            if (PreviewImageCache.getImageCount(streamInfo.deviceId) > 2) {
                PreviewImageCache.clearCache(streamInfo.deviceId);
            }
            videoPlayer.getCustomMedia().takeSnapShot(MainApplication.fileIO.getDevicePictureDir(streamInfo.deviceId), 1280, 720);
            try {
                // Sleeps 100 ms on the calling thread before saving the cache, giving the snapshot
                // call time to write the file.
                Thread.sleep(100L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            PreviewImageCache.saveCache(streamInfo.deviceId);
            EventBus.getDefault().post(new ValueHolder(deviceId));
            File coverFile = new File(MainApplication.fileIO.getDevicePictureDir(streamInfo.deviceId) + "/realtime_picture.jpg");
            if (coverFile.exists()) {
                Bitmap bmpDefaultPic = PreviewImageCache.decodeFile(coverFile.getPath(), false);
                coverView.setImageBitmap(bmpDefaultPic);
            }
        }
    }

    /**
     * Sorts file names in descending order, ignoring case, and returns the first. For example,
     * with A.jpg and b.jpg it returns b.jpg. The directory must exist and contain at least one
     * file.
     */
    public final String latestFilePath(String path) {
        File[] files = new File(path).listFiles();
        List<File> list = new ArrayList<File>(Arrays.asList(files));
        Collections.sort(list, (lhs, rhs) -> rhs.getName().compareToIgnoreCase(lhs.getName()));
        return list.get(0).getAbsolutePath();
    }

    /**
     * Builds the solve dialog once, 327 wide and not cancelable, and reuses it; show is skipped
     * while it is already on screen.
     */
    public final void showFullscreenDialog() {
        if (solveDialog == null) {
            solveDialog = new ConfigurableDialog.Builder(activity)
                    .setCancelable(false)
                    .setContentView3(R.layout.dialog_solve)
                    .setWidth(327)
                    .setClickListener(R.id.iv_close, this::onSolveDialogClose)
                    .create();
        }

        if (!solveDialog.isShowing()) {
            solveDialog.show();
        }
    }

    /**
     * Does nothing until the camera reports capabilities. The picker is built once per view,
     * preselects the current quality, and is told whether the screen is in portrait (orientation
     * not 0). Choices go to onQualityChosen through a Kotlin Function2.
     */
    public final void showQualityMenu() {
        if (camera.capability == null) {
            return;
        }
        if (qualityMenu == null) {
            qualityMenu = new QualityPickerDialog(activity, camera.deviceId);
            qualityMenu.setQualitySelectedListener(
                    (Function2<String, Integer, Unit>) (quality, qualityId) -> onQualityChosen(quality, qualityId));
        }
        qualityMenu.setSelectedQuality(streamInfo.quality);
        qualityMenu.showAt(orientation != 0);
    }

    /**
     * Captures a 1920x1080 frame into the device's record-cover directory, creating it if needed,
     * and returns the newest file there, or "" when the snapshot call fails.
     */
    public final String takeVideoSnapshot() {
        File videoPath = new File(MainApplication.fileIO.getRecordCoverDir(streamInfo.deviceId));
        if (!videoPath.exists()) {
            videoPath.mkdirs();
        }
        if (videoPlayer.getCustomMedia().takeSnapShot(MainApplication.fileIO.getRecordCoverDir(streamInfo.deviceId), 1920, 1080)) {
            return latestFilePath(MainApplication.fileIO.getRecordCoverDir(streamInfo.deviceId));
        }
        return "";
    }

    /**
     * Returns true both after a successful capture and when it only showed the "play first"
     * message because the player state is not 3; false means the snapshot call itself failed.
     */
    public final boolean takeScreenshot() {
        AccountManager accountManager = AccountManager.INSTANCE;
        File tempFile = new File(MainApplication.fileIO.getScreenshotDir(accountManager.getCurrentAccount()));
        if (!tempFile.exists()) {
            tempFile.mkdirs();
        }
        if (videoPlayer.getPlayerState() != 3) {
            Snackbar.make(rootView, R.string.play_first_tips, Snackbar.LENGTH_SHORT).show();
            return true;
        }

        if (videoPlayer.getCustomMedia().takeSnapShot(MainApplication.fileIO.getScreenshotDir(accountManager.getCurrentAccount()), 1920, 1080)) {
            DebugLog.debug(TAG, "screenshot success");
            playSnapshotAnimation(latestFilePath(MainApplication.fileIO.getScreenshotDir(accountManager.getCurrentAccount())));
            return true;
        }
        DebugLog.debug(TAG, "screenshot failure");
        return false;
    }

    public View getRootView() {
        return rootView;
    }

    /** 对讲操作 **/
    public final void toggleSpeak() {
        // There are three guards before anything changes: a media object must exist, onlineStatus
        // must be 2, and the player state must be 3. Otherwise the call is only logged.
        if (videoPlayer.getCustomMedia() == null) {
            DebugLog.infoTagged(TAG, "----speak-------- mLayoutVideo.getCustomMedia() == null");
            return;
        }
        if (camera.onlineStatus != 2) {
            DebugLog.infoTagged(TAG, "----speak-------- camera.onlineStatus != 2");
            return;
        }
        if (videoPlayer.getPlayerState() != 3) {
            DebugLog.infoTagged(TAG, "----speak-------- mLayoutVideo.getPlayerState() != Media.State.Playing");
            return;
        }
        // Stopping uses plain icons, while starting below uses icons tinted with the primary
        // color.
        if (speaking) {
            if (talkMode == 0) {
                middleSpeak.setImageResource(R.drawable.ic_microphone);
                fullscreenSpeak.setImageResource(R.drawable.ic_microphone);
            } else {
                middleSpeak.setImageResource(R.drawable.ic_microphone_b);
                fullscreenSpeak.setImageResource(R.drawable.ic_microphone_b);
            }
            speaking = false;

            // stopTalk and startTalk run on new threads so the media calls do not block the UI
            // thread; the flag and icons change at once, before the media call finishes.
            new Thread(() -> stopTalkInBackground()).start();

            speakHint.setVisibility(View.GONE);
            speakAnimation.pauseAnimation();
            return;
        }
        // The realtime-talk flag is set to 0 on the media object before every new session.
        videoPlayer.getCustomMedia().SetRealTimeTalkFlag(0);
        if (talkMode == 0) {
            ObjectCopier.setTintedImage(middleSpeak, R.color.colorPrimary, R.drawable.ic_microphone);
            ObjectCopier.setTintedImage(fullscreenSpeak, R.color.colorPrimary, R.drawable.ic_microphone);
        } else {
            ObjectCopier.setTintedImage(middleSpeak, R.color.colorPrimary, R.drawable.ic_microphone_b);
            ObjectCopier.setTintedImage(fullscreenSpeak, R.color.colorPrimary, R.drawable.ic_microphone_b);
        }
        speaking = true;

        new Thread(() -> startTalkInBackground()).start();

        speakAnimation.playAnimation();
        speakHint.setVisibility(View.VISIBLE);
    }

    /**
     * Press-and-hold talk: ACTION_DOWN mutes playback and opens a session, and ACTION_UP queues
     * the five-second auto-hide, closes the session and restores sound a second later unless the
     * user muted it. Returning true consumes the gesture, so the matching ACTION_UP reaches this
     * listener.
     */
    public final boolean handleSpeakTouch(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (videoPlayer != null && videoPlayer.getCustomMedia() != null) {
                videoPlayer.getCustomMedia().setMute(true);
            }
            toggleSpeak();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            timeoutHandler.sendEmptyMessageDelayed(11, 5000L);
            toggleSpeak();
            new Handler().postDelayed(() -> unmuteIfNeeded(), 1000L);
        }
        return true;
    }

    /**
     * Starts the 500 ms network watchdog once; later calls do nothing until onConnectFailed clears
     * watchdogRunning.
     */
    public final void startPlayback() {
        if (!watchdogRunning) {
            watchdogRunning = true;
            taskHandler.postDelayed(networkWatchdog, 500L);
        }
    }

    /**
     * Enables or disables both talk buttons. Disabled shows the busy icons for the current talk
     * mode and the busy hint and hides the talk hint; enabled restores the normal icons and hides
     * the busy hint.
     */
    public void setSpeakEnabled(boolean enabled) {
        middleSpeak.setEnabled(enabled);
        fullscreenSpeak.setEnabled(enabled);
        if (enabled) {
            if (talkMode == 0) {
                middleSpeak.setImageResource(R.drawable.ic_microphone);
                fullscreenSpeak.setImageResource(R.drawable.ic_microphone);
            } else {
                middleSpeak.setImageResource(R.drawable.ic_microphone_b);
                fullscreenSpeak.setImageResource(R.drawable.ic_microphone_b);
            }
            busyHint.setVisibility(View.GONE);
            return;
        }
        speakHint.setVisibility(View.GONE);
        if (talkMode == 0) {
            middleSpeak.setImageResource(R.drawable.ic_microphone_busy);
            fullscreenSpeak.setImageResource(R.drawable.ic_microphone_busy);
        } else {
            middleSpeak.setImageResource(R.drawable.ic_microphone_busy2);
            fullscreenSpeak.setImageResource(R.drawable.ic_microphone_busy2);
        }
        busyHint.setVisibility(View.VISIBLE);
    }

    /**
     * Only acts in landscape and only in live mode. The bars fade out over 200 ms when animate is
     * true; otherwise the animation is attached but not started.
     */
    public final void hideControls(boolean animate) {
        if (orientation != ORIENTATION_PORTRAIT) {
            Animation animation = new AlphaAnimation(1.0f, 0.0f);
            animation.setDuration(200L);
            List<View> list = new ArrayList<>();
            if (mode == MODE_LIVE) {
                list.add(livePortraitLayout);
                if (orientation == ORIENTATION_LANDSCAPE) {
                    list.add(liveTopLayout);
                    list.add(liveFullscreenLayout);
                }
            }
            if (animate) {
                animation.start();
            }
            for (View view : list) {
                view.setAnimation(animation);
                view.setVisibility(View.GONE);
            }
        }
    }

    /**
     * checkOperationAllowed returns true when the action is blocked, so this runs only when
     * playback is on and the tap passes the debounce. If the mic permission is held it toggles
     * talk; otherwise it asks the host to request it.
     */
    public final void requestMicPermission() {
        if (!checkOperationAllowed()) {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                toggleSpeak();
                return;
            }
            if (playCallback != null) {
                playCallback.onRequestAudioPermission();
            }
        }
    }

    /**
     * Live mode only. With onlineStatus 2 it shows the connecting overlay, shows the cover unless
     * the player is already playing, and sets the speaker icons from the saved mute flag. Any
     * other status shows the offline panel.
     */
    public final void showLiveContent() {
        if (mode == MODE_LIVE) {
            pendingRefresh = true;
            if (2 == camera.onlineStatus) {
                showLoading(true, activity.getResources().getString(R.string.play_establishing_channel));
                timeOutLayout.setVisibility(View.GONE);
                if (videoPlayer.isPlaying()) {
                    coverView.setVisibility(View.GONE);
                } else {
                    coverView.setVisibility(View.VISIBLE);
                    File coverFile = new File(MainApplication.fileIO.getDevicePictureDir(streamInfo.deviceId) + "/realtime_picture.jpg");
                    if (coverFile.exists()) {
                        Bitmap bmpDefaultPic = PreviewImageCache.decodeFile(coverFile.getPath(), false);
                        coverView.setImageBitmap(bmpDefaultPic);
                    } else {
                        coverView.setImageResource(R.drawable.ic_device_default);
                    }
                }
                offlineLayout.setVisibility(View.GONE);
                if (streamInfo.mute) {
                    middleVoice.setImageResource(R.drawable.ic_speaker_off);
                    fullscreenVoice.setImageResource(R.drawable.ic_speaker_off);
                    return;
                }
                middleVoice.setImageResource(R.drawable.ic_speaker_on);
                fullscreenVoice.setImageResource(R.drawable.ic_speaker_on);
                return;
            }
            offlineLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Acts only while the record hint is visible. It first grabs a cover frame, then resets the
     * clock and the UI. With record false it returns without calling stopRecord. In portrait with
     * a captured path, save plays the fly-out; the cover file can be deleted right after, because
     * the animation decodes the bitmap before it starts.
     */
    public final void stopRecording(boolean record, boolean save) {
        if (recordHint.isShown()) {
            recordPath = takeVideoSnapshot();
            ObjectCopier.setTintedImage(middleVideo, R.color.gray_first, R.drawable.ic_record);
            ObjectCopier.setTintedImage(fullscreenVideo, R.color.gray_first, R.drawable.ic_record);
            if (recordTimer != null) {
                recordTimer.cancel();
                recordTimer.purge();
            }
            recordElapsed = 0;
            DebugLog.debug(TAG, "takeVideoRecord stop");
            recordTimeText.setText("00:00");
            recordHint.setVisibility(View.GONE);

            if (!record) {
                videoPlayer.getCustomMedia().isRecording();
                return;
            }
            if (videoPlayer.getCustomMedia() != null && videoPlayer.getCustomMedia().isRecording()) {
                videoPlayer.getCustomMedia().stopRecord();
                if (orientation == ORIENTATION_PORTRAIT && !TextUtils.isEmpty(recordPath)) {
                    if (save) {
                        playSnapshotAnimation(recordPath);
                    }
                    new File(recordPath).delete();
                }
            }
        }
    }

    /**
     * Needs onlineStatus 2. It starts the watchdog, shows the connecting overlay, allows one new
     * poor-network hint, and marks a link as pending so that onConnectedLink will act on the
     * result.
     */
    public void requestPlay() {
        if (2 != camera.onlineStatus) {
            return;
        }
        startPlayback();
        showLoading(true, activity.getResources().getString(R.string.play_establishing_channel));
        poorNetworkShown = false;
        linkPending = true;
        LinkManager.INSTANCE.connect(deviceId, this);
    }

    /**
     * Sets up the media object only when none exists yet, so repeated calls only attach the change
     * listener again. A single camera passes a null device id and any other camera passes
     * deviceId.
     */
    public final void initPlayerView() {
        //初始化播放器
        if (videoPlayer.getCustomMedia() == null) {
            DebugLog.debug(TAG, "initPlayerView:MODE_LIVE\t" + camera.capability.isSupportPrivateLive() + "\tplayer:PrivateMedia");
            videoPlayer.init2(0, 0, camera.kitHubId, camera.isSingleCamera() ? null : deviceId, true, false);
        }

        videoPlayer.setOnChangeListener(this);
    }

    /**
     * Locks the shared TimeLock on the first call; later calls return at once while it stays
     * locked.
     */
    public final void initTimeoutHelper() {
        if (loadingTimer == null) {
            loadingTimer = new TimeLock();
        }
        if (loadingTimer.isLocked()) {
            return;
        }
        loadingTimer.lock();
    }

    /**
     * Copies network, status and capability data from the camera into a new VirtualCamera, so any
     * earlier quality or mute change held only in memory is replaced. Quality comes from the
     * camera's saved last quality, and mute from a per-account, per-device preference that
     * defaults to false.
     */
    public final void initStreamInfo() {
        if (camera != null) {
            //视频流信息
            streamInfo = new VirtualCamera(activity);
            streamInfo.livePolicy = camera.livePolicy;
            streamInfo.deviceId = camera.deviceId;
            streamInfo.wlanMac = camera.networkConfig.wlanMac;
            streamInfo.wanIp = camera.networkConfig.wanIp;
            streamInfo.ethMac = camera.networkConfig.ethMac;
            streamInfo.onlineStatus = camera.onlineStatus;
            streamInfo.localDirectProbeUrl = camera.networkConfig.localDirectProbeUrl;
            streamInfo.localIp = camera.networkConfig.localIp;
            streamInfo.remoteAddr = camera.remoteAddr;
            streamInfo.capability = camera.capability;
            streamInfo.quality = camera.getLastQuality(activity, deviceId);
            streamInfo.mute = SharedPrefs.with(activity, "DEVICE")
                    .get(String.format("DEVICE_MUTE_%1$s_%2$s", AccountManager.INSTANCE.getCurrentAccount(), camera.deviceId),
                            Boolean.FALSE);
        }
    }

    /**
     * Used 1 s after a press-and-hold talk ends; it turns sound back on only when the user has not
     * muted the stream.
     */
    public final void unmuteIfNeeded() {
        if (!streamInfo.mute && videoPlayer != null && videoPlayer.getCustomMedia() != null) {
            videoPlayer.getCustomMedia().setMute(false);
        }
    }

    /**
     * Runs once on the main thread after startAcceptPoll sees a usable stream. With the mic
     * permission held it clears audioOn and, in tap talk mode, marks the stream muted, opens talk
     * and then calls toggleMute, which flips the flag just set.
     */
    public final void doAccept() {
        DebugLog.debug(TAG, "doAccept：" + "done");
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            audioOn = false;
            if (talkMode != 0) {
                streamInfo.mute = true;
                toggleSpeak();
                toggleMute();
            }
        } else {
            if (playCallback != null) {
                playCallback.onRequestAudioPermission();
            }
        }
    }

    /**
     * Runs five seconds after the poor-network hint to hide it again.
     */
    public final void onPoorNetworkTimeout() {
        postTalkState(0);
        // 关闭提示
        showLoading(false, null);
    }

    /**
     * Acts only when the activity is alive, a link is pending and the mode is live. It records the
     * link type, resets the player and starts playback on the link that was just made.
     */
    public final void onConnectedLink(LinkInfo info) {
        if (!activity.isDestroyed() && linkPending && mode == MODE_LIVE) {
            linkType = info.getConnectType() != 1 && info.getConnectType() != 2 ? 0 : 2;
            videoPlayer.reset();
            DebugLog.debug("CameraChannelHelper", "-----Play--new--deviceId:"
                    + deviceId + "\tconnectType:"
                    + info.getConnectType());
            startPlay(null);
        }
    }

    /**
     * State 0 hides the replay button. State 2 also hides the overlay and stops the battery
     * countdown. State 3 shows replay, hides the cover and stops the countdown, unless the user
     * stopped playback. Other values change nothing.
     */
    public final void applyPlayState(int state) {
        if (state == 0) {
            replayLayout.setVisibility(View.GONE);
            return;
        }
        if (state == 2) {
            replayLayout.setVisibility(View.GONE);
            showLoading(false, null);
            countdownTimer.stopTiming();
            return;
        }
        if (state == 3 && !stopped) {
            replayLayout.setVisibility(View.VISIBLE);
            coverView.setVisibility(View.GONE);
            showLoading(false, null);
            countdownTimer.stopTiming();
        }
    }

    /**
     * Bound as the close handler of the solve dialog; only the close icon dismisses it.
     */
    public final void onSolveDialogClose(View v) {
        if (v.getId() == R.id.iv_close) {
            Dialog dialog = solveDialog;
            if (dialog != null && dialog.isShowing()) {
                solveDialog.dismiss();
            }
        }
    }

    /**
     * Run on a worker thread from toggleSpeak.
     */
    public final void stopTalkInBackground() {
        videoPlayer.getCustomMedia().stopTalk();
    }

    /**
     * Run on a worker thread from toggleSpeak.
     */
    public final void startTalkInBackground() {
        videoPlayer.getCustomMedia().startTalk();
    }

    /**
     * Stops the watchdog and any talk before releasing the player, then lets the screen turn off
     * again.
     */
    public void destroy() {
        taskHandler.removeCallbacks(networkWatchdog);
        stopSpeak();
        videoPlayer.release();
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Pauses the player; applyMode uses this when switching to live while it is already playing.
     */
    public void pauseVideo() {
        if (videoPlayer != null) {
            videoPlayer.pause();
        }
    }

    /**
     * Despite its name, this stops the player; onStop, onEnd, onError, applyMode and
     * changeQuality2 all rely on that.
     */
    public void showVideoControls() {
        if (videoPlayer != null) {
            videoPlayer.stop();
        }
    }

    /**
     * Stops playback on user or timeout request. It clears linkPending so late links are ignored,
     * ends talk, saves a cover frame while the stream is still running, shows the start and
     * timeout panels, and ends the countdown, audio polling and recording before stopping the
     * player.
     */
    public void onStop() {
        showLoading(false, null);
        stopped = true;
        linkPending = false;
        if (speaking) {
            toggleSpeak();
        }
        saveCoverSnapshot();
        startPlayLayout.setVisibility(View.VISIBLE);
        timeOutLayout.setVisibility(View.VISIBLE);
        //停止倒计时
        countdownTimer.stopTiming();
        audioHandler.removeCallbacks(speakStartTask);
        stopRecording(true, false);
        showVideoControls();
    }

    /**
     * Hides the stop panels and shows the controls, then requests a new link. The player is reset
     * right after the request, before onConnectedLink resets it again.
     */
    public void onResumePlay() {
        timeOutLayout.setVisibility(View.GONE);
        startPlayLayout.setVisibility(View.GONE);
        replayCount = 0;
        timeoutHandler.removeCallbacksAndMessages(null);
        showControls(false);
        applyMode(mode, 0);
        requestPlay();
        videoPlayer.reset();
    }

    /**
     * Sets up the player again, queues the auto-hide, and unmutes the media object before running
     * onResumePlay.
     */
    public void onReplay() {
        replayCount = 0;
        timeoutHandler.removeCallbacksAndMessages(null);
        showControls(false);
        initPlayerView();
        timeoutHandler.sendEmptyMessageDelayed(11, 5000L);
        if (mode == MODE_LIVE) {
            timeOutLayout.setVisibility(View.VISIBLE);
        }
        replayLayout.setVisibility(View.GONE);
        VideoPlayView player = videoPlayer;
        if (player != null && player.getCustomMedia() != null) {
            videoPlayer.getCustomMedia().setMute(false);
        }

        onResumePlay();
    }

    /**
     * Switching away from tap mode during a session goes through requestMicPermission, which
     * closes the session when allowed. Mode 0 then swaps the click listeners for press-and-hold
     * touch handlers; any other mode removes the touch handlers and restores clicks.
     */
    public void setTalkMode(int talkMode) {
        if (this.talkMode == talkMode) {
            return;
        }
        if (this.talkMode == 1 && speaking) {
            requestMicPermission();
        }
        this.talkMode = talkMode;
        if (talkMode == 0) {
            middleSpeak.setImageResource(R.drawable.ic_microphone);
            fullscreenSpeak.setImageResource(R.drawable.ic_microphone);
            middleSpeak.setOnClickListener(null);
            fullscreenSpeak.setOnClickListener(null);
            initSpeakTouch();
            return;
        }
        middleSpeak.setImageResource(R.drawable.ic_microphone_b);
        fullscreenSpeak.setImageResource(R.drawable.ic_microphone_b);
        middleSpeak.setOnTouchListener(null);
        fullscreenSpeak.setOnTouchListener(null);
        middleSpeak.setOnClickListener(this);
        fullscreenSpeak.setOnClickListener(this);
    }

    /**
     * Picking the current quality does nothing. While playing, the new id is saved per account and
     * device and applied at once through changeQuality2. When not playing, only the label and the
     * in-memory quality change, and they take effect on the next start.
     */
    public final Unit onQualityChosen(String quality, int qualityId) {
        if (streamInfo.quality == qualityId) {
            return Unit.INSTANCE;
        }
        if (videoPlayer != null && videoPlayer.isPlaying()) {
            SharedPrefs.with(activity, "DEVICE")
                    .put(String.format("DEVICE_QUALITY_%1$s_%2$s", AccountManager.INSTANCE.getCurrentAccount(), camera.deviceId),
                            qualityId);
            qualityText.setText(quality);
            streamInfo.quality = qualityId;
            changeQuality2();
            return Unit.INSTANCE;
        }
        qualityText.setText(quality);
        streamInfo.quality = qualityId;
        return Unit.INSTANCE;
    }

    /**
     * Returns false only when there is no media object; every other path returns true, including
     * when it is blocked by checkOperationAllowed. The first tap starts recording into the
     * account's video directory and a timer that posts one tick per second after a one-second
     * delay. The next tap stops it with saving.
     */
    public final boolean toggleRecording() {
        if (videoPlayer.getCustomMedia() == null) {
            return false;
        }
        if (checkOperationAllowed()) {
            return true;
        }

        AccountManager accountManager = AccountManager.INSTANCE;
        File tempFile = new File(MainApplication.fileIO.getVideoDir(accountManager.getCurrentAccount()));
        if (!tempFile.exists()) {
            tempFile.mkdirs();
        }
        if (!videoPlayer.getCustomMedia().isRecording()) {
            if (videoPlayer.getCustomMedia().isRecording()) {
                return true;
            }
            videoPlayer.getCustomMedia().startRecord(MainApplication.fileIO.getVideoDir(accountManager.getCurrentAccount()));
            DebugLog.debug(TAG, "takeVideoRecord start");

            //录制定时器
            if (recordTimer != null) {
                recordTimer.cancel();
                recordTimer.purge();
            }
            recordTimer = new Timer();
            recordElapsed = 0;
            TimerTask recordTimerTask = new TimerTask() {
                @Override
                public void run() {
                    Message message = new Message();
                    message.what = 1;
                    recordHandler.sendMessage(message);
                }
            };
            recordHint.setVisibility(View.VISIBLE);
            recordTimer.schedule(recordTimerTask, 1000L, 1000L);

            ObjectCopier.setTintedImage(middleVideo, R.color.colorPrimary, R.drawable.ic_record);
            ObjectCopier.setTintedImage(fullscreenVideo, R.color.colorPrimary, R.drawable.ic_record);
        } else {
            stopRecording(true, true);
            ObjectCopier.setTintedImage(middleVideo, R.color.gray_first, R.drawable.ic_record);
            ObjectCopier.setTintedImage(fullscreenVideo, R.color.gray_first, R.drawable.ic_record);
        }
        return true;
    }

    /**
     * Shows the loading dialog and refreshes this device's info from its gateway. If refreshStatus
     * is still not 1 or 2, or the call fails, the refresh dialog comes back. Otherwise the cached
     * camera object replaces the field and playback is set up and requested.
     */
    public final void refreshDevice() {
        dialogRegistry.showDialog("LOADING", activity);
        if (camera == null) {
            return;
        }
        deviceApi.fetchDeviceInfos(camera.getGatewayUrl(), Arrays.asList(new String[]{deviceId}), new ApiCallback<DevicesInfosBean>() {
            @Override
            public void onSuccess(DevicesInfosBean response) {
                dialogRegistry.dismissDialog("LOADING", 0);
                if (camera.refreshStatus != 2 && camera.refreshStatus != 1) {
                    showCoverDialog();
                    return;
                }
                //修改全局device
                camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
                initStreamInfo();
                showLiveContent();
                initPlayerView();
                requestPlay();
                EventBus.getDefault().post(new ValueHolder(deviceId));
            }

            @Override
            public void onFail(int exceptionType, String exceptionMessage) {
                dialogRegistry.dismissDialog("LOADING", 0);
                showCoverDialog();
            }
        });
    }

    /**
     * Spins the refresh icon while it fetches device info again. On success it rebuilds the stream
     * info, updates the live panels and, in live mode, requests play. Failure only stops the spin.
     */
    public final void refreshOffline() {
        rotateView(refreshLayout);

        if (camera == null) {
            return;
        }
        offlineLayout.setVisibility(View.VISIBLE);

        deviceApi.fetchDeviceInfos(camera.getGatewayUrl(), Arrays.asList(new String[]{deviceId}), new ApiCallback<DevicesInfosBean>() {
            @Override
            public void onSuccess(DevicesInfosBean response) {
                refreshLayout.clearAnimation();
                camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
                initStreamInfo();
                showLiveContent();
                if (mode == MODE_LIVE) {
                    requestPlay();
                }
                EventBus.getDefault().post(new ValueHolder(deviceId));
            }

            @Override
            public void onFail(int exceptionType, String exceptionMessage) {
                refreshLayout.clearAnimation();
            }
        });
    }

    /**
     * Player and link callbacks may come from other threads, so the state change is posted to the
     * main thread.
     */
    public final void postTalkState(int state) {
        MainThreadRunner.runOnMainThread(() -> applyPlayState(state));
    }

    /**
     * Sets talk icons from speaker capability (greyed when speaker is 0) and shows the middle
     * action bar. When the mode actually changes, it also clears the preview url and sets cover,
     * offline panel and player from refreshStatus and onlineStatus. Statuses 1 and 4 show the
     * offline cover, and 2 shows the connecting overlay.
     */
    public final void applyMode(int newMode, int coverState) {
        if (newMode == MODE_LIVE) {
            if (camera.capability.speaker == 0) {
                if (talkMode == 0) {
                    ObjectCopier.setTintedImage(middleSpeak, R.color.gray_third, R.drawable.ic_microphone);
                    ObjectCopier.setTintedImage(fullscreenSpeak, R.color.gray_third, R.drawable.ic_microphone);
                } else {
                    ObjectCopier.setTintedImage(middleSpeak, R.color.gray_third, R.drawable.ic_microphone_b);
                    ObjectCopier.setTintedImage(fullscreenSpeak, R.color.gray_third, R.drawable.ic_microphone_b);
                }
            } else {
                if (talkMode == 0) {
                    middleSpeak.setImageResource(R.drawable.ic_microphone);
                    fullscreenSpeak.setImageResource(R.drawable.ic_microphone);
                } else {
                    middleSpeak.setImageResource(R.drawable.ic_microphone_b);
                    fullscreenSpeak.setImageResource(R.drawable.ic_microphone_b);
                }
            }
            middleActionLayout.setVisibility(View.VISIBLE);
            // 切换模式
            if (mode != newMode) {
                mode = newMode;
                timeoutHandler.removeCallbacksAndMessages(null);
                showControls(false);
                timeoutHandler.sendEmptyMessageDelayed(11, 5000L);
                previewUrl = null;
                pendingRefresh = true;
                if (camera.refreshStatus != 2 && camera.refreshStatus != 1) {
                    if (videoPlayer != null && videoPlayer.isPlaying()) {
                        showVideoControls();
                    }
                    coverView.setVisibility(View.VISIBLE);
                    File coverFile = new File(MainApplication.fileIO.getDevicePictureDir(streamInfo.deviceId) + "/realtime_picture.jpg");
                    if (coverFile.exists()) {
                        Bitmap bmpDefaultPic = PreviewImageCache.decodeFile(coverFile.getPath(), false);
                        coverView.setImageBitmap(bmpDefaultPic);
                    } else {
                        coverView.setImageResource(R.drawable.ic_device_default);
                    }
                    offlineLayout.setVisibility(View.VISIBLE);
                    showCoverDialog();
                    initPlayerView();
                    return;
                }
                int onlineStatus = camera.onlineStatus;
                if (1 == onlineStatus || 4 == onlineStatus) {
                    if (videoPlayer != null && videoPlayer.isPlaying()) {
                        showVideoControls();
                    }
                    offlineLayout.setVisibility(View.VISIBLE);
                    coverView.setVisibility(View.VISIBLE);
                    File coverFile = new File(MainApplication.fileIO.getDevicePictureDir(streamInfo.deviceId) + "/realtime_picture.jpg");
                    if (coverFile.exists()) {
                        Bitmap bmpDefaultPic = PreviewImageCache.decodeFile(coverFile.getPath(), false);
                        coverView.setImageBitmap(bmpDefaultPic);
                        return;
                    }
                    coverView.setImageResource(R.drawable.ic_device_default);
                    return;
                }
                if (2 == onlineStatus) {
                    showLoading(true, activity.getResources().getString(R.string.play_establishing_channel));
                    if (videoPlayer.isPlaying()) {
                        coverView.setVisibility(View.GONE);
                    } else {
                        coverView.setVisibility(View.VISIBLE);
                        File coverFile1 = new File(MainApplication.fileIO.getDevicePictureDir(streamInfo.deviceId) + "/realtime_picture.jpg");
                        if (coverFile1.exists()) {
                            Bitmap bmpDefaultPic = PreviewImageCache.decodeFile(coverFile1.getPath(), false);
                            coverView.setImageBitmap(bmpDefaultPic);
                        } else {
                            coverView.setImageResource(R.drawable.ic_device_default);
                        }
                    }
                    offlineLayout.setVisibility(View.GONE);
                    if (streamInfo.mute) {
                        middleVoice.setImageResource(R.drawable.ic_speaker_off);
                        fullscreenVoice.setImageResource(R.drawable.ic_speaker_off);
                    } else {
                        middleVoice.setImageResource(R.drawable.ic_speaker_on);
                        fullscreenVoice.setImageResource(R.drawable.ic_speaker_on);
                    }
                    if (videoPlayer.getCustomMedia() != null && videoPlayer.isPlaying()) {
                        pauseVideo();
                    }
                    initPlayerView();
                    return;
                }
            } else {
                coverView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Cameras with private-live support switch quality on the running stream. Others stop and
     * reconnect, and suppressStop keeps the resulting onVideoStop from running the end-of-stream
     * steps.
     */
    public final void changeQuality2() {
        suppressStop = true;
        if (camera.capability.isSupportPrivateLive()) {
            videoPlayer.getCustomMedia().changeQuality(streamInfo.quality);
            return;
        }
        showVideoControls();
        requestPlay();
    }

    public void setPlayCallback(PlayCallback playCallback) {
        this.playCallback = playCallback;
    }

    /**
     * Buffering ends any talk session and shows the poor-network hint once per connect, hiding it
     * five seconds later.
     */
    @Override
    public void onBufferChanged(float percent) {
        stopSpeak();
        if (!poorNetworkShown) {
            poorNetworkShown = true;
            showLoading(true, activity.getResources().getString(R.string.play_poor_network_condition));
            // 5秒后隐藏提示
            new Handler().postDelayed(() -> onPoorNetworkTimeout(), 5000L);
        }
    }

    /**
     * Every tap first locks the timeout helper. In landscape, record and snapshot taps restart the
     * five-second auto-hide, and a snapshot that passes the debounce runs 200 ms later.
     */
    @Override
    public void onClick(View view) {
        initTimeoutHelper();
        if (view == middleVoice || view == fullscreenVoice) {
            toggleMute();
        } else if (view == middleVideo || view == fullscreenVideo) {
            if (orientation == ORIENTATION_LANDSCAPE) {
                timeoutHandler.removeCallbacksAndMessages(null);
                timeoutHandler.sendEmptyMessageDelayed(11, 5000L);
            }
            toggleRecording();
        } else if (view == middleSnapshot || view == fullscreenSnapshot) {
            if (orientation == ORIENTATION_LANDSCAPE) {
                timeoutHandler.removeCallbacksAndMessages(null);
                timeoutHandler.sendEmptyMessageDelayed(11, 5000L);
            }
            if (!checkOperationAllowed()) {
                clickHandler.postDelayed(screenshotTask, 200L);
            }
        } else if (view == fullscreenButton) {
            if (orientation == ORIENTATION_PORTRAIT) {
                enterLandscape();
            } else {
                setPortrait();
            }
        } else if (view == replayLayout) {
            // Replay requests a new link without onReplay's player reset, then clears stopped so
            // state 3 can show replay again.
            requestPlay();
            stopped = false;
        } else if (view == refreshLayout) {
            timeOutLayout.setVisibility(View.GONE);
            refreshOffline();
        } else if (view == qualityText) {
            showQualityMenu();
            // The auto-hide is cleared so the bars stay up while the quality picker is open.
            setControlTimeout(false);
        } else if (view == backFullButton) {
            if (orientation == ORIENTATION_LANDSCAPE) {
                setPortrait();
            }
        } else if (view == startPlayLayout) {
            onResumePlay();
            stopped = false;
        } else if (view == this.batteryTimeContinue) {
            countdownTimer.restartTiming();
        } else if (view == solveButton) {
            showFullscreenDialog();
        } else if (view == offlineHelp) {
            showOfflineDialog();
        } else if (view == batteryDeviceTip) {
            if (batteryContinueTip.getVisibility() == View.VISIBLE) {
                batteryContinueTip.setVisibility(View.GONE);
            } else {
                batteryContinueTip.setVisibility(View.VISIBLE);
            }
        } else if (view == middleSpeak || view == fullscreenSpeak) {
            requestMicPermission();
        } else if (view == noWifiClose) {
            noWifiLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Routes a link failure to onConnectFailed; the device id and error code are not used.
     */
    @Override
    public void onConnectFail(String deviceId, int errorCode) {
        DebugLog.debug(TAG, "onCannotPlay");
        onConnectFailed();
    }

    /**
     * Link callbacks are moved to the main thread before any view or player work.
     */
    @Override
    public void onConnectSuccess(LinkInfo linkInfo) {
        MainThreadRunner.runOnMainThread(() -> onConnectedLink(linkInfo));
    }

    /**
     * Only history playback reacts: it hides the overlays, stops the player at normal rate and
     * posts IntHolder3 with 3 on the event bus.
     */
    @Override
    public void onEnd() {
        DebugLog.debug(TAG, "onEnd");
        if (mode == MODE_HISTORY) {
            replayLayout.setVisibility(View.GONE);
            showLoading(false, null);
            timeAdvanced = false;
            pendingRefresh = true;
            showVideoControls();
            setPlaybackRate(1f);
            EventBus.getDefault().post(new IntHolder3(3));
        }
    }

    /**
     * Live errors are ignored here. History errors stop the player at normal rate and post
     * IntHolder3 with -1.
     */
    @Override
    public void onError() {
        DebugLog.debug(TAG, "onError");
        if (mode == MODE_LIVE) {
            return;
        }

        replayLayout.setVisibility(View.GONE);
        showLoading(false, null);
        showVideoControls();
        setPlaybackRate(1f);
        EventBus.getDefault().post(new IntHolder3(-1));
    }

    /**
     * Below 100 percent the preparing overlay stays up; at 100 or more it posts state 0 and hides
     * the overlay. Any talk session is ended first.
     */
    @Override
    public void onFirstBufferChanged(float percent) {
        stopSpeak();
        if (percent >= 100.0f) {
            postTalkState(0);
            showLoading(false, null);
            return;
        }
        showLoading(true, activity.getResources().getString(R.string.play_preraring));
    }

    /**
     * The first frame hides the cover and starts the battery countdown, which does nothing when
     * batteryMode is off.
     */
    @Override
    public void onLoadComplet() {
        postTalkState(0);
        coverView.setVisibility(View.GONE);
        countdownTimer.startTiming();
    }

    @Override
    public void onSurfaceChange() {
    }

    /**
     * History mode only. The time is cut to whole seconds, so 12345 ms gives 12, and the callback
     * fires only when that second changes.
     */
    @Override
    public void onTimeChange(long time) {
        if (mode == MODE_HISTORY) {
            int i = (int) (time / 1000L);
            if (lastSecond != i) {
                lastSecond = i;
                if (playCallback != null) {
                    playCallback.onPlaybackTimeChanged();
                }
                timeAdvanced = true;
            }
        }
    }

    /**
     * An unplanned live stop runs snapshotTask and stops the watchdog. The flag is cleared after
     * each stop, so only one stop per quality change is skipped.
     */
    @Override
    public void onVideoStop() {
        DebugLog.debug(TAG, "onVideoStop");
        if (!suppressStop && mode == MODE_LIVE) {
            snapshotHandler.post(snapshotTask);
            taskHandler.removeCallbacks(networkWatchdog);
        }
        suppressStop = false;
        setPlaybackRate(1f);
    }

    /**
     * A touch down toggles the bars at once, and lifting or cancelling restarts the five-second
     * hide.
     */
    @Override
    public void onVideoTouch(MotionEvent ev) {
        DebugLog.debug(TAG, "test----event:" + ev.getAction());
        int action = ev.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            timeoutHandler.removeMessages(11);
            handleTouchTimeout();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            timeoutHandler.removeMessages(11);
            timeoutHandler.sendEmptyMessageDelayed(11, 5000L);
        }
    }

    /**
     * Polls every 500 ms on a background thread until the stream becomes usable, then makes the
     * one-time talk setup on the main thread, which clears audioOn so it runs only once.
     */
    public void startAudioPoll() {
        new Thread(new Runnable() {
            public boolean done = false;

            @Override
            public void run() {
                while (!done) {
                    DebugLog.debug(TAG, "doAccept");
                    if (!isStreamUnavailable()) {
                        done = true;
                        MainThreadRunner.runOnMainThread(() -> {
                            if (audioOn) {
                                audioOn = false;
                                if (talkMode != 0) {
                                    streamInfo.mute = true;
                                    toggleSpeak();
                                    toggleMute();
                                }
                            }
                        });
                    }
                    try {
                        Thread.sleep(500L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    /**
     * Both talk buttons use press-and-hold. A down that checkOperationAllowed blocks is not
     * consumed. Without mic permission a down asks the host for it. The fullscreen button also
     * clears the auto-hide on down so the bars stay up while holding.
     */
    public final void initSpeakTouch() {
        middleSpeak.setOnTouchListener((view1, motionEvent) -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN && checkOperationAllowed()) {
                return false;
            }
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                return handleSpeakTouch(motionEvent);
            }
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                if (playCallback != null) {
                    playCallback.onRequestAudioPermission();
                }
            }
            return false;
        });
        fullscreenSpeak.setOnTouchListener((view1, motionEvent) -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                timeoutHandler.removeCallbacksAndMessages(null);
                if (checkOperationAllowed()) {
                    return false;
                }
            }
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                return handleSpeakTouch(motionEvent);
            }
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                if (playCallback != null) {
                    playCallback.onRequestAudioPermission();
                }
            }
            return false;
        });
    }

    /**
     * Overlays the captured image on the top frame and shrinks it to nothing toward the top-left
     * corner over 700 ms. Its size comes from the frame's on-screen rect, using right for width.
     * For example, rect (0, 200, 1080, 808) gives 1080x608.
     */
    public final void playSnapshotAnimation(String filePath) {
        ImageView snapshot = new ImageView(activity);
        snapshot.setImageBitmap(BitmapFactory.decodeFile(filePath));

        Rect r = new Rect();
        contentTop.getGlobalVisibleRect(r);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(r.right, r.bottom - r.top);

        contentTop.addView(snapshot, params);

        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f));
        animationSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animationSet.setDuration(700L);
        animationSet.setFillBefore(true);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                // Removal is posted to a later message so the view is not taken out of its parent
                // while its own animation callback is still running.
                new Handler().post(() -> removeSnapshot(snapshot));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        });
        snapshot.startAnimation(animationSet);
    }

    private void removeSnapshot(ImageView view) {
        contentTop.removeView(view);
    }

    /**
     * Every stop path resets the rate to 1 so a history speed-up does not carry over.
     */
    public void setPlaybackRate(float playbackRate) {
        if (videoPlayer != null) {
            videoPlayer.setRate(playbackRate);
        }
    }

    // 返回 true 表示当前不可操作
    public final boolean checkOperationAllowed() {
        // For example, an allowed tap at t=1000 followed by a tap at t=1500 is blocked, since 500
        // < 700. Blocked taps do not update lastTapTime, so they never extend the window.
        if (videoPlayer.getPlayerState() != 3) {
            Snackbar.make(rootView, R.string.play_msg_not_play, Snackbar.LENGTH_SHORT).show();
            return true;
        }
        if ((System.currentTimeMillis() - lastTapTime) < 700L) {
            Snackbar.make(rootView, R.string.play_msg_operation_frequent, Snackbar.LENGTH_SHORT).show();
            return true;
        }
        lastTapTime = System.currentTimeMillis();
        return false;
    }

    /**
     * Inflates without a parent; the host reaches the result through getRootView and adds it
     * itself.
     */
    public final void initView() {
        rootView = LayoutInflater.from(activity).inflate(R.layout.view_camera_playing, null, false);
        bindViews(rootView);
    }

    /**
     * Unavailable means onlineStatus is not 2, or the player is neither playing nor ready. Both
     * polling threads call this from a background thread.
     */
    public final boolean isStreamUnavailable() {
        if (camera.onlineStatus != 2) {
            return true;
        }
        return !videoPlayer.isPlaying() && !videoPlayer.isReady();
    }

    /**
     * In landscape it restarts the auto-hide. When checkOperationAllowed allows it, it flips the
     * mute flag, the speaker icons, the saved preference and the media object together, so they
     * stay in step.
     */
    public final void toggleMute() {
        if (orientation == ORIENTATION_LANDSCAPE) {
            timeoutHandler.removeCallbacksAndMessages(null);
            timeoutHandler.sendEmptyMessageDelayed(11, 5000L);
        }
        if (!checkOperationAllowed()) {
            if (streamInfo.mute) {
                middleVoice.setImageResource(R.drawable.ic_speaker_on);
                fullscreenVoice.setImageResource(R.drawable.ic_speaker_on);
                streamInfo.mute = false;
                SharedPrefs.with(activity, "DEVICE")
                        .put(String.format("DEVICE_MUTE_%1$s_%2$s", AccountManager.INSTANCE.getCurrentAccount(), camera.deviceId),
                                Boolean.FALSE);
                if (videoPlayer != null && videoPlayer.getCustomMedia() != null) {
                    videoPlayer.getCustomMedia().setMute(false);
                }
            } else {
                middleVoice.setImageResource(R.drawable.ic_speaker_off);
                fullscreenVoice.setImageResource(R.drawable.ic_speaker_off);
                streamInfo.mute = true;
                SharedPrefs.with(activity, "DEVICE")
                        .put(String.format("DEVICE_MUTE_%1$s_%2$s", AccountManager.INSTANCE.getCurrentAccount(), camera.deviceId),
                                Boolean.TRUE);
                if (videoPlayer != null && videoPlayer.getCustomMedia() != null) {
                    videoPlayer.getCustomMedia().setMute(true);
                }
            }
        }
    }

    /**
     * Same polling as startAudioPoll, but it hands off to doAcceptTask, which also checks the mic
     * permission.
     */
    public void startAcceptPoll() {
        new Thread(new Runnable() {
            public boolean done = false;

            @Override
            public void run() {
                while (!done) {
                    DebugLog.debug(TAG, "doAccept");
                    if (!isStreamUnavailable()) {
                        done = true;
                        MainThreadRunner.runOnMainThread(doAcceptTask);
                    }
                    try {
                        Thread.sleep(500L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    /**
     * Live mode only: it flips the bars for the current orientation, showing them (12) when the
     * relevant bar is hidden and hiding them (11) otherwise. Pending timeouts are cleared first.
     */
    public void handleTouchTimeout() {
        timeoutHandler.removeCallbacksAndMessages(null);
        if (mode == MODE_LIVE) {
            if (orientation == ORIENTATION_LANDSCAPE) {
                if (liveFullscreenLayout.getVisibility() != View.VISIBLE) {
                    timeoutHandler.sendEmptyMessage(12);
                    return;
                }
                timeoutHandler.sendEmptyMessage(11);
                return;
            }
            if (livePortraitLayout.getVisibility() != View.VISIBLE) {
                timeoutHandler.sendEmptyMessage(12);
                return;
            }
            timeoutHandler.sendEmptyMessage(11);
        }
    }

    /**
     * Clears the watchdog flag so the next startPlayback can start it again, runs snapshotTask
     * after two seconds, and stops the battery countdown.
     */
    public void onConnectFailed() {
        watchdogRunning = false;
        taskHandler.removeCallbacks(networkWatchdog);
        snapshotHandler.postDelayed(snapshotTask, 2000L);
        //停止倒计时
        countdownTimer.stopTiming();
    }

    /**
     * Showing always hides the replay button and starts the animation only when the overlay was
     * hidden. An empty or null hint hides the text line. Hiding pauses the animation.
     */
    public final void showLoading(boolean show, String hint) {
        if (show) {
            replayLayout.setVisibility(View.GONE);
            if (progressLayout.getVisibility() != View.VISIBLE) {
                progressLayout.setVisibility(View.VISIBLE);
                loadingAnimation.playAnimation();
            }
            if (TextUtils.isEmpty(hint)) {
                progressHint.setVisibility(View.GONE);
                return;
            }
            progressHint.setVisibility(View.VISIBLE);
            progressHint.setText(hint);
            return;
        }
        progressLayout.setVisibility(View.GONE);
        loadingAnimation.pauseAnimation();
    }

    /**
     * Leaves full screen, returns to portrait and lets the screen turn off again. It puts the
     * Wi-Fi icon back at no margin, shows the controls and queues the five-second auto-hide.
     */
    public void setPortrait() {
        ActivityStyler.exitFullScreen(activity, activity.getWindow().getDecorView(), true);
        if (playCallback != null) {
            playCallback.onExitFullscreen();
        }
        orientation = ORIENTATION_PORTRAIT;
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        contentTop.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.VISIBLE);
        camera.isShare();
        FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) wifiSignalIcon.getLayoutParams();
        layoutParams1.leftMargin = DensityUtil.dp2px(activity, 0);
        wifiSignalIcon.setLayoutParams(layoutParams1);
        timeoutHandler.removeCallbacksAndMessages(null);
        showControls(false);
        timeoutHandler.sendEmptyMessageDelayed(11, 5000L);
        fullscreenButton.setImageResource(R.drawable.ic_full_screen);
    }

    /**
     * Builds the offline help dialog once, closed through closeClickListener, and shows it if it
     * is not already showing.
     */
    public final void showOfflineDialog() {
        if (offlineDialog == null) {
            offlineDialog = new ConfigurableDialog.Builder(activity)
                    .setCancelable(false)
                    .setContentView3(R.layout.dialog_offline)
                    .setWidth(327)
                    .setClickListener(R.id.iv_close, closeClickListener)
                    .create();
        }

        if (!offlineDialog.isShowing()) {
            offlineDialog.show();
        }
    }

    /**
     * Hides all three bars, then fades back in only those for the current mode and orientation:
     * the portrait bar in live mode, plus the fullscreen and top bars in landscape.
     */
    public final void showControls(boolean animate) {
        Animation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(200L);
        List<View> list = new ArrayList<>();
        livePortraitLayout.setVisibility(View.GONE);
        liveFullscreenLayout.setVisibility(View.GONE);
        liveTopLayout.setVisibility(View.GONE);
        if (mode == MODE_LIVE) {
            list.add(livePortraitLayout);
            if (orientation == ORIENTATION_LANDSCAPE) {
                list.add(liveFullscreenLayout);
                list.add(liveTopLayout);
                if (camera != null) {
                    CapabilityBean capability = camera.capability;
                    if (capability != null) {
                        int ptz = capability.ptz;
                    }
                }
            }
        }
        for (View view : list) {
            view.setAnimation(animation);
            view.setVisibility(View.VISIBLE);
        }
        if (animate) {
            animation.start();
        }
    }

    /**
     * Fades the battery warning in or out over 200 ms. Hiding when it is already gone returns
     * early. Showing reveals only the time row, while hiding also closes the continue tip.
     */
    public final void showBatteryTip(boolean show) {
        if (!show && batteryTimeItem.getVisibility() == View.GONE) {
            return;
        }
        Animation animation = show ? new AlphaAnimation(0.0f, 1.0f) : new AlphaAnimation(1.0f, 0.0f);
        animation.setDuration(200L);
        animation.start();
        batteryTimeItem.setAnimation(animation);
        batteryContinueTip.setAnimation(animation);
        if (show) {
            batteryTimeItem.setVisibility(View.VISIBLE);
            return;
        }
        batteryTimeItem.setVisibility(View.GONE);
        batteryContinueTip.setVisibility(View.GONE);
    }

    public ImageView16To9 getCoverView() {
        return coverView;
    }

    /**
     * Passing true queues one more hide message without clearing any already pending; false clears
     * every pending message.
     */
    public final void setControlTimeout(boolean isTimeout) {
        if (isTimeout) {
            timeoutHandler.sendEmptyMessageDelayed(11, 5000L);
            return;
        }
        timeoutHandler.removeCallbacksAndMessages(null);
    }

    /**
     * The refresh dialog is built once. Closing it finishes the activity, and refresh runs
     * refreshDevice.
     */
    public final void showCoverDialog() {
        if (coverDialog == null) {
            coverDialog = new CameraRefreshDialog(activity);
            coverDialog.setListener(new CameraRefreshDialog.Listener() {
                @Override
                public void onClose() {
                    activity.finish();
                }

                @Override
                public void onRefresh() {
                    refreshDevice();
                }
            });
        }

        if (!coverDialog.isShowing()) {
            coverDialog.show();
        }
    }

    /**
     * Host hooks; each call site checks that a callback is set.
     */
    public interface PlayCallback {
        void onRequestAudioPermission();

        void onEnterFullscreen();

        void onExitFullscreen();

        void onPlaybackTimeChanged();
    }

    /**
     * An inner class so it can reach batteryMode and the outer views. isTiming is volatile and
     * changed only inside synchronized blocks, which keeps start and cancel from running twice.
     */
    public class BatteryCountDownTimer extends CountDownTimer {

        //是否正在倒计时
        public volatile boolean isTiming = false;

        public BatteryCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * 重新开始
         */
        public void restartTiming() {
            // Restarts from the full length, whether or not a count was running, and hides the
            // warning first; the continue button calls this.
            if (!batteryMode) {
                return;
            }
            synchronized (this) {
                showBatteryTip(false);
                if (isTiming) {
                    cancel();
                }
                start();
                isTiming = true;
            }
        }

        /**
         * 开始
         */
        public void startTiming() {
            // Starts only when no count is running, so repeated load-complete events do not reset
            // the time left.
            if (!batteryMode) {
                return;
            }
            synchronized (this) {
                showBatteryTip(false);
                if (!isTiming) {
                    start();
                    isTiming = true;
                }
            }
        }

        /**
         * 终止
         */
        public void stopTiming() {
            // Cancels a running count and hides the warning; with no count running it does
            // nothing.
            if (!batteryMode) {
                return;
            }
            synchronized (this) {
                if (isTiming) {
                    cancel();
                    isTiming = false;
                    //关闭警告
                    showBatteryTip(false);
                }
            }
        }

        @Override
        public void onFinish() {
            // onStop calls stopTiming on the countdownTimer field, which cancels this timer and
            // clears isTiming so a later startTiming can start it again. The timeout tip is then
            // shown and, for a single camera, the link is closed.
            onStop();
            timeOutLayout.setVisibility(View.VISIBLE);
            startPlayLayout.setVisibility(View.VISIBLE);
            timeOutTips.setVisibility(View.VISIBLE);
            timeOutTips.setText(R.string.play_battery_time_out_tips);
            showBatteryTip(false);
            if (camera.isSingleCamera()) {
                MainApplication.getApplication().getCameraChannelHelper().closeLinkOnly(deviceId, true);
            }
            showLoading(false, "");
            middleSpeak.setEnabled(true);
            fullscreenSpeak.setEnabled(true);
            middleSpeak.setImageResource(R.drawable.ic_microphone);
            fullscreenSpeak.setImageResource(R.drawable.ic_microphone);
            busyHint.setVisibility(View.GONE);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The remaining time is cut to whole seconds. With the threshold at 15, 15400 ms gives
            // 15, which shows the warning and its text; 16000 ms gives 16 and changes nothing.
            int second = (int) (millisUntilFinished / 1000L);
            if (second <= countdownThreshold) {
                if (batteryTimeItem.getVisibility() != View.VISIBLE) {
                    showBatteryTip(true);
                }
                batteryTimeStop.setText(String.format(activity.getString(R.string.play_stop_after), Integer.valueOf(second)));
            }
        }
    }
}
