/*
 * A FrameLayout that shows a libVLC MediaPlayer's video on a SurfaceView inside a 16:9 play area,
 * sizing the surface and offsetting it with margins so the frame fills or covers the container and
 * can be zoomed around a pivot point. initViews inflates the layout, wires the surface callback,
 * touch listener and ScaleFrameLayout, then resetSurfaceLayout posts changeSurfaceSize so the
 * first sizing runs after the UI queue moves on. The surface callback attaches the player's video
 * output when the surface changes and detaches it when the surface is destroyed. Touches go to an
 * outside listener and a GestureDetector whose double tap toggles zoom, and onScale, taps and
 * touches all share currentScale and clear sensorEnabled. The playback getters and setters call
 * mediaPlayer directly, so that field has to be set before they run.
 */
package net.jalvinex.wansviewplus.support.customview.video;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.ImageFormat;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.core.video.player.VlcMedia2;
import net.jalvinex.wansviewplus.support.customview.camera.ImageView16To9;
import net.jalvinex.wansviewplus.support.customview.camera.ScaleFrameLayout;
import net.jalvinex.wansviewplus.support.customview.camera.VideoPlayArea16To9;

import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.MediaPlayer;
import org.videolan.libvlc.interfaces.IVLCVout;

import unnamed.DpUtils;
import unnamed.PlayerStateListener;
import unnamed.DebugLog;

public class VideoView16to9 extends FrameLayout implements IVLCVout.Callback, IVLCVout.OnNewVideoLayoutListener, ScaleFrameLayout.ScaleListener {
    public static final String TAG = VideoView16to9.class.getSimpleName();

    /**
     * Static, so it is shared by every instance, and it is overwritten after each media event with
     * the player's state.
     */
    public static int lastPlayerState;
    public VlcMedia2 vlcMedia;
    public int maxScaleLevel = 10;
    public SurfaceView surfaceView;
    public VideoPlayArea16To9 playArea;
    public VideoPlayArea16To9 playAreaTwo;
    public ImageView16To9 coverImage, coverImageTwo;
    public LibVLC libVlc = null;
    public Context context;
    /**
     * Source frame size. Together with visibleWidth and visibleHeight it gives the visible
     * fractions passed to scaleLayout and the factor that enlarges the surface in
     * changeSurfaceSize.
     */
    public int videoHeight;
    public int videoWidth;
    public int visibleWidth;
    public int visibleHeight;
    public ScaleFrameLayout scaleLayout;
    public SurfaceHolder surfaceHolder;
    public MediaPlayer mediaPlayer;
    public PlayerStateListener onVideoTouchListener;
    /**
     * Used by touchListener to count two-finger presses that arrive within 500 ms of each other,
     * capped at 4.
     */
    public int touchCount = 0;
    public long lastTouchTime = 0;
    /**
     * changeSurfaceSize resets defaultScale to 1 on every call. currentScale is the zoom the
     * double tap compares against it.
     */
    public float defaultScale = 1f;
    public float currentScale = 1f;
    /**
     * Set on the first PositionChanged event. Until then getPosition returns 0 and setposition
     * does nothing.
     */
    public boolean mediaReady = false;
    /**
     * Only FULL_ALL and FULL_FIT are handled. With any other value, landscape sizing keeps the
     * container size and zoom-out margins are forced to 0.
     */
    public int fullAdapter = FULL_ALL;//0:填充屏幕 1:等比铺满屏幕

    public static final int FULL_ALL = 0;
    public static final int FULL_FIT = 1;

