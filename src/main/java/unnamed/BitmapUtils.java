/*
 * Sets the decoded pixel configuration recorded on a BitmapFactory.Options instance to the given
 * value.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public abstract class BitmapUtils {

    public static void setOutConfig(BitmapFactory.Options localOptions, Bitmap.Config paramConfig)
      {
        localOptions.outConfig = paramConfig;
      }
}
