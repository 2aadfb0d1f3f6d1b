/*
 * Holds off an image request until an ImageView has been laid out with a positive width and
 * height, then hands that size, the view and the callback to the request object's call chain. The
 * loader listens for attach and detach, keeps a pre-draw listener only while the view is attached,
 * and holds the view through a weak reference. Once the size is known, or cancel is called, both
 * listeners are removed and the reference is cleared, so a later onPreDraw finds no view.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.squareup.picasso.n;

import java.lang.ref.WeakReference;

public class DeferredImageLoader implements ViewTreeObserver.OnPreDrawListener, View.OnAttachStateChangeListener {
	
    public final n picasso;
    public final WeakReference viewRef;
    private final ImageCallback callback;
    
    
    public DeferredImageLoader(final n picasso, final ImageView imageView, final ImageCallback utils) {
        this.picasso = picasso;
        this.viewRef = new WeakReference<>(imageView);
        this.callback = utils;
        
        imageView.addOnAttachStateChangeListener(this);
        // Only add a pre-draw listener if the view is already attached.
        if (imageView.getWindowToken() != null) {
            // A view attached before construction gets no attach callback, so the pre-draw
            // listener is added here by hand.
            onViewAttachedToWindow(imageView);
        }
    }
    
    
    
    @Override public void onViewAttachedToWindow(final View view) {
        view.getViewTreeObserver().addOnPreDrawListener(this);
    }
    
    @Override public void onViewDetachedFromWindow(final View view) {
        view.getViewTreeObserver().removeOnPreDrawListener(this);
    }
    
    @Override public boolean onPreDraw() {
        final ImageView imageView  = (ImageView) viewRef.get();
        if (imageView == null) {
            return true;
        }
        
        final ViewTreeObserver vto   = imageView.getViewTreeObserver();
        if (!vto.isAlive()) {
            return true;
        }
        
        final int width   = imageView.getWidth();
        final int height   = imageView.getHeight();
        
        // An unmeasured view reports 0, so the listener stays and retries on each pre-draw until
        // both sides are positive.
        if (width > 0 && height > 0) {
            imageView.removeOnAttachStateChangeListener(this);
            vto.removeOnPreDrawListener(this);
            this.viewRef.clear();
            
            picasso.h().g(width, height).e(imageView, callback);
        }
        
        return true;
    }
    
    
    public void cancel() {
        picasso.a();
        final ImageView imageView = (ImageView) viewRef.get();
        if (imageView != null) {
            viewRef.clear();
            imageView.removeOnAttachStateChangeListener(this);
            final ViewTreeObserver vto = imageView.getViewTreeObserver();
            if (vto.isAlive()) {
                vto.removeOnPreDrawListener(this);
            }
        }
    }
    
}
