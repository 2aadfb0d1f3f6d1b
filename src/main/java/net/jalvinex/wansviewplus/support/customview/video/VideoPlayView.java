/*
 * Shows a camera video inside a zoomable frame, with a cover image layered above it. initSource
 * picks a CustomMedia player for the camera and play mode, attaches it to surfaceFrame, and calls
 * release(), which queues a layout that fits a 16:9 drawing area into contentLayout. Pinch zoom
 * from the frame and double-tap zoom both arrive in onScale and then go through layoutSurface. A
 * VlcMedia using texture output is zoomed as a view transform around a pivot; every other player
 * is resized through its layout params and placed with clamped margins. currentScale, defaultScale
 * and maxScale are shared by these paths. Most playback calls forward to media, and several of
 * them expect initSource to have run first.
 */
package net.jalvinex.wansviewplus.support.customview.video;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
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
import net.jalvinex.wansviewplus.support.core.video.player.WebRTCMedia;
import net.jalvinex.wansviewplus.support.core.video.player.WebRTCReplayMedia;
import net.jalvinex.wansviewplus.support.customview.camera.ScaleFrameLayout;
import net.jalvinex.wansviewplus.support.customview.camera.VideoPlayArea16To9;
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager;

import unnamed.DateUtils;
import unnamed.DebugLog;
import unnamed.ImageLoader;
import unnamed.ModeRoutingDownloader;

/**
 * Registers itself as surfaceFrame's ScaleListener in initViews, so zoom gestures handled by the
 * frame come back through onScale.
 */
public class VideoPlayView extends AbstractVideoPlayView implements ScaleFrameLayout.ScaleListener {
    public static final String TAG = "VideoPlayView";
    /**
     * Container whose width and height are the space that layoutSurface fits the video into.
     */
    public VideoPlayArea16To9 contentLayout;
    public ImageView coverView;
    /**
     * Current player view; it is replaced by initSource and is null until initSource runs.
     */
    public CustomMedia media;

    /**
     * Reset to 1.0 on every layout pass. Double tap toggles between this value and maxScale.
     */
    public float defaultScale = 1.0f;
    public float maxScale = 4.0f;
    public float currentScale = 1.0f;

    public boolean scaleEnabled = true;
    /**
     * Reference video size, which initSource sets to 1920x1080. layoutSurface multiplies the
     * drawing area by videoWidth/videoWidth3, and the frame's visible share is set to
     * videoWidth3/videoWidth.
     */
    public int videoWidth3;
    public int videoHeight3;
    public ScaleFrameLayout surfaceFrame;
    /**
     * Landscape fit used by layoutSurface. 0 fits a 16:9 area to the height, 1 fits whichever side
     * makes the area cover the container, and any other value keeps the container's own size.
     */
    public int fullAdapterMode = 0;

    public boolean doubleTapEnabled = true;
    public GestureDetector gestureDetector;

    public ScaleFrameLayout.ScaleCallback scaleCallback;
    /**
     * False when the camera supports focus or double frames. It is re-applied to both scaling and
     * dragging after play, pause, stop and quality changes.
     */
    public boolean scalable = true;

    public VideoPlayView(Context context) {
        super(context);
        initViews();
    }

