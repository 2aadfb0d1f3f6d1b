/*
 * Shows three camera streams in one view and arranges them in either a single layout or a multi
 * layout. The single layout puts one full-width view above two half-width views, or stacks all
 * three. The multi layout either enlarges one focused view with the other two as thumbnails, or
 * places the two bound views side by side with the third floating over them. rebuildPlayers
 * creates the primary player and, for real triple cameras, the secondary and tertiary views, and
 * playback calls fan out to whichever players exist. Every layout change goes through relayout,
 * which applies LayoutParams templates computed once from the display size and then posts
 * runnables that size each video surface. A shared syncPending flag and three paused flags hold
 * the VLC players at their first time update after a source or position change, then restart all
 * three together.
 */
package net.jalvinex.wansviewplus.support.customview.video;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Choreographer;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;

import java.io.File;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.video.player.CustomMedia;
import net.jalvinex.wansviewplus.support.core.video.player.PrivateMedia;
import net.jalvinex.wansviewplus.support.core.video.player.PrivateReplayMedia;
import net.jalvinex.wansviewplus.support.core.video.player.SecondaryPrivateMedia;
import net.jalvinex.wansviewplus.support.core.video.player.TertiaryPrivateMedia;
import net.jalvinex.wansviewplus.support.core.video.player.VideoChangeLitener;
import net.jalvinex.wansviewplus.support.core.video.player.VlcMedia;
import net.jalvinex.wansviewplus.support.core.video.player.VlcMedia2;
import net.jalvinex.wansviewplus.support.customview.camera.LocateAnimView;
import net.jalvinex.wansviewplus.support.customview.camera.ScaleFrameLayout;
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager;

import unnamed.DateUtils;
import unnamed.DensityUtil;
import unnamed.ImageLoader;
import unnamed.DebugLog;
import unnamed.ModeRoutingDownloader;

/**
 * Relies on fields it does not declare, such as context, camera, handler, touchListener, hwDecode,
 * mode, playMode, deviceId and the video size, which therefore come from AbstractVideoPlayView.
 */
public class RealTripleVideoPlayView extends AbstractVideoPlayView {
    public static final String TAG = "RealTripleVideoPlayView";

    /**
     * Either a SecondaryPrivateMedia or a VlcMedia2, depending on the decoding path chosen in
     * rebuildPlayers; it is hosted inside playLayoutTwo.
     */
    public View secondaryView;
    public SecondaryPrivateMedia secondaryMedia;
    /**
     * Either a TertiaryPrivateMedia or a VlcMedia2, chosen the same way as secondaryView; it is
     * hosted inside playLayoutThree.
     */
    public View tertiaryView;
    public TertiaryPrivateMedia tertiaryMedia;
    /**
     * Set only on the software VLC path and null on the private-media paths, where those two
     * streams take their frames from the primary player's extra renders. Every fan-out method
     * checks them for null.
     */
    public VlcMedia2 secondaryVlcMedia, tertiaryVlcMedia;
    /**
     * Outer containers for streams 0, 1 and 2. getViewForIndex maps an index to one of them, and
     * the single and multi layouts work by swapping their LayoutParams.
     */
    public VideoPlayLayout layoutFirst, layoutTwo, layoutThree;
    public ScaleFrameLayout playLayoutTwo, playLayoutThree;
    public ImageView coverOne, coverTwo, coverThree;
    public TextView textCameraOne, textCameraTwo, textCameraThree;
    public LocateAnimView locateAnimView;
    public RelativeLayout rootLayout;
    /**
     * Primary player, added at child index 0 of layoutFirst. Its concrete type (PrivateMedia,
     * PrivateReplayMedia or VlcMedia) decides how the other two streams are built.
     */
    public CustomMedia customMedia;

    // Pre-computed base layouts
    public RelativeLayout.LayoutParams topFullParams, topLeftParams, topRightParams;
    /**
     * Single-layout templates: the fullscreen* set stacks three full-width 16:9 views when
     * orientationMode is 1, and the top* set puts one full-width view above two half-width ones
     * when it is 0.
     */
    public RelativeLayout.LayoutParams fullscreenFullParams, fullscreenMiddleParams, fullscreenBottomParams;
    /**
     * Multi-layout templates. buildLayoutParams hands out copies, so a setMargins call on one
     * view's params leaves the templates intact; only updateFloatingMargins rewrites the template
     * margins.
     */
    public RelativeLayout.LayoutParams focusedParams;
    public RelativeLayout.LayoutParams thumbLeftParams, thumbRightParams;
    public RelativeLayout.LayoutParams floatingOneParams, floatingTwoParams;

    // Offsets that center the 16:9 area on the screen
    public int topOffset = 0;
    /**
     * computeLayoutParams assigns only one of topOffset and sideOffset, depending on the screen
     * aspect; the other keeps its previous value, which is 0 on first use.
     */
    public int sideOffset = 0;

    // Position of the floating thumbnails
    public int firstTopMargin = 0;
    /**
     * Left margin of the floating thumbnails and the vertical space between the two stacked ones,
     * both in pixels.
     */
    public int floatingX = 0;
    public int floatingGap = 0;

    // Floating and dragging state
    // 1: single layout, 2: multi layout
    public int layoutMode = 1;
    // 0 or 1; 1 stacks the three views one below another
    public int orientationMode = 0;
    /**
     * Index 0..2 of the view shown large in the multi layout while not floating.
     */
    public int focusedIndex = 0;
    /**
     * The pair placed side by side while floating. setBoundViewIndices keeps the two values
     * distinct and in ascending order, and the remaining index (0 with these defaults) is the one
     * that floats.
     */
    public int boundFirstIndex = 1;
    public int boundSecondIndex = 2;
    /**
     * Set only by enterFloating in the multi layout. While it is true, switchFocusedView ignores
     * every request.
     */
    public boolean isFloating = false;
    /**
     * -1 means no saved position, so the floating view gets the template margins; enterFloating
     * stores the floating view's current left and top here.
     */
    public int floatingMarginX = -1;
    public int floatingMarginY = -1;
    /**
     * Index outlined by setSelectedIndex; -1 means none is outlined.
     */
    public int selectedIndex = -1;
    public PtzSelectListener ptzSelectListener;
    /**
     * Raised by every source, seek, position or url change. While it is set, each VLC time
     * callback pauses its player and marks its own paused flag, and playWhenSynced clears all four
     * flags once the three paused flags are true. Volatile, so a write made on one thread is seen
     * by the others.
     */
    public volatile boolean syncPending = false;
    public volatile boolean primaryPaused = false;
    public volatile boolean secondaryPaused = false;
    public volatile boolean tertiaryPaused = false;
    /**
     * Sizes the primary surface to its container. computeWidth and computeHeight return the
     * measured size, or the planned LayoutParams size before measurement; a result of zero or less
     * skips this pass and leaves sizing to a later post. VlcMedia also gets setFixedSize with the
     * same numbers.
     */
    public final Runnable primaryLayoutUpdater = new Runnable() {
        public void run() {
            if (customMedia == null) {
                return;
            }
            int width = RealTripleVideoPlayView.this.computeWidth(layoutFirst, 0);
            int height = RealTripleVideoPlayView.this.computeHeight(layoutFirst, 0);
            if (width <= 0 || height <= 0) {
                return;
            }
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
            customMedia.setLayoutParams(layoutParams);
            if (customMedia instanceof VlcMedia) {
                customMedia.setFixedSize(width, height);
            }
            RealTripleVideoPlayView.this.invalidate();
        }
    };
    /**
     * Stream 1 counterpart of primaryLayoutUpdater. It resizes the scale frame that holds the
     * secondary view and also the cover above it, and pushes a fixed size only on the VLC path.
     */
    public final Runnable secondaryLayoutUpdater = new Runnable() {
        public void run() {
            if (playLayoutTwo == null) {
                return;
            }
            int width = RealTripleVideoPlayView.this.computeWidth(layoutTwo, 1);
            int height = RealTripleVideoPlayView.this.computeHeight(layoutTwo, 1);
            if (width <= 0 || height <= 0) {
                return;
            }
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
            playLayoutTwo.setLayoutParams(layoutParams);
            if (secondaryView instanceof VlcMedia2) {
                VlcMedia2 vlcMedia2 = secondaryVlcMedia;
                if (vlcMedia2 != null) {
                    vlcMedia2.setFixedSize(width, height);
                }
            }
            if (coverTwo != null) {
                coverTwo.setLayoutParams(new FrameLayout.LayoutParams(width, height));
            }
            RealTripleVideoPlayView.this.invalidate();
        }
    };
    /**
     * Stream 2 counterpart of secondaryLayoutUpdater, resizing playLayoutThree and coverThree.
     */
    public final Runnable tertiaryLayoutUpdater = new Runnable() {
        public void run() {
            if (playLayoutThree == null) {
                return;
            }
            int width = RealTripleVideoPlayView.this.computeWidth(layoutThree, 2);
            int height = RealTripleVideoPlayView.this.computeHeight(layoutThree, 2);
            if (width <= 0 || height <= 0) {
                return;
            }
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
            playLayoutThree.setLayoutParams(layoutParams);
            if (tertiaryView instanceof VlcMedia2) {
                VlcMedia2 vlcMedia2 = tertiaryVlcMedia;
                if (vlcMedia2 != null) {
                    vlcMedia2.setFixedSize(width, height);
                }
            }
            if (coverThree != null) {
                coverThree.setLayoutParams(new FrameLayout.LayoutParams(width, height));
            }
            RealTripleVideoPlayView.this.invalidate();
        }
    };
    /**
     * Tap filter for the active video surface. A gesture stays a tap candidate until the finger
     * moves more than 10 px from its down point on either axis, and only events of a tap candidate
     * are forwarded to touchListener. It is installed on the primary surface and, by
     * updateTouchListeners, on whichever secondary or tertiary view is active.
     */
    public final OnTouchListener videoTouchListener = new OnTouchListener() {
        private float downX = 0;
        private float downY = 0;
        private boolean tapCandidate = false;

        public boolean onTouch(View view, MotionEvent event) {
            int action = event.getActionMasked();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getX();
                    downY = event.getY();
                    tapCandidate = true;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Example: down at (100, 100) and a move to (105, 112) gives dy = 12 > 10, so
                    // from this MOVE on, nothing more of the gesture is forwarded, including the
                    // UP.
                    float moveDx = Math.abs(event.getX() - downX);
                    float moveDy = Math.abs(event.getY() - downY);
                    if (moveDx > 10 || moveDy > 10) {
                        tapCandidate = false;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    float dx = Math.abs(event.getX() - downX);
                    float dy = Math.abs(event.getY() - downY);
                    if (dx > 10 || dy > 10) {
                        tapCandidate = false;
                    }
                    // Reports index 0 on every lift, tap or drag alike, before the forwarding
                    // check below.
                    if (ptzSelectListener != null) {
                        ptzSelectListener.onSelect(0);
                    }
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    // Multi-finger scaling, cancel click event
                    tapCandidate = false;
                    // Returns before the forwarding check, so a second finger's down is never
                    // passed on and is reported as not consumed.
                    return false;
            }

            // DOWN is always forwarded, because it sets tapCandidate; MOVE and UP are forwarded
            // only while the finger has stayed inside the 10 px slop.
            if (touchListener != null && tapCandidate) {
                if (layoutMode == 2) {
                    // Multi layout, touches are always forwarded
                    touchListener.onVideoTouch(event);
                } else {
                    // Single layout, only forwarded when the camera is not a real triple view
                    boolean isFirstFocused = camera != null && !camera.isRealTripleView();
                    if (isFirstFocused) {
                        touchListener.onVideoTouch(event);
                    }
                }
            }
            // Intercept all events, forced handling by custom OnTouchListener
            return true;
        }
    };

