/*
 * Persists SDK account credentials in the user database, encrypting username and password on write
 * and decrypting them on read through the injected Cypher, which defaults to NoOpCypher. Writes
 * wrap the incoming account in EncryptedAccountInfo before handing it to AccountInfo, and get()
 * wraps the stored row in DecryptedAccountInfo, so callers see plain values. The other account
 * fields pass through both wrappers unchanged.
 */
package com.zalrobex.sdk.core.repository.sqlite.user.datasource

import android.content.Context

import com.zalrobex.sdk.core.repository.sqlite.user.UserOrmLiteBasicDataSource
import com.zalrobex.sdk.core.repository.sqlite.user.model.AccountInfo
import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.utils.date.WeplanDateUtils
import com.zalrobex.weplansdk.AccountDataSource
import com.zalrobex.weplansdk.Cypher
import com.zalrobex.weplansdk.NoOpCypher
import com.zalrobex.weplansdk.SdkAccount
import com.zalrobex.weplansdk.SdkAccountInfo

class SqlSdkAccountDataSource constructor(
    context: Context,
    private val cypher: Cypher<String, String> = NoOpCypher()
) : UserOrmLiteBasicDataSource<AccountInfo>(context, AccountInfo::class.java),
    AccountDataSource<SdkAccountInfo> {

    /**
     * Uses the first stored row exposed by the base class and returns null when there is none.
     */
    override fun get(): SdkAccountInfo? {
        val first = this.first
        return if (first == null) {
            null
        } else {
            return DecryptedAccountInfo(cypher, first)
        }
    }

    /**
     * Builds a fresh AccountInfo stamped with the current time, and the credentials it receives
     * are the cyphered ones.
     */
    fun save(data: SdkAccountInfo) {
        val accountInfo = AccountInfo().invoke(WeplanDateUtils.now())
        accountInfo.updateCredentials(EncryptedAccountInfo(cypher, data))
        dao.createOrUpdate(accountInfo)
    }

    /**
     * With an existing row, only its account data changes and the stored credentials stay as they
     * are. Otherwise a new row gets both encrypted credentials and account data from sdkAccount.
     */
    override fun update(sdkAccount: SdkAccount) {
        val accountInfo = first?.apply { updateAccountInfo(sdkAccount) }
            ?: AccountInfo().invoke(WeplanDateUtils.now()).apply {
                updateCredentials(EncryptedAccountInfo(cypher, sdkAccount))
                updateAccountInfo(sdkAccount)
            }
        dao.createOrUpdate(accountInfo)
    }

    class DecryptedAccountInfo(
        cypher: Cypher<String, String>,
        private val encrypted: SdkAccountInfo
    ) : SdkAccountInfo {

        /**
         * Lazy, so decrypt runs at most once per wrapper and only when the value is first read. A
         * cypher failure therefore surfaces on that read, not at construction.
         */
        private val decryptedUsername: String by lazy {
            cypher.decrypt(encrypted.username)
        }

        private val decryptedPassword: String by lazy {
            cypher.decrypt(encrypted.password)
        }

        override val username: String
            get() = decryptedUsername

        override val password: String
            get() = decryptedPassword

        override val weplanAccountId: Int
            get() = encrypted.weplanAccountId

        override val creationDate: WeplanDate
            get() = encrypted.creationDate

        override fun hasValidWeplanAccount(): Boolean =
            encrypted.hasValidWeplanAccount()

        override fun isOptIn(): Boolean = encrypted.isOptIn()
    }

    /**
     * Mirror of DecryptedAccountInfo that encrypts the credentials lazily and forwards every other
     * member to the original.
     */
    class EncryptedAccountInfo(
        cypher: Cypher<String, String>,
        private val original: SdkAccountInfo
    ) : SdkAccountInfo {

        private val encryptedUsername: String by lazy {
            cypher.encrypt(original.username)
        }

        private val encryptedPassword: String by lazy {
            cypher.encrypt(original.password)
        }

        override val username: String
            get() = encryptedUsername

        override val password: String
            get() = encryptedPassword

        override val weplanAccountId: Int
            get() = original.weplanAccountId

        override val creationDate: WeplanDate
            get() = original.creationDate

        override fun hasValidWeplanAccount(): Boolean =
            original.hasValidWeplanAccount()

        override fun isOptIn(): Boolean = original.isOptIn()
    }
}
