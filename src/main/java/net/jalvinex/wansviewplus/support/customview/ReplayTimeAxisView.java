package net.jalvinex.wansviewplus.support.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.util.List;

import net.jalvinex.network2.model.bean.ReplayUnitBean;

/**
 * The replay time axis with play and download modes. In Play mode the axis follows playback and a
 * slide reports the new position. In DownLoad mode the middle half of the axis is the selected
 * range, reported in milliseconds whenever it moves. After each record list it reports the gaps
 * between the records.
 */
public class ReplayTimeAxisView extends ReplayTimeAxisLightView {

    public enum Mode {
        Play, DownLoad
    }

    /**
     * Times are in milliseconds, except recordStart in onSlideFinished, which is in seconds like
     * the record list.
     */
    public interface OnSlideListener {
        void onSlideStart(boolean touching);

        void onRangeChanged(long startTime, long endTime);

        void onSlideEnd(boolean touching);

        void onSlideFinished(long midTime, long recordStart, float progress);

        /**
         * ZOOM_IN or ZOOM_OUT after a pinch.
         */
        default void onUnitChanged(int zoom) {
        }
    }

    /**
     * Seconds without records between the first and last record, seconds with records, and the
     * recorded share of that span.
     */
    public interface ReplayTimeInfoListener {
        void onTimeInfo(long gapSeconds, long recordSeconds, float recordRate);
    }

    private Mode currentMode = Mode.Play;
    private boolean playing;
    private ReplayTimeInfoListener timeInfoListener;
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private long lastRangeStart = -1;
    private long lastRangeEnd = -1;

    public ReplayTimeAxisView(Context context) {
        super(context);
    }

    public ReplayTimeAxisView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReplayTimeAxisView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCurrentMode(Mode mode) {
        currentMode = mode;
        lastRangeStart = -1;
        lastRangeEnd = -1;
        reportRange();
        invalidate();
    }

    public Mode getCurrentMode() {
        return currentMode;
    }

    public void setTimeAxisPlaying(boolean playing) {
        this.playing = playing;
    }

    /**
     * While playing, puts the middle at the given number of seconds into the record being played.
     */
    public void setTimeline(int playedSeconds) {
        if (playing && !isSliding && selectedRecordStart > 0) {
            midTimeSeconds = selectedRecordStart + playedSeconds;
            reportRange();
            invalidate();
        }
    }

    /**
     * Centres the axis on midTime; a clip range (start before end) makes the clip's start the
     * record being played.
     */
    public void moveTo(long midTime, long clipStart, long clipEnd) {
        setMidTimeStamp(midTime);
        if (clipStart > 0 && clipStart < clipEnd) {
            selectedRecordStart = clipStart / 1000;
        }
        reportRange();
    }

    @Override
    public void setMidTimeStamp(long midStamp) {
        super.setMidTimeStamp(midStamp);
        reportRange();
    }

    @Override
    public void setReplayTimeInfoListener(ReplayTimeInfoListener listener) {
        timeInfoListener = listener;
    }

    @Override
    public void setRecordList(List<ReplayUnitBean> list) {
        super.setRecordList(list);
        if (timeInfoListener == null || recordList.isEmpty()) {
            return;
        }
        long recordSeconds = 0;
        long gapSeconds = 0;
        long lastEnd = -1;
        for (ReplayUnitBean unit : recordList) {
            recordSeconds += Math.max(0, unit.getEndTime() - unit.getStartTime());
            if (lastEnd >= 0 && unit.getStartTime() - lastEnd > mergeToleranceSeconds) {
                gapSeconds += unit.getStartTime() - lastEnd;
            }
            lastEnd = Math.max(lastEnd, unit.getEndTime());
        }
        if (gapSeconds > 0) {
            timeInfoListener.onTimeInfo(gapSeconds, recordSeconds, recordSeconds / (float) (recordSeconds + gapSeconds));
        }
    }

    /**
     * The selected range of DownLoad mode, in seconds: the middle half of the axis.
     */
    private long rangeHalfSeconds() {
        float step = unitSpacing + strokeWidth;
        return step <= 0 ? 0 : (long) (viewWidth / 4f / step * unitSeconds);
    }

    private void reportRange() {
        if (currentMode != Mode.DownLoad || slideListener == null) {
            return;
        }
        long start = (midTimeSeconds - rangeHalfSeconds()) * 1000L;
        long end = (midTimeSeconds + rangeHalfSeconds()) * 1000L;
        if (start != lastRangeStart || end != lastRangeEnd) {
            lastRangeStart = start;
            lastRangeEnd = end;
            slideListener.onRangeChanged(start, end);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN && slideListener != null) {
            slideListener.onSlideStart(true);
        }
        boolean handled = super.onTouchEvent(event);
        if (action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_POINTER_UP) {
            reportRange();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            reportRange();
            if (slideListener != null) {
                slideListener.onSlideEnd(false);
            }
        }
        return handled;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (currentMode == Mode.DownLoad) {
            rangePaint.setColor(recordPaint.getColor());
            rangePaint.setAlpha(64);
            canvas.drawRect(viewWidth / 4f, 0, viewWidth * 3 / 4f, viewHeight, rangePaint);
        }
    }
}
