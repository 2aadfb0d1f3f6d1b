/*
 * Groups a version string with nullable lists of Timezone and TimeDistricts entries.
 */
package net.jalvinex.network2.model.bean

data class TimezoneInfo(
    val version: String,
    val timeZones: List<Timezone>?,
    val tzDistricts: List<TimeDistricts>?
)
