/*
 * Reads and writes UserInfoEntity rows through its own runtime-exception DAO, taken from the user
 * database helper, instead of the shared base class.
 */
package com.zalrobex.sdk.core.repository.sqlite.user.datasource

import android.content.Context

import com.zalrobex.sdk.core.database.user.UserDatabaseHelper
import com.zalrobex.sdk.core.repository.sqlite.user.model.UserInfoEntity
import com.zalrobex.utils.logger.Logger
import com.zalrobex.weplansdk.UserInfo
import com.zalrobex.weplansdk.UserInfoDataSource
import com.zalrobex.weplansdk.UserInfoSource
import com.j256.ormlite.dao.RuntimeExceptionDao

import java.sql.SQLException

internal class SqlUserInfoDataSource(context: Context) : UserInfoDataSource<UserInfoEntity> {

    private val userInfoDao: RuntimeExceptionDao<UserInfoEntity, *> =
        UserDatabaseHelper[context].getRuntimeExceptionDao(UserInfoEntity::class.java)

    fun create(userInfo: UserInfo) {
        userInfoDao.createOrUpdate(UserInfoEntity().invoke(userInfo))
    }

    /**
     * Takes the first row without any ordering, so when several rows exist, this query does not
     * define which one is returned.
     */
    override fun get(): UserInfoEntity? {
        return try {
            userInfoDao.queryBuilder().queryForFirst()
        } catch (e: SQLException) {
            Logger.Log.error(e, "Error trying to get if data is empty")
            null
        }
    }

    fun update(data: UserInfoEntity) {
        userInfoDao.createOrUpdate(data)
    }

    /**
     * The source must be a UserInfoEntity, or the cast throws ClassCastException; it is then
     * written through createOrUpdate.
     */
    override fun update(source: UserInfoSource) {
        this.update(source as UserInfoEntity)
    }

}
