/*
 * Describes the stored TimeZoneEntity to the ObjectBox store: its entity name and id, seven
 * properties with their ordinals and property ids, the cursor factory for writes, the id getter,
 * and a to-many link to district rows. Every member is a static constant tied to the one shared
 * __INSTANCE, and the EntityInfo getters only return those constants. The to-many list is linked
 * through the timeZoneEntityId property of TzDistrictEntity, whose ToOne points back here.
 */
package net.jalvinex.wansviewplus.support.objectbox;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.ToManyGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

import java.util.List;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class TimeZoneEntity_ implements EntityInfo<TimeZoneEntity> {

    public static final String __DB_NAME = "TimeZoneEntity";

    public static final int __ENTITY_ID = 6;

    public static final String __ENTITY_NAME = "TimeZoneEntity";

    public static final Class<TimeZoneEntity> __ENTITY_CLASS = TimeZoneEntity.class;

    public static final CursorFactory __CURSOR_FACTORY = new TimeZoneEntityCursor.Factory();

    static final TimeZoneEntityIdGetter __ID_GETTER = new TimeZoneEntityIdGetter();

    /**
     * __INSTANCE is assigned before the Property fields below, since each one passes it as its
     * owner; declared after them, they would receive null.
     */
    public final static TimeZoneEntity_ __INSTANCE = new TimeZoneEntity_();

    /**
     * After the owner come the ordinal (index in __ALL_PROPERTIES) and the property id; here the
     * two run in step, 0..6 against 1..7, and only id is flagged as the id and given a database
     * name.
     */
    public final static Property<TimeZoneEntity> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<TimeZoneEntity> tzName = new Property<>(__INSTANCE, 1, 2, String.class, "tzName");

    public final static Property<TimeZoneEntity> tzGmt = new Property<>(__INSTANCE, 2, 3, String.class, "tzGmt");

    public final static Property<TimeZoneEntity> version = new Property<>(__INSTANCE, 3, 4, String.class, "version");

    public final static Property<TimeZoneEntity> tzValue = new Property<>(__INSTANCE, 4, 5, String.class, "tzValue");

    public final static Property<TimeZoneEntity> tzString = new Property<>(__INSTANCE, 5, 6, String.class, "tzString");

    public final static Property<TimeZoneEntity> tzUtc = new Property<>(__INSTANCE, 6, 7, String.class, "tzUtc");

    /**
     * Listed in ordinal order, so tzUtc with ordinal 6 sits at index 6; getAllProperties returns
     * this shared array itself, not a copy.
     */
    @SuppressWarnings("unchecked")
    public final static Property<TimeZoneEntity>[] __ALL_PROPERTIES = new Property[]{
            id,
            tzName,
            tzGmt,
            version,
            tzValue,
            tzString,
            tzUtc
    };

    public final static Property<TimeZoneEntity> __ID_PROPERTY = id;

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<TimeZoneEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<TimeZoneEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public CursorFactory getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<TimeZoneEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public IdGetter getIdGetter() {
        return __ID_GETTER;
    }

    /**
     * Declared after __INSTANCE and the properties for circular class initialisation: if this
     * class loads first, building this field loads TzDistrictEntity_, whose timeZoneEntity
     * relation reads TimeZoneEntity_.__INSTANCE, which is already set by then. The first getter
     * yields the zone's district list and the second a district's ToOne back to the zone.
     */
    public static final RelationInfo<TimeZoneEntity, TzDistrictEntity> tzDistricts = new RelationInfo<>(
            __INSTANCE, TzDistrictEntity_.__INSTANCE,
            new ToManyGetter<TimeZoneEntity, TzDistrictEntity>() {
                @Override
                public List<TzDistrictEntity> getToMany(TimeZoneEntity object) {
                    return object.tzDistricts;
                }
            }, TzDistrictEntity_.timeZoneEntityId,
            new ToOneGetter<TzDistrictEntity, TimeZoneEntity>() {
                @Override
                public ToOne<TimeZoneEntity> getToOne(TzDistrictEntity entity) {
                    return entity.timeZoneEntity;
                }
            });

    public static final class TimeZoneEntityIdGetter implements IdGetter {
        @Override
        public long getId(Object entity) {
            // The cast picks the typed overload below instead of recursing; any other type throws
            // ClassCastException.
            return getId((TimeZoneEntity) entity);
        }

        public long getId(TimeZoneEntity entity) {
            return entity.getId();
        }
    }


}
