package standin.cloud;

import java.io.IOException;

import unnamed.ApiEndpoints;

/**
 * Starts the cloud stand-in ({@link CloudStandIn}) on a free port of this machine and points the
 * app's own host settings at it, so that no call leaves the machine. The tests and the start
 * command call {@link #start()} when they begin and {@link #stop()} when they end.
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
     * Sets the host override the app reads (start-up, config, account and alarm calls all go to
     * that host's /api), and the cloud-storage base, which app-startup would otherwise set. Per
     * device the stand-in's dev-config answer points the gateway, alarm and storage calls at it.
     */
    public static void pointAppAt(CloudStandIn cloud) {
        ApiEndpoints.INSTANCE.setHostOverride(cloud.baseUrl());
        ApiEndpoints.INSTANCE.setCloudStorUrl(cloud.apiUrl());
    }
}
