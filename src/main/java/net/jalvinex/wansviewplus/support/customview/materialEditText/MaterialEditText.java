/*
 * Draws its label, underline and end icon in onDraw, on top of the normal EditText drawing, and
 * reserves room for them through padding. init adds the label row on top and 8 dp at the bottom,
 * and setEndIcon adds the icon width on the right the first time an icon is chosen. iconBounds
 * serves both onDraw and onTouchEvent, so taps are tested against the column the icon is drawn in.
 * The eye state is kept in eyeState and applied by switching the input type between the password
 * and visible-password variations.
 */
package net.jalvinex.wansviewplus.support.customview.materialEditText;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import net.jalvinex.wansviewplus.R;

/**
 * EditText with its hint as a floating label above the text, an underline in the primary colour,
 * and an optional icon at the end: a right arrow that reports taps, or an eye that shows or masks
 * a password.
 */
public class MaterialEditText extends AppCompatEditText {

    /**
     * ICON_NONE also means the extra right padding has not been added yet.
     */
    private static final int ICON_NONE = 0;
    private static final int ICON_ARROW = 1;
    private static final int ICON_EYE = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float density;
    /**
     * 12 sp in pixels.
     */
    private float labelTextSize;
    /**
     * Height of the label row: the label text size plus 6 dp. With scaledDensity and density both
     * 2, this is 24 + 12 = 36 px.
     */
    private int labelSpace;
    private int iconSize;
    private int primaryColor;
    private int baseColor;
    private int floatingLabelTextColor;
    private boolean floatingLabelAlpha = true;
    /**
     * When null, labelText falls back to the hint.
     */
    private CharSequence floatingLabelText;
    private int endIcon = ICON_NONE;
    /**
     * True while the text is masked.
     */
    private boolean eyeState;
    private View.OnClickListener rightArrowClickListener;

    public MaterialEditText(Context context) {
        super(context);
        init(context);
    }

