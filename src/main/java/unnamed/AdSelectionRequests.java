package unnamed;

import android.adservices.adselection.ReportImpressionRequest;

/**
 * Helper to create instances of {@link ReportImpressionRequest}.
 */
public abstract class AdSelectionRequests {

  /**
   * Creates a {@link ReportImpressionRequest} instance.
   */
  public static ReportImpressionRequest createReportImpressionRequest(long adSelectionId) {
    return new ReportImpressionRequest(adSelectionId);
  }

}
