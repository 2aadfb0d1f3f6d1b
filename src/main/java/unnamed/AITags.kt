@file:JvmName("AITags")

package unnamed

import net.jalvinex.wansviewplus.support.customview.timeline.AITag
import net.jalvinex.wansviewplus.support.customview.timeline.TimelineModel
import net.jalvinex.wansviewplus.support.objectbox.Cognitives

/**
 * The tag of a recognition: same type, and same value where the tag has one (the pet actions).
 * Null for a recognition that no tag stands for.
 */
fun Cognitives.toAITag(): AITag? =
    AITag.values().firstOrNull { it.type == type && (it.value.isNullOrEmpty() || it.value == value) }

/** Whether the record carries at least one of the selected tags. */
fun matchesTags(model: TimelineModel, tags: List<AITag>): Boolean = model.tags.any { it in tags }
