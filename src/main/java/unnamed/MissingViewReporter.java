package unnamed;

import android.util.Log;

/**
 * Reports a view that a ViewBinding's bind could not find. The report logs a line naming the
 * missing view and then throws NullPointerException with the same message, as a @NonNull bind must
 * not return null.
 */
public final class MissingViewReporter {
   private static final String TAG = "ViewBinding";

   private MissingViewReporter() {
   }

   public static void report(String message) {
      Log.e(TAG, message);
      throw new NullPointerException(message);
   }

   public static void reportMissingView(String message) {
      report(message);
   }
}
