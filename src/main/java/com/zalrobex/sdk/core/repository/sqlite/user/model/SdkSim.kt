/*
 * Maps one row of the sdk_sim table through ORMLite, describing a SIM: network codes, carrier and
 * display names, ICC id, subscription id, link ids and two coverage levels. invoke copies a whole
 * SimCoverageInfo snapshot into the entity. The update methods later change just the coverage
 * pair, the subscription id or the carrier name. Coverage levels are stored as integer codes and
 * turned back into CellCoverage values on each read.
 */
package com.zalrobex.sdk.core.repository.sqlite.user.model

import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.weplansdk.CellCoverage
import com.zalrobex.weplansdk.SimConfig
import com.zalrobex.weplansdk.SimCoverageInfo
import com.zalrobex.weplansdk.SubscriptionCoverageInfo
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

@DatabaseTable(tableName = "sdk_sim")
internal class SdkSim: SimCoverageInfo, (SimCoverageInfo) -> SdkSim {

    @DatabaseField(columnName = SdkSim.Field.ID, allowGeneratedIdInsert = true, generatedId = true)
    var id: Int = 0

    @DatabaseField(columnName = SdkSim.Field.MCC)
    override var mcc: Int = 0
        private set

    @DatabaseField(columnName = SdkSim.Field.MNC)
    override var mnc: Int = 0
        private set

    @DatabaseField(columnName = SdkSim.Field.COUNTRY_ISO)
    override var countryIso: String = ""
        private set

    @DatabaseField(columnName = SdkSim.Field.CARRIER_NAME)
    override var carrierName: String = ""
        private set

    @DatabaseField(columnName = SdkSim.Field.DISPLAY_NAME)
    override var displayName: String = ""
        private set

    @DatabaseField(columnName = SdkSim.Field.ICC_ID)
    override var iccId: String = ""
        private set

    @DatabaseField(columnName = SdkSim.Field.SUBSCRIBER_ID)
    private var subscriberId: String = ""

    /**
     * Starts at -1 rather than 0 until invoke or updateSubscriptionId assigns one.
     */
    @DatabaseField(columnName = SdkSim.Field.SUBSCRIPTION_ID)
    override var subscriptionId: Int = -1
        private set

    @DatabaseField(columnName = SdkSim.Field.CREATION_TIMESTAMP)
    private var creationTimestamp: Long = 0
    override val creationDate: WeplanDate
        get() = WeplanDate(creationTimestamp)

    @DatabaseField(columnName = SdkSim.Field.ID_RELATION_WEPLAN_DEVICE)
    override var relationWeplanDeviceId: Int = 0
        private set

    /**
     * Holds CellCoverage.value() of the network coverage. A row that is never updated reads back
     * as COVERAGE_UNKNOWN through fromValue.
     */
    @DatabaseField(columnName = SdkSim.Field.NETWORK_COVERAGE)
    private var networkCoverageValue: Int = CellCoverage.COVERAGE_UNKNOWN.value()
    override val networkCoverage: CellCoverage
        get() = CellCoverage.fromValue(networkCoverageValue)

    @DatabaseField(columnName = SdkSim.Field.CELL_COVERAGE)
    private var cellCoverageValue: Int = CellCoverage.COVERAGE_UNKNOWN.value()
    override val cellCoverage: CellCoverage
        get() = CellCoverage.fromValue(cellCoverageValue)

    /**
     * Not a column. Every read returns the current default from SimConfig, so the opt-in of the
     * SIM copied by invoke is not kept.
     */
    override val isOptIn: Boolean
        get() = SimConfig.Instance.Default.isOptIn

    @DatabaseField(columnName = SdkSim.Field.ID_RELATION_LINE_PLAN)
    override var relationLinePlanId: Int = 0
        private set

    @DatabaseField(columnName = SdkSim.Field.ID_WEPLAN_ACCOUNT)
    override var weplanAccountId: Int = 0
        private set

    /**
     * Changes only the two coverage codes, leaving identity and carrier data as they were.
     */
    fun updateSubscriptionCoverageInfo(subscriptionCoverage: SubscriptionCoverageInfo) {
        this.networkCoverageValue = subscriptionCoverage.networkCoverage.value()
        this.cellCoverageValue = subscriptionCoverage.cellCoverage.value()
    }

    fun updateSubscriptionId(subscriptionId: Int) {
        this.subscriptionId = subscriptionId
    }

    fun updateCarrierName(carrierName: String) {
        this.carrierName = carrierName
    }

    /**
     * Copies every persisted field except id and subscriberId. Called on a loaded row, it keeps
     * that row's generated id; for a new entity, the id is assigned on insert. It returns this, so
     * it can be chained right after construction.
     */
    override operator fun invoke(sim: SimCoverageInfo): SdkSim {
        this.weplanAccountId = sim.weplanAccountId
        this.relationLinePlanId = sim.relationLinePlanId
        this.relationWeplanDeviceId = sim.relationWeplanDeviceId
        this.creationTimestamp = sim.creationDate.millis
        this.mcc = sim.mcc
        this.mnc = sim.mnc
        this.countryIso = sim.countryIso
        this.carrierName = sim.carrierName
        this.displayName = sim.displayName
        this.iccId = sim.iccId
        this.subscriptionId = sim.subscriptionId
        this.networkCoverageValue = sim.networkCoverage.value()
        this.cellCoverageValue = sim.cellCoverage.value()
        return this
    }

    /**
     * Column names used by the annotations above. Renaming one renames the database column.
     */
    object Field {
        const val ID = "_id"
        const val MCC = "mcc"
        const val MNC = "mnc"
        const val COUNTRY_ISO = "country_iso"
        const val CARRIER_NAME = "carrier_name"
        const val DISPLAY_NAME = "display_name"
        const val ICC_ID = "icc_id"
        const val SUBSCRIBER_ID = "subscriber_id"
        const val SUBSCRIPTION_ID = "subscription_id"
        const val CREATION_TIMESTAMP = "creation_timestamp"
        const val ID_RELATION_WEPLAN_DEVICE = "id_relation_weplan_device"
        const val NETWORK_COVERAGE = "network_coverage"
        const val CELL_COVERAGE = "cell_coverage"
        const val ID_RELATION_LINE_PLAN = "id_relation_line_plan"
        const val ID_WEPLAN_ACCOUNT = "id_weplan_account"
    }
}
