/*
 * ObjectBox entity holding a time zone name, optional UTC text and optional display names in ten
 * languages, linked to one TimeZoneEntity through a ToOne relation.
 */
package net.jalvinex.wansviewplus.support.objectbox

import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToOne

@Entity
data class TzDistrictEntity(
    @Id var id: Long = 0L,
    var tzName: String = "",
    var tzUtc: String? = null,
    var en: String? = null,
    var zh: String? = null,
    var jp: String? = null,
    var de: String? = null,
    var fr: String? = null,
    var it: String? = null,
    var es: String? = null,
    var pt: String? = null,
    var ko: String? = null
) {
    @JvmField
    @Transient
    var __boxStore: BoxStore? = null

    lateinit var timeZoneEntity: ToOne<TimeZoneEntity>

    init {
        // Built in init so each new or loaded instance has a relation holder ready.
        timeZoneEntity = ToOne(this, TzDistrictEntity_.timeZoneEntity)
    }
}
