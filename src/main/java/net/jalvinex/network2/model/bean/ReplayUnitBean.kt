/*
 * Describes one replay span by start time, end time and record type.
 */
package net.jalvinex.network2.model.bean

data class ReplayUnitBean (
    val startTime: Long,
    val endTime: Long,
    val recordType: String
)
