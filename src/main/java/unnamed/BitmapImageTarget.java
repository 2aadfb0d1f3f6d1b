/*
 * Shows a loaded result in an ImageView by treating it as a Bitmap and passing it to
 * setImageBitmap.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

public class BitmapImageTarget extends AnimatableImageTarget {
   public BitmapImageTarget(ImageView view) {
      super(view);
   }

   @Override
   public void setResource(Object resource) {
      // Anything but a Bitmap fails this cast with ClassCastException; null passes the cast.
      this.setBitmap((Bitmap)resource);
   }

   public void setBitmap(Bitmap bitmap) {
      ((ImageView)this.view).setImageBitmap(bitmap);
   }
}
