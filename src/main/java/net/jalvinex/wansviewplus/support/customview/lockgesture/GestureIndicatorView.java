/*
 * Draws a small 3 by 3 grid of dots that mirrors which points of a lock gesture are selected. Nine
 * Point2 flags, held in points, decide for each dot whether selectColor or circleColor is used.
 * onMeasure makes the view square, 64 dp by default, and derives the dot radius from the side;
 * onDraw then lays the dots out from that radius alone. Callers either replace the list through
 * setPoints, which redraws, or change flags on the list from getPoints and then trigger a redraw
 * themselves.
 */
package net.jalvinex.wansviewplus.support.customview.lockgesture;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import net.jalvinex.wansviewplus.R;

import unnamed.DensityUtil;

public class GestureIndicatorView extends View {
    public int selectColor;
    public int circleColor;
    public Context context;
    public GestureIndicatorView(Context context) {
        this(context, null);
    }

    public GestureIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Index i maps to row i / 3 and column i % 3.
     */
    public List<Point2> points;
    public Paint paint;
    public float radius;

    public GestureIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.GestureIndicatorView, defStyleAttr, 0);
        circleColor = ta.getColor(R.styleable.GestureIndicatorView_indicatorCircleColor,getResources().getColor(R.color.gray_line));
        selectColor = ta.getColor(R.styleable.GestureIndicatorView_selectColor,getResources().getColor(R.color.colorPrimary));
        ta.recycle();

        paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        paint.setColor(circleColor);
        paint.setStyle(Paint.Style.FILL);

        points = new ArrayList<>();
        // Starts with nine unselected points, so a blank grid is drawn before any gesture is set.
        for (int i = 0; i < 9; i++) {
            Point2 p = new Point2(false);
            points.add(p);
        }
    }

    public static class Point2 {
        public boolean selected;

        public Point2(boolean selected) {
            this.selected = selected;
        }


        public boolean getSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }


    public int gestureSize;

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec,heightMeasureSpec);
        int	gestureSizeWidth = measureSize(DensityUtil.dpToPx(context, 64), widthMeasureSpec);
        int	gestureSizeHeight = measureSize(DensityUtil.dpToPx(context, 64), heightMeasureSpec);
        // The smaller of the two resolved sizes is used for both sides, which keeps the grid
        // square.
        gestureSize = Math.min(gestureSizeWidth, gestureSizeHeight);
        setMeasuredDimension(gestureSize, gestureSize);
        // The integer division happens before conversion to float: a side of 100 px gives a radius
        // of 8, not 8.33.
        radius = (gestureSize / 12);
    }

    public final int measureSize(int defaultSize, int measureSpec) {
        int result = defaultSize;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        switch (specMode) {
            case MeasureSpec.UNSPECIFIED:  //UNSPECIFIED模式，使用默认大小
                result = defaultSize;
                break;
            case MeasureSpec.AT_MOST:  //AT_MOST模式，使用默认大小，但是不能超过SpecSize
                result = Math.min(specSize, defaultSize);
                break;
            case MeasureSpec.EXACTLY: //确切模式，result即为SpecSize
                result = specSize;
                break;
        }
        return result;
    }

    public void setPoints(List<Point2> points) {
        this.points = points;
        invalidate();
    }


    public List<Point2> getPoints(){
        return points;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A null list or one with fewer than nine points draws nothing; entries past the ninth are
        // ignored.
        if (points == null || points.size() < 9) {
            return;
        }

        // Centres sit 4 radii apart, starting 2 radii in: with a 192 px side the radius is 16 and
        // the centres fall at 32, 96 and 160, leaving 16 px margins on each edge.
        float paddingLeft = radius * 2;
        float paddingTop = radius * 2;
        for (int i = 0; i < 9; i++) {
            if (i < 3) {
                paint.setColor(points.get(i).getSelected() ? selectColor : circleColor);
                canvas.drawCircle(paddingLeft + radius * i * 4, paddingTop, radius, paint);
            } else if (i < 6) {
                paint.setColor(points.get(i).getSelected() ? selectColor : circleColor);
                canvas.drawCircle(paddingLeft + radius * (i - 3) * 4, paddingTop + radius * 4, radius, paint);
            } else {
                paint.setColor(points.get(i).getSelected() ? selectColor : circleColor);
                canvas.drawCircle(paddingLeft + radius * (i - 6) * 4, paddingTop + radius * 8, radius, paint);
            }
        }
    }
}
