/*
 * Writes a TimeZoneEntity into an ObjectBox store in two collect calls: four strings first, then
 * the last two together with the entity's id. The id the store returns is written back into the
 * entity. The entity is then bound to the store, and its tzDistricts list of TzDistrictEntity is
 * applied through this cursor.
 */
package net.jalvinex.wansviewplus.support.objectbox;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import io.objectbox.internal.CursorFactory;

/**
 * Cursor that writes {@link TimeZoneEntity} objects to the store.
 */
public final class TimeZoneEntityCursor extends Cursor<TimeZoneEntity> {
    /**
     * Shares TimeZoneEntity_.__ID_GETTER, which getId delegates to.
     */
    private static final TimeZoneEntity_.TimeZoneEntityIdGetter ID_GETTER = TimeZoneEntity_.__ID_GETTER;

    /**
     * Property ids are cached at class load and must match those declared in TimeZoneEntity_.
     */
    private final static int __ID_tzName = TimeZoneEntity_.tzName.id;
    private final static int __ID_tzGmt = TimeZoneEntity_.tzGmt.id;
    private final static int __ID_version = TimeZoneEntity_.version.id;
    private final static int __ID_tzValue = TimeZoneEntity_.tzValue.id;
    private final static int __ID_tzString = TimeZoneEntity_.tzString.id;
    private final static int __ID_tzUtc = TimeZoneEntity_.tzUtc.id;

    public TimeZoneEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, TimeZoneEntity_.__INSTANCE, boxStore);
    }

    private void attachEntity(TimeZoneEntity entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    @Override
    public long put(TimeZoneEntity entity) {
        String tzName = entity.getTzName();
        // A null string gets id 0 and is left unset by the collect call.
        int __id1 = tzName != null ? __ID_tzName : 0;
        String tzGmt = entity.getTzGmt();
        int __id2 = tzGmt != null ? __ID_tzGmt : 0;
        String version = entity.getVersion();
        int __id3 = version != null ? __ID_version : 0;
        String tzValue = entity.getTzValue();
        int __id4 = tzValue != null ? __ID_tzValue : 0;

        // flags: 1 = first part of a put, 2 = final part
        collect400000(cursor, 0L, 1,
                __id1, tzName, __id2, tzGmt, __id3, version, __id4, tzValue);
        String tzString = entity.getTzString();
        int __id5 = tzString != null ? __ID_tzString : 0;
        String tzUtc = entity.getTzUtc();
        int __id6 = tzUtc != null ? __ID_tzUtc : 0;
        // The final part carries the entity's id, where 0 means a new row. Only two string slots
        // are used, and the remaining slots have id 0 and write nothing.
        long __assignedId = collect313311(cursor, entity.getId(), 2,
                __id5, tzString, __id6, tzUtc, 0, null, 0, null, 0, 0L, 0, 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        entity.setId(__assignedId);

        // Runs after setId so the districts can refer to the assigned id, and binds the entity
        // before tzDistricts is applied.
        attachEntity(entity);
        checkApplyToManyToDb(entity.tzDistricts, TzDistrictEntity.class);
        return __assignedId;
    }

    @Override
    public long getId(TimeZoneEntity entity) {
        return ID_GETTER.getId(entity);
    }

    public static final class Factory implements CursorFactory {
        @Override
        public Cursor<TimeZoneEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new TimeZoneEntityCursor(tx, cursor, boxStore);
        }
    }
}
