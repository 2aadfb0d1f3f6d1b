/*
 * Holds a zone name, a UTC string and one more required string, followed by eight nullable string
 * fields.
 */
package net.jalvinex.network2.model.bean

data class TimeDistricts(
    val tzName: String,
    val tzUtc: String,
    val en: String,
    val zh: String?,
    val jp: String?,
    val de: String?,
    val fr: String?,
    val it: String?,
    val es: String?,
    val pt: String?,
    val ko: String?
)
