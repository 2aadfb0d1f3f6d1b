/*
 * Shows an image loader's results in an ImageView and keeps any Animatable result running in step
 * with the target's lifecycle. Each load callback replaces the current resource through
 * setResourceInternal, which hands it to the subclass's setResource and then starts it if it is
 * Animatable; the callback then puts the given drawable on the view. The animatable field is the
 * one piece of shared state: every resource change sets or clears it, and onStart and onStop
 * resume and pause whatever it holds.
 */
package unnamed;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public abstract class AnimatableImageTarget extends ImageTarget implements ImageLoader.Listener {
    public Animatable animatable;

    public AnimatableImageTarget(ImageView imageView) {
        super(imageView);
    }

    @Override
    public Drawable getDrawable() {
        return ((ImageView) this.view).getDrawable();
    }

    @Override
    public void onLoadStarted(Drawable placeDrawable) {
        super.onLoadStarted(placeDrawable);
        // Stops the old animation before the resource is cleared, because clearing only drops the
        // reference to it.
        if (this.animatable != null) {
            this.animatable.stop();
        }
        this.setResourceInternal(null);
        setDrawable(placeDrawable);
    }

    @Override
    public void onResourceReady(Object resource, ImageLoader imageLoader) {
        // With no loader, or when the loader's onResourceReady returns false, the resource is set
        // here; otherwise the loader has taken it and only the animation is started.
        if (imageLoader == null || !imageLoader.onResourceReady(resource, this)) {
            this.setResourceInternal(resource);
            return;
        }
        this.startIfAnimatable(resource);
    }

    @Override
    public void setDrawable(Drawable drawable) {
        ((ImageView) this.view).setImageDrawable(drawable);
    }

    @Override
    public void onLoadFailed(Drawable drawable) {
        super.onLoadFailed(drawable);
        this.setResourceInternal((Object) null);
        this.setDrawable(drawable);
    }

    @Override
    public void onLoadCleared(Drawable drawable) {
        super.onLoadCleared(drawable);
        this.setResourceInternal((Object) null);
        this.setDrawable(drawable);
    }

    public abstract void setResource(Object resource);

    public final void startIfAnimatable(Object resource) {
        if (resource instanceof Animatable) {
            this.animatable = (Animatable) resource;
            this.animatable.start();
        } else {
            this.animatable = null;
        }
    }

    @Override
    public void onStart() {
        if (this.animatable != null) {
            this.animatable.start();
        }
    }

    @Override
    public void onStop() {
        if (this.animatable != null) {
            this.animatable.stop();
        }
    }

    public final void setResourceInternal(Object resource) {
        this.setResource(resource);
        this.startIfAnimatable(resource);
    }
}
