/*
 * Draws one node of a lock-gesture pattern as a filled dot centred in a square view, with an
 * outline ring added in VERIFY and ERROR modes. The colours for every mode are fixed at
 * construction and are applied to the two paints at draw time according to mode. setMode switches
 * the look and redraws.
 */
package net.jalvinex.wansviewplus.support.customview.lockgesture;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

public class LockGestureView extends View {
    /**
     * 填充圆半径所占长度比例
     */
    public float fillRatio = 0.1F;
    /**
     * 描边圆半径所占长度比例
     */
    public float strokeRatio = 0.3F;

    public int normalColor,verifyColor,strokeColor,errorColor,errorStrokeColor;
    public Paint fillPaint, strokePaint;
    /**
     * view边长
     */
    public int size;

    public enum Mode {
        NORMAL,
        VERIFY,
        ERROR
    }

    /**
     * 当前模式
     */
    public Mode mode = Mode.NORMAL;



    public LockGestureView(Context context,int normalC,int verifyC,int strokeC,int errorC,int errorStrokeC) {
        super(context);
        this.normalColor = normalC;
        this.verifyColor = verifyC;
        this.strokeColor = strokeC;
        this.errorColor = errorC;
        this.errorStrokeColor = errorStrokeC;
        initPaints();
    }

    /**
     * 初始化画笔
     */
    public final void initPaints() {
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        fillPaint.setColor(normalColor);
        fillPaint.setStyle(Paint.Style.FILL);

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        strokePaint.setColor(strokeColor);
        strokePaint.setStyle(Paint.Style.STROKE);
        // The ring is drawn 1 px wide whatever the view size.
        strokePaint.setStrokeWidth(1F);
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Takes the smaller of the two spec sizes whatever their modes, so the side follows
        // whatever the parent offers.
        size = width > height ? height : width;
        setMeasuredDimension(size, size);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // NORMAL uses only the fill paint; the stroke colour is set again on every VERIFY or ERROR
        // draw because both modes share one paint.
        switch (mode) {
            case NORMAL:
                fillPaint.setColor(normalColor);
                // size / 2 is integer division, so an odd side puts the centre half a pixel up and
                // to the left.
                canvas.drawCircle( size / 2, size / 2, size * fillRatio, fillPaint);

                break;
            case VERIFY:
                fillPaint.setColor(verifyColor);
                strokePaint.setColor(strokeColor);
                canvas.drawCircle( size / 2, size / 2, size * fillRatio, fillPaint);
                canvas.drawCircle( size / 2, size / 2, size * strokeRatio, strokePaint);
                break;
            case ERROR:
                fillPaint.setColor(errorColor);
                strokePaint.setColor(errorStrokeColor);
                canvas.drawCircle( size / 2, size / 2, size * fillRatio, fillPaint);
                canvas.drawCircle( size / 2, size / 2, size * strokeRatio, strokePaint);
                break;
        }
    }

    public void setMode(Mode mode) {
        this.mode = mode;
        invalidate();
    }
}
