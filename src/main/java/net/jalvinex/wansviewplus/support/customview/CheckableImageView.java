/*
 * An ImageView that holds a checked flag, flips it on click, and exposes it through the drawable
 * state and accessibility info. Changes made with setChecked notify one single listener and then a
 * set of added listeners. A broadcasting flag stops a listener's own setChecked call from starting
 * a second round of notifications. Disabled views ignore every attempt to change the state.
 */
package net.jalvinex.wansviewplus.support.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Checkable;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.LinkedHashSet;

public class CheckableImageView extends AppCompatImageView implements Checkable {

    private static final int[] CHECKED_STATE_SET = {
            android.R.attr.state_checked
    };

    public interface OnCheckedChangeListener {
        void onCheckedChanged(AppCompatImageView view, boolean checked);
    }

    private OnCheckedChangeListener listener;

    /**
     * A LinkedHashSet notifies listeners in the order they were added and keeps a listener added
     * twice only once.
     */
    private final LinkedHashSet<OnCheckedChangeListener> onCheckedChangeListeners
            = new LinkedHashSet<OnCheckedChangeListener>();

    private boolean checked;
    /**
     * True only while listeners are being notified inside setChecked.
     */
    private boolean broadcasting = false;

    public CheckableImageView(Context context) {
        super(context);
    }

    public CheckableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CheckableImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Accessibility reports the view as AppCompatImageView, not as this subclass.
     */
    private String getA11yClassName() {
        return AppCompatImageView.class.getName();
    }

    public void addOnCheckedChangeListener(OnCheckedChangeListener listener) {
        onCheckedChangeListeners.add(listener);
    }

    public void clearOnCheckedChangeListeners() {
        onCheckedChangeListeners.clear();
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public boolean isClickable() {
        return super.isClickable();
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is reserved so state_checked can be merged into the array without
        // overflowing it.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }

    @Override
    public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(event);
        event.setClassName(getA11yClassName());
        event.setChecked(isChecked());
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        info.setClassName(getA11yClassName());
        info.setChecked(isChecked());
        info.setClickable(isClickable());
}

    @Override
    public boolean performClick() {
        // Toggling first means click listeners run by super.performClick already see the new
        // state.
        toggle();
        return super.performClick();
    }

    public void removeOnCheckedChangeListener(OnCheckedChangeListener listener) {
        onCheckedChangeListeners.remove(listener);
    }

    @Override
    public void setChecked(boolean checked) {
        // Nothing happens when the view is disabled or the value is unchanged, so no listener
        // fires for a repeated value.
        if (isEnabled() && this.checked != checked) {
            this.checked = checked;
            refreshDrawableState();

            // Avoid infinite recursions if setChecked() is called from a listener
            if (broadcasting) {
                return;
            }

            broadcasting = true;
            if (listener != null) {
                // The single listener runs before every listener in the set.
                listener.onCheckedChanged(this, this.checked);
            }
            for (OnCheckedChangeListener listener : onCheckedChangeListeners) {
                listener.onCheckedChanged(this, this.checked);
            }
            broadcasting = false;
        }
    }

    /**
     * Same enable and change checks as setChecked, but no listener is notified; useful for
     * restoring state quietly.
     */
    public void setCheckedWithoutCallback(boolean checked) {
        if (isEnabled() && this.checked != checked) {
            this.checked = checked;
            refreshDrawableState();
        }
    }

    @Override
    public void setClickable(boolean clickable) {
        super.setClickable(clickable);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        // Replaces any earlier single listener; the added listeners are untouched.
        this.listener = listener;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

}
