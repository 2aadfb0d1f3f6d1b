/*
 * Draws one calendar day cell: a centered day label, an optional filled circle behind it when
 * selected, and an optional dot below it for days with events. Callers push the day's flags
 * through setDayState, which redraws the cell; onMeasure stores the cell size that onDraw later
 * uses for centering. Disabled or other-month days take precedence over every other flag and are
 * drawn grey, with no circle or dot.
 */
package net.jalvinex.wansviewplus.support.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import net.jalvinex.wansviewplus.R;

import unnamed.DensityUtil;

/**
 * 日 : drawCircle (x,y,radius) circle的相关属性在Paint对象中设置
 *      可以设置是否抗锯齿和填充样式，主体颜色和背景颜色
 * 日 : drawText (text,x,y)  text的相关属性在Paint对象中设置
 *      可以设置是否抗锯齿，字体大小和主体颜色
 */

public class CalendarItemView extends View {

    public Paint textPaint;
    public Paint circlePaint;
    /**
     * Set in onMeasure and read in onDraw, so they are zero until the view has been measured.
     */
    public int width;
    public int height;
    public String text;
    public boolean hasEvent;
    public boolean isDisabled;
    public boolean isOtherMonth;
    public boolean isToday;
    public boolean isWeekend;
    public boolean isSelected;
    /**
     * Kept for resource and density lookups; it must be assigned before initPaints runs.
     */
    public Context context;

    public CalendarItemView(Context context ) {
        this(context,null);
    }
    public CalendarItemView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }
    public CalendarItemView(Context context,AttributeSet attrs,int defStyleAttr){
        super(context, attrs, defStyleAttr);
        this.context=context;
        initPaints();
    }

    /**
     * Replaces all state at once and calls invalidate, so the cell is redrawn with the new flags.
     */
    public void setDayState(String text, boolean isDisabled, boolean isOtherMonth, boolean isToday, boolean isWeekend,
                            boolean hasEvent, boolean isSelected) {
        this.text = text;
        this.hasEvent= hasEvent;
        this.isOtherMonth = isOtherMonth;
        this.isDisabled = isDisabled;
        this.isToday = isToday;
        this.isWeekend=isWeekend;
        this.isSelected=isSelected;
        invalidate();
    }
    /**
     * Resolves one dimension against a default: UNSPECIFIED gives 48, AT_MOST 100 gives min(100,
     * 48) = 48, and EXACTLY 100 gives 100.
     */
    public final int measureSize(int defaultSize,int measureSpec){

        int result;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        switch (specMode){
            case MeasureSpec.UNSPECIFIED:
                result = defaultSize;
                break;
            case MeasureSpec.AT_MOST:
                result = Math.min(specSize, defaultSize);
                break;
            case MeasureSpec.EXACTLY:
            default:
                result = specSize;
                break;
        }
        return result;
    }

    /**
     * 设置圆圈画笔和文字画笔属性
     */
    public final void initPaints() {
        circlePaint=new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        circlePaint.setStyle(Paint.Style.FILL);
        // One primary-color fill paint serves both the selection circle and the event dot.
        circlePaint.setColor(context.getResources().getColor(R.color.colorPrimary));

        // 字体
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setTextSize(DensityUtil.sp(context, 16.0F));
        // This replaces the LEFT alignment set above, so x = width/2 marks the text's center
        // rather than its left edge.
        textPaint.setTextAlign(Paint.Align.CENTER);

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The default of 48 is passed to setMeasuredDimension as-is, so it is in pixels; this
        // result replaces whatever super.onMeasure measured.
        this.width=measureSize(48,widthMeasureSpec);
        this.height=measureSize(48,heightMeasureSpec);
        setMeasuredDimension(width, height);
    }
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // An empty or null label draws nothing, not even the event dot.
        if (TextUtils.isEmpty(text))
            return;
        Paint.FontMetricsInt fontMetricsInt = textPaint.getFontMetricsInt();
        // Centers the text line vertically. With height 48, top -15 and bottom 4: (48 - 4 - 15)/2
        // = 14 in integer math, then 14 + 15 = 29.
        int baseline = (getMeasuredHeight() - fontMetricsInt.bottom + fontMetricsInt.top) / 2 - fontMetricsInt.top;
        if (isDisabled || isOtherMonth) {// 日历上的灰色时间
            textPaint.setColor(context.getResources().getColor(R.color.gray_line));
            canvas.drawText(text,width/2,baseline,textPaint);
        }else { // 日历上的可选时间
            if (isToday) { // 当天：选中时主色圆底白字，否则主色文字
                if (isSelected) {
                    textPaint.setColor(context.getResources().getColor(R.color.white));
                    // The circle is drawn before the text so the white label sits on top of it.
                    canvas.drawCircle(width/2, height/2,DensityUtil.sp(context,16.0F), circlePaint);
                } else {
                    textPaint.setColor(context.getResources().getColor(R.color.colorPrimary));
                }
                canvas.drawText(text,width/2,baseline,textPaint);
            }else {

                if (isWeekend) {// 周六/周日
                    if (isSelected) {
                        textPaint.setColor(context.getResources().getColor(R.color.white));
                        canvas.drawCircle(width/2, height/2,DensityUtil.sp(context,16.0F), circlePaint);
                    } else {
                        textPaint.setColor(context.getResources().getColor(R.color.gray_second));
                    }
                } else { // 周一到周五
                    if (isSelected) {
                        textPaint.setColor(context.getResources().getColor(R.color.white));
                        canvas.drawCircle(width/2, height/2,DensityUtil.sp(context,16.0F), circlePaint);
                    } else {
                        textPaint.setColor(context.getResources().getColor(R.color.gray_first));
                    }
                }
                canvas.drawText(text,width/2,baseline,textPaint);
            }
            // The dot sits half a text line plus 11dp below the cell's center, with a 3dp radius.
            if (hasEvent) { // 有事件时在文字下方画圆点
                canvas.drawCircle(width/2,height/2 + (fontMetricsInt.bottom - fontMetricsInt.top)/2 + DensityUtil.dp(context,11),DensityUtil.dp(context,3),circlePaint);
            }
        }
    }
}
