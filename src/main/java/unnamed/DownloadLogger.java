/*
 * Formats download log lines as "[tag] message" under the fixed log tag "Download2", and turns
 * numeric status codes, type codes and modes into readable names. Every method is static; INSTANCE
 * only lets callers reach them through an object.
 */
package unnamed;

import net.jalvinex.wansviewplus.support.download2.DownloadMode;

public final class DownloadLogger {
   public static final DownloadLogger INSTANCE = new DownloadLogger();

   public static void logInfo(String tag, String message) {

      // For example, logInfo("Strategy", "start") writes "[Strategy] start" at debug level.
      StringBuilder builder = (new StringBuilder()).append('[');
      builder.append(tag);
      builder.append("] ");
      builder.append(message);
      DebugLog.debug("Download2", builder.toString());
   }

   public static void logWithDefaultThrowable(DownloadLogger logger, String tag, String message, Throwable throwable, int mask, Object marker) {
      // When the 4 bit of mask is set, the throwable is dropped, so log takes its plain error
      // path.
      if ((mask & 4) != 0) {
         throwable = null;
      }

      logger.log(tag, message, throwable);
   }

   public static void log(String tag, String msg, Throwable throwable) {
      StringBuilder builder = new StringBuilder();
      builder.append('[');
      builder.append(tag);
      builder.append("] ");
      builder.append(msg);
      String text = builder.toString();
      // With a throwable the entry goes through errorThrowable; without one, a plain error entry
      // is written.
      if (throwable != null) {
         DebugLog.errorThrowable("Download2", text, throwable);
      } else {
         DebugLog.error("Download2", text);
      }
   }

   /**
    * Resolves the type to a mode through DownloadModeResolver and returns that enum constant's
    * name.
    */
   public static String getStrategyName(int type) {
      return DownloadModeResolver.INSTANCE.resolve(type).name();
   }

   public static String getModeName(DownloadMode mode) {
      return mode.name();
   }

   public static String getStatusName(int status) {
      switch(status) {
         case 0:
            return "WAITING";
         case 1:
            return "DOWNLOADING";
         case 2:
            return "STOP";
         case 3:
            return "SUCCESS";
         case 4:
            return "FAIL";
         case 5:
            return "TRANSCODING";
         case 6:
            return "STOPPING";
         case 7:
            return "PREPARING";
         default:
            // Codes outside 0 to 7 come back as UNKNOWN with the number, so 9 gives "UNKNOWN(9)".
            StringBuilder builder = new StringBuilder();
            builder.append("UNKNOWN(");
            builder.append(status);
            builder.append(')');
            return builder.toString();
      }
   }

   /**
    * segmentTag comes first, so logTagged("A", "B", "x") writes "[B][A] x".
    */
   public static void logTagged(String tag, String segmentTag, String segmentInfo) {
      StringBuilder builder = new StringBuilder();
      builder.append('[');
      builder.append(segmentTag);
      builder.append("][");
      builder.append(tag);
      builder.append("] ");
      builder.append(segmentInfo);
      DebugLog.debug("Download2", builder.toString());
   }

   public static String getTypeName(int type) {
      switch(type) {
         case 0:
            return "CLOUD";
         case 1:
            return "TF_HTTP";
         case 2:
            return "ALARM";
         case 3:
            return "";
         default:
            // Types that are not listed follow the same pattern, so 7 gives "UNKNOWN(7)".
            StringBuilder builder = new StringBuilder();
            builder.append("UNKNOWN(");
            builder.append(type);
            builder.append(')');
            return builder.toString();
      }
   }
}
