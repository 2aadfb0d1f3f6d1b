/*
 * Wraps the platform constructor so a histogram update request builder is made from an ad
 * selection id, a counter key and a buyer.
 */
package unnamed;

import android.adservices.adselection.UpdateAdCounterHistogramRequest;
import android.adservices.common.AdTechIdentifier;

public abstract class AdCounterHistogramRequestFactory {
  public static UpdateAdCounterHistogramRequest.Builder newBuilder(long adSelectionId,
      int key, AdTechIdentifier buyer) {
    return new UpdateAdCounterHistogramRequest.Builder(adSelectionId, key, buyer);
  }
}
