/*
 * Maps one row of the account_info table through ORMLite, combining login credentials, a creation
 * timestamp and the ids that link the account to a device, a line plan and a remote account.
 * Instances are filled by chained invoke calls that return the same object. They are then
 * refreshed by the update methods from credentials, extra data or a full SdkAccount. Each update
 * writes only its own group of columns and leaves id and creation time alone.
 */
package com.zalrobex.sdk.core.repository.sqlite.user.model

import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.weplansdk.AccountCredentials
import com.zalrobex.weplansdk.AccountExtraData
import com.zalrobex.weplansdk.SdkAccount
import com.zalrobex.weplansdk.SdkAccountInfo
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

@DatabaseTable(tableName = "account_info")
internal class AccountInfo: AccountCredentials, AccountExtraData, SdkAccountInfo,
    (String, String, WeplanDate) -> AccountInfo, (WeplanDate) -> AccountInfo {

    @DatabaseField(allowGeneratedIdInsert = true, generatedId = true, columnName = AccountInfo.Field.ID)
    var id: Int = 0

    @DatabaseField(columnName = AccountInfo.Field.USERNAME)
    override var username: String? = null
        private set

    @DatabaseField(columnName = AccountInfo.Field.PASSWORD)
    override var password: String? =null
        private set

    @DatabaseField(columnName = AccountInfo.Field.CREATION_TIMESTAMP)
    private var creationTimestamp: Long = 0

    override val creationDate: WeplanDate
        get() = WeplanDate(creationTimestamp)

    @DatabaseField(columnName = AccountInfo.Field.ID_RELATION_WEPLAN_DEVICE)
    override var relationWeplanDeviceId: Int = 0
        private set

    /**
     * The persisted column behind isOptIn. It starts true, so a row saved before any update counts
     * as opted in.
     */
    @DatabaseField(columnName = AccountInfo.Field.OPT_IN)
    private var optIn: Boolean = true
    override var isOptIn: Boolean
        get() = optIn
        private set(value) {
            optIn = value
        }

    @DatabaseField(columnName = AccountInfo.Field.ID_RELATION_LINE_PLAN)
    override var relationLinePlanId: Int = 0
        private set

    @DatabaseField(columnName = AccountInfo.Field.ID_WEPLAN_ACCOUNT)
    override var weplanAccountId: Int = 0
        private set

    @Deprecated("Do not use. Only remains for database migration retrocompatibility")
    override operator fun invoke(username: String, password: String, creationDate: WeplanDate): AccountInfo {
        this.username = username
        this.password = password
        this.creationTimestamp = creationDate.millis
        return this
    }

    /**
     * Sets only the creation time, leaving username and password null until updateCredentials
     * runs.
     */
    override operator fun invoke(date: WeplanDate): AccountInfo {
        this.creationTimestamp = date.millis
        return this
    }

    fun updateExtra(accountExtra: AccountExtraData) {
        this.weplanAccountId = accountExtra.weplanAccountId
        this.relationLinePlanId = accountExtra.relationLinePlanId
        this.relationWeplanDeviceId = accountExtra.relationWeplanDeviceId
        this.isOptIn = accountExtra.isOptIn
    }

    fun updateCredentials(accountInfo: AccountCredentials) {
        this.username = accountInfo.username
        this.password = accountInfo.password
    }

    /**
     * Only the first active subscription supplies the line plan and device ids. With an empty
     * list, those two fields keep their previous values while opt-in and account id still change.
     * For example, a stored device id 7 stays 7 when the account has no active subscription.
     */
    fun updateAccountInfo(sdkAccount: SdkAccount) {
        this.isOptIn = sdkAccount.isOptIn
        this.weplanAccountId = sdkAccount.weplanAccountId
        sdkAccount.getActiveSdkSubscriptionList().firstOrNull()?.let {
            this.relationLinePlanId = it.relationLinePlanId
            this.relationWeplanDeviceId = it.relationWeplanDeviceId
        }
    }

    object Field {
        const val ID = "_id"
        const val USERNAME = "username"
        const val PASSWORD = "password"
        const val CREATION_TIMESTAMP = "creation_timestamp"
        const val ID_RELATION_WEPLAN_DEVICE = "id_relation_weplan_device"
        const val OPT_IN = "opt_in"
        const val ID_RELATION_LINE_PLAN = "id_relation_line_plan"
        const val ID_WEPLAN_ACCOUNT = "id_weplan_account"
    }
}
