/*
 * Stores and reads access tokens in the user database through the base class DAO, and save()
 * rewrites the row that get() returns instead of building a new one.
 */
package com.zalrobex.sdk.core.repository.sqlite.user.datasource

import android.content.Context

import com.zalrobex.sdk.core.repository.sqlite.user.UserOrmLiteBasicDataSource
import com.zalrobex.sdk.core.repository.sqlite.user.model.AccessToken
import com.zalrobex.sdk.core.repository.sqlite.user.model.AccountInfo
import com.zalrobex.utils.logger.Logger
import com.zalrobex.weplansdk.TokenData
import com.zalrobex.weplansdk.TokenDataSource

import java.sql.SQLException

internal class OldAccessTokenDataSource(context: Context) :
    UserOrmLiteBasicDataSource<AccessToken>(context, AccessToken::class.java), TokenDataSource<AccessToken> {

    /**
     * Sorts by id_account_info in descending order, so the row with the highest account id wins; a
     * SQLException is logged and gives null.
     */
    override fun get(): AccessToken? {
        return try {
            dao.queryBuilder()
                .orderBy("id_account_info", false).queryForFirst()
        } catch (e: SQLException) {
            Logger.Log.error(e, "Error getting CellData")
            null
        }
    }

    override fun remove(token: AccessToken) {
        dao.delete(token)
    }

    /**
     * Only the token data in data.second is applied to the stored token; the AccountInfo in
     * data.first is not read.
     */
    fun save(data: Pair<AccountInfo, TokenData>) {
        val tokenEntity = get()
        tokenEntity?.updateToken(data.second)
        dao.createOrUpdate(tokenEntity)
    }
}
