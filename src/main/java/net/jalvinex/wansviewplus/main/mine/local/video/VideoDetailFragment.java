/*
 * Plays one local video inside a pager page, with a cover image, a play/pause button, a time
 * label, a seek bar and a fullscreen toggle, all driving a LandscapeVideoView. The first tap on
 * play opens the player on the file at the "url" argument. The player's VideoChangeLitener
 * callbacks then hide the cover and start a 500 ms progress loop. Meanwhile a runnable polls until
 * audio can be started. mHandler carries three message kinds: progress refresh, and show or hide
 * of the control overlay, which auto-hides 5 s after a touch in fullscreen. Leaving the page,
 * through onPause or a false visibility hint, stops video and audio and resets state so the next
 * tap starts again from the file.
 */
package net.jalvinex.wansviewplus.main.mine.local.video;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;

import java.io.File;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.WVFragment;
import net.jalvinex.wansviewplus.support.core.video.player.VideoChangeLitener;
import net.jalvinex.wansviewplus.support.customview.video.LandscapeVideoView;

import unnamed.ImageLoader;
import unnamed.ObjectCopier;
public class VideoDetailFragment extends WVFragment implements View.OnClickListener, VideoChangeLitener, Handler.Callback {
    /**
     * Holds the "url" argument, used both as the local file path for playback and as the source
     * passed to ImageLoader for the cover.
     */
    private String mImageUrl;
    private LandscapeVideoView pv_video;
    private ImageView iv_fullscreen;
    private ImageView iv_play_pause;
    /**
     * True between a play or resume and a pause; decides whether a later play-button tap pauses or
     * resumes.
     */
    private boolean isPlaying;
    private TextView tv_time;
    private AppCompatSeekBar sb_progress;
    /**
     * Set by the fullscreen toggle; only while true do touches on the root toggle the overlay and
     * pauses or endings force it visible.
     */
    private boolean isLandScape;
    private OnLoadListener onLoadListener;
    private LinearLayout ll_loading;
    /**
     * Message code for the progress loop in handleMessage; HIDE_OVERLAY and SHOW_OVERLAY are the
     * other two codes mHandler handles.
     */
    private static final int SHOW_PROGRESS = 0;
    public static final int HIDE_OVERLAY = 11;
    public static final int SHOW_OVERLAY = 12;
    private RelativeLayout videoControl;
    private LinearLayout rootView;
    private ImageView iv_cover;
    private OnImageListener onImageListener;
    /**
     * Last audio sample rate read by PlayVlcAudioRunnable; zero keeps the runnable polling.
     */
    private int AudioPlaySample;
    /**
     * Separate handler for the audio polling runnable, so that runnable can be cancelled without
     * touching mHandler's messages.
     */
    private Handler hPlayVlcAudioHandler = new Handler();
    private Handler mHandler = new Handler(this);
    /**
     * True whenever the next play tap must open the file from scratch; reset on end, pause of the
     * fragment, hiding the page, and playback failure.
     */
    private boolean isFirst = true;
    /**
     * Guards setUserVisibleHint, which can arrive before onViewCreated has bound the views.
     */
    private boolean isViewLoad = false;
    /**
     * Together with isVisible, lets initData load the cover only once per creation, when both the
     * activity is created and the page is visible.
     */
    private boolean isNewCreate=false;
    private boolean isVisible=false;