    /**
     * Each constructor keeps the context, which changeSurfaceSize later casts to Activity, and
     * builds the child views.
     */
    public VideoView16to9(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public VideoView16to9(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public VideoView16to9(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    /**
     * Inflates into this view, so every findViewById below searches the inflated children. The
     * surface holder gets its callback and format before a surface exists, so surfaceChanged can
     * attach the player's output.
     */
    public final void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_player_16_9, this);
        playArea = (VideoPlayArea16To9) findViewById(R.id.layout_content);
        playAreaTwo = (VideoPlayArea16To9) findViewById(R.id.layout_content_two);
        coverImage = (ImageView16To9) findViewById(R.id.iv_cover);
        coverImageTwo = (ImageView16To9) findViewById(R.id.iv_cover2);

        surfaceView = (SurfaceView) findViewById(R.id.player_surface);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(surfaceCallback);
        surfaceHolder.setFormat(PixelFormat.RGBX_8888);
        surfaceView.setOnTouchListener(touchListener);
        scaleLayout = (ScaleFrameLayout) findViewById(R.id.player_surface_frame);
        scaleLayout.setScaleListener(this);
        // With scaling and dragging off on scaleLayout, the double tap below is what changes zoom
        // in the shown code.
        scaleLayout.setScalable(false);
        scaleLayout.setDragable(false);

        // Equal visible and video sizes make both visible fractions 1.0, so the surface is laid
        // out at exactly the computed frame size.
        visibleWidth = 1920;
        visibleHeight = 1080;
        videoWidth = 1920;
        videoHeight = 1080;
        resetSurfaceLayout();
        // A double tap toggles between defaultScale and 4 around the tap point. For example, at
        // scale 1 a tap at (200,100) calls onScale(1, 4, 200, 100), and a second double tap calls
        // onScale(4, 1, x, y). scaleLayout.setScale then keeps the layout in step with
        // currentScale.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                sensorEnabled = false;
                if (currentScale != defaultScale) {
                    onScale(currentScale, defaultScale, e.getX(), e.getY());
                    currentScale = defaultScale;
                } else {
                    onScale(currentScale, 4, e.getX(), e.getY());
                    currentScale = 4;
                }
                scaleLayout.setScale(currentScale);
                return super.onDoubleTap(e);
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                sensorEnabled = false;
                return super.onSingleTapConfirmed(e);
            }
        });
    }

    public GestureDetector gestureDetector;

    /**
     * resetScale runs first so the new visible fractions apply at the base scale. The posted call
     * uses zero scales, which selects the centring branch of changeSurfaceSize. Posting defers it
     * past the current message, and if playArea still has no size, changeSurfaceSize only logs and
     * returns.
     */
    public void resetSurfaceLayout() {
        scaleLayout.resetScale();
        scaleLayout.setVisibleWPct((float) visibleWidth / (float) videoWidth);
        scaleLayout.setVisibleHPct((float) visibleHeight / (float) videoHeight);

        scaleLayout.post(new Runnable() {
            @Override
            public void run() {
                changeSurfaceSize(0, 0, 0, 0);
            }
        });
    }

    /**
     * Reads the music stream volume. If the audio service is unavailable it falls back to 50 of
     * 100, which setMute turns into 50%.
     */
    public final void loadSystemVolume() {
        AudioManager audioServices = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioServices == null) {
            currentVolume = 50;
            maxVolume = 100;
        } else {
            currentVolume = audioServices.getStreamVolume(AudioManager.STREAM_MUSIC);
            maxVolume = audioServices.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        }
    }


    public boolean muted;
    public float currentVolume;
    public float maxVolume;

    /**
     * Unmuting maps the system volume onto libVLC's 0–100 scale. For example, 7 of 15 gives
     * 7*100/15 = 46.67, which is cast to 46. Calls mediaPlayer without a null check.
     */
    public void setMute(boolean bMute) {
        muted = bMute;
        if (muted) {
            mediaPlayer.setVolume(0);
        } else {
            loadSystemVolume();
            mediaPlayer.setVolume((int) (currentVolume * 100 / maxVolume));
        }
    }

    /**
     * Called by scaleLayout as its listener and by the double tap. It records the new scale and
     * recomputes the size and margins around the pivot.
     */
    @Override
    public void onScale(float preScale, float scale, float pivotX, float pivotY) {
        sensorEnabled = false;
        currentScale = scale;
        changeSurfaceSize(preScale, scale, pivotX, pivotY);
    }

    /**
     * Runs on the main looper. Each message clamps the surface's left margin to between screen
     * width minus surface width and 0, sets the top margin to 0, then re-sends the same what after
     * 1 ms, so the loop repeats until a drag clears all queued messages. For example, with a
     * screen of 1080 and a width of 2000, minLeft is -920, so a left of 50 becomes 0 and a left of
     * -1000 becomes -920.
     */
    public Handler  handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(scaleLayout.isDragging()){
                handler.removeCallbacksAndMessages(null);
                return;
            }
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) surfaceView.getLayoutParams();
            float minLeft = DpUtils.getScreenWidth(context) - lp.width;
            float left = lp.leftMargin;
            if(scaleLayout.isDragging()){
                handler.removeCallbacksAndMessages(null);
                return;
            }
            lp.setMargins((int) Math.max(minLeft, Math.min(left, 0)), 0, 0, 0);
            surfaceView.setLayoutParams(lp);
            surfaceView.invalidate();
            Message message = new Message();
            message.what = msg.what;
            handler.sendMessageDelayed(message, 1);
        }
    };

    /**
     * Works out the 16:9 frame size for the current orientation and fullAdapter, then enlarges it
     * by video/visible to get the surface size. The margins are either centred (both scales 0) or
     * shifted around the pivot and clamped. The result is written to the surface's layout params
     * multiplied by scale.
     */
    public void changeSurfaceSize(float preScale, float scale, float pivotX, float pivotY) {
        // getContext() has to be an Activity; the cast throws otherwise.
        boolean isProt = ((Activity) getContext()).getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        //容器宽高
        final int containerWidth = playArea.getWidth();
        final int containerHeight = playArea.getHeight();
        //取控件显示尺寸
        int fullWidth = playArea.getWidth();
        int fullHeight = playArea.getHeight();
        // A zero in any pair would give a zero-sized or divide-by-zero layout, so sizing is
        // skipped.
        if (fullWidth * fullHeight == 0 || videoWidth * videoHeight == 0 || visibleHeight * visibleWidth == 0) {
            DebugLog.error(TAG, "Invalid surface size");
            return;
        }
        // Taken from the container before fullWidth or fullHeight is changed. The zoom clamps
        // below reuse it.
        double ratio = (double) fullWidth / fullHeight;
        // Portrait keeps the width and derives the height: 1080 wide gives 1080/1.777… = 607.
        if (isProt) {
            fullHeight = (int) (fullWidth / (16D / 9D));
        } else {
            // FULL_ALL keeps the height. A 2400x1080 container gets a 1920x1080 frame with side
            // gaps, while 1600x1080 gets 1920 wide and overflows.
            if (fullAdapter == FULL_ALL) {
                fullWidth = (int) (fullHeight * (16D / 9D));
            } else if (fullAdapter == FULL_FIT) {
                // FULL_FIT grows the frame until it covers the container on both axes. For
                // example, 2400x1080 (ratio 2.22) gives 2400x1350, and 1600x1080 gives 1920x1080.
                if (ratio > 16d / 9d) {
                    fullHeight = (int) (fullWidth / (16D / 9D));
                } else {
                    fullWidth = (int) (fullHeight * (16D / 9D));
                }
            }
        }
        // Buffer size stays at the source resolution, while the view size set below controls
        // on-screen scaling.
        surfaceHolder.setFixedSize(videoWidth, videoHeight);
        //surfaceView尺寸:按照播放器宽高比按照bouns计算
        double layoutWidth = Math.ceil((double) videoWidth * fullWidth / visibleWidth);
        double layoutHeight = Math.ceil((double) videoHeight * fullHeight / visibleHeight);

        if (vlcMedia != null) {
            vlcMedia.setFixedSize((int) layoutWidth, (int) layoutHeight);
        }

        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) surfaceView.getLayoutParams();
        Rect rect = new Rect();
        playArea.getGlobalVisibleRect(rect);
        if (isProt) {
            defaultScale = 1f;
            scaleLayout.setMinScale(defaultScale);
        } else {
            defaultScale = 1f;
            scaleLayout.setMinScale(defaultScale);
        }
        DebugLog.debug("changeSurfaceSize", "preScale:" + preScale + "\tscale:" + scale + "\tdefaultScale:" + defaultScale);
        double marginLeft = 0;
        double marginTop = 0;

        // Reset path. The surface position is zeroed first so getLeft/getTop add nothing. The
        // frame is then centred, with integer halves: a 2400 container and 1920 frame give 240,
        // clamped to at least 0, and a 1600 container gives -160, clamped to at most 0, so the
        // overflow is split evenly.
        if (preScale == 0.0f && scale == 0.0f) {
            DebugLog.debug("changeSurfaceSize", "==========1============");
            surfaceView.setLeft(0);
            surfaceView.setTop(0);
            scale = defaultScale;
            scaleLayout.setScale(scale);
            currentScale = scale;
            marginLeft = containerWidth / 2 - fullWidth / 2 + surfaceView.getLeft();
            DebugLog.error("====gpr==", "getLeft:" + surfaceView.getLeft() + "; getTop:" + surfaceView.getTop());
            if (containerWidth > fullWidth) {
                marginLeft = Math.max(marginLeft, 0);
            } else {
                marginLeft = Math.min(marginLeft, 0);
            }

            marginTop = containerHeight / 2 - fullHeight / 2 + surfaceView.getTop();
            if (containerHeight > fullHeight) {
                marginTop = Math.max(marginTop, 0);
            } else {
                marginTop = Math.min(marginTop, 0);
            }
        } else {
            DebugLog.debug("changeSurfaceSize", "==========3============");
            // The shift is (preScale - scale) * pivot, damped by 0.85 in portrait or 0.95 in
            // landscape. Zooming from 1 to 4 at pivotX 200 in landscape gives ceil(-3*200*0.95) =
            // -570, moving the surface left to keep the tapped area near the finger. Zoom-in
            // margins are not clamped.
            int widthPadding = (int) Math.ceil((preScale - scale) * pivotX * (isProt ? 0.85f : 0.95f));
            int heightPadding = (int) Math.ceil((preScale - scale) * pivotY * (isProt ? 0.85f : 0.95f));
            DebugLog.debug("testaaaaa", "pivotX:" + pivotX);
            marginLeft = surfaceView.getLeft() + widthPadding;
            marginTop = surfaceView.getTop() + heightPadding;
            DebugLog.error("====gpr==", "getLeft:" + surfaceView.getLeft() + "; getTop:" + surfaceView.getTop());
            // On zoom-out or equal scale, each margin is kept between container − frame*scale and
            // 0 so no gap opens at an edge. While the scaled frame is shorter than the container,
            // the top is limited by the letterbox padding instead.
            if (preScale >= scale) {
                if (isProt) {
                    int leftmax = (int) (containerWidth - fullWidth * scale);
                    if (containerHeight > fullHeight * scale) {
                        int topPadding = (containerHeight - fullHeight) / 2;
                        marginLeft = Math.min(0, Math.max(leftmax, marginLeft));
                        marginTop = Math.min(topPadding, Math.max((int) (containerHeight - fullHeight * scale - topPadding), marginTop));
                    } else {
                        marginLeft = Math.min(0, Math.max(leftmax, marginLeft));
                        marginTop = Math.min(0, Math.max((int) (containerHeight - fullHeight * scale), marginTop));
                    }
                } else {
                    // A container wider than 16:9 leaves side gaps under FULL_ALL, so this mirrors
                    // the portrait clamp with the axes swapped. Otherwise the portrait rules apply
                    // as written.
                    if (fullAdapter == FULL_ALL) {
                        if (ratio > 16d / 9d) {
                            int topmax = (int) (containerHeight - fullHeight * scale);
                            if (containerWidth > fullWidth * scale) {
                                int leftPadding = (containerWidth - fullWidth) / 2;
                                marginLeft = Math.min(leftPadding, Math.max((int) (containerWidth - fullWidth * scale - leftPadding), marginLeft));
                                marginTop = Math.min(0, Math.max(topmax, marginTop));
                            } else {
                                marginLeft = Math.min(0, Math.max((int) (containerWidth - fullWidth * scale), marginLeft));
                                marginTop = Math.min(0, Math.max(topmax, marginTop));
                            }
                        } else {
                            int leftmax = (int) (containerWidth - fullWidth * scale);
                            if (containerHeight > fullHeight * scale) {
                                int topPadding = (containerHeight - fullHeight) / 2;
                                marginLeft = Math.min(0, Math.max(leftmax, marginLeft));
                                marginTop = Math.min(topPadding, Math.max((int) (containerHeight - fullHeight * scale - topPadding), marginTop));
                            } else {
                                marginLeft = Math.min(0, Math.max(leftmax, marginLeft));
                                marginTop = Math.min(0, Math.max((int) (containerHeight - fullHeight * scale), marginTop));
                            }
                        }
                    } else if (fullAdapter == FULL_FIT) {
                        // FULL_FIT frames cover the container, so a plain edge clamp on both axes
                        // is enough.
                        marginLeft = Math.min(0, Math.max((int) (containerWidth - fullWidth * scale), marginLeft));
                        marginTop = Math.min(0, Math.max((int) (containerHeight - fullHeight * scale), marginTop));
                    } else {
                        marginLeft = 0;
                        marginTop = 0;
                    }

                }
            }
        }
        // Scale is applied through the view size rather than a transform, so margins and size stay
        // in layout pixels. setLayoutParams triggers the new layout.
        lp.width = (int) (layoutWidth * scale);
        lp.height = (int) (layoutHeight * scale);
        lp.setMargins((int) marginLeft, (int) marginTop, 0, 0);
        DebugLog.error("====gpr==", "marginLeft:" + marginLeft + "; marginTop:" + marginTop);
        surfaceView.setLayoutParams(lp);
        surfaceView.invalidate();
    }

    /**
     * Logs each event, and the first PositionChanged marks the media ready. After every event the
     * state is read from the mediaPlayer field, not from the event, so that field must be non-null
     * whenever this listener fires.
     */
    public final MediaPlayer.EventListener mediaEventListener = new MediaPlayer.EventListener() {
        @Override
        public void onEvent(MediaPlayer.Event event) {
            switch (event.type) {
                case MediaPlayer.Event.MediaChanged:
                    DebugLog.infoTagged(TAG, "MediaChanged");
                    break;
                case MediaPlayer.Event.Opening:
                    DebugLog.infoTagged(TAG, "Opening");
                    break;
                case MediaPlayer.Event.Buffering:
                    DebugLog.debug(TAG, "Buffering");
                    break;
                case MediaPlayer.Event.Playing:
                    DebugLog.infoTagged(TAG, "Playing");
                    break;
                case MediaPlayer.Event.Paused:
                    DebugLog.infoTagged(TAG, "Paused");
                    break;
                case MediaPlayer.Event.Stopped:
                    DebugLog.infoTagged(TAG, "Stopped");
                    break;
                case MediaPlayer.Event.EndReached:
                    DebugLog.debug(TAG, "EndReached");
                    break;
                case MediaPlayer.Event.EncounteredError:
                    DebugLog.debug(TAG, "EncounteredError");
                    break;
                case MediaPlayer.Event.TimeChanged:
                    break;
                case MediaPlayer.Event.PositionChanged:
                    if (!mediaReady) {
                        mediaReady = true;
                    }
                    break;
                case MediaPlayer.Event.SeekableChanged:
                    DebugLog.debug(TAG, "SeekableChanged");
                    break;
                case MediaPlayer.Event.PausableChanged:
                    DebugLog.debug(TAG, "PausableChanged");
                    break;
                case MediaPlayer.Event.Vout:
                    DebugLog.debug(TAG, "Vout:" + lastPlayerState);
                    break;
                case MediaPlayer.Event.ESAdded:
                    DebugLog.debug(TAG, "ESAdded");
                    break;
                case MediaPlayer.Event.ESDeleted:
                    DebugLog.debug(TAG, "ESDeleted");
                    break;
                case MediaPlayer.Event.ESSelected:
                    DebugLog.debug(TAG, "ESSelected");
                    break;
                default:
                    DebugLog.debug(TAG, "default");
                    break;
            }
            lastPlayerState = mediaPlayer.getPlayerState();
            DebugLog.debug(TAG, "PlayerState:" + lastPlayerState);
        }
    };

    /**
     * surfaceview 的回调
     */
    public final SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        // Logs the pixel format. It attaches the player's video output the first time a player
        // exists with no views attached; later size changes return early, so views are not
        // attached twice. Attach errors are printed and swallowed.
        @Override
        public void surfaceChanged(SurfaceHolder surfaceholder, int format, int width, int height) {
            DebugLog.debug(TAG, "surfaceChanged, " + format + " " + width + " " + height);
            if (format == PixelFormat.RGBX_8888) {
                DebugLog.debug(TAG, "Pixel format is RGBX_8888");
            } else if (format == PixelFormat.RGB_565) {
                DebugLog.debug(TAG, "Pixel format is RGB_565");
            } else if (format == ImageFormat.YV12) {
                DebugLog.debug(TAG, "Pixel format is YV12");
            } else {
                DebugLog.debug(TAG, "Pixel format is other/unknown");
            }
            if (mediaPlayer == null || mediaPlayer.getVLCVout().areViewsAttached()) {
                return;
            }
            try {
                mediaPlayer.getVLCVout().setVideoSurface(surfaceHolder.getSurface(), surfaceHolder);
                mediaPlayer.getVLCVout().attachViews();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }

        @Override
        public void surfaceCreated(SurfaceHolder surfaceholder) {
            DebugLog.debug(TAG, "surfaceCreated");
        }

        // Detaches the output when the surface goes away so the next surfaceChanged can attach to
        // the new surface.
        @Override
        public void surfaceDestroyed(SurfaceHolder surfaceholder) {
            if (mediaPlayer == null || !mediaPlayer.getVLCVout().areViewsAttached()) {
                return;
            }
            mediaPlayer.getVLCVout().detachViews();
            return;
        }
    };

    public boolean unusedFlag = false;
    /**
     * Cleared by any touch, tap or scale. setSensorAable is how it is set back.
     */
    public boolean sensorEnabled = true;
    /**
     * On a second-finger press with exactly two pointers, a press within 500 ms of the last one
     * increments touchCount up to 4, while a slower one restarts it at 1. A pointer-down with any
     * other pointer count resets it to 0. Every event is forwarded to the outside listener and the
     * gesture detector and is consumed.
     */
    public View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            sensorEnabled = false;
            int pointerNum = motionEvent.getPointerCount();
            if (motionEvent.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN) {
                if (pointerNum == 2) {
                    long now = System.currentTimeMillis();
                    if (touchCount == 0) {
                        touchCount++;
                    } else {
                        if (now - lastTouchTime > 500) {
                            touchCount = 1;
                        } else if (touchCount != 4 && touchCount < 4) {
                            touchCount++;
                        }
                    }
                    lastTouchTime = now;
                } else {
                    touchCount = 0;
                }
            }
            if (onVideoTouchListener != null) {
                onVideoTouchListener.onVideoTouch(motionEvent);
            }
            gestureDetector.onTouchEvent(motionEvent);
            return true;
        }
    };

    public interface OnChangeListener {
    }

    public void setOnChangeListener(OnChangeListener listener) {
    }


    @Override
    public void onSurfacesCreated(IVLCVout ivlcVout) {
    }

    @Override
    public void onSurfacesDestroyed(IVLCVout ivlcVout) {
    }

    /**
     * Left empty, so libVLC's reported size does not update videoWidth, videoHeight or the visible
     * size here.
     */
    @Override
    public void onNewVideoLayout(IVLCVout ivlcVout, int width, int height, int visibleWidth, int visibleHeight, int sarNum, int sarDen) {
    }

    public void setOnVideoTouchListener(PlayerStateListener onVideoTouchListener) {
        this.onVideoTouchListener = onVideoTouchListener;
    }


    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    /**
     * These accessors call mediaPlayer directly and throw if it has not been set.
     */
    public int getPlayerState() {
        return this.getMediaPlayer().getPlayerState();
    }

    public float getPosition() {
        if (!mediaReady) return 0;
        return this.getMediaPlayer().getPosition();
    }

    public float getRate() {
        return this.getMediaPlayer().getRate();
    }

    public long getTime() {
        return this.getMediaPlayer().getTime();
    }

    public int getVolume() {
        return this.getMediaPlayer().getVolume();
    }

    public long getLength() {
        return this.getMediaPlayer().getLength();
    }

    public int getmVideoHeight() {
        return videoHeight;
    }

    public int getmVideoWidth() {
        return videoWidth;
    }

    /**
     * Re-runs the reset layout so the new fill mode applies at once, at the default scale.
     */
    public void setFullAdapter(int fullAdapter) {
        this.fullAdapter = fullAdapter;
        resetSurfaceLayout();
    }

    public int getFullAdapter() {
        return fullAdapter;
    }

    /**
     * Rates outside 1 to 8 inclusive are ignored without error. For example, 0.5 and 10 both leave
     * the rate unchanged.
     */
    public void setRate(float rate) {
        if (rate > 8) return;
        if (rate < 1) return;
        this.getMediaPlayer().setRate(rate);
    }

    public void setTime(long time) {
        this.getMediaPlayer().setTime(time);
    }

    public void setVolume(int volume) {
        this.getMediaPlayer().setVolume(volume);
    }

    /**
     * Ignored until the first PositionChanged event sets mediaReady.
     */
    public void setposition(float position) {
        if (!mediaReady) return;
        this.getMediaPlayer().setPosition(position);
    }

    public void setSensorAable(boolean sensorAable) {
        this.sensorEnabled = sensorAable;
    }
}
