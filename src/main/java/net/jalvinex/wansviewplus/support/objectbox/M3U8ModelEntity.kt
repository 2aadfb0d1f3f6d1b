/*
 * ObjectBox entity for one M3U8 playlist record. It links to its TaskModelEntity and to the
 * TsModelEntity segments that point back at it. generateNewM3U8Model builds an unsaved copy of the
 * record together with copies of its segments.
 */
package net.jalvinex.wansviewplus.support.objectbox

import io.objectbox.BoxStore
import io.objectbox.annotation.Backlink
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToMany
import io.objectbox.relation.ToOne

@Entity
data class M3U8ModelEntity(
    @Id
    var id: Long = 0,
    var m3u8TaskId: String = "",
    var m3u8Id: String = "",
    var locationUrl: String = "",
    var duration: Int = 0,
    var index: Int = 0,
    var programDate: String? = null
) {

    /**
     * Lets ObjectBox resolve the relations once the entity is attached to a store; it is kept out
     * of Java serialization.
     */
    @JvmField
    @Transient
    var __boxStore: BoxStore? = null

    /**
     * Derived from each TsModelEntity's m3U8ModelEntity link. Change that side to relink.
     */
    @Backlink(to = "m3U8ModelEntity")
    lateinit var tsInfos: ToMany<TsModelEntity>

    /**
     * The relation holders are set up in init, so the lateinit properties are already set on every
     * new instance.
     */
    init {
        tsInfos = ToMany(this, M3U8ModelEntity_.tsInfos)
    }

    lateinit var taskModelEntity: ToOne<TaskModelEntity>

    init {
        taskModelEntity = ToOne(this, M3U8ModelEntity_.taskModelEntity)
    }

    fun generateNewM3U8Model(): M3U8ModelEntity {
        // The copy keeps id 0, so ObjectBox gives it a new id on put; taskModelEntity is not
        // carried over.
        return M3U8ModelEntity().also {
            it.m3u8TaskId = m3u8TaskId
            it.m3u8Id = m3u8Id
            it.locationUrl = locationUrl
            it.duration = duration
            it.index = index
            it.programDate = programDate

            // Each segment is duplicated through generateNewTsModel, not shared with the source
            // record.
            it.tsInfos.addAll(
                this.tsInfos.map { ts ->
                    ts.generateNewTsModel()
                }
            )
        }
    }
}
