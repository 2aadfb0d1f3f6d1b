/*
 * Shows an image inside a pinch- and drag-scalable frame, sizes it from the content and visible
 * dimensions, and slides it sideways when the device is tilted. The constructor inflates the
 * layout, seeds 1920x1080 sizes and calls updateVisibleArea, which leads to layoutImage.
 * layoutImage also runs from onScale, which the scale frame calls back and which the double tap
 * calls directly. Accelerometer readings go through handleTilt into the main-thread handler, which
 * moves leftMargin one step at a time and queues the next step. A touch, tap or scale clears
 * sensorEnabled and so stops that loop; setSensorAable turns it back on.
 */
package net.jalvinex.wansviewplus.support.customview;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.camera.ScaleFrameLayout;
import net.jalvinex.wansviewplus.support.customview.camera.VideoPlayArea4To3;

import unnamed.DebugLog;
import unnamed.DpUtils;
import unnamed.ImageLoader;

public class SlideImageView extends VideoPlayArea4To3 implements ScaleFrameLayout.ScaleListener {

    public ImageView imageView;
    public VideoPlayArea4To3 contentLayout;
    public ScaleFrameLayout scaleFrameLayout;

    /**
     * Set by setImageForUrl(String) and cleared by the bitmap and resource setters, so the delayed
     * load in layoutImage only fetches a URL that is still current.
     */
    public String imageUrl;

    /**
     * The content and visible sizes form the ratios given to the scale frame and the width and
     * height scaling in layoutImage. If any pair multiplies to zero, layout is deferred.
     */
    public int contentWidth;
    public int contentHeight;
    public int visibleWidth;
    public int visibleHeight;

    public GestureDetector gestureDetector;

    public SensorManager sensorManager;
    public Sensor sensor;

    /**
     * Time in milliseconds of the last accelerometer reading that was acted on, used to throttle
     * readings.
     */
    public long lastSensorTime;
    /**
     * Gate for tilt panning. Touch, double tap, single tap and onScale clear it, and only
     * setSensorAable sets it again.
     */
    public boolean sensorEnabled = true;
    public long lastTouchTime = 0;

    /**
     * Scale at which the image fills the display height: 1 in portrait, and display height over
     * real height in landscape (see layoutImage).
     */
    public float fitScale = 1.0f;
    public float currentScale = 1.0f;

    public int tapCount = 0; // 记录连续点击次数

    public Context context;

    /**
     * Pixels the left margin moves on each handler step, and also the tolerance for counting as
     * centred.
     */
    public int marginStep = 10;

    // 画面比例模式：4 为 16:9，5 为 4:3，6 为可见区域尺寸
    public int ratioMode = 4;


    public SlideImageView(Context context) {
        this(context, null);
    }