    /**
     * Used by the secondary and tertiary views while they are inactive; on touch down each reports
     * its own index to ptzSelectListener.
     */
    public final OnTouchListener secondTouchListener = (view, event) -> onSecondaryTouch(view, event);

    public final OnTouchListener tertiaryTouchListener = (view, event) -> onTertiaryTouch(view, event);

    /**
     * Attached only when all three players are VLC based (see the end of rebuildPlayers); they
     * feed the syncPending handshake.
     */
    public final VlcMedia.OnTimeChangeListener primaryTimeListener = length -> onPrimaryTimeChanged(length);
    public final VlcMedia.OnTimeChangeListener secondaryTimeListener = length -> onSecondaryTimeChanged(length);
    public final VlcMedia.OnTimeChangeListener tertiaryTimeListener = length -> onTertiaryTimeChanged(length);

    /**
     * Each constructor inflates the layout and computes the templates before any player exists.
     * rebuildPlayers, reached through init2, must run before a layout refresh, because
     * applySingleLayout and updateTouchListeners call customMedia without a null check.
     */
    public RealTripleVideoPlayView(Context context) {
        super(context);
        initViews();
    }

    public RealTripleVideoPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public RealTripleVideoPlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Runs the base initialisation first; rebuildPlayers then reads hwDecode, mode, playMode and
     * the video size inherited from the base class.
     */
    @Override
    public void init2(int videoWidth, int videoHeight, String url, String secondUrl, boolean hwDecode, boolean supportFisheye) {
        super.init2(videoWidth, videoHeight, url, secondUrl, hwDecode, supportFisheye);
        rebuildPlayers(url, secondUrl);
    }

    /**
     * Gives each player its own url and arms syncPending, so the VLC players pause at their first
     * time update and restart together.
     */
    @Override
    public void setSourceWithParams(String url, String url2, String url3) {
        if (!syncPending) {
            syncPending = true;
        }
        if (customMedia != null) {
            customMedia.initPlayer(url);
        }
        if (secondaryVlcMedia != null) {
            secondaryVlcMedia.initPlayer(url2);
        }
        if (tertiaryVlcMedia != null) {
            tertiaryVlcMedia.initPlayer(url3);
        }
    }

    /**
     * VLC time callback for the primary; it does nothing unless a sync is pending. During a sync
     * it pauses this player, marks it paused and tries to release all three.
     */
    private void onPrimaryTimeChanged(long length) {
        if (syncPending) {
            primaryPaused = true;
            if (customMedia != null) {
                customMedia.pause();
            }
            playWhenSynced();
        }
    }

    /**
     * Secondary counterpart of onPrimaryTimeChanged.
     */
    private void onSecondaryTimeChanged(long length) {
        if (syncPending) {
            secondaryPaused = true;
            if (secondaryVlcMedia != null) {
                secondaryVlcMedia.pause();
            }
            playWhenSynced();
        }
    }

    /**
     * Tertiary counterpart of onPrimaryTimeChanged.
     */
    public final void onTertiaryTimeChanged(long length) {
        if (syncPending) {
            tertiaryPaused = true;
            if (tertiaryVlcMedia != null) {
                tertiaryVlcMedia.pause();
            }
            playWhenSynced();
        }
    }

    /**
     * Synchronized, so the check of all three flags and their reset happen as one step even if
     * callbacks arrive from different threads; two callers cannot both pass the check and restart
     * the players twice. Example: the primary and secondary report first and return here early;
     * when the tertiary reports, all three flags are true, so they are cleared and all players
     * resume.
     */
    private synchronized void playWhenSynced() {
        if (!primaryPaused || !secondaryPaused || !tertiaryPaused) {
            return;
        }
        syncPending = false;
        primaryPaused = false;
        secondaryPaused = false;
        tertiaryPaused = false;
        if (customMedia instanceof VlcMedia) {
            ((VlcMedia) customMedia).playWithoutSync();
        } else if (customMedia != null) {
            customMedia.play(0, 0);
        }
        if (secondaryVlcMedia != null) {
            secondaryVlcMedia.playWithoutSync();
        }
        if (tertiaryVlcMedia != null) {
            tertiaryVlcMedia.playWithoutSync();
        }
    }

    /**
     * Only the primary player receives the change listener.
     */
    @Override
    public void setOnChangeListener(VideoChangeLitener litener) {
        if (customMedia != null) {
            customMedia.setOnVideoChangeListener(litener);
        }
    }

    @Override
    public void prepare() {
        if (customMedia != null) {
            customMedia.destroy();
        }
        if (secondaryVlcMedia != null) {
            secondaryVlcMedia.destroy();
        }
        if (tertiaryVlcMedia != null) {
            tertiaryVlcMedia.destroy();
        }
    }

    /**
     * Only the primary follows isMute. The secondary and tertiary players are always muted, so at
     * most the primary's audio plays.
     */
    @Override
    public void setMute(boolean isMute) {
        if (customMedia != null) {
            customMedia.setMute(isMute);
        }
        if (secondaryVlcMedia != null) {
            secondaryVlcMedia.setMute(true);
        }
        if (tertiaryVlcMedia != null) {
            tertiaryVlcMedia.setMute(true);
        }
    }

