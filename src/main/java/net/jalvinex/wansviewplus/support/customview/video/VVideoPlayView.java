/*
 * Hosts a zoomable camera video view: initMedia picks one CustomMedia player, places it in a
 * ScaleFrameLayout and wires touch and double-tap handling, and most playback calls are then
 * forwarded to that player. Zooming runs through changeSurfaceSize, which either resizes the
 * player's layout params and margins or, for VlcMedia2 and texture-output VlcMedia, hands off to
 * applyZoom, which scales and translates a fixed, centered view instead. Pinch steps arrive
 * through onScale, double taps toggle between defaultScale and maxScale, and one-finger drags move
 * the view only in transform-gesture mode. A cover image above the player shows snapshots, bitmaps
 * or a default drawable. init2 (or initMedia) must run first, since several methods use media,
 * surfaceFrame sizing or gestureDetector without a null check.
 */
package net.jalvinex.wansviewplus.support.customview.video;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;

import java.io.File;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.video.player.CustomMedia;
import net.jalvinex.wansviewplus.support.core.video.player.HWMedia;
import net.jalvinex.wansviewplus.support.core.video.player.HWUtil;
import net.jalvinex.wansviewplus.support.core.video.player.PrivateMedia;
import net.jalvinex.wansviewplus.support.core.video.player.PrivateReplayMedia;
import net.jalvinex.wansviewplus.support.core.video.player.VideoChangeLitener;
import net.jalvinex.wansviewplus.support.core.video.player.VlcMedia;
import net.jalvinex.wansviewplus.support.core.video.player.VlcMedia2;
import net.jalvinex.wansviewplus.support.core.video.player.WebRTCMedia;
import net.jalvinex.wansviewplus.support.customview.camera.ScaleFrameLayout;
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager;

import unnamed.DateUtils;
import unnamed.DebugLog;
import unnamed.ImageLoader;
import unnamed.ModeRoutingDownloader;

/**
 * Registers itself with its own ScaleFrameLayout as ScaleListener, so pinch steps land in onScale.
 */
public class VVideoPlayView extends AbstractVideoPlayView implements ScaleFrameLayout.ScaleListener {
    public static final String TAG = VVideoPlayView.class.getSimpleName();

    /**
     * Current player; each initMedia call deinitializes the old one and adds the new one as the
     * only child of surfaceFrame.
     */
    public CustomMedia media;
    public ScaleFrameLayout surfaceFrame;
    public ScaleFrameLayout.ScaleCallback scaleCallback;
    /**
     * Lower zoom bound and double-tap reset target; changeSurfaceSize and applyZoom both set it
     * back to 1 before use.
     */
    public float defaultScale = 1;
    /**
     * Upper zoom bound and double-tap zoom-in target; setMaxScale also passes it on to
     * surfaceFrame.
     */
    public float maxScale = 4.0F;
    /**
     * Last applied zoom factor, read as preScale by zoomToScale and the double-tap handler.
     */
    public float currentScale = 1F;
    public ImageView coverView;
    public FrameLayout contentLayout;
    public boolean doubleTapEnabled = true;
    public GestureDetector gestureDetector;
 
    /**
     * False for cameras that support focus or double frames (set in initMedia); play and
     * setVideoQuality enable scaling and dragging only when true.
     */
    public boolean scalable = true;

    public VVideoPlayView(Context context) {
        super(context);

        initViews();
    }

