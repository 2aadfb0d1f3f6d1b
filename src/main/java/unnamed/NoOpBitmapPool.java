/*
 * Bitmap pool that keeps nothing: put recycles the bitmap at once, get and getDirty always
 * allocate a new one, and the memory controls have nothing to release.
 */
package unnamed;

import android.graphics.Bitmap;

public class NoOpBitmapPool implements BitmapCache {
   @Override
   public void trimMemory(int level) {
   }

   @Override
   public void clearMemory() {
   }

   @Override
   public void setSizeMultiplier(float multiplier) {
   }

   @Override
   public void put(Bitmap bitmap) {
      // A recycled bitmap can no longer be drawn, so callers must not use one after handing it
      // here.
      bitmap.recycle();
   }

   @Override
   public Bitmap get(int width, int height, Bitmap.Config config) {
      return Bitmap.createBitmap(width, height, config);
   }

   @Override
   public Bitmap getDirty(int width, int height, Bitmap.Config config) {
      return this.get(width, height, config);
   }
}