    @Override
    public void stop() {
        if (customMedia != null) {
            customMedia.stop();
        }
        if (secondaryVlcMedia != null) {
            secondaryVlcMedia.stop();
        }
        if (tertiaryVlcMedia != null) {
            tertiaryVlcMedia.stop();
        }
    }

    @Override
    public void play(int type, int definition) {
        if (customMedia != null) {
            customMedia.play(type, definition);
        }
        if (secondaryVlcMedia != null) {
            secondaryVlcMedia.play(type, definition);
        }
        if (tertiaryVlcMedia != null) {
            tertiaryVlcMedia.play(type, definition);
        }
    }

    @Override
    public void pause() {
        if (customMedia != null) {
            customMedia.pause();
        }
        if (secondaryVlcMedia != null) {
            secondaryVlcMedia.pause();
        }
        if (tertiaryVlcMedia != null) {
            tertiaryVlcMedia.pause();
        }
    }

    /**
     * Always switches back to the single layout. Focus and floating state are cleared and the
     * layout is reapplied only for real triple cameras; other cameras just record layoutMode.
     */
    @Override
    public void reset() {
        layoutMode = 1;
        if (camera != null && camera.isRealTripleView()) {
            focusedIndex = 0;
            isFloating = false;
            floatingMarginX = -1;
            floatingMarginY = -1;
            refreshLayout();
            onLayoutRefreshed();
        }
    }

    /**
     * Switches to the multi layout and keeps focusedIndex and isFloating, but refreshLayout
     * discards any saved floating position.
     */
    @Override
    public void resume() {
        layoutMode = 2;
        if (camera != null && camera.isRealTripleView()) {
            refreshLayout();
        }
    }

    /**
     * Calls changeFocus on every player but returns only the primary's result, or 0 when there is
     * no primary.
     */
    @Override
    public int getCoverState(int position) {
        int state = 0;

        if (customMedia != null) {
            state = customMedia.changeFocus(position);
        }
        if (secondaryVlcMedia != null) {
            secondaryVlcMedia.changeFocus(position);
        }
        if (tertiaryVlcMedia != null) {
            tertiaryVlcMedia.changeFocus(position);
        }
        return state;
    }

