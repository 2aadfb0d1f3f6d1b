/*
 * Describes the M3U8ModelEntity schema to ObjectBox: its class, names, entity id, cursor factory,
 * id getter and one Property per stored field. M3U8ModelEntityCursor reads its property ids from
 * these statics when it writes, and MyObjectBox registers __INSTANCE with the store builder. The
 * two RelationInfo fields describe the to-one link to TaskModelEntity through taskModelEntityId
 * and the to-many tsInfos list, which is found from the TsModelEntity side.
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

public final class M3U8ModelEntity_ implements EntityInfo<M3U8ModelEntity> {

    @Override
    public Class<M3U8ModelEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public CursorFactory getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public Property<M3U8ModelEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }


    @Override
    public Property<M3U8ModelEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public static final class M3U8ModelEntityIdGetter implements IdGetter {

        /**
         * Casts and delegates to the typed overload, so an argument of any other class throws
         * ClassCastException.
         */
        @Override
        public long getId(Object object) {
            return getId((M3U8ModelEntity) object);
        }

        public long getId(M3U8ModelEntity object) {
            return object.getId();
        }
    }

    public static final Class<M3U8ModelEntity> __ENTITY_CLASS = M3U8ModelEntity.class;

    public static final String __DB_NAME = "M3U8ModelEntity";

    public static final String __ENTITY_NAME = "M3U8ModelEntity";

    /**
     * Must equal the entity id 3 given in MyObjectBox.buildEntityM3U8ModelEntity.
     */
    public static final int __ENTITY_ID = 3;

    public static final CursorFactory __CURSOR_FACTORY = new M3U8ModelEntityCursor.Factory();

    static final M3U8ModelEntityIdGetter __ID_GETTER = new M3U8ModelEntityIdGetter();

    /**
     * Declared before the Property fields because static fields initialize in textual order;
     * placed below them, each Property would receive null as its entity.
     */
    public final static M3U8ModelEntity_ __INSTANCE = new M3U8ModelEntity_();

    /**
     * The second and third arguments are the position in __ALL_PROPERTIES and the model property
     * id, so id is position 0 with property id 1; ids 1 to 8 here match the model in MyObjectBox.
     */
    public final static Property<M3U8ModelEntity> id =
            new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<M3U8ModelEntity> m3u8TaskId =
            new Property<>(__INSTANCE, 1, 2, String.class, "m3u8TaskId");

    public final static Property<M3U8ModelEntity> m3u8Id =
            new Property<>(__INSTANCE, 2, 3, String.class, "m3u8Id");

    public final static Property<M3U8ModelEntity> locationUrl =
            new Property<>(__INSTANCE, 3, 4, String.class, "locationUrl");

    public final static Property<M3U8ModelEntity> duration =
            new Property<>(__INSTANCE, 4, 5, int.class, "duration");

    public final static Property<M3U8ModelEntity> index =
            new Property<>(__INSTANCE, 5, 6, int.class, "index");

    public final static Property<M3U8ModelEntity> programDate =
            new Property<>(__INSTANCE, 6, 7, String.class, "programDate");

    public final static Property<M3U8ModelEntity> taskModelEntityId =
            new Property<>(__INSTANCE, 7, 8, long.class, "taskModelEntityId", true);

    /**
     * Order follows the positions 0 to 7 given to each Property.
     */
    public final static Property<M3U8ModelEntity>[] __ALL_PROPERTIES = new Property[]{
        id,
        m3u8TaskId,
        m3u8Id,
        locationUrl,
        duration,
        index,
        programDate,
        taskModelEntityId
    };

    public final static Property<M3U8ModelEntity> __ID_PROPERTY = id;

    /**
     * Follows taskModelEntityId to a TaskModelEntity; the getter returns the same ToOne field that
     * the cursor's put checks for a pending target.
     */
    public final static RelationInfo<M3U8ModelEntity, TaskModelEntity> taskModelEntity
            = new RelationInfo<>(__INSTANCE, TaskModelEntity_.__INSTANCE,
            taskModelEntityId, new ToOneGetter<M3U8ModelEntity, TaskModelEntity>() {
        @Override
        public ToOne<TaskModelEntity> getToOne(M3U8ModelEntity entity) {
            return entity.taskModelEntity;
        }
    });

    /**
     * No id is stored on this side: the list is the TsModelEntity rows whose m3U8ModelEntityId
     * points here, each reached back through its m3U8ModelEntity ToOne.
     */
    public final static RelationInfo<M3U8ModelEntity, TsModelEntity> tsInfos
            = new RelationInfo<>(__INSTANCE, TsModelEntity_.__INSTANCE,
            new ToManyGetter<M3U8ModelEntity, TsModelEntity>() {
        @Override
        public List<TsModelEntity> getToMany(M3U8ModelEntity entity) {
            return entity.tsInfos;
        }
    }, TsModelEntity_.m3U8ModelEntityId, new ToOneGetter<TsModelEntity, M3U8ModelEntity>() {
                @Override
                public ToOne<M3U8ModelEntity> getToOne(TsModelEntity entity) {
                    return entity.m3U8ModelEntity;
                }
            });
}
