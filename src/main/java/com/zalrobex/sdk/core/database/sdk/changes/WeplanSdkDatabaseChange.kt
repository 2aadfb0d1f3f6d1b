/*
 * Maps a stored schema version number to one migration object, whose migrate() changes the SQLite
 * schema through ORMLite or raw SQL. The abstract base keeps the ConnectionSource and offers
 * helpers to create tables, build DAOs, resolve table names from entity classes and check whether
 * a column exists. ColumnMigration adds a column with ALTER TABLE only when the column is absent,
 * so running the same column step twice changes nothing. TableRebuildMigration renames a table,
 * recreates it from its entity class, copies each old row through fromCursor and the entity
 * setters in one batch task, then drops the renamed table. Other subclasses create or drop tables,
 * or move account data out of the database into AccountStorage.Local.
 */
package com.zalrobex.sdk.core.database.sdk.changes

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase

import com.zalrobex.sdk.core.repository.sqlite.sdk.model.AccessTokenEntity
import com.zalrobex.sdk.core.repository.sqlite.sdk.model.AccountInfoEntity
import com.zalrobex.sdk.core.repository.sqlite.sdk.model.AppCellTrafficEntity
import com.zalrobex.sdk.core.repository.sqlite.sdk.model.AppUsageEntity
import com.zalrobex.sdk.core.repository.sqlite.sdk.model.BatteryStatusEntity
import com.zalrobex.sdk.core.repository.sqlite.sdk.model.CellDataEntity
import com.zalrobex.sdk.core.repository.sqlite.sdk.model.CellIdentityEntity
import com.zalrobex.sdk.core.repository.sqlite.sdk.model.GlobalThroughputEntity
import com.zalrobex.sdk.core.repository.sqlite.sdk.model.IndoorEntity
import com.zalrobex.sdk.core.repository.sqlite.sdk.model.LocationCellEntity
import com.zalrobex.sdk.core.repository.sqlite.sdk.model.LocationGroupEntity
import com.zalrobex.sdk.core.repository.sqlite.sdk.model.NetworkDevicesEntity
import com.zalrobex.sdk.core.repository.sqlite.sdk.model.PhoneCallEntity
import com.zalrobex.sdk.core.repository.sqlite.sdk.model.PingEntity
import com.zalrobex.sdk.core.repository.sqlite.sdk.model.ScanWifiSnapshotEntity
import com.zalrobex.sdk.core.repository.sqlite.sdk.model.SdkPreferenceEntity
import com.zalrobex.sdk.core.repository.sqlite.sdk.model.SpeedTestEntity
import com.zalrobex.sdk.core.repository.sqlite.sdk.model.SyncableEntity
import com.zalrobex.sdk.core.repository.sqlite.sdk.model.VideoEntity
import com.zalrobex.sdk.core.repository.sqlite.sdk.model.WebEntity
import com.zalrobex.sdk.core.repository.sqlite.sdk.model.WifiProviderEntity
import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.utils.date.WeplanDateUtils
import com.zalrobex.utils.logger.Logger
import com.zalrobex.weplansdk.AccountStorage
import com.zalrobex.weplansdk.CallStatus
import com.zalrobex.weplansdk.CallType
import com.zalrobex.weplansdk.CellCoverage
import com.zalrobex.weplansdk.CellDbmRange
import com.zalrobex.weplansdk.CellTablesFirstNormalization
import com.zalrobex.weplansdk.CellTablesFourthNormalization
import com.zalrobex.weplansdk.CellTablesSecondNormalization
import com.zalrobex.weplansdk.CellTablesThirdNormalization
import com.zalrobex.weplansdk.DatabaseMigration
import com.zalrobex.weplansdk.DuplexMode
import com.zalrobex.weplansdk.EventData
import com.zalrobex.weplansdk.KpiData
import com.zalrobex.weplansdk.MobilityStatus
import com.zalrobex.weplansdk.NrState
import com.zalrobex.weplansdk.RoamingStatus
import com.zalrobex.weplansdk.SdkTablesFirstNormalization
import com.zalrobex.weplansdk.SdkTablesSecondNormalization
import com.zalrobex.weplansdk.TestOrigin
import com.zalrobex.weplansdk.TriggerType
import com.j256.ormlite.dao.BaseDaoImpl
import com.j256.ormlite.dao.Dao
import com.j256.ormlite.dao.DaoManager
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.support.ConnectionSource
import com.j256.ormlite.table.DatabaseTable
import com.j256.ormlite.table.TableInfo
import com.j256.ormlite.table.TableUtils

import java.sql.SQLException
import java.util.concurrent.Callable

/**
 * Base class to be able to execute an operation to change table structures and insert data
 */
