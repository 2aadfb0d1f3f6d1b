/*
 * Writes TsModelEntity objects into the ObjectBox store. put first stores the related
 * M3U8ModelEntity if it still needs storing, then hands every field to the native cursor in one
 * collect call, keyed by property ids cached from TsModelEntity_, and writes the returned id back
 * onto the entity. Factory is the CursorFactory that TsModelEntity_ exposes so the store can build
 * these cursors per transaction.
 */
package net.jalvinex.wansviewplus.support.objectbox;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.relation.ToOne;

import io.objectbox.internal.CursorFactory;

public final class TsModelEntityCursor extends Cursor<TsModelEntity> {
    public TsModelEntityCursor(Transaction transaction, long cursor, BoxStore boxStore) {
        super(transaction, cursor, TsModelEntity_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(TsModelEntity entity) {
        return ID_GETTER.getId(entity);
    }

    private static final TsModelEntity_.TsModelEntityIdGetter ID_GETTER = TsModelEntity_.__ID_GETTER;

    /**
     * Cached property ids, not ordinals: downloadCount has ordinal 7 but id 10, so
     * __ID_downloadCount is 10.
     */
    private static final int __ID_tsId = TsModelEntity_.tsId.id;
    private static final int __ID_locationUrl = TsModelEntity_.locationUrl.id;
    private static final int __ID_duration = TsModelEntity_.duration.id;
    private static final int __ID_progress = TsModelEntity_.progress.id;
    private static final int __ID_index = TsModelEntity_.index.id;
    private static final int __ID_fileName = TsModelEntity_.fileName.id;
    private static final int __ID_downloadCount = TsModelEntity_.downloadCount.id;
    private static final int __ID_m3U8ModelEntityId = TsModelEntity_.m3U8ModelEntityId.id;

    @Override
    @SuppressWarnings("unchecked")
    public long put(TsModelEntity entity) {


        /* check to-one target */
        {
            // The target is stored before the collect call so getTargetId below yields its
            // assigned id rather than that of an unsaved object; the target cursor is closed in
            // finally even if that put fails.
            ToOne<M3U8ModelEntity> toOne = entity.m3U8ModelEntity;
            if (toOne != null && toOne.internalRequiresPutTarget()) {
                Cursor<M3U8ModelEntity> targetCursor = getRelationTargetCursor(M3U8ModelEntity.class);
                try {
                    toOne.internalPutTarget(targetCursor);
                } finally {
                    targetCursor.close();
                }
            }
        }

        String tsId = entity.getTsId();
        // A null string is sent with property id 0, the same id used for the empty slots in the
        // call, so no value is written for it.
        int __id1 = tsId != null ? __ID_tsId : 0;
        String locationUrl = entity.getLocationUrl();
        int __id2 = locationUrl != null ? __ID_locationUrl : 0;
        String fileName = entity.getFileName();
        int __id7 = fileName != null ? __ID_fileName : 0;

        // single call: flags 3 mark it as both first and complete
        long id = collect313311(cursor, entity.getId(), 3,
                __id1, tsId, __id2, locationUrl, __id7, fileName, 0, null,
                __ID_m3U8ModelEntityId, entity.m3U8ModelEntity.getTargetId(), __ID_duration, entity.getDuration(), __ID_index, entity.getIndex(), __ID_downloadCount, entity.getDownloadCount(), 0, 0,
                0, 0, __ID_progress, entity.getProgress(), 0, 0);

        // Copies the id returned by the collect call onto the entity, so an entity put with id 0
        // now carries its new id.
        entity.setId(id);

        attachEntity(entity);
        return id;
    }

    private void attachEntity(TsModelEntity entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    public static final class Factory implements CursorFactory {
        @Override
        public Cursor<TsModelEntity> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
            return new TsModelEntityCursor(tx, cursor, boxStoreForEntities);
        }
    }
}
