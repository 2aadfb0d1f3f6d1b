/*
 * Builds and drives a 16:9 camera playback view for one device: it inflates a layout, binds its
 * controls and runs a VideoViewBattery16to9 player, mostly in playback mode (playMode 1), where
 * most branches act. Clicks and touches on the view lead to mute, push-to-talk, recording,
 * snapshots, fullscreen, speed and clip navigation. Player callbacks (buffering, load, time, end,
 * error) update the cover, the progress spinner and the timeline, and can move on to the next clip
 * in groupList. Results go out through EventBus and FunctionDataHelper bus data. Shared state such
 * as playMode, orientation, playUrl, needsReplayStart, talking and playState ties these paths
 * together, and the constructor must bind views before it sets up state.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import kotlin.Triple;
import kotlin.Unit;

import net.jalvinex.network2.model.bean.DevicesInfosBean;
import net.jalvinex.network2.model.bean.NetworkInfoBean;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.device.bSeriesCamera.BatteryPlayActivity;
import net.jalvinex.wansviewplus.main.device.function.FunctionDataHelper;
import net.jalvinex.wansviewplus.main.device.function.FunctionViewController;
import net.jalvinex.wansviewplus.main.device.function.controlView.record.RecordControlWebView;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;
import net.jalvinex.wansviewplus.support.core.bean.GroupListBean;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.core.video.player.VideoChangeLitener;
import net.jalvinex.wansviewplus.support.customview.CountdownView;
import net.jalvinex.wansviewplus.support.customview.camera.ImageView16To9;
import net.jalvinex.wansviewplus.support.customview.camera.ScaleFrameLayout;
import net.jalvinex.wansviewplus.support.customview.video.VideoViewBattery16to9;
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager;
import net.jalvinex.wansviewplus.support.utils.NetworkUtil;
import org.greenrobot.eventbus.EventBus;

/**
 * Serves as its own player-state, video-change and click listener: bindClickListeners registers
 * this instance on every control and on the video view, and onClick tells the sources apart by
 * view identity.
 */
