/*
 * Picks the shared downloader for a numeric download type. The type is resolved to a DownloadMode
 * and logged, then mapped to one of two static instances, so callers asking for the same mode
 * share one object.
 */
package unnamed;

import net.jalvinex.wansviewplus.support.download2.DownloadMode;

public final class DownloadStrategyFactory {
   public static final DownloadStrategyFactory INSTANCE = new DownloadStrategyFactory();
   public static final OkGoTsDownloader httpStrategy = new OkGoTsDownloader();
   public static final P2pSegmentDownloader p2pStrategy = new P2pSegmentDownloader();

   public final SegmentDownloader getStrategy(int type) {
      DownloadMode mode = DownloadModeResolver.INSTANCE.resolve(type);
      DownloadLogger logger = DownloadLogger.INSTANCE;
      logger.logInfo("Strategy", "create type=" + logger.getTypeName(type) + " -> mode=" + logger.getModeName(mode));
      // Any mode other than P2P or HTTP calls ErrorThrower4.throwError(); null is returned only if
      // that call comes back.
      switch (mode) {
         case P2P:
            return p2pStrategy;
         case HTTP:
            return httpStrategy;
         default:
           ErrorThrower4.throwError();
      }

      return null;
   }
}
