/*
 * Holds the activity policy list from a cloud storage order.
 */
package net.jalvinex.wansviewplus.support.core.bean

import net.jalvinex.network2.model.bean.cloudStoragePlan.CloudStorageOrderBean

data class ActivityPolicyBean(
    val activityPolicy: List<CloudStorageOrderBean.ActivityPolicy>
)
