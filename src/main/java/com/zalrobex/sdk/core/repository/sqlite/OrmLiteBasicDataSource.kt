/*
 * Gives an ORMLite table the common BasicDataSource operations for one entity class, using a DAO
 * made once from the open helper. Every write, delete and clear catches its exception and only
 * logs it, so callers see no failure; getCount is not wrapped. isEmpty is built on getFirst, and
 * saveRawBatch on saveRaw.
 */
package com.zalrobex.sdk.core.repository.sqlite

import com.zalrobex.utils.logger.Logger
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper
import com.j256.ormlite.dao.RuntimeExceptionDao
import com.j256.ormlite.table.TableUtils
import java.sql.SQLException
import java.util.concurrent.Callable

internal abstract class OrmLiteBasicDataSource<RAW>(
    private val dataClass: Class<RAW>,
    private val openHelper: OrmLiteSqliteOpenHelper
)
    : BasicDataSource<RAW>
{

    /**
     * RuntimeExceptionDao wraps SQLException in an unchecked exception. The Int type argument is
     * the id type that deleteBatch takes.
     */
    val dao: RuntimeExceptionDao<RAW, Int> = openHelper.getRuntimeExceptionDao(dataClass)

    fun getTypeParameterClass(): Class<RAW> = dataClass

    override fun clear() {
        try {
            TableUtils.clearTable(openHelper.connectionSource, dataClass)
        } catch (e: SQLException) {
            Logger.Log.error(e, "Error clearing table %s from %s", dataClass.name, openHelper.databaseName)
        }
    }

    override fun delete(data: RAW) {
        // A null entity is skipped silently instead of being passed to the DAO.
        if(data == null) return

        try {
            dao.delete(data)
        } catch (e: Exception) {
            Logger.Log.error(e, "Error trying to delete data")
        }
    }

    override fun deleteBatch(ids: List<Int>) {
        try {
            dao.deleteIds(ids)
        } catch (e: Exception) {
            Logger.Log.error(e, "Error trying to delete batch")
        }
    }

    override fun getCount(): Long {
        return dao.countOf()
    }

    override fun getFirst(): RAW? {
        return try {
            dao.queryBuilder().queryForFirst()
        } catch (e: SQLException) {
            Logger.Log.error(e, "Error trying to get if data is empty")
            null
        }
    }

    override fun isEmpty(): Boolean {
        // If the query fails, getFirst returns null, so the table then counts as empty.
        return this.getFirst() == null
    }

    override fun saveRaw(data: RAW) {
        try {
            // createOrUpdate inserts a row when its id is new and updates the existing row
            // otherwise.
            dao.createOrUpdate(data)
        } catch (e: RuntimeException) {
            Logger.Log.error(e, "Error trying to save data")
        }
    }

    override fun saveRawBatch(data: List<RAW>) {
        try {
            // All saves run in one batch task. Each saveRaw logs its own failure, so one bad row
            // does not stop the rest.
            dao.callBatchTasks(Callable<Void?> {
                for(value in data) {
                    saveRaw(value)
                }
                null
            })
        } catch (e: Exception) {
            Logger.Log.error(e, "Error trying to save batch")
        }
    }

}