    /**
     * Skips a destroyed Activity because Glide refuses to start a load for one. Otherwise each
     * cover drops its previous request and goes back to the default device image on the gray
     * background.
     */
    @Override
    public void clearSurface() {
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }
        int color = ContextCompat.getColor(context, R.color.gray_first);
        if (context != null && coverOne != null) {
            Glide.with(context).clear(coverOne);
            coverOne.setBackgroundColor(color);
            coverOne.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(context)
                    .load(R.drawable.ic_device_default)
                    .centerCrop()
                    .placeholder(R.drawable.ic_device_default)
                    .error(R.drawable.ic_device_default)
                    .into(coverOne);
        }
        if (context != null && coverTwo != null) {
            Glide.with(context).clear(coverTwo);
            coverTwo.setBackgroundColor(color);
            coverTwo.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(context)
                    .load(R.drawable.ic_device_default)
                    .centerCrop()
                    .placeholder(R.drawable.ic_device_default)
                    .error(R.drawable.ic_device_default)
                    .into(coverTwo);
        }
        if (context != null && coverThree != null) {
            Glide.with(context).clear(coverThree);
            coverThree.setBackgroundColor(color);
            coverThree.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(context)
                    .load(R.drawable.ic_device_default)
                    .centerCrop()
                    .placeholder(R.drawable.ic_device_default)
                    .error(R.drawable.ic_device_default)
                    .into(coverThree);
        }
    }

    @Override
    public void setAspectMode(int mode) {
        if (customMedia == null) {
            return;
        }
        customMedia.ptzControl(mode, false);
    }

    /**
     * Seeks every player to process and arms syncPending, so the VLC players realign after the
     * seek.
     */
    @Override
    public void setBrightness(int process) {
        if (!syncPending) {
            syncPending = true;
        }
        if (customMedia != null) {
            customMedia.seek(process);
        }
        if (secondaryVlcMedia != null) {
            secondaryVlcMedia.seek(process);
        }
        if (tertiaryVlcMedia != null) {
            tertiaryVlcMedia.seek(process);
        }
    }

    /**
     * The result comes only from the primary. On the VLC path the secondary and tertiary players
     * are also asked for a snapshot with the same arguments, and their results are ignored; a
     * non-VLC primary takes only its own snapshot.
     */
    @Override
    public boolean saveSnapshot(String filePath, int width, int height) {
        if (customMedia instanceof VlcMedia) {
            boolean result = customMedia.takeSnapShot(filePath, width, height);
            if (secondaryVlcMedia != null) {
                secondaryVlcMedia.takeSnapShot(filePath, width, height);
            }
            if (tertiaryVlcMedia != null) {
                tertiaryVlcMedia.takeSnapShot(filePath, width, height);
            }
            return result;
        }
        if (customMedia != null) {
            return customMedia.takeSnapShot(filePath, width, height);
        }
        return false;
    }

    /**
     * Loads the same bitmap into all three covers; the destroyed-Activity check protects the Glide
     * loads.
     */
    @Override
    public void setCover(Bitmap bitmap) {
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }
        loadCoverBitmap(coverOne, bitmap);
        loadCoverBitmap(coverTwo, bitmap);
        loadCoverBitmap(coverThree, bitmap);
    }

    @Override
    public void setCover(int resId) {
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }
        loadCoverFromResource(coverOne, resId);
        loadCoverFromResource(coverTwo, resId);
        loadCoverFromResource(coverThree, resId);
    }

    /**
     * Hiding waits for the next Choreographer frame and then posts to handler, while showing is
     * posted at once; both changes therefore run through handler. Choreographer.getInstance
     * requires a Looper on the calling thread.
     */
    @Override
    public void setCoverVisible(int visibility) {
        if (visibility != VISIBLE) {
            Choreographer.getInstance().postFrameCallback(new Choreographer.FrameCallback() {
                @Override
                public void doFrame(long frameTimeNanos) {
                    scheduleCoverVisibilityOnFrame(visibility, frameTimeNanos);
                }
            });
        } else {
            handler.post(new Runnable() {
                public void run() {
                    applyCoverVisibilityPosted(visibility);
                }
            });
        }
    }

    /**
     * Returns VISIBLE when any one cover is visible; covers that are INVISIBLE count as GONE.
     */
    @Override
    public int getCoverVisible() {
        if (coverOne != null && coverOne.getVisibility() == VISIBLE) {
            return VISIBLE;
        }
        if (coverTwo != null && coverTwo.getVisibility() == VISIBLE) {
            return VISIBLE;
        }
        if (coverThree != null && coverThree.getVisibility() == VISIBLE) {
            return VISIBLE;
        }
        return GONE;
    }

    /**
     * When url parses as a number, each cover i (0, 1, 2) is looked up at <account
     * dir>/<date>/<number>/<i>.jpg, where <date> is that number times 1000 formatted in the
     * camera's time zone. An existing file is loaded directly; otherwise loadCustomUrl gets the
     * target path and the stream index.
     */
    @Override
    public void setSourceHeadersWithToken(String url, String token, String token2) {
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }
        try {
            // A non-numeric url throws NumberFormatException here and ends in the fallback below.
            int deviceId = Integer.parseInt(url);
            // deviceId * 1000L is computed as a long, so a large parsed value does not overflow
            // int. A null camera throws here and also lands in the fallback.
            String currentDate = DateUtils.formatCompactDateInZone((long) (deviceId * 1000L), camera.timeConfig.tzName);
            String filePath1 = MainApplication.fileIO.getAccountDir(AccountManager.INSTANCE.getCurrentAccount()) + File.separator + currentDate + File.separator + deviceId + File.separator
                    + "0.jpg";
            File file1 = new File(filePath1);
            if (file1.exists()) {
                if (context != null && coverOne != null) {
                    ImageLoader.getInstance().loadFile(context, file1, coverOne);
                }
            } else {
                if (context != null && coverOne != null) {
                    // this.deviceId is the view's field, not the number parsed above; the loader
                    // also receives the date, the parsed number, stream index 0 and the expected
                    // file path.
                    ImageLoader.getInstance().loadCustomUrl(context, this.deviceId, currentDate, deviceId, 0, filePath1, coverOne);
                }
            }
            String filePath2 = MainApplication.fileIO.getAccountDir(AccountManager.INSTANCE.getCurrentAccount()) + File.separator + currentDate + File.separator + deviceId + File.separator
                    + "1.jpg";
            File file2 = new File(filePath2);
            if (file2.exists()) {
                if (context != null && coverTwo != null) {
                    ImageLoader.getInstance().loadFile(context, file2, coverTwo);
                }
            } else {
                if (context != null && coverTwo != null) {
                    ImageLoader.getInstance().loadCustomUrl(context, this.deviceId, currentDate, deviceId, 1, filePath2, coverTwo);
                }
            }
            String filePath3 = MainApplication.fileIO.getAccountDir(AccountManager.INSTANCE.getCurrentAccount()) + File.separator + currentDate + File.separator + deviceId + File.separator
                    + "2.jpg";
            File file3 = new File(filePath3);
            if (file3.exists()) {
                if (context != null && coverThree != null) {
                    ImageLoader.getInstance().loadFile(context, file3, coverThree);
                }
            } else {
                if (context != null && coverThree != null) {
                    ImageLoader.getInstance().loadCustomUrl(context, this.deviceId, currentDate, deviceId, 2, filePath3, coverThree);
                }
            }
        } catch (Exception e) {
            // Reached on any exception in the block, including one thrown after some covers were
            // already loaded. url, token and token2 then go to covers one, two and three as a url
            // or a file path.
            if (context != null && coverOne != null) {
                ImageLoader.getInstance().loadUrlOrFile(context, url, coverOne);
            }
            if (context != null && coverTwo != null) {
                ImageLoader.getInstance().loadUrlOrFile(context, token, coverTwo);
            }
            if (context != null && coverThree != null) {
                ImageLoader.getInstance().loadUrlOrFile(context, token2, coverThree);
            }
        }
    }

    /**
     * Two-source form: the third stream reuses token as its url.
     */
    @Override
    public void setSource(String url, String token) {
        setSourceWithParams(url, token, token);
    }

    @Override
    public void setSourceHeaders(String url, String token) {
        setSourceHeadersWithToken(url, token, token);
    }

    /**
     * Only the private-media primaries report per-stream renders; a VlcMedia primary gets no
     * render listener here.
     */
    private void attachRenderListener() {
        if (customMedia instanceof PrivateMedia) {
            ((PrivateMedia) customMedia).setStreamRenderListener(index -> onStreamRender(index));
        } else if (customMedia instanceof PrivateReplayMedia) {
            ((PrivateReplayMedia) customMedia).setStreamRenderListener(index -> onStreamRender(index));
        }
    }

    /**
     * Defers hiding the cover of the stream that just rendered to the next frame, then posts the
     * change to handler.
     */
    private void onStreamRender(int streamIndex) {
        Choreographer.getInstance().postFrameCallback(new Choreographer.FrameCallback() {
            @Override
            public void doFrame(long frameTimeNanos) {
                hideCoverOnFrame(streamIndex, frameTimeNanos);
            }
        });
    }

    /**
     * Index 0 and index 1 map to their own covers; any other index, not just 2, hides coverThree.
     */
    public final void hideCover(final int streamIndex) {
        View coverView;
        if (streamIndex == 0) {
            coverView = coverOne;
        } else if (streamIndex == 1) {
            coverView = coverTwo;
        } else {
            coverView = coverThree;
        }
        if (coverView != null) {
            coverView.setVisibility(GONE);
        }
    }

    public final void hideCoverOnFrame(final int streamIndex, long frameTime) {
        handler.post(new Runnable() {
            public void run() {
                hideCover(streamIndex);
            }
        });
    }

    /**
     * For real triple cameras it forwards every event unfiltered, unlike the tap check in
     * videoTouchListener, and it reports index 1 on touch down. Returning false leaves the event
     * to the view's own handling.
     */
    public final boolean onSecondaryTouch(View view, MotionEvent event) {
        if (touchListener != null && camera != null && camera.isRealTripleView()) {
            touchListener.onVideoTouch(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            if (ptzSelectListener != null) {
                ptzSelectListener.onSelect(1);
            }
        }
        return false;
    }

    /**
     * Stream 2 counterpart of onSecondaryTouch, reporting index 2.
     */
    public final boolean onTertiaryTouch(View view, MotionEvent event) {
        if (touchListener != null && camera != null && camera.isRealTripleView()) {
            touchListener.onVideoTouch(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            if (ptzSelectListener != null) {
                ptzSelectListener.onSelect(2);
            }
        }
        return false;
    }

    /**
     * Returns the one index in 0..2 that is not bound: 0 with the defaults (1, 2), and 1 with (0,
     * 2). Two values can cover at most two of the three indices, so the loop always returns and
     * the final 2 is never reached.
     */
    private int getUnboundIndex() {
        for (int i = 0; i < 3; i++) {
            if (i != boundFirstIndex && i != boundSecondIndex) {
                return i;
            }
        }
        return 2;
    }

    /**
     * Saves the unbound view's current left and top before the relayout, so the floating thumbnail
     * stays where it was drawn. relayout(false) keeps that saved position, and the bound pair
     * moves side by side.
     */
    public final void enterFloating() {
        if (layoutMode != 2 || isFloating) {
            return;
        }
        int unboundIndex = getUnboundIndex();
        View floatingView = getViewForIndex(unboundIndex);
        floatingMarginX = floatingView.getLeft();
        floatingMarginY = floatingView.getTop();
        isFloating = true;
        relayout(false);
        onLayoutRefreshed();
    }

    public final void onLayoutRefreshed() {
    }

    public final View getViewForIndex(int index) {
        if (index == 0) {
            return layoutFirst;
        }
        if (index == 1) {
            return layoutTwo;
        }
        return layoutThree;
    }

    /**
     * Click target for the non-focused views in the multi layout. A bound index enters floating
     * mode, and the unbound index takes the focus. Example with bound (1, 2) and focus 1:
     * selecting 0 focuses view 0, selecting 2 enters floating, and selecting 1 is ignored.
     */
    public final void onViewSelected(int index) {
        if (layoutMode != 2) {
            return;
        }
        if (index == focusedIndex) {
            return;
        }
        if (isBoundIndex(index)) {
            enterFloating();
        } else {
            switchFocusedView(index);
        }
    }

    public final boolean isBoundIndex(int index) {
        return index == boundFirstIndex || index == boundSecondIndex;
    }

    /**
     * Leaving floating mode focuses the view that was floating and restores the default thumbnail
     * margins. Outside floating mode this only moves focus to the unbound view and does not enter
     * floating.
     */
    public final void toggleFloating() {
        if (layoutMode != 2) {
            return;
        }
        int unboundIndex = getUnboundIndex();
        if (isFloating) {
            isFloating = false;
            floatingMarginX = -1;
            floatingMarginY = -1;
            focusedIndex = unboundIndex;
            updateFloatingMargins();
            relayout(false);
            onLayoutRefreshed();
        } else {
            switchFocusedView(unboundIndex);
        }
    }

    /**
     * Swaps positions: the tapped thumbnail grows into the focused slot, the previously focused
     * view takes the tapped view's old position, and the third view keeps its own. The old
     * positions are recorded only for the views that were not focused, because the old focused
     * view's position is never reused.
     */
    public final void switchFocusedView(int index) {
        if (layoutMode != 2) {
            return;
        }
        if (index == focusedIndex) {
            return;
        }
        if (isFloating) {
            return;
        }
        int oldFocus = focusedIndex;
        int[] oldLefts = new int[]{-1, -1, -1};
        int[] oldTops = new int[]{-1, -1, -1};
        for (int i = 0; i < 3; i++) {
            if (i != oldFocus) {
                View child = getViewForIndex(i);
                oldLefts[i] = child.getLeft();
                oldTops[i] = child.getTop();
            }
        }
        focusedIndex = index;
        RelativeLayout.LayoutParams[] params = buildLayoutParams();
        for (int i = 0; i < 3; i++) {
            if (i == focusedIndex) {
                continue;
            }
            int left;
            int top;
            // Example: focus 0, with view 1 at (1680, 144) and view 2 at (1680, 438). Focusing 2
            // puts view 0 at (1680, 438) and leaves view 1 at (1680, 144).
            if (i == oldFocus) {
                left = oldLefts[index];
                top = oldTops[index];
            } else {
                left = oldLefts[i];
                top = oldTops[i];
            }
            // A negative left or top is not applied, and that slot keeps its template margins.
            if (left >= 0 && top >= 0) {
                params[i].setMargins(left, top, 0, 0);
            }
        }
        // relayout runs first to update elevation, listeners and the template params; the loop
        // after it then overrides them with the swapped positions.
        relayout(false);
        for (int i = 0; i < 3; i++) {
            getViewForIndex(i).setLayoutParams(params[i]);
        }
    }

    public int[] getBoundViewIndices() {
        return new int[]{boundFirstIndex, boundSecondIndex};
    }

    /**
     * Ignored unless both values are in 0..2 and differ. They are stored in ascending order, so
     * (2, 0) becomes 0 and 2 and makes 1 the floating index. The change takes effect on the next
     * relayout.
     */
    public void setBoundViewIndices(int first, int second) {
        if (first >= 0 && first <= 2 && second >= 0 && second <= 2 && first != second) {
            boundFirstIndex = Math.min(first, second);
            boundSecondIndex = Math.max(first, second);
        }
    }

    public final void onFirstFocusClick(View view) {
        onViewSelected(0);
    }

    public final void onSecondFocusClick(View view) {
        onViewSelected(1);
    }

    public final void onThirdFocusClick(View view) {
        onViewSelected(2);
    }

    public final void onFirstFloatingClick(View view) {
        toggleFloating();
    }

    public final void onSecondFloatingClick(View view) {
        toggleFloating();
    }

    public final void onThirdFloatingClick(View view) {
        toggleFloating();
    }

    /**
     * Posts each updater now and, in the multi layout, again after 100 ms, so the surfaces are
     * sized again once the new LayoutParams have been measured; the first pass can still see the
     * old sizes.
     */
    public final void postLayoutUpdates() {
        layoutFirst.post(primaryLayoutUpdater);
        layoutTwo.post(secondaryLayoutUpdater);
        layoutThree.post(tertiaryLayoutUpdater);
        if (layoutMode == 2) {
            layoutFirst.postDelayed(primaryLayoutUpdater, 100L);
            layoutTwo.postDelayed(secondaryLayoutUpdater, 100L);
            layoutThree.postDelayed(tertiaryLayoutUpdater, 100L);
        }
    }

    /**
     * Returns covers two and three to fill their frames after the layout change; cover one is left
     * as it is.
     */
    public final void postResetCoverLayouts() {
        handler.post(new Runnable() {
            public void run() {
                resetCoverLayouts();
            }
        });
    }

    public final void resetCoverLayouts() {
        if (coverTwo != null) {
            coverTwo.setLayoutParams(new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
        }
        if (coverThree != null) {
            coverThree.setLayoutParams(new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Reads the real display size: Context.getDisplay on API 30 and later, the WindowManager
     * default display before that, or the resource metrics if neither gives a display. All layout
     * templates are then built from that size, once, at construction.
     */
    private void computeLayoutParams() {
        DisplayMetrics dm = new DisplayMetrics();
        Display display;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            display = context.getDisplay();
        } else {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            display = wm.getDefaultDisplay();
        }

        if (display != null) {
            display.getRealMetrics(dm);
        } else {
            dm = getResources().getDisplayMetrics();
        }

        int h = dm.heightPixels;
        int w = dm.widthPixels;

        int focusedWidth;
        int thumbW;
        // Example with 1080x2400 metrics: 2400/1080 ≈ 2.22 > 1.78, so focusedWidth = 1080*16/9 =
        // 1920, thumbW = 480, topOffset = (2400-1920)/2 = 240, and sideOffset keeps its value.
        if ((double) h / w > 16.0 / 9.0) {
            // Phone screen is taller, taking the "width" side as the base side.
            focusedWidth = w * 16 / 9;
            thumbW = focusedWidth / 4;
            topOffset = (h - focusedWidth) / 2;
        } else {
            // Phone screen is wider, taking the "height" side as the base side.
            thumbW = h / 4;
            // Example with 1080x1800 metrics: 1800/1080 ≈ 1.67, so thumbW = 450, sideOffset =
            // (1080 - 1012)/2 = 34 and focusedWidth = 1800.
            sideOffset = (w - h * 9 / 16) / 2;
            focusedWidth = h;
        }

        // Thumbnails are 16:9; thumbW 480 gives 270.
        int thumbH = thumbW * 9 / 16;

        firstTopMargin = DensityUtil.dpToPx(getContext(), 48);
        // Measured along h, so the thumbnails end where the centered area ends: 2400 - 240 - 480 =
        // 1680 in the 1080x2400 example.
        floatingX = h - topOffset - thumbW;
        floatingGap = DensityUtil.dpToPx(getContext(), 8);

        // Top layout: 1 large (top) + 2 small (bottom left/right)
        topFullParams = new RelativeLayout.LayoutParams(dm.widthPixels, 9 * dm.widthPixels / 16);
        topFullParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        topFullParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);

        topLeftParams = new RelativeLayout.LayoutParams(w / 2, 9 * (w / 2) / 16);
        topLeftParams.addRule(RelativeLayout.BELOW, R.id.layout_first);
        topLeftParams.addRule(RelativeLayout.ALIGN_PARENT_START);

        topRightParams = new RelativeLayout.LayoutParams(w / 2, 9 * (w / 2) / 16);
        topRightParams.addRule(RelativeLayout.BELOW, R.id.layout_first);
        topRightParams.addRule(RelativeLayout.ALIGN_PARENT_END);

        // Stacked layout: three full-width views one below another
        fullscreenFullParams = new RelativeLayout.LayoutParams(dm.widthPixels, 9 * dm.widthPixels / 16);
        fullscreenFullParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        fullscreenFullParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);

        fullscreenMiddleParams = new RelativeLayout.LayoutParams(dm.widthPixels, 9 * dm.widthPixels / 16);
        fullscreenMiddleParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        fullscreenMiddleParams.addRule(RelativeLayout.BELOW, R.id.layout_first);

        fullscreenBottomParams = new RelativeLayout.LayoutParams(dm.widthPixels, 9 * dm.widthPixels / 16);
        fullscreenBottomParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        fullscreenBottomParams.addRule(RelativeLayout.BELOW, R.id.layout_two);

        // Side-by-side pair used while floating. Each view takes half of h, capped at w*16/9, and
        // the pair is centered. Example 1080x2400: layoutWidth = min(1200, 1920) = 1200,
        // layoutHeight = 675, marginFirst = 0, marginSecond = (1080-675)/2 = 202.
        int layoutWidth = Math.min(h / 2, (w * 16) / 9);
        int layoutHeight = (layoutWidth * 9) / 16;
        int marginFirst = (h - layoutWidth * 2) / 2;
        int marginSecond = (w - layoutHeight) / 2;

        focusedParams = new RelativeLayout.LayoutParams(focusedWidth, focusedWidth * 9 / 16);
        // Left and right margins come from topOffset, top and bottom from sideOffset: 240, 0, 240,
        // 0 in the 1080x2400 example.
        focusedParams.setMargins(topOffset, sideOffset, topOffset, sideOffset);

        thumbLeftParams = new RelativeLayout.LayoutParams(layoutWidth, layoutHeight);
        thumbLeftParams.setMargins(marginFirst, marginSecond, 0, marginSecond);
        thumbRightParams = new RelativeLayout.LayoutParams(layoutWidth, layoutHeight);
        // The right view starts where the left one ends: a left margin of 1200 + 0 in the example.
        thumbRightParams.setMargins(layoutWidth + marginFirst, marginSecond, marginFirst, marginSecond);

        floatingOneParams = new RelativeLayout.LayoutParams(thumbW, thumbH);
        floatingOneParams.setMargins(floatingX, firstTopMargin, 0, 0);

        floatingTwoParams = new RelativeLayout.LayoutParams(thumbW, thumbH);
        // The second thumbnail sits one thumbnail height plus floatingGap below the first:
        // firstTopMargin + 270 + gap in the example.
        floatingTwoParams.setMargins(floatingX, firstTopMargin + thumbH + floatingGap, 0, 0);
    }

    /**
     * Returns fresh copies of the multi-layout templates, indexed by stream. While floating, the
     * bound pair gets thumbLeft and thumbRight, and the unbound view gets floatingOne moved to its
     * saved position if there is one. Otherwise the focused view gets focusedParams and the other
     * two, in index order, get floatingOne and then floatingTwo; for example, focus 1 gives view 0
     * the upper thumbnail and view 2 the lower one.
     */
    public final RelativeLayout.LayoutParams[] buildLayoutParams() {
        RelativeLayout.LayoutParams[] slots = new RelativeLayout.LayoutParams[3];
        if (isFloating) {
            slots[boundFirstIndex] = copyLayoutParams(thumbLeftParams);
            slots[boundSecondIndex] = copyLayoutParams(thumbRightParams);
            int unboundIndex = getUnboundIndex();
            slots[unboundIndex] = copyLayoutParams(floatingOneParams);
            if (floatingMarginX >= 0 && floatingMarginY >= 0) {
                slots[unboundIndex].setMargins(floatingMarginX, floatingMarginY, 0, 0);
            }
        } else {
            slots[focusedIndex] = copyLayoutParams(focusedParams);
            int firstUnfocused = -1;
            for (int i = 0; i < 3; i++) {
                if (i == focusedIndex) {
                    continue;
                }
                if (firstUnfocused == -1) {
                    slots[i] = copyLayoutParams(floatingOneParams);
                    firstUnfocused = i;
                } else {
                    slots[i] = copyLayoutParams(floatingTwoParams);
                }
            }
        }
        return slots;
    }

    /**
     * Copies only the size and margins; RelativeLayout rules are dropped, and none of the
     * multi-layout templates uses them.
     */
    public final RelativeLayout.LayoutParams copyLayoutParams(RelativeLayout.LayoutParams params) {
        RelativeLayout.LayoutParams copy = new RelativeLayout.LayoutParams(params.width, params.height);
        copy.setMargins(params.leftMargin, params.topMargin, params.rightMargin, params.bottomMargin);
        return copy;
    }

    public final void refreshLayout() {
        relayout(true);
    }

    /**
     * resetFloating matters only in the multi layout, where true restores the default thumbnail
     * margins and discards the saved floating position. The cover reset and the surface sizing are
     * posted, so they run after this layout request.
     */
    public final void relayout(boolean resetFloating) {
        if (layoutMode == 1) {
            applySingleLayout();
        } else {
            applyMultiLayout(resetFloating);
        }
        invalidate();
        requestLayout();
        postResetCoverLayouts();
        updateContainerHeight();
        postLayoutUpdates();
    }

    /**
     * The multi layout fills the parent and the single layout wraps its content. Both casts need
     * FrameLayout parents; any other parent type throws ClassCastException.
     */
    public final void updateContainerHeight() {
        boolean isMulti = layoutMode == 2;
        if (rootLayout != null) {
            FrameLayout.LayoutParams rootParams = (FrameLayout.LayoutParams) rootLayout.getLayoutParams();
            rootParams.height = isMulti ? FrameLayout.LayoutParams.MATCH_PARENT : FrameLayout.LayoutParams.WRAP_CONTENT;
            rootLayout.setLayoutParams(rootParams);
        }
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        if (params != null) {
            params.height = isMulti ? FrameLayout.LayoutParams.MATCH_PARENT : FrameLayout.LayoutParams.WRAP_CONTENT;
            setLayoutParams(params);
        }
    }

    /**
     * Every view gets elevation 1 and has floating, scaling, dragging and click handling turned
     * off; each stream keeps its own touch listener.
     */
    public final void applySingleLayout() {
        if (orientationMode == 1) {
            layoutFirst.setLayoutParams(fullscreenFullParams);
            layoutTwo.setLayoutParams(fullscreenMiddleParams);
            layoutThree.setLayoutParams(fullscreenBottomParams);
        } else {
            layoutFirst.setLayoutParams(topFullParams);
            layoutTwo.setLayoutParams(topLeftParams);
            layoutThree.setLayoutParams(topRightParams);
        }

        applyElevation(layoutFirst, 1.0F);
        applyElevation(layoutTwo, 1.0F);
        applyElevation(layoutThree, 1.0F);
        layoutFirst.setFloatAble(false);
        layoutTwo.setFloatAble(false);
        layoutThree.setFloatAble(false);
        playLayoutTwo.setScalable(false);
        playLayoutTwo.setDragable(false);
        playLayoutThree.setScalable(false);
        playLayoutThree.setDragable(false);
        customMedia.setOnSurfaceTouchListener(videoTouchListener);
        if (secondaryView != null) {
            secondaryView.setOnTouchListener(secondTouchListener);
        }
        if (tertiaryView != null) {
            tertiaryView.setOnTouchListener(tertiaryTouchListener);
        }
        layoutFirst.setOnClickListener(null);
        layoutTwo.setOnClickListener(null);
        layoutThree.setOnClickListener(null);
    }

    /**
     * In the multi layout the thumbnails, or the floating view, get elevation 2 so they draw above
     * the large views at elevation 1.
     */
    public final void applyMultiLayout(boolean resetFloating) {
        clearStrokes();
        if (resetFloating) {
            updateFloatingMargins();
            floatingMarginX = -1;
            floatingMarginY = -1;
        }
        RelativeLayout.LayoutParams[] params = buildLayoutParams();
        layoutFirst.setLayoutParams(params[0]);
        layoutTwo.setLayoutParams(params[1]);
        layoutThree.setLayoutParams(params[2]);
        int unboundIndex = getUnboundIndex();

        // setFloatAble is on only for the floating view, and only it gets a click handler, which
        // leaves floating mode; scaling and dragging inside the stream 1 and 2 frames are off.
        if (isFloating) {
            applyElevation(layoutFirst, isBoundIndex(0) ? 1.0F : 2.0F);
            applyElevation(layoutTwo, isBoundIndex(1) ? 1.0F : 2.0F);
            applyElevation(layoutThree, isBoundIndex(2) ? 1.0F : 2.0F);
            layoutFirst.setFloatAble(unboundIndex == 0);
            layoutTwo.setFloatAble(unboundIndex == 1);
            layoutThree.setFloatAble(unboundIndex == 2);
            playLayoutTwo.setScalable(false);
            playLayoutTwo.setDragable(false);
            playLayoutThree.setScalable(false);
            playLayoutThree.setDragable(false);
            updateTouchListeners();
            layoutFirst.setOnClickListener(unboundIndex == 0 ? v -> onFirstFloatingClick(v) : null);
            layoutTwo.setOnClickListener(unboundIndex == 1 ? v -> onSecondFloatingClick(v) : null);
            layoutThree.setOnClickListener(unboundIndex == 2 ? v -> onThirdFloatingClick(v) : null);
            View floatingView = getViewForIndex(unboundIndex);
            floatingView.bringToFront();
        } else {
            // Only a focused stream 1 or 2 can be scaled and dragged inside its frame. Clicking a
            // thumbnail goes through onViewSelected, which focuses it or enters floating mode.
            applyElevation(layoutFirst, focusedIndex == 0 ? 1.0F : 2.0F);
            applyElevation(layoutTwo, focusedIndex == 1 ? 1.0F : 2.0F);
            applyElevation(layoutThree, focusedIndex == 2 ? 1.0F : 2.0F);
            layoutFirst.setFloatAble(focusedIndex != 0);
            layoutTwo.setFloatAble(focusedIndex != 1);
            layoutThree.setFloatAble(focusedIndex != 2);
            playLayoutTwo.setScalable(focusedIndex == 1);
            playLayoutTwo.setDragable(focusedIndex == 1);
            playLayoutThree.setScalable(focusedIndex == 2);
            playLayoutThree.setDragable(focusedIndex == 2);
            updateTouchListeners();
            layoutFirst.setOnClickListener(focusedIndex == 0 ? null : v -> onFirstFocusClick(v));
            layoutTwo.setOnClickListener(focusedIndex == 1 ? null : v -> onSecondFocusClick(v));
            layoutThree.setOnClickListener(focusedIndex == 2 ? null : v -> onThirdFocusClick(v));
        }
    }

    public final void applyElevation(View view, float value) {
        view.setElevation(value);
    }

    /**
     * Active views (see isIndexActive) get the tap-filtering videoTouchListener. An inactive
     * primary gets no listener, and an inactive secondary or tertiary view reports its index on
     * touch down.
     */
    public final void updateTouchListeners() {
        customMedia.setOnSurfaceTouchListener(isIndexActive(0) ? videoTouchListener : null);
        if (secondaryView != null) {
            secondaryView.setOnTouchListener(isIndexActive(1) ? videoTouchListener : secondTouchListener);
        }
        if (tertiaryView != null) {
            tertiaryView.setOnTouchListener(isIndexActive(2) ? videoTouchListener : tertiaryTouchListener);
        }
    }

    /**
     * While floating, both bound views are active; otherwise only the focused one is.
     */
    public final boolean isIndexActive(int index) {
        if (isFloating) {
            return isBoundIndex(index);
        }
        return focusedIndex == index;
    }

    /**
     * Uses the larger display side, so x does not depend on the current orientation: 2400 - 240 -
     * 480 = 1680 for the 1080x2400 example. Changes only the template margins and leaves their
     * sizes as they are.
     */
    public final void updateFloatingMargins() {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int maxWidth = Math.max(displayMetrics.widthPixels, displayMetrics.heightPixels);

        int x = maxWidth - topOffset - floatingOneParams.width;
        int secondY = firstTopMargin + floatingOneParams.height + floatingGap;

        floatingOneParams.setMargins(x, firstTopMargin, 0, 0);
        floatingTwoParams.setMargins(x, secondY, 0, 0);
        focusedParams.setMargins(topOffset, sideOffset, topOffset, sideOffset);
    }

    /**
     * Returns the measured width when it is positive and, in the multi layout, only when the view
     * is at least as wide as it is tall. Otherwise it returns the planned width from
     * getLayoutParamsForIndex, or 0 without one. Example: in the multi layout, a view measured at
     * 300x500 falls back to its template width, such as 480.
     */
    public final int computeWidth(View view, int index) {
        int measured = view.getWidth();
        if (measured > 0 && (layoutMode != 2 || measured >= view.getHeight())) {
            return measured;
        }

        RelativeLayout.LayoutParams layoutParams = getLayoutParamsForIndex(index);
        if (layoutParams == null) {
            return 0;
        }
        return layoutParams.width;
    }

    /**
     * The multi layout builds a fresh slot array on every call; the single layout returns the
     * shared templates chosen by orientationMode. An index outside 0..2 gives null in the single
     * layout and an ArrayIndexOutOfBoundsException in the multi layout.
     */
    public final RelativeLayout.LayoutParams getLayoutParamsForIndex(int index) {
        if (layoutMode == 2) {
            RelativeLayout.LayoutParams[] layouts = buildLayoutParams();
            return layouts[index];
        }
        if (orientationMode == 1) {
            if (index == 0) {
                return fullscreenFullParams;
            }
            if (index == 1) {
                return fullscreenMiddleParams;
            }
            if (index == 2) {
                return fullscreenBottomParams;
            }
        } else {
            if (index == 0) {
                return topFullParams;
            }
            if (index == 1) {
                return topLeftParams;
            }
            if (index == 2) {
                return topRightParams;
            }
        }
        return null;
    }

    /**
     * Applies the same test as computeWidth to the height.
     */
    public final int computeHeight(View view, int index) {
        int measured = view.getHeight();
        int measuredWidth = view.getWidth();
        if (measured > 0 && (layoutMode != 2 || measuredWidth >= measured)) {
            return measured;
        }

        RelativeLayout.LayoutParams layoutParams = getLayoutParamsForIndex(index);
        if (layoutParams == null) {
            return 0;
        }
        return layoutParams.height;
    }

    public final void clearStrokes() {
        layoutFirst.setShowStroke(false);
        layoutTwo.setShowStroke(false);
        layoutThree.setShowStroke(false);
    }

    /**
     * Rebuilds the multi‑stream player by creating primary/secondary/third views and wiring listeners.
     */
    public void rebuildPlayers(String url, String url2) {
        // The old players are torn down before new ones are built. Time listeners are cleared
        // before deinit so no sync callback from an old player reaches this view, and the old
        // primary is removed from layoutFirst.
        if (customMedia != null) {
            if (customMedia instanceof VlcMedia) {
                ((VlcMedia) customMedia).timeChangeListener = null;
            }
            customMedia.deinit();
            layoutFirst.removeView((View) customMedia);
        }
        secondaryMedia = null;
        if (secondaryVlcMedia != null) {
            secondaryVlcMedia.timeChangeListener = null;
            secondaryVlcMedia.deinit();
            secondaryVlcMedia = null;
        }
        tertiaryMedia = null;
        if (tertiaryVlcMedia != null) {
            tertiaryVlcMedia.timeChangeListener = null;
            tertiaryVlcMedia.deinit();
            tertiaryVlcMedia = null;
        }
        // hwDecode takes precedence over mode: hardware decoding always uses PrivateMedia,
        // MODE_TERTIARY without it uses PrivateReplayMedia, and everything else uses VlcMedia.
        if (hwDecode) {
            customMedia = new PrivateMedia(context);
        } else if (mode == ModeRoutingDownloader.MODE_TERTIARY) {
            customMedia = new PrivateReplayMedia(context);
        } else {
            customMedia = new VlcMedia(context);
        }
        // Child index 0 draws the surface first, beneath every other child of layoutFirst.
        layoutFirst.addView((View) customMedia, 0, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        customMedia.init(playMode, mode, url, url2, videoWidth, videoHeight);
        customMedia.setOnSurfaceTouchListener(videoTouchListener);
        attachRenderListener();

        if (camera != null && camera.isRealTripleView()) {
            locateAnimView.centerInView();
            locateAnimView.setVisibility(GONE);
            // Reset second/third layouts
            layoutTwo.postResetScroll();
            layoutThree.postResetScroll();

            // Remove the old secondary/tertiary views
            playLayoutTwo.removeView(secondaryView);
            // The old views are detached before the replacements are added, so each scale frame
            // holds only the current stream view.
            playLayoutThree.removeView(tertiaryView);

            if (hwDecode) {
                secondaryMedia = new SecondaryPrivateMedia(context);
                // The casts hold because the same hwDecode and mode tests chose the primary type
                // above. These views draw from the primary's extra renders and run no player of
                // their own, so secondaryVlcMedia and tertiaryVlcMedia stay null.
                secondaryMedia.setMyRender(((PrivateMedia) customMedia).getMinorRender());
                secondaryView = secondaryMedia;
                tertiaryMedia = new TertiaryPrivateMedia(context);
                tertiaryMedia.setMyRender(((PrivateMedia) customMedia).getTertiaryRender());
                tertiaryView = tertiaryMedia;
            } else if (mode == ModeRoutingDownloader.MODE_TERTIARY) {
                secondaryMedia = new SecondaryPrivateMedia(context);
                secondaryMedia.setMyRender(((PrivateReplayMedia) customMedia).getMinorRender());
                secondaryView = secondaryMedia;
                tertiaryMedia = new TertiaryPrivateMedia(context);
                tertiaryMedia.setMyRender(((PrivateReplayMedia) customMedia).getTertiaryRender());
                tertiaryView = tertiaryMedia;
            } else {
                // Software path: two independent VlcMedia2 players, each initialised with the
                // primary url and no second url; setSourceWithParams can later give each one its
                // own url.
                secondaryVlcMedia = new VlcMedia2(context);
                secondaryVlcMedia.init(playMode, mode, url, null, videoWidth, videoHeight);
                secondaryView = secondaryVlcMedia;
                tertiaryVlcMedia = new VlcMedia2(context);
                tertiaryVlcMedia.init(playMode, mode, url, null, videoWidth, videoHeight);
                tertiaryView = tertiaryVlcMedia;
            }

            playLayoutTwo.addView(secondaryView);
            playLayoutThree.addView(tertiaryView);
            // Applies the layout now that all three surfaces exist.
            refreshLayout();
        }

        // With multi-PTZ support each stream is labelled with the localized camera word and its
        // number, 1 to 3.
        if (camera != null && camera.isSupportMultiPTZ()) {
            textCameraOne.setVisibility(VISIBLE);
            textCameraTwo.setVisibility(VISIBLE);
            textCameraThree.setVisibility(VISIBLE);
            String cameraText = ContextCompat.getString(getContext(), R.string.Common_camera);
            textCameraOne.setText(cameraText + " 1");
            textCameraTwo.setText(cameraText + " 2");
            textCameraThree.setText(cameraText + " 3");
        } else {
            textCameraOne.setVisibility(GONE);
            textCameraTwo.setVisibility(GONE);
            textCameraThree.setVisibility(GONE);
        }

        // Time sync is wired only when all three players are VLC based. On the private-media paths
        // there is no listener, so syncPending never triggers a pause.
        if (customMedia instanceof VlcMedia && secondaryVlcMedia != null && tertiaryVlcMedia != null) {
            DebugLog.debug(TAG, "Triple vlc time sync init!");
            ((VlcMedia) customMedia).timeChangeListener = primaryTimeListener;
            secondaryVlcMedia.timeChangeListener = secondaryTimeListener;
            tertiaryVlcMedia.timeChangeListener = tertiaryTimeListener;
        }
    }

    /**
     * Called from every constructor. The layout templates are computed last, from the display size
     * at construction, and are not recomputed afterwards.
     */
    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.real_triple_view_player, this);
        rootLayout = findViewById(R.id.root_layout);
        layoutFirst = findViewById(R.id.layout_first);
        coverOne = findViewById(R.id.iv_cover);
        locateAnimView = findViewById(R.id.locate_anim_view);
        layoutTwo = findViewById(R.id.layout_two);
        playLayoutTwo = findViewById(R.id.sfl_play2);
        coverTwo = findViewById(R.id.iv_cover_two);
        layoutThree = findViewById(R.id.layout_three);
        playLayoutThree = findViewById(R.id.sfl_play3);
        coverThree = findViewById(R.id.iv_cover_three);
        textCameraOne = findViewById(R.id.text_camera_one);
        textCameraTwo = findViewById(R.id.text_camera_two);
        textCameraThree = findViewById(R.id.text_camera_three);

        layoutFirst.setFloatAble(false);
        layoutFirst.setMovable(false);
        layoutTwo.setFloatAble(false);
        layoutTwo.setMovable(false);
        layoutThree.setFloatAble(false);
        layoutThree.setMovable(false);
        playLayoutTwo.setScalable(false);
        playLayoutTwo.setDragable(false);
        playLayoutThree.setScalable(false);
        playLayoutThree.setDragable(false);
        if (locateAnimView != null) {
            locateAnimView.setClickAnimatable(false);
        }

        computeLayoutParams();
    }

    /**
     * Frame-callback target for hiding covers; the visibility change itself is posted to handler.
     */
    public final void scheduleCoverVisibilityOnFrame(final int visibility, long frameTimeNanos) {
        handler.post(new Runnable() {
            public void run() {
                applyCoverVisibilityNow(visibility);
            }
        });
    }

    private void applyCoverVisibilityPosted(final int visibility) {
        if (coverOne != null) {
            coverOne.setVisibility(visibility);
        }
        if (coverTwo != null) {
            coverTwo.setVisibility(visibility);
        }
        if (coverThree != null) {
            coverThree.setVisibility(visibility);
        }
    }

    public final void applyCoverVisibilityNow(int visibility) {
        if (coverOne != null) {
            coverOne.setVisibility(visibility);
        }
        if (coverTwo != null) {
            coverTwo.setVisibility(visibility);
        }
        if (coverThree != null) {
            coverThree.setVisibility(visibility);
        }
    }

    /**
     * Skips a null context or cover, and shows the default device image while loading and on
     * failure.
     */
    public final void loadCoverBitmap(ImageView target, Bitmap bitmap) {
        if (context == null || target == null) {
            return;
        }
        Glide.with(context)
                .load(bitmap)
                .centerCrop()
                .placeholder(R.drawable.ic_device_default)
                .error(R.drawable.ic_device_default)
                .into(target);
    }

    public final void loadCoverFromResource(ImageView target, int resId) {
        if (context == null || target == null) {
            return;
        }
        Glide.with(context)
                .load(resId)
                .centerCrop()
                .placeholder(R.drawable.ic_device_default)
                .error(R.drawable.ic_device_default)
                .into(target);
    }

    /**
     * Outlines only the selected view; an index outside 0..2 clears all outlines. applyMultiLayout
     * removes the outlines without changing selectedIndex.
     */
    public void setSelectedIndex(int index) {
        selectedIndex = index;
        layoutFirst.setShowStroke(index == 0);
        layoutTwo.setShowStroke(index == 1);
        layoutThree.setShowStroke(index == 2);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setOnPtzSelectChangeListener(PtzSelectListener listener) {
        this.ptzSelectListener = listener;
    }

    public interface PtzSelectListener {
        void onSelect(int index);
    }

    public void setOnBoundSplitModeChangeListener(BoundSplitModeListener listener) {
    }

    public interface BoundSplitModeListener {
    }

    @Override
    public int getMode() {
        return orientationMode;
    }

    /**
     * Accepts only 0 or 1 and acts only on a change. In the multi layout the new orientation is
     * stored and used the next time the single layout is applied.
     */
    @Override
    public void setMode(int mode) {
        if ((mode == 0 || mode == 1) && orientationMode != mode) {
            orientationMode = mode;
            if (layoutMode == 1) {
                refreshLayout();
            }
        }
    }

    @Override
    public CustomMedia getCustomMedia() {
        return customMedia;
    }

    /**
     * Time and position queries read only the primary player and return 0 without one.
     */
    @Override
    public long getTime() {
        if (customMedia == null) {
            return 0;
        }
        return customMedia.getTime();
    }

    /**
     * Sets the same time on every existing player.
     */
    @Override
    public void setTime(long time) {
        if (customMedia != null) {
            customMedia.setTime(time);
        }
        if (secondaryVlcMedia != null) {
            secondaryVlcMedia.setTime(time);
        }
        if (tertiaryVlcMedia != null) {
            tertiaryVlcMedia.setTime(time);
        }
    }

    @Override
    public float getPosition() {
        if (customMedia == null) {
            return 0;
        }
        return customMedia.getPosition();
    }

    @Override
    public long getLength() {
        if (customMedia == null) {
            return 0;
        }
        return customMedia.getLength();
    }

    /**
     * Moves every player and arms syncPending, so the VLC players pause at their next time update
     * and restart together.
     */
    @Override
    public void setposition(float value) {
        if (!syncPending) {
            syncPending = true;
        }
        if (customMedia != null) {
            customMedia.setposition(value);
        }
        if (secondaryVlcMedia != null) {
            secondaryVlcMedia.setposition(value);
        }
        if (tertiaryVlcMedia != null) {
            tertiaryVlcMedia.setposition(value);
        }
    }

    @Override
    public int getVolume() {
        if (customMedia == null) {
            return 0;
        }
        return customMedia.getVolume();
    }

    /**
     * Only the primary follows volume; the other two are held at 0, as in setMute.
     */
    @Override
    public void setVolume(int volume) {
        if (customMedia != null) {
            customMedia.setVolume(volume);
        }
        if (secondaryVlcMedia != null) {
            secondaryVlcMedia.setVolume(0);
        }
        if (tertiaryVlcMedia != null) {
            tertiaryVlcMedia.setVolume(0);
        }
    }

    /**
     * isPlaying, isSeekable and isReady map to the primary's isVideoOut, isPlaying and
     * isNowPlaying; each is false without a primary.
     */
    @Override
    public boolean isPlaying() {
        return customMedia != null && customMedia.isVideoOut();
    }

    @Override
    public boolean isSeekable() {
        return customMedia != null && customMedia.isPlaying();
    }

    @Override
    public boolean isReady() {
        return customMedia != null && customMedia.isNowPlaying();
    }

    @Override
    public float getRate() {
        if (customMedia == null) {
            return 0;
        }
        return customMedia.getRate();
    }

    /**
     * Ignores rates outside 1..8: 0.5 or 16 leaves every player unchanged, while 2 is applied to
     * all three.
     */
    @Override
    public void setRate(float value) {
        if (value > 8 || value < 1) {
            return;
        }
        if (customMedia != null) {
            customMedia.setRate(value);
        }
        if (secondaryVlcMedia != null) {
            secondaryVlcMedia.setRate(value);
        }
        if (tertiaryVlcMedia != null) {
            tertiaryVlcMedia.setRate(value);
        }
    }

    /**
     * The primary follows fullscreen; the other two always receive true.
     */
    @Override
    public void setFullscreen(boolean fullscreen) {
        if (customMedia != null) {
            customMedia.initAudioPlay(fullscreen);
        }
        if (secondaryVlcMedia != null) {
            secondaryVlcMedia.initAudioPlay(true);
        }
        if (tertiaryVlcMedia != null) {
            tertiaryVlcMedia.initAudioPlay(true);
        }
    }

    @Override
    public int getPlayerState() {
        if (customMedia == null) {
            return 0;
        }
        return customMedia.getPlayerState();
    }

    /**
     * The primary passes fromUser through; the other two always pass true.
     */
    @Override
    public void setVideoQuality(int streamId, boolean fromUser) {
        if (customMedia != null) {
            customMedia.play(streamId, fromUser);
        }
        if (secondaryVlcMedia != null) {
            secondaryVlcMedia.play(streamId, true);
        }
        if (tertiaryVlcMedia != null) {
            tertiaryVlcMedia.play(streamId, true);
        }
    }

    /**
     * Loads the same url into every player and arms syncPending, as setSourceWithParams does.
     */
    @Override
    public void setUrl(String url) {
        if (!syncPending) {
            syncPending = true;
        }
        if (customMedia != null) {
            customMedia.initPlayer(url);
        }
        if (secondaryVlcMedia != null) {
            secondaryVlcMedia.initPlayer(url);
        }
        if (tertiaryVlcMedia != null) {
            tertiaryVlcMedia.initPlayer(url);
        }
    }
}
