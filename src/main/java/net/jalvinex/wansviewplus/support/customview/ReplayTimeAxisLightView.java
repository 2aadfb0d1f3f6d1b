/*
 * A horizontal playback timeline that paints a background, tick marks and translucent recording
 * spans centred on midTimeSeconds, and turns touch gestures into time changes. Times are kept
 * internally in whole seconds, and getters and listener callbacks convert them to milliseconds.
 * setMidTimeStamp moves the centre from outside, and a one-finger drag moves it from inside. While
 * the drag is active, isSliding makes outside updates be ignored. A two-finger pinch steps
 * unitSeconds through unitOptions. dispatchTouchEvent runs before onTouchEvent and decides whether
 * the parent may take the gesture over.
 */
package net.jalvinex.wansviewplus.support.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import net.jalvinex.network2.model.bean.ReplayUnitBean;
import net.jalvinex.wansviewplus.R;

import unnamed.DateUtils;
import unnamed.DensityUtil;
import unnamed.DebugLog;

public class ReplayTimeAxisLightView extends View {
    public Context context;

    private static final int MODE_NONE = 0;
    private static final int MODE_SCROLL = 1;
    private static final int MODE_PINCH = 1;

    public int touchState = MODE_NONE;
    public int multiTouchState = MODE_NONE;
    public float lastTouchX;
    public int touchSlop;
    public boolean isSliding;

    /**
     * The second finger must land within this many milliseconds of the first for the gesture to
     * count as a pinch.
     */
    private static final long PressSpanTime = 50;
    public long lastDownTime = 0;
    public float pinchStartSpan;

    public int viewWidth;
    public int viewHeight;
    /**
     * The three tick lengths are set in onMeasure as 28/36, 20/36 and 12/36 of the view height, so
     * a 36 px tall view gets 28, 20 and 12 px.
     */
    public float longTickLength;//长刻度的高度
    public float mediumTickLength;//中刻度的高度
    public float shortTickLength;//常规刻度的高度

    // 刻度间隔
    public float unitSpacing;
    /**
     * Set to 1 dp in initView; one tick step on screen is unitSpacing + strokeWidth pixels.
     */
    public int strokeWidth;

    // 相邻录像的间隙不超过该秒数时连在一起绘制
    public int mergeToleranceSeconds = 3;

    /**
     * Seconds per tick, ordered from fine to coarse; pinching moves to the neighbouring entry, and
     * drawTicks has cases only for these values.
     */
    public List<Integer> unitOptions = Arrays.asList(12, 36, 60, 180, 240, 360);

    public Paint tickPaint;
    public Paint recordPaint;
    public Paint backgroundPaint;
    public int whiteColor;
    public int white80Color;
    /**
     * Seconds represented by one tick step; it is the divisor that converts between pixels and
     * seconds in onDraw, drawRecords and drag handling.
     */
    public int unitSeconds = 60;// 默认为1分钟

    /**
     * Both flags are reset on each ACTION_DOWN and set on the first move whose horizontal and
     * vertical distances differ.
     */
    public boolean isGestureDecided = false;
    public boolean allowParentIntercept = true;

    public float downX;
    public float downY;
    public float currentX;
    public float currentY;
    public float absDeltaX;
    public float absDeltaY;

    public List<ReplayUnitBean> recordList;

    public long startTimeSeconds;
    public long endTimeSeconds;
    /**
     * Start time of the recording under the centre, in the same units as the record list times,
     * which are compared against seconds.
     */
    public long selectedRecordStart;
    public long midTimeSeconds;
    public Calendar calendar;
    public RectF rectBounds;


    public enum Mode {
        Play, DownLoad
    }


    public ReplayTimeAxisLightView(Context context) {
        this(context, null);
    }


