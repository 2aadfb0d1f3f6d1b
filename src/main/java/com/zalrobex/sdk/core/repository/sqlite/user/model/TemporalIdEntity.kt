/*
 * Maps one row of the temporal_id table through ORMLite, pairing an rlp id with a ULID string and
 * its creation time, and exposes them through TemporalIdInfo.
 */
package com.zalrobex.sdk.core.repository.sqlite.user.model

import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.weplansdk.TemporalIdInfo
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

@DatabaseTable(tableName = "temporal_id")
internal class TemporalIdEntity: TemporalIdInfo {

    @DatabaseField(columnName = Field.ID, allowGeneratedIdInsert = true, generatedId = true)
    @set:JvmName("setId")
    var dbId: Int = 0

    @DatabaseField(columnName = Field.RLP_ID)
    var idRlp: Int = 0

    @DatabaseField(columnName = Field.ULID)
    var ulid: String = ""

    @DatabaseField(columnName = Field.CREATION_TIMESTAMP)
    var creationTimestamp = 0L
    /**
     * Computed once on first read and then cached, so later changes to creationTimestamp are not
     * reflected.
     */
    override val creationDate: WeplanDate by lazy { WeplanDate(creationTimestamp) }

    override fun getRlpId(): Int = idRlp
    override fun getId(): String = ulid

    object Field {
        const val ID = "_id"
        const val RLP_ID = "rlp_id"
        const val ULID = "ulid"
        const val CREATION_TIMESTAMP = "creation_timestamp"
    }
}
