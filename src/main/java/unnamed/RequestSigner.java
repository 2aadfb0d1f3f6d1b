package unnamed;

import net.jalvinex.network2.api.web.IWebUrlPolicy;
import net.jalvinex.wansviewplus.support.utils.SharedMethod;

/**
 * The app's web-URL policy for the network layer (NetworkBootstrap's webUrlPolicy): accounts new
 * to the cloud plans get the new cloud-store pages.
 */
public class RequestSigner implements IWebUrlPolicy {
    @Override
    public boolean useNewCloudStyle() {
        return SharedMethod.instance.isNewCloudUser();
    }

    @Override
    public String resolveGuideUrl() {
        return null;
    }
}
