/*
 * Turns a resource that holds a FrameDrawable into a pooled bitmap resource built from its first
 * frame, using the pool given at construction.
 */
package unnamed;

import java.io.IOException;

public class BitmapDecodeFunction implements ResourceTransformer {
    public final BitmapCache bitmapPool;

    public BitmapDecodeFunction(BitmapCache bitmapPool) {
        this.bitmapPool = bitmapPool;
    }

    @Override
    public Resource transform(Resource resource, DecodeOptions decodeOptions) {
        // The cast requires the resource to wrap a FrameDrawable; an IOException while reading
        // frame 0 is printed and null is returned.
        FrameDrawable drawable = (FrameDrawable)resource.get();
        try {
            return PooledBitmapResource.obtain(drawable.getFrame(0), this.bitmapPool);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
