/*
 * Wraps a nullable list of FeedTiming entries in one serializable object.
 */
package net.jalvinex.network2.model.bean

import java.io.Serializable

data class FeedTimingConfig(
    var timings: ArrayList<FeedTiming>?
) : Serializable