    public static VideoDetailFragment newInstance(String url) {
        VideoDetailFragment fragment = new VideoDetailFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An absent argument leaves an empty path, which makes onMediaPlay return without playing.
        if (getArguments() != null)
            mImageUrl = getArguments().getString("url", "");
        else
            mImageUrl = "";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.video_detail_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewLoad=true;
        pv_video = (LandscapeVideoView) view.findViewById(R.id.pv_video);
        iv_fullscreen = (ImageView) view.findViewById(R.id.iv_fullscreen);
        iv_play_pause = (ImageView) view.findViewById(R.id.iv_play_pause);
        tv_time = (TextView) view.findViewById(R.id.tv_time);
        sb_progress = (AppCompatSeekBar) view.findViewById(R.id.sb_progress);
        ll_loading = (LinearLayout) view.findViewById(R.id.ll_loading);
        iv_cover = (ImageView) view.findViewById(R.id.iv_cover);
        rootView = (LinearLayout) view.findViewById(R.id.ll_root);
        videoControl = (RelativeLayout) view.findViewById(R.id.rl_video_control);
        // The listener must be set before any playback so onLoadComplet and the other callbacks
        // reach this fragment.
        pv_video.setup(null,null,false);
        pv_video.setOnChangeListener(this);
        iv_fullscreen.setOnClickListener(this);
        iv_play_pause.setOnClickListener(this);
        // Consumes every touch by returning true. In fullscreen a press toggles the overlay and a
        // release queues a hide 5000 ms later.
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (isLandScape) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            showControl();
                            break;
                        case MotionEvent.ACTION_UP:
                            mHandler.sendEmptyMessageDelayed(HIDE_OVERLAY, 5000);
                            break;
                        default:
                            break;
                    }
                }
                return true;
            }
        });
        sb_progress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Maps the bar's percent to a 0..1 fraction, for example progress 40 seeks to 0.4
                // of the video, matching the percent written in handleMessage.
                pv_video.setposition((float) seekBar.getProgress() * 1.0f / 100f);
            }
        });

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Marks this creation so initData, here or in a later visible hint, can show the cover.
        isNewCreate=true;
        initData();
    }

    private void initData(){
        // Both flags are needed because the visibility hint and activity creation can come in
        // either order; whichever arrives second triggers the load.
        if(isVisible && isNewCreate){
            if(onImageListener != null)
                onImageListener.onInit();
            showImage();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getActivity() instanceof OnLoadListener) {
            onLoadListener = (OnLoadListener) getActivity();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        onLoadListener = null;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        pv_video.adjustAspectRatio();
    }

    private void fullScreen() {
        isLandScape = true;
        iv_fullscreen.setImageResource(R.drawable.ic_small_screen);
        ((VideoPagerActivity) mActivity).fullScreen(true);
        mHandler.sendEmptyMessageDelayed(HIDE_OVERLAY, 5000);
    }

    private void exitFullScreen() {
        isLandScape = false;
        iv_fullscreen.setImageResource(R.drawable.ic_full_screen);
        ((VideoPagerActivity) mActivity).fullScreen(false);
        // Cancels a pending auto-hide so the overlay stays put in portrait.
        mHandler.removeMessages(HIDE_OVERLAY);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // pv_video is null when the view was never created.
        if (pv_video != null)
            pv_video.destroyPlayer();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_fullscreen) {
            if (isLandScape) {
                exitFullScreen();
            } else {
                fullScreen();
            }
        } else if (id == R.id.iv_play_pause) {
            // isFirst routes the first tap to a full open of the file; later taps toggle pause and
            // resume by isPlaying.
            if (isFirst) {
                onMediaPlay(mImageUrl);
            } else {
                if (isPlaying) {
                    onMediaPause();
                } else {
                    onMediaStart();
                }
            }

        }
    }





    @Override
    public void onBufferChanged(float buffer) {
        // The loading indicator stays visible until the reported buffer reaches 100.
        if (buffer >= 100.0f) {
            ll_loading.setVisibility(View.GONE);
        } else {
            ll_loading.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onFirstBufferChanged(float buffer) {

    }

    @Override
    public void onError() {

    }

    @Override
    public void onLoadComplet() {
        pv_video.adjustAspectRatio();
        iv_cover.setVisibility(View.GONE);
        ll_loading.setVisibility(View.GONE);
        // Starts the progress loop; onMediaPlay does not start it, so the time and bar begin
        // updating only after this load callback.
        mHandler.sendEmptyMessage(SHOW_PROGRESS);
    }

    @Override
    public void onTimeChange(long time) {
        // Checking first avoids redundant visibility changes on every time tick.
        if (iv_cover.getVisibility() != View.GONE){
            iv_cover.setVisibility(View.GONE);
        }
    }

    @Override
    public void onEnd() {
        iv_cover.setVisibility(View.VISIBLE);
        ObjectCopier.setTint(iv_play_pause,R.color.white,R.drawable.ic_play);
        // With isFirst true the next play tap reopens the file rather than resuming.
        isFirst=true;
        tv_time.setText("00:00");
        sb_progress.setProgress(0);
        if (isLandScape) {
            mHandler.removeMessages(HIDE_OVERLAY);
            // Removing pending hides first keeps a queued HIDE_OVERLAY from taking the controls
            // away after the end.
            mHandler.sendEmptyMessage(SHOW_OVERLAY);
        }
    }

    @Override
    public void onVideoStop() {

    }

    @Override
    public void onSurfaceChange() {
        if(!pv_video.isPlaying()){
            iv_cover.setVisibility(View.VISIBLE);
        }

    }


    private void showControl(){
        if (videoControl.getVisibility() == View.VISIBLE) {
            // Toggles: a visible overlay is hidden at once; a hidden one is shown, with any queued
            // hide cancelled.
            mHandler.sendEmptyMessage(HIDE_OVERLAY);
        } else {
            mHandler.removeMessages(HIDE_OVERLAY);
            mHandler.sendEmptyMessage(SHOW_OVERLAY);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        int msgId = msg.what;
        switch (msgId) {
            case SHOW_PROGRESS:
                // The loop reschedules itself every 500 ms only while playing, so a pause or stop
                // ends it. For example, time 30000 with length 120000 sets progress to 25.
                if (pv_video.isPlaying()) {
                    int currentTime = (int) pv_video.getTime();
                    float length = pv_video.getLength();
                    float time = pv_video.getTime();
                    if (currentTime >= 0) {
                        tv_time.setText(millisToString(currentTime, false));
                    }
                    if (length > 0 && time >= 0) {
                        sb_progress.setProgress((int) (time * 100 / length));
                    }
                    mHandler.sendEmptyMessageDelayed(SHOW_PROGRESS, 500);
                }
                break;
            case HIDE_OVERLAY:
                videoControl.setVisibility(View.GONE);
                break;
            case SHOW_OVERLAY:
                videoControl.setVisibility(View.VISIBLE);
                break;
        }
        // Returning false also lets the Handler's own handleMessage run after this callback.
        return false;
    }

    private String millisToString(long millis, boolean text) {
        boolean negative = millis < 0;
        millis = Math.abs(millis);
        // Splits into seconds, minutes and hours. For example 3725000 ms gives sec 5, min 2, hours
        // 1, formatted as "1:02:05", and 65000 ms gives "1:05".
        millis /= 1000;
        int sec = (int)(millis % 60);
        millis /= 60;
        int min = (int)(millis % 60);
        millis /= 60;
        int hours = (int)millis;

        DecimalFormat df = (DecimalFormat) NumberFormat.getInstance(Locale.US);
        df.applyPattern("00");
        DecimalFormat df3 = (DecimalFormat) NumberFormat.getInstance(Locale.US);
        df3.applyPattern("000");

        String time;
        if (text) {
            // After the final division millis holds the hour count, so this picks the hour format
            // only when hours are nonzero.
            if (millis > 0)
                time = (negative ? "-" : "") + hours + "h" + df.format(min) + "min";
            else if (min > 0)
                time = (negative ? "-" : "") + min + "min";
            else
                time = (negative ? "-" : "") + sec + "s";
        } else {
            if (millis > 0)
                time = (negative ? "-" : "") + hours + ":" + df.format(min) + ":" + df.format(sec);
            else
                time = (negative ? "-" : "") + min + ":" + df.format(sec);
        }

        return time;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops video, audio polling, the progress loop and audio, and sets isFirst so returning
        // to the page needs a fresh play tap.
        onMediaStop();
        iv_cover.setVisibility(View.VISIBLE);
        tv_time.setVisibility(View.GONE);
        sb_progress.setVisibility(View.GONE);
        isFirst = true;
        hPlayVlcAudioHandler.removeCallbacks(PlayVlcAudioRunnable);
        mHandler.removeMessages(SHOW_PROGRESS);
        TurnOffPlayAudio();

    }

    private void onMediaPause() {
        if (pv_video == null)
            return;
        isPlaying = false;
        ObjectCopier.setTint(iv_play_pause,R.color.white,R.drawable.ic_play);
        pv_video.pause();
        mHandler.removeMessages(SHOW_PROGRESS);
        if (isLandScape) {
            mHandler.removeMessages(HIDE_OVERLAY);
            mHandler.sendEmptyMessage(SHOW_OVERLAY);
        }
    }

    private void onMediaPlay(String uri) {
        if (pv_video == null)
            return;
        // Empty paths and paths with no existing file return without changing any state.
        if (TextUtils.isEmpty(uri))
            return;
        try {
            File file = new File(uri);
            if (!file.exists())
                return;
            // The UI is switched to playing before the player is opened; the catch below reverts
            // these flags and the button if opening throws.
            isFirst = false;
            tv_time.setVisibility(View.VISIBLE);
            sb_progress.setVisibility(View.VISIBLE);
            tv_time.setText("00:00");
            sb_progress.setProgress(0);
            ll_loading.setVisibility(View.VISIBLE);
            iv_play_pause.setImageDrawable(ObjectCopier.getTintedDrawable(mActivity,R.drawable.ic_stop,R.color.white));
            isPlaying = true;
            pv_video.initVlcPlayer(file);
            pv_video.play(0,0);
            // Audio starts separately, 500 ms later, through the polling runnable.
            hPlayVlcAudioHandler.postDelayed(PlayVlcAudioRunnable,500);
        } catch (Exception e) {
            e.printStackTrace();
            isPlaying = false;
            isFirst = true;
            ll_loading.setVisibility(View.GONE);
            ObjectCopier.setTint(iv_play_pause,R.color.white,R.drawable.ic_play);
        }
    }

    private void onMediaStart() {
        if (pv_video == null)
            return;
        ObjectCopier.setTint(iv_play_pause,R.color.white,R.drawable.ic_stop);
        isPlaying = true;
        pv_video.play(0,0);
        // Restarts the progress loop that onMediaPause cleared.
        mHandler.sendEmptyMessage(SHOW_PROGRESS);
    }

    private void onMediaStop() {
        if (pv_video != null) {
            // Does not touch isFirst; callers that need a full reopen set it themselves.
            pv_video.stop();
            ObjectCopier.setTint(iv_play_pause,R.color.white,R.drawable.ic_play);
            mHandler.removeMessages(SHOW_PROGRESS);
        }
    }

    private void showImage() {
        // The cover is shown only if nothing is playing, but the image load runs either way.
        if (pv_video != null && !pv_video.isPlaying()) {
            iv_cover.setVisibility(View.VISIBLE);
        }
        ImageLoader.getInstance().loadUrlWithSignature(mActivity, mImageUrl,iv_cover);
    }

    public void setOnImageListener(OnImageListener onImageListener) {
        this.onImageListener = onImageListener;
    }

    public interface OnImageListener {
        void onInit();
    }

    public interface OnLoadListener {

    }

    // Polls until the audio sample rate is known and the player is in state 3, then starts audio playback
    private Runnable PlayVlcAudioRunnable = new Runnable() {
        public void run() {
            Log.d("send_usetime","PlayVlcAudioRunnable");
            AudioPlaySample=pv_video.getCustomMedia().GetAudioSampleRate();
            // Until both conditions hold it re-posts itself every 100 ms; onPause and a false
            // visibility hint cancel it.
            if ((pv_video.getCustomMedia().getPlayerState() == 3) && (AudioPlaySample != 0)) {
                pv_video.getCustomMedia()
                        .initAudioPlay(false);
            } else {
                hPlayVlcAudioHandler.postDelayed(PlayVlcAudioRunnable, 100);
            }
        }
    };

    public void TurnOffPlayAudio() {
        // Either the view or its custom media may be absent, so both are checked before stopping
        // audio.
        if((pv_video != null) && (pv_video.getCustomMedia() != null)){
            pv_video.getCustomMedia().stopAudio();
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible=isVisibleToUser;
        if(isVisibleToUser){
            initData();
        }else {
            if(isViewLoad){
                // Hiding the page gets the same reset as onPause, but only once the views exist.
                iv_cover.setVisibility(View.VISIBLE);
                tv_time.setVisibility(View.GONE);
                sb_progress.setVisibility(View.GONE);
                isFirst = true;
                onMediaStop();
                hPlayVlcAudioHandler.removeCallbacks(PlayVlcAudioRunnable);
                TurnOffPlayAudio();
            }
        }
        // Cleared after any hint, so only the first visible hint after onActivityCreated can load
        // the cover.
        isNewCreate=false;
    }
}
