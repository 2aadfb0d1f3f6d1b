/*
 * Implements a key-value preference store on a table of preference rows. Every typed getter and
 * setter goes through get, which reads the row for a key or builds a new one, and the setters then
 * go through save. Both run their database work inside doAsync and block the caller on a latch for
 * at most three seconds. Values are kept as strings and parsed back by each getter.
 */
package com.zalrobex.sdk.core.repository.sqlite.sdk.datasource

import android.content.Context

import com.zalrobex.sdk.core.repository.sqlite.sdk.SdkDataOrmLiteBasicDataSource
import com.zalrobex.sdk.core.repository.sqlite.sdk.model.SdkPreferenceEntity
import com.zalrobex.utils.async.doAsync
import com.zalrobex.utils.logger.Logger
import com.zalrobex.weplansdk.PreferencesManager

import java.sql.SQLException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

internal class SqlPreferenceDataSource(context: Context) : SdkDataOrmLiteBasicDataSource<SdkPreferenceEntity>(context, SdkPreferenceEntity::class.java), PreferencesManager {

    private fun save(item: SdkPreferenceEntity) {
        // Returns once the write counts the latch down or after three seconds, whichever comes
        // first. The result of await is not checked.
        val latch = CountDownLatch(1)
        doAsync {
            saveRaw(item)
            latch.countDown()
        }

        latch.await(3, TimeUnit.SECONDS)
    }

    private fun get(key: String): SdkPreferenceEntity {
        var result: SdkPreferenceEntity? = null
        val latch = CountDownLatch(1)
        doAsync {
            try {
                // A missing row is replaced by a fresh entity for the key, which is not written at
                // this point.
                result = dao.queryBuilder().where().eq("key", key).queryForFirst() ?: create(key)
            } catch (e: SQLException) {
                Logger.Log.error(e, "Error getting Preference $key")
            }
            latch.countDown()
        }

        latch.await(3, TimeUnit.SECONDS)
        // If the query failed or did not finish within three seconds, result is still null and a
        // fresh entity is returned instead.
        return result ?: create(key)
    }

    override fun getBooleanPreference(key: String, defaultValue: Boolean): Boolean {
        // toBoolean gives true only for the text true, ignoring case, so any other stored text
        // reads as false.
        return get(key).value?.toBoolean() ?: defaultValue
    }

    override fun getLongPreference(key: String, defaultValue: Long): Long {
        return get(key).value?.toLong() ?: defaultValue
    }

    override fun getStringPreference(key: String, defaultValue: String): String {
        return get(key).value ?: defaultValue
    }

    override fun saveBooleanPreference(key: String, value: Boolean) {
        update(key, value)
    }

    override fun saveLongPreference(key: String, value: Long) {
        update(key, value)
    }

    override fun saveStringPreference(key: String, value: String) {
        update(key, value)
    }

    private fun create(key: String): SdkPreferenceEntity {
        return SdkPreferenceEntity().invoke(key)
    }

    /**
     * Read-modify-write. The value is stored through toString, so 42L becomes the text 42, which
     * getLongPreference later parses back with toLong. The updated entity is then written through
     * save.
     */
    private fun <TYPE> update(key: String, value: TYPE) {
        get(key).apply {
            this.update(value.toString())
        }.also {
            save(it)
        }
    }
}
