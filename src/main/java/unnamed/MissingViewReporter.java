package unnamed;

import android.util.Log;

/**
 * Reports a view that a ViewBinding's bind could not find. The binding returns null after the
 * report instead of throwing, so the report is a log line naming the missing view.
 */
public final class MissingViewReporter {
   private static final String TAG = "ViewBinding";

   private MissingViewReporter() {
   }

   public static void report(String message) {
      Log.e(TAG, message);
   }

   public static void reportMissingView(String message) {
      report(message);
   }
}
