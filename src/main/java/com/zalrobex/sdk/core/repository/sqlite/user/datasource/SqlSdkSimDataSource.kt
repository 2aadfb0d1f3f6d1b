/*
 * Stores SdkSim rows for SIM subscriptions in the user database. create() merges a phone
 * subscription with account extra data through SimParsed, which SdkSim().invoke reads as SIM,
 * account and coverage info in one object. The update methods mutate an entity the caller already
 * holds and write it back with saveRaw.
 */
package com.zalrobex.sdk.core.repository.sqlite.user.datasource

import android.content.Context

import com.zalrobex.sdk.core.repository.sqlite.user.UserOrmLiteBasicDataSource
import com.zalrobex.sdk.core.repository.sqlite.user.model.SdkSim
import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.utils.logger.Logger
import com.zalrobex.weplansdk.AccountExtraData
import com.zalrobex.weplansdk.CellCoverage
import com.zalrobex.weplansdk.PhoneSimSubscription
import com.zalrobex.weplansdk.SimCoverageInfo
import com.zalrobex.weplansdk.SimDataSource
import com.zalrobex.weplansdk.SimInfo
import com.zalrobex.weplansdk.SubscriptionCoverageInfo

internal class SqlSdkSimDataSource(context: Context) :
    UserOrmLiteBasicDataSource<SdkSim>(context, SdkSim::class.java), SimDataSource<SdkSim> {

    override fun create(phoneSimSubscription: PhoneSimSubscription, accountExtraData: AccountExtraData) {
        val sdkSim = SdkSim().invoke(SimParsed(phoneSimSubscription, accountExtraData))
        this.saveRaw(sdkSim)
    }

    /**
     * Any exception is logged and yields an empty list, so a failed query looks the same as having
     * no stored SIMs.
     */
    override fun getSimSubscriptionList(): List<SdkSim> {
        return try {
            dao.queryBuilder().query()
        } catch (e: Exception) {
            Logger.Log.error(e, "Error getting SdkSim list")
            listOf()
        }
    }

    /**
     * Modifies the passed instance in place before saving, so the caller's object carries the new
     * coverage as well.
     */
    override fun updateSubscriptionCoverage(sim: SdkSim, subscriptionCoverageInfo: SubscriptionCoverageInfo) {
        Logger.Log.info("Subscription Coverage is being updated")
        sim.updateSubscriptionCoverageInfo(subscriptionCoverageInfo)
        saveRaw(sim)
    }

    /**
     * Uses the same in-place update and save as the coverage method, here for the subscription id.
     */
    override fun updateSubscriptionId(sim: SdkSim, subscriptionId: Int) {
        Logger.Log.info("SdkSimSubscription is being updated")
        sim.updateSubscriptionId(subscriptionId)
        saveRaw(sim)
    }

    /**
     * Read-through adapter in which every getter forwards to the wrapped objects on each call, so
     * nothing is copied at construction. SIM fields come from phoneSimSubscription and account
     * fields come from accountExtraData.
     */
    class SimParsed(
        private val phoneSimSubscription: PhoneSimSubscription,
        private val accountExtraData: AccountExtraData
    ) : SimInfo, AccountExtraData, SimCoverageInfo {

        override val mcc: Int
            get() = phoneSimSubscription.mcc

        override val mnc: Int
            get() = phoneSimSubscription.mnc

        override val subscriptionId: Int
            get() = phoneSimSubscription.subscriptionId

        override val simId: String
            get() = phoneSimSubscription.simId

        override val relationLinePlanId: Int
            get() = accountExtraData.relationLinePlanId

        override val relationWeplanDeviceId: Int
            get() = accountExtraData.relationWeplanDeviceId

        override val weplanAccountId: Int
            get() = accountExtraData.weplanAccountId

        override val creationDate: WeplanDate
            get() = accountExtraData.creationDate

        override fun isOptIn(): Boolean = accountExtraData.isOptIn()

        override fun isValid(): Boolean = accountExtraData.isValid()

        override fun isValidOptIn(): Boolean = accountExtraData.isValidOptIn()

        override val iccId: String
            get() = phoneSimSubscription.iccId
        override val displayName: String
            get() = phoneSimSubscription.displayName
        override val carrierName: String
            get() = phoneSimSubscription.carrierName
        override val countryIso: String
            get() = phoneSimSubscription.countryIso
        /**
         * A new SIM starts with unknown network and cell coverage. In this class,
         * updateSubscriptionCoverage is the path that changes the stored coverage afterwards.
         */
        override val networkCoverage: CellCoverage
            get() = CellCoverage.COVERAGE_UNKNOWN
        override val cellCoverage: CellCoverage
            get() = CellCoverage.COVERAGE_UNKNOWN

    }

}