public class CameraPlayView implements //
        PlayerStateListener,//
        VideoChangeLitener,//
        View.OnClickListener {

    private static final String TAG = "CameraPlayView";
    private String deviceId;
    private Activity activity;
    private TimelineViewHolder orientationHelper;
    /**
     * Fetched from the DialogRegistry singleton when the object is built.
     */
    private DialogRegistry sessionManager = DialogRegistry.getInstance();
    private View rootView;
    private boolean ready = false;
    private boolean loading = false;
    private boolean autoPlay = true;
    private String playUrl;
    private String recordPath;
    /**
     * Built from the camera by initPlayerState and read for the stream quality, the mute
     * preference, the capabilities and the deviceId used in cover and thumbnail paths.
     */
    private VirtualCamera playState;
    private VideoViewBattery16to9 videoView;
    /**
     * These handlers use the no-argument Handler constructor, so they bind to the looper of the
     * thread that creates this object, and that thread needs a looper.
     */
    private Handler uiHandler = new Handler();
    private Handler audioHandler = new Handler();
    private Handler progressHandler = new Handler();
    private ConfigurableDialog offlineDialog;
    private int deviceType;
    private FrameLayout topContent;
    private boolean talking;
    // 0: landscape, 1: portrait
    private int orientation = 1;
    /**
     * Time of the last operation that passed checkOperationAllowed. It sets the 700 ms throttle
     * between actions.
     */
    private long lastActionTime = 0;
    private ImageView16To9 coverImage;
    private ImageView startPlayButton, batteryTipButton;
    private LinearLayout timeOutLayout;
    private TextView timeOutTipsText;

    private DeviceApiUnit deviceApi;
    private Camera camera = null;
    /**
     * onTimeChange reads this when seekPending is set and jumps to it only if it is above 0. The
     * last and next clip clicks set it to 0 so that no jump is made.
     */
    public float seekRate = 1;
    /**
     * Cleared by the first onTimeChange in playback mode that sees it set, so the pending seek is
     * applied at most once.
     */
    public boolean seekPending = false;
    /**
     * Ordered clips that onEnd searches by m3u8Url to find the clip after the one now playing.
     */
    public List groupList = new ArrayList<>(); // GroupListBean.GroupInfo
    private int playMode; // 1:playback;
    /**
     * One decimal place for the zoom label. For example, a scale of 2 is shown as 4.0X, because
     * the squared scale is formatted.
     */
    private DecimalFormat rateFormat = new DecimalFormat("0.0");
    private LinearLayout batteryContinueTip;

    private FrameLayout refreshLayout;
    private LinearLayout contentLayout;
    private LinearLayout middleActionLayout;
    private LinearLayout liveFullscreenLayout;
    private RelativeLayout livePortraitLayout;
    private LinearLayout replayPortraitLayout;
    private ConstraintLayout fullscreenReplayLayout;
    private ImageView fullscreenButton;
    private ImageView backFullButton;
    private ImageView middleVoice, middleVoiceReplay;
    private ImageView fullscreenVoice, fullscreenVoiceReplay;
    private ImageView middleVideo;
    private ImageView fullscreenVideo;
    private ImageView middleSnapshot;
    private ImageView fullscreenSnapshot;
    private ImageView middleSnapshotReplay;
    private ImageView middleLastClip;
    private ImageView middleNextClip;
    private ImageView fullscreenLastClip;
    private ImageView fullscreenNextClip;
    private ImageView fullscreenSnapshotReplay;
    private ImageView fullscreenReplay;
    private ImageView middleSpeak;
    private ImageView fullscreenSpeak;
    private CountdownView countdownView;
    private ImageView playButton, landscapePlay;
    private TextView rateText;
    private TextView qualityText;
    private TextView speedText;
    private TextView progressHintText;
    private ProgressBar timeProgress;
    private LinearLayout replayLayout;
    private LinearLayout offlineLayout;
    private LinearLayout progressLayout;
    private LinearLayout middleReplayLayout;
    private RelativeLayout batteryTimeLayout;
    private TextView batteryTimeText, batteryTimeContinueText;
    private RelativeLayout recordHintLayout, speakHintLayout;
    private TextView recordTimeText;
    private TextView offlineHelpText;
    private RelativeLayout liveTopLayout;
    private FunctionViewController functionController;
    private LinearLayout noWifiLayout;
    private ImageView noWifiClose;
    private RadioGroup adapterGroup;
    private RadioButton rate100Button, rateFullButton;
    private PopupWindow speedPopup;
    private TextView zoomText;
    /**
     * Started or cancelled only when it is non-null, and cancelled only for deviceType 3.
     */
    private CountDownTimer hideTimer;
    private int startMode = 1;
    private boolean videoStopped = false;
    /**
     * Last timeline second posted by onTimeChange, so that one second is posted once.
     */
    private int lastTimeSecond = 0;

    public GroupListBean.GroupInfo groupInfo;
    private Handler backgroundHandler = new Handler();
    private boolean needsReplayStart = false;
    /**
     * Static, so every instance of this class shares the count. Starting or stopping a recording
     * resets it to 0.
     */
    private static int recordSeconds = 0;
    private Timer recordTimer;
    /**
     * Runs on the main looper because the record Timer sends its messages from its own thread.
     * Each message adds one second to the count and shows it as mm:ss.
     */
    private Handler recordHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            recordSeconds++;
            int min = recordSeconds / 60;
            int ss = recordSeconds % 60;
            String time = "";
            // For example, 75 seconds gives min 1 and ss 15, which is shown as "01:15". At 100
            // minutes or more the minute part simply grows past two digits.
            time = (min < 10 ? ("0" + min) : min) + ":";
            time += ss < 10 ? ("0" + ss) : ss;
            recordTimeText.setText(time);
        }
    };

    private PlayerControlListener controlListener;
    private int sampleRate;
    private TimeChangeListener2 timeListener;

    private int noWifiTipCount = 0;
    private long startTimeMillis;

    // 11: hide the controls, 12: show them
    private Handler hideHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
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

    // Waits until the player is ready and has an audio sample rate before starting audio playback
    private Runnable audioCheckTask = new Runnable() {
        @Override
        public void run() {
            // The sample rate is read on every pass, before the state check, and kept in the
            // field.
            sampleRate = videoView.getCustomMedia().GetAudioSampleRate();
            // Outside playback mode it returns without posting again, which ends the polling.
            if (playMode == 1) {
                if (videoView.getPlayerState() == 3 && sampleRate != 0) {
                    videoView.getCustomMedia().initAudioPlay(playState.mute);
                } else {
                    // Tries again every 100 ms with no limit on retries. onPause removes it from
                    // audioHandler.
                    audioHandler.postDelayed(this, 100);
                }
            }
        }
    };

    private int tickCount = 0;
    /**
     * Shows the download rate and posts itself again every 500 ms on progressHandler. When no
     * network is found it returns before posting again, so the loop ends.
     */
    private Runnable rateTask = new Runnable() {
        @Override
        public void run() {
            if (NetworkUtil.getNetworkType(MainApplication.getApplication()) == NetworkUtil.NetworkType.NETWORK_NO) {
                DebugLog.debug(TAG, "network not available");
                return;
            }

            // Only on even ticks, so the text changes once per second at the 500 ms interval. For
            // example, a rate of 512 shows "512K/s" and 2048 shows "2.0M/s".
            if (tickCount % 2 == 0) {
                float rate = videoView.getCustomMedia().getRate();
                if (rate < 1024) {
                    rateText.setText((int) rate + "K/s");
                } else {
                    rateText.setText(String.format("%.1fM/s", rate / 1024));
                }
            }
            tickCount++;

            int state = videoView.getCustomMedia().getPlayerState();
            // The -1 state is turned into 0 only for the log line below.
            if (state == -1) {
                state = 0;
            }

            DebugLog.verbose(TAG, "now vlc state:" + state + " --currentMode:" + playMode);
            progressHandler.postDelayed(this, 500);
        }
    };

    /**
     * Posted with a 200 ms delay by the snapshot click. The boolean result of takeScreenshot is
     * dropped.
     */
    private Runnable snapshotTask = () -> takeScreenshot();

    /**
     * The offline dialog is built as not cancelable, so this close button is the only way this
     * class dismisses it.
     */
    private View.OnClickListener popupClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.iv_close) {
                if (offlineDialog != null && offlineDialog.isShowing()) {
                    offlineDialog.dismiss();
                }
            }
        }
    };

    private TimeLock replayTracker;

    /**
     * camera is read here before initState checks it for null, so callers must pass a camera.
     * initView must run before initState, because initState and setMode use the bound views.
     */
    public CameraPlayView(Activity activity, Camera camera, int currentMode) {
        this.activity = activity;
        this.camera = camera;
        this.deviceId = camera.deviceId;
        this.playMode = currentMode;
        this.deviceType = camera.deviceType;

        initView();
        initState();
    }

    public void releaseResources() {
        // The rate task is removed at once, before the release runs, so it cannot run against a
        // released player.
        progressHandler.removeCallbacks(rateTask);

        // Release is posted to the main thread, where the view updates and the Handler created in
        // stopTalk belong.
        new Handler(Looper.getMainLooper()).post(() -> {
            releasePlayer();
            videoView.release();
            stopAudio();
            stopTalk();

            // Clears the keep-screen-on flag that enterFullscreen adds, in case the view is
            // released while in landscape.
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        });
    }

    /**
     * Does nothing when there is no player or no custom media.
     */
    private void stopAudio() {
        if (videoView != null
                && videoView.getCustomMedia() != null) {
            videoView.getCustomMedia().stopAudio();
        }
    }

    /**
     * Does nothing unless a talk session is marked active. It turns the player's audio back on one
     * second later through restoreAudio, which unmutes only if the user's mute preference is off.
     */
    private void stopTalk() {
        if (talking) {
            middleSpeak.setImageResource(R.drawable.ic_microphone);
            talking = false;

            if (videoView != null
                    && videoView.getCustomMedia() != null) {
                videoView.getCustomMedia().stopTalk();
            }
            speakHintLayout.setVisibility(View.GONE);
            // The no-argument Handler posts to the looper of the calling thread. releaseResources
            // calls this from the main looper.
            new Handler().postDelayed(() -> restoreAudio(), 1000);
        }
    }

    public void setTimeListener(TimeChangeListener2 timeListener) {
        this.timeListener = timeListener;
    }

    public void setControlListener(PlayerControlListener controlListener) {
        this.controlListener = controlListener;
    }

    public VideoViewBattery16to9 getVideoView() {
        return videoView;
    }

    public TimelineViewHolder getOrientationHelper() {
        return orientationHelper;
    }

    public View getRootView() {
        return rootView;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setNeedsReplayStart(boolean needsReplayStart) {
        this.needsReplayStart = needsReplayStart;
    }

    public void setFunctionController(FunctionViewController functionController) {
        this.functionController = functionController;
    }

    /**
     * Only stores the url and resets both play icons. Playback starts later, from the play button
     * or checkOnlineStatus.
     */
    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
        playButton.setImageResource(R.drawable.ic_play);
        landscapePlay.setImageResource(R.drawable.ic_play);
    }

    public void showPlayIcons() {
        playButton.setImageResource(R.drawable.ic_play);
        landscapePlay.setImageResource(R.drawable.ic_play);
    }

    /**
     * Shows the no-wifi hint, then starts the player on a new thread. playRecording posts the
     * audio work back through MainThreadRunner. Nothing happens if the activity is destroyed or
     * the player has no custom media yet.
     */
    private void startPlayback(String url) {
        showNoWifiTip();

        if (videoView.getCustomMedia() != null && !activity.isDestroyed()) {
            new Thread(() -> {
                playRecording(url);
            }).start();
        }
    }

    /**
     * Sends every control to onClick. The start, continue and battery-tip controls are wired only
     * for deviceType 3.
     */
    private void bindClickListeners() {
        middleVoice.setOnClickListener(this);
        middleSpeak.setOnClickListener(this);
        middleVideo.setOnClickListener(this);
        middleSnapshot.setOnClickListener(this);

        fullscreenVoice.setOnClickListener(this);
        fullscreenVideo.setOnClickListener(this);
        fullscreenSnapshot.setOnClickListener(this);
        fullscreenButton.setOnClickListener(this);

        videoView.setOnChangeListener(this);
        videoView.setOnVideoTouchListener(this);

        qualityText.setOnClickListener(this);

        replayLayout.setOnClickListener(this);
        refreshLayout.setOnClickListener(this);

        offlineHelpText.setOnClickListener(this);

        middleVoiceReplay.setOnClickListener(this);
        playButton.setOnClickListener(this);
        middleSnapshotReplay.setOnClickListener(this);
        fullscreenVoiceReplay.setOnClickListener(this);
        landscapePlay.setOnClickListener(this);
        fullscreenSnapshotReplay.setOnClickListener(this);
        fullscreenReplay.setOnClickListener(this);
        speedText.setOnClickListener(this);

        middleLastClip.setOnClickListener(this);
        middleNextClip.setOnClickListener(this);
        fullscreenLastClip.setOnClickListener(this);
        fullscreenNextClip.setOnClickListener(this);

        noWifiClose.setOnClickListener(this);

        backFullButton.setOnClickListener(this);
        rate100Button.setOnClickListener(this);
        rateFullButton.setOnClickListener(this);

        // battery devices only
        if (deviceType == 3) {
            startPlayButton.setOnClickListener(this);
            batteryTimeContinueText.setOnClickListener(this);
            batteryTipButton.setOnClickListener(this);
        }

        // Radio changes switch the video and cover between the two fit modes in onAdapterChanged.
        adapterGroup.setOnCheckedChangeListener((group, checkedId) -> onAdapterChanged(group, checkedId));
        // When the countdown ends, onPlaybackFinish resets the view to its finished state.
        countdownView.setOnFinish(() -> onPlaybackFinish());

        // Observes the date-click bus with the activity as lifecycle owner, so the activity must
        // be a ComponentActivity or this cast throws. A date pick pauses playback.
        FunctionDataHelper.getInstance().getBusLiveData("KEY_DATE_CLICK", Triple.class).observe((ComponentActivity) activity, o -> onDateClick(o));
    }

    /**
     * Tells the clicked view apart by identity. Each branch returns once it has handled the click,
     * and the play-button branch comes last.
     */
    @Override
    public void onClick(View v) {
        // Runs before every click, including clicks that the branches below reject.
        ensureReplayTracker();

        if (v == startPlayButton) {
            onStartPlayClick();
            return;
        }

        if (v == middleVoice || v == fullscreenVoice || v == middleVoiceReplay
                || v == fullscreenVoiceReplay) {
            toggleMute();
            return;
        }
        if (v == middleVideo || v == fullscreenVideo) {
            // In landscape, each of these actions cancels pending hide and show messages and hides
            // the controls again after 5 s.
            if (orientation == 0) {
                hideHandler.removeCallbacksAndMessages(null);
                hideHandler.sendEmptyMessageDelayed(11, 5000);
            }
            toggleRecording();
            return;
        }
        if (v == middleSnapshot || v == fullscreenSnapshot || v == fullscreenSnapshotReplay || v == middleSnapshotReplay) {
            if (orientation == 0) {
                hideHandler.removeCallbacksAndMessages(null);
                hideHandler.sendEmptyMessageDelayed(11, 5000);
            }

            // A true result means the action is blocked, because the player is not in state 3 or
            // the last action was under 700 ms ago. A snackbar has already been shown.
            if (checkOperationAllowed()) {
                return;
            }
            uiHandler.postDelayed(snapshotTask, 200L);
            return;
        }

        if (v == fullscreenButton || v == fullscreenReplay) {
            if (orientation == 1) {
                enterFullscreen();
            } else {
                exitFullscreen();
            }
            return;
        }

        if (v == replayLayout) {
            checkOnlineStatus();
            return;
        }

        if (v == refreshLayout) {
            timeOutLayout.setVisibility(View.GONE);
            refreshDevice();
            return;
        }

        // Clicks on the quality label are ignored.
        if (v == qualityText) {
            return;
        }

        if (v == backFullButton) {
            if (orientation == 0) {
                exitFullscreen();
            }
            return;
        }

        // When the action is allowed, the popup opens and all pending hide messages are removed,
        // so the controls stay up while it shows. Its dismiss listener schedules the hide again.
        if (v == speedText) {
            if (!checkOperationAllowed()) {
                showSpeedPopup(speedText);
                scheduleHide(false);
            } else {
                if (orientation == 0) {
                    hideHandler.removeCallbacksAndMessages(null);
                    hideHandler.sendEmptyMessageDelayed(11, 5000);
                }
            }
            return;
        }

        // Restarts the battery timer: it is cancelled first, which also fades out the battery tip,
        // then started again.
        if (v == batteryTimeContinueText) {
            cancelHideTimer();
            if (hideTimer != null) {
                hideTimer.start();
            }
            return;
        }

        if (v == offlineHelpText) {
            showOfflineDialog();
            return;
        }

        if (v == batteryTipButton) {
            if (batteryContinueTip.getVisibility() == View.VISIBLE) {
                batteryContinueTip.setVisibility(View.GONE);
            } else {
                batteryContinueTip.setVisibility(View.VISIBLE);
            }
            return;
        }

        if (v == noWifiClose) {
            noWifiLayout.setVisibility(View.GONE);
            return;
        }

        // seekRate 0 stops onTimeChange from jumping inside the next clip. Which clip is chosen is
        // left to whoever observes KEY_LAST_CLIP; this code pauses playback if needed and posts
        // the request.
        if (v == middleLastClip || v == fullscreenLastClip) {
            seekRate = 0;
            playButton.setImageResource(R.drawable.ic_play);
            landscapePlay.setImageResource(R.drawable.ic_play);
            if (videoView.isPlaying()) {
                stopPlayback();
            }
            FunctionDataHelper.getInstance().getBusLiveData("KEY_LAST_CLIP", Boolean.class).postValue(true);

            return;
        }

        if (v == middleNextClip || v == fullscreenNextClip) {
            seekRate = 0;
            playButton.setImageResource(R.drawable.ic_play);
            landscapePlay.setImageResource(R.drawable.ic_play);
            if (videoView.isPlaying()) {
                stopPlayback();
            }
            FunctionDataHelper.getInstance().getBusLiveData("KEY_NEXT_CLIP", Boolean.class).postValue(true);

            return;
        }

        // Handles three cases. Without a url it only shows a snackbar. With needsReplayStart it
        // loads the url fresh. Otherwise it switches between pause and resume. EventBus gets
        // IntHolder3(2) on pause and IntHolder3(1) on resume.
        if (v == playButton || v == landscapePlay) {
            countdownView.stopCountdown();
            if (TextUtils.isEmpty(playUrl)) {
                ToastUtils.showSnack(rootView, R.string.play_no_video);
                return;
            }

            // setMode, playGroup, resetPlayUrl, onEnd and onPlaybackFinish set this flag. The next
            // press then reloads playUrl through startPlayback instead of resuming a paused or
            // released player.
            if (needsReplayStart) {
                needsReplayStart = false;
                videoView.resetLayout();
                startPlayback(playUrl);
                playButton.setImageResource(R.drawable.ic_stop);
                landscapePlay.setImageResource(R.drawable.ic_stop);
                countdownView.startCountdown();
            } else {
                if (videoView.isPlaying()) {
                    stopPlayback();
                    playButton.setImageResource(R.drawable.ic_play);
                    landscapePlay.setImageResource(R.drawable.ic_play);
                    EventBus.getDefault().post(new IntHolder3(2));
                } else {
                    resumePlayback();
                    playButton.setImageResource(R.drawable.ic_stop);
                    landscapePlay.setImageResource(R.drawable.ic_stop);
                    EventBus.getDefault().post(new IntHolder3(1));

                    countdownView.startCountdown();
                }
            }
        }
    }

    private void initView() {
        // Inflated with no parent, so the owner must attach getRootView itself.
        rootView = LayoutInflater.from(activity).inflate(R.layout.view_camera_playing_16_9, null, false);
        bindViews(rootView);
    }

    /**
     * Ignores its argument and applies ActivityStyler.enterFullScreen to the activity.
     * showSpeedPopup calls it after it shows the popup in landscape.
     */
    public final void keepScreenOn(View view) {
        ActivityStyler.enterFullScreen(activity);
    }

    /**
     * Copies the camera into playState and clears the url for playback mode. It then calls setMode
     * with the current mode, which takes setMode's same-mode branch and shows the cover and
     * controls.
     */
    private void initState() {
        DebugLog.infoTagged(TAG, "----currentMode--------" + playMode);
        if (camera != null) {
            initPlayerState();
            resetPlayUrl();
            if (playMode == 1) {
                timeOutLayout.setVisibility(View.GONE);
            }

        } else {
            ToastUtils.showToast(R.string.common_error);
            activity.finish();
        }

        setMode(playMode);
    }

    /**
     * Only in playback mode: it drops the url and makes the next play press do a fresh start. In
     * other modes the url is kept.
     */
    private void resetPlayUrl() {
        if (playMode == 1) {
            playUrl = null;
            needsReplayStart = true;
        }
    }

    /**
     * Sends the buffer and load callbacks' cover updates through MainThreadRunner rather than
     * running them on the calling thread.
     */
    private void postCoverState(int state) {
        MainThreadRunner.post(() -> updateCoverState(state));
    }

    /**
     * State 0 hides the cover, the replay button and the spinner. State 2 hides the replay button
     * and spinner and cancels the battery timer. State 3 shows the replay button and hides the
     * cover and spinner. Other values change nothing.
     */
    private void updateCoverState(int state) {
        if (state == 0) {
            coverImage.setVisibility(View.GONE);
            replayLayout.setVisibility(View.GONE);
            showProgress(false, null);
        } else if (state == 2) {
            replayLayout.setVisibility(View.GONE);
            showProgress(false, null);
            cancelHideTimer();
        } else if (state == 3) {
            replayLayout.setVisibility(View.VISIBLE);
            coverImage.setVisibility(View.GONE);
            showProgress(false, null);
            cancelHideTimer();
        }
    }

    /**
     * Rebuilds playState from the current camera. It runs at construction and again after
     * refreshDevice reloads the camera, so earlier values such as mute are replaced by a new
     * VirtualCamera. camera.networkConfig is read without a null check.
     */
    private void initPlayerState() {
        if (camera != null) {
            playState = new VirtualCamera(activity);
            playState.livePolicy = camera.livePolicy;
            playState.deviceId = camera.deviceId;

            NetworkInfoBean networkInfoBean = camera.networkConfig;
            playState.wlanMac = networkInfoBean.wlanMac;
            playState.wanIp = networkInfoBean.wanIp;
            playState.ethMac = networkInfoBean.ethMac;
            playState.onlineStatus = camera.onlineStatus;
            playState.localDirectProbeUrl = networkInfoBean.localDirectProbeUrl;
            playState.localIp = networkInfoBean.localIp;
            playState.remoteAddr = camera.remoteAddr;
            playState.capability = camera.capability;

            try {
                // use the highest video quality the camera offers
                List<Integer> videoQualities = camera.getVideoQualities();
                // Starts at 1, so an empty list gives quality 1 and values below 1 are ignored.
                // For example, [1, 3, 2] gives 3. On an exception, videoQuality keeps whatever
                // VirtualCamera set.
                int max = 1;
                for (int i : videoQualities) {
                    if (i > max) {
                        max = i;
                    }
                }
                playState.quality = max;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The video view is prepared with the device id before anything else. Click and touch
     * listeners are bound last because they use every field assigned above, and TimelineViewHolder
     * needs the activity to be an AppCompatActivity.
     */
    private void bindViews(View v) {
        videoView = v.findViewById(R.id.layout_video);
        videoView.prepare(deviceId);
        videoView.setOnScaleCallback(new ScaleFrameLayout.ScaleCallback() {
            @Override
            public void onScaleChanged(float scale) {
                zoomText.setVisibility(View.VISIBLE);
                String zoom = rateFormat.format(scale * scale) + "X";
                zoomText.setText(zoom);
            }

            @Override
            public void onScaleEnd(float scale) {
                // Hides the zoom label 2 s after the pinch ends. Any new scale change shows it
                // again at once.
                uiHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        zoomText.setVisibility(View.GONE);
                    }
                }, 2000);
            }
        });
        topContent = v.findViewById(R.id.fl_content_top);
        zoomText = v.findViewById(R.id.tv_digital_zoom);

        progressLayout = v.findViewById(R.id.ll_progress);
        progressHintText = v.findViewById(R.id.tv_progress_hint);
        offlineLayout = v.findViewById(R.id.ll_offline);
        speakHintLayout = v.findViewById(R.id.rl_top_hint_speak);

        coverImage = v.findViewById(R.id.iv_cover);
        startPlayButton = v.findViewById(R.id.iv_start_play);
        batteryTipButton = v.findViewById(R.id.iv_battery_device_tip);
        batteryContinueTip = v.findViewById(R.id.rl_battery_continue_tip);

        timeOutLayout = v.findViewById(R.id.ll_time_out_layout);
        timeOutTipsText = v.findViewById(R.id.tv_show_time_out_tips);

        contentLayout = v.findViewById(R.id.layout_content);
        fullscreenButton = v.findViewById(R.id.iv_fullscreen);
        liveFullscreenLayout = v.findViewById(R.id.ll_live_fullscreen);
        fullscreenVoice = v.findViewById(R.id.iv_fullscreen_voice);
        fullscreenSpeak = v.findViewById(R.id.iv_fullscreen_speak);
        fullscreenVideo = v.findViewById(R.id.iv_fullscreen_video);
        fullscreenSnapshot = v.findViewById(R.id.iv_fullscreen_snapshot);

        recordHintLayout = v.findViewById(R.id.rl_top_hint_record);
        recordTimeText = v.findViewById(R.id.tv_record_time);

        livePortraitLayout = v.findViewById(R.id.rl_live_portrait);
        rateText = v.findViewById(R.id.tv_rate);
        qualityText = v.findViewById(R.id.tv_quality);
        replayLayout = v.findViewById(R.id.ll_replay);
        refreshLayout = v.findViewById(R.id.fl_refresh);

        offlineHelpText = v.findViewById(R.id.tv_offline_help);

        liveTopLayout = v.findViewById(R.id.rl_live_top);
        backFullButton = v.findViewById(R.id.iv_back_full);
        adapterGroup = v.findViewById(R.id.rg_adapter);
        rate100Button = v.findViewById(R.id.rb_100);
        rateFullButton = v.findViewById(R.id.rb_full);

        middleActionLayout = v.findViewById(R.id.ll_middle_action);
        middleVoice = v.findViewById(R.id.iv_middle_voice);
        middleSpeak = v.findViewById(R.id.iv_middle_speak);
        middleVideo = v.findViewById(R.id.iv_middle_video);
        middleSnapshot = v.findViewById(R.id.iv_middle_snapshot);

        batteryTimeLayout = v.findViewById(R.id.rl_battery_time_item);
        batteryTimeText = v.findViewById(R.id.tv_battery_time);
        batteryTimeContinueText = v.findViewById(R.id.tv_battery_time_continue);

        middleReplayLayout = v.findViewById(R.id.ll_middle_action_replay);
        middleVoiceReplay = v.findViewById(R.id.iv_middle_voice_replay);
        playButton = v.findViewById(R.id.iv_middle_play);
        middleSnapshotReplay = v.findViewById(R.id.iv_middle_snapshot_replay);
        middleLastClip = v.findViewById(R.id.iv_middle_last_clip);
        middleNextClip = v.findViewById(R.id.iv_middle_next_clip);

        fullscreenLastClip = v.findViewById(R.id.iv_fullscreen_last_clip);
        fullscreenNextClip = v.findViewById(R.id.iv_fullscreen_next_clip);
        fullscreenReplayLayout = v.findViewById(R.id.ll_replay_fullscreen);
        fullscreenVoiceReplay = v.findViewById(R.id.iv_fullscreen_voice_replay);
        landscapePlay = v.findViewById(R.id.iv_play_landscape);
        fullscreenSnapshotReplay = v.findViewById(R.id.iv_fullscreen_snapshot_replay);

        replayPortraitLayout = v.findViewById(R.id.rl_replay_portrait);
        speedText = v.findViewById(R.id.tv_speed);

        fullscreenReplay = v.findViewById(R.id.iv_fullscreen_replay);
        timeProgress = v.findViewById(R.id.pb_time);
        noWifiLayout = v.findViewById(R.id.ll_no_wifi);
        noWifiClose = v.findViewById(R.id.iv_no_wifi_close);

        countdownView = v.findViewById(R.id.layout_countdown);

        orientationHelper = new TimelineViewHolder((AppCompatActivity) activity, rootView);

        bindClickListeners();
        bindTouchListeners();
    }

    private void bindTouchListeners() {
        middleSpeak.setOnTouchListener((v, event) -> onSpeakTouch(v, event));
        fullscreenSpeak.setOnTouchListener((v, event) -> onFullscreenSpeakTouch(v, event));
    }

    /**
     * The throttle and playing-state check runs only on ACTION_DOWN. Returning false on
     * ACTION_DOWN means Android sends no more events of that gesture to this listener, so a
     * blocked press never reaches handleSpeakTouch.
     */
    private boolean onSpeakTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && checkOperationAllowed()) {
            return false;
        }
        // talking needs the record audio permission
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            // The permission callback fires once per gesture, on the down event, even though every
            // event of the gesture is refused.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (controlListener != null) {
                    controlListener.onPermissionDenied();
                }
            }
            return false;
        } else {
            return handleSpeakTouch(event);
        }
    }

    /**
     * Same as onSpeakTouch, but it also removes pending hide and show messages on ACTION_DOWN, so
     * the landscape controls stay visible while the button is held. The up event in
     * handleSpeakTouch schedules the hide again.
     */
    private boolean onFullscreenSpeakTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            hideHandler.removeCallbacksAndMessages(null);

            if (checkOperationAllowed()) {
                return false;
            }
        }
        // talking needs the record audio permission
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (controlListener != null) {
                    controlListener.onPermissionDenied();
                }
            }
            return false;
        } else {
            return handleSpeakTouch(event);
        }
    }

    /**
     * Push-to-talk. On press it mutes playback and turns talk on. On release it turns talk off,
     * schedules a hide in 5 s and restores audio after 1 s. It returns true so the rest of the
     * gesture keeps coming. If toggleTalk refuses, for example when the camera is not online,
     * talking stays false on both edges.
     */
    private boolean handleSpeakTouch(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (videoView != null
                    && videoView.getCustomMedia() != null) {
                videoView.getCustomMedia().setMute(true);
            }
            toggleTalk();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            hideHandler.sendEmptyMessageDelayed(11, 5000);

            toggleTalk();
            new Handler().postDelayed(() -> restoreAudio(), 1000);
        }
        return true;
    }

    /**
     * Unmutes only when the stored mute preference is off, so a user who muted playback stays
     * muted after talking.
     */
    private void restoreAudio() {
        if (!playState.mute) {
            if (videoView != null
                    && videoView.getCustomMedia() != null) {
                videoView.getCustomMedia().setMute(false);
            }
        }
    }

    /**
     * Requires custom media, onlineStatus 2 and player state 3; otherwise it changes nothing. The
     * flag, icons and hint change at once on the calling thread, while the native start or stop
     * runs on a new thread.
     */
    private void toggleTalk() {
        if (videoView.getCustomMedia() == null || camera.onlineStatus != 2 || videoView.getPlayerState() != 3) {
            return;
        }

        if (talking) {
            middleSpeak.setImageResource(R.drawable.ic_microphone);
            fullscreenSpeak.setImageResource(R.drawable.ic_microphone);
            talking = false;

            speakHintLayout.setVisibility(View.GONE);
            new Thread(this::stopTalkInBackground).start();
        } else {

            // The talk flag is set to 0 before the talk thread starts.
            videoView.getCustomMedia().SetRealTimeTalkFlag(0);

            ObjectCopier.setTintedImage(middleSpeak, R.color.colorPrimary, R.drawable.ic_microphone);
            ObjectCopier.setTintedImage(fullscreenSpeak, R.color.colorPrimary, R.drawable.ic_microphone);
            talking = true;

            speakHintLayout.setVisibility(View.VISIBLE);
            new Thread(this::startTalkInBackground).start();
        }
    }

    private void stopTalkInBackground() {
        videoView.getCustomMedia().stopTalk();
    }

    private void startTalkInBackground() {
        videoView.getCustomMedia().startTalk();
    }

    /**
     * Pauses rather than stops, so resumePlayback can go on from the same media. releasePlayer is
     * the stopping variant.
     */
    public void stopPlayback() {
        if (videoView != null) {
            videoView.pauseMedia();
        }
        countdownView.stopCountdown();
    }

    /**
     * Plays at the quality in playState, the highest the camera reported, with 0 as the second
     * argument.
     */
    public void resumePlayback() {
        if (videoView == null || activity.isDestroyed()) {
            return;
        }
        if (playState == null) {
            resetPlayUrl();
        }
        videoView.playMedia(playState.quality, 0);
    }

    /**
     * Stops the media and the countdown, unlike stopPlayback, which only pauses.
     */
    public void releasePlayer() {
        if (videoView != null) {
            videoView.stopMedia();
        }
        countdownView.stopCountdown();
    }

    /**
     * Ends any recording with saving on and no thumbnail animation, pauses the player and stops
     * the audio polling loop.
     */
    public void onPause() {
        stopRecording(true, false);
        stopPlayback();
        audioHandler.removeCallbacks(audioCheckTask);
    }

    /**
     * Returns the view to an idle playback state with the default cover. Play icons, speed and
     * autoPlay are reset, and the player is paused.
     */
    public void onCameraOffline() {
        setMode(1);
        coverImage.setVisibility(View.VISIBLE);
        coverImage.setImageResource(R.drawable.ic_device_default);
        replayLayout.setVisibility(View.GONE);
        showProgress(false, null);
        playButton.setImageResource(R.drawable.ic_play);
        landscapePlay.setImageResource(R.drawable.ic_play);
        autoPlay = true;
        setPlayRate(1);

        if (videoView != null) {
            stopPlayback();
        }
    }

    /**
     * Selects a clip without starting it. The url and cover come from info, and needsReplayStart
     * makes the next play press load the url fresh. With null info the url is cleared, so the play
     * button only shows its no-video snackbar.
     */
    public void playGroup(GroupListBean.GroupInfo info) {
        setMode(1);
        coverImage.setVisibility(View.VISIBLE);
        replayLayout.setVisibility(View.GONE);
        showProgress(false, null);
        playButton.setImageResource(R.drawable.ic_play);
        landscapePlay.setImageResource(R.drawable.ic_play);
        autoPlay = true;
        needsReplayStart = true;
        setPlayRate(1);

        if (info != null) {
            playUrl = info.m3u8Url;
            coverImage.loadCoverImage(activity, info.intraPicture);
        } else {
            playUrl = null;
            coverImage.setImageResource(R.drawable.ic_device_default);
        }
        if (videoView != null) {
            stopPlayback();
        }
    }

    // Saves a cover snapshot of the device, keeping at most a few cached ones
    public final void saveSnapshot() {
        if (videoView.getPlayerState() != 3) {
            return;
        }
        // A count above 2 clears the device's cached previews before the new one is added. For
        // example, 3 cached images are all removed first.
        if (PreviewImageCache.getImageCount(playState.deviceId) > 2) {
            PreviewImageCache.clearCache(playState.deviceId);
        }
        videoView.getCustomMedia().takeSnapShot(
                MainApplication.fileIO.getCoverPath(playState.deviceId), 1280, 720);
        try {
            Thread.sleep(100l);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        PreviewImageCache.saveCache(playState.deviceId);
        EventBus.getDefault().post(new ValueHolder(deviceId));
    }

    /**
     * Every call resets the panels to the playback layout, hides the start, timeout and cover
     * views and clears the time progress before choosing a branch.
     */
    public final void setMode(int m) {
        middleReplayLayout.setVisibility(View.VISIBLE);
        middleActionLayout.setVisibility(View.GONE);
        startPlayButton.setVisibility(View.GONE);
        timeOutLayout.setVisibility(View.GONE);
        coverImage.setVisibility(View.GONE);
        timeProgress.setProgress(0);

        // A real mode change shows the controls and schedules their hide, forces a fresh start
        // with no url, and, if media exists, saves a cover, ends recording and pauses.
        if (m != playMode) {
            playMode = m;
            hideHandler.removeCallbacksAndMessages(null);
            showControls(false);
            hideHandler.sendEmptyMessageDelayed(11, 5000);

            needsReplayStart = true;
            playUrl = null;

            if (videoView.getCustomMedia() != null) {
                saveSnapshot();
                stopRecording(true, false);
                stopPlayback();
            }
        } else {
            // Same mode: the controls and the cover are shown again and a hide is scheduled.
            // Pending messages are not removed here first.
            showControls(false);
            coverImage.setVisibility(View.VISIBLE);
            hideHandler.sendEmptyMessageDelayed(11, 5000);
        }
    }

    /**
     * Hides all five control layouts, then shows only the ones for the current mode and
     * orientation. Outside playback mode nothing is shown. The fade is attached to each view but
     * starts only when animation is true.
     */
    private void showControls(boolean animation) {
        Animation aa = new AlphaAnimation(0, 1);
        aa.setDuration(200);

        List<View> views = new ArrayList<>();
        livePortraitLayout.setVisibility(View.GONE);
        liveFullscreenLayout.setVisibility(View.GONE);
        liveTopLayout.setVisibility(View.GONE);
        replayPortraitLayout.setVisibility(View.GONE);
        fullscreenReplayLayout.setVisibility(View.GONE);

        if (playMode == 1) {
            views.add(replayPortraitLayout);
            if (orientation == 0) {
                views.add(liveTopLayout);
                views.add(fullscreenReplayLayout);
            }
        }

        for (View v : views) {
            v.setAnimation(aa);
            v.setVisibility(View.VISIBLE);
        }
        if (animation) {
            aa.start();
        }
    }

    /**
     * With false it removes every pending message, including a pending show.
     */
    private void scheduleHide(boolean schedule) {
        if (schedule) {
            hideHandler.sendEmptyMessageDelayed(11, 5000);
        } else {
            hideHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * In portrait it returns at once, so the portrait controls stay on screen. In landscape it
     * hides the portrait playback layout as well as the fullscreen and top layouts.
     */
    private void hideControls(boolean animation) {
        if (orientation == 1) {
            return;
        }
        Animation aa = new AlphaAnimation(1, 0);
        aa.setDuration(200);

        List<View> views = new ArrayList<>();

        if (playMode == 1) {
            views.add(replayPortraitLayout);
            if (orientation == 0) {
                views.add(fullscreenReplayLayout);
                views.add(liveTopLayout);
            }
        }

        if (animation) {
            aa.start();
        }
        for (View v : views) {
            v.setAnimation(aa);
            v.setVisibility(View.GONE);
        }
    }

    // Toggles the playback controls after a touch on the video
    public void showControlsFromTouch() {
        hideHandler.removeCallbacksAndMessages(null);

        if (playMode == 1) {
            if (orientation == 0) {
                // Chooses by the current visibility of the layout for this orientation: visible
                // sends 11 to hide, hidden sends 12 to show. Both are handled on the next
                // main-loop pass.
                if (fullscreenReplayLayout.getVisibility() == View.VISIBLE) {
                    hideHandler.sendEmptyMessage(11);
                } else {
                    hideHandler.sendEmptyMessage(12);
                }
            } else {
                if (replayPortraitLayout.getVisibility() == View.VISIBLE) {
                    hideHandler.sendEmptyMessage(11);
                } else {
                    hideHandler.sendEmptyMessage(12);
                }
            }
        }
    }

    public void setProgressVisibility(int v) {
        timeProgress.setVisibility(v);
    }

    public void setDefaultCoverImage() {
        coverImage.setImageResource(R.drawable.ic_device_default);
    }

    public void loadCoverUrl(String imgURL) {
        coverImage.loadCoverImage(activity, imgURL);
    }

    public void showCover() {
        coverImage.setVisibility(View.VISIBLE);
    }

    /**
     * Runs on the worker thread that startPlayback starts. The analytics tag needs the activity to
     * be a BatteryPlayActivity with a RECORD control view; any failure there is caught so the
     * player still starts. Audio setup is then posted to the main thread.
     */
    private void playRecording(String url) {
        try {
            startTimeMillis = System.currentTimeMillis();
            if (playMode == 1 && !TextUtils.isEmpty(url)) {
                ModeRoutingDownloader factory = ((RecordControlWebView) ((BatteryPlayActivity) activity).controller
                        .getControlView("RECORD")).getDataFactory();
                // The secondary mode logs a local-ready or a remote start tag, any other mode logs
                // the cloud tag, each with the device id and start time. onLoadComplet logs
                // matching end tags using the same start time.
                if (factory.getMode() == ModeRoutingDownloader.MODE_SECONDARY) {
                    if (factory.isReady()) {
                        Analytics.log("localstory_l_play_start " + deviceId + " " + startTimeMillis);
                    } else {
                        Analytics.log("localstory_r_play_start " + deviceId + " " + startTimeMillis);
                    }
                } else {
                    Analytics.log("cloudstory_play_start " + deviceId + " " + startTimeMillis);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        videoView.startPlayer(url);

        MainThreadRunner.post(() -> startAudioCheck());
    }

    /**
     * Shows the spinner, starts media at the playState quality and begins the audio polling after
     * 500 ms.
     */
    private void startAudioCheck() {
        showProgress(true, "");
        videoView.playMedia(playState.quality, 0);
        audioHandler.postDelayed(audioCheckTask, 500);
    }

    /**
     * The refresh control keeps spinning until one of the callbacks clears its animation. On
     * success the camera is reloaded from the application cache and the player state and url are
     * rebuilt.
     */
    private void refreshDevice() {
        startRotateAnimation(refreshLayout);
        if (camera == null) {
            return;
        }
        offlineLayout.setVisibility(View.VISIBLE);
        // The request asks for this single device.
        deviceApi.fetchDeviceInfos(camera.getGatewayUrl(), Arrays.asList(new String[]{deviceId}), new ApiCallback() {
            public void onDevicesInfoLoaded(DevicesInfosBean bean) {
                refreshLayout.clearAnimation();
                camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
                initPlayerState();
                resetPlayUrl();
                EventBus.getDefault().post(new ValueHolder(deviceId));
            }

            @Override
            public void onFail(int code, String msg) {
                refreshLayout.clearAnimation();
            }

            @Override
            public void onSuccess(Object o) {
                onDevicesInfoLoaded((DevicesInfosBean) o);
            }
        });
    }

    /**
     * orientation is set to 0 before showControls, so the landscape layouts are included. The
     * window is kept on while in landscape, and exitFullscreen clears that flag.
     */
    private void enterFullscreen() {
        ActivityStyler.enterFullScreen(activity);

        orientation = 0;
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        if (controlListener != null) {
            controlListener.onFullscreenEnter();
        }

        contentLayout.setVisibility(View.VISIBLE);
        topContent.setVisibility(View.VISIBLE);

        hideHandler.removeCallbacksAndMessages(null);
        showControls(false);
        hideHandler.sendEmptyMessageDelayed(11, 5000);

        fullscreenButton.setImageResource(R.drawable.ic_small_screen);
        fullscreenReplay.setImageResource(R.drawable.ic_small_screen);

        videoView.resetLayout();
        if (!videoView.isPlaying()) {
            // When nothing is playing, the cover is fitted to 16:9 so the still image matches the
            // new size.
            coverImage.fitContentTo16By9();
        }

        // Moves timeline state from the function controller into the fullscreen helper.
        // exitFullscreen pushes it back the other way.
        orientationHelper.syncFromControlView(camera, functionController);

        countdownView.setGravity(Gravity.END);
    }

    /**
     * Mirror of enterFullscreen. The listener is notified first, then orientation becomes 1 before
     * showControls runs, so only the portrait layout is shown.
     */
    public void exitFullscreen() {
        ActivityStyler.exitFullScreen(activity, activity.getWindow().getDecorView(), true);

        if (controlListener != null) {
            controlListener.onFullscreenExit();
        }

        orientation = 1;
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        topContent.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.VISIBLE);

        camera.isShare();

        hideHandler.removeCallbacksAndMessages(null);
        showControls(false);
        hideHandler.sendEmptyMessageDelayed(11, 5000);

        fullscreenButton.setImageResource(R.drawable.ic_full_screen);
        fullscreenReplay.setImageResource(R.drawable.ic_full_screen);

        videoView.resetLayout();
        if (!videoView.isPlaying()) {
            coverImage.fitContentTo16By9();
        }

        orientationHelper.pushToControlView(camera, functionController);

        countdownView.setGravity(Gravity.START);
    }

    /**
     * The label shows only the integer part, so 1.5 would read "1X". The speed popup compares this
     * label with "1X", "2X" and "4X".
     */
    public void setPlayRate(float rate) {
        if (videoView != null) {
            videoView.setRate(rate);
        }
        speedText.setText(((int) rate) + "X");
    }

    public boolean isPlaying() {
        return videoView.isPlaying();
    }

    /**
     * Starts playback of the stored url only when onlineStatus is 2. Any other status does
     * nothing.
     */
    public void checkOnlineStatus() {
        if (2 == camera.onlineStatus) {
            startPlayback(playUrl);
        }
    }

    /**
     * At 100 or more the cover and spinner are hidden through postCoverState(0). Below that the
     * spinner is shown; no tip text is displayed, since showProgress does not use its tip.
     */
    @Override
    public void onBufferChanged(float per) {
        if (per >= 100) {
            postCoverState(0);
        } else {
            showProgress(true, null);
        }
    }

    /**
     * Same as onBufferChanged. The preparing string is passed to showProgress, but showProgress
     * does not display it.
     */
    @Override
    public void onFirstBufferChanged(float per) {
        if (per >= 100) {
            postCoverState(0);
        } else {
            showProgress(true, activity.getResources().getString(R.string.play_preraring));
        }
    }

    /**
     * Hides the cover, then in playback mode logs the end tag that matches the start tag from
     * playRecording.
     */
    @Override
    public void onLoadComplet() {
        postCoverState(0);
        if (1 == playMode) {
            try {
                ModeRoutingDownloader factory = ((RecordControlWebView) ((BatteryPlayActivity) activity).controller
                        .getControlView("RECORD")).getDataFactory();
                if (factory.getMode() == ModeRoutingDownloader.MODE_SECONDARY) {
                    if (factory.isReady()) {
                        Analytics.log("localstory_l_play_end " + deviceId + " " + startTimeMillis);
                        return;
                    }
                    Analytics.log("localstory_r_play_end " + deviceId + " " + startTimeMillis);
                    return;
                }
                Analytics.log("cloudstory_play_end " + deviceId + " " + startTimeMillis);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onSurfaceChange() {
    }

    /**
     * time is in milliseconds. In playback mode it is turned into a timeline second that is posted
     * only when it changes. All modes then forward the raw time to timeListener.
     */
    @Override
    public void onTimeChange(long time) {
        if (playMode == 1) {
            if (seekPending) {
                seekPending = false;

                // jump to the pending position before playback continues
                if (seekRate > 0) {
                    DebugLog.debug("onTimeChangeDebug", "rate:" + seekRate);
                    videoView.setposition(seekRate);
                }
            }
            // Seconds above 0 are shifted down by one. For example, 5300 ms gives 5 and then 4,
            // while both 800 ms and 1500 ms give 0.
            int i = (int) (time / 1000);
            if (i > 0) {
                i -= 1;
            }
            DebugLog.debugFormat("onTimeChangeDebug", i);
            if (lastTimeSecond != i) {
                lastTimeSecond = i;
                DebugLog.debug("livepostTest", "SET:" + i);
                FunctionDataHelper.getInstance().getBusLiveData("KEY_TIMELINE", Integer.class).postValue(i);
            }
        }
        if (timeListener != null) {
            timeListener.onTimeChange(time);
        }
    }

    /**
     * A stop resets the speed to 1.
     */
    @Override
    public void onVideoStop() {
        DebugLog.debug(TAG, "onVideoStop");
        videoStopped = false;
        setPlayRate(1);
    }

    /**
     * In playback mode, finds the clip now playing in groupList and goes straight on to the next
     * one if it directly follows. Otherwise it shows the play-again icon, releases the player,
     * resets the speed, sets needsReplayStart and posts IntHolder3(3).
     */
    @Override
    public void onEnd() {
        DebugLog.debug(TAG, "onEnd");
        if (playMode == 1) {

            GroupListBean.GroupInfo info = null;
            int index = 0;
            // When no entry matches, the loop leaves info on the last element, which is why the
            // check below resets it.
            for (; index < groupList.size(); index++) {
                info = (GroupListBean.GroupInfo) groupList.get(index);
                if (TextUtils.equals(info.m3u8Url, playUrl)) {
                    break;
                }
            }
            // the current url is not in the list
            if (index >= groupList.size()) {
                index = 0;
                info = null;
            }
            // The last clip in the list has no successor, so playback stops there.
            if (info != null && index != groupList.size() - 1) {
                GroupListBean.GroupInfo nextMode = (GroupListBean.GroupInfo) groupList.get(index + 1);
                // continue with the next clip when it directly follows the current one
                if (TextUtils.equals(info.recordType, nextMode.recordType) && nextMode.tsStart - info.tsEnd <= 3000l) {
                    FunctionDataHelper.getInstance().getBusLiveData("KEY_AUTO_PLAY", Boolean.class).postValue(true);
                    playUrl = nextMode.m3u8Url;
                    startPlayback(playUrl);
                    return;
                }
            }

            replayLayout.setVisibility(View.GONE);
            showProgress(false, null);
            ObjectCopier.setTintedImage(playButton, R.color.gray_first, R.drawable.ic_play_again);
            ObjectCopier.setTintedImage(landscapePlay, R.color.white, R.drawable.ic_play_again);
            needsReplayStart = true;
            releasePlayer();
            setPlayRate(1);
            EventBus.getDefault().post(new IntHolder3(3));
        }
    }

    /**
     * Same reset as a stopping onEnd, but it posts IntHolder3(-1) and leaves needsReplayStart as
     * it was.
     */
    @Override
    public void onError() {
        DebugLog.debug(TAG, "onError");
        replayLayout.setVisibility(View.GONE);
        showProgress(false, null);
        ObjectCopier.setTintedImage(playButton, R.color.gray_first, R.drawable.ic_play_again);
        ObjectCopier.setTintedImage(landscapePlay, R.color.white, R.drawable.ic_play_again);
        releasePlayer();
        setPlayRate(1);
        EventBus.getDefault().post(new IntHolder3(-1));
    }

    /**
     * The rotation runs until clearAnimation is called on the view.
     */
    private void startRotateAnimation(View view) {
        Animation rotate = AnimationUtils.loadAnimation(activity, R.anim.rotate);
        rotate.setInterpolator(new LinearInterpolator());
        view.startAnimation(rotate);
    }

    /**
     * Returns false only when there is no custom media. Blocked and completed toggles both return
     * true. The account's record folder is created if it is missing.
     */
    private boolean toggleRecording() {
        if (videoView.getCustomMedia() == null) {
            return false;
        }

        if (checkOperationAllowed()) {
            return true;
        }

        File file = new File(MainApplication.fileIO.getRecordPath(AccountManager.INSTANCE.getCurrentAccount()));
        if (!file.exists()) {
            file.mkdirs();
        }

        if (!videoView.getCustomMedia().isRecording()) {
            if (videoView.getCustomMedia().isRecording()) {

                return true;
            } else {
                videoView.getCustomMedia().startRecord(MainApplication.fileIO.getRecordPath(AccountManager.INSTANCE.getCurrentAccount()));
                DebugLog.debug(TAG, "takeVideoRecord start");
                // Any earlier timer is cancelled so that two timers never tick the shared counter.
                if (recordTimer != null) {
                    recordTimer.cancel();
                    recordTimer.purge();
                }
                recordTimer = new Timer();
                recordSeconds = 0;
                TimerTask task = new TimerTask() {
                    @Override
                    public void run() {
                        Message message = new Message();
                        message.what = 1;
                        recordHandler.sendMessage(message);
                    }
                };
                recordHintLayout.setVisibility(View.VISIBLE);
                // The first tick comes one second after start, so the label reads "00:01" first.
                // Each tick goes through recordHandler to the main thread.
                recordTimer.schedule(task, 1000, 1000);

                ObjectCopier.setTintedImage(middleVideo, R.color.colorPrimary, R.drawable.ic_record);
                ObjectCopier.setTintedImage(fullscreenVideo, R.color.colorPrimary, R.drawable.ic_record);
            }
        } else {
            stopRecording(true, true);

            ObjectCopier.setTintedImage(middleVideo, R.color.gray_first, R.drawable.ic_record);
            ObjectCopier.setTintedImage(fullscreenVideo, R.color.gray_first, R.drawable.ic_record);
        }

        return true;
    }

    /**
     * Acts only while the record hint is shown, which toggleRecording sets when recording starts.
     * A thumbnail is taken first, then the timer and label are reset. The native recording is
     * stopped only when save is true. saveSnapshot only decides whether the thumbnail animation
     * plays.
     */
    private void stopRecording(boolean save, boolean saveSnapshot) {
        if (recordHintLayout.isShown()) {
            recordPath = takeSnapshot();
            ObjectCopier.setTintedImage(middleVideo, R.color.gray_first, R.drawable.ic_record);
            ObjectCopier.setTintedImage(fullscreenVideo, R.color.gray_first, R.drawable.ic_record);
            if (recordTimer != null) {
                recordTimer.cancel();
                recordTimer.purge();
            }
            recordSeconds = 0;

            DebugLog.debug(TAG, "takeVideoRecord stop");
            recordTimeText.setText("00:00");
            recordHintLayout.setVisibility(View.GONE);

            if (!save) {
                videoView.getCustomMedia().isRecording();
                return;
            }
            if (videoView.getCustomMedia() != null && videoView.getCustomMedia().isRecording()) {
                videoView.getCustomMedia().stopRecord();
                if (orientation == 1 && !TextUtils.isEmpty(recordPath)) {
                    if (saveSnapshot) {
                        showSnapshotAnimation(recordPath);
                    }
                    // the thumbnail is only needed for the animation
                    new File(recordPath).delete();
                }
            }
        }
    }

    // Takes a snapshot for the recording and returns its path, or "" on failure
    private String takeSnapshot() {
        // Snapshots at 1920x1080 into the device's thumbnail folder, which is created if it is
        // missing. It returns the file that sorts last by name there.
        File file = new File(MainApplication.fileIO.getRecordThumbPath(playState.deviceId));
        if (!file.exists()) {
            file.mkdirs();
        }
        if (videoView.getCustomMedia().takeSnapShot(MainApplication.fileIO.getRecordThumbPath(playState.deviceId), 1920, 1080)) {
            return latestFileIn(MainApplication.fileIO.getRecordThumbPath(playState.deviceId));
        }
        return "";
    }

    // Returns the file in the folder whose name sorts last
    private String latestFileIn(String dir) {
        // Sorts names in descending, case-insensitive order and returns the first. For example,
        // from "A1.jpg" and "a2.jpg" it returns "a2.jpg".
        File[] files = new File(dir).listFiles();
        List<File> list = new ArrayList<>(Arrays.asList(files));
        Collections.sort(list, (file, file1) -> file1.getName().compareToIgnoreCase(file.getName()));
        return list.get(0).getAbsolutePath();
    }

    /**
     * Creates the account's snapshot folder first. When the player is not in state 3 it only shows
     * a snackbar. A successful 1920x1080 snapshot is animated from the file that sorts last in
     * that folder.
     */
    private boolean takeScreenshot() {
        File file = new File(MainApplication.fileIO.getSnapshotPath(AccountManager.INSTANCE.getCurrentAccount()));
        if (!file.exists()) {
            file.mkdirs();
        }

        if (videoView.getPlayerState() != 3) {
            Snackbar.make(rootView, R.string.play_first_tips, Snackbar.LENGTH_SHORT).show();
            return true;
        }
        if (videoView.getCustomMedia().takeSnapShot(
                MainApplication.fileIO.getSnapshotPath(AccountManager.INSTANCE.getCurrentAccount()), 1920, 1080)) {
            DebugLog.debug(TAG, "screenshot success");
            showSnapshotAnimation(latestFileIn(MainApplication.fileIO.getSnapshotPath(AccountManager.INSTANCE.getCurrentAccount())));
            return true;
        }
        DebugLog.debug(TAG, "screenshot failure");
        return false;
    }

    /**
     * Lays a temporary image over the top content area, sized from its visible rectangle, and
     * scales it from full size to nothing around the top-left corner over 700 ms. Removal is
     * posted from the end callback rather than done inside it.
     */
    private void showSnapshotAnimation(final String fromPath) {
        final ImageView iv = new ImageView(activity);
        iv.setImageBitmap(BitmapFactory.decodeFile(fromPath));
        Rect rect = new Rect();
        topContent.getGlobalVisibleRect(rect);
        FrameLayout.LayoutParams lparam = new FrameLayout.LayoutParams(rect.right, rect.bottom - rect.top);
        topContent.addView(iv, lparam);
        AnimationSet set = new AnimationSet(true);
        ScaleAnimation animation = new ScaleAnimation(1, 0, 1, 0, 0, 0);
        set.addAnimation(animation);
        set.setInterpolator(new AccelerateDecelerateInterpolator());
        set.setDuration(700);
        set.setFillBefore(true);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                new Handler().post(() -> removeSnapshotView(iv));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        iv.startAnimation(set);
    }

    private void removeSnapshotView(ImageView iv) {
        topContent.removeView(iv);
    }

    /**
     * Showing the spinner also hides the replay button. The tip argument is not used.
     */
    private void showProgress(boolean show, String tip) {
        if (show) {
            replayLayout.setVisibility(View.GONE);
            if (progressLayout.getVisibility() != View.VISIBLE) {
                progressLayout.setVisibility(View.VISIBLE);
            }
        } else {
            progressLayout.setVisibility(View.GONE);
        }
    }

    // Returns true when the operation must be blocked: not playing yet or clicked too often
    private boolean checkOperationAllowed() {
        if (videoView.getPlayerState() != 3) {
            Snackbar.make(rootView, R.string.play_msg_not_play, Snackbar.LENGTH_SHORT).show();
            return true;
        }
        if (System.currentTimeMillis() - lastActionTime < 700L) {
            Snackbar.make(rootView, R.string.play_msg_operation_frequent, Snackbar.LENGTH_SHORT).show();
            return true;
        }
        lastActionTime = System.currentTimeMillis();
        return false;
    }

    /**
     * Acts only when the camera reports mic capability 1, and even then the throttle runs first.
     * The new state updates all four speaker icons, playState.mute and the stored
     * DEVICE_REPLAY_MUTE preference for this account and device.
     */
    private void toggleMute() {
        if (orientation == 0) {
            hideHandler.removeCallbacksAndMessages(null);
            hideHandler.sendEmptyMessageDelayed(11, 5000);
        }
        if (checkOperationAllowed()) {
            return;
        }
        if (playState.capability.mic == 1) {
            if (playState.mute) {
                middleVoice.setImageResource(R.drawable.ic_speaker_on);
                fullscreenVoice.setImageResource(R.drawable.ic_speaker_on);
                middleVoiceReplay.setImageResource(R.drawable.ic_speaker_on);
                fullscreenVoiceReplay.setImageResource(R.drawable.ic_speaker_on);
                playState.mute = false;
                SharedPrefs.of(activity, "DEVICE").put(String.format("DEVICE_REPLAY_MUTE_%1$s_%2$s",
                        AccountManager.INSTANCE.getCurrentAccount(), camera.deviceId), Boolean.FALSE);
                if (videoView != null && videoView.getCustomMedia() != null) {
                    videoView.getCustomMedia().setMute(false);
                }
            } else {
                middleVoice.setImageResource(R.drawable.ic_speaker_off);
                fullscreenVoice.setImageResource(R.drawable.ic_speaker_off);
                middleVoiceReplay.setImageResource(R.drawable.ic_speaker_off);
                fullscreenVoiceReplay.setImageResource(R.drawable.ic_speaker_off);
                playState.mute = true;
                SharedPrefs.of(activity, "DEVICE").put(String.format("DEVICE_REPLAY_MUTE_%1$s_%2$s",
                        AccountManager.INSTANCE.getCurrentAccount(), camera.deviceId), Boolean.TRUE);
                if (videoView != null && videoView.getCustomMedia() != null) {
                    videoView.getCustomMedia().setMute(true);
                }
            }
        }
    }

    /**
     * On ACTION_UP outside the popup content's visible rectangle, the popup is dismissed. The
     * touch is always consumed, and errors are only printed.
     */
    private boolean onPopupTouch(View v, View view, MotionEvent event) {
        try {
            Rect r = new Rect();
            v.getGlobalVisibleRect(r);

            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (!r.contains((int) event.getX(), (int) event.getY())) {
                    speedPopup.dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * The popup is as wide as the anchor and leaves out the entry for the current speed. A new
     * PopupWindow is built on every call, so the isShowing check below is checked on this new
     * instance.
     */
    public final void showSpeedPopup(View anchor) {
        View v = LayoutInflater.from(activity).inflate(R.layout.popupwindow_speed_vertical, null);
        // hide the entry of the current speed
        if ((int) videoView.getRate() == 1) {
            v.findViewById(R.id.ll_speed_1).setVisibility(View.GONE);
        } else if ((int) videoView.getRate() == 2) {
            v.findViewById(R.id.ll_speed_2).setVisibility(View.GONE);
        } else if ((int) videoView.getRate() == 4) {
            v.findViewById(R.id.ll_speed_4).setVisibility(View.GONE);
        }
        speedPopup = new PopupWindow(v, anchor.getMeasuredWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, false);
        speedPopup.setBackgroundDrawable(new BitmapDrawable());
        speedPopup.setOutsideTouchable(true);
        // Closing the popup schedules the controls to hide in 5 s.
        speedPopup.setOnDismissListener(() -> scheduleHideDelayed());

        v.setOnTouchListener((view, event) -> onPopupTouch(v, view, event));
        v.findViewById(R.id.ll_speed_1).setOnClickListener(view -> onSpeed1Click(view));
        v.findViewById(R.id.ll_speed_2).setOnClickListener(view -> onSpeed2Click(view));
        v.findViewById(R.id.ll_speed_4).setOnClickListener(view -> onSpeed4Click(view));

        if (!speedPopup.isShowing()) {
            // In landscape the popup is shown while not focusable. keepScreenOn then reapplies the
            // fullscreen window style, and only after that is the popup made focusable and
            // updated.
            if (orientation == 0) {
                speedPopup.setFocusable(false);
                speedPopup.update();

                // The negative offset moves the popup above the anchor. For example, with an
                // anchor height of 40 px and 10 dp as 30 px, the y offset is -(40 + 30) * 2 - 40 =
                // -180.
                speedPopup.showAsDropDown(anchor, 0, -(anchor.getMeasuredHeight() + DensityUtil.dp2px(activity, 10)) * 2 - anchor.getMeasuredHeight());
                keepScreenOn(speedPopup.getContentView());
                speedPopup.setFocusable(true);
                speedPopup.update();
            } else {
                speedPopup.setFocusable(true);
                speedPopup.showAsDropDown(anchor, 0, -(anchor.getMeasuredHeight() + DensityUtil.dp2px(activity, 10)) * 2 - anchor.getMeasuredHeight());
            }
        }
    }

    private void scheduleHideDelayed() {
        hideHandler.sendEmptyMessageDelayed(11, 5000);
    }

    /**
     * When the label already reads the chosen speed the click does nothing and the popup stays
     * open. Otherwise the popup closes and the rate is applied.
     */
    private void onSpeed4Click(View view) {
        if (!TextUtils.equals(speedText.getText().toString(), "4X")) {
            speedPopup.dismiss();
            setPlayRate(4);
        }
    }

    private void onSpeed2Click(View view) {
        if (!TextUtils.equals(speedText.getText().toString(), "2X")) {
            speedPopup.dismiss();
            setPlayRate(2);
        }
    }

    private void onSpeed1Click(View view) {
        if (!TextUtils.equals(speedText.getText().toString(), "1X")) {
            speedPopup.dismiss();
            setPlayRate(1);
        }
    }

    /**
     * Press cancels the pending hide and switches the controls on or off. Release or cancel
     * schedules a hide in 5 s, so shown controls fade out after the finger lifts.
     */
    @Override
    public void onVideoTouch(MotionEvent event) {
        DebugLog.debug(TAG, "test----event:" + event.getAction());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:

                hideHandler.removeMessages(11);
                showControlsFromTouch();
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:

                hideHandler.removeMessages(11);
                hideHandler.sendEmptyMessageDelayed(11, 5000);
                break;
        }
    }

    /**
     * The dialog is built once, on the first call, and reused. Because it is not cancelable,
     * popupClickListener's close button is what dismisses it.
     */
    private void showOfflineDialog() {
        if (offlineDialog == null) {
            offlineDialog = new ConfigurableDialog.Builder(activity)
                    .setCancelable(false)
                    .setContentView3(R.layout.dialog_offline)
                    .setWidth(327)
                    .setClickListener(R.id.iv_close, popupClickListener)
                    .create();
        }

        if (!offlineDialog.isShowing()) {
            offlineDialog.show();
        }
    }

    /**
     * Creates the lock on first use and locks it whenever it is not already locked.
     */
    private void ensureReplayTracker() {
        if (replayTracker == null) {
            replayTracker = new TimeLock();
        }

        if (replayTracker.isLocked()) {
            return;
        }

        replayTracker.lock();
    }

    /**
     * Only for deviceType 3 with an existing timer. Cancelling also fades out the battery tip.
     */
    public final void cancelHideTimer() {
        if (hideTimer != null && deviceType == 3) {
            hideTimer.cancel();

            showBatteryTip(false);
        }
    }

    /**
     * Hiding when the layout is already gone does nothing. Otherwise the same 200 ms fade is
     * attached to both the time layout and the continue tip, and both are hidden when hiding.
     */
    private void showBatteryTip(boolean show) {
        if (show || batteryTimeLayout.getVisibility() != View.GONE) {
            AlphaAnimation aa = null;
            if (show) {
                aa = new AlphaAnimation(0, 1);
            } else {
                aa = new AlphaAnimation(1, 0);
            }
            aa.setDuration(200);
            aa.start();
            batteryTimeLayout.setAnimation(aa);
            batteryContinueTip.setAnimation(aa);

            if (show) {
                batteryTimeLayout.setVisibility(View.VISIBLE);
            } else {
                batteryTimeLayout.setVisibility(View.GONE);
                batteryContinueTip.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Picking a date on the timeline pauses the current playback.
     */
    private void onDateClick(Triple triple) {
        stopPlayback();
    }

    /**
     * Resets the rate tick count, shows the controls and calls setMode with the current mode,
     * whose same-mode branch shows the cover. A second hide message is then queued.
     */
    private void onStartPlayClick() {
        timeOutLayout.setVisibility(View.GONE);
        tickCount = 0;
        hideHandler.removeCallbacksAndMessages(null);
        showControls(false);
        setMode(playMode);
        hideHandler.sendEmptyMessageDelayed(11, 5000);
    }

    public void initReplay2() {
        videoView.getCustomMedia().initReplay();
    }

    public void showDefaultCover() {
        coverImage.setVisibility(View.VISIBLE);
        coverImage.setImageResource(R.drawable.ic_device_default);
    }

    // Shows the hint about not being on wifi once
    public final void showNoWifiTip() {
        if (noWifiTipCount >= 1) {
            return;
        }

        boolean isLast = (boolean) SharedPrefs.of(activity, "ACCOUNT").get(String.format("IS_CLOSE_NO_WIFI_TIPS_%1$s", AccountManager.INSTANCE.getCurrentAccount()), true);

        if (NetworkUtil.getNetworkType(activity) != NetworkUtil.NetworkType.NETWORK_WIFI && isLast) {
            noWifiLayout.setVisibility(View.VISIBLE);
            new CountDownTimer(8000l, 8000l) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    noWifiLayout.setVisibility(View.GONE);
                }
            }.start();
        }

        noWifiTipCount++;
    }

    /**
     * rb_100 maps to fit mode 0 and rb_full to 1. Each is applied to the video and the cover only
     * when it differs from their current mode, and the checked button gets the primary colour.
     */
    private void onAdapterChanged(RadioGroup group, int checkedId) {
        if (orientation == 0) {
            hideHandler.removeCallbacksAndMessages(null);
            hideHandler.sendEmptyMessageDelayed(11, 5000);
        }

        if (checkedId == R.id.rb_100) {
            rate100Button.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
            rateFullButton.setTextColor(activity.getResources().getColor(R.color.gray_first));
            if (videoView != null
                    && videoView.getFullAdapter() != 0) {
                videoView.setFullAdapter(0);
            }
            if (coverImage != null
                    && coverImage.getFullAdapter() != 0) {
                coverImage.setFullAdapter(0);
            }
        } else if (checkedId == R.id.rb_full) {
            rate100Button.setTextColor(activity.getResources().getColor(R.color.gray_first));
            rateFullButton.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
            if (videoView != null
                    && videoView.getFullAdapter() != 1) {
                videoView.setFullAdapter(1);
            }
            if (coverImage != null
                    && coverImage.getFullAdapter() != 1) {
                coverImage.setFullAdapter(1);
            }
        }
    }

    /**
     * Called when the countdown finishes. It resets the view like a stopping onEnd, using the
     * normal play icon, and posts IntHolder3(3). It returns null to satisfy the Unit-returning
     * callback.
     */
    private Unit onPlaybackFinish() {
        replayLayout.setVisibility(View.GONE);
        showProgress(false, null);
        playButton.setImageResource(R.drawable.ic_play);
        landscapePlay.setImageResource(R.drawable.ic_play);
        needsReplayStart = true;
        releasePlayer();
        setPlayRate(1);
        EventBus.getDefault().post(new IntHolder3(3));
        return null;
    }

    /**
     * onPermissionDenied fires on a talk button press without the record-audio permission. The two
     * fullscreen calls fire from enterFullscreen and exitFullscreen.
     */
    public interface PlayerControlListener {
        void onPermissionDenied();

        void onFullscreenEnter();

        void onFullscreenExit();
    }
}
