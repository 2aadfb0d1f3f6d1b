/*
 * Custom view that draws a horizontal battery icon whose fill length and color follow a power
 * value given as a percentage. Its size comes from the width and height stored in onMeasure, and
 * drawBattery scales the outline, fill and terminal cap from them. The XML constructor reads color
 * and power from the Battery styleable. onDraw draws the battery only when initialPower is zero,
 * which holds when the batteryPower attribute is absent or zero; otherwise it calls the empty
 * placeholder method. setPower and setColor store their value and request a redraw.
 */
package net.jalvinex.wansviewplus.main.device.bSeriesCamera.customView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import net.jalvinex.wansviewplus.R;

public class BatteryView extends View {
    public int width, height;
    public int power = 50;
    public int color;
    public Context context;
    public int initialPower;

    public BatteryView(Context context) {
        super(context);
        this.context = context;
    }

    public BatteryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.Battery);
        color = ta.getColor(R.styleable.Battery_batteryColor, 0x00FFFFFF);
        initialPower = ta.getInt(R.styleable.Battery_batteryPower, 0);
        // The same attribute is read again with a default of 100, so with no attribute set
        // initialPower is 0, the battery draws, and it draws full.
        power = ta.getInt(R.styleable.Battery_batteryPower, 100);
        width = this.getMeasuredWidth();
        height = this.getMeasuredHeight();
        ta.recycle();
    }

    // Draws the battery outline, the charge level and the terminal cap on the right.
    public final void drawBattery(Canvas canvas) {
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        // The stroke is a twentieth of the width; e.g. width 40 gives stroke 2, so the outline
        // spans x from 1 to 34 (40 - 2 - 1 - 3), leaving room for the cap.
        float strokeWidth = width / 20.0F;
        float halfStrokeWidth = strokeWidth / 2;
        paint.setStrokeWidth(strokeWidth);
        RectF rectF = new RectF(halfStrokeWidth, halfStrokeWidth, width - strokeWidth - halfStrokeWidth - 3, height - halfStrokeWidth);
        paint.setAlpha(0);
        paint.setColor(Color.WHITE);
        canvas.drawRoundRect(rectF, 1, 1, paint);
        paint.setStrokeWidth(0);
        paint.setStyle(Paint.Style.FILL);
        // Fill length scales the inner width by power percent; width 40 and power 50 give (40 - 4)
        // * 50 / 100 = 18, and the fill rect ends at 15 after the 3-pixel gap.
        float x = (width - 2 * strokeWidth) * power / 100;
        RectF rect = new RectF(strokeWidth, strokeWidth, x - 3, height - strokeWidth);

        // Below 30 the fill is red, strictly between 30 and 50 it is the light primary color, and
        // any other value is green.
        if (power < 30) {
            paint.setColor(Color.RED);
        } else if (power > 30 && power < 50) {
            int orange = ContextCompat.getColor(context, R.color.colorPrimary_light);
            paint.setColor(orange);
        } else {
            paint.setColor(Color.GREEN);
        }
        canvas.drawRect(rect, paint);
        // The terminal cap is a rectangle over the middle half of the height, reaching from just
        // right of the outline to the view's right edge.
        RectF rightRect = new RectF(width - strokeWidth - 3, height * 0.25F,
                width, height * 0.75F);
        paint.setColor(Color.WHITE);
        canvas.drawRect(rightRect, paint);
    }

    public final void drawPlaceholder(Canvas canvas) {

    }

    public int getPower() {
        return power;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (initialPower == 0) {
            drawBattery(canvas);
        } else {
            drawPlaceholder(canvas);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Storing the measured size here gives drawBattery its real dimensions, since the
        // constructor reads them before any measure pass.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = this.getMeasuredWidth();
        height = this.getMeasuredHeight();
    }

    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    /**
     * Negative values are stored as full (100); values above 100 are kept as given.
     */
    public void setPower(int power) {
        this.power = power;
        if (power < 0) {
            this.power = 100;
        }
        invalidate();
    }

}