    public MaterialEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MaterialEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        density = getResources().getDisplayMetrics().density;
        labelTextSize = 12 * getResources().getDisplayMetrics().scaledDensity;
        labelSpace = (int) (labelTextSize + 6 * density);
        iconSize = (int) (24 * density);
        primaryColor = ContextCompat.getColor(context, R.color.colorPrimary);
        baseColor = ContextCompat.getColor(context, R.color.gray_third);
        floatingLabelTextColor = primaryColor;
        // Drops the theme background, so the underline comes from onDraw.
        setBackground(null);
        // Adds to whatever padding the attributes already set; each constructor runs this once.
        setPadding(getPaddingLeft(), getPaddingTop() + labelSpace, getPaddingRight(), getPaddingBottom() + (int) (8 * density));
    }

    public void setPrimaryColor(int color) {
        primaryColor = color;
        invalidate();
    }

    /**
     * The label text in place of the hint.
     */
    public void setFloatingLabelText(CharSequence text) {
        floatingLabelText = text;
        invalidate();
    }

    public void setFloatingLabelTextColor(int color) {
        floatingLabelTextColor = color;
        invalidate();
    }

    /**
     * true (the default) shows the label only while there is text, and the hint shows in the
     * empty field; false keeps the label shown even while the field is empty.
     */
    public void setFloatingLabelAlpha(boolean floatingLabelAlpha) {
        this.floatingLabelAlpha = floatingLabelAlpha;
        invalidate();
    }

    /**
     * Accepts at most max characters.
     */
    public void setMaxCharacters(int max) {
        // setFilters replaces the whole filter array, so any other filters set earlier are
        // dropped.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(max)});
    }

    public void setRightArrowClickListener(View.OnClickListener listener) {
        rightArrowClickListener = listener;
        // Also switches the icon to the arrow, replacing an eye.
        setEndIcon(ICON_ARROW);
    }

    /**
     * Shows the eye icon. true masks the text as a password, false shows it; a tap on the eye
     * switches between the two.
     */
    public void setEyeState(boolean masked) {
        eyeState = masked;
        setEndIcon(ICON_EYE);
        // The cursor end is read before the input type changes and put back afterward, provided it
        // still lies within the text.
        int selection = getSelectionEnd();
        setInputType(InputType.TYPE_CLASS_TEXT | (masked
                ? InputType.TYPE_TEXT_VARIATION_PASSWORD : InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD));
        if (getText() != null && selection >= 0 && selection <= getText().length()) {
            setSelection(selection);
        }
    }

    /**
     * true while the eye icon masks the text.
     */
    public boolean getEyeState() {
        return eyeState;
    }

    private void setEndIcon(int icon) {
        // Widens the padding only on the first change away from none, so switching between arrow
        // and eye does not add iconSize again.
        if (endIcon == ICON_NONE && icon != ICON_NONE) {
            setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight() + iconSize, getPaddingBottom());
        }
        endIcon = icon;
        invalidate();
    }

    private CharSequence labelText() {
        return floatingLabelText != null ? floatingLabelText : getHint();
    }

    private boolean isLabelShown() {
        // Shown when there is label text and either floatingLabelAlpha is false or the field holds
        // text.
        return !TextUtils.isEmpty(labelText()) && (!floatingLabelAlpha || !TextUtils.isEmpty(getText()));
    }

    private RectF iconBounds() {
        // getPaddingRight() already includes iconSize, so the subtraction leaves the original
        // right padding and the icon sits just inside it. With width 600, scroll 0, original
        // padding 10 and a 48 px icon, the icon spans 542 to 590. scrollX is added because
        // onDraw's canvas is in scrolled coordinates.
        float right = getWidth() + getScrollX() - (getPaddingRight() - iconSize);
        // Centred in the height below the label row; height 120, labelSpace 36 and icon 48 give a
        // top of 36 + 18 = 54.
        float top = labelSpace + (getHeight() - labelSpace - iconSize) / 2f;
        return new RectF(right - iconSize, top, right, top + iconSize);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (endIcon != ICON_NONE && event.getAction() == MotionEvent.ACTION_UP) {
            RectF bounds = iconBounds();
            // Touch x is in view coordinates, so the scroll is taken back out of the bounds.
            bounds.offset(-getScrollX(), 0);
            // Only x is tested, so a tap at any height in the icon's column counts.
            if (event.getX() >= bounds.left && event.getX() <= bounds.right) {
                if (endIcon == ICON_ARROW) {
                    if (rightArrowClickListener != null) {
                        rightArrowClickListener.onClick(this);
                    }
                } else {
                    setEyeState(!eyeState);
                }
                // Consuming the UP keeps EditText from handling that tap.
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Adds the scroll because onDraw's canvas is translated by it.
        float left = getScrollX() + getPaddingLeft();
        // When an icon is shown, the underline also runs under the icon's column.
        float right = getScrollX() + getWidth() - getPaddingRight() + (endIcon != ICON_NONE ? iconSize : 0);
        if (isLabelShown()) {
            paint.setStyle(Paint.Style.FILL);
            paint.setTextSize(labelTextSize);
            paint.setColor(hasFocus() || getError() != null ? floatingLabelTextColor : baseColor);
            // getPaddingTop() - labelSpace is the top padding before the label row was added, and
            // the baseline sits one label text size below that: 46 - 36 + 24 = 34.
            canvas.drawText(labelText().toString(), left, getPaddingTop() - labelSpace + labelTextSize, paint);
        }
        // 4 dp above the bottom edge, inside the 8 dp of extra bottom padding.
        float lineY = getHeight() - 4 * density;
        paint.setColor(hasFocus() || getError() != null ? primaryColor : baseColor);
        // 2 dp while focused, 1 dp otherwise.
        paint.setStrokeWidth(hasFocus() ? 2 * density : density);
        canvas.drawLine(left, lineY, right, lineY, paint);
        if (endIcon != ICON_NONE) {
            drawEndIcon(canvas, iconBounds());
        }
    }

    private void drawEndIcon(Canvas canvas, RectF b) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * density);
        paint.setColor(baseColor);
        float cx = b.centerX();
        float cy = b.centerY();
        // A quarter of the icon width: a 48 px icon gives r = 12, and the arrow's chevron is 12 px
        // wide and 24 px tall.
        float r = b.width() / 4;
        if (endIcon == ICON_ARROW) {
            canvas.drawLine(cx - r / 2, cy - r, cx + r / 2, cy, paint);
            canvas.drawLine(cx + r / 2, cy, cx - r / 2, cy + r, paint);
        } else {
            // The eye's outline is the full icon width and half its height; the pupil's radius is
            // r / 2.
            canvas.drawOval(new RectF(cx - 2 * r, cy - r, cx + 2 * r, cy + r), paint);
            canvas.drawCircle(cx, cy, r / 2, paint);
            // The slash marks the masked state.
            if (eyeState) {
                canvas.drawLine(cx - 2 * r, cy + 1.5f * r, cx + 2 * r, cy - 1.5f * r, paint);
            }
        }
    }
}
