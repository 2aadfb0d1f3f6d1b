/*
 * User profile record: counts default to zero, subscription status to "none" and the trial flag to
 * "0", while the active plan list may be null.
 */
package net.jalvinex.wansviewplus.support.utils.posthog

data class PostHogUserInfo (
    val uid: String,
    val appName: String,
    val region: String,
    val deviceCount: Int = 0,
    val planCount: Int = 0,
    val activePlans: MutableList<PostHogUserActivePlan>?,
    val subscriptionStatus: String = "none",
    val trialUsed: String = "0",
    val tfcardCount: Int = 0,
)
