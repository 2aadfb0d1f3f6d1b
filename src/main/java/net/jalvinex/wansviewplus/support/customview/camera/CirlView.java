/*
 * Draws a filled, anti-aliased circle in a square view whose side is one fifth of the width the
 * parent offers. onMeasure stores that side in diameter, and onDraw derives center and radius from
 * it, so drawing relies on a prior measure pass.
 */
package net.jalvinex.wansviewplus.support.customview.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import net.jalvinex.wansviewplus.R;

public class CirlView extends View {

    public Paint paint;
    public int size;
    public int diameter;
    public int centerX;
    public int centerY;
    public int radius;

    public CirlView(Context context) {
        super(context);
        initPaint();
    }

    public CirlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public CirlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public final void initPaint() {
        paint = new Paint();
        // The fill color comes from the app's day_white color resource, and the paint is created
        // once per view and reused on every draw.
        paint.setColor(getResources().getColor(R.color.day_white));
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Integer division: a diameter of 216 gives a radius of 108 centered at (108,108), so the
        // circle touches all four edges; an odd 215 gives 107 and leaves a one-pixel strip.
        centerX = diameter / 2;
        centerY = diameter / 2;
        radius = diameter / 2;
        paint.setStrokeWidth(0);
        canvas.drawCircle(centerX, centerY, radius, paint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // square view, a fifth of the available width
        int width = getDefaultSize(0, widthMeasureSpec);
        // For example, 1080 available pixels gives a 216-pixel square. With a default of 0, an
        // UNSPECIFIED width spec yields 0 and an empty view.
        width = width / 5;
        diameter = width;
        size = width;
        setMeasuredDimension(size, size);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }
}