    public VVideoPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews();
    }

    public VVideoPlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews();
    }


    @Override
    public void setCover(int resourceId) {
        // Nothing is loaded while the hosting Activity is destroyed; the empty branch exists only
        // to skip the load.
        if ((context instanceof Activity) && (((Activity) context).isDestroyed())) {
        } else if (context != null && coverView != null) {
            coverView.setBackgroundColor(Color.TRANSPARENT);
            ImageLoader.getInstance().loadResourceWithContext(context, resourceId, coverView);
        }
    }

    @Override
    public void setCover(Bitmap coverUrl) {
        if ((context instanceof Activity) && (((Activity) context).isDestroyed())) {
        } else if (context != null && coverView != null) {
            coverView.setBackgroundColor(Color.TRANSPARENT);
            ImageLoader.getInstance().loadBitmap(context, coverUrl, coverView);
        }
    }

    @Override
    public void setCoverVisible(int visible) {
        // The visibility change is posted through handler instead of applied directly, so it runs
        // later on that handler's thread.
        handler.post(() -> setCoverVisibility(visible));
    }

    @Override
    public void setEnableDoubleTap(boolean enable) {
        this.doubleTapEnabled = enable;
    }

    @Override
    public void setMaxScale(float scale) {
        this.maxScale = scale;
        if (surfaceFrame != null) {
            surfaceFrame.setMaxScale(scale);
        }
    }

    @Override
    public void setMute(boolean mute) {
        if (media != null) {
            media.setMute(mute);
        }
    }

    @Override
    public void setOnChangeListener(VideoChangeLitener listener) {
        if (media != null) {
            media.setOnVideoChangeListener(listener);
        }
    }

    @Override
    public void setOnScaleCallback(ScaleFrameLayout.ScaleCallback scaleCallback) {
        this.scaleCallback = scaleCallback;
        if (surfaceFrame != null) {
            surfaceFrame.setOnScaleCallback(scaleCallback);
        }
    }

    @Override
    public void setRate(float rate) {
        // Rates outside 1 to 8 are dropped silently, e.g. 0.5 or 16 leave the player rate
        // unchanged.
        if (rate > 8.0f || rate < 1.0f) {
            return;
        }
        if (media != null) {
            media.setRate(rate);
        }
    }

    @Override
    public void setScale(float scale) {
        // A scale of exactly 1 means a full reset through release rather than a zoom step.
        if (scale == 1f) {
            release();
        } else {
            surfaceFrame.setScale(scale);
            // With the 1080x1920 defaults from initMedia both ratios are 1.
            surfaceFrame.setVisibleWPct(videoWidth2 / (float) videoWidth);
            surfaceFrame.setVisibleHPct(videoHeight2 / (float) videoHeight);
            // Posted, so by the time zoomToScale runs currentScale already equals scale;
            // changeSurfaceSize then receives preScale equal to scale with a 0,0 pivot.
            surfaceFrame.post(() -> zoomToScale(scale));
        }
        currentScale = scale;
    }

    @Override
    public void setTime(long time) {
        if (media != null) {
            media.setTime(time);
        }
    }

    @Override
    public void setVolume(int volume) {
        if (media != null) {
            media.setVolume(volume);
        }
    }

    @Override
    public void setposition(float pos) {
        if (media != null) {
            media.setposition(pos);
        }
    }
 @Override
    public void setBrightness(int num) {
        if (media != null) {
            media.seek(num);
        }
    }

    @Override
    public void setSourceHeaders(String timestamp, String token) {
        if ((context instanceof Activity) && (((Activity) context).isDestroyed())) {
        } else {
            if (coverView != null) {
                coverView.setBackgroundColor(Color.TRANSPARENT);
            }

            try {
                // The timestamp is parsed as whole seconds; a non-numeric value or one beyond int
                // range throws and lands in the catch, which treats it as a URL or file path.
                int time = Integer.parseInt(timestamp);
                // Seconds become milliseconds and are formatted in the camera's time zone to name
                // the per-day folder.
                String date = DateUtils.formatCompactDateInZone(time * 1000L, camera.timeConfig.tzName);
                String localSaveDir = MainApplication.fileIO.getAccountDir(AccountManager.INSTANCE.getCurrentAccount());
                // Local snapshot path is account dir / date / seconds.jpg; an existing file is
                // shown directly, otherwise loadCustomUrl gets the device, date, time and this
                // path.
                String testPath = localSaveDir + File.separator + date + File.separator + time + ".jpg";
                File file = new File(testPath);
                if (!file.exists()) {
                    ImageLoader.getInstance().loadCustomUrl(context, deviceId, date, time, 0, testPath, coverView);
                } else {
                    if (context != null && coverView != null) {
                        ImageLoader.getInstance().loadFile(context, file, coverView);
                    }
                }

            } catch (Exception e) {
                if (context != null && coverView != null) {
                    ImageLoader.getInstance().loadUrlOrFile(context, timestamp, coverView);
                }
            }
        }
    }

    @Override
    public void clearSurface() {
        if ((context instanceof Activity) && (((Activity) context).isDestroyed())) {
        } else {
            if (context != null && coverView != null) {
                // The pending Glide request on coverView is cleared first so a late load cannot
                // replace the default drawable set below.
                Glide.with(context).clear(coverView);
                coverView.setBackgroundColor(ContextCompat.getColor(context, R.color.gray_first));
                coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageLoader.getInstance().loadResourceWithContext(context, R.drawable.ic_device_default, coverView);
            }
        }
    }

    @Override
    public void stop() {
        if (media != null) {
            media.stop();
        }
        // Stopping or pausing freezes pinch and drag; play or setVideoQuality turns them back on
        // according to scalable.
        surfaceFrame.setScalable(false);
        surfaceFrame.setDragable(false);
    }

    @Override
    public int getCoverVisible() {
        // Reports GONE when there is no cover view.
        return coverView == null ? View.GONE : coverView.getVisibility();
    }

    @Override
    public CustomMedia getCustomMedia() {
        return media;
    }

    @Override
    public int getFullAdapter() {
        return 1;
    }

    @Override
    public long getLength() {
        // getLength, getPosition, getRate, getTime, getVolume, isReady and saveSnapshot
        // dereference media directly and need initMedia to have run.
        return media.getLength();
    }

    @Override
    public float getMaxScale() {
        return maxScale;
    }

    @Override
    public int getPlayerState() {
        // 0 is reported while no player exists.
        return media == null ? 0 : media.getPlayerState();
    }

    @Override
    public float getPosition() {
        return media.getPosition();
    }

    @Override
    public float getRate() {
        return media.getRate();
    }

    @Override
    public long getTime() {
        return media.getTime();
    }

    @Override
    public int getVolume() {
        return media.getVolume();
    }

    @Override
    public void setFullscreen(boolean isFullScreen) {
        if (media != null) {
            media.initAudioPlay(isFullScreen);
        }
    }

    @Override
    public void setUrl(String url) {
        if (media != null) {
            media.initPlayer(url);
        }
    }

    @Override
    public boolean isReady() {
        return media.isNowPlaying();
    }

    @Override
    public boolean isSeekable() {
        return media == null ? false : media.isPlaying();
    }

    @Override
    public boolean isPlaying() {
        return media == null ? false : media.isVideoOut();
    }


    @Override
    public void pause() {
        if (media != null) {
            media.pause();
        }
        surfaceFrame.setScalable(false);
        surfaceFrame.setDragable(false);
    }

    @Override
    public void play(int stream, int resolution) {
        if (media != null) {
            media.play(stream, resolution);
        }
        surfaceFrame.setScalable(scalable);
        surfaceFrame.setDragable(scalable);
    }

    @Override
    public void setVideoQuality(int stream, boolean hidePlayBtn) {
        if (media != null) {
            // Same play entry point, but the boolean second argument selects the other play
            // overload.
            media.play(stream, hidePlayBtn);
        }
        surfaceFrame.setScalable(scalable);
        surfaceFrame.setDragable(scalable);
    }

    @Override
    public boolean saveSnapshot(String filePath, int width, int height) {
        return media.takeSnapShot(filePath, width, height);
    }

    @Override
    public void setAspectMode(int mode) {
        if (media == null) {
            return;
        }
        // Players outside the three listed types receive mode unchanged with isContinuous true.
        boolean isContinuous = true;
        //这几类播放器需先转换方向码
        if ((media instanceof PrivateMedia) || (media instanceof HWMedia) || (media instanceof WebRTCMedia)) {
            // Codes 1-4 are swapped in pairs (1 and 3, 2 and 4) as one-shot commands, 8-11 map to
            // 3, 4, 1, 2 as continuous ones, 5 stays continuous, and any other code becomes 0
            // one-shot; e.g. 9 goes out as 4 with isContinuous true.
            switch (mode) {
                case 1:
                    mode = 3;
                    isContinuous = false;
                    break;
                case 2:
                    mode = 4;
                    isContinuous = false;
                    break;
                case 3:
                    mode = 1;
                    isContinuous = false;
                    break;
                case 4:
                    mode = 2;
                    isContinuous = false;
                    break;
                case 5:
                    mode = 5;
                    break;
                case 8:
                    mode = 3;
                    break;
                case 9:
                    mode = 4;
                    break;
                case 10:
                    mode = 1;
                    break;
                case 11:
                    mode = 2;
                    break;
                default:
                    mode = 0;
                    isContinuous = false;
            }
        } 
        media.ptzControl(mode, isContinuous);
    }

    @Override
    public void prepare() {
        if (media != null) {
            // Destroys the current player but keeps the reference, so media stays non-null
            // afterwards.
            media.destroy();
        }
    }

    @Override
    public int getCoverState(int state) {
        return media == null ? 0 : media.changeFocus(state);
    }

    @Override
    public void release() {
        // The frame's scale resets at once; the surface reset is posted so it runs after layout,
        // when contentLayout has the non-zero size changeSurfaceSize requires.
        surfaceFrame.resetScale();
        surfaceFrame.setVisibleWPct(videoWidth2 / (float) videoWidth);
        surfaceFrame.setVisibleHPct(videoHeight2 / (float) videoHeight);
        surfaceFrame.post(() -> resetSurface());
    }



    /**
     * Clears translation and scale on the player and lets surfaceFrame mirror the cleared
     * transform; does nothing before media and surfaceFrame exist.
     */
    public final void resetTransform() {
        if (media != null && surfaceFrame != null) {
            media.setTranslationX(0);
            media.setTranslationY(0);
            media.setScaleX(1f);
            media.setScaleY(1f);
            surfaceFrame.syncChildTransform(media);
            media.invalidate();
        }
    }

    public final void resetSurface() {
        // Zero preScale and scale select the reset branch in changeSurfaceSize and in applyZoom.
        changeSurfaceSize(0, 0, 0, 0);
    }

    public final void zoomToScale(float scale) {
        changeSurfaceSize(currentScale, scale, 0, 0);
    }

    /**
     * Reference video size used as divisor against videoWidth and videoHeight; initMedia sets both
     * pairs to 1080x1920, so the ratio starts at 1.
     */
    public int videoWidth2;
    public int videoHeight2;

    /**
     * Sizes and positions the player for a zoom step from preScale to scale around the pivot
     * point, or recenters it at scale 1 when both scales are 0.
     */
    private void changeSurfaceSize(float preScale, float scale, float xPivot, float yPivot) {
        final int parentW = contentLayout.getWidth();
        final int parentH = contentLayout.getHeight();
        int surfaceWidth = contentLayout.getWidth();
        int surfaceHeight = contentLayout.getHeight();
        // Any zero dimension aborts, e.g. before the first layout pass contentLayout is 0x0; the
        // product test treats a zero on either side alike.
        if (parentW * parentH == 0 || surfaceWidth * surfaceHeight == 0 || videoWidth * videoHeight == 0 || videoWidth2 * videoHeight2 == 0) {
            DebugLog.error(TAG, "Invalid surface size");
            return;
        }
        // 0.5625 equals the default 1080/1920 width-to-height ratio from initMedia, so the surface
        // is fitted to that portrait shape.
        double min_w_h = 0.5625;

        double flag = surfaceWidth / (double) surfaceHeight;

        // Wider areas keep the full height and narrow the width, taller ones keep the width and
        // cut the height: a 1200x1600 content area gives flag 0.75 and a 900x1600 surface, while
        // 1080x2400 gives flag 0.45 and a 1080x1920 surface.
        if (flag > min_w_h) {
            surfaceWidth = (int) (surfaceHeight * min_w_h);
        } else {
            surfaceHeight = (int) (surfaceWidth / min_w_h);
        }

        // force surface buffer size if needed
        media.setFixedSize(videoWidth, videoHeight);


        // These players zoom through scale and translation on a fixed-size centered view, and
        // switch the frame into transform-gesture mode so surfaceTouchListener can drag them. The rest
        // of this method only runs for layout-param zooming.
        if (media instanceof VlcMedia2 || (media instanceof VlcMedia && ((VlcMedia) media).isUsingTextureOutput())) {
            applyZoom(preScale, scale, xPivot, yPivot, parentW, parentH, surfaceWidth, surfaceHeight);
            return;
        }

        // Layout-param zooming needs transform-gesture mode off, which also stops
        // surfaceTouchListener from dragging the view.
        surfaceFrame.setTransformGestureMode(false);

        //先判断每个像素对应屏幕的像素
        double wr = (double) (surfaceWidth * videoWidth) / videoWidth2;
        double hr = (double) (surfaceHeight * videoHeight) / videoHeight2;
        // With equal video size pairs wr and hr equal the fitted surface size; ceil rounds
        // fractional sizes up.
        double resizedW = Math.ceil(wr);
        double resizedH = Math.ceil(hr);

        final ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) media.getLayoutParams();


        // Transform properties are cleared because this mode positions the player only through
        // width, height and margins; leftovers from transform mode would otherwise stack on top.
        media.setScaleX(1f);
        media.setScaleY(1f);
        media.setPivotX(0);
        media.setPivotY(0);
        media.setTranslationX(0);
        media.setTranslationY(0);


        Rect rect = new Rect();
        contentLayout.getGlobalVisibleRect(rect);



        double minX, minY;

        defaultScale = 1;

        surfaceFrame.setMinScale(defaultScale);

        DebugLog.debug("changeSurfaceSize", "preScale:" + preScale + "\tscale:" + scale + "\tdefaultScale:" + defaultScale);

        // Reset: scale is forced back to defaultScale and the layout centered; e.g. parentW 1200
        // and layoutWidth 900 give a left margin of 600 - 450 = 150.
        if(preScale == 0 && scale == 0){
            DebugLog.debug("changeSurfaceSize", "==========1============");


            media.setLeft(0);
            media.setTop(0);

            scale = defaultScale;
            surfaceFrame.setScale(scale);
            currentScale = scale;

            int layoutWidth = (int) (surfaceWidth * scale);
            int layoutHeight = (int) (surfaceHeight * scale);

            int maxMargin = (parentW/2 - layoutWidth/2);

            // getLeft returns the 0 just set, so the margin is the centering offset; it is floored
            // at 0 when the parent is larger and capped at 0 when the layout overflows it.
            minX = maxMargin + media.getLeft();
            DebugLog.error("====gpr==", "getLeft:" + media.getLeft()+"; getTop:"+media.getTop());

            if(parentW > layoutWidth){
                minX = Math.max(minX, 0);
            }else {
                minX = Math.min(minX, 0);
            }

            maxMargin = (parentH/2 - layoutHeight/2);
            minY = maxMargin + media.getTop();
            if(parentH > layoutHeight){
                minY = Math.max(minY, 0);
            }else {
                minY = Math.min(minY, 0);
            }
        }else {
            DebugLog.debug("changeSurfaceSize", "==========3============");

            // Zoom step: the top-left corner moves by pivot × (preScale − scale) × 0.95, so
            // zooming in shifts it left and up; e.g. xPivot 400 from scale 1 to 2 gives ceil(−380)
            // = −380.
            float pixelPreScale = preScale - scale;
            int dPR_X = (int) Math.ceil(xPivot * pixelPreScale * 0.95F);
            int dPR_Y = (int) Math.ceil(yPivot * pixelPreScale * 0.95F);

            DebugLog.debug("testaaaaa", "pivotX:"+xPivot);
            int movedX = media.getLeft() + dPR_X;
            int movedY = media.getTop() + dPR_Y;
            DebugLog.error("====gpr==", "getLeft:" + media.getLeft()+"; getTop:"+media.getTop());

            if (preScale >= scale) { // 缩小时,限制边距不越界
                float parentHeight = parentH;
                float scaledHeight = surfaceHeight * scale;
                float maxYOverlay = parentHeight - scaledHeight;
                int dHeight = parentH - surfaceHeight;
                float minYOverlay = maxYOverlay - dHeight / 2.0F;
                // Pillarboxed surface (flag above 0.5625) fills the height, so y stays between
                // parentH − surfaceHeight·scale and 0, and x between the side margins; e.g.
                // parentW 1200, surfaceWidth 900 and scale 1.2 keep x within −30 and 150.
                if (flag > min_w_h) {
                    minY = Math.min(0.0F, Math.max((float) (int) maxYOverlay, (float) movedY));
                    float parentWidth = parentW;
                    float scaledWidth = surfaceWidth * scale;
                    int maxXMargin;
                    int minXMargin;
                    if (parentWidth > scaledWidth) {
                        maxXMargin = (parentW - surfaceWidth) / 2;
                        minXMargin = (int) (parentWidth - scaledWidth - maxXMargin);
                    } else {
                        // Once the scaled width exceeds the parent, x is held within parentW −
                        // scaledWidth and 0, so no gap shows at either edge.
                        minXMargin = (int) (parentWidth - scaledWidth);
                        maxXMargin = 0;
                    }
                    minX = Math.min(maxXMargin, Math.max(minXMargin, movedX));
                } else {
                    // Letterboxed surface: x stays within parentW − surfaceWidth·scale and 0; y
                    // stays inside the letterbox band while the scaled height fits, else within
                    // parentH − scaledHeight and 0.
                    minX = Math.min(0, Math.max((int) (parentW - surfaceWidth * scale), movedX));
                    if (parentHeight > scaledHeight) {
                        minY = Math.min(dHeight / 2, Math.max(minYOverlay, movedY));
                    } else {
                        minY = Math.min(0.0F, Math.max((float) (int) maxYOverlay, (float) movedY));
                    }
                }
            } else {
                // Zooming in applies the pivot shift without any clamping.
                minX = movedX;
                minY = movedY;
            }
        }

        // Size is the fitted surface times scale; e.g. a 900x1600 surface at scale 2 becomes
        // 1800x3200, placed by the margins.
        lp.width = (int) (resizedW * scale);
        lp.height = (int) (resizedH * scale);
        lp.setMargins((int) minX, (int) minY, 0, 0);


        DebugLog.error("====gpr==", "marginLeft:" + minX + "; marginTop:"+minY);


        media.setLayoutParams(lp);
        media.invalidate();
    }

    public final void setCoverVisibility(int visibility) {
        if (coverView != null) {
            coverView.setVisibility(visibility);
        }
    }

    @Override
    public void onScale(float preScale, float scale, float xPivot, float yPivot) {
        currentScale = scale;
        changeSurfaceSize(preScale, scale, xPivot, yPivot);
    }

    private void initViews() {
        // Inflates into this view; the layout must provide layout_content, iv_cover and
        // player_surface_frame, or the lookups below return null.
        LayoutInflater.from(getContext()).inflate(R.layout.view_full_size_player, this);

        contentLayout = findViewById(R.id.layout_content);
        coverView = findViewById(R.id.iv_cover);
        surfaceFrame = findViewById(R.id.player_surface_frame);
        // Clipping keeps a zoomed player, which may be larger than its parents or have negative
        // margins, from drawing outside them.
        this.setClipChildren(true);
        contentLayout.setClipChildren(true);
        surfaceFrame.setClipChildren(true);

        surfaceFrame.setScaleListener(this);
        // Scaling and dragging stay off until play or setVideoQuality enables them.
        surfaceFrame.setScalable(false);
        surfaceFrame.setDragable(false);
    }

    /**
     * Installed on each new player by initMedia; it consumes every event it receives.
     */
    public final View.OnTouchListener surfaceTouchListener = new OnTouchListener() {
        private boolean dragging;

        private float lastRawX;
        private float lastRawY;

        @Override
        public boolean onTouch(View view, MotionEvent ev) {
            int pointCount = ev.getPointerCount();
            // A one-finger drag moves the view only in transform-gesture mode, which applyZoom
            // turns on, and only while dragging is enabled.
            if (surfaceFrame != null && surfaceFrame.isTransformGestureMode() && surfaceFrame.isDragable()
                    && media != null
                    && pointCount == 1) {
                int actionMasked = ev.getActionMasked();
                switch (actionMasked) {

                    case MotionEvent.ACTION_DOWN:
                        dragging = true;
                        lastRawX = ev.getRawX();
                        lastRawY = ev.getRawY();
                        break;

                    case MotionEvent.ACTION_MOVE:
                        if (dragging) {
                            // Raw screen coordinates are not affected by the translation applied
                            // here, so consecutive deltas add up correctly.
                            float dltX = ev.getRawX() - lastRawX;
                            float dltY = ev.getRawY() - lastRawY;
                            lastRawX = ev.getRawX();
                            lastRawY = ev.getRawY();
                            if (dltX != 0 || dltY != 0) {
                                float scaleX = media.getTranslationX() + dltX;
                                float scaleY = media.getTranslationY() + dltY;

                                media.setTranslationX(scaleX);
                                media.setTranslationY(scaleY);
                                surfaceFrame.syncChildTransform(media);
                            }
                        }
                        break;

                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        dragging = false;
                        break;
                }
            } else if (ev.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN || pointCount > 1) {
                dragging = false;
            }
            if (ev.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN) {
                // getPointerCount includes the finger just landing, so 2 means a second finger
                // went down.
                if (pointCount == 2) {
                    long pressTime = System.currentTimeMillis();
                /*两指点击间隔小于500ms时计数加一,最多到4;间隔超过500ms时重新记为1*/
                    if (fullAdapter == 0) {
                        fullAdapter++;
                    } else {
                        if (pressTime - time > 500) {
                            fullAdapter = 1;
                        } else if (fullAdapter != 4 && fullAdapter < 4) {
                            fullAdapter++;
                        }
                    }
                    time = pressTime;//双点时判断,无论是否是连续双点,都更新判断时间值
                } else {
                    // A third or later finger resets the count to 0.
                    fullAdapter = 0;
                }
            }

            if (touchListener != null) {
                touchListener.onVideoTouch(ev);
            }

            // Double taps are detected only while the frame is scalable; gestureDetector is
            // created by initMedia.
            if (doubleTapEnabled && surfaceFrame.isScalable()) {
                gestureDetector.onTouchEvent(ev);
            }
            // Always consuming the event keeps the following MOVE and UP events coming to this
            // listener.
            return true;

        }
    };

    public void initMedia(String sourcePath, String token) {
        if (camera != null) {
            // Cameras that support focus or double frames get pinch and drag disabled.
            scalable = !camera.isSupportFocus() && !camera.isSupportDoubleFrames();
            surfaceFrame.setScalable(scalable);
            surfaceFrame.setDragable(scalable);
        }
        // Both size pairs default to 1080x1920, so every width and height ratio starts at 1 and
        // the size check in changeSurfaceSize passes.
        videoWidth = videoWidth2 = 1080;
        videoHeight = videoHeight2 = 1920;
        if (media != null) {
            // The previous player is deinitialized and removed before a new one is created, so
            // surfaceFrame holds only the new player.
            media.deinit();
        }
        surfaceFrame.removeAllViews();
        // Hardware decoding picks HWMedia when HWUtil allows it and PrivateMedia otherwise;
        // without it, MODE_TERTIARY picks PrivateReplayMedia and every other mode VlcMedia2.
        if (hwDecode) {
            if (HWUtil.INSTANCE.useHW()) {
                media = new HWMedia(context);
            } else {
                media = new PrivateMedia(context);
            }

        } else {
            if (mode == ModeRoutingDownloader.MODE_TERTIARY) {
                media = new PrivateReplayMedia(context);
            } else {
                media = new VlcMedia2(context);
            }
        }
        surfaceFrame.addView(media);
        media.init(playMode, mode, sourcePath, token, videoWidth, videoHeight);
        media.setOnSurfaceTouchListener(surfaceTouchListener);
        // Resets zoom and posts the surface sizing for the new player.
        release();


        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // The tap point is converted to the parent's coordinates and used as the zoom
                // pivot.
                float[] screenPos = mapTouchToVideo(e.getX(), e.getY());
                // Any scale other than defaultScale snaps back to it; at defaultScale the tap
                // zooms straight to maxScale, e.g. 1 to 4 with the defaults.
                if (currentScale != defaultScale) {//scale 初始设为1
                    onScale(currentScale, defaultScale, screenPos[0], screenPos[1]);
                    currentScale = defaultScale;
                } else {
                    onScale(currentScale, maxScale, screenPos[0], screenPos[1]);
                    currentScale = maxScale;
                }
                // surfaceFrame and scaleCallback are told the final scale, since this zoom does
                // not come from surfaceFrame's own pinch handling.
                surfaceFrame.setScale(currentScale);
                if (scaleCallback != null) {
                    scaleCallback.onScaleChanged(currentScale);
                    scaleCallback.onScaleEnd(currentScale);
                }
                return super.onDoubleTap(e);
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {

                return super.onSingleTapConfirmed(e);
            }

        });
    }

    /**
     * Maps a point in the player's untransformed coordinates to its parent by applying left/top,
     * translation and scale about the pivot; at scale 1 with no translation it only adds left and
     * top.
     */
    public final float[] mapTouchToVideo(float touchX, float touchY) {
        float scaleX = media.getScaleX();
        float scaleY = media.getScaleY();
        float x = media.getLeft() + media.getTranslationX() + touchX * scaleX + media.getPivotX() * (1 - scaleX);
        float y = media.getTop() + media.getTranslationY() + touchY * scaleY + media.getPivotY() * (1 - scaleY);
        return new float[]{x, y};
    }

    /**
     * Zooms by view transform instead of layout params: the player keeps the fitted size,
     * centered, and the pivot is converted to player-local coordinates before the new scale is
     * applied.
     */
    public final void applyZoom(float preScale, float scale, float xPivot, float yPivot,
                           int parentW, int parentH, int surfaceWidth, int surfaceHeight) {
        defaultScale = 1;
        surfaceFrame.setMinScale(defaultScale);
        surfaceFrame.setTransformGestureMode(true);
        applyLayoutSize(surfaceWidth, surfaceHeight);

        if (preScale == 0 && scale == 0) {
            resetScale(parentW, parentH, surfaceWidth, surfaceHeight);
            return;
        }

        // Inverts the current transform to find the player-local point under the pivot, with scale
        // floored at 0.01 to avoid dividing by zero; e.g. left 0, translation 0, pivot 0, scale 2
        // and xPivot 400 give localX 200.
        float oldScale = Math.max(0.01f, media.getScaleX());
        float localX = ((xPivot - media.getLeft() - media.getTranslationX() - media.getPivotX()) / oldScale) + media.getPivotX();
        float localY = ((yPivot - media.getTop() - media.getTranslationY() - media.getPivotY()) / oldScale) + media.getPivotY();
        // Local points are clamped to the surface, so a pivot outside the picture zooms from the
        // nearest edge.
        localX = Math.max(0f, Math.min(localX, surfaceWidth));
        localY = Math.max(0f, Math.min(localY, surfaceHeight));

        // Moving the pivot first keeps the picture still; only the following scale change then
        // zooms around the new point.
        scaleAroundPivot(media, localX, localY);
        media.setScaleX(scale);
        media.setScaleY(scale);
        surfaceFrame.syncChildTransform(media);
        currentScale = scale;
        media.invalidate();
    }

    /**
     * Gives the player a fixed surfaceWidth x surfaceHeight size, centered with no margins,
     * writing layout params only when something differs so repeated zoom steps request no extra
     * layout.
     */
    public final void applyLayoutSize(int surfaceWidth, int surfaceHeight) {
        ViewGroup.LayoutParams lp = media.getLayoutParams();
        FrameLayout.LayoutParams layoutParams;
        if (lp instanceof FrameLayout.LayoutParams) {
            layoutParams = (FrameLayout.LayoutParams) lp;
        } else {
            // Params of another type are replaced by new FrameLayout params of the target size.
            layoutParams = new FrameLayout.LayoutParams(surfaceWidth, surfaceHeight);
        }
        boolean changed = layoutParams.width != surfaceWidth
                || layoutParams.height != surfaceHeight
                || layoutParams.gravity != Gravity.CENTER
                || layoutParams.leftMargin != 0
                || layoutParams.topMargin != 0;
        if (changed) {
            layoutParams.width = surfaceWidth;
            layoutParams.height = surfaceHeight;
            layoutParams.setMargins(0, 0, 0, 0);
            layoutParams.gravity = Gravity.CENTER;
            media.setLayoutParams(layoutParams);
        }
        applyCoverLayout(surfaceWidth, surfaceHeight);
    }

    /**
     * Keeps the cover the same size and position as the player; cover params of another type leave
     * it untouched.
     */
    public final void applyCoverLayout(int surfaceWidth, int surfaceHeight) {
        if (coverView == null) {
            return;
        }
        ViewGroup.LayoutParams coverLp = coverView.getLayoutParams();
        if (!(coverLp instanceof FrameLayout.LayoutParams)) {
            return;
        }
        FrameLayout.LayoutParams coverParams = (FrameLayout.LayoutParams) coverLp;
        boolean changed = coverParams.width != surfaceWidth
                || coverParams.height != surfaceHeight
                || coverParams.gravity != Gravity.CENTER
                || coverParams.leftMargin != 0
                || coverParams.topMargin != 0;
        if (changed) {
            coverParams.width = surfaceWidth;
            coverParams.height = surfaceHeight;
            coverParams.setMargins(0, 0, 0, 0);
            coverParams.gravity = Gravity.CENTER;
            coverView.setLayoutParams(coverParams);
        }
    }

    /**
     * The transform is reset at once, then again after the pending layout pass. The second
     * syncChildTransform then sees the final layout size.
     */
    public final void resetScale(int parentW, int parentH, int surfaceWidth, int surfaceHeight) {
        applyLayoutSize(surfaceWidth, surfaceHeight);
        media.setPivotX(0);
        media.setPivotY(0);
        media.setScaleX(1f);
        media.setScaleY(1f);
        media.setTranslationX(0);
        media.setTranslationY(0);
        currentScale = 1f;
        surfaceFrame.setScale(currentScale);
        Runnable doRest = ()->resetTransform();
        doRest.run();

        surfaceFrame.post(doRest);
    }

    /**
     * Changes the pivot without moving the drawn view: shifting the pivot from a to b under scale
     * s moves content by (b − a)(1 − s), which the translation offsets; e.g. scale 2 and pivot 0
     * to 100 add 100 to the translation, while scale 1 leaves it unchanged.
     */
    public static void scaleAroundPivot(View target, float nextPivotX, float nextPivotY) {
        float scaleX = target.getScaleX();
        float scaleY = target.getScaleY();
        float oldPivotX = target.getPivotX();
        float oldPivotY = target.getPivotY();
        target.setTranslationX(
                target.getTranslationX() + (oldPivotX - nextPivotX) * (1 - scaleX));
        target.setTranslationY(
                target.getTranslationY() + (oldPivotY - nextPivotY) * (1 - scaleY));
        target.setPivotX(nextPivotX);
        target.setPivotY(nextPivotY);
    }

    @Override
    public void init2(int playMode, int mode, String sourcePath, String token, boolean hwDecode, boolean isIntranet) {
        // Runs the base setup before initMedia builds the player from the inherited playMode, mode
        // and hwDecode fields.
        super.init2(playMode, mode, sourcePath, token, hwDecode, isIntranet);
        initMedia(sourcePath, token);
    }
}
