/*
 * Keeps temporal ids, each tied to an rlp id, in the user database, with saving, batch deletion by
 * entity id and lookups by rlp.
 */
package com.zalrobex.sdk.core.repository.sqlite.user.datasource

import android.content.Context

import com.zalrobex.sdk.core.repository.sqlite.user.UserOrmLiteBasicDataSource
import com.zalrobex.sdk.core.repository.sqlite.user.model.TemporalIdEntity
import com.zalrobex.weplansdk.TemporalIdDataSource
import com.zalrobex.weplansdk.TemporalIdInfo

internal class SqlTemporalIdDataSource(
    context: Context
) : UserOrmLiteBasicDataSource<TemporalIdEntity>(
    context,
    TemporalIdEntity::class.java
), TemporalIdDataSource {

    /**
     * Each element must be a TemporalIdEntity, or the cast throws ClassCastException; the
     * collected entity ids are deleted in one batch.
     */
    override fun deleteData(elements: List<*>) {
        val ids = elements.map { element ->
            (element as TemporalIdEntity).entityId
        }

        this.deleteBatch(ids)
    }

    override fun save(temporalIdInfo: TemporalIdInfo) {
        val temporalIdEntity = TemporalIdEntity()
        temporalIdEntity.setIdRlp(temporalIdInfo.rlpId)
        temporalIdEntity.setUlid(temporalIdInfo.id)
        // The creation date is stored as its millis value.
        temporalIdEntity.setCreationTimestamp(temporalIdInfo.creationDate.millis)

        this.saveRaw(temporalIdEntity)
    }

    /**
     * Only this lookup is synchronized on the instance. Query failures here and in getAll return
     * an empty list without logging.
     */
    @Synchronized
    override fun getAllByRlp(rlpId: Int): List<TemporalIdEntity> {
        return try {
            dao.queryBuilder().where().eq("rlp_id", rlpId).query()
        } catch (e: Exception) {
            listOf()
        }

    }

    override fun getAll(): List<TemporalIdEntity> {
        return try {
            dao.queryForAll()
        } catch (e: Exception) {
            listOf()
        }
    }
}
