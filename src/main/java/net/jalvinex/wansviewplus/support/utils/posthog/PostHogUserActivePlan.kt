/*
 * Pairs a plan level with its unit, for PostHogUserInfo's active plans.
 */
package net.jalvinex.wansviewplus.support.utils.posthog

data class PostHogUserActivePlan(
    val level: String,
    val unit: String
)
