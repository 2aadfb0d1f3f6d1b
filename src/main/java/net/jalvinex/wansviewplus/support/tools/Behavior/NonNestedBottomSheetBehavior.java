/*
 * BottomSheetBehavior that ignores touches and nested scrolls while the sheet is hidden, and
 * reacts only to nested scrolls that start inside its own sheet view. The static ensure installs
 * it on a view's CoordinatorLayout params, copying settings from any BottomSheetBehavior already
 * there. This lets a sheet declared with the stock behavior be converted at runtime.
 */
package net.jalvinex.wansviewplus.support.tools.Behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import unnamed.DebugLog;
public class NonNestedBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V>{
    public NonNestedBottomSheetBehavior() {
        super();
    }

    public NonNestedBottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns the instance already installed if there is one, so repeated calls reuse one
     * behavior. When replacing a BottomSheetBehavior, it copies hideable, fit-to-contents,
     * skip-collapsed, peek height and draggable. Any other behavior, or none, yields a new
     * hideable instance. It returns null after logging when the view's params are not
     * CoordinatorLayout params, so callers must handle null.
     */
    public static <V extends View> NonNestedBottomSheetBehavior<V> ensure(final V v){
        ViewGroup.LayoutParams viewLayoutParams = v.getLayoutParams();
        if(viewLayoutParams instanceof CoordinatorLayout.LayoutParams){
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) viewLayoutParams;
            CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
            if(behavior instanceof NonNestedBottomSheetBehavior){
                return (NonNestedBottomSheetBehavior<V>) behavior;
            }
            NonNestedBottomSheetBehavior<V> nonNestedBottomSheetBehavior = new NonNestedBottomSheetBehavior<>();
            if(behavior instanceof BottomSheetBehavior){
                BottomSheetBehavior<V> bottomSheetBehavior = (BottomSheetBehavior<V>) behavior;
                nonNestedBottomSheetBehavior.setHideable(bottomSheetBehavior.isHideable());
                nonNestedBottomSheetBehavior.setFitToContents(bottomSheetBehavior.isFitToContents());
                nonNestedBottomSheetBehavior.setSkipCollapsed(bottomSheetBehavior.getSkipCollapsed());
                nonNestedBottomSheetBehavior.setPeekHeight(bottomSheetBehavior.getPeekHeight());
                nonNestedBottomSheetBehavior.setDraggable(bottomSheetBehavior.isDraggable());
            }else{
                nonNestedBottomSheetBehavior.setHideable(true);
            }
            layoutParams.setBehavior(nonNestedBottomSheetBehavior);
            return nonNestedBottomSheetBehavior;
        }
        DebugLog.error("BottomSheet must be a direct child of CoordinatorLayout");
        return null;
    }

    /**
     * Walks up the parent chain from descendant and stops at the first parent that is not a View,
     * such as the view root. A view counts as its own descendant, and a null descendant never
     * matches.
     */
    private static boolean isDescendant(View parent, View descendant) {
        if (descendant == null) {
            return false;
        }
        if (descendant == parent) {
            return true;
        }
        ViewParent viewParent = descendant.getParent();
        while (viewParent instanceof View) {
            descendant = (View) viewParent;
            if (descendant == parent) {
                return true;
            }
            viewParent = descendant.getParent();
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, V child, MotionEvent event) {
        // While hidden the sheet does not intercept touches, so they reach the other children of
        // the CoordinatorLayout.
        if(getState() == BottomSheetBehavior.STATE_HIDDEN) return false;
        return super.onInterceptTouchEvent(parent, child, event);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, V child, View directTargetChild, View target, int axes, int type) {
        if(getState() == BottomSheetBehavior.STATE_HIDDEN) return false;
        // Without this check, a scrolling view elsewhere in the same CoordinatorLayout could drag
        // this sheet.
        if(!isDescendant(child, target)) {
            // 如果滚动的view不是当前child的后代
            return false;
        }
        return super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, axes, type);
    }

    @Override
    public boolean onTouchEvent(CoordinatorLayout parent, V child, MotionEvent event) {
        if(getState() == BottomSheetBehavior.STATE_HIDDEN) return false;
        return super.onTouchEvent(parent, child, event);
    }
}
