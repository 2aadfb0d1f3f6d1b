/*
 * Plays a dual-lens camera feed as two video tiles: stacked in portrait, or one full view plus a
 * floating thumbnail in landscape. reloadMedia picks a primary player from the decode mode. For
 * dual-view cameras it also builds a secondary view that either shares the primary's minor render
 * or runs its own VLC instance. applyLayoutMode then assigns precomputed layout params and posts
 * runnables that size each scale frame once layout has settled. Pinches on each ScaleFrameLayout
 * drive applyZoomTransform, which resizes and offsets the video view inside its tile, and
 * applyScaleGestureMode turns scaling on or off whenever play state changes. With two VLC players,
 * seek-like calls arm a sync flag so each player pauses on its next time update and both restart
 * together, while taps on the primary tile can send PTZ positions when linkage is active.
 */
package net.jalvinex.wansviewplus.support.customview.video;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Choreographer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ObjectAnimator;
import com.p2p.AppAPI;
import com.p2p.AppProtocolClient;
import com.p2p.MSG_PTZ_POSITION_REQ;

import java.io.File;
import java.text.DecimalFormat;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.video.player.CustomMedia;
import net.jalvinex.wansviewplus.support.core.video.player.HWMedia;
import net.jalvinex.wansviewplus.support.core.video.player.PrivateMedia;
import net.jalvinex.wansviewplus.support.core.video.player.PrivateReplayMedia;
import net.jalvinex.wansviewplus.support.core.video.player.SecondaryPrivateMedia;
import net.jalvinex.wansviewplus.support.core.video.player.VideoChangeLitener;
import net.jalvinex.wansviewplus.support.core.video.player.VlcMedia;
import net.jalvinex.wansviewplus.support.core.video.player.VlcMedia2;
import net.jalvinex.wansviewplus.support.core.video.player.WebRTCMedia;
import net.jalvinex.wansviewplus.support.customview.camera.LocateAnimView;
import net.jalvinex.wansviewplus.support.customview.camera.ScaleFrameLayout;
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager;

import unnamed.DateUtils;
import unnamed.DebugLog;
import unnamed.DensityUtil;
import unnamed.ImageLoader;
import unnamed.ModeRoutingDownloader;

/**
 * Acts as its own ScaleListener for the secondary scale frame (see onScale), while the primary
 * frame reports through the scaleListener field instead.
 */
