/*
 * A landscape player view that inflates its own layout, then on setup picks a CustomMedia
 * implementation, centers it in the content container and sizes it to a 16:9 box. setup must run
 * before the playback methods, since media is null until then and several methods use it without a
 * null check. After setup, the control methods forward to media; setRate also filters the rate,
 * and initVlcPlayer acts only on a VlcMedia.
 */
package net.jalvinex.wansviewplus.support.customview.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.io.File;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.core.video.player.CustomMedia;
import net.jalvinex.wansviewplus.support.core.video.player.HWMedia;
import net.jalvinex.wansviewplus.support.core.video.player.HWUtil;
import net.jalvinex.wansviewplus.support.core.video.player.PrivateMedia;
import net.jalvinex.wansviewplus.support.core.video.player.VideoChangeLitener;
import net.jalvinex.wansviewplus.support.core.video.player.VlcMedia;

import unnamed.DebugLog;
import unnamed.ModeRoutingDownloader;

public class LandscapeVideoView extends FrameLayout {
    public static final String TAG = "LandscapeVideoView";
    public Context context;
    public CustomMedia media;

    public FrameLayout contentLayout;

    public int videoWidth;
    public int videoHeight;

    public boolean initialized = false;
    /**
     * The reference frame size that videoWidth and videoHeight are scaled against in
     * adjustAspectRatio; setup sets both pairs to 1920x1080, which gives a scale of 1.
     */
    public int fixedWidth;
    public int fixedHeight;

    public CustomMedia getCustomMedia(){
        return media;
    }

    public long getLength() {
        return media.getLength();
    }

    public int getPlayerState(){
        if (media == null) {
            return 0;
        }
        return media.getPlayerState();
    }

    public float getRate(){
        if (media == null) {
            return 0;
        }
        return media.getRate();
    }

    public long getTime() {
        return media.getTime();
    }

    public LandscapeVideoView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public LandscapeVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public LandscapeVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    /**
     * Called from every constructor; contentLayout must come from the inflated layout, because
     * setup and adjustAspectRatio both use it.
     */
    public final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_player_landscape, this);

        contentLayout = (FrameLayout) findViewById(R.id.layout_content);
    }

    public void adjustAspectRatio() {
        // Posted so the sizes are read after the container has been laid out; read synchronously
        // during setup, they could still be 0.
        contentLayout.post(new Runnable() {
            @Override
            public void run() {
                int dw = contentLayout.getWidth();
                int dh = contentLayout.getHeight();
                // Any zero dimension aborts, which includes a container not yet measured; media
                // then keeps its MATCH_PARENT params.
                if ((dw * dh == 0) || (videoWidth * videoHeight == 0) || (fixedHeight * fixedWidth == 0)) {
                    DebugLog.error(TAG, "Invalid surface size");
                    return;
                }

                // compute the aspect ratio，use the fixed video width and height
                double ar, vw, dar;
                dar = 1.0 * dw / dh;
                ar = 16.0 / 9.0;
                // Fits the largest 16:9 box inside the container. A 2000x1000 area has dar 2.0,
                // which is wider than about 1.778, so dw becomes (int)(1000*1.778)=1777 and the
                // box is 1777x1000. A 1080x1920 area keeps dw and cuts dh to 607.
                if (dar > ar) {
                    dw = (int) (dh * ar);
                } else {
                    dh = (int) (dw / ar);
                }

                media.setFixedSize(videoWidth, videoHeight);
                // dw*videoWidth/fixedWidth is integer division done before Math.ceil, so the ceil
                // has no effect; with the 1920x1080 values from setup both ratios are 1 and the
                // box size passes through unchanged.
                vw = Math.ceil(dw * videoWidth / fixedWidth);
                double vh = Math.ceil(dh * videoHeight / fixedHeight);
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) media.getLayoutParams();
                layoutParams.width = (int) vw;
                layoutParams.height = (int) vh;
                DebugLog.error("==gpr==", "width:" + layoutParams.width + "; height:" + layoutParams.height);
                media.setLayoutParams(layoutParams);
                media.invalidate();
            }
        });
    }

    public boolean isPlaying() {
        return media != null && media.isPlaying();
    }

    public void stop() {
        media.stop();
    }

    public void pause() {
        if (media != null) {
            media.pause();
        }

    }


    public void destroyPlayer() {
        if (media != null) {
            media.destroy();
        }
    }


    public void play(int localOrTenary, int qulity) {
        media.play(localOrTenary, qulity);
    }

    public void setOnChangeListener(VideoChangeLitener listener) {
        if (media != null)
            media.setOnVideoChangeListener(listener);
    }

    public void setRate(float rate){
        // Only rates from 1 to 8 inclusive reach media; others, such as 0.5 or 16, are dropped
        // without an error.
        if (rate > 8 || rate < 1) {
            return;
        }

        if (media != null) {
            media.setRate(rate);
        }
    }

    public void setTime(long time){
        if (media != null) {
            media.setTime(time);
        }
    }

    public void setposition(float position){
        if (media != null) {
            media.setposition(position);
        }
    }

    /**
     * Does nothing unless setup chose VlcMedia, which happens when playCache is false.
     */
    public void initVlcPlayer(File file) {
        if (media instanceof  VlcMedia){
            ((VlcMedia) media).initPlayer(file);
        }
    }

    public void initPlayer2(String url) {
        media.initPlayer(url);
    }

    public void setup(String videoPath, String deviceId, boolean playCache) {
        fixedWidth = videoWidth = 1920;
        fixedHeight = videoHeight = 1080;
        media = null;
        // When playCache is true, HWMedia is picked if HWUtil reports that hardware use is on, and
        // PrivateMedia otherwise; when it is false, VlcMedia is picked.
        if(playCache){
            if(HWUtil.INSTANCE.useHW()){
                media =  new HWMedia(context);
            }else {
                media = new PrivateMedia(context);
            }
        }else {
            media =  new VlcMedia(context);
        }

        // Clears any player from an earlier setup so that only the new media sits in the
        // container.
        contentLayout.removeAllViews();
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.CENTER;
        media.setLayoutParams(lp);
        contentLayout.addView(media);
        // init receives the 1920x1080 size set above and the tertiary download mode;
        // adjustAspectRatio then replaces the MATCH_PARENT size once layout has run.
        media.init(0, ModeRoutingDownloader.MODE_TERTIARY, videoPath, deviceId, videoWidth, videoHeight);
        adjustAspectRatio();
    }

}
