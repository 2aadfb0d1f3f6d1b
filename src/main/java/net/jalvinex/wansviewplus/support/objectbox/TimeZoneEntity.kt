/*
 * Declares an ObjectBox-stored time zone record with string fields and a to-many link to district
 * entities.
 */
package net.jalvinex.wansviewplus.support.objectbox

import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToMany

@Entity
data class TimeZoneEntity(
    @Id
    var id: Long = 0,
    var tzName: String? = null,
    var tzGmt: String? = null,
    var version: String? = null,
    var tzValue: String? = null,
    var tzString: String? = null,
    var tzUtc: String? = null
) {

    // Initialized by the ObjectBox build-time transformer.
    @JvmField
    @Transient
    var __boxStore: BoxStore? = null

    lateinit var tzDistricts: ToMany<TzDistrictEntity>

    init {
        // Built in init, so the lateinit property is set before any caller reads it; the ToMany
        // binds to this object through the generated tzDistricts relation property.
        tzDistricts = ToMany(this, TimeZoneEntity_.tzDistricts)
    }

}
