/*
 * Extends the base configuration with replay settings and passes its own createSender as the queue
 * factory to the base constructor. For each endpoint, createSender builds a BatchSender over an
 * endpoint-specific object. For the snapshot endpoint it wraps that BatchSender in a
 * SnapshotSender, stores the wrapper on the config when the config is a PostHogReplayConfig, and
 * returns the wrapper instead of the BatchSender.
 */
package unnamed

import com.posthog.internal.EndpointSpec
import com.posthog.internal.PostHogApi
import com.posthog.internal.PostHogApiEndpoint
import java.util.concurrent.ExecutorService

open class PostHogReplayConfig(
    apiKey: String,
    host: String = "https://us.i.posthog.com",
    enabled: Boolean = true,
    recordCanvas: Boolean = true,
    recordInputs: Boolean = true,
    sessionConfig: SessionReplayConfig = SessionReplayConfig(),
) : rc8(apiKey, host, queueProvider = Companion::createSender) {
    /**
     * Stays null until createSender builds a sender for the snapshot endpoint with this config.
     */
    var snapshotSender: SnapshotSender? = null

    var enabled: Boolean = enabled

    val recordCanvas: Boolean = recordCanvas

    var recordInputs: Boolean = recordInputs

    val sessionConfig: SessionReplayConfig = sessionConfig

    companion object {
        fun createSender(
            config: rc8,
            api: PostHogApi,
            endpoint: PostHogApiEndpoint,
            queueDirectory: String?,
            executor: ExecutorService
        ): Collector {
            val apiEndpoint = when (endpoint) {
                PostHogApiEndpoint.BATCH -> EndpointSpec.n.D(config, api, queueDirectory)
                PostHogApiEndpoint.SNAPSHOT -> EndpointSpec.n.G(config, api, queueDirectory)
            }

            val batchSender = BatchSender(config, apiEndpoint, executor)

            // Only the snapshot endpoint is wrapped; the batch endpoint gets the plain
            // BatchSender, and snapshotSender is left unchanged.
            if (endpoint == PostHogApiEndpoint.SNAPSHOT) {
                val snapshotSender = SnapshotSender(
                    config,
                    batchSender,
                    queueDirectory,
                    executor
                )
                (config as? PostHogReplayConfig)?.snapshotSender = snapshotSender
                return snapshotSender
            }
            return batchSender
        }
    }
}
