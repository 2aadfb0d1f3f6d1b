/*
 * One time zone, held as five non-null strings including its GMT and UTC forms.
 */
package net.jalvinex.network2.model.bean

data class Timezone(
    val tzName: String,
    val tzGmt: String,
    val tzValue: String,
    val tzUtc: String,
    val tzString: String
)
