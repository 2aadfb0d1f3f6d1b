/*
 * Describes the stored TzDistrictEntity to the ObjectBox store: its entity name and id, thirteen
 * properties (the id, eleven strings and timeZoneEntityId), the cursor factory, the id getter and
 * a to-one relation to TimeZoneEntity. All members are static constants tied to the single
 * __INSTANCE. TzDistrictEntityCursor reads property ids from here, and TimeZoneEntity_ uses
 * timeZoneEntityId and this relation's ToOne field to build its to-many list of districts, so the
 * two classes refer to each other during static initialisation.
 */
package net.jalvinex.wansviewplus.support.objectbox;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "TzDistrictEntity". Can be used for QueryBuilder and for referencing DB names.
 */
public final class TzDistrictEntity_ implements EntityInfo<TzDistrictEntity> {

    public static final String __DB_NAME = "TzDistrictEntity";

    public static final int __ENTITY_ID = 8;

    public static final String __ENTITY_NAME = "TzDistrictEntity";

    public static final Class<TzDistrictEntity> __ENTITY_CLASS = TzDistrictEntity.class;

    public static final CursorFactory __CURSOR_FACTORY = new TzDistrictEntityCursor.Factory();

    static final TzDistrictEntityIdGetter __ID_GETTER = new TzDistrictEntityIdGetter();

    /**
     * Set before the Property fields, each of which passes it as its owner and would otherwise see
     * null.
     */
    public final static TzDistrictEntity_ __INSTANCE = new TzDistrictEntity_();

    /**
     * Ordinals run 0 to 12 and property ids 1 to 13, one ahead at every step; the cursor writes
     * under the id, while __ALL_PROPERTIES is indexed by the ordinal.
     */
    public final static Property<TzDistrictEntity> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<TzDistrictEntity> tzName = new Property<>(__INSTANCE, 1, 2, String.class, "tzName");

    public final static Property<TzDistrictEntity> tzUtc = new Property<>(__INSTANCE, 2, 3, String.class, "tzUtc");

    public final static Property<TzDistrictEntity> en = new Property<>(__INSTANCE, 3, 4, String.class, "en");

    public final static Property<TzDistrictEntity> zh = new Property<>(__INSTANCE, 4, 5, String.class, "zh");

    public final static Property<TzDistrictEntity> jp = new Property<>(__INSTANCE, 5, 6, String.class, "jp");

    public final static Property<TzDistrictEntity> de = new Property<>(__INSTANCE, 6, 7, String.class, "de");

    public final static Property<TzDistrictEntity> fr = new Property<>(__INSTANCE, 7, 8, String.class, "fr");

    public final static Property<TzDistrictEntity> it = new Property<>(__INSTANCE, 8, 9, String.class, "it");

    public final static Property<TzDistrictEntity> es = new Property<>(__INSTANCE, 9, 10, String.class, "es");

    public final static Property<TzDistrictEntity> pt = new Property<>(__INSTANCE, 10, 11, String.class, "pt");

    public final static Property<TzDistrictEntity> ko = new Property<>(__INSTANCE, 11, 12, String.class, "ko");

    /**
     * Holds the id of the linked TimeZoneEntity; TzDistrictEntityCursor fills it from the ToOne's
     * getTargetId, and TimeZoneEntity_ uses it as the link for tzDistricts.
     */
    public final static Property<TzDistrictEntity> timeZoneEntityId = new Property<>(__INSTANCE, 12, 13, long.class, "timeZoneEntityId", true);

    /**
     * Listed in ordinal order; getAllProperties hands out this shared array itself, not a copy.
     */
    @SuppressWarnings("unchecked")
    public final static Property<TzDistrictEntity>[] __ALL_PROPERTIES = new Property[]{
            id,
            tzName,
            tzUtc,
            en,
            zh,
            jp,
            de,
            fr,
            it,
            es,
            pt,
            ko,
            timeZoneEntityId
    };

    public final static Property<TzDistrictEntity> __ID_PROPERTY = id;

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<TzDistrictEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<TzDistrictEntity> getIdProperty() {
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
    public Class<TzDistrictEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public IdGetter getIdGetter() {
        return __ID_GETTER;
    }

    /**
     * Declared after __INSTANCE and timeZoneEntityId: if this class loads first, building this
     * relation loads TimeZoneEntity_, whose tzDistricts reads both fields, so they must already be
     * set at that point.
     */
    public final static RelationInfo<TzDistrictEntity, TimeZoneEntity> timeZoneEntity = new RelationInfo<>(__INSTANCE, TimeZoneEntity_.__INSTANCE, timeZoneEntityId,
            new ToOneGetter<TzDistrictEntity, TimeZoneEntity>() {
                @Override
                public ToOne<TimeZoneEntity> getToOne(TzDistrictEntity entity) {
                    return entity.timeZoneEntity;
                }
            }
    );

    public static final class TzDistrictEntityIdGetter implements IdGetter {

        @Override
        public long getId(Object entity) {
            // The cast selects the typed overload below instead of recursing; any other type
            // throws ClassCastException.
            return getId((TzDistrictEntity) entity);
        }

        public long getId(TzDistrictEntity entity) {
            return entity.getId();
        }
    }

}