    public SlideImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    public final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.slide_image_layout, this);
        imageView = findViewById(R.id.iv_image);

        // 设置点击事件
        imageView.setOnTouchListener(onTouchListener);

        contentLayout = findViewById(R.id.layout_content);

        scaleFrameLayout = findViewById(R.id.image_scale_frame);
        scaleFrameLayout.setScaleListener(this);
        scaleFrameLayout.setScalable(true);
        scaleFrameLayout.setDragable(true);
        // Start with equal content and visible sizes, so both visible ratios are 1 until a caller
        // changes them.
        visibleWidth = 1920;
        visibleHeight = 1080;
        contentWidth = 1920;
        contentHeight = 1080;
        updateVisibleArea();

        // Double tap switches between fitScale and a fixed 4x zoom, centred on the tap point.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onDoubleTap(MotionEvent event) {
                sensorEnabled = false;
                if (currentScale != fitScale) {
                    // onScale runs layoutImage with the current scale as the previous one; the
                    // frame is then told the new scale so its own pinch state agrees with the
                    // layout.
                    onScale(currentScale, fitScale, event.getX(), event.getY());
                    currentScale = fitScale;
                }else{
                    onScale(currentScale, 4.0f, event.getX(), event.getY());
                    currentScale = 4.0f;
                }
                scaleFrameLayout.setScale(currentScale);
                return super.onDoubleTap(event);
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent event) {
                sensorEnabled = false;
                return super.onSingleTapConfirmed(event);
            }
        });

        //  注册加速度传感器
        registerSensor();
    }

    /**
     * 注册加速度传感器
     */
    public final void registerSensor() {
        // The sensor is registered here and again in onAttachedToWindow, and it is unregistered on
        // detach.
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        sensorManager.registerListener(sensorLinstener, sensor, SensorManager.SENSOR_DELAY_UI);
    }


    /**
     * 加速度传感器数据改变监听器
     */
    public SensorEventListener sensorLinstener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent sensorEvent) {
            Sensor sensor = sensorEvent.sensor;

            switch (sensor.getType()) {
                case Sensor.TYPE_ACCELEROMETER:
                    long currentTime = System.currentTimeMillis();
                    // Readings less than 400 ms after the last accepted one are dropped.
                    if (currentTime - lastSensorTime < 400) {
                        return; // 限流：每秒不超过3次
                    }
                    lastSensorTime = currentTime;

                    float x = sensorEvent.values[0]; // 正负表示方向
                    // 仅在未触摸、未缩放时响应倾斜
                    if (sensorEnabled && currentScale == fitScale && !scaleFrameLayout.isScaling()) {
                        handleTilt(x);
                    }

                    break;
                default:
                    handler.removeCallbacksAndMessages(null);
                    break;
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int i) {

        }
    };


    /**
     * 倾斜传感器数值，做出移动
     *
     * @param x 加速度传感器 X 轴数值
     */
    public final void handleTilt(float x) {
        // The ±1.0 band is a dead zone. Outside it a left or right loop starts (7 or 8); inside it
        // the centring loop runs (9).
        if (x > 1.0f) { // 正向倾斜，图片左移
            Message msg = new Message();
            msg.what = 7;

            // A new message is queued only when one of the same kind is not already waiting, and
            // the other two kinds are removed, so a direction change cancels the old loop.
            if (!handler.hasMessages(7)) {
                handler.removeMessages(8);
                handler.removeMessages(9);
                handler.sendMessage(msg);
            }
        } else if (x < -1.0f) { // 负向倾斜，图片右移
            Message msg = new Message();
            msg.what = 8;

            if (!handler.hasMessages(8)) {
                handler.removeMessages(7);
                handler.removeMessages(9);
                handler.sendMessage(msg);
            }
        } else { // 大致水平状态，靠近中心位置
            Message msg = new Message();
            msg.what = 9;

            if (!handler.hasMessages(9)) {
                handler.removeMessages(7);
                handler.removeMessages(8);
                handler.sendMessage(msg);
            }
        }
    }

    /**
     * Runs on the main looper because it changes view layout params. Each handled message queues a
     * copy of itself 1 ms later, so one message starts a loop that runs until disabled, scaling,
     * centred or detached.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (!sensorEnabled || scaleFrameLayout.isScaling()) {
                handler.removeCallbacksAndMessages(null);
                return;
            }

            MarginLayoutParams layoutParams = (MarginLayoutParams) imageView.getLayoutParams();
            // With an image wider than the screen this is negative. For a 1080 px screen and a
            // 1920 px image it is -840, so the margin is held between -840 and 0 and the centre
            // target is -420.
            float maxMargin = DpUtils.getScreenWidth(context) - layoutParams.width;
            float minMargin = 0;
            int oldMarginLeft = layoutParams.leftMargin;
            float newMarginLeft = oldMarginLeft;

            if (msg.what == 7) {
                newMarginLeft = oldMarginLeft - marginStep;
            } else if (msg.what == 8) {
                newMarginLeft = oldMarginLeft + marginStep;
            } else if (msg.what == 9) {
                // Centring steps toward maxMargin / 2 from whichever side the margin is on.
                if (oldMarginLeft > (maxMargin / 2)) {
                    newMarginLeft = oldMarginLeft - marginStep;
                } else {
                    newMarginLeft = oldMarginLeft + marginStep;
                }
            }

            if (sensorEnabled && !scaleFrameLayout.isScaling()) {
                // Clamps the new margin into the range from maxMargin to 0.
                float dx = Math.max(maxMargin, Math.min(newMarginLeft, minMargin));
                if (msg.what == 9) {
                    // Within one step of centre the loop ends. Otherwise the clamp is limited to
                    // the half between the current side and the centre. From -400 it steps to
                    // -410, held between -420 and 0, so it does not pass centre.
                    if (Math.abs(layoutParams.leftMargin - (maxMargin / 2)) <= marginStep) {
                        handler.removeCallbacksAndMessages(null);
                        return;
                    }else{
                        if(layoutParams.leftMargin > (maxMargin / 2)){
                            dx = Math.max((maxMargin / 2), Math.min(newMarginLeft, minMargin));
                        }else{
                            dx = Math.max(maxMargin, Math.min(newMarginLeft, (maxMargin / 2)));
                        }
                    }
                }

                layoutParams.setMargins((int) dx, 0, 0, 0);
                imageView.setLayoutParams(layoutParams);
                imageView.invalidate();

                // A fresh Message is needed because the handled one is recycled after
                // handleMessage returns.
                Message message = new Message();
                message.what = msg.what;
                handler.sendMessageDelayed(message, 1);
            }else{
                handler.removeCallbacksAndMessages(null);
            }
        }
    };

    /**
     * 手指触摸监听器
     */
    public View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Any touch stops tilt panning before the gesture is handled.
            sensorEnabled = false;
            int fingers = event.getPointerCount();
            // Counts second-finger presses that arrive within 500 ms of each other, starting again
            // at 1 after a longer gap and never going above 4. A pointer-down with a different
            // finger count resets the count to 0.
            if (event.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN) {

                if (fingers == 2) {
                    long currentTime = System.currentTimeMillis();
                    if (tapCount == 0) {
                        tapCount++;
                    } else {
                        long timeDiff = currentTime - lastTouchTime;
                        if (timeDiff > 500) { // 超过最大间隔时间，重置计数
                            tapCount = 1;
                        } else if (tapCount != 4 && tapCount < 4) {
                            tapCount++;
                        }

                    }
                    lastTouchTime = currentTime;
                } else {
                    tapCount = 0;
                }

            }

            // The listener always returns true so the image view keeps getting the whole gesture.
            // Taps are detected only through gestureDetector.
            gestureDetector.onTouchEvent(event);
            return true;
        }
    };

    /**
     * On the first call it only stores the URL and sets imageLoaded; layoutImage later loads it 50
     * ms after a finished layout. Later calls load straight away and raise loadCount.
     */
    public void setImageForUrl(String imageUrl) {
        if (imageLoaded) {
            ImageLoader.getInstance().loadUrlWithContext(context, imageUrl, imageView);
            loadCount++;
        }
        this.imageUrl = imageUrl;
        imageLoaded = true;
    }

    /**
     * imageLoaded and loadCount together make sure the deferred URL load in layoutImage is queued
     * at most once.
     */
    public boolean imageLoaded = false;
    public int loadCount = 0;

    public void setImageResource(int localResId) {
        imageView.setImageResource(localResId);
    }


    public void setImageForBitmap(Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
        // Clearing imageUrl stops a pending deferred load from replacing this bitmap.
        imageUrl = null;
    }

    public void setImageForUrl(int defaultImage) {
        ImageLoader.getInstance().loadResourceWithContext(context, defaultImage, imageView);
        imageUrl = null;
    }

    /**
     * Lets callers turn tilt panning back on after touch or zoom has turned it off.
     */
    public void setSensorAable(boolean sensorAble) {
        this.sensorEnabled = sensorAble;
    }


    /**
     * Resets the frame's zoom, passes it the visible-to-content ratios, then lays out with all
     * zeros, which layoutImage treats as the fitted starting position.
     */
    public void updateVisibleArea() {
        scaleFrameLayout.resetScale();
        float visibleWPct = visibleWidth / (float) contentWidth;
        float visibleHPct = visibleHeight / (float) contentHeight;
        scaleFrameLayout.setVisibleWPct(visibleWPct);
        scaleFrameLayout.setVisibleHPct(visibleHPct);
        layoutImage(0, 0, 0, 0);
    }

    /**
     * Works out the image view's size and margins for a move from lastScale to scale around the
     * focus point. It uses the content area in portrait and the full screen otherwise as the
     * display size.
     */
    public void layoutImage(float lastScale, float scale, float focusX, float focusY) {
        int dWidth = contentLayout.getWidth();
        int dHeight = contentLayout.getHeight();

        int realWidth = contentLayout.getWidth();
        int realHeight = contentLayout.getHeight();

        // The context must be an Activity, or this cast throws. Any requested orientation other
        // than portrait uses the landscape path.
        boolean isPortrait = ((Activity) getContext()).getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        if (!isPortrait) {
            dWidth = DpUtils.getScreenWidth(context);
            dHeight = DpUtils.getScreenHeight(context);
            realWidth = dWidth;
            realHeight = dHeight;

        }
        // Before the first layout, sizes are 0. A one-shot global layout listener runs
        // updateVisibleArea again once they are known and then removes itself.
        if (dWidth * dHeight == 0 || contentWidth * contentHeight == 0 || visibleWidth * visibleHeight == 0) {
            contentLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    updateVisibleArea();
                    contentLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
            return;
        }
        DebugLog.debug("slide", "dw: " + dWidth + "  dh:" + dHeight);

        double realWScaled;
        double realHScaled;


        double scaledWidth = visibleWidth;

        double screenAspect = dWidth / (double) dHeight;

        // Sets the real box the image is fitted to. Mode 5 letterboxes 4:3 inside the display;
        // mode 4 only widens to 16:9 of the height, for example 1080 high gives 1920 wide. Any
        // other value keeps the display size.
        switch (ratioMode){
            case 6: {
                realWidth = (int) scaledWidth;
                realHeight = visibleHeight;
                break;
            }
            case 5 :
                if (screenAspect < 4 / 3.0d) {
                    realWidth = dWidth;
                    realHeight = (int) (dWidth / (4 / 3.0d));
                } else {
                    realWidth = (int) (dHeight * (4 / 3.0d));
                    realHeight = dHeight;
                }
                break;
            case 4 :
                realWidth = (int) (dHeight * (16 / 9.0d));
                break;
        }

        // Scales real size by content over visible. With content 1920, visible 1600 and real width
        // 1600, this is 1920, so the part outside the visible area lies beyond the display.
        realWScaled = Math.ceil(contentWidth * (double) realWidth / visibleWidth);
        realHScaled = Math.ceil(contentHeight * (double) realHeight / visibleHeight);

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) imageView.getLayoutParams();
        Rect globalRect = new Rect();
        contentLayout.getGlobalVisibleRect(globalRect);

        // In landscape, mode 5 on a 1000x800 screen gives a real size of 1000x750, so fitScale is
        // 800/750, about 1.067, and that is also the minimum pinch scale.
        if (isPortrait) {
            fitScale = 1f;
            scaleFrameLayout.setMinScale(0.75f);
        } else {
            fitScale = dHeight / (float) realHeight;
            scaleFrameLayout.setMinScale(fitScale);
        }
        double left;
        double top = 0;

        // The all-zero call from updateVisibleArea, or reaching exactly fitScale, resets the view
        // to the fitted, horizontally centred position.
        if ((lastScale == 0 && scale == 0) || (isPortrait && scale == fitScale) || (!isPortrait && scale == fitScale)) {
            imageView.setLeft(0);
            imageView.setTop(0);
            //  恢复到适配缩放倍数
            scale = fitScale;
            // Centres on the content area's visible right edge. With right 1080 and real width
            // 1920, left is 540 - 960 = -420, then limited to 0 or below because the image is
            // wider.
            float centerX = globalRect.right / 2;
            scaleFrameLayout.setScale(scale);
            currentScale = scale;
            int left_initial = (int) centerX - realWidth / 2;
            left = imageView.getLeft() + left_initial;

            if (dWidth > realWidth) {
                left = Math.max(left, 0);
            } else {
                left = Math.min(left, 0);
            }
            top = 0;
        } else if (scale >= 1f && scale < fitScale) {
            //	 适应缩小效果
            float deltaScale = lastScale - scale;
            // Only reachable when fitScale is above 1. Left stays between realWidth * (1 - scale)
            // and 0, and top centres the shorter image vertically.
            int dRealW = (int) (realWidth * (1.0f - scale));
            int offsetX = (int) Math.ceil(deltaScale * focusX);
            left = Math.max(dRealW, Math.min(imageView.getLeft() + offsetX, 0));
            if (isPortrait) {
                top = (realWScaled * 3d / 4d - scale * realHScaled) / 2d;
            } else {
                top = (realHeight - contentHeight * scale) / 2.0f;
            }

        } else {
            //	其余情况：按焦点偏移并限制边界
            float moveMultiple = isPortrait ? 0.85f : 0.95f;
            // Moves the image by the focus point times the scale change, damped by moveMultiple,
            // so the point under the fingers stays roughly in place. Bounds are applied only when
            // zooming out.
            float deltaScale = lastScale - scale;
            int offsetLeft = (int) Math.ceil(focusX * deltaScale * moveMultiple);
            int offsetTop = (int) Math.ceil(focusY * deltaScale * moveMultiple);
            left = imageView.getLeft() + offsetLeft;
            top = imageView.getTop() + offsetTop;

            if (lastScale > scale) {
                if (scale >= fitScale) {
                    int dRealW = (int) (dWidth - realWidth * scale);
                    int dRealH = (int) (dHeight - realHeight * scale);
                    left = Math.min(0, Math.max(dRealW, left));
                    top = Math.min(0, Math.max(dRealH, top));
                } else {
                    if (!isPortrait) {
                        // Below fitScale in landscape the image is not clamped. Left is set to
                        // half the difference between display and real widths, and top to 0.
                        left = dWidth > realWidth ? (dWidth - realWidth) / 2 : (realWidth - dWidth) / 2;
                        top = 0;
                    } else {
                        //  左右边界处理
                        int dRealW = (int) (dWidth - realWidth * scale);
                        left = Math.min(0, Math.max(dRealW, left));
                        //  上下边界处理
                        int dRealH = (int) (dHeight * 7 / 8 - realHeight * scale);
                        int initialTop = dHeight / 8;
                        top = Math.min(initialTop, Math.max(dRealH, top));
                    }
                }
            }
        }

        // Final size is the scaled real size times scale. For example, 1920 at scale 1.5 gives
        // 2880.
        layoutParams.width = (int) (realWScaled * scale);
        layoutParams.height = (int) (realHScaled * scale);
        layoutParams.setMargins((int) left, (int) top, 0, 0);


        Log.d("slide", "width:" + layoutParams.width + "; height:" + layoutParams.height);
        Log.d("slide", "marginLeft:" + left + "; marginTop:" + top);

        imageView.setLayoutParams(layoutParams);
        imageView.invalidate();

        // Queues the deferred URL load once after the first finished layout. The 50 ms delay lets
        // the new layout params apply before the image is fetched.
        if(imageLoaded && loadCount == 0){
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(imageUrl != null){
                        setImageForUrl(imageUrl);
                    }
                }
            }, 50);
            loadCount++;
        }
        imageLoaded = true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registers the sensor again when the view is reattached after a detach.
        if (sensorManager != null) {
            sensorManager.registerListener(sensorLinstener, sensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(sensorLinstener);
        }
        // Clearing the handler ends any running tilt loop, since each message queues the next one.
        handler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    @Override
    public void onScale(float lastScale, float scale, float focusX, float focusY) {
        // Called by the scale frame during pinches and by the double tap; disables tilt and relays
        // out around the focus point.
        sensorEnabled = false;
        currentScale = scale;
        layoutImage(lastScale, scale, focusX, focusY);
    }
}
