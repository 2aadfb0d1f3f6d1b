/*
 * Writes M3U8ModelEntity objects through ObjectBox's native cursor. The store creates one per
 * transaction via Factory, which M3U8ModelEntity_ exposes as its cursor factory. put saves a
 * pending TaskModelEntity target first, sends the string and scalar fields in two collect calls,
 * writes the assigned id back, then applies pending tsInfos changes.
 */
package net.jalvinex.wansviewplus.support.objectbox;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.relation.ToOne;

import io.objectbox.internal.CursorFactory;

public final class M3U8ModelEntityCursor extends Cursor<M3U8ModelEntity> {
    private final static M3U8ModelEntity_.M3U8ModelEntityIdGetter ID_GETTER = M3U8ModelEntity_.__ID_GETTER;

    /**
     * Model property ids cached from M3U8ModelEntity_, e.g. 2 for m3u8TaskId and 8 for
     * taskModelEntityId.
     */
    private final static int __ID_m3u8TaskId = M3U8ModelEntity_.m3u8TaskId.id;
    private final static int __ID_m3u8Id = M3U8ModelEntity_.m3u8Id.id;
    private final static int __ID_locationUrl = M3U8ModelEntity_.locationUrl.id;
    private final static int __ID_duration = M3U8ModelEntity_.duration.id;
    private final static int __ID_index = M3U8ModelEntity_.index.id;
    private final static int __ID_programDate = M3U8ModelEntity_.programDate.id;
    private final static int __ID_taskModelEntityId = M3U8ModelEntity_.taskModelEntityId.id;


    public M3U8ModelEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, M3U8ModelEntity_.__INSTANCE, boxStore);
    }

    private void attachEntity(M3U8ModelEntity entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    @Override
    public long getId(M3U8ModelEntity entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public long put(M3U8ModelEntity entity) {
        ToOne<TaskModelEntity> taskModelEntity = entity.taskModelEntity;
        // The target is put first so getTargetId below sees its new id; finally closes the
        // relation cursor even if that put throws.
        if (taskModelEntity != null && taskModelEntity.internalRequiresPutTarget()) {
            Cursor<TaskModelEntity> taskModelEntityCursor = getRelationTargetCursor(TaskModelEntity.class);
            try {
            taskModelEntity.internalPutTarget(taskModelEntityCursor);
            } finally {
               taskModelEntityCursor.close();
            }
        }
        String m3u8TaskId = entity.getM3u8TaskId();
        // An id of 0 makes the collect call skip the slot, so a null programDate sends 0 and null
        // and nothing is written for it.
        int __id1 = m3u8TaskId != null ? __ID_m3u8TaskId : 0;
        String m3u8Id = entity.getM3u8Id();
        int __id2 = m3u8Id != null ? __ID_m3u8Id : 0;
        String locationUrl = entity.getLocationUrl();
        int __id3 = locationUrl != null ? __ID_locationUrl : 0;
        String programDate = entity.getProgramDate();
        int __id7 = programDate != null ? __ID_programDate : 0;

        // the first call collects the string properties, the second one completes the put
        collect400000(cursor, 0, 1,
                __id1, m3u8TaskId, __id2, m3u8Id, __id3, locationUrl, __id7, programDate);

        // An entity id of 0 lets the store assign one; the result is set on the entity before
        // tsInfos are applied.
        long __assignedId = collect313311(cursor, entity.getId(), 2,
                0, null, 0, null, 0, null, 0, null,
                __ID_taskModelEntityId, entity.taskModelEntity.getTargetId(),
                __ID_duration, entity.getDuration(),
                __ID_index, entity.getIndex(), 0, 0, 0, 0, 0, 0, 0, 0.0F,
                0, 0.0);

        entity.setId(__assignedId);
        attachEntity(entity);
        // Comes after setId because each TsModelEntity links back through m3U8ModelEntityId and
        // needs this id.
        checkApplyToManyToDb(entity.tsInfos, TsModelEntity.class);
        return __assignedId;
    }

    public static final class Factory implements CursorFactory {
        @Override
        public Cursor<M3U8ModelEntity> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
            return new M3U8ModelEntityCursor(tx, cursor, boxStoreForEntities);
        }
    }
}
