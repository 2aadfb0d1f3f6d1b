/*
 * ObjectBox entity for one stored item with a URL, duration, progress, position index, download
 * count and optional file name, linked to an M3U8ModelEntity through a ToOne relation. The file
 * name may carry a numeric sensor id prefix joined by FLAG, and two accessors split it apart.
 */
package net.jalvinex.wansviewplus.support.objectbox

import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToOne

@Entity
data class TsModelEntity(
    @Id var id: Long = 0L,
    var tsId: String = "",
    var locationUrl: String = "",
    var duration: Int = 0,
    var progress: Float = 0f,
    var index: Int = 0,
    var fileName: String? = null,
    var downloadCount: Int = 0
) {
    companion object {
        // Separates the sensor id from the real file name in fileName
        const val FLAG = "-*-"
    }

    /**
     * Copies every column except id, which is reset to 0, so putting the copy into a box inserts a
     * new row instead of overwriting this one.
     */
    fun generateNewTsModel(): TsModelEntity {
        return TsModelEntity(
            0L,
            tsId,
            locationUrl,
            duration,
            progress,
            index,
            fileName,
            downloadCount
        )
    }

    val realFileName: String?
        get() = if (fileName?.contains(FLAG) == true) {
            // For "3-*-clip.ts" the split gives ["3", "clip.ts"], so this returns "clip.ts".
            fileName?.split(FLAG)?.get(1)
        } else {
            fileName
        }

    // Leading part of fileName before FLAG, or 0 when it isn't a number
    fun getSensorId(): Int {
        return try {
            // For "7-*-a.ts" this returns 7; a name without FLAG, such as "a.ts", fails toInt and
            // falls to 0.
            fileName?.split(FLAG)?.get(0)?.toInt() ?: 0
        } catch (e: Exception) {
            0
        }
    }

    @JvmField
    @Transient
    var __boxStore: BoxStore? = null

    lateinit var m3U8ModelEntity: ToOne<M3U8ModelEntity>

    init {
        // Created in init so every instance has its relation holder before ObjectBox reads or sets
        // the target.
        m3U8ModelEntity = ToOne(this, TsModelEntity_.m3U8ModelEntity)
    }
}
