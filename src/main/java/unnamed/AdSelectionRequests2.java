/*
 * Static factory that builds an android.adservices ReportImpressionRequest from an ad selection id
 * and its AdSelectionConfig, passing both to the public constructor in that order.
 */
package unnamed;

public abstract class AdSelectionRequests2 {
    /**
   * Creates a ReportImpressionRequest instance.
   */
  public static android.adservices.adselection.ReportImpressionRequest create(
      long adSelectionId, android.adservices.adselection.AdSelectionConfig adSelectionConfig) {
    return new android.adservices.adselection.ReportImpressionRequest(
        adSelectionId, adSelectionConfig);
  }
}
