/*
 * Holds a feed remainder as a Serializable string, defaulting to "100".
 */
package net.jalvinex.network2.model.bean

import java.io.Serializable

data class FeedConfig(var feedRemain: String = "100") : Serializable
