/*
 * Describes the TaskModelEntity table to ObjectBox. It gives the table's name, entity id 4,
 * sixteen properties with their ids and types, the id property, and the to-many link to
 * M3U8ModelEntity. It also supplies the cursor factory and id getter the store uses to write rows
 * and read ids. Everything is static and built once at class load, and the overridden getters just
 * return these values. TaskModelEntityCursor reads its property ids and its id getter from here.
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

/**
 * Properties for entity "TaskModelEntity".
 */
public final class TaskModelEntity_ implements EntityInfo<TaskModelEntity> {

    public static final String __DB_NAME = "TaskModelEntity";

    public static final int __ENTITY_ID = 4;

    public static final String __ENTITY_NAME = "TaskModelEntity";

    public static final Class<TaskModelEntity> __ENTITY_CLASS = TaskModelEntity.class;

    public static final CursorFactory __CURSOR_FACTORY = new TaskModelEntityCursor.Factory();

    /**
     * Package-private so that TaskModelEntityCursor can share this one instance as its ID_GETTER.
     */
    static final TaskModelEntityIdGetter __ID_GETTER = new TaskModelEntityIdGetter();

    /**
     * Declared above the Property fields because each of them passes __INSTANCE as its owner
     * during static initialization.
     */
    public final static TaskModelEntity_ __INSTANCE = new TaskModelEntity_();

    /**
     * The arguments are the owning entity, the ordinal in __ALL_PROPERTIES, the property id the
     * cursor uses, the Java type and the name. true marks the id property, and the last argument
     * is its stored name.
     */
    public final static Property<TaskModelEntity> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<TaskModelEntity> taskId = new Property<>(__INSTANCE, 1, 2, String.class, "taskId");

    public final static Property<TaskModelEntity> status = new Property<>(__INSTANCE, 2, 3, int.class, "status");

    /**
     * The only float property; the cursor writes it through the float slot of its middle collect
     * call.
     */
    public final static Property<TaskModelEntity> progress = new Property<>(__INSTANCE, 3, 4, float.class, "progress");

    public final static Property<TaskModelEntity> speed = new Property<>(__INSTANCE, 4, 5, long.class, "speed");

    public final static Property<TaskModelEntity> tsCount = new Property<>(__INSTANCE, 5, 6, int.class, "tsCount");

    public final static Property<TaskModelEntity> account = new Property<>(__INSTANCE, 6, 7, String.class, "account");

    public final static Property<TaskModelEntity> deviceId = new Property<>(__INSTANCE, 7, 8, String.class, "deviceId");

    public final static Property<TaskModelEntity> pictureUrl = new Property<>(__INSTANCE, 8, 9, String.class, "pictureUrl");

    public final static Property<TaskModelEntity> time = new Property<>(__INSTANCE, 9, 10, long.class, "time");

    public final static Property<TaskModelEntity> duration = new Property<>(__INSTANCE, 10, 11, int.class, "duration");

    public final static Property<TaskModelEntity> fps = new Property<>(__INSTANCE, 11, 12, int.class, "fps");

    public final static Property<TaskModelEntity> retryTimes = new Property<>(__INSTANCE, 12, 13, int.class, "retryTimes");

    public final static Property<TaskModelEntity> port = new Property<>(__INSTANCE, 13, 14, int.class, "port");

    public final static Property<TaskModelEntity> type = new Property<>(__INSTANCE, 14, 15, int.class, "type");

    /**
     * Declared as int, and written in the cursor's final collect part together with retryTimes,
     * port and type.
     */
    public final static Property<TaskModelEntity> isValid = new Property<>(__INSTANCE, 15, 16, int.class, "isValid");

    /**
     * Entries sit in the order of each property's ordinal, 0 through 15. Keep that order when a
     * property is added.
     */
    @SuppressWarnings("unchecked")
    public final static Property<TaskModelEntity>[] __ALL_PROPERTIES = new Property[]{
            id,
            taskId,
            status,
            progress,
            speed,
            tsCount,
            account,
            deviceId,
            pictureUrl,
            time,
            duration,
            fps,
            retryTimes,
            port,
            type,
            isValid
    };

    public final static Property<TaskModelEntity> __ID_PROPERTY = id;

    /**
     * Defines m3u8Infos as a to-many backed by M3U8ModelEntity_.taskModelEntityId, so each
     * M3U8ModelEntity row links to its task through that property. The two getters give ObjectBox
     * the list on the task side and the ToOne on the M3U8ModelEntity side.
     */
    public final static RelationInfo<TaskModelEntity, M3U8ModelEntity> m3u8Infos = new RelationInfo<>(__INSTANCE, M3U8ModelEntity_.__INSTANCE,
            new ToManyGetter<TaskModelEntity, M3U8ModelEntity>() {
                @Override
                public List<M3U8ModelEntity> getToMany(TaskModelEntity entity) {
                    return entity.m3u8Infos;
                }
            }, M3U8ModelEntity_.taskModelEntityId, new ToOneGetter<M3U8ModelEntity, TaskModelEntity>() {
        @Override
        public ToOne<TaskModelEntity> getToOne(M3U8ModelEntity entity) {
            return entity.taskModelEntity;
        }
    });

    @SuppressWarnings("unchecked")
    @Override
    public Property<TaskModelEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<TaskModelEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    /**
     * Returns the same text as __DB_NAME, so the two literals must be changed together.
     */
    @Override
    public String getDbName() {
        return "TaskModelEntity";
    }

    @Override
    public Class<TaskModelEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        // Must stay equal to __ENTITY_NAME.
        return "TaskModelEntity";
    }

    @Override
    public int getEntityId() {
        // Must stay equal to __ENTITY_ID.
        return 4;
    }

    @Override
    public CursorFactory getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter getIdGetter() {
        return __ID_GETTER;
    }

    /**
     * Reads the id straight from the entity. The Object overload casts first, so any other type
     * throws ClassCastException.
     */
    public static final class TaskModelEntityIdGetter implements IdGetter {
        @Override
        public long getId(Object object) {
            return getId((TaskModelEntity) object);
        }

        public long getId(TaskModelEntity entity) {
            return entity.getId();
        }
    }
}
