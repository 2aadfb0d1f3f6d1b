/*
 * Wraps one tsStart string as a Serializable entry for a removal list.
 */
package net.jalvinex.network2.model.request

import java.io.Serializable

data class RemoveListItem(var tsStart: String) : Serializable
