/*
 * Holds one account's ids, opt-in flag and creation timestamp as an AccountExtraData. The creation
 * date is rebuilt from the timestamp on every read, and both validity flags are computed by
 * AccountExtraData's shared check functions, passing this object.
 */
package com.zalrobex.sdk.core.database.sdk.changes

import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.weplansdk.AccountExtraData

internal class AccountInfoSnapshot(
    private val creationTimestamp: Long,
    override val weplanAccountId: Int,
    override val relationLinePlanId: Int,
    override val relationWeplanDeviceId: Int,
    override val isOptIn: Boolean
) : AccountExtraData {

    override val creationDate: WeplanDate
        get() = WeplanDate(creationTimestamp)

    override val isValid: Boolean
        get() = AccountExtraData.isValid(this)

    override val isValidOptIn: Boolean
        get() = AccountExtraData.isValidOptIn(this)
}