public class RealDoubleVideoPlayView extends AbstractVideoPlayView
        implements ScaleFrameLayout.ScaleListener {

    private static final String LOG_TAG = "RealDoubleVideoPlayView";

    /**
     * Containers for the two tiles; their layout params are swapped among the precomputed sets
     * below by applyLayoutMode and refreshLayoutParams.
     */
    private VideoPlayLayout primaryLayout;
    private VideoPlayLayout secondaryLayout;

    /**
     * Recreated on every reloadMedia; its concrete type (PrivateMedia, PrivateReplayMedia or
     * VlcMedia) decides which kind of secondary view is built.
     */
    private CustomMedia primaryMedia;
    /**
     * Whichever view currently shows the second lens, either secondaryPrivateMedia or
     * secondaryVlcMedia; the old one is removed from the secondary frame before a new one is
     * added.
     */
    private View secondaryView;
    private ImageView primaryCover;
    private ImageView secondaryCover;
    private SecondaryPrivateMedia secondaryPrivateMedia;
    /**
     * Set only on the VLC path, so every call forwarded to the second stream checks it for null;
     * the SecondaryPrivateMedia variant receives no transport calls from this class.
     */
    private VlcMedia2 secondaryVlcMedia;

    /**
     * factText is the secondary tile's zoom readout and factTextOne the primary tile's; each is
     * faded out by its own runnable after a pinch ends.
     */
    private TextView factText;
    private TextView factTextOne;
    /**
     * Tap-target animation over the primary tile, visible only while PTZ linkage is active;
     * whether it is animating decides if a tap aims the camera or just reveals the target.
     */
    private LocateAnimView locateAnimView;
    private TextView cameraOneLabel;
    private TextView cameraTwoLabel;
    /**
     * Receives 0 on an up event on the primary surface and 1 on a down event on the secondary
     * view.
     */
    private OnPtzSelectListener ptzSelectListener;


    private ScaleFrameLayout primaryScaleFrame;
    private ScaleFrameLayout secondaryScaleFrame;


    /**
     * Filled by computeLayoutParams to centre a 16:9 landscape frame: verticalInset on screens
     * taller than 16:9 and horizontalInset otherwise, the other one staying 0.
     */
    private int verticalInset = 0;
    private int horizontalInset = 0;
    /**
     * titleOffset (48 dp) and thumbnailLeft are the default top and left margins of the landscape
     * thumbnail.
     */
    private int titleOffset = 0;
    private int thumbnailLeft = 0;

    /**
     * full* params serve the stacked portrait layout, scaledPrimary* the large landscape tile and
     * thumbnailParams the floating tile; toggleLayoutSwap and reset rewrite the landscape margins
     * in place.
     */
    private RelativeLayout.LayoutParams fullPrimaryParams;
    private RelativeLayout.LayoutParams scaledPrimaryParams;
    private RelativeLayout.LayoutParams scaledPrimaryMarginParams;
    private RelativeLayout.LayoutParams fullSecondaryParams;
    private RelativeLayout.LayoutParams thumbnailParams;

    private final int dualMode = 2;
    private float scaleRatio; // ratio for dual layout
    private final int sizeStep = 4;//layout exchange ( 1/4, to normal)

    /**
     * In landscape, true means the primary tile is large and the secondary tile is the thumbnail.
     */
    private boolean primaryIsMain = true;
    private int layoutMode = 1; // 1 - normal, 2 - landscape

    /**
     * defaultScale is forced back to 1 inside applyZoomTransform; maxScale is only stored and
     * forwarded to both frames.
     */
    private float defaultScale = 1.0f;
    private float maxScale = 4.0f;
    /**
     * secondaryScale holds the primary tile's last scale and primaryScale the secondary tile's:
     * pinches store them that way, and setScale reads each back as the previous scale for that
     * same tile.
     */
    private float primaryScale = 1.0f;
    private float secondaryScale = 1.0f;

    /**
     * Highlighted PTZ tile: 0, 1, or -1 for none.
     */
    private int selectedIndex = -1;
    private DecimalFormat decimalFormat = new DecimalFormat("0.0");

    /**
     * Touch handler for the primary surface. moved is true while the gesture still counts as a
     * tap; it is set on down and cleared by a second pointer or by travel past 10 px.
     */
    private final OnTouchListener firstTouchListener = new OnTouchListener() {

        private float downX = 0;
        private float downY = 0;

        private boolean moved = false;

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            int action = event.getActionMasked();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    this.downX = event.getX();
                    this.downY = event.getY();
                    moved = true;
                    break;
                // A second finger makes the gesture a pinch; returning false here also skips
                // forwarding this event to touchListener.
                case MotionEvent.ACTION_POINTER_DOWN:
                    moved = false;
                    return false;
                case MotionEvent.ACTION_MOVE:
                    float currentX = event.getX();
                    float currentY = event.getY();
                    float x = Math.abs(currentX - downX);
                    float y = Math.abs(currentY - downY);
                    // 10 px on either axis is the tap slop; a 12 px drift in x ends tap handling
                    // for the rest of the gesture.
                    if (x > 10 || y > 10) moved = false;
                    break;
                case MotionEvent.ACTION_UP:
                    x = Math.abs(event.getX() - this.downX);
                    y = Math.abs(event.getY() - this.downY);
                    if (x > 10 || y > 10) moved = false;
                    // A tap with linkage enabled aims the PTZ when the target is already
                    // animating; otherwise it only starts the target animation.
                    if (moved && isLinkageEnabled())      {
                        if (locateAnimView.isAnimating()) {
                            float tapX = event.getX();
                            float tapY = event.getY();
                            // The surface's own left and top are added because applyZoomTransform
                            // moves the surface inside its frame while zoomed.
                            locateAnimView.playAt(primaryMedia.getLeft() + tapX, primaryMedia.getTop() + tapY);

                            // Normalises to 0..10000 of the touched view: a tap at (360, 202) on a
                            // 720x405 surface sends (5000, 4987).
                            int realX = (int) (tapX / view.getWidth() * 10000);
                            int realY = (int) (tapY / view.getHeight() * 10000);
                            DebugLog.debug(LOG_TAG, "firstChildTouchListener: " + realX + ", " + realY);
                            sendPtzPosition(realX, realY);
                        } else {
                            DebugLog.debug(LOG_TAG, "firstChildTouchListener: show");
                            locateAnimView.playAnimation();
                        }
                    }
                    // Any up event reports the primary tile as selected, tap or not.
                    if (ptzSelectListener != null)
                        ptzSelectListener.onPtzSelect(0);
            }
            // Only tap-like events reach touchListener: always in landscape, and in portrait only
            // for cameras that are not dual-view.
            if (touchListener != null && moved) {
                if (layoutMode == 2) touchListener.onVideoTouch(event);
                else if (camera != null && !camera.isRealDoubleView()) {
                    touchListener.onVideoTouch(event);
                }
            }
            return true;
        }
    };

    /**
     * Touch handler for the secondary view: for dual-view cameras every event is forwarded
     * unfiltered, and a down selects PTZ tile 1. applyLayoutMode attaches it only in portrait or
     * when the secondary tile is large in landscape.
     */
    private final OnTouchListener secondTouchListener = new OnTouchListener() {

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            if (touchListener != null && camera != null && camera.isRealDoubleView())
                touchListener.onVideoTouch(event);
            int action = event.getActionMasked();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    if (ptzSelectListener != null)
                        ptzSelectListener.onPtzSelect(1);
                    break;
            }
            return true;
        }
    };

    /**
     * Inflates the layout and locks both tiles and both scale frames (no floating, moving, scaling
     * or dragging) until applyLayoutMode and applyScaleGestureMode enable them.
     */
    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.real_double_view_player, this);
        primaryLayout = findViewById(R.id.layout_first);
        primaryScaleFrame = findViewById(R.id.sfl_play_one);
        secondaryScaleFrame = findViewById(R.id.sfl_play);
        primaryCover = findViewById(R.id.iv_cover);
        locateAnimView = findViewById(R.id.locate_anim_view);
        secondaryLayout = findViewById(R.id.layout_two);
        secondaryCover = findViewById(R.id.iv_cover_two);
        factText = findViewById(R.id.text_fact);
        factTextOne = findViewById(R.id.text_fact_one);
        cameraOneLabel = findViewById(R.id.text_camera_one);
        cameraTwoLabel = findViewById(R.id.text_camera_two);

        primaryLayout.setFloatAble(false);
        primaryLayout.setMovable(false);
        secondaryLayout.setFloatAble(false);
        secondaryLayout.setMovable(false);

        primaryScaleFrame.setScalable(false);
        primaryScaleFrame.setDragable(false);
        // The primary frame reports through the scaleListener lambda, the secondary frame to this
        // object's onScale.
        primaryScaleFrame.setScaleListener(scaleListener);
        primaryScaleFrame.setOnScaleCallback(primaryScaleCallback);

        secondaryScaleFrame.setScalable(false);
        secondaryScaleFrame.setDragable(false);
        secondaryScaleFrame.setScaleListener(this);
        secondaryScaleFrame.setOnScaleCallback(secondaryScaleCallback);

        locateAnimView.setClickAnimatable(false);

        // Depends only on context and screen metrics, so it can run before any media exists.
        computeLayoutParams();
    }

    public RealDoubleVideoPlayView(Context context) {
        super(context);
        initViews();
    }

    public RealDoubleVideoPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public RealDoubleVideoPlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Sizes the primary scale frame after a layout pass. Measured size is used when valid;
     * otherwise the precomputed params for the tile's current role stand in. It ends by re-fitting
     * the primary zoom to the new size.
     */
    private final Runnable primaryLayoutUpdater = new Runnable() {
        @Override
        public void run() {
            int measuredWidth = primaryLayout.getWidth();
            int measuredHeight = primaryLayout.getHeight();
            int validWidth;
            int validHeight;
            // Landscape that still measures portrait-shaped, e.g. 607x1080, counts as not laid
            // out; with primary large it falls back to scaledPrimaryParams (1920x1080 on a
            // 1080x2400 screen).
            if (measuredWidth <= 0 || measuredHeight <= 0 || (layoutMode == 2 && measuredWidth < measuredHeight)) {
                if (layoutMode == 2) {
                    validWidth = (primaryIsMain ? scaledPrimaryParams : thumbnailParams).width;
                    validHeight = (primaryIsMain ? scaledPrimaryParams : thumbnailParams).height;
                } else {
                    validWidth = fullPrimaryParams.width;
                    validHeight = fullPrimaryParams.height;
                }
            } else {
                validWidth = measuredWidth;
                validHeight = measuredHeight;
            }
            FrameLayout.LayoutParams primaryLP = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
            primaryLP.width = validWidth;
            primaryLP.height = validHeight;

            if (primaryScaleFrame != null) {
                primaryScaleFrame.setLayoutParams(primaryLP);
            }
            // The player surface keeps the video's own dimensions while the frame takes the tile
            // size.
            primaryMedia.setFixedSize(videoWidth, videoHeight);

            invalidate();
            applyPrimaryZoom(0, 0, 0, 0);
        }
    };

    /**
     * Same sizing for the secondary frame and cover. Only a VlcMedia2 surface is resized to the
     * tile, and the final release() resets zoom on both frames.
     */
    private final Runnable secondaryLayoutUpdater = new Runnable() {
        @Override
        public void run() {
            int measuredWidth = secondaryLayout.getWidth();
            int measuredHeight = secondaryLayout.getHeight();
            int validWidth;
            int validHeight;
            if (measuredWidth <= 0 || measuredHeight <= 0 || (layoutMode == 2 && measuredWidth < measuredHeight)) {
                if (layoutMode == 2) {
                    validWidth = (primaryIsMain ? thumbnailParams : scaledPrimaryParams).width;
                    validHeight = (primaryIsMain ? thumbnailParams : scaledPrimaryParams).height;
                } else {
                    validWidth = fullSecondaryParams.width;
                    validHeight = fullSecondaryParams.height;
                }
            } else {
                validWidth = measuredWidth;
                validHeight = measuredHeight;
            }
            FrameLayout.LayoutParams secondaryLP = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
            secondaryLP.width = validWidth;
            secondaryLP.height = validHeight;

            secondaryScaleFrame.setLayoutParams(secondaryLP);
            // On this branch secondaryView and secondaryVlcMedia are the same object, assigned
            // together in reloadMedia.
            if (secondaryView instanceof VlcMedia2) {
                secondaryVlcMedia.setFixedSize(secondaryLP.width, secondaryLP.height);
            }
            if (secondaryCover != null) {
                secondaryCover.setLayoutParams(secondaryLP);
            }

            invalidate();
            // Because of this call, every layout update returns both tiles to scale 1.
            release();
        }
    };


    /**
     * Set on whichever tile is the landscape thumbnail; a click swaps the roles.
     */
    private final View.OnClickListener thumbnailClickListener =
            view -> toggleLayoutSwap(view);

    /**
     * Primary-frame pinch steps, passed through the enable check in onPrimaryScaleChanged.
     */
    private final ScaleFrameLayout.ScaleListener scaleListener =
            (preScale, scale, x, y) -> onPrimaryScaleChanged(preScale, scale, x, y);

    /**
     * True only with hardware decoding and a camera that supports dual frames and linkage and has
     * linkage on; it gates tap-to-aim.
     */
    private boolean isLinkageEnabled() {
        return hwDecode && camera != null
                && camera.isSupportRealDoubleFrames()
                && camera.isSupportLvsLinkage()
                && camera.isLinkage();
    }

    /**
     * Either of the primary's playing states counts; a missing primary counts as inactive.
     */
    private boolean isPrimaryMediaActive() {
        return primaryMedia != null && (primaryMedia.isPlaying() || primaryMedia.isNowPlaying());
    }

    /**
     * Primary zoom is off when nothing plays and on for software decoding; with hardware decoding
     * it is off without a camera and off while linkage is active.
     */
    private boolean isPrimaryScaleEnabled() {
        if (!isPrimaryMediaActive()) return false;
        if (!hwDecode) return true;
        if (camera == null) return false;
        return !camera.isSupportLvsLinkage() || !camera.isLinkage();
    }

    /**
     * Secondary zoom depends only on the primary's play state.
     */
    private boolean isSecondaryScaleEnabled() {
        return isPrimaryMediaActive();
    }

    /**
     * Kept as fields so removeCallbacks can cancel a queued fade before posting another.
     */
    private final Runnable hideFactTextRunnable = new Runnable() {
        @Override
        public void run() {
            fadeOutText(factText);
        }
    };

    private final Runnable hideFactTextOneRunnable = new Runnable() {
        @Override
        public void run() {
            fadeOutText(factTextOne);
        }
    };

    /**
     * Shows the primary readout during a pinch and fades it when the gesture ends; both are
     * skipped while primary zoom is disabled.
     */
    private final ScaleFrameLayout.ScaleCallback primaryScaleCallback = new ScaleFrameLayout.ScaleCallback() {
        @Override
        public void onScaleChanged(float scale) {
            if (!isPrimaryScaleEnabled()) return;
            DebugLog.debug(LOG_TAG, "primary onScaleChange: " + scale);
            postZoomText(factTextOne, scale);
        }

        @Override
        public void onScaleEnd(float scale) {
            if (!isPrimaryScaleEnabled()) return;
            DebugLog.debug(LOG_TAG, "primary onScaleEnd: " + scale);
            // Drops any fade already queued, so one fade starts per gesture end.
            handler.removeCallbacks(hideFactTextOneRunnable);
            handler.post(hideFactTextOneRunnable);
        }
    };

    /**
     * Same readout handling for the secondary frame, using factText.
     */
    private final ScaleFrameLayout.ScaleCallback secondaryScaleCallback = new ScaleFrameLayout.ScaleCallback() {
        @Override
        public void onScaleChanged(float scale) {
            if (!isSecondaryScaleEnabled()) return;
            DebugLog.debug(LOG_TAG, "secondary onScaleChange: " + scale);
            postZoomText(factText, scale);
        }

        @Override
        public void onScaleEnd(float scale) {
            if (!isSecondaryScaleEnabled()) return;
            DebugLog.debug(LOG_TAG, "secondary onScaleEnd: " + scale);
            handler.removeCallbacks(hideFactTextRunnable);
            handler.post(hideFactTextRunnable);
        }
    };

    // Vlc mediaPlayer sync
    private volatile boolean syncPending = false;
    /**
     * syncPending is armed by setUrl, setSource, setposition and setBrightness; the ready flags
     * are set from each VLC player's time callback. Volatile so each read sees the latest write
     * whichever thread the callbacks run on.
     */
    private volatile boolean primaryReady = false;
    private volatile boolean secondaryReady = false;

    /**
     * Installed by reloadMedia only when both primary and secondary are VLC players.
     */
    private VlcMedia.OnTimeChangeListener primaryTimeListener =
            timeMs -> onPrimaryReady(timeMs);

    private VlcMedia.OnTimeChangeListener secondaryTimeListener =
            timeMs -> onSecondaryReady(timeMs);

    /**
     * Creates the media layer. Called from {@link #init2}.
     */
    public void reloadMedia(String mainUrl, String subUrl) {
        // The time listener is detached before deinit so a late update cannot enter the sync
        // handshake; the view is removed from whichever container holds it.
        if (primaryMedia != null) {
            if (primaryMedia instanceof VlcMedia) {
                ((VlcMedia) primaryMedia).timeChangeListener = null;
            }
            primaryMedia.deinit();
            if (primaryScaleFrame != null) {
                primaryScaleFrame.removeView(primaryMedia);
            } else {
                primaryLayout.removeView(primaryMedia);
            }
        }
        // The private secondary only loses its reference here; its view leaves the secondary frame
        // further down, and only for dual-view cameras.
        if (secondaryPrivateMedia != null) {
            secondaryPrivateMedia = null;
        }
        // The VLC secondary is fully torn down, mirroring the primary.
        if (secondaryVlcMedia != null) {
            secondaryVlcMedia.timeChangeListener = null;
            secondaryVlcMedia.deinit();
            secondaryVlcMedia = null;
        }

        // Hardware decoding wins, then MODE_TERTIARY selects the replay player, otherwise VLC. The
        // secondary branch repeats this order, which keeps its casts to PrivateMedia and
        // PrivateReplayMedia matched to the primary.
        if (hwDecode) {
            primaryMedia = new PrivateMedia(context);
        } else if (mode == ModeRoutingDownloader.MODE_TERTIARY) {
            primaryMedia = new PrivateReplayMedia(context);
        } else {
            primaryMedia = new VlcMedia(context);
        }

        // Index 0 places the surface beneath the frame's other children.
        primaryScaleFrame.addView(primaryMedia, 0, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        primaryMedia.init(playMode, mode, mainUrl, subUrl, videoWidth, videoHeight);
        // applyLayoutMode sets this again and clears it when the primary becomes the landscape
        // thumbnail.
        primaryMedia.setOnSurfaceTouchListener(firstTouchListener);

        // Hooks per-stream first-frame callbacks that hide the covers; for VLC primaries nothing
        // is bound.
        bindStreamRenderListener();

        // Dual-view playback: create the second player instance.
        if (camera != null && camera.isRealDoubleView()) {
            // Recentres the locate target and resets the secondary tile's scroll before a new
            // secondary view replaces the old one.
            locateAnimView.centerInView();
            secondaryLayout.postResetScroll();
            secondaryScaleFrame.removeView(secondaryView);
            if (hwDecode) {
                secondaryPrivateMedia = new SecondaryPrivateMedia(context);
                // No second player: the view draws from the primary's minor render, and this class
                // sends it no play, pause or seek calls.
                secondaryPrivateMedia.setMyRender(((PrivateMedia) primaryMedia).getMinorRender());
                secondaryView = secondaryPrivateMedia;
            } else if (mode == ModeRoutingDownloader.MODE_TERTIARY) {
                secondaryPrivateMedia = new SecondaryPrivateMedia(context);
                secondaryPrivateMedia.setMyRender(((PrivateReplayMedia) primaryMedia).getMinorRender());
                secondaryView = secondaryPrivateMedia;
            } else {
                secondaryVlcMedia = new VlcMedia2(context);
                // Starts from mainUrl with no sub URL; setSource later gives this player subUrl.
                secondaryVlcMedia.init(playMode, mode, mainUrl, null, videoWidth, videoHeight);
                secondaryView = secondaryVlcMedia;
            }

            secondaryScaleFrame.addView(secondaryView);

            // Runs only after secondaryView exists, because applyLayoutMode sets its touch
            // listener.
            applyLayoutMode();

            if (isLinkageEnabled()) {
                locateAnimView.setVisibility(VISIBLE);
                // The target animation starts 500 ms after the tile is made visible.
                locateAnimView.postDelayed(() -> showLocateAnim(), 500);
            } else {
                locateAnimView.setVisibility(GONE);
            }
        } else {
            locateAnimView.setVisibility(GONE);
        }

        // Multi-PTZ cameras label the tiles with the localised camera string plus 1 and 2.
        if (camera != null && camera.isSupportMultiPTZ()) {
            cameraOneLabel.setVisibility(VISIBLE);
            cameraTwoLabel.setVisibility(VISIBLE);

            cameraOneLabel.setText(ContextCompat.getString(getContext(), R.string.Common_camera) + " 1");
            cameraTwoLabel.setText(ContextCompat.getString(getContext(), R.string.Common_camera) + " 2");
        } else {
            cameraOneLabel.setVisibility(GONE);
            cameraTwoLabel.setVisibility(GONE);
        }

        // Timed sync applies only when both streams are VLC players; the private paths have no
        // second player to pair.
        if (primaryMedia instanceof VlcMedia && secondaryVlcMedia != null) {
            DebugLog.debug(LOG_TAG, "Replay vlc time sync init!");
            ((VlcMedia) primaryMedia).timeChangeListener = primaryTimeListener;
            secondaryVlcMedia.timeChangeListener = secondaryTimeListener;
        }
    }

    // ======================== Layout computation ========================

    /**
     * Pre-computes all layout parameters based on screen size and aspect ratio.
     */
    private void computeLayoutParams() {
        // Real metrics include system bars, so the whole display is measured; API R and later read
        // them from the context's display.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            context.getDisplay().getRealMetrics(displayMetrics);
        } else {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            windowManager.getDefaultDisplay().getRealMetrics(displayMetrics);
        }
        int screenHeight = displayMetrics.heightPixels;
        int screenWidth = displayMetrics.widthPixels;

        // Worked example, 1080x2400: aspect 2.22 exceeds 16/9, so fullLandWidth = 1080*16/9 =
        // 1920, thumbW = 480 and verticalInset = 240. For 1200x1920, aspect 1.6 takes the else
        // branch: fullLandWidth 1920, height 1080, horizontalInset (1200-1080)/2 = 60.
        int fullLandWidth = screenHeight;
        int thumbW = screenHeight / sizeStep;
        double screenAspect = (double) screenHeight / screenWidth;
        if (screenAspect > 16.0 / 9) {
            // Tall screen: full-landscape 16:9 fills width.
            fullLandWidth = screenWidth * 16 / 9;
            thumbW = fullLandWidth / sizeStep;
            verticalInset = (screenHeight - fullLandWidth) / 2;
        } else {
            // Short screen: full-landscape width = screenHeight.
            int fullLandHeight = fullLandWidth * 9 / 16;
            horizontalInset = (screenWidth - fullLandHeight) / 2;
        }
        titleOffset = DensityUtil.dp2px(getContext(), 48);
        // Puts the thumbnail against the right edge of the landscape frame: 2400-240-480 = 1680 in
        // the 1080x2400 case.
        thumbnailLeft = screenHeight - verticalInset - thumbW;

        // scaleRatio maps full-landscape (width=screenWidth) to thumbnail (width=thumbW).
        scaleRatio = displayMetrics.widthPixels * 1.0f / thumbW;

        // Primary params
        fullPrimaryParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // For 1080x2400, scaleRatio = 1080/480 = 2.25 and the portrait tiles are 1080x607, since
        // 1080*9/16 = 607.5 truncates.
        fullPrimaryParams.width = displayMetrics.widthPixels;
        fullPrimaryParams.height = fullPrimaryParams.width * 9 / 16;
        fullPrimaryParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

        scaledPrimaryParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Large landscape tile: 1920x1080 there, inset 240 on the left and right.
        scaledPrimaryParams.width = fullLandWidth;
        scaledPrimaryParams.height = fullLandWidth * 9 / 16;
        scaledPrimaryParams.setMargins(verticalInset, horizontalInset, verticalInset, horizontalInset);

        scaledPrimaryMarginParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        scaledPrimaryMarginParams.setMargins(verticalInset, horizontalInset, verticalInset, horizontalInset);

        // Secondary params
        fullSecondaryParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        fullSecondaryParams.width = displayMetrics.widthPixels;
        fullSecondaryParams.height = fullSecondaryParams.width * 9 / 16;
        fullSecondaryParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // Stacks the secondary tile under the primary; fullBelowParams gives the reverse order.
        fullSecondaryParams.addRule(RelativeLayout.BELOW, R.id.layout_first);

        // Thumbnail params
        thumbnailParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        thumbnailParams.width = thumbW;
        thumbnailParams.height = thumbW * 9 / 16;
        // 480x270 at (1680, titleOffset) in that case; toggleLayoutSwap overwrites these margins
        // with the tile's current position.
        thumbnailParams.setMargins(thumbnailLeft, titleOffset, 0, 0);

        // Full params below the second layout
        fullBelowParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        fullBelowParams.width = displayMetrics.widthPixels;
        fullBelowParams.height = fullBelowParams.width * 9 / 16;
        fullBelowParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        fullBelowParams.addRule(RelativeLayout.BELOW, R.id.layout_two);

    }

    /**
     * Primary tile's portrait params when camera.isSwap() puts it under the secondary tile.
     */
    private RelativeLayout.LayoutParams fullBelowParams;

    /**
     * Sets params, elevation, floatability and touch listeners for layoutMode and primaryIsMain,
     * then schedules frame sizing. It dereferences camera and secondaryView, so it needs a
     * dual-view camera and a completed reloadMedia.
     */
    private void applyLayoutMode() {
        if (layoutMode == 1) { // normal
            // With swap, the secondary tile takes the top slot (fullPrimaryParams) and the primary
            // sits below it.
            if (camera.isSwap()) {
                primaryLayout.setLayoutParams(fullBelowParams);
                secondaryLayout.setLayoutParams(fullPrimaryParams);
            } else {
                primaryLayout.setLayoutParams(fullPrimaryParams);
                secondaryLayout.setLayoutParams(fullSecondaryParams);
            }
            // The higher elevation draws the secondary tile over the primary wherever they
            // overlap.
            primaryLayout.setElevation(1);
            primaryLayout.setFloatAble(false);
            secondaryLayout.setElevation(2);
            secondaryLayout.setFloatAble(false);

            primaryMedia.setOnSurfaceTouchListener(firstTouchListener);
            secondaryView.setOnTouchListener(secondTouchListener);
            applyScaleGestureMode();
        } else { // landscape
            // Primary large: the secondary becomes a floating thumbnail with no touch listener,
            // leaving only the click handler set below.
            if (primaryIsMain) {
                DebugLog.debug("initSecondaryScreen", "1-paramsPrimaryLandscape: " + scaledPrimaryParams.leftMargin + ", " + scaledPrimaryParams.topMargin + ", " + scaledPrimaryParams.rightMargin + ", " + scaledPrimaryParams.bottomMargin);
                primaryLayout.setLayoutParams(scaledPrimaryParams);
                primaryLayout.setElevation(1);
                primaryLayout.setFloatAble(false);
                DebugLog.debug("initSecondaryScreen", "1-paramsSecondaryLandscape: " + thumbnailParams.leftMargin + ", " + thumbnailParams.topMargin + ", " + thumbnailParams.rightMargin + ", " + thumbnailParams.bottomMargin);
                secondaryLayout.setLayoutParams(thumbnailParams);
                secondaryLayout.setElevation(2);
                secondaryLayout.setFloatAble(true);

                primaryMedia.setOnSurfaceTouchListener(firstTouchListener);
                secondaryView.setOnTouchListener(null);
                applyScaleGestureMode();
            } else {
                // Secondary large: the primary becomes the thumbnail and loses its surface
                // listener, so taps on it cannot aim the PTZ.
                DebugLog.debug("initSecondaryScreen", "2-paramsSecondaryLandscape: " + thumbnailParams.leftMargin + ", " + thumbnailParams.topMargin + ", " + thumbnailParams.rightMargin + ", " + thumbnailParams.bottomMargin);
                primaryLayout.setLayoutParams(thumbnailParams);
                primaryLayout.setElevation(2);
                primaryLayout.setFloatAble(true);
                DebugLog.debug("initSecondaryScreen", "2-paramsPrimaryLandscapeScale: " + scaledPrimaryMarginParams.leftMargin + ", " + scaledPrimaryMarginParams.topMargin + ", " + scaledPrimaryMarginParams.rightMargin + ", " + scaledPrimaryMarginParams.bottomMargin);
                secondaryLayout.setLayoutParams(scaledPrimaryMarginParams);
                secondaryLayout.setElevation(1);
                secondaryLayout.setFloatAble(false);

                primaryMedia.setOnSurfaceTouchListener(null);
                secondaryView.setOnTouchListener(secondTouchListener);
                applyScaleGestureMode();
            }
        }
        invalidate();
        requestLayout();
        // Frame sizing waits for the params just assigned to be laid out.
        scheduleLayoutUpdate();
        // Only the thumbnail is clickable, and only in landscape.
        if (layoutMode == 2) {
            if (primaryIsMain) {
                primaryLayout.setOnClickListener(null);
                secondaryLayout.setOnClickListener(thumbnailClickListener);
            } else {
                primaryLayout.setOnClickListener(thumbnailClickListener);
                secondaryLayout.setOnClickListener(null);
            }
        } else {
            primaryLayout.setOnClickListener(null);
            secondaryLayout.setOnClickListener(null);
        }
    }

    /**
     * Each updater runs after the next layout pass; in landscape the large tile's updater runs a
     * second time 100 ms later.
     */
    private void scheduleLayoutUpdate() {
        primaryLayout.post(primaryLayoutUpdater);
        if (layoutMode == 2 && primaryIsMain) {
            primaryLayout.postDelayed(primaryLayoutUpdater, 100);
        }
        secondaryLayout.post(secondaryLayoutUpdater);
        if (layoutMode == 2 && !primaryIsMain) {
            secondaryLayout.postDelayed(secondaryLayoutUpdater, 100);
        }
    }

    // ======================== Scale gesture management ========================

    private void applyScaleGestureMode() {
        // Both gates depend on isPrimaryMediaActive, so callers rerun this on each play-state
        // change.
        boolean primaryEnabled = isPrimaryScaleEnabled();
        boolean secondaryEnabled = isSecondaryScaleEnabled();

        DebugLog.debug(LOG_TAG, "applyScaleGestureMode primaryScale=" + primaryEnabled
                + " secondaryScale=" + secondaryEnabled
                + " playing=" + isPrimaryMediaActive()
                + " hwDecode=" + hwDecode
                + " linkage=" + (camera != null && camera.isSupportLvsLinkage() && camera.isLinkage()));

        if (primaryScaleFrame != null) {
            primaryScaleFrame.setScalable(primaryEnabled);
            primaryScaleFrame.setDragable(primaryEnabled);
            // Disabling hides the readout at once and cancels its pending fade.
            if (!primaryEnabled) {
                if (factTextOne != null) {
                    handler.removeCallbacks(hideFactTextOneRunnable);
                    factTextOne.setVisibility(GONE);
                }
                // With linkage active, existing primary zoom is dropped back to scale 1; the
                // re-fit is posted to run after the frame's own reset.
                if (hwDecode && camera != null && camera.isSupportLvsLinkage() && camera.isLinkage()) {
                    secondaryScale = 1.0f;
                    primaryScaleFrame.resetScale();
                    primaryScaleFrame.post(() -> resetPrimaryZoom());
                }
            }
        }
        if (secondaryScaleFrame != null) {
            secondaryScaleFrame.setScalable(secondaryEnabled);
            secondaryScaleFrame.setDragable(secondaryEnabled);
            if (!secondaryEnabled && factText != null) {
                handler.removeCallbacks(hideFactTextRunnable);
                factText.setVisibility(GONE);
            }
        }
    }

    // ======================== Layout params refresh ========================

    public void refreshLayoutParams() {
        // Portrait only: reapplies the stacked params for the current swap setting; landscape
        // params are left to applyLayoutMode.
        if (layoutMode == 1) {
            if (camera.isSwap()) {
                primaryLayout.setLayoutParams(fullBelowParams);
                secondaryLayout.setLayoutParams(fullPrimaryParams);
            } else {
                primaryLayout.setLayoutParams(fullPrimaryParams);
                secondaryLayout.setLayoutParams(fullSecondaryParams);
            }
        }
        invalidate();
    }

    /**
     * Zero previous and next scale is the reset request, which applyZoomTransform turns into scale
     * 1 centred in the tile.
     */
    private void resetPrimaryZoom() {
        applyPrimaryZoom(0, 0, 0, 0);
    }

    /**
     * Before the first dual-view reloadMedia there is no secondary view, and this does nothing.
     */
    private void applySecondaryZoom(float previousScale, float nextScale, float x, float y) {
        if (secondaryView != null && secondaryScaleFrame != null) {
            applyZoomTransform(secondaryScaleFrame, secondaryView, secondaryLayout, previousScale, nextScale, x, y, false);
        }
    }

    private void resetSecondaryZoom() {
        applySecondaryZoom(0, 0, 0, 0);
    }

    private void resetPrimaryZoomOnShow() {
        applyPrimaryZoom(0, 0, 0, 0);
    }

    /**
     * Index 0 hides the primary cover and any other value the secondary; gestures are refreshed
     * afterwards.
     */
    private void hideCoverAt(int index) {
        ImageView cover = index == 0 ? primaryCover : secondaryCover;
        if (cover != null) cover.setVisibility(GONE);
        applyScaleGestureMode();
    }

    /**
     * Posting moves the hide from the frame callback onto the handler's thread.
     */
    private void postCoverHide(int index, long frameTimeNanos) {
        handler.post(() -> {
            hideCoverAt(index);
        });
    }

    private void showLocateAnim() {
        locateAnimView.playAnimation();
    }

    /**
     * Records the new scale in secondaryScale, then resizes the primary surface around the pinch
     * focus.
     */
    private void onPrimaryScaleChanged(float preScale, float scale, float x, float y) {
        if (!isPrimaryScaleEnabled()) return;

        secondaryScale = scale;
        applyPrimaryZoom(preScale, scale, x, y);

    }

    /**
     * While sync is armed, the primary VLC player marks itself ready and pauses until the
     * secondary reports too.
     */
    private void onPrimaryReady(long i) {
        if (syncPending) {
            DebugLog.debug(LOG_TAG, "one is ready, wait...");
            primaryReady = true;
            primaryMedia.pause();
            tryStartPlayback();
        }
    }

    /**
     * Synchronized so the two ready callbacks cannot both pass the checks. All three flags are
     * cleared before restarting, so later time updates are ignored until sync is armed again.
     */
    private synchronized void tryStartPlayback() {
        if (!primaryReady) {
            DebugLog.debug(LOG_TAG, "wait for one, return!");
            return;
        }
        if (!secondaryReady) {
            DebugLog.debug(LOG_TAG, "wait for two, return!");
            return;
        }
        DebugLog.debug(LOG_TAG, "all ready! play!");
        syncPending = false;
        primaryReady = false;
        secondaryReady = false;
        if (primaryMedia instanceof VlcMedia) {
            ((VlcMedia) primaryMedia).playWithoutSync();
        } else {
            primaryMedia.play(0, 0);
        }
        // Reached only through the time listeners, which reloadMedia installs together with
        // secondaryVlcMedia.
        secondaryVlcMedia.playWithoutSync();
    }

    /**
     * Secondary counterpart of onPrimaryReady.
     */
    private void onSecondaryReady(long i) {
        if (syncPending) {
            DebugLog.debug(LOG_TAG, "two is ready, wait...");
            secondaryReady = true;
            secondaryVlcMedia.pause();
            tryStartPlayback();
        }
    }


    /**
     * Swap primary and secondary layouts on click.
     */
    private void toggleLayoutSwap(View view) {
        // Saves where the thumbnail sits now, including any drag, as thumbnailParams margins so
        // the tile that shrinks lands there. The secondary layout's scroll is then scaled by 4 or
        // by 1/4 depending on the swap direction.
        if (primaryIsMain) {
            int l = secondaryLayout.getLeft();
            int t = secondaryLayout.getTop();
            int r = getWidth() - secondaryLayout.getRight();
            int b = getHeight() - secondaryLayout.getBottom();
            thumbnailParams.setMargins(l, t, r, b);
            secondaryLayout.postScaleScroll(sizeStep);
        } else {
            int l = primaryLayout.getLeft();
            int t = primaryLayout.getTop();
            int r = getWidth() - primaryLayout.getRight();
            int b = getHeight() - primaryLayout.getBottom();
            thumbnailParams.setMargins(l, t, r, b);
            secondaryLayout.postScaleScroll((float) 1 / sizeStep);
        }
        // Top and bottom insets are dropped from the large-tile params after a swap; reset()
        // restores them.
        scaledPrimaryParams.setMargins(verticalInset, 0, verticalInset, 0);
        scaledPrimaryMarginParams.setMargins(verticalInset, 0, verticalInset, 0);
        primaryIsMain = !primaryIsMain;
        applyLayoutMode();
    }

    /**
     * Coordinates are the 0..10000 values from the tap; the encoded request goes to deviceId as a
     * PTZ message.
     */
    private void sendPtzPosition(int x, int y) {
        byte[] bytes = MSG_PTZ_POSITION_REQ.getBytes(x, y);
        AppAPI.sendMsg(deviceId, null, AppProtocolClient.E_MSG_PTZ_REQ, bytes, bytes.length, 127);
    }

    // ======================== AbstractVideoPlayView overrides ========================

    @Override
    public void onScale(float preScale, float scale, float x, float y) {
        // Secondary-frame pinch step, gated by the primary's play state; the scale is recorded in
        // primaryScale.
        if (!isSecondaryScaleEnabled()) return;
        primaryScale = scale;
        applySecondaryZoom(preScale, scale, x, y);
    }

    @Override
    public void release() {
        if (secondaryScaleFrame != null) {
            secondaryScaleFrame.resetScale();
            secondaryScaleFrame.post(() -> resetSecondaryZoom());
        }
        if (primaryScaleFrame != null) {
            primaryScaleFrame.resetScale();
            primaryScaleFrame.post(() -> resetPrimaryZoomOnShow());
        }
    }

    @Override
    public void init2(int width, int height, String primaryUrl, String secondaryUrl, boolean fullscreen, boolean scale) {
        super.init2(width, height, primaryUrl, secondaryUrl, fullscreen, scale);
        reloadMedia(primaryUrl, secondaryUrl);
    }

    @Override
    public CustomMedia getCustomMedia() {
        return primaryMedia;
    }

    @Override
    public void setUrl(String mrl) {
        // Arms sync before loading so the VLC players' next time updates enter the handshake; both
        // players load the same URL.
        if (!syncPending) {
            DebugLog.debug(LOG_TAG, "sync...initPlayer");
            syncPending = true;
        }
        if (primaryMedia != null) primaryMedia.initPlayer(mrl);
        if (secondaryVlcMedia != null) {
            secondaryVlcMedia.initPlayer(mrl);
        }
    }

    @Override
    public void setSource(String mainUrl, String subUrl) {
        // As setUrl, except the secondary loads subUrl.
        if (!syncPending) {
            DebugLog.debug(LOG_TAG, "sync...initPlayer2");
            syncPending = true;
        }
        if (primaryMedia != null) primaryMedia.initPlayer(mainUrl);
        if (secondaryVlcMedia != null) {
            secondaryVlcMedia.initPlayer(subUrl);
        }
    }

    /**
     * Applies one visibility to both covers; reached from the handler after a frame callback.
     */
    private void setCoverVisibility(int visibility) {
        if (primaryCover != null) primaryCover.setVisibility(visibility);
        if (secondaryCover != null) {
            secondaryCover.setVisibility(visibility);
        }
    }

    private void postCoverVisibility(int visibility, long frameTimeNanos) {
        handler.post(() -> {
            setCoverVisibility(visibility);
        });
    }

    /**
     * Same assignment, used for the immediate show path.
     */
    private void setCoverVisibilityNow(int visibility) {
        if (primaryCover != null) primaryCover.setVisibility(visibility);
        if (secondaryCover != null) {
            secondaryCover.setVisibility(visibility);
        }
    }


    /**
     * Pausing changes the play state, so gestures are re-evaluated.
     */
    @Override
    public void pause() {
        if (primaryMedia != null) primaryMedia.pause();
        if (secondaryVlcMedia != null) {
            secondaryVlcMedia.pause();
        }
        applyScaleGestureMode();
    }

    /**
     * Both players get the same channel and stream, then gestures are re-evaluated.
     */
    @Override
    public void play(int channelId, int streamId) {
        if (primaryMedia != null) primaryMedia.play(channelId, streamId);
        if (secondaryVlcMedia != null) {
            secondaryVlcMedia.play(channelId, streamId);
        }
        applyScaleGestureMode();
    }

    @Override
    public void setVideoQuality(int quality, boolean isMain) {
        // The secondary is always asked with true as its second argument, whatever isMain is.
        if (primaryMedia != null) primaryMedia.play(quality, isMain);
        if (secondaryVlcMedia != null) {
            secondaryVlcMedia.play(quality, true);
        }
        applyScaleGestureMode();
    }

    @Override
    public void setAspectMode(int mode) {
        if (primaryMedia == null) {
            return;
        }
        boolean full;
        // Private, hardware and WebRTC players remap codes: 1..4 swap as 1 with 3 and 2 with 4,
        // 8..11 map to 3, 4, 1, 2 with full set, 5 stays 5 with full set, and other codes become
        // 0. Example: 9 sends mode 4, full true. Other players get the code unchanged with full
        // true.
        if (primaryMedia instanceof PrivateMedia || primaryMedia instanceof HWMedia || primaryMedia instanceof WebRTCMedia) {
            full = false;
            switch (mode) {
                case 1:
                    mode = 3;
                    break;
                case 2:
                    mode = 4;
                    break;
                case 3:
                    mode = 1;
                    break;
                case 4:
                    mode = 2;
                    break;
                case 5:
                    mode = 5;
                    full = true;
                    break;
                case 8:
                    mode = 3;
                    full = true;
                    break;
                case 9:
                    mode = 4;
                    full = true;
                    break;
                case 10:
                    mode = 1;
                    full = true;
                    break;
                case 11:
                    full = true;
                    mode = 2;
                    break;
                default:
                    mode = 0;
                    break;
            }
        } else {
            full = true;
        }
        // Multi-PTZ cameras address the lens of the large tile: 0 when primaryIsMain, else 1.
        if (camera.isSupportMultiPTZ()) {
            primaryMedia.ptzControl(primaryIsMain ? 0 : 1, mode, full);
        } else {
            primaryMedia.ptzControl(mode, full);
        }
    }


    /**
     * The secondary VLC player is muted whatever isMute is, so only the primary follows the
     * caller.
     */
    @Override
    public void setMute(boolean isMute) {
        if (primaryMedia != null) {
            primaryMedia.setMute(isMute);
        }
        if (secondaryVlcMedia != null) {
            secondaryVlcMedia.setMute(true);
        }
    }

    @Override
    public void setScale(float scale) {
        // Scale 1 resets both tiles. Otherwise both frames take the scale with their whole area
        // visible, and the surface zoom is posted to run after the frame updates; the primary is
        // skipped while its zoom is disabled.
        if (scale == 1.0F) {
            release();
        } else {
            if (secondaryScaleFrame != null) {
                secondaryScaleFrame.setScale(scale);
                secondaryScaleFrame.setVisibleWPct(1.0F);
                secondaryScaleFrame.setVisibleHPct(1.0F);
                secondaryScaleFrame.post(() -> applySecondaryScale(scale));
            }
            if (primaryScaleFrame != null && isPrimaryScaleEnabled()) {
                primaryScaleFrame.setScale(scale);
                primaryScaleFrame.setVisibleWPct(1.0F);
                primaryScaleFrame.setVisibleHPct(1.0F);
                primaryScaleFrame.post(() -> applyPrimaryScaleAt(scale));
            }
        }
        // secondaryScale, the primary tile's record, follows only when primary zoom is enabled, so
        // it matches what the primary frame actually did.
        primaryScale = scale;
        if (isPrimaryScaleEnabled()) {
            secondaryScale = scale;
        }
    }

    /**
     * Zooms the secondary from its recorded scale (primaryScale) to the requested one.
     */
    private void applySecondaryScale(float scale) {
        applySecondaryZoom(primaryScale, scale, 0, 0);
    }

    /**
     * Primary counterpart, starting from secondaryScale.
     */
    private void applyPrimaryScaleAt(float scale) {
        applyPrimaryZoom(secondaryScale, scale, 0, 0);
    }

    /**
     * Stored for getMaxScale and passed to both frames.
     */
    @Override
    public void setMaxScale(float scale) {
        maxScale = scale;
        if (secondaryScaleFrame != null) {
            secondaryScaleFrame.setMaxScale(scale);
        }
        if (primaryScaleFrame != null) {
            primaryScaleFrame.setMaxScale(scale);
        }
    }

    /**
     * Wraps the caller's listener so gesture gating is refreshed on load, end, stop and error,
     * even when listener is null. Does nothing before reloadMedia has created the primary.
     */
    @Override
    public void setOnChangeListener(VideoChangeLitener listener) {
        if (primaryMedia == null) return;
        primaryMedia.setOnVideoChangeListener(new VideoChangeLitener() {
            @Override
            public void onTimeChange(long i) {
                if (listener != null) listener.onTimeChange(i);
            }

            @Override
            public void onBufferChanged(float f) {
                if (listener != null) listener.onBufferChanged(f);
            }

            @Override
            public void onFirstBufferChanged(float f) {
                if (listener != null) listener.onFirstBufferChanged(f);
            }

            @Override
            public void onLoadComplet() {
                applyScaleGestureMode();
                if (listener != null) listener.onLoadComplet();
            }

            @Override
            public void onEnd() {
                applyScaleGestureMode();
                if (listener != null) listener.onEnd();
            }

            @Override
            public void onVideoStop() {
                applyScaleGestureMode();
                if (listener != null) listener.onVideoStop();
            }

            @Override
            public void onError() {
                applyScaleGestureMode();
                if (listener != null) listener.onError();
            }

            @Override
            public void onSurfaceChange() {
                if (listener != null) listener.onSurfaceChange();
            }
        });
    }

    @Override
    public void setRate(float rate) {
        // Accepts rates from 1 to 8 inclusive; 0.5 or 16 are ignored silently.
        if (!(rate > 8) && !(rate < 1)) {
            if (primaryMedia != null) primaryMedia.setRate(rate);
            if (secondaryVlcMedia != null) secondaryVlcMedia.setRate(rate);
        }
    }

    /**
     * Both players jump to the same time; unlike setposition this does not arm sync.
     */
    @Override
    public void setTime(long timeMs) {
        if (primaryMedia != null) primaryMedia.setTime(timeMs);
        if (secondaryVlcMedia != null) secondaryVlcMedia.setTime(timeMs);
    }

    @Override
    public void setVolume(int volume) {
        // The secondary volume is set to 0 whatever level is requested.
        if (primaryMedia != null) primaryMedia.setVolume(volume);
        if (secondaryVlcMedia != null) {
            secondaryVlcMedia.setVolume(0);
        }
    }

    @Override
    public void setposition(float position) {
        // Arms sync so both players pause after the jump and restart together.
        if (!syncPending) {
            DebugLog.debug(LOG_TAG, "sync...setposition");
            syncPending = true;
        }
        if (primaryMedia != null) primaryMedia.setposition(position);
        if (secondaryVlcMedia != null) {
            secondaryVlcMedia.setposition(position);
        }
    }

    @Override
    public void setBrightness(int brightness) {
        // Arms sync, then passes the value to seek on both players.
        if (!syncPending) {
            DebugLog.debug(LOG_TAG, "sync...seek");
            syncPending = true;
        }
        if (primaryMedia != null) primaryMedia.seek(brightness);
        if (secondaryVlcMedia != null) {
            secondaryVlcMedia.seek(brightness);
        }
    }

    /**
     * These state getters read the primary player only.
     */
    @Override
    public boolean isReady() {
        return primaryMedia.isNowPlaying();
    }

    @Override
    public boolean isSeekable() {
        return primaryMedia != null && primaryMedia.isPlaying();
    }

    @Override
    public boolean isPlaying() {
        return primaryMedia != null && primaryMedia.isVideoOut();
    }

    @Override
    public long getLength() {
        return primaryMedia.getLength();
    }

    @Override
    public long getTime() {
        return primaryMedia.getTime();
    }

    @Override
    public float getPosition() {
        return primaryMedia.getPosition();
    }

    @Override
    public float getRate() {
        return primaryMedia.getRate();
    }

    @Override
    public int getVolume() {
        return primaryMedia.getVolume();
    }

    @Override
    public float getMaxScale() {
        return maxScale;
    }

    /**
     * Loads the same drawable into both covers; skipped once the hosting activity is destroyed,
     * which Glide does not accept.
     */
    @Override
    public void setCover(int resId) {
        if (context instanceof Activity && ((Activity) context).isDestroyed()) return; // check if activity is destroyed
        if (context != null && primaryCover != null) {
            Glide.with(context)
                    .load(resId).centerCrop().placeholder(R.drawable.ic_device_default)
                    .error(R.drawable.ic_device_default).into(primaryCover);
        }
        if (context != null && secondaryCover != null) {
            Glide.with(context)
                    .load(resId).centerCrop().placeholder(R.drawable.ic_device_default)
                    .error(R.drawable.ic_device_default).into(secondaryCover);
        }

    }


    /**
     * Bitmap version of the same cover load.
     */
    @Override
    public void setCover(Bitmap bitmap) {
        if (context instanceof Activity && ((Activity) context).isDestroyed()) return; // check if activity is destroyed
        if (context != null && primaryCover != null) {
            Glide.with(context)
                    .load(bitmap).centerCrop().placeholder(R.drawable.ic_device_default)
                    .error(R.drawable.ic_device_default).into(primaryCover);
        }
        if (context != null && secondaryCover != null) {
            Glide.with(context)
                    .load(bitmap).centerCrop().placeholder(R.drawable.ic_device_default)
                    .error(R.drawable.ic_device_default).into(secondaryCover);
        }
    }

    /**
     * If source parses as an int it is a timestamp in seconds, and covers come from
     * accountDir/date/timestamp/0.jpg and 1.jpg. Each file is read locally when present, otherwise
     * loadCustomUrl gets lens index 0 or 1 and that path. If anything in the block throws, source
     * and token are loaded as plain URLs or files instead.
     */
    @Override
    public void setSourceHeaders(String source, String token) {
        if (context instanceof Activity && ((Activity) context).isDestroyed()) return; // check if activity is destroyed
        try {
            // "1700000000" becomes 1700000000000 ms before the date is formatted in the camera's
            // time zone.
            int timestamp = Integer.parseInt(source);
            String date = DateUtils.formatCompactDateInZone(timestamp * 1000L, camera.timeConfig.tzName);
            String filePath = MainApplication.fileIO.getAccountDir(AccountManager.INSTANCE.getCurrentAccount())
                    + File.separator + date + File.separator + timestamp + File.separator + "0.jpg";
            File file = new File(filePath);
            if (file.exists()) {
                if (context != null && primaryCover != null) {
                    ImageLoader.getInstance().loadFile(context, file, primaryCover);
                }
            } else {
                if (context != null && primaryCover != null) {
                    ImageLoader.getInstance().loadCustomUrl(context, deviceId, date, timestamp, 0, filePath, primaryCover);
                }
            }
            filePath = MainApplication.fileIO.getAccountDir(AccountManager.INSTANCE.getCurrentAccount())
                    + File.separator + date + File.separator + timestamp + File.separator + "1.jpg";
            file = new File(filePath);
            if (file.exists()) {
                if (context != null && secondaryCover != null) {
                    ImageLoader.getInstance().loadFile(context, file, secondaryCover);
                }
            } else {
                if (context != null && secondaryCover != null) {
                    ImageLoader.getInstance().loadCustomUrl(context, deviceId, date, timestamp, 1, filePath, secondaryCover);
                }
            }
            // Success skips the fallback below.
            return;
        } catch (Exception e) {
            // fall through to default thumbnail path
        }
        if (context != null && primaryCover != null) {
            ImageLoader.getInstance().loadUrlOrFile(context, source, primaryCover);
        }
        if (context != null && secondaryCover != null) {
            ImageLoader.getInstance().loadUrlOrFile(context, token, secondaryCover);
        }
    }

    @Override
    public void setCoverVisible(int visible) {
        // Hiding (any value but VISIBLE, which is 0) waits for the next frame callback before
        // posting; showing is posted at once.
        if (visible != 0) {
            // Delay hiding cover to next vsync
            Choreographer.getInstance().postFrameCallback(frameTimeNanos -> postCoverVisibility(visible, frameTimeNanos));
        } else {
            handler.post(() -> setCoverVisibilityNow(visible));
        }
    }

    @Override
    public void setFullscreen(boolean fullscreen) {
        if (primaryMedia != null) primaryMedia.initAudioPlay(fullscreen);
        if (secondaryVlcMedia != null) secondaryVlcMedia.initAudioPlay(true);
    }

    public void setOnPtzSelectChangeListener(OnPtzSelectListener l) {
        this.ptzSelectListener = l;
    }

    @Override
    public int getPlayerState() {
        // 0 while no primary player exists.
        if (primaryMedia == null) return 0;
        return primaryMedia.getPlayerState();
    }

    @Override
    public boolean saveSnapshot(String path, int qulity, int maxWidth) {
        // Both VLC players write a snapshot to the same path, secondary first; only the primary's
        // result is returned.
        if (primaryMedia instanceof VlcMedia) {
            if (secondaryVlcMedia != null) {
                secondaryVlcMedia.takeSnapShot(path, qulity, maxWidth);
            }
            return primaryMedia.takeSnapShot(path, qulity, maxWidth);
        } else {
            return primaryMedia.takeSnapShot(path, qulity, maxWidth);
        }
    }

    public interface OnPtzSelectListener {
        void onPtzSelect(int index);
    }

    @Override
    public int getCoverState(int mode) {
        // Both players change focus, but only the primary's result is returned, or 0 without a
        // primary.
        int cover = 0;
        if (primaryMedia != null) cover = primaryMedia.changeFocus(mode);
        if (secondaryVlcMedia != null) {
            secondaryVlcMedia.changeFocus(mode);
        }
        return cover;
    }

    @Override
    public void prepare() {
        // Destroys both players but keeps the references.
        if (primaryMedia != null) primaryMedia.destroy();
        if (secondaryVlcMedia != null) {
            secondaryVlcMedia.destroy();
        }
    }

    /**
     * Returns dual-view cameras to portrait. It restores the landscape margins changed by
     * toggleLayoutSwap, undoes the scroll scaling from resume (scaleRatio against 1/scaleRatio, or
     * scaleRatio/4 against 4/scaleRatio) and restores the PTZ highlight saved by resume.
     */
    @Override
    public void reset() {
        // Set even for single-view cameras, where it only changes touch forwarding in the primary
        // listener.
        layoutMode = 1;
        if (camera != null && camera.isRealDoubleView()) {
            scaledPrimaryParams.setMargins(verticalInset, horizontalInset, verticalInset, horizontalInset);
            scaledPrimaryMarginParams.setMargins(verticalInset, horizontalInset, verticalInset, horizontalInset);
            thumbnailParams.setMargins(thumbnailLeft, titleOffset, 0, 0);
            if (primaryIsMain) {
                secondaryLayout.postScaleScroll(scaleRatio);
            } else {
                secondaryLayout.postScaleScroll(scaleRatio / sizeStep);
            }
            if (camera.isSupportMultiPTZ()) {
                highlightPtzSelection(changeSelected);
                changeSelected = -1;
            }
            applyLayoutMode();
        }
    }

    /**
     * PTZ highlight saved while in landscape; -1 when none is pending.
     */
    private int changeSelected = -1;

    /**
     * Switches to landscape: the secondary scroll is scaled by 1/scaleRatio, or 4/scaleRatio when
     * the primary is the thumbnail. With scaleRatio 2.25 those are about 0.44 and 1.78. The PTZ
     * highlight is hidden and kept for reset.
     */
    @Override
    public void resume() {
        layoutMode = 2;
        if (camera != null && camera.isRealDoubleView()) {
            if (primaryIsMain) {
                secondaryLayout.postScaleScroll(1.0F / scaleRatio);
            } else {
                secondaryLayout.postScaleScroll(sizeStep / scaleRatio);
            }
            if (camera.isSupportMultiPTZ()) {
                changeSelected = selectedIndex;
                highlightPtzSelection(-1);
            }
            applyLayoutMode();
        }
    }


    /**
     * Replaces both covers with the default drawable on a gray background, clearing any pending
     * Glide loads first.
     */
    @Override
    public void clearSurface() {
        if (context instanceof Activity && ((Activity) context).isDestroyed()) return; // check if activity is destroyed
        int gap = ContextCompat.getColor(context, R.color.gray_first);
        if (context != null && primaryCover != null) {
            Glide.with(context).clear(primaryCover);
            primaryCover.setBackgroundColor(gap);
            primaryCover.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(context)
                    .load(R.drawable.ic_device_default).centerCrop().placeholder(R.drawable.ic_device_default)
                    .error(R.drawable.ic_device_default).into(primaryCover);
        }
        if (context != null && secondaryCover != null) {
            Glide.with(context).clear(secondaryCover);
            secondaryCover.setBackgroundColor(gap);
            secondaryCover.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(context)
                    .load(R.drawable.ic_device_default).centerCrop().placeholder(R.drawable.ic_device_default)
                    .error(R.drawable.ic_device_default).into(secondaryCover);
        }
    }


    /**
     * A null view is ignored; otherwise the update runs on the handler's thread.
     */
    private void postZoomText(TextView textView, float scale) {
        if (textView == null) return;
        handler.post(() -> setZoomText(textView, scale));
    }

    private void setZoomText(TextView textView, float scale) {
        // Alpha is restored because a finished fade leaves it at 0 and the view GONE.
        textView.setAlpha(1);
        textView.setVisibility(VISIBLE);
        // Shows the scale squared, the area factor: a pinch to scale 2 reads 4.0X.
        textView.setText(decimalFormat.format(scale * scale) + "X");
    }


    private void applyPrimaryZoom(float previousScale, float nextScale, float x, float y) {
        if (primaryMedia == null || primaryScaleFrame == null) return;
        // Zero/zero is the reset request and passes even while primary zoom is disabled; any other
        // request is dropped then.
        if (!isPrimaryScaleEnabled() && (previousScale != 0f || nextScale != 0f)) return;
        applyZoomTransform(primaryScaleFrame, primaryMedia, primaryLayout, previousScale, nextScale, x, y, true);
    }

    /**
     * Highlights the selected PTZ camera tile.
     * {@code 0} = first camera, {@code 1} = second camera, {@code -1} = none.
     */
    public void highlightPtzSelection(int index) {
        DebugLog.debug(LOG_TAG, "changeSelected: " + index);
        selectedIndex = index;
        if (index == 0) {
            primaryLayout.setShowStroke(true);
            secondaryLayout.setShowStroke(false);
        } else if (index == 1) {
            primaryLayout.setShowStroke(false);
            secondaryLayout.setShowStroke(true);
        } else {
            primaryLayout.setShowStroke(false);
            secondaryLayout.setShowStroke(false);
        }
    }

    /**
     * Resizes and offsets targetView inside its tile. The shown frame is a 16:9 box fitted to the
     * tile, width-driven in portrait and height-driven otherwise, multiplied by nextScale, with
     * margins placing its top-left corner. Zero previous and next scale centres it at scale 1.
     */
    private void applyZoomTransform(ScaleFrameLayout frameLayout, View targetView,
                                    ViewGroup parentLayout, float previousScale, float nextScale,
                                    float x, float y, boolean isPrimary) {
        Activity activity = ((Activity) getContext());
        // Portrait is decided by the activity's requested orientation, not by the tile's shape.
        boolean isPortrait = activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        int parentWidth = parentLayout.getWidth();
        int parentHeight = parentLayout.getHeight();
        int frameWidth = parentLayout.getWidth();
        int frameHeight = parentLayout.getHeight();
        // A tile not yet laid out, or an unknown video size, leaves the view unchanged.
        if (frameWidth * frameHeight == 0 || videoWidth * videoHeight == 0) {
            DebugLog.error(LOG_TAG, "Invalid surface size");
            return;
        }
        double videoAspectRatio = 16.0 / 9;
        double frameAspectRatio = 1.0 * frameWidth / frameHeight;
        // A 1080x700 tile in portrait gives a 1080x607 frame; in landscape a 2400x1080 tile gives
        // 1920x1080.
        if (isPortrait) {
            frameHeight = (int) (frameWidth / videoAspectRatio);
        } else {
            frameWidth = (int) (frameHeight * videoAspectRatio);
        }
        double width = frameWidth;
        double height = frameHeight;
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) targetView.getLayoutParams();
        if (params == null) {
            params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER);
        }

        // The frame's minimum scale is set to 1 on every call.
        defaultScale = 1;
        frameLayout.setMinScale(defaultScale);
        DebugLog.debug("changeSurfaceSize", (isPrimary ? "primary " : "secondary ")
                + "preScale:" + previousScale + "\t" + "scale:" + nextScale
                + "\t" + "defaultScale:" + defaultScale);
        double left;
        double top;
        if (previousScale == 0 && nextScale == 0) {
            targetView.setLeft(0);
            targetView.setTop(0);
            nextScale = defaultScale;
            frameLayout.setScale(nextScale);
            if (isPrimary) {
                secondaryScale = nextScale;
            } else {
                primaryScale = nextScale;
            }
            // Centres with integer halves: for the 1080x700 portrait tile, left = 0 and top = 350
            // - 303 = 47. A frame larger than the tile keeps the offset at or below 0 instead.
            left = targetView.getLeft() + (parentWidth / 2 - frameWidth / 2);
            if (parentWidth > frameWidth) {
                left = Math.max(left, 0);
            } else {
                left = Math.min(left, 0);
            }
            top = targetView.getTop() + (parentHeight / 2 - frameHeight / 2);
            if (parentHeight > frameHeight) {
                top = Math.max(top, 0);
            } else {
                top = Math.min(top, 0);
            }
        } else {
            // The view shifts by the scale change times the focus point, damped by 0.85 in
            // portrait or 0.95 otherwise: zooming from 1 to 2 around x = 100 in portrait moves it
            // by ceil(100 * -1 * 0.85) = -85.
            float moveCoefficient = isPortrait ? 0.85f : 0.95f;
            float scaleDiff = previousScale - nextScale;
            int moveX = (int) Math.ceil(x * scaleDiff * moveCoefficient);
            int moveY = (int) Math.ceil(scaleDiff * y * moveCoefficient);
            int nextX = targetView.getLeft() + moveX;
            int nextY = targetView.getTop() + moveY;
            // Only zooming out is clamped between the tile edge and the scaled frame's far edge.
            // For a 1080x700 portrait tile, 1080x607 frame and next scale 1.5: wSpace = -540, so
            // left stays within -540..0; the 910 px height exceeds 700, so top stays within
            // -210..0.
            if (previousScale > nextScale) {
                float hSpace = parentHeight - frameHeight * nextScale;
                float baseV = hSpace - (parentHeight - frameHeight) / 2f;
                if (isPortrait) {
                    int wSpace = (int) (parentWidth - frameWidth * nextScale);
                    left = Math.min(0, Math.max(wSpace, nextX));
                    if (parentHeight > frameHeight * nextScale) {
                        top = Math.min((parentHeight - frameHeight) / 2, Math.max(baseV, nextY));
                    } else {
                        top = Math.min(0, Math.max((int) hSpace, nextY));
                    }
                } else {
                    // A tile wider than 16:9 leaves side bars, so while the scaled frame is
                    // narrower than the tile, horizontal clamping allows the centred offset.
                    if (frameAspectRatio > videoAspectRatio) {
                        top = Math.min(0, Math.max((int) hSpace, nextY));
                        float wSpace = parentWidth - frameWidth * nextScale;
                        if (parentWidth > frameWidth * nextScale) {
                            left = Math.min((parentWidth - frameWidth) / 2, Math.max((int) (wSpace - (parentWidth - frameWidth) / 2f), nextX));
                        } else {
                            left = Math.min(0, Math.max((int) wSpace, nextX));
                        }
                    } else {
                        int wSpace = (int) (parentWidth - frameWidth * nextScale);
                        left = Math.min(0, Math.max(wSpace, nextX));
                        if (parentHeight > frameHeight * nextScale) {
                            top = Math.min((parentHeight - frameHeight) / 2, Math.max(baseV, nextY));
                        } else {
                            top = Math.min(0, Math.max((int) hSpace, nextY));
                        }
                    }
                }
            } else {
                left = nextX;
                top = nextY;
            }
        }
        // Size is the fitted frame times nextScale; right and bottom margins stay 0.
        params.width = (int) (width * nextScale);
        params.height = (int) (height * nextScale);
        params.setMargins((int) left, (int) top, 0, 0);
        targetView.setLayoutParams(params);
        targetView.invalidate();
    }

    /**
     * Stopping changes the play state, so gestures are re-evaluated.
     */
    @Override
    public void stop() {
        if (primaryMedia != null) primaryMedia.stop();
        if (secondaryVlcMedia != null) {
            secondaryVlcMedia.stop();
        }
        applyScaleGestureMode();
    }

    private void fadeOutText(TextView text) {
        if (text == null) {
            return;
        }
        // Fades from full to zero alpha over 500 ms, then removes the view from layout;
        // setZoomText undoes both.
        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(text, "alpha", 1.0f, 0.0f);
        fadeOut.setDuration(500);
        fadeOut.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                text.setVisibility(GONE);
            }
        });
        fadeOut.start();
    }

    @Override
    public int getCoverVisible() {
        // VISIBLE if either cover is visible, otherwise GONE.
        if (primaryCover != null && primaryCover.getVisibility() == VISIBLE) return VISIBLE;
        if (secondaryCover != null && secondaryCover.getVisibility() == VISIBLE) return VISIBLE;
        return GONE;
    }

    private void bindStreamRenderListener() {
        // Only the private players are hooked; each reports a session id when its stream renders.
        if (primaryMedia instanceof PrivateMedia) {
            ((PrivateMedia) primaryMedia).setStreamRenderListener(sessionId -> onStreamRender(sessionId));
            return;
        }
        if (primaryMedia instanceof PrivateReplayMedia) {
            ((PrivateReplayMedia) primaryMedia).setStreamRenderListener(sessionId -> onStreamRender(sessionId));
        }
    }

    /**
     * The session id is passed on to hideCoverAt, where 0 hides the primary cover and other values
     * the secondary.
     */
    private void onStreamRender(int index) {
        // First frame: delay hiding cover to a later vsync
        Choreographer.getInstance().postFrameCallback(frameTimeNanos -> postCoverHide(index, frameTimeNanos));
    }
}
