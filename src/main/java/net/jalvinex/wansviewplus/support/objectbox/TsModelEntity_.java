/*
 * Describes the stored TsModelEntity to the ObjectBox store: its entity name and id, nine
 * properties with ordinals and property ids, the cursor factory and id getter, and a to-one
 * relation to M3U8ModelEntity kept in the m3U8ModelEntityId property. Everything is a static
 * constant hanging off the single __INSTANCE, and the EntityInfo getters just return those
 * constants; TsModelEntityCursor reads its property ids from here when it writes.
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
 * Properties for entity "TsModelEntity". Can be used for QueryBuilder and for referencing DB names.
 */
public final class TsModelEntity_ implements EntityInfo<TsModelEntity> {

    public static final String __DB_NAME = "TsModelEntity";

    public static final int __ENTITY_ID = 7;

    public static final String __ENTITY_NAME = "TsModelEntity";

    public static final Class<TsModelEntity> __ENTITY_CLASS = TsModelEntity.class;

    public static final CursorFactory __CURSOR_FACTORY = new TsModelEntityCursor.Factory();

    static final TsModelEntityIdGetter __ID_GETTER = new TsModelEntityIdGetter();

    /**
     * Assigned before the Property fields, which each pass it as their owner and would otherwise
     * get null.
     */
    public final static TsModelEntity_ __INSTANCE = new TsModelEntity_();

    /**
     * The two numbers after the owner are the ordinal (index in __ALL_PROPERTIES) and the property
     * id; they match up to fileName (6 and 7) but then part, with downloadCount at 7 and 10 and
     * m3U8ModelEntityId at 8 and 8.
     */
    public final static Property<TsModelEntity> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<TsModelEntity> tsId = new Property<>(__INSTANCE, 1, 2, String.class, "tsId");

    public final static Property<TsModelEntity> locationUrl = new Property<>(__INSTANCE, 2, 3, String.class, "locationUrl");

    public final static Property<TsModelEntity> duration = new Property<>(__INSTANCE, 3, 4, int.class, "duration");

    public final static Property<TsModelEntity> progress = new Property<>(__INSTANCE, 4, 5, float.class, "progress");

    public final static Property<TsModelEntity> index = new Property<>(__INSTANCE, 5, 6, int.class, "index");

    public final static Property<TsModelEntity> fileName = new Property<>(__INSTANCE, 6, 7, String.class, "fileName");

    public final static Property<TsModelEntity> downloadCount = new Property<>(__INSTANCE, 7, 10, int.class, "downloadCount");

    /**
     * Holds the target id of the m3U8ModelEntity relation; TsModelEntityCursor fills it from the
     * ToOne's getTargetId.
     */
    public final static Property<TsModelEntity> m3U8ModelEntityId = new Property<>(__INSTANCE, 8, 8, long.class, "m3U8ModelEntityId", true);

    /**
     * Listed in ordinal order, not property-id order, so downloadCount (id 10) comes before
     * m3U8ModelEntityId (id 8); the array is returned as is, not copied.
     */
    @SuppressWarnings("unchecked")
    public final static Property<TsModelEntity>[] __ALL_PROPERTIES = new Property[]{
            id,
            tsId,
            locationUrl,
            duration,
            progress,
            index,
            fileName,
            downloadCount,
            m3U8ModelEntityId
    };

    public final static Property<TsModelEntity> __ID_PROPERTY = id;

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<TsModelEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<TsModelEntity> getIdProperty() {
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
    public Class<TsModelEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public IdGetter getIdGetter() {
        return __ID_GETTER;
    }

    /**
     * Declared after the id property it names, so that field is already set; the getter reads the
     * same ToOne field that TsModelEntityCursor stores before a put.
     */
    public final static RelationInfo<TsModelEntity, M3U8ModelEntity> m3U8ModelEntity = new RelationInfo<>(__INSTANCE, M3U8ModelEntity_.__INSTANCE, m3U8ModelEntityId,
            new ToOneGetter<TsModelEntity, M3U8ModelEntity>() {
                @Override
                public ToOne<M3U8ModelEntity> getToOne(TsModelEntity entity) {
                    return entity.m3U8ModelEntity;
                }
            }
    );

    public static final class TsModelEntityIdGetter implements IdGetter {

        @Override
        public long getId(Object entity) {
            // The cast picks the typed overload rather than recursing; any other type throws
            // ClassCastException.
            return getId((TsModelEntity) entity);
        }

        public long getId(TsModelEntity entity) {
            return entity.getId();
        }
    }

}
