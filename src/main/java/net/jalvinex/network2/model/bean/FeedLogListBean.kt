/*
 * Groups a nullable list of feed log entries under one ctime string.
 */
package net.jalvinex.network2.model.bean

data class FeedLogListBean(var ctime: String, var feedLogs: List<FeedLog>?)
