/*
 * Writes a TaskModelEntity into an ObjectBox store as one put made of three native collect calls:
 * the four strings first, then the long, int and float fields, then the remaining ints together
 * with the object's id. The id the store returns is written back into the entity. The entity is
 * then bound to the store, and its m3u8Infos list is applied. Property ids come from
 * TaskModelEntity_, which hands the nested Factory to the store so that a cursor of this type is
 * created for each transaction.
 */
package net.jalvinex.wansviewplus.support.objectbox;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import io.objectbox.internal.CursorFactory;

/**
 * Cursor that writes {@link TaskModelEntity} objects to the store.
 */
public final class TaskModelEntityCursor extends Cursor<TaskModelEntity> {
    private static final TaskModelEntity_.TaskModelEntityIdGetter ID_GETTER = TaskModelEntity_.__ID_GETTER;

    /**
     * Property ids are read once from TaskModelEntity_ when the class loads. Each must match the
     * id declared there, or values land in the wrong property.
     */
    private final static int __ID_taskId = TaskModelEntity_.taskId.id;
    private final static int __ID_status = TaskModelEntity_.status.id;
    private final static int __ID_progress = TaskModelEntity_.progress.id;
    private final static int __ID_speed = TaskModelEntity_.speed.id;
    private final static int __ID_tsCount = TaskModelEntity_.tsCount.id;
    private final static int __ID_account = TaskModelEntity_.account.id;
    private final static int __ID_deviceId = TaskModelEntity_.deviceId.id;
    private final static int __ID_pictureUrl = TaskModelEntity_.pictureUrl.id;
    private final static int __ID_time = TaskModelEntity_.time.id;
    private final static int __ID_duration = TaskModelEntity_.duration.id;
    private final static int __ID_fps = TaskModelEntity_.fps.id;
    private final static int __ID_retryTimes = TaskModelEntity_.retryTimes.id;
    private final static int __ID_port = TaskModelEntity_.port.id;
    private final static int __ID_type = TaskModelEntity_.type.id;
    private final static int __ID_isValid = TaskModelEntity_.isValid.id;

    public TaskModelEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, TaskModelEntity_.__INSTANCE, boxStore);
    }

    private void attachEntity(TaskModelEntity entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    @Override
    public long put(TaskModelEntity entity) {
        String taskId = entity.getTaskId();
        // A null string gets id 0, so the collect call skips that slot and the property is left
        // unset rather than written.
        int __id1 = taskId != null ? __ID_taskId : 0;
        String account = entity.getAccount();
        int __id6 = account != null ? __ID_account : 0;
        String deviceId = entity.getDeviceId();
        int __id7 = deviceId != null ? __ID_deviceId : 0;
        String pictureUrl = entity.getPictureUrl();
        int __id8 = pictureUrl != null ? __ID_pictureUrl : 0;

        // flags: 1 = first part of a put, 0 = intermediate part, 2 = final part
        collect400000(cursor, 0L, 1,
                __id1, taskId, __id6, account, __id7, deviceId, __id8, pictureUrl);
        // This middle part carries no key. The four leading 0/null pairs and the trailing 0/0.0
        // pair have id 0 and write nothing. The seven numeric fields always carry real ids, so a
        // zero value is stored as zero, not skipped.
        collect313311(cursor, 0L, 0,
                0, null, 0, null, 0, null, 0, null,
                __ID_speed, entity.getSpeed(),
                __ID_time, entity.getTime(),
                __ID_status, entity.getStatus(),
                __ID_tsCount, entity.getTsCount(),
                __ID_duration, entity.getDuration(),
                __ID_fps, entity.getFps(),
                __ID_progress, entity.getProgress(),
                0, 0.0);

        // Only the final part carries the entity's id. An id of 0 lets the store assign a new one,
        // while any other id overwrites that object. The returned value is the id actually used.
        long __assignedId = collect004000(cursor, entity.getId(), 2,
                __ID_retryTimes, entity.getRetryTimes(),
                __ID_port, entity.getPort(),
                __ID_type, entity.getType(),
                __ID_isValid, entity.isValid());
        entity.setId(__assignedId);

        // Binds the entity to this cursor's store before its to-many list is applied, so the
        // relation can be resolved later.
        attachEntity(entity);
        // Runs after setId, so a new task already has the id that its M3U8ModelEntity rows refer
        // to through taskModelEntityId.
        checkApplyToManyToDb(entity.m3u8Infos, M3U8ModelEntity.class);
        return __assignedId;
    }

    @Override
    public long getId(TaskModelEntity entity) {
        return ID_GETTER.getId(entity);
    }

    public static final class Factory implements CursorFactory {
        @Override
        public Cursor<TaskModelEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new TaskModelEntityCursor(tx, cursor, boxStore);
        }
    }
}