    public ReplayTimeAxisLightView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public ReplayTimeAxisLightView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context);
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Falls back to 200 × 50 px when the parent leaves the size open (see measureSize).
        viewWidth = measureSize(200, widthMeasureSpec);
        viewHeight = measureSize(50, heightMeasureSpec);
        longTickLength = 28 * viewHeight / 36.0f;
        mediumTickLength = 20 * viewHeight / 36.0f;
        shortTickLength = 12 * viewHeight / 36.0f;
        setMeasuredDimension(viewWidth, viewHeight);
    }


    public void setReplayTimeInfoListener(ReplayTimeAxisView.ReplayTimeInfoListener listener) {
        //no use
    }


    /**
     * 设置时间窗口的中点时间时间戳
     */
    public void setMidTimeStamp(long midStamp) {
        if (!isSliding) {
            // The incoming value is in milliseconds and is stored as seconds; while a drag is in
            // progress, the user's position wins and the call changes nothing.
            midTimeSeconds = (int) (midStamp / 1000);
            selectedRecordStart = getRecordStartTime(midTimeSeconds);
            invalidate();
        }
    }

    public long getMidTimeStamp() {
        return midTimeSeconds * 1000L;
    }

    public long getStartTime() {
        return startTimeSeconds * 1000L;
    }

    public long getEndTime() {
        return endTimeSeconds * 1000L;
    }


    public List<ReplayUnitBean> getRecordList() {
        return recordList;
    }


    /**
     * Returns the start of the first record whose closed range [start, end] contains stamp, or 0
     * when the list is empty or no record matches; callers pass seconds.
     */
    public final long getRecordStartTime(long stamp) {
        if (recordList == null || recordList.size() == 0) {
            return 0;
        }
        for (int i = 0; i < recordList.size(); i++) {
            ReplayUnitBean unit = recordList.get(i);
            if (unit.getStartTime() <= stamp && unit.getEndTime() >= stamp)
                return unit.getStartTime();
        }
        return 0;
    }

    /**
     * 返回播放进度，在中点的位置
     */
    public final float getRecordProgress(long currentTime) {
        if (recordList == null || recordList.size() == 0) {
            return 0;
        }
        for (int i = 0; i < recordList.size(); i++) {
            ReplayUnitBean unit = recordList.get(i);
            if (unit.getStartTime() <= currentTime && unit.getEndTime() >= currentTime)
                return (float) (currentTime - unit.getStartTime()) / (float) (unit.getEndTime() - unit.getStartTime());
        }
        return 0;
    }


    /**
     * 测量View的宽度和高度
     */
    public final int measureSize(int defaultSize, int measureSpec) {
        int result = defaultSize;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        switch (specMode) {
            case MeasureSpec.UNSPECIFIED://如果没有指定大小，就设置为默认大小
                result = defaultSize;
                break;
            case MeasureSpec.AT_MOST://如果测量模式是最大取值为size
                result = Math.min(defaultSize, specSize);
                break;
            case MeasureSpec.EXACTLY://如果是固定的大小，那就不要去改变它
                result = specSize;
                break;
        }
        return result;
    }


    /**
     * Returns the straight-line distance between the first two pointers, so the event must carry
     * at least two.
     */
    public final float getTouchSpan(MotionEvent event) {
        float x = event.getX(1) - event.getX(0);
        float y = event.getY(1) - event.getY(0);
        return (float) Math.sqrt(x * x + y * y);
    }


    /**
     * 初始化参数
     */
    public final void initView(Context context) {
        // 刻度间隔
        unitSpacing = DensityUtil.dp2px(context, 15);
        whiteColor = getResources().getColor(R.color.white);
        white80Color = getResources().getColor(R.color.white_80);

        recordList = new ArrayList<>();
        rectBounds = new RectF();
        strokeWidth = DensityUtil.dp2px(context, 1);
        calendar = Calendar.getInstance();

        // This is a fixed 2 px threshold in raw pixels, not the platform's scaled touch slop.
        touchSlop = 2;

        tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        tickPaint.setStyle(Paint.Style.FILL);
        tickPaint.setStrokeWidth(strokeWidth);
        tickPaint.setColor(whiteColor);

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setColor(white80Color);

        recordPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        recordPaint.setStyle(Paint.Style.FILL);
        recordPaint.setStrokeWidth(strokeWidth);
        recordPaint.setColor(getResources().getColor(R.color.colorPrimary));
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                allowParentIntercept = true;
                isGestureDecided = false;
                downX = ev.getX();
                downY = ev.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                if (isGestureDecided) {
                    if (!allowParentIntercept) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    }
                } else {
                    currentX = ev.getX();
                    currentY = ev.getY();
                    absDeltaX = Math.abs(currentX - downX);
                    absDeltaY = Math.abs(currentY - downY);
                    if (absDeltaX < absDeltaY) {
                        isGestureDecided = true;
                        allowParentIntercept = false;
                    } else if (absDeltaX > absDeltaY) {
                        isGestureDecided = true;
                        allowParentIntercept = true;
                    }
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastDownTime = System.currentTimeMillis();
                lastTouchX = x;
                multiTouchState = MODE_NONE;
                touchState = MODE_SCROLL;
                break;
            case MotionEvent.ACTION_MOVE:
                if (multiTouchState == MODE_NONE) {
                    if (touchState == MODE_SCROLL) {
                        float dx = x - lastTouchX;
                        if (!isSliding) {
                            // Once the finger has moved touchSlop pixels, the drag stays active
                            // until the gesture ends.
                            isSliding = exceedsTouchSlop(dx);
                        }
                        if (isSliding) {
                            // Converts pixels to seconds. With a 48 px tick step (for example 45 +
                            // 3), a 60 s unit and a 24 px move to the right, the centre goes back
                            // 30 s; dragging right therefore shows earlier times.
                            long newMidTimes = midTimeSeconds - (long) (dx / (unitSpacing + strokeWidth) * unitSeconds);
                            if (newMidTimes != midTimeSeconds) {
                                midTimeSeconds = newMidTimes;
                                invalidate();

                                // lastTouchX only advances when the time actually changed, so
                                // sub-second moves add up instead of being lost.
                                lastTouchX = x;
                            }
                        } else {
                            return true;
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only a second finger arriving almost together with the first starts a pinch; a
                // later second finger leaves the drag state as it is.
                long duration = System.currentTimeMillis() - lastDownTime;
                if (duration < PressSpanTime) {
                    multiTouchState = MODE_PINCH;
                    pinchStartSpan = getTouchSpan(event);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_POINTER_UP:
                if (multiTouchState == MODE_NONE) {
                    if (touchState == MODE_SCROLL) {
                        if (isSliding) {
                            isSliding = false;
                            if (null != slideListener) {
                                // The listener gets the centre time in milliseconds, plus the
                                // enclosing record's start and progress looked up at the centre
                                // second.
                                selectedRecordStart = getRecordStartTime(getMidTimeStamp() / 1000);
                                float progress = getRecordProgress(getMidTimeStamp() / 1000);
                                slideListener.onSlideFinished(midTimeSeconds * 1000, selectedRecordStart, progress);
                            }
                        }
                    }
                } else if (multiTouchState == MODE_PINCH) {
                    isSliding = false;
                    float pinchSpan = getTouchSpan(event);
                    // Spreading the fingers more than 50 px picks the previous, finer option. For
                    // example, 60 s per tick becomes 36. The first entry stays as it is, but the
                    // listener is still told.
                    if (pinchSpan - pinchStartSpan > 50) {
                        if (unitOptions.indexOf(unitSeconds) > 0) {
                            unitSeconds = unitOptions.get(unitOptions.indexOf(unitSeconds) - 1);
                        }
                        if (null != slideListener)
                            slideListener.onUnitChanged(ZOOM_IN);
                    } else if (pinchStartSpan - pinchSpan > 50) {
                        // If unitSeconds is not in the list, indexOf gives -1, so this branch
                        // picks the first option.
                        if (unitOptions.indexOf(unitSeconds) < (unitOptions.size() - 1)) {
                            unitSeconds = unitOptions.get(unitOptions.indexOf(unitSeconds) + 1);
                        }
                        if (null != slideListener)
                            slideListener.onUnitChanged(ZOOM_OUT);
                    }
                    invalidate();
                }
                // Every up, cancel or secondary-pointer-up ends both the drag and the pinch,
                // including when one finger of a two-finger touch is lifted.
                multiTouchState = MODE_NONE;
                touchState = MODE_NONE;
                break;
        }
        return true;
    }


    public final boolean exceedsTouchSlop(float dx) {
        return Math.abs(dx) >= touchSlop;
    }


    /**
     * 设置时间轴的时区
     */
    public void setTimeZone(String timeZone) {
        // The calendar set here decides which hour, minute and second each tick is labelled with
        // in drawTicks.
        this.calendar = Calendar.getInstance(TimeZone.getTimeZone(timeZone));
        invalidate();
    }


    /**
     * 设置每个刻度代表的时间
     */
    public void setUnitSeconds(int unitSeconds) {
        this.unitSeconds = unitSeconds;
        invalidate();
    }


    public int getCurrentUnitSeconds() {
        return unitSeconds;
    }


    public void setRecordList(List<ReplayUnitBean> list) {
        // The caller's entries are copied into this view's own list; passing null just empties it.
        recordList.clear();
        if (list != null) {
            recordList.addAll(list);
        }
        invalidate();
    }


    /**
     * Steps right from ticksBottomX by one tick step and unitSeconds seconds at a time until it
     * passes the right edge. Each tick's length comes from the wall-clock time of its timestamp in
     * the calendar's time zone.
     */
    public final void drawTicks(Canvas canvas, long timeStampModulo, float ticksBottomX) {
        tickPaint.setColor(whiteColor);
        float x = ticksBottomX;
        long timeStamp = timeStampModulo;
        while (x <= viewWidth) {
            calendar.setTimeInMillis(timeStamp * 1000);
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int minute = calendar.get(Calendar.MINUTE);
            int second = calendar.get(Calendar.SECOND);
            int minutes6 = minute % 6;
            int minutes5 = minute % 5;
            int secOdd = second % 2;
            int secX5 = second % 5;
            String time = hour < 10 ? "0" + hour : hour + "";
            String min = minute < 10 ? "0" + minute : minute + "";
            switch (unitSeconds) {
                case 12:
                case 36:
                    // A second divisible by both 2 and 5 is a multiple of 10, so every tenth
                    // second gets a long tick.
                    if (secOdd == 0 && secX5 == 0) {
                        //10s
                        canvas.drawLine(x, 0, x, longTickLength, tickPaint);
                    } else {
                        canvas.drawLine(x, 0, x, shortTickLength, tickPaint);
                    }
                    break;
                case 60:
                case 180:
                    if (minutes5 == 0) {
                        //5m
                        canvas.drawLine(x, 0, x, longTickLength, tickPaint);
                    } else {
                        canvas.drawLine(x, 0, x, shortTickLength, tickPaint);
                    }
                    break;
                case 240:
                    if (minutes5 == 0) {
                        //5m
                        canvas.drawLine(x, 0, x, longTickLength, tickPaint);
                    } else {
                        canvas.drawLine(x, 0, x, shortTickLength, tickPaint);
                    }
                    break;
                case 360:
                    // A minute divisible by both 6 and 5 is a multiple of 30, so half hours get
                    // long ticks.
                    if (minutes6 == 0 && minutes5 == 0) {
                        //30m
                        canvas.drawLine(x, 0, x, longTickLength, tickPaint);
                    } else {
                        canvas.drawLine(x, 0, x, shortTickLength, tickPaint);
                    }
                    break;
            }
            // For a unitSeconds value outside the cases above, no line is drawn, but the time and
            // position still advance.
            timeStamp += unitSeconds;
            x += (unitSpacing + strokeWidth);
        }
    }


    /**
     * Maps each record overlapping [time0, time1) to a full-height rectangle, using the same
     * pixels-per-second ratio as the ticks. A record that starts before time0 gets a negative left
     * edge and is clipped by the canvas.
     */
    public final void drawRecords(Canvas canvas, long time0, long time1, float ticksBottomX) {
        recordPaint.setStyle(Paint.Style.FILL);
        float rectLeft;
        float rectRight;
        if (recordList.size() > 0) {
            for (int i = 0; i < recordList.size(); i++) {
                ReplayUnitBean unit = recordList.get(i);
                ReplayUnitBean unitNext = null;
                if (i < recordList.size() - 1)
                    unitNext = recordList.get(i + 1);
                if (unit.getStartTime() < time1 && unit.getEndTime() >= time0) {
                    rectLeft = ticksBottomX + (unit.getStartTime() - time0) * (unitSpacing + strokeWidth) / unitSeconds;
                    // A record that runs past the visible window is simply drawn to the right
                    // edge.
                    if (unit.getEndTime() >= time1) {
                        rectRight = viewWidth;
                    } else {
                        long endTime = unit.getEndTime();
                        if (null != unitNext) {
                            // The next record in list order is used, so joining adjacent spans
                            // relies on the list being sorted by time.
                            long offset = unitNext.getStartTime() - unit.getEndTime();
                            if (Math.abs(offset) <= mergeToleranceSeconds)
                                endTime += offset;
                        }
                        rectRight = ticksBottomX + (endTime - time0) * (unitSpacing + strokeWidth) / unitSeconds;
                    }
                    rectBounds.set(rectLeft, 0, rectRight, viewHeight);
                    // Records of type "2" are drawn fainter (alpha 81) than all others (alpha
                    // 153).
                    if ("2".equals(unit.getRecordType())) {
                        recordPaint.setAlpha((int) (255 * 0.32f));
                    } else {
                        recordPaint.setAlpha((int) (255 * 0.6f));
                    }
                    canvas.drawRect(rectBounds, recordPaint);
                }
            }
        }
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //绘制刻度线
        float ticksBottomX;
        // The offset in seconds from the centre time back to the last whole tick at or before it.
        int leftRemainTimeStamp = (int) midTimeSeconds % unitSeconds;
        DebugLog.debug("recordRectPaint", "currentMidTimeStamp：" + midTimeSeconds + "\tunitSeconds：" + unitSeconds + "\tleftRemainTimeStamp：" + leftRemainTimeStamp);
        if (leftRemainTimeStamp == 0) {
            ticksBottomX = strokeWidth / 2f;
        } else {
            // For example, with 45 px spacing, a 3 px stroke, a 60 s unit and a centre of 3630 s,
            // the offset is 30 s, giving 30 / 60 × 45 + 3 = 25.5 px.
            ticksBottomX = (float) leftRemainTimeStamp / (float) unitSeconds * unitSpacing + strokeWidth;
        }
        // Continuing the example with a 480 px width: ceil((240 − 25.5) / 48) = 5 ticks fit left
        // of the centre, so the first tick is at 240 − 25.5 − 240 = −25.5 px, with time 3630 − 30
        // − 300 = 3300 s.
        int minuteTicksInLeftHalfScreen = (int) Math.ceil((viewWidth / 2f - ticksBottomX) / (unitSpacing + strokeWidth));
        ticksBottomX = viewWidth / 2f - ticksBottomX - minuteTicksInLeftHalfScreen * (unitSpacing + strokeWidth);
        long timeStampModulo = midTimeSeconds - leftRemainTimeStamp - minuteTicksInLeftHalfScreen * unitSeconds;

        canvas.drawRect(0, 0, viewWidth, viewHeight, backgroundPaint);
        drawTicks(canvas, timeStampModulo, ticksBottomX);
        // The window's end time mirrors its start about the centre: 2 × 3630 − 3300 = 3960 s in
        // the example.
        drawRecords(canvas, timeStampModulo, 2 * midTimeSeconds - timeStampModulo, ticksBottomX);
    }


    private String getMidDateText() {
        // This uses the default time zone rather than the one set by setTimeZone, and returns text
        // such as a month name followed by a dot and a two-digit day.
        Calendar midCalendar = Calendar.getInstance(Locale.getDefault());
        midCalendar.setTimeInMillis(midTimeSeconds * 1000);
        String[] monthNames = DateUtils.monthNames;
        int month = midCalendar.get(Calendar.MONTH);
        int date = midCalendar.get(Calendar.DAY_OF_MONTH);
        String dateStr = String.valueOf(date);
        if (date < 10)
            dateStr = "0" + dateStr;
        return monthNames[month] + "." + dateStr;
    }


    //----------------------------------------------------------------------------------------------
    // interface and binding
    public ReplayTimeAxisView.OnSlideListener slideListener;

    /**
     * These are passed to onUnitChanged: ZOOM_IN after a spread, which makes the unit finer, and
     * ZOOM_OUT after a squeeze.
     */
    public static final int ZOOM_OUT = 0;
    public static final int ZOOM_IN = 1;


    public void setOnSlideListener(ReplayTimeAxisView.OnSlideListener listener) {
        this.slideListener = listener;
    }
}
