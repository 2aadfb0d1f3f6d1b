/*
 * Maps one row of the access_token table through ORMLite, holding the token, refresh token, type
 * and expiry of one account. invoke ties an instance to its AccountInfo row. updateToken later
 * copies fresh values from any TokenData into the same object, so it can be written back in place.
 */
package com.zalrobex.sdk.core.repository.sqlite.user.model

import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.weplansdk.TokenData
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

@DatabaseTable(tableName = "access_token")
internal class AccessToken: TokenData, (AccountInfo) -> AccessToken {

    @DatabaseField(allowGeneratedIdInsert = true, generatedId = true, columnName = AccessToken.Field.ID)
    val id: Int = 0

    /**
     * Stored as a foreign key to the account_info row. The column is declared not-null, so invoke
     * must run before the token is inserted.
     */
    @DatabaseField(canBeNull = false, foreign = true, columnName = AccessToken.Field.ID_ACCOUNT_INFO)
    private var accountInfo: AccountInfo? = null

    @DatabaseField(columnName = AccessToken.Field.REFRESH_TOKEN)
    override var refreshToken: String? = null
        private set

    @DatabaseField(columnName = AccessToken.Field.TOKEN)
    override var token: String? = null
        private set

    @DatabaseField(columnName = AccessToken.Field.EXPIRE_TIME)
    private var expireTimeInMillis: Long = 0

    @DatabaseField(columnName = AccessToken.Field.TYPE)
    override var type: String? = null
        private set

    /**
     * Built anew from the stored millis on every read.
     */
    override val expireTime: WeplanDate
        get() = WeplanDate(expireTimeInMillis)

    override fun invoke(accountInfo: AccountInfo): AccessToken {
        this.accountInfo = accountInfo
        return this
    }

    /**
     * Leaves id and accountInfo untouched, so the row keeps its identity and link.
     */
    fun updateToken(accessToken: TokenData) {
        this.token = accessToken.token
        this.refreshToken = accessToken.refreshToken
        this.expireTimeInMillis = accessToken.expireTime.millis
        this.type = accessToken.type
    }

    object Field {
        const val ID = "_id"
        const val TOKEN = "token"
        const val REFRESH_TOKEN = "refresh_token"
        const val EXPIRE_TIME = "expire_time"
        const val TYPE = "type"
        const val ID_ACCOUNT_INFO = "id_account_info"
    }
}
