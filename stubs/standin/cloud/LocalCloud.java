package standin.cloud;

import java.io.IOException;

import unnamed.ApiEndpoints;

/**
 * Starts the cloud stand-in ({@link CloudStandIn}) on a free port of this machine and points the
 * app's own host settings at it, so that no call leaves the machine. The tests and the start
 * command call {@link #start()} once the Application has been created (its onCreate sets the
 * bootstrap hosts), and {@link #stop()} when they end.
 */
public final class LocalCloud {

    private static CloudStandIn running;

    private LocalCloud() {
    }

    /** Starts a fresh stand-in (stopping one still running) and points the app at it. */
    public static synchronized CloudStandIn start() throws IOException {
        stop();
        CloudStandIn cloud = new CloudStandIn();
        cloud.start(0);
        pointAppAt(cloud);
        running = cloud;
        return cloud;
    }

    public static synchronized void stop() {
        if (running != null) {
            running.stop();
            running = null;
        }
    }

    /**
     * Sets the host settings the app reads: the start-up host and its override, and the account,
     * config, alarm and cloud-storage bases (which app-startup and sign-in would otherwise set).
     */
    public static void pointAppAt(CloudStandIn cloud) {
        ApiEndpoints.INSTANCE.setBaseUrl(cloud.baseUrl());
        ApiEndpoints.INSTANCE.setHostOverride(cloud.baseUrl());
        ApiEndpoints.INSTANCE.setUacUrl(cloud.apiUrl());
        ApiEndpoints.INSTANCE.setCustomApiUrl(cloud.apiUrl());
        ApiEndpoints.INSTANCE.setSdcApiUrl(cloud.apiUrl());
        ApiEndpoints.INSTANCE.setEmcPortalUrl(cloud.apiUrl());
        ApiEndpoints.INSTANCE.setCloudStorUrl(cloud.apiUrl());
    }
}
