package standin.cloud;

import org.junit.rules.ExternalResource;

/**
 * For tests of the device settings: before each test, the cloud stand-in with owner@example.test
 * signed in and owning camera CAM1 (CameraOnCloud.ownerWithCamera); after it, signed out and stopped.
 */
public final class CameraOwner extends ExternalResource {

    private CloudStandIn cloud;

    @Override
    protected void before() throws Throwable {
        cloud = CameraOnCloud.ownerWithCamera();
    }

    @Override
    protected void after() {
        AppSession.signOut();
        LocalCloud.stop();
    }

    public CloudStandIn cloud() {
        return cloud;
    }
}