@Suppress("MagicNumber")
internal abstract class WeplanSdkDatabaseChange private constructor(private val connecionSource: ConnectionSource) :
    DatabaseMigration {

    /**
     * The version number picks exactly one change. Versions 2 to 76 each have an entry, and
     * several of them are NoOpChange (3, 5, 20, 21, 26, 28). Any other number, such as 1, 0, a
     * negative value or anything above 76, also falls to NoOpChange, so create never throws for an
     * unknown version.
     */
    companion object {
        /**
         * Only some changes need the Context or the raw SQLiteDatabase. The database is used for
         * column checks, raw reads and renames, and the Context is used for date setup and account
         * storage. The others need only the ConnectionSource.
         */
        fun create(context: Context, connectionSource: ConnectionSource, database: SQLiteDatabase, version: Int): WeplanSdkDatabaseChange {
            return when(version) {
                2 -> CreateBatteryStatusTable(connectionSource)
                3 -> NoOpChange(connectionSource)
                4 -> CreatePreferenceTable(connectionSource)
                5 -> NoOpChange(connectionSource)
                // Version 6 gives existing account rows opt_in = 1. Version 8 later reads that
                // column and treats 1 as opted in.
                6 -> AddOptInToAccountInfo(connectionSource, database)
                7 -> CreateCellIdentityTable(connectionSource)
                // Version 8 moves the account row out of SQLite and drops the account_info table.
                // Any later change that touches AccountInfoEntity would find no table.
                8 -> MigrateAccountInfo(context, connectionSource, database)
                9 -> UpdateWifiProviderFields(connectionSource, database)
                10 -> CreatePingTable(connectionSource)
                11 -> AddCellDataTimestampFields(connectionSource, database)
                12 -> UpdateWifiProviderRangeFields(connectionSource, database)
                13 -> CreateScanWifiSnapshotTable(connectionSource)
                14 -> CreateLocationGroupTable(connectionSource)
                15 -> RecreateLocationGroupTable(connectionSource)
                16 -> CreateGlobalThroughputTable(connectionSource)
                17 -> UpdateBatteryStatusFields(connectionSource, database)
                18 -> CreatePhoneCallTable(connectionSource)
                19 -> UpdateScanWifiFields(connectionSource, database)
                20 -> NoOpChange(connectionSource)
                21 -> NoOpChange(connectionSource)
                22 -> UpdateLocationGroupMobility(connectionSource, database)
                23 -> UpdateGlobalThroughputFields(connectionSource, database)
                24 -> AddPhoneCallMobilityFields(connectionSource, database)
                25 -> AddPingStateFields(connectionSource, database)
                26 -> NoOpChange(connectionSource)
                27 -> CreateIndoorStatTable(connectionSource)
                28 -> NoOpChange(connectionSource)
                29 -> CreateNetworkDevicesStatTable(connectionSource)
                30 -> AddDataRoamingField(connectionSource, database)
                31 -> AddWifiDataField(connectionSource, database)
                32 -> AddIndoorDataSimField(connectionSource, database)
                33 -> AddDataSimConnectionStatusFields(connectionSource, database)
                34 -> AddSdkVersionFields(connectionSource, database)
                35 -> AddCallStatusField(connectionSource, database)
                36 -> CreateLocationCellTable(connectionSource)
                37 -> AddSecondaryCellsField(connectionSource, database)
                38 -> AddConnectionWifiFields(connectionSource, database)
                39 -> AddNeighbouringCellsField(connectionSource, database)
                40 -> RemoveCallDeprecatedClasses(connectionSource)
                41 -> AddServiceStateGlobalField(connectionSource, database)
                42 -> AddDataConnectivityFields(connectionSource, database)
                43 -> AddDeviceFields(connectionSource, database)
                44 -> AddCoverageFields(connectionSource, database)
                45 -> AddNrStateField(connectionSource, database)
                46 -> AddServiceStateFields(connectionSource, database)
                47 -> AddSecondaryCellTypeFields(connectionSource, database)
                // Version 48 repeats the change from version 41. Because addField first checks
                // columnExists, a database that already ran 41 keeps its service_state column, and
                // the second run adds nothing.
                48 -> AddServiceStateGlobalField(connectionSource, database)
                49 -> AddIndoorFields(connectionSource, database)
                50 -> CreateVideoTable(connectionSource)
                // Versions 51 and 56 rebuild whole tables rather than adding columns. Each row is
                // read back and rewritten, so on large tables these take longer than the ALTER
                // TABLE steps.
                51 -> NormalizeCellTablesChange(context, connectionSource, database)
                52 -> AddSubscriptionIdFields(connectionSource, database)
                53 -> AddCarrierAggregationFields(connectionSource, database)
                54 -> AddCellTimestampField(connectionSource, database)
                55 -> AddProcessInfoFields(connectionSource, database)
                56 -> NormalizeSdkTablesChange(context, connectionSource, database)
                57 -> DeleteScreenMobilityAppThroughputActiveSnapshotAndLogInfoTables(connectionSource)
                58 -> AddAppLaunchFields(connectionSource, database)
                59 -> AddIdleStateFields(connectionSource, database)
                60 -> AddPrivateIpField(connectionSource, database)
                61 -> AddWifiTxFields(connectionSource, database)
                62 -> AddCellDbmRangeFields(connectionSource, database)
                63 -> CreateWebTable(connectionSource)
                64 -> AddSecondaryCellFields(connectionSource, database)
                65 -> AddCallTypePhoneCallField(connectionSource, database)
                66 -> AddCallTypeCellDataField(connectionSource, database)
                67 -> CreateSpeedTestTable(connectionSource)
                68 -> AddBytesHistogramField(connectionSource, database)
                69 -> AddPhoneCallFields(connectionSource, database)
                70 -> AddOriginField(connectionSource, database)
                71 -> AddHostTestIdField(connectionSource, database)
                72 -> AddWifiProviderAsnField(connectionSource, database)
                73 -> AddTriggerField(connectionSource, database)
                74 -> AddCellFallbackField(connectionSource, database)
                75 -> AddDataSubscriptionFields(connectionSource, database)
                76 -> AddCellDataSubscriptionField(connectionSource, database)
                else -> NoOpChange(connectionSource)
            }
        }
    }

    /**
     * Uses createTableIfNotExists, so calling this for a table that already exists leaves it and
     * its rows untouched. A SQLException is only logged, so the caller's migrate() carries on and
     * gets no signal that the table is missing.
     */
    fun <T> createTable(clazz: Class<T>) {
        try {
            // tableName builds a DAO and a TableInfo on each call, so this line and the next both
            // resolve the name again.
            Logger.tag("DATABASE").info("Creating table ${tableName(clazz)}")
            TableUtils.createTableIfNotExists(connecionSource, clazz)
            Logger.tag("DATABASE").info("Created table ${tableName(clazz)}")
        } catch (e: SQLException) {
            Logger.tag("DATABASE").error(e, "Can't create table ${tableName(clazz)}")
        }
    }

    /**
     * A convenience over createDao with the id type fixed to Any. The concrete BaseDaoImpl type is
     * whatever DaoManager returns for the class's annotations.
     */
    fun <T> dao(clazz: Class<T>): BaseDaoImpl<T, Any> {
        return createDao<BaseDaoImpl<T, Any>, T, Any>(clazz)
    }

    /**
     * The caller's type arguments choose DAO and ID. DaoManager.createDao resolves the DAO from
     * the entity class and this instance's ConnectionSource.
     */
    fun <DAO : Dao<T, ID>, T, ID> createDao(clazz: Class<T>): DAO {
        return DaoManager.createDao(connecionSource, clazz)
    }

    /**
     * Builds a fresh TableInfo from the entity class's ORMLite annotations each time, using a
     * newly created DAO. Nothing is cached between calls.
     */
    fun <T> tableInfo(clazz: Class<T>): TableInfo<T, Any> {
        return TableInfo<T, Any>(connecionSource, dao(clazz), clazz)
    }

    fun <T> tableName(clazz: Class<T>): String {
        return tableInfo(clazz).tableName
    }

    /**
     * Selects with LIMIT 0 so the cursor carries the table's column names but no rows, which keeps
     * the check cheap on large tables. getColumnIndex returns -1 for a missing column, giving
     * false. Any exception, including a table that does not exist, also yields false. The cursor
     * is closed in finally on every path.
     */
    fun <T> columnExists(database: SQLiteDatabase, clazz: Class<T>, field: String): Boolean {
        var cursor: Cursor? = null
        return try {
            // The table name is wrapped in backticks, so names that are SQL keywords still parse
            // in this SELECT.
            cursor = database.rawQuery("SELECT * FROM `${tableName(clazz)}` LIMIT 0", null)
            cursor != null && cursor.getColumnIndex(field)  != - 1
        } catch (e: Exception) {
            return false
        } finally {
            cursor?.close()
        }
    }

    /**
     * Keeps the raw SQLiteDatabase only to run columnExists. The ALTER TABLE itself goes through
     * the entity's DAO on the ConnectionSource.
     */
    abstract class ColumnMigration(connectionSource: ConnectionSource, private val database: SQLiteDatabase):
        WeplanSdkDatabaseChange(connectionSource) {
        /**
         * Skips the work entirely when the column is already present, which makes each column step
         * safe to repeat. Otherwise it builds one ALTER TABLE statement. For example,
         * addIntegerField(CellDataEntity, "channel", -1) yields "ALTER TABLE <cell data table> ADD
         * COLUMN channel INTEGER DEFAULT -1".
         */
        private fun <T> addField(clazz: Class<T>, field: String, type: String, defaultValue: String?) {
            if (columnExists(database, clazz, field)) return

            Logger.tag("DATABASE").info(
                "Adding field '$field' of type $type to table ${tableName(clazz)} with default value of $defaultValue"
            )
            // SQLite fills every existing row with the DEFAULT value when the column is added.
            // With no default, existing rows read the new column as NULL. A failure here is not
            // caught, so it leaves migrate() as an exception.
            dao(clazz).executeRawNoArgs("ALTER TABLE ${tableName(clazz)} ADD COLUMN $field $type ${defaultClause(defaultValue)}")
        }

        /**
         * A null default returns an empty string, so the statement ends after the type with no
         * DEFAULT keyword. A value v returns "DEFAULT v" unchanged, which means the caller must
         * already have quoted text.
         */
        private fun defaultClause(defaultValue: String?): String = defaultValue?.let { "DEFAULT $it" } ?: ""

        /**
         * The integer is written bare into the SQL. For example, 0 gives DEFAULT 0, -1 gives
         * DEFAULT -1, and a null integer gives no default.
         */
        fun <T: Any?> addIntegerField(clazz: Class<T>, field: String, integer: Int? = null) =
            addField(clazz, field, "INTEGER", integer?.let{ "$it" })
        /**
         * A given value is wrapped in single quotes: "[]" becomes DEFAULT '[]' and "" becomes
         * DEFAULT ''. A null value adds the column with no default.
         */
        fun <T: Any?> addTextField(clazz: Class<T>, field: String, s: String? = null) =
            addField(clazz, field, "TEXT", s?.let { "'$it'" })
    }

    /**
     * MODEL is the kind of KPI the entity holds, SYNC is the event data rebuilt from each old row,
     * and ENTITY is the new row type. createEntity is called once here to learn the class and once
     * more for every copied row, so it must return a new instance each time.
     */
    abstract class TableRebuildMigration<MODEL : KpiData, SYNC : EventData, ENTITY : SyncableEntity<MODEL>>(
        connectionSource: ConnectionSource, private val database: SQLiteDatabase, private val createEntity: () -> ENTITY
    ) : WeplanSdkDatabaseChange(connectionSource) {
        /**
         * Calls the factory at construction only to read the runtime class. That class then drives
         * the table name, the DAO and createTable.
         */
        val entityClass: Class<ENTITY> = createEntity().javaClass


        /**
         * The rebuild renames the live table to this "<table>_old" name before creating the new
         * one. A leftover table with that name would make the rename fail.
         */
        private fun <T> oldTableName(clazz: Class<T>): String {
            return "${tableName(clazz)}_old"
        }

        /**
         * Final so that subclasses only supply fromCursor. The rename, copy and drop order is
         * fixed here.
         */
        final override fun migrate() = rebuild(database)

        /**
         * Reads every row of the renamed table. Rows for which fromCursor returns null are
         * skipped. An empty table returns an empty list, because moveToFirst is false. If an
         * exception occurs partway, the rows collected so far are still returned, so the copy
         * continues with a partial list.
         */
        private fun getOldData(tableName: String = oldTableName(entityClass)): List<SYNC> {
            val data = mutableListOf<SYNC>()
            var cursor: Cursor? = null
            return try {
                cursor = database.rawQuery("SELECT * FROM `${tableName}`", null)
                if (cursor != null && cursor.moveToFirst()) {
                    do {
                        fromCursor(cursor)?.also { data.add(it) }
                    } while (cursor.isLast.not() && cursor.moveToNext())
                }
                data
            } catch (e: Exception) {
                Logger.tag("DATABASE").error(e, "Error getting old LocationCell data")
                data
            } finally {
                cursor?.close()
            }
        }

        /**
         * Maps one row of the old table to event data, or returns null to drop that row. The
         * result must supply sdkVersion, sdkVersionName and subscriptionId, because rebuild copies
         * those into the new entity.
         */
        abstract fun fromCursor(cursor: Cursor): SYNC?

        private fun rebuild(db: SQLiteDatabase) {
            // The order matters. The rename frees the original name, createTable then builds a
            // fresh table under it, the copy reads from the _old table, and the drop comes last.
            // If the rename fails it is only logged: the original table keeps its name,
            // createTable leaves it as it is, and getOldData finds no _old table and returns an
            // empty list.
            val tableName = tableName(entityClass)
            val oldTableName = oldTableName(entityClass)
            try {
                db.execSQL("ALTER TABLE ${tableName} RENAME TO ${oldTableName}")
            } catch (e: Exception) {
                Logger.tag("DATABASE").error(e, "Error renaming Table $tableName to $oldTableName")
            }

            Logger.tag("DATABASE").info("Create new $tableName")
            createTable(entityClass)

            // The row copying and the final drop run inside one ORMLite batch task on the new
            // table's DAO.
            dao(entityClass).also {
                it.callBatchTasks(
                    Callable {
                        getOldData().forEach { oldDataEntity ->
                            try {
                                // Each old row becomes a brand-new entity. SDK version info is set
                                // first, then the common info using the row's subscription id,
                                // then the entity-specific data. A failure on one row is logged
                                // and skipped, so the remaining rows are still copied.
                                val newEntity = createEntity().also { entity ->
                                    entity.setSdkInfo(oldDataEntity.sdkVersion, oldDataEntity.sdkVersionName)
                                    entity.setCommonInfo(oldDataEntity.subscriptionId, oldDataEntity)
                                    entity.setCustomData(oldDataEntity)
                                }
                                // The fresh entity's id is still the generated default, so ORMLite
                                // creates a new row rather than updating one.
                                it.createOrUpdate(newEntity)
                            } catch (e: Exception) {
                                Logger.tag("DATABASE").error(e, "Error inserting element in $tableName")
                            }
                        }
                        // The drop runs after the copy loop no matter how many rows failed, so
                        // rows that could not be mapped or inserted are not kept anywhere.
                        try {
                            db.execSQL("DROP TABLE $oldTableName")
                        } catch (e: Exception) {
                            Logger.tag("DATABASE").error(e, "Error dropping $oldTableName")
                        }
                    }
                )
            }
        }
    }

    /**
     * Gives a stub entity the single generated _id column ORMLite requires. This lets nested stub
     * classes, which declare only a table name, be passed to TableUtils.dropTable.
     */
    abstract class EntityBase {
        @DatabaseField(generatedId = true, columnName = "_id", allowGeneratedIdInsert = true)
        private val id: Int = 0
    }

    // region Table Creation Migrations

    class CreateBatteryStatusTable(connectionSource: ConnectionSource) : WeplanSdkDatabaseChange(connectionSource) {
        /**
         * As with the other create steps below, this relies on createTable. An existing
         * BatteryStatus table is left as it is, and a failure is only logged.
         */
        override fun migrate() {
            Logger.tag("DATABASE").info("Creating table BatteryStatus")
            createTable(BatteryStatusEntity::class.java)
        }
    }

    class CreatePreferenceTable(connectionSource: ConnectionSource) : WeplanSdkDatabaseChange(connectionSource) {
        override fun migrate() {
            Logger.tag("DATABASE").info("Creating table Preference")
            createTable(SdkPreferenceEntity::class.java)
        }
    }

    class CreateCellIdentityTable(connectionSource: ConnectionSource) : WeplanSdkDatabaseChange(connectionSource) {
        override fun migrate() {
            Logger.tag("DATABASE").info("Creating table CellIdentity")
            createTable(CellIdentityEntity::class.java)
        }
    }

    class CreatePingTable(connectionSource: ConnectionSource) : WeplanSdkDatabaseChange(connectionSource) {
        override fun migrate() {
            Logger.tag("DATABASE").info("Creating table Ping")
            createTable(PingEntity::class.java)
        }
    }

    class CreateScanWifiSnapshotTable(connectionSource: ConnectionSource) : WeplanSdkDatabaseChange(connectionSource) {
        override fun migrate() {
            Logger.tag("DATABASE").info("Creating table ScanWifiSnapshotEntity")
            createTable(ScanWifiSnapshotEntity::class.java)
        }
    }

    class CreateLocationGroupTable(connectionSource: ConnectionSource) : WeplanSdkDatabaseChange(connectionSource) {
        override fun migrate() {
            Logger.tag("DATABASE").info("Creating table LocationGroupEntity")
            createTable(LocationGroupEntity::class.java)
        }
    }

    class RecreateLocationGroupTable(connectionSource: ConnectionSource) : WeplanSdkDatabaseChange(connectionSource) {
        override fun migrate() {
            // createTable skips tables that already exist, so on a database where version 14
            // already created this table, this step changes nothing. It only creates the table
            // when it is missing.
            Logger.tag("DATABASE").info("Recreating table LocationGroupEntity. Should skip in updates")
            createTable(LocationGroupEntity::class.java)
        }
    }

    class CreateGlobalThroughputTable(connectionSource: ConnectionSource) : WeplanSdkDatabaseChange(connectionSource) {
        override fun migrate() {
            Logger.tag("DATABASE").info("Creating table GlobalThroughputEntity")
            createTable(GlobalThroughputEntity::class.java)
        }
    }

    class CreatePhoneCallTable(connectionSource: ConnectionSource) : WeplanSdkDatabaseChange(connectionSource) {
        override fun migrate() {
            Logger.tag("DATABASE").info("Creating table PhoneCallEntity")
            createTable(PhoneCallEntity::class.java)
        }
    }

    class CreateIndoorStatTable(connectionSource: ConnectionSource) : WeplanSdkDatabaseChange(connectionSource) {
        override fun migrate() {
            Logger.tag("DATABASE").info("Creating table IndoorStatEntity")
            createTable(IndoorEntity::class.java)
        }
    }

    class CreateNetworkDevicesStatTable(connectionSource: ConnectionSource) : WeplanSdkDatabaseChange(connectionSource) {
        override fun migrate() {
            Logger.tag("DATABASE").info("Creating table NetworkDevicesStatEntity")
            createTable(NetworkDevicesEntity::class.java)
        }
    }

    class CreateLocationCellTable(connectionSource: ConnectionSource) : WeplanSdkDatabaseChange(connectionSource) {
        override fun migrate() {
            // This step and the three create steps that follow log no message of their own.
            // createTable still logs before and after creating the table.
            createTable(LocationCellEntity::class.java)
        }
    }


    class CreateVideoTable(connectionSource: ConnectionSource) : WeplanSdkDatabaseChange(connectionSource) {
        override fun migrate() {
            createTable(VideoEntity::class.java)
        }
    }

    class CreateWebTable(connectionSource: ConnectionSource) : WeplanSdkDatabaseChange(connectionSource) {
        override fun migrate() {
            createTable(WebEntity::class.java)
        }
    }

    class CreateSpeedTestTable(connectionSource: ConnectionSource) : WeplanSdkDatabaseChange(connectionSource) {
        override fun migrate() {
            createTable(SpeedTestEntity::class.java)
        }
    }

    // endregion

    // region Table Update migrations

    class NoOpChange(connectionSource: ConnectionSource) : WeplanSdkDatabaseChange(connectionSource) {
        /**
         * Used for versions with no schema work and for every version number create does not list.
         */
        override fun migrate() {
            // No Operation
        }
    }

    class AddCellDataSubscriptionField(connectionSource: ConnectionSource, database: SQLiteDatabase): ColumnMigration(connectionSource, database) {
        override fun migrate() {
            // Existing cell data rows get 1 in data_subscription. New rows get whatever value the
            // entity writes.
            addIntegerField(CellDataEntity::class.java, "data_subscription", 1)
        }
    }

    class AddDataSubscriptionFields(connectionSource: ConnectionSource, database: SQLiteDatabase): ColumnMigration(connectionSource, database) {
        override fun migrate() {
            // The same column with the same default is added to seven tables, one at a time. Any
            // table that already has the column is skipped, and the remaining tables are still
            // processed.
            addIntegerField(GlobalThroughputEntity::class.java, "data_subscription", 1)
            addIntegerField(IndoorEntity::class.java, "data_subscription", 1)
            addIntegerField(LocationCellEntity::class.java, "data_subscription", 1)
            addIntegerField(PingEntity::class.java, "data_subscription", 1)
            addIntegerField(SpeedTestEntity::class.java, "data_subscription", 1)
            addIntegerField(VideoEntity::class.java, "data_subscription", 1)
            addIntegerField(WebEntity::class.java, "data_subscription", 1)
        }
    }

    class AddCellFallbackField(connectionSource: ConnectionSource, database: SQLiteDatabase): ColumnMigration(connectionSource, database) {
        override fun migrate() {
            // No default is given, so rows that existed before this step read cell_fallback as
            // NULL.
            addTextField(GlobalThroughputEntity::class.java, "cell_fallback")
            addTextField(IndoorEntity::class.java, "cell_fallback")
            addTextField(LocationCellEntity::class.java, "cell_fallback")
            addTextField(PingEntity::class.java, "cell_fallback")
            addTextField(SpeedTestEntity::class.java, "cell_fallback")
            addTextField(VideoEntity::class.java, "cell_fallback")
            addTextField(WebEntity::class.java, "cell_fallback")
        }
    }

    @Suppress("MagicNumber")
    class AddTriggerField(connectionSource: ConnectionSource, database: SQLiteDatabase): ColumnMigration(connectionSource, database) {
        override fun migrate() {
            // The enum's integer value becomes the column default. Every pre-existing row in these
            // seven tables therefore stores TriggerType.Unknown's number.
            addIntegerField(GlobalThroughputEntity::class.java, "trigger", TriggerType.Unknown.value)
            addIntegerField(IndoorEntity::class.java, "trigger", TriggerType.Unknown.value)
            addIntegerField(LocationCellEntity::class.java, "trigger", TriggerType.Unknown.value)
            addIntegerField(PingEntity::class.java, "trigger", TriggerType.Unknown.value)
            addIntegerField(SpeedTestEntity::class.java, "trigger", TriggerType.Unknown.value)
            addIntegerField(VideoEntity::class.java, "trigger", TriggerType.Unknown.value)
            addIntegerField(WebEntity::class.java, "trigger", TriggerType.Unknown.value)
        }
    }

    class AddWifiProviderAsnField(connectionSource: ConnectionSource, database: SQLiteDatabase): ColumnMigration(connectionSource, database) {
        override fun migrate() {
            // The empty-string default means existing rows hold '' rather than NULL, so readers
            // that treat NULL and '' differently see ''. The two tables use different column
            // names, wifiProviderAsn and asn.
            addTextField(CellDataEntity::class.java, "wifiProviderAsn", "")
            addTextField(WifiProviderEntity::class.java, "asn", "")
        }
    }

    class AddHostTestIdField(connectionSource: ConnectionSource, database: SQLiteDatabase): ColumnMigration(connectionSource, database) {
        override fun migrate() {
            // All three test tables get the same text column with an empty-string default.
            addTextField(SpeedTestEntity::class.java, "hostTestId", "")
            addTextField(WebEntity::class.java, "hostTestId", "")
            addTextField(VideoEntity::class.java, "hostTestId", "")
        }
    }

    class AddOriginField(connectionSource: ConnectionSource, database: SQLiteDatabase): ColumnMigration(connectionSource, database) {
        override fun migrate() {
            // Only the web and video tables get origin here. Existing rows take
            // TestOrigin.Unknown's integer value.
            addIntegerField(WebEntity::class.java, "origin", TestOrigin.Unknown.value)
            addIntegerField(VideoEntity::class.java, "origin", TestOrigin.Unknown.value)
        }
    }

    class AddPhoneCallFields(connectionSource: ConnectionSource, database: SQLiteDatabase): ColumnMigration(connectionSource, database) {
        override fun migrate() {
            // The two integer columns start at 0 for existing calls, while the two text columns
            // stay NULL because they have no default.
            addIntegerField(PhoneCallEntity::class.java, "duration_5g", 0)
            addIntegerField(PhoneCallEntity::class.java, "average_dbm_nr", 0)
            addTextField(PhoneCallEntity::class.java, "wifi_start")
            addTextField(PhoneCallEntity::class.java, "wifi_end")
        }
    }

    class AddBytesHistogramField(connectionSource: ConnectionSource, database: SQLiteDatabase): ColumnMigration(connectionSource, database) {
        override fun migrate() {
            // Existing rows get the two-character text [] rather than NULL in bytes_histogram.
            addTextField(GlobalThroughputEntity::class.java, "bytes_histogram", "[]")
        }
    }


    class AddCallTypeCellDataField(connectionSource: ConnectionSource, database: SQLiteDatabase): ColumnMigration(connectionSource, database) {
        override fun migrate() {
            // The cell data rows that already exist default to CallType.None. The phone call rows
            // in the next step default to CallType.Call instead.
            addIntegerField(CellDataEntity::class.java, "call_type", CallType.None.value)
        }
    }

    class AddCallTypePhoneCallField(connectionSource: ConnectionSource, database: SQLiteDatabase): ColumnMigration(connectionSource, database) {
        override fun migrate() {
            // Every phone call row recorded before this step is marked with CallType.Call's value.
            addIntegerField(PhoneCallEntity::class.java, "call_type", CallType.Call.value)
        }
    }


    class AddSecondaryCellFields(connectionSource: ConnectionSource, database: SQLiteDatabase): ColumnMigration(connectionSource, database) {
        override fun migrate() {
            // Cell data gets secondary_cell_data_list plus an integer flag column. The other six
            // tables get secondary_cell_list. None of these columns has a default, so existing
            // rows read NULL.
            addTextField(CellDataEntity::class.java, "secondary_cell_data_list")
            addIntegerField(CellDataEntity::class.java, "has_secondary_cell_data_list")
            addTextField(GlobalThroughputEntity::class.java, "secondary_cell_list")
            addTextField(IndoorEntity::class.java, "secondary_cell_list")
            addTextField(LocationCellEntity::class.java, "secondary_cell_list")
            addTextField(PingEntity::class.java, "secondary_cell_list")
            addTextField(VideoEntity::class.java, "secondary_cell_list")
            addTextField(WebEntity::class.java, "secondary_cell_list")
        }
    }

    class AddCellDbmRangeFields(connectionSource: ConnectionSource, database: SQLiteDatabase): ColumnMigration(connectionSource, database) {
        override fun migrate() {
            // The default range is read twice: its first bound becomes the start default and its
            // last bound becomes the end default. The four Wi-Fi columns below have no default.
            addIntegerField(CellDataEntity::class.java, "cell_dbm_range_start", CellDbmRange.defaultRange().first)
            addIntegerField(CellDataEntity::class.java, "cell_dbm_range_end", CellDbmRange.defaultRange().last)
            addIntegerField(CellDataEntity::class.java, "wifi_rssi_range_start")
            addIntegerField(CellDataEntity::class.java, "wifi_rssi_range_end")
            addIntegerField(CellDataEntity::class.java, "wifi_rssi")
            addIntegerField(CellDataEntity::class.java, "wifi_frequency")
        }
    }

    class AddWifiTxFields(connectionSource: ConnectionSource, database: SQLiteDatabase): ColumnMigration(connectionSource, database) {
        override fun migrate() {
            addTextField(CellDataEntity::class.java, "wifi_key")
            // The four counters start at 0 for existing rows. wifi_key has no default and stays
            // NULL.
            addIntegerField(CellDataEntity::class.java, "wifi_tx_bad", 0)
            addIntegerField(CellDataEntity::class.java, "wifi_tx_retries", 0)
            addIntegerField(CellDataEntity::class.java, "wifi_tx_success", 0)
            addIntegerField(CellDataEntity::class.java, "wifi_rx_success", 0)
        }
    }

    class AddPrivateIpField(connectionSource: ConnectionSource, database: SQLiteDatabase): ColumnMigration(connectionSource, database) {
        override fun migrate() {
            // The column has no default, so existing Wi-Fi provider rows read private_ip as NULL.
            addTextField(WifiProviderEntity::class.java, "private_ip")
        }
    }

    class AddIdleStateFields(connectionSource: ConnectionSource, database: SQLiteDatabase): ColumnMigration(connectionSource, database) {
        override fun migrate() {
            // Both idle flags start at 0 for existing cell data rows.
            addIntegerField(CellDataEntity::class.java, "idle_state_light", 0)
            addIntegerField(CellDataEntity::class.java, "idle_state_deep", 0)
        }
    }

    class AddAppLaunchFields(connectionSource: ConnectionSource, database: SQLiteDatabase): ColumnMigration(connectionSource, database) {
        override fun migrate() {
            // Neither column has a default, so existing rows read NULL here rather than 0.
            addIntegerField(CellDataEntity::class.java, "app_foreground_duration")
            addIntegerField(CellDataEntity::class.java, "app_launches")
        }
    }

    class DeleteScreenMobilityAppThroughputActiveSnapshotAndLogInfoTables(private val connectionSource: ConnectionSource): WeplanSdkDatabaseChange(connectionSource) {

        @DatabaseTable(tableName = "screen_usage")
        class ScreenUsageEntity : EntityBase()

        @DatabaseTable(tableName = "mobility")
        class MobilitySnapshotEntity : EntityBase()

        @DatabaseTable(tableName = "app_throughput")
        class AppThroughputEntity : EntityBase()

        @DatabaseTable(tableName = "active_snapshot")
        class ActiveSnapshotEntity : EntityBase()

        @DatabaseTable(tableName = "log_info")
        class SdkLogInfoEntity : EntityBase()

        override fun migrate() {
            /**
             * dropTable is called with ignoreErrors = true, and each call also has its own empty
             * catch. One table failing to drop therefore never stops the other four.
             */
            try { TableUtils.dropTable(connectionSource, ScreenUsageEntity::class.java, true) } catch (e: Exception) {}
            try { TableUtils.dropTable(connectionSource, MobilitySnapshotEntity::class.java, true) } catch (e: Exception) {}
            try { TableUtils.dropTable(connectionSource, AppThroughputEntity::class.java, true) } catch (e: Exception) {}
            try { TableUtils.dropTable(connectionSource, ActiveSnapshotEntity::class.java, true) } catch (e: Exception) {}
            try { TableUtils.dropTable(connectionSource, SdkLogInfoEntity::class.java, true) } catch (e: Exception) {}
        }
    }

    /**
     * Extends ColumnMigration but adds no columns. It runs two table rebuilds in list order, each
     * in its own try, so a failure is logged with the entity class and the next rebuild still
     * runs.
     */
    class NormalizeSdkTablesChange(
        private val context: Context,
        private val connectionSource: ConnectionSource,
        private val database: SQLiteDatabase
    ): ColumnMigration(connectionSource, database) {
        override fun migrate() {
            // The date utilities are initialized with the Context before any rebuild runs.
            WeplanDateUtils.init(context)
            tables(connectionSource, database).forEach {
                try {
                    it.migrate()
                } catch (e: Exception) {
                    Logger.error(e, "Error normalizing ${it.entityClass}")
                }
            }
        }

        /**
         * The list is built anew each time tables is called. The two rebuilds share this
         * instance's ConnectionSource and database.
         */
        private fun tables(connectionSource: ConnectionSource, database: SQLiteDatabase): List<TableRebuildMigration<*, *, *>> = listOf(
            SdkTablesFirstNormalization(connectionSource, database),
            SdkTablesSecondNormalization(connectionSource, database)
        )
    }

    class AddDataConnectivityFields(connectionSource: ConnectionSource, database: SQLiteDatabase): ColumnMigration(connectionSource, database) {
        override fun migrate() {
            // Only three tables get data_connectivity here. The indoor table gets it later, in
            // version 49.
            addTextField(LocationCellEntity::class.java, "data_connectivity")
            addTextField(GlobalThroughputEntity::class.java, "data_connectivity")
            addTextField(PingEntity::class.java, "data_connectivity")
        }
    }

    class AddSubscriptionIdFields(connectionSource: ConnectionSource, database: SQLiteDatabase): ColumnMigration(connectionSource, database) {
        override fun migrate() {
            // The same text column is added to thirteen tables. The scan Wi-Fi snapshot table
            // alone uses the name subscriptionId instead of subscription_id.
            addTextField(GlobalThroughputEntity::class.java, "subscription_id")
            addTextField(LocationCellEntity::class.java, "subscription_id")
            addTextField(PhoneCallEntity::class.java, "subscription_id")
            addTextField(PingEntity::class.java, "subscription_id")
            addTextField(VideoEntity::class.java, "subscription_id")
            addTextField(AppCellTrafficEntity::class.java, "subscription_id")
            addTextField(AppUsageEntity::class.java, "subscription_id")
            addTextField(BatteryStatusEntity::class.java, "subscription_id")
            addTextField(CellDataEntity::class.java, "subscription_id")
            addTextField(IndoorEntity::class.java, "subscription_id")
            addTextField(LocationGroupEntity::class.java, "subscription_id")
            addTextField(NetworkDevicesEntity::class.java, "subscription_id")
            addTextField(ScanWifiSnapshotEntity::class.java, "subscriptionId")
        }
    }

    /**
     * Runs four table rebuilds, first through fourth, in this order. Each is isolated in its own
     * try, so one failed rebuild leaves the later ones to run.
     */
    class NormalizeCellTablesChange(
        private val context: Context,
        private val connectionSource: ConnectionSource,
        private val database: SQLiteDatabase
    ): ColumnMigration(connectionSource, database) {
        override fun migrate() {
            // The date utilities are initialized with the Context before the rebuilds, as in
            // NormalizeSdkTablesChange.
            WeplanDateUtils.init(context)
            tables(connectionSource, database).forEach {
                try {
                    it.migrate()
                } catch (e: Exception) {
                    Logger.error(e, "Error normalizing ${it.entityClass}")
                }
            }
        }

        private fun tables(connectionSource: ConnectionSource, database: SQLiteDatabase): List<TableRebuildMigration<*, *, *>> = listOf(
            CellTablesFirstNormalization(connectionSource, database),
            CellTablesSecondNormalization(connectionSource, database),
            CellTablesThirdNormalization(connectionSource, database),
            CellTablesFourthNormalization(connectionSource, database)
        )
    }

    class AddDeviceFields(connectionSource: ConnectionSource, database: SQLiteDatabase): ColumnMigration(connectionSource, database) {
        override fun migrate() {
            // The device column has no default, so existing rows in all four tables read NULL.
            addTextField(LocationCellEntity::class.java, "device")
            addTextField(GlobalThroughputEntity::class.java, "device")
            addTextField(PingEntity::class.java, "device")
            addTextField(PhoneCallEntity::class.java, "device")
        }
    }

    class AddIndoorFields(connectionSource: ConnectionSource, database: SQLiteDatabase): ColumnMigration(connectionSource, database) {
        override fun migrate() {
            // These are the same two columns that earlier steps added to other tables, now added
            // to the indoor table.
            addTextField(IndoorEntity::class.java, "data_connectivity")
            addTextField(IndoorEntity::class.java, "device")
        }
    }

    class AddSecondaryCellTypeFields(connectionSource: ConnectionSource, database: SQLiteDatabase): ColumnMigration(connectionSource, database) {
        override fun migrate() {
            // secondary_cell_type is an integer and the signal strength is stored as text. Neither
            // has a default.
            addIntegerField(CellDataEntity::class.java, "secondary_cell_type")
            addTextField(CellDataEntity::class.java, "secondary_cell_signal_strength")
        }
    }

    class AddServiceStateFields(connectionSource: ConnectionSource, database: SQLiteDatabase): ColumnMigration(connectionSource, database) {
        override fun migrate() {
            // The same service_state text column as version 41, applied here to ping and indoor.
            addTextField(PingEntity::class.java, "service_state")
            addTextField(IndoorEntity::class.java, "service_state")
        }
    }

    class AddNrStateField(connectionSource: ConnectionSource, database: SQLiteDatabase): ColumnMigration(connectionSource, database) {
        override fun migrate() {
            // Existing cell data rows get NrState.None's integer value.
            addIntegerField(CellDataEntity::class.java, "nr_state", NrState.None.value)

        }
    }

    class AddCoverageFields(connectionSource: ConnectionSource, database: SQLiteDatabase): ColumnMigration(connectionSource, database) {
        override fun migrate() {
            // One value is reused as the default for all four columns, so existing calls get the
            // unknown coverage at both start and end.
            val coverage = CellCoverage.COVERAGE_UNKNOWN
            addIntegerField(GlobalThroughputEntity::class.java, "coverage", coverage.value)
            addIntegerField(IndoorEntity::class.java, "coverage", coverage.value)
            addIntegerField(PhoneCallEntity::class.java, "coverage_start", coverage.value)
            addIntegerField(PhoneCallEntity::class.java, "coverage_end", coverage.value)
        }
    }

    class AddServiceStateGlobalField(connectionSource: ConnectionSource, database: SQLiteDatabase): ColumnMigration(connectionSource, database) {
        override fun migrate() {
            // Shared by versions 41 and 48. Whichever runs second finds the column present and
            // adds nothing.
            addTextField(GlobalThroughputEntity::class.java, "service_state")
        }
    }

    class AddConnectionWifiFields(connectionSource: ConnectionSource, database: SQLiteDatabase): ColumnMigration(connectionSource, database) {
        override fun migrate() {
            // connection is an integer without a default and wifi is text without a default, so
            // both are NULL for existing rows.
            addIntegerField(LocationCellEntity::class.java, "connection")
            addTextField(LocationCellEntity::class.java, "wifi")
        }
    }

    class AddNeighbouringCellsField(connectionSource: ConnectionSource, database: SQLiteDatabase): ColumnMigration(connectionSource, database) {
        override fun migrate() {
            // Existing indoor rows read neighbouring_cells as the text [] rather than NULL.
            addTextField(IndoorEntity::class.java, "neighbouring_cells", "[]")
        }
    }

    class AddSecondaryCellsField(connectionSource: ConnectionSource, database: SQLiteDatabase): ColumnMigration(connectionSource, database) {
        override fun migrate() {
            // Existing location cell rows read secondary_cells as the text [].
            addTextField(LocationCellEntity::class.java, "secondary_cells", "[]")
        }
    }

    class AddCallStatusField(connectionSource: ConnectionSource, database: SQLiteDatabase): ColumnMigration(connectionSource, database) {
        override fun migrate() {
            // Existing cell data rows get CallStatus.Unknown's integer value.
            addIntegerField(CellDataEntity::class.java, "call_status", CallStatus.Unknown.value)
        }
    }

    class AddSdkVersionFields(connectionSource: ConnectionSource, database: SQLiteDatabase): ColumnMigration(connectionSource, database) {
        override fun migrate() {
            // Eleven tables each get an integer and a text column. Every row present at this step
            // gets the same fixed literal number and name as written here.
            addIntegerField(AppCellTrafficEntity::class.java, "sdk_version", 351)
            addTextField(AppCellTrafficEntity::class.java, "sdk_version_name", "3.5.13")
            addIntegerField(AppUsageEntity::class.java, "sdk_version", 351)
            addTextField(AppUsageEntity::class.java, "sdk_version_name", "3.5.13")
            addIntegerField(BatteryStatusEntity::class.java, "sdk_version", 351)
            addTextField(BatteryStatusEntity::class.java, "sdk_version_name", "3.5.13")
            addIntegerField(CellDataEntity::class.java, "sdk_version", 351)
            addTextField(CellDataEntity::class.java, "sdk_version_name", "3.5.13")
            addIntegerField(GlobalThroughputEntity::class.java, "sdk_version", 351)
            addTextField(GlobalThroughputEntity::class.java, "sdk_version_name", "3.5.13")
            addIntegerField(IndoorEntity::class.java, "sdk_version", 351)
            addTextField(IndoorEntity::class.java, "sdk_version_name", "3.5.13")
            addIntegerField(LocationGroupEntity::class.java, "sdk_version", 351)
            addTextField(LocationGroupEntity::class.java, "sdk_version_name", "3.5.13")
            addIntegerField(NetworkDevicesEntity::class.java, "sdk_version", 351)
            addTextField(NetworkDevicesEntity::class.java, "sdk_version_name", "3.5.13")
            addIntegerField(PhoneCallEntity::class.java, "sdk_version", 351)
            addTextField(PhoneCallEntity::class.java, "sdk_version_name", "3.5.13")
            addIntegerField(PingEntity::class.java, "sdk_version", 351)
            addTextField(PingEntity::class.java, "sdk_version_name", "3.5.13")
            addIntegerField(ScanWifiSnapshotEntity::class.java, "sdk_version", 351)
            addTextField(ScanWifiSnapshotEntity::class.java, "sdk_version_name", "3.5.13")
        }
    }

    class AddDataSimConnectionStatusFields(connectionSource: ConnectionSource, database: SQLiteDatabase): ColumnMigration(connectionSource, database) {
        override fun migrate() {
            // Nine tables get data_sim_connection_status. The phone call table instead gets
            // voice_sim_connection_status, in the middle of the list.
            addTextField(AppCellTrafficEntity::class.java, "data_sim_connection_status")
            addTextField(AppUsageEntity::class.java, "data_sim_connection_status")
            addTextField(BatteryStatusEntity::class.java, "data_sim_connection_status")
            addTextField(GlobalThroughputEntity::class.java, "data_sim_connection_status")
            addTextField(LocationGroupEntity::class.java, "data_sim_connection_status")
            addTextField(NetworkDevicesEntity::class.java, "data_sim_connection_status")
            addTextField(PhoneCallEntity::class.java, "voice_sim_connection_status")
            addTextField(PingEntity::class.java, "data_sim_connection_status")
            addTextField(ScanWifiSnapshotEntity::class.java, "data_sim_connection_status")
            addTextField(CellDataEntity::class.java, "data_sim_connection_status")
        }
    }

    class AddIndoorDataSimField(connectionSource: ConnectionSource, database: SQLiteDatabase): ColumnMigration(connectionSource, database) {
        override fun migrate() {
            // The indoor table gets the column the previous step added to the other tables.
            addTextField(IndoorEntity::class.java, "data_sim_connection_status")
        }
    }

    class AddWifiDataField(connectionSource: ConnectionSource, database: SQLiteDatabase): ColumnMigration(connectionSource, database) {
        override fun migrate() {
            // The column has no default, so existing cell data rows read wifi_data as NULL.
            addTextField(CellDataEntity::class.java, "wifi_data")

        }
    }

    class AddDataRoamingField(connectionSource: ConnectionSource, database: SQLiteDatabase): ColumnMigration(connectionSource, database) {
        override fun migrate() {
            // Existing cell data rows get RoamingStatus.Unknown's integer value.
            addIntegerField(CellDataEntity::class.java, "data_roaming", RoamingStatus.Unknown.value)

        }
    }

    class AddPingStateFields(connectionSource: ConnectionSource, database: SQLiteDatabase): ColumnMigration(connectionSource, database) {
        override fun migrate() {
            // The two state columns are integers and mobility_status is text. None has a default.
            addIntegerField(PingEntity::class.java, "screen_state")
            addIntegerField(PingEntity::class.java, "call_state")
            addTextField(PingEntity::class.java, "mobility_status")
        }
    }

    class AddPhoneCallMobilityFields(connectionSource: ConnectionSource, database: SQLiteDatabase): ColumnMigration(connectionSource, database) {
        override fun migrate() {
            // offhook_time is an integer and the mobility columns are text. None has a default, so
            // existing calls read NULL.
            addIntegerField(PhoneCallEntity::class.java, "offhook_time")
            addTextField(PhoneCallEntity::class.java, "mobility_start")
            addTextField(PhoneCallEntity::class.java, "mobility_end")
        }
    }

    /**
     * Each helper logs the table it is about to change, then adds one text column with no default.
     * The column names are used exactly as written, so they must match the entity's column names
     * character for character.
     */
    class UpdateGlobalThroughputFields(connectionSource: ConnectionSource, database: SQLiteDatabase): ColumnMigration(connectionSource, database) {

        private fun updateForegroundPackage() {
            Logger.tag("DATABASE").info("Updating table ${GlobalThroughputEntity::class.java.simpleName}")
            addTextField(GlobalThroughputEntity::class.java, "foreground_package_name")
        }

        private fun updateMobility() {
            Logger.tag("DATABASE").info("Updating table ${GlobalThroughputEntity::class.java.simpleName}")
            addTextField(GlobalThroughputEntity::class.java, "mobility")
        }

        private fun updateSessionStats() {
            Logger.tag("DATABASE").info("Updating table ${GlobalThroughputEntity::class.java.simpleName}")
            addTextField(GlobalThroughputEntity::class.java, "sesion_stats")
        }

        /**
         * The three columns are independent, so their order only affects the log sequence. A
         * column that is already present is skipped.
         */
        override fun migrate() {
            updateSessionStats()
            updateMobility()
            updateForegroundPackage()
        }
    }

    class UpdateLocationGroupMobility(connectionSource: ConnectionSource, database: SQLiteDatabase): ColumnMigration(connectionSource, database) {

        /**
         * The location group mobility column is text. The scan Wi-Fi mobility column in the next
         * step is an integer.
         */
        private fun updateLocationGroupMobility() {
            Logger.tag("DATABASE").info("Updating table LocationGroupEntity")
            addTextField(LocationGroupEntity::class.java, "mobility")
        }

        override fun migrate() {
            updateLocationGroupMobility()
        }
    }

    class UpdateScanWifiFields(connectionSource: ConnectionSource, database: SQLiteDatabase): ColumnMigration(connectionSource, database) {

        private fun addMobilityField() {
            // Existing scan snapshots get MobilityStatus.UNKNOWN's integer value.
            addIntegerField(ScanWifiSnapshotEntity::class.java, "mobility", MobilityStatus.UNKNOWN.value)
        }

        private fun addTotalWifiField() {
            // Existing snapshots start with total_wifi = 0.
            addIntegerField(ScanWifiSnapshotEntity::class.java, "total_wifi", 0)
        }

        override fun migrate() {
            addMobilityField()
            addTotalWifiField()
        }
    }


    class UpdateBatteryStatusFields(connectionSource: ConnectionSource, database: SQLiteDatabase): ColumnMigration(connectionSource, database) {

        /**
         * The four state columns and the date column are all text with no default.
         */
        private fun addCellStateFields() {
            addTextField(BatteryStatusEntity::class.java, "cell_charging")
            addTextField(BatteryStatusEntity::class.java, "cell_full")
            addTextField(BatteryStatusEntity::class.java, "cell_discharging")
            addTextField(BatteryStatusEntity::class.java, "cell_not_charging")
        }

        private fun addDateField() {
            addTextField(BatteryStatusEntity::class.java, "date")
        }

        override fun migrate() {
            addCellStateFields()
            addDateField()
        }
    }

    /**
     * Adds range columns to four tables, then empties the Wi-Fi provider table. The Wi-Fi provider
     * step runs first, so its rows are cleared only after the new columns exist.
     */
    class UpdateWifiProviderRangeFields(private val connectionSource: ConnectionSource, database: SQLiteDatabase): ColumnMigration(connectionSource, database) {

        private fun updateAppCellTrafficRanges() {
            addTextField(AppCellTrafficEntity::class.java, "provider_range_start")
            addTextField(AppCellTrafficEntity::class.java, "provider_range_end")
        }

        private fun updateAppUsageRanges() {
            addTextField(AppUsageEntity::class.java, "provider_range_start")
            addTextField(AppUsageEntity::class.java, "provider_range_end")
        }

        private fun updateCellDataRanges() {
            addTextField(CellDataEntity::class.java, "provider_range_start")
            addTextField(CellDataEntity::class.java, "provider_range_end")
        }

        private fun updateWifiProviderRanges(): Int {
            addTextField(WifiProviderEntity::class.java, "range_start")
            addTextField(WifiProviderEntity::class.java, "range_end")
            // Deletes every Wi-Fi provider row, so old rows never carry NULL ranges. The returned
            // count is ignored by migrate. A SQLException from clearTable is not caught and leaves
            // migrate().
            return TableUtils.clearTable(connectionSource, WifiProviderEntity::class.java)
        }

        override fun migrate() {
            updateWifiProviderRanges()
            updateCellDataRanges()
            updateAppUsageRanges()
            updateAppCellTrafficRanges()
        }
    }

    class AddCellDataTimestampFields(connectionSource: ConnectionSource, database: SQLiteDatabase): ColumnMigration(connectionSource, database) {

        private fun addFirstTimestampField() {
            // Existing cell data rows start with first_timestamp and reconnection at 0.
            addIntegerField(CellDataEntity::class.java, "first_timestamp", 0)
        }

        private fun addReconnectionField() {
            addIntegerField(CellDataEntity::class.java, "reconnection", 0)
        }

        override fun migrate() {
            addFirstTimestampField()
            addReconnectionField()
        }
    }

    class UpdateWifiProviderFields(connectionSource: ConnectionSource, database: SQLiteDatabase): ColumnMigration(connectionSource, database) {

        /**
         * Every column in this step is text with no default, so existing rows read NULL for each
         * of them.
         */
        private fun addWifiBssidField() {
            addTextField(WifiProviderEntity::class.java, "wifi_bssid")
        }

        private fun addAppCellTrafficProviderIpRangeField() {
            addTextField(AppCellTrafficEntity::class.java, "provider_ip_range")
        }

        private fun addAppUsageProviderIpRangeField() {
            addTextField(AppUsageEntity::class.java, "provider_ip_range")
        }

        private fun addCellDataProviderIpRangeField() {
            addTextField(CellDataEntity::class.java, "provider_ip_range")
        }

        override fun migrate() {
            addWifiBssidField()
            addCellDataProviderIpRangeField()
            addAppUsageProviderIpRangeField()
            addAppCellTrafficProviderIpRangeField()
        }
    }



    /**
     * Reads the first account row and saves it to AccountStorage.Local, but only when both
     * username and password are present. It then drops the account and access token tables. The
     * drops run even if reading failed, so an unreadable account row is not carried over.
     */
    class MigrateAccountInfo(
        private val context: Context,
        private val connectionSource: ConnectionSource,
        private val database: SQLiteDatabase
    ): WeplanSdkDatabaseChange(connectionSource) {

        /**
         * Reads the columns by name. An empty table, or a missing column whose index is -1, makes
         * the get calls throw, and the catch then returns null. The cursor is closed in finally on
         * every path.
         */
        private fun readAccountInfo(db: SQLiteDatabase): AccountInfoEntity? {
            var cursor: Cursor? = null
            return try {
                // LIMIT 1 means only one account row is ever read. Any further rows are ignored
                // and then dropped with the table.
                cursor = db.rawQuery("SELECT * FROM `account_info` LIMIT 1", null)
                cursor?.let {
                    it.moveToFirst()
                    val username = it.getString(it.getColumnIndex("username"))
                    val password = it.getString(it.getColumnIndex("password"))
                    val weplanAccountId = it.getInt(it.getColumnIndex("id_weplan_account"))
                    val relationWeplanDeviceId = it.getInt(it.getColumnIndex("id_relation_weplan_device"))
                    val relationLinePlanId = it.getInt(it.getColumnIndex("id_relation_line_plan"))
                    // Only the stored value 1 counts as opted in, and any other number gives
                    // false. Version 6 filled this column with 1 for existing rows.
                    val isOptIn = it.getInt(it.getColumnIndex("opt_in")) == 1
                    val creationTimestamp = it.getLong(it.getColumnIndex("creation_timestamp"))

                    // The username, password and creation date go through the entity's invoke
                    // call. The ids and opt-in flag follow through updateExtra.
                    AccountInfoEntity().also { entity ->
                        entity(
                            username = username,
                            password = password,
                            creationDate = WeplanDate(creationTimestamp)
                        )
                        // The snapshot carries the remaining account fields into the entity as an
                        // AccountExtraData.
                        entity.updateExtra(
                            AccountInfoSnapshot(
                                creationTimestamp,
                                weplanAccountId,
                                relationLinePlanId,
                                relationWeplanDeviceId,
                                isOptIn
                            )
                        )
                    }
                } ?: noCursorAvailable()
            } catch (e: Exception) {
                Logger.error(e, "Error trying to get current Account info from sdk database")
                null
            } finally {
                cursor?.close()
            }
        }
        /**
         * Used when rawQuery yields no cursor. It logs and returns null, which migrate treats the
         * same as no account.
         */
        private fun noCursorAvailable(): AccountInfoEntity? {
            Logger.info("No cursor available")
            return null
        }

        /**
         * The let result is discarded. When username or password is null, nothing is saved, and
         * the tables are still dropped below.
         */
        override fun migrate() {
            val accountInfo = readAccountInfo(database)
            accountInfo?.let {
                if (it.username != null && it.password != null) {
                    AccountStorage.Local(context).also { dataStorage ->
                        dataStorage.save(
                            username = it.username ?: "",
                            password = it.password ?: "",
                            creationDate = it.creationDate,
                            weplanAccountId = it.weplanAccountId,
                            weplanDeviceId = it.relationWeplanDeviceId,
                            planId = it.relationLinePlanId,
                            isOptIn = it.isOptIn
                        )
                    }
                } else null
            }
            // ignoreErrors = true, so a table that is already gone does not throw. Both drops run
            // on every path through migrate.
            TableUtils.dropTable(connectionSource, AccountInfoEntity::class.java, true)
            TableUtils.dropTable(connectionSource, AccessTokenEntity::class.java, true)
        }
    }

    // endregion

    class AddOptInToAccountInfo(connectionSource: ConnectionSource, database: SQLiteDatabase): ColumnMigration(connectionSource, database) {
        override fun migrate() {
            // Every existing account row becomes opt_in = 1, which readAccountInfo in version 8
            // reads as true.
            addIntegerField(AccountInfoEntity::class.java, "opt_in", 1)
        }
    }
    class AddCellTimestampField(connectionSource: ConnectionSource, database: SQLiteDatabase): ColumnMigration(connectionSource, database) {
        override fun migrate() {
            // The column has no default, so existing cell data rows read cell_timestamp as NULL.
            addIntegerField(CellDataEntity::class.java, "cell_timestamp")
        }
    }
    class AddCarrierAggregationFields(connectionSource: ConnectionSource, database: SQLiteDatabase): ColumnMigration(connectionSource, database) {
        override fun migrate() {
            addIntegerField(CellDataEntity::class.java, "carrier_aggregation")
            // carrier_aggregation has no default, channel defaults to -1, and duplex_mode defaults
            // to DuplexMode.Unknown's integer value.
            addIntegerField(CellDataEntity::class.java, "channel", -1)
            addIntegerField(CellDataEntity::class.java, "duplex_mode", DuplexMode.Unknown.value)
        }
    }
    class AddProcessInfoFields(connectionSource: ConnectionSource, database: SQLiteDatabase): ColumnMigration(connectionSource, database) {
        override fun migrate() {
            // process_info is added as text with no default to four tables.
            addTextField(GlobalThroughputEntity::class.java, "process_info")
            addTextField(LocationCellEntity::class.java, "process_info")
            addTextField(PingEntity::class.java, "process_info")
            addTextField(VideoEntity::class.java, "process_info")
        }
    }
    /**
     * The stub entity only names the table call, so that TableUtils can drop it.
     */
    class RemoveCallDeprecatedClasses(private val connectionSource: ConnectionSource): WeplanSdkDatabaseChange(connectionSource) {

        @DatabaseTable(tableName = "call")
        class CallEntity : EntityBase()

        override fun migrate() {
            /**
             * Not wrapped in try like the version 57 drops. With ignoreErrors = true, a missing
             * table still does not throw.
             */
            TableUtils.dropTable(connectionSource, CallEntity::class.java, true)
        }
    }
}
