/*
 * Opens the app's single ObjectBox store and hands out typed boxes from it. init first asks
 * ObjectBoxFieldCipher for its key, then builds the store, and runs a one-time rewrite of account
 * rows only if that key exists; the rewrite is tracked by a version number in shared preferences.
 * If the native library fails to link, the store stays unset and the current account is cleared.
 * isAvailable reports that case, and every box getter depends on the store having been assigned.
 */
package net.jalvinex.wansviewplus.support.objectbox

import android.content.Context
import android.util.Log
import io.objectbox.Box
import io.objectbox.BoxStore

object ObjectBox {
    private const val SECURITY_SP_NAME = "objectbox_security"
    private const val SECURITY_VERSION_KEY = "field_encryption_version"
    private const val CURRENT_SECURITY_VERSION = 1

    lateinit var store: BoxStore

    fun init(context: Context) {
        // Asked before the store is built; a false result skips the migration below and leaves the
        // version unrecorded, so the migration is tried again on a later launch.
        val keyAvailable = ObjectBoxFieldCipher.ensureKey()
        try {
            store = MyObjectBox.builder()
                .androidContext(context)
                .name("objectbox-wansview")
                .build()
        } catch (e: LinkageError) {
            // No ObjectBox native library for this machine: the app goes on without a store and
            // with no saved account, so it starts signed out.
            Log.w("ObjectBox", "store unavailable", e)
            AccountCache.setCurrent(null)
            return
        }
        // 只有 Keystore 可用时才执行迁移
        if (keyAvailable) {
            migrateEncryptedFieldsIfNeeded(context.applicationContext)
        }
    }

    /**
     * 按安全版本号判断是否需要迁移：仅首次升级到当前版本时执行一次，
     * 将账号与第三方账号数据全部重新写入数据库。
     */
    private fun migrateEncryptedFieldsIfNeeded(context: Context) {
        val sp = context.getSharedPreferences(SECURITY_SP_NAME, Context.MODE_PRIVATE)
        // A missing key reads as 0, so the first launch with version 1 runs the rewrite once;
        // after that, the stored 1 returns early.
        if (sp.getInt(SECURITY_VERSION_KEY, 0) >= CURRENT_SECURITY_VERSION) return

        val accountBox = getAccountBox()
        accountBox.query().build().use { query ->
            val all = query.find()
            if (all.isNotEmpty()) {
                // Putting the rows back unchanged sends every AccountEntity through the write path
                // again; an empty result skips the put.
                accountBox.put(all)
            }
        }

        val thirdAccountBox = getThirdAccountBox()
        thirdAccountBox.query().build().use { query ->
            val all = query.find()
            if (all.isNotEmpty()) {
                thirdAccountBox.put(all)
            }
        }

        // Recorded only after both boxes are rewritten, so an exception thrown earlier leaves the
        // version unset and the rewrite repeats on the next launch.
        sp.edit().putInt(SECURITY_VERSION_KEY, CURRENT_SECURITY_VERSION).apply()
    }

    /** False where the native library couldn't load and the app runs without a store. */
    fun isAvailable(): Boolean = ::store.isInitialized

    /**
     * Each getter reads the lateinit store and throws if init never assigned it.
     */
    fun getAccountBox(): Box<AccountEntity> {
        return store.boxFor(AccountEntity::class.java)
    }

    fun getAlarmBox(): Box<AlarmEntity> {
        return store.boxFor(AlarmEntity::class.java)
    }

    fun getThirdAccountBox(): Box<ThirdAccountEntity> {
        return store.boxFor(ThirdAccountEntity::class.java)
    }

    fun getM3U8Box(): Box<M3U8ModelEntity> {
        return store.boxFor(M3U8ModelEntity::class.java)
    }

    fun getTsBox(): Box<TsModelEntity> {
        return store.boxFor(TsModelEntity::class.java)
    }

    fun getTaskBox(): Box<TaskModelEntity> {
        return store.boxFor(TaskModelEntity::class.java)
    }

    fun getTimeZoneBox(): Box<TimeZoneEntity> {
        return store.boxFor(TimeZoneEntity::class.java)
    }

    fun getTzDistrictsBox(): Box<TzDistrictEntity> {
        return store.boxFor(TzDistrictEntity::class.java)
    }
}