    public VideoPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public VideoPlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Clipping keeps a zoomed or shifted video inside the view. Scaling and dragging stay off
     * until initSource or a playback call enables them.
     */
    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_player, this);
        contentLayout = findViewById(R.id.layout_content);
        coverView = findViewById(R.id.iv_cover);
        surfaceFrame = findViewById(R.id.player_surface_frame);
        setClipChildren(true);
        contentLayout.setClipChildren(true);
        surfaceFrame.setClipChildren(true);
        surfaceFrame.setScaleListener(this);
        surfaceFrame.setScalable(false);
        surfaceFrame.setDragable(false);
    }

    /**
     * Centers the media at the given size with zero margins. The params are written only when a
     * value differs, because each setLayoutParams call asks for a new layout pass. If the existing
     * params are not FrameLayout params, new ones are used. The cover is then sized to match.
     */
    private void setSurfaceSize(int width, int height) {
        ViewGroup.LayoutParams msgLp = media.getLayoutParams();
        FrameLayout.LayoutParams lp;
        if (msgLp instanceof FrameLayout.LayoutParams) {
            lp = (FrameLayout.LayoutParams) msgLp;
        } else {
            lp = new FrameLayout.LayoutParams(width, height);
        }
        boolean needUpdate = lp.width != width
                || lp.height != height
                || lp.gravity != Gravity.CENTER
                || lp.leftMargin != 0
                || lp.topMargin != 0;
        if (needUpdate) {
            lp.height = height;
            lp.width = width;
            lp.setMargins(0, 0, 0, 0);
            lp.gravity = Gravity.CENTER;
            media.setLayoutParams(lp);
        }

        setCoverSize(width, height);
    }

    /**
     * Applies the same centered size to the cover, but only when the cover already has FrameLayout
     * params. With any other params it is left unchanged.
     */
    private void setCoverSize(int width, int height){
        if (coverView==null){
            return;
        }

        ViewGroup.LayoutParams msgLp = coverView.getLayoutParams();
        if (msgLp instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) msgLp;
            boolean needUpdate = lp.width != width
                    || lp.height != height
                    || lp.gravity != Gravity.CENTER
                    || lp.leftMargin != 0
                    || lp.topMargin != 0;
            if (needUpdate) {
                lp.height = height;
                lp.width = width;
                lp.setMargins(0, 0, 0, 0);
                lp.gravity = Gravity.CENTER;
                coverView.setLayoutParams(lp);
            }
        }
    }

    /**
     * Passing both scales as zero selects the reset branch of layoutSurface: default scale,
     * centered, and no pivot shift.
     */
    private void relayout() {
        layoutSurface(0, 0, 0, 0);
    }

    /**
     * setScale sets currentScale to scale before this posted call runs, so from and to are equal and
     * the pivot shift is zero.
     */
    private void relayoutScaled(final float scale) {
        layoutSurface(currentScale, scale, 0, 0);
    }

    /**
     * Sizes and positions the media for a zoom step from fromScale to toScale around a pivot given
     * in parent coordinates. Both scales at zero mean a reset. It first fits a 16:9 drawing area,
     * then uses either the transform path or the layout-param path.
     */
    private void layoutSurface(float fromScale, float toScale, float pivotX, float pivotY) {
        // Only an explicitly requested portrait orientation counts as portrait; unspecified or
        // sensor orientations take the landscape branch. The cast requires the view's context to
        // be an Activity.
        int screenOrientation = ((Activity) getContext()).getRequestedOrientation();
        boolean portrait = screenOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

        int parentWidth = contentLayout.getWidth();
        int parentHeight = contentLayout.getHeight();
        int draw_w = contentLayout.getWidth();
        int draw_h = contentLayout.getHeight();
        // This is the container's aspect ratio, not the video's. Because the division is done in
        // double, a zero height gives Infinity or NaN instead of an exception, and the size check
        // below then returns.
        double scaleOfVideo = (double) draw_w / draw_h;

        if (draw_w * draw_h == 0) {
            DebugLog.error(TAG, "Invalid surface size");
            return;
        }
        // Both the video size and the reference size must be non-zero. Until then the method only
        // logs and returns, leaving the current layout in place.
        if (videoWidth * videoHeight == 0 || videoWidth3 * videoHeight3 == 0) {
            DebugLog.error(TAG, "Invalid surface size");
            return;
        }

        // fit the drawing area to 16:9 according to orientation and full screen mode
        if (portrait) {
            // Portrait example: a width of 1080 gives a height of 607.
            draw_h = (int) (draw_w / 1.7777777777777777);
        } else {
            switch (fullAdapterMode) {
                case 0:
                    // Example: a 2400x1080 landscape container gives a 1920x1080 area, leaving 240
                    // px on each side.
                    draw_w = (int) (draw_h * 1.7777777777777777);
                    break;
                case 1:
                    // Example: in a 2400x1080 container (ratio 2.22) the height becomes 1350, so
                    // the area covers the full width and overflows vertically by 270.
                    if (scaleOfVideo > 1.7777777777777777) {
                        draw_h = (int) (draw_w / 1.7777777777777777);
                    } else {
                        draw_w = (int) (draw_h * 1.7777777777777777);
                    }
                    break;
            }
        }

        media.setFixedSize(videoWidth, videoHeight);
        // A texture-output VLC player is zoomed with scale, pivot and translation on a fixed-size
        // view, so the margin logic below is skipped for it.
        if (media instanceof VlcMedia && ((VlcMedia) media).isUsingTextureOutput()) {
            scaleAroundPivot(fromScale, toScale, pivotX, pivotY, parentWidth, parentHeight, draw_w, draw_h);
            return;
        }

        // The margin path sizes the view itself, so the frame leaves transform-gesture mode.
        surfaceFrame.setTransformGestureMode(false);


        // Scales the area by the ratio of the real video size to the 1920x1080 reference. For
        // example, a 2560 px wide video in a 1920 px area gives dw = ceil(1920*2560/1920) = 2560.
        int dw = (int) Math.ceil((1.0 * draw_w * videoWidth) / videoWidth3);
        int dh = (int) Math.ceil((1.0 * draw_h * videoHeight) / videoHeight3);
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) media.getLayoutParams();

        // Clears any transform left over from the transform path, so that only the layout params
        // below decide size and position.
        media.setScaleX(1.0f);
        media.setScaleY(1.0f);
        media.setPivotX(0);
        media.setPivotY(0);
        media.setTranslationX(0);
        media.setTranslationY(0);

        Rect frameRect = new Rect();
        contentLayout.getGlobalVisibleRect(frameRect);
        defaultScale = 1.0f;
        surfaceFrame.setMinScale(1.0f);
        DebugLog.info("changeSurfaceSize", "preScale:" + fromScale + "\tscale:" + toScale + "\tdefaultScale:" + defaultScale);
        double marginLeft;
        double marginTop;
        // Reset: the media is put back at scale 1 and centered, and the frame's scale and
        // currentScale are synced to it.
        if (fromScale == 0 && toScale == 0) {
            DebugLog.info("changeSurfaceSize", "==========1============");
            media.setLeft(0);
            media.setTop(0);
            toScale = defaultScale;
            surfaceFrame.setScale(toScale);
            currentScale = toScale;

            // Centering example: parent 2400 and area 1920 give 240; parent height 1080 and area
            // 1350 give -135. The clamps only keep the sign that matches which side is larger.
            int newLeft = media.getLeft() + (parentWidth / 2 - draw_w / 2);
            DebugLog.error("====gpr==", "getLeft:" + media.getLeft() + "; getTop:" + media.getTop());
            marginLeft = parentWidth > draw_w ? Math.max(newLeft, 0) : Math.min(newLeft, 0);
            int newTop = media.getTop() + (parentHeight / 2 - draw_h / 2);
            marginTop = parentHeight > draw_h ? Math.max(newTop, 0) : Math.min(newTop, 0);
        } else {
            DebugLog.info("changeSurfaceSize", "==========3============");
            // Zooming in gives a negative diff, so the margins move left and up in proportion to
            // the pivot. Example: pivot x 500, zoom from 1 to 2 in portrait gives addX = ceil(500
            // * -1 * 1.2) = -600.
            float factor = portrait ? 1.2f : 0.95f;
            float diff = fromScale - toScale;
            int addX = (int) Math.ceil(pivotX * diff * factor);
            int addY = (int) Math.ceil(pivotY * diff * factor);
            int newLeft = media.getLeft() + addX;
            int newTop = media.getTop() + addY;
            DebugLog.error("====gpr==test", "pivotX:" + pivotX + ", pivotY:" + pivotY + ", changeX:" + addX + ", changeY:" + addY + ", getLeft:" + media.getLeft() + ", getTop:" + media.getTop());

            float parentHeightF = parentHeight;
            float scaledHeight = draw_h * toScale;
            // Top margin at which the bottom of the scaled area lines up with the bottom of the
            // parent. It is negative once the scaled area is taller than the parent.
            float maxTop = parentHeightF - scaledHeight;
            int spareHeight = parentHeight - draw_h;
            // lowest top margin when the scaled video starts vertically centered
            float centeredMinTop = maxTop - spareHeight / 2.0f;

            if (portrait) {
                // Keeps the scaled area covering the width. With parent width 1080, area 1080 and
                // scale 2, the left margin is held within [-1080, 0].
                marginLeft = Math.min(0, Math.max((int) (parentWidth - draw_w * toScale), newLeft));
                if (parentHeightF > scaledHeight) {
                    // When the scaled height still fits, the top is kept inside a band around the
                    // centered position. Example: parent 1500, area 607, scale 2 gives a range of
                    // [-160.5, 446].
                    marginTop = Math.min(spareHeight / 2, Math.max(centeredMinTop, newTop));
                } else {
                    marginTop = Math.min(0.0f, Math.max((float) (int) maxTop, (float) newTop));
                }
            } else {
                // In landscape, margins are clamped only when the zoom stays the same or shrinks.
                // Zooming in keeps the raw pivot-based offsets.
                if (fromScale >= toScale) {
                    switch (fullAdapterMode) {
                        case 0:
                            // For a container wider than 16:9, the top is kept in [maxTop, 0]. The
                            // left stays inside the spare side space while the scaled width fits,
                            // and otherwise keeps the area covering the width.
                            if (scaleOfVideo > 1.7777777777777777) {
                                marginTop = Math.min(0.0f, Math.max((float) (int) maxTop, (float) newTop));
                                float parentWidthF = parentWidth;
                                float scaledWidth = draw_w * toScale;
                                int minX;
                                int maxX;
                                if (parentWidthF > scaledWidth) {
                                    int spareWidth = parentWidth - draw_w;
                                    minX = (int) (parentWidthF - scaledWidth - spareWidth / 2.0f);
                                    maxX = spareWidth / 2;
                                } else {
                                    minX = (int) (parentWidthF - scaledWidth);
                                    maxX = 0;
                                }
                                marginLeft = Math.min(maxX, Math.max(minX, newLeft));
                            } else {
                                marginLeft = Math.min(0, Math.max((int) (parentWidth - draw_w * toScale), newLeft));
                                if (parentHeightF > scaledHeight) {
                                    marginTop = Math.min(spareHeight / 2, Math.max(centeredMinTop, newTop));
                                } else {
                                    marginTop = Math.min(0.0f, Math.max((float) (int) maxTop, (float) newTop));
                                }
                            }
                            break;
                        case 1:
                            // Mode 1 clamps both axes so that the scaled area never leaves a gap
                            // at any edge of the parent.
                            marginLeft = Math.min(0, Math.max((int) (parentWidth - draw_w * toScale), newLeft));
                            marginTop = Math.min(0.0f, Math.max((float) (int) maxTop, (float) newTop));
                            break;
                        default:
                            // For other fit modes the area is pinned to the top-left corner on
                            // zoom-out.
                            marginLeft = 0;
                            marginTop = 0;
                            break;
                    }
                } else {
                    marginLeft = newLeft;
                    marginTop = newTop;
                }
            }
        }
        // The final size is the video-scaled area times the zoom. For example, dw 1920 at scale 2
        // becomes 3840.
        lp.width = (int) (dw * 1.0 * toScale);
        lp.height = (int) (dh * 1.0 * toScale);

        // Margins are truncated toward zero when cast to int.
        lp.setMargins((int) marginLeft, (int) marginTop, 0, 0);
        DebugLog.error("====gpr==", "marginLeft:" + marginLeft + "; marginTop:" + marginTop);
        media.setLayoutParams(lp);
        ViewGroup.LayoutParams coverLp = coverView.getLayoutParams();
        // the cover follows the video only at the default scale
        if (Math.abs(toScale - defaultScale) < 0.001f && coverLp instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) coverLp;
            layoutParams.width = lp.width;
            layoutParams.height = lp.height;
            // In landscape the cover is centered; in portrait it copies the media's margins so
            // that it sits exactly over the video.
            if (!portrait){
                layoutParams.gravity = Gravity.CENTER;
                layoutParams.leftMargin = 0;
                layoutParams.topMargin = 0;
            } else {
                layoutParams.gravity = Gravity.NO_GRAVITY;
                layoutParams.leftMargin = lp.leftMargin;
                layoutParams.topMargin = lp.topMargin;
            }
            coverView.setLayoutParams(layoutParams);
        }
        media.invalidate();
    }

    /**
     * Maps a point in the media's unscaled local space to parent coordinates by applying scale
     * around the pivot, then left and translation. Example: left 0, scale 2, pivot 100 and x 50
     * give 50*2 + 100*(1-2) = 0.
     */
    private float[] transformPoint(float x, float y) {
        final float lScaleX = media.getScaleX();
        final float lScaleY = media.getScaleY();
        float tx = media.getLeft() + media.getTranslationX();
        float ty = media.getTop() + media.getTranslationY();
        tx += x * lScaleX;
        tx += media.getPivotX() * (1 - lScaleX);
        ty += y * lScaleY;
        ty += media.getPivotY() * (1 - lScaleY);
        return new float[]{tx, ty};
    }

    /**
     * Transform path: the view keeps the drawing-area size, and zoom is expressed as scale around
     * a pivot. The target scale is absolute; fromScale is used only to detect a reset.
     */
    private void scaleAroundPivot(float fromScale, float toScale, float pivotX, float pivotY,
                                  int parentWidth, int parentHeight, int draw_w, int draw_h) {

        defaultScale = 1.0f;
        surfaceFrame.setMinScale(1.0f);
        surfaceFrame.setTransformGestureMode(true);
        setSurfaceSize(draw_w, draw_h);

        if (fromScale == 0 && toScale == 0) {
            resetScale(parentWidth, parentHeight, draw_w, draw_h);
            return;
        }

        // The 0.01 floor keeps the division below finite even if the current scale is 0.
        float effectiveScale = Math.max(0.01f, media.getScaleX());
        float localPivotX = pivotX - media.getLeft() - media.getTranslationX();
        float localPivotY = pivotY - media.getTop() - media.getTranslationY();
        // Inverts transformPoint, turning the parent-space pivot into the media's unscaled local
        // coordinates, so that the tapped content stays under the finger.
        localPivotX = (localPivotX - media.getPivotX()) / effectiveScale + media.getPivotX();
        localPivotY = (localPivotY - media.getPivotY()) / effectiveScale + media.getPivotY();
        // Clamps the pivot into the view's bounds, so that a touch outside the video cannot push
        // the zoom center off the content.
        localPivotX = Math.max(0f, Math.min(localPivotX, draw_w));
        localPivotY = Math.max(0f, Math.min(localPivotY, draw_h));

        // Moving the pivot alone would shift a scaled view, so translation is adjusted first to
        // keep it still.
        setPivotKeepPosition(media, localPivotX, localPivotY);
        media.setScaleX(toScale);
        media.setScaleY(toScale);
        // Tells the frame the child's new transform so that later gestures start from it.
        surfaceFrame.syncChildTransform(media);
        currentScale = toScale;
        media.invalidate();
    }

    /**
     * Changes the pivot without moving the view on screen. A point's screen position is T + x*s +
     * P*(1-s), so T must gain (oldP - newP)*(1-s). Example: scale 2, pivot moving from 0 to 100
     * adds +100 to the translation.
     */
    private static void setPivotKeepPosition(View view, float newPivotX, float newPivotY) {
        float scaleX = view.getScaleX();
        float scaleY = view.getScaleY();
        float oldPivotX = view.getPivotX();
        float oldPivotY = view.getPivotY();
        view.setTranslationX(view.getTranslationX() + (oldPivotX - newPivotX) * (1f - scaleX));
        view.setTranslationY(view.getTranslationY() + (oldPivotY - newPivotY) * (1f - scaleY));
        view.setPivotX(newPivotX);
        view.setPivotY(newPivotY);
    }

    /**
     * Returns the transform path to identity: drawing-area size, pivot 0, scale 1, no translation,
     * and frame scale 1.
     */
    private void resetScale(int parentWidth, int parentHeight, int draw_w, int draw_h) {
        setSurfaceSize(draw_w, draw_h);
        media.setPivotX(0f);
        media.setPivotY(0f);
        media.setScaleX(1.0f);
        media.setScaleY(1.0f);
        media.setTranslationX(0f);
        media.setTranslationY(0f);
        surfaceFrame.setScale(1.0f);
        currentScale = 1.0f;

        Runnable resetTransform = () -> {
            if (media == null || surfaceFrame == null) {
                return;
            }
            media.setTranslationX(0f);
            media.setTranslationY(0f);
            media.setScaleX(1.0f);
            media.setScaleY(1.0f);
            surfaceFrame.syncChildTransform(media);
            media.invalidate();
        };
        // Applied now, and again after work already queued on the frame, so that a pending frame
        // update cannot leave a stale transform behind. The null checks let the queued run end
        // quietly if either view is gone.
        resetTransform.run();
        surfaceFrame.post(resetTransform);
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
        return fullAdapterMode;
    }

    @Override
    public long getLength() {
        // Like the other getters without a null check, this one needs media to exist, which means
        // initSource must have run.
        return media.getLength();
    }

    @Override
    public float getMaxScale() {
        return maxScale;
    }

    @Override
    public int getPlayerState() {
        // A state of 0 is returned when there is no player yet.
        if (media == null) {
            return 0;
        }
        return media.getPlayerState();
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
    public void setFullscreen(boolean enable) {
        if (media != null) {
            // Forwards the flag to the media's initAudioPlay.
            media.initAudioPlay(enable);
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
        // Readiness is the media's isNowPlaying, seekable is its isPlaying, and playing is its
        // isVideoOut.
        return media.isNowPlaying();
    }

    @Override
    public boolean isSeekable() {
        if (media == null) return false;
        return media.isPlaying();
    }

    @Override
    public boolean isPlaying() {
        if (media == null) {
            return false;
        }
        return media.isVideoOut();
    }

    @Override
    public void pause() {
        if (media != null) {
            media.pause();
        }
        // The flags are re-applied even when media is null, so that zoom and drag follow scalable
        // after each playback change.
        surfaceFrame.setScalable(scalable);
        surfaceFrame.setDragable(scalable);
    }

    @Override
    public void init2(int screenRotate, int localPlayMode, String url, String Token, boolean exitWhenStop, boolean clickStop) {
        super.init2(screenRotate, localPlayMode, url, Token, exitWhenStop, clickStop);
        // The base class stores the play settings first; initSource reads playMode, mode, camera
        // and the video size from them.
        initSource(url, Token);
    }

    @Override
    public void play(int cmd, int mode) {
        if (media != null) {
            media.play(cmd, mode);
        }
        surfaceFrame.setScalable(scalable);
        surfaceFrame.setDragable(scalable);
    }

    @Override
    public void release() {
        // Full reset: the frame's scale is cleared, it gets the reference-to-video ratio as its
        // visible share (for example 1920/2560 = 0.75), and a reset layout is queued to run after
        // pending work on the frame.
        surfaceFrame.resetScale();
        surfaceFrame.setVisibleWPct((float) videoWidth3 / videoWidth);
        surfaceFrame.setVisibleHPct((float) videoHeight3 / videoHeight);
        surfaceFrame.post(this::relayout);
    }

    @Override
    public void setAspectMode(int direction) {
        if (media == null) {
            return;
        }
        boolean isContiuneDirect = true;
        // For these three player types the direction code is remapped: 1 and 3 swap, 2 and 4 swap,
        // and these are sent as single moves. Codes 5 and 8-11 are continuous, with 8-11 mapped to
        // 3, 4, 1 and 2. Any other code becomes 0. Other players receive the code unchanged and
        // always as continuous.
        if (media instanceof PrivateMedia || media instanceof HWMedia || media instanceof WebRTCMedia) {
            // map the control code to the direction code of these players
            switch (direction) {
                case 1:
                    direction = 3;
                    isContiuneDirect = false;
                    break;
                case 2:
                    direction = 4;
                    isContiuneDirect = false;
                    break;
                case 3:
                    direction = 1;
                    isContiuneDirect = false;
                    break;
                case 4:
                    direction = 2;
                    isContiuneDirect = false;
                    break;
                case 5:
                    direction = 5;
                    break;
                case 8:
                    direction = 3;
                    break;
                case 9:
                    direction = 4;
                    break;
                case 10:
                    direction = 1;
                    break;
                case 11:
                    direction = 2;
                    break;
                default:
                    direction = 0;
                    isContiuneDirect = false;
                    break;
            }
        }
        media.ptzControl(direction, isContiuneDirect);
    }

    @Override
    public void setBrightness(int brightness) {
        if (media != null) {
            // The value is passed to the media's seek call.
            media.seek(brightness);
        }
    }

    @Override
    public void setCover(int res) {
        // Skips image loading once the hosting Activity is destroyed.
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }
        if (context == null || coverView == null) {
            return;
        }
        coverView.setBackgroundColor(Color.TRANSPARENT);
        ImageLoader.getInstance().loadResourceAsCircle(context, res, coverView);
    }

    @Override
    public void setCoverVisible(int visibility) {
        // The change runs later on the handler's thread, and the cover is checked for null again
        // when it runs.
        handler.post(() -> {
            if (coverView != null) {
                coverView.setVisibility(visibility);
            }
        });
    }

    @Override
    public int getCoverState(int screenRotate) {
        if (media != null) {
            // Returns the media's changeFocus result for the rotation, or 0 when there is no
            // player.
            return media.changeFocus(screenRotate);
        }
        return 0;
    }

    @Override
    public void onScale(float fromScale, float toScale, float pivotX, float pivotY) {
        // Called by surfaceFrame's gestures and by double tap. currentScale is updated before the
        // layout so that it already holds the target scale.
        currentScale = toScale;
        layoutSurface(fromScale, toScale, pivotX, pivotY);
    }

    @Override
    public void clearSurface() {
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }
        if (context == null || coverView == null) {
            return;
        }
        // Cancels any pending Glide load into the cover before the placeholder is shown, so that a
        // late load cannot overwrite it.
        Glide.with(context).clear(coverView);
        coverView.setBackgroundColor(ContextCompat.getColor(context, R.color.gray_first));
        coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoader.getInstance().loadResourceAsCircle(context, R.drawable.ic_device_default, coverView);
    }

    @Override
    public void prepare() {
        if (media != null) {
            // Destroys the current player, but the reference in media is kept.
            media.destroy();
        }
    }

    @Override
    public void setEnableDoubleTap(boolean enabled) {
        doubleTapEnabled = enabled;
    }

    @Override
    public void setFullAdapter(int mode) {
        fullAdapterMode = mode;
        // A new fit mode only takes effect through a full reset layout.
        release();
    }

    @Override
    public void setMaxScale(float max) {
        // Also used as the double-tap target scale.
        maxScale = max;
        if (surfaceFrame != null) {
            surfaceFrame.setMaxScale(max);
        }
    }

    @Override
    public void setMute(boolean enable) {
        if (media != null) {
            media.setMute(enable);
        }
    }

    @Override
    public void setOnChangeListener(VideoChangeLitener listener) {
        if (media != null) {
            media.setOnVideoChangeListener(listener);
        }
    }

    @Override
    public void setOnScaleCallback(ScaleFrameLayout.ScaleCallback callback) {
        // Kept so that double tap can report its scale changes to the same callback.
        scaleCallback = callback;
        if (surfaceFrame != null) {
            surfaceFrame.setOnScaleCallback(callback);
        }
    }

    @Override
    public void setRate(float rate) {
        // Only rates from 1 to 8 inclusive are applied; for example 0.5 or 16 are ignored.
        if (rate > 8 || rate < 1) {
            return;
        }
        if (media != null) {
            media.setRate(rate);
        }
    }

    @Override
    public void setSourceHeaders(String url, String token) {
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }
        if (coverView != null) {
            coverView.setBackgroundColor(Color.TRANSPARENT);
        }
        try {
            // A numeric url is taken as a timestamp in seconds. Its snapshot is looked up at
            // accountDir/<date>/<timestamp>.jpg, using a date formatted in the camera's time zone.
            int timeStamp = Integer.parseInt(url);
            // The 1000L makes the multiplication long, since seconds times 1000 overflows int for
            // current timestamps.
            String dateString = DateUtils.formatCompactDateInZone(timeStamp * 1000L, camera.timeConfig.tzName);
            String filePath = MainApplication.fileIO.getAccountDir(AccountManager.INSTANCE.getCurrentAccount())+ File.separator + dateString + File.separator + timeStamp + ".jpg";
            File coverFile = new File(filePath);
            // A snapshot that already exists is loaded from disk. Otherwise loadCustomUrl gets the
            // device, date, timestamp and this same path.
            if (coverFile.exists()) {
                if (context != null && coverView != null) {
                    ImageLoader.getInstance().loadFile(context, coverFile, coverView);
                }
            } else {
                if (context != null && coverView != null) {
                    ImageLoader.getInstance().loadCustomUrl(context, deviceId, dateString, timeStamp, 0, filePath, coverView);
                }
            }
        } catch (Exception e) {
            // Any exception, such as a non-numeric url, a value above the int range, or a failure
            // while building the path or loading, falls back to loading url directly.
            if (context != null && coverView != null) {
                ImageLoader.getInstance().loadUrlOrFile(context, url, coverView);
            }
        }
    }

    @Override
    public void setCover(Bitmap bitmap) {
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }
        if (context == null || coverView == null) {
            return;
        }
        coverView.setBackgroundColor(Color.TRANSPARENT);
        // Same guards as the resource overload, with the bitmap shown as a circle.
        ImageLoader.getInstance().loadBitmapAsCircle(context, bitmap, coverView);
    }

    @Override
    public void setTime(long time) {
        if (media != null) {
            media.setTime(time);
        }
    }

    @Override
    public void setVideoQuality(int mode, final boolean loop) {
        if (media != null) {
            // A quality change restarts playback through media.play with the mode and loop flag.
            media.play(mode, loop);
        }
        surfaceFrame.setScalable(scalable);
        surfaceFrame.setDragable(scalable);
    }

    @Override
    public void setVolume(int volume) {
        if (media != null) {
            media.setVolume(volume);
        }
    }

    @Override
    public void setposition(float init) {
        if (media != null) {
            media.setposition(init);
        }
    }

    @Override
    public void setScale(float scale) {
        // An exact scale of 1 means a full reset. Any other value sets the frame's scale and
        // queues a layout at that scale.
        if (scale == 1) {
            release();
        } else {
            surfaceFrame.setScale(scale);
            surfaceFrame.setVisibleWPct((float) videoWidth3 / videoWidth);
            surfaceFrame.setVisibleHPct((float) videoHeight3 / videoHeight);
            surfaceFrame.post(() -> relayoutScaled(scale));
        }
        // Set right away, before the queued relayout runs.
        currentScale = scale;
    }

    @Override
    public void stop() {
        if (media != null) {
            media.stop();
        }
        surfaceFrame.setScalable(scalable);
        surfaceFrame.setDragable(scalable);
    }

    /**
     * Handles one-finger dragging of the media and counts two-finger taps. It always returns true,
     * so it consumes the whole gesture.
     */
    public final View.OnTouchListener surfaceTouchListener = new View.OnTouchListener() {
        float downY, downX;
        boolean dragging;
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            int pointerCount = event.getPointerCount();
            if (surfaceFrame != null && surfaceFrame.isDragable() && surfaceFrame.canDrag()
                    && media != null && pointerCount == 1) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        dragging = true;
                        // Raw screen coordinates are used so that moving the view does not shift
                        // the reference point of the drag.
                        downX = event.getRawX();
                        downY = event.getRawY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (dragging) {
                            float moveX = event.getRawX() - downX;
                            float moveY = event.getRawY() - downY;
                            // The reference is reset on each move, so every step applies only the
                            // increment since the last event.
                            downX = event.getRawX();
                            downY = event.getRawY();
                            if (moveX != 0 || moveY != 0){
                                media.setTranslationX(media.getTranslationX() + moveX);
                                media.setTranslationY(media.getTranslationY() + moveY);
                                surfaceFrame.syncChildTransform(media);
                            }
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        dragging = false;
                        break;
                }
            } else if (event.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN || pointerCount > 1) {
                dragging = false;
            }

            // count two-finger taps that follow each other within 500 ms
            if (event.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN) {
                // Example: two-finger taps at 0, 300 and 600 ms give counts 1, 2 and 3. A gap over
                // 500 ms restarts at 1, the count stops at 4, and any other pointer count resets
                // it to 0.
                if (pointerCount == 2) {
                    long timePontint = System.currentTimeMillis();
                    if (fullAdapter == 0) {
                        fullAdapter += 1;
                    } else if ((timePontint - time) > 500) {
                        fullAdapter = 1;
                    } else if (fullAdapter < 4) {
                        fullAdapter = fullAdapter + 1;
                    }
                    time = timePontint;
                } else {
                    fullAdapter = 0;
                }
            }
            if (touchListener != null) {
                touchListener.onVideoTouch(event);
            }
            // The double-tap detector only sees events while double tap is enabled and the frame
            // is scalable.
            if (doubleTapEnabled && surfaceFrame.isScalable()) {
                gestureDetector.onTouchEvent(event);
            }
            return true;
        }
    };
    public void initSource(String url, String Token) {
        if (camera != null) {
            // With no camera, scalable keeps its previous value.
            scalable = !camera.isSupportFocus() && !camera.isSupportDoubleFrames();
            surfaceFrame.setScalable(scalable);
            surfaceFrame.setDragable(scalable);
        }
        videoWidth3 = 1920;
        videoHeight3 = 1080;
        // The old player is deinitialized and every child is removed, so only the new player sits
        // in the frame.
        if (null != media) {
            media.deinit();
        }
        surfaceFrame.removeAllViews();
        // playMode 0 is live: WebRTC when the camera supports it, otherwise HWMedia when HWUtil
        // allows hardware decoding, otherwise PrivateMedia.
        if (playMode == 0) {
            if (camera.isSupportWebRTC()) {
                media = new WebRTCMedia(context);
                surfaceFrame.addView(media);
            } else if (HWUtil.INSTANCE.useHW()) {
                media = new HWMedia(context);
                surfaceFrame.addView(media);
            } else {
                media = new PrivateMedia(context);
                surfaceFrame.addView(media);
            }
        } else {
            // Replay uses WebRTC when supported, PrivateReplayMedia for MODE_TERTIARY, and
            // VlcMedia otherwise. Only VlcMedia can take the transform zoom path.
            if (camera.isSupportWebRTC()) {
                media = new WebRTCReplayMedia(context);
                surfaceFrame.addView(media);
            } else if (mode == ModeRoutingDownloader.MODE_TERTIARY) {
                media = new PrivateReplayMedia(context);
                surfaceFrame.addView(media);
            } else {
                media = new VlcMedia(context);
                surfaceFrame.addView(media);
            }
        }
        media.init(playMode, mode, url, Token, videoWidth, videoHeight);
        media.setOnSurfaceTouchListener(surfaceTouchListener);

        // Queues the first layout once the new player is attached.
        release();
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float[] object = transformPoint(e.getX(),e.getY());
                // toggle between the default and the maximum scale
                if (currentScale != defaultScale) {
                    // The zoom is centered on the tapped point, mapped to parent coordinates
                    // through transformPoint.
                    onScale(currentScale, defaultScale, object[0], object[1]);
                    currentScale = defaultScale;
                } else {
                    onScale(currentScale, maxScale, object[0], object[1]);
                    currentScale = maxScale;
                }
                // The frame is synced to the new scale, and the callback hears both a change and
                // an end, the same as after a pinch.
                surfaceFrame.setScale(currentScale);
                if (scaleCallback != null) {
                    scaleCallback.onScaleChanged(currentScale);
                    scaleCallback.onScaleEnd(currentScale);
                }
                return super.onDoubleTap(e);
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Single taps are not handled here beyond the default behavior.
                return super.onSingleTapConfirmed(e);
            }
        });
    }
    @Override
    public boolean saveSnapshot(String path, int width, int height) {
       // Needs a player; the snapshot is written by the media at the given path and size.
       return media.takeSnapShot(path, width, height);
    }
}
