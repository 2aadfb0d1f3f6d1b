/*
 * Writes TzDistrictEntity objects into the ObjectBox store. put first stores the linked
 * TimeZoneEntity when it needs storing, then streams the eleven string fields to the native cursor
 * across three collect calls of at most four strings each, the last of which also carries
 * timeZoneEntityId and returns the stored id. Factory lets TzDistrictEntity_ hand the store a way
 * to build these cursors per transaction.
 */
package net.jalvinex.wansviewplus.support.objectbox;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.relation.ToOne;

import io.objectbox.internal.CursorFactory;

public final class TzDistrictEntityCursor extends Cursor<TzDistrictEntity> {
    public TzDistrictEntityCursor(Transaction transaction, long cursor, BoxStore boxStore) {
        super(transaction, cursor, TzDistrictEntity_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(TzDistrictEntity entity) {
        return ID_GETTER.getId(entity);
    }

    private static final TzDistrictEntity_.TzDistrictEntityIdGetter ID_GETTER = TzDistrictEntity_.__ID_GETTER;

    /**
     * Property ids cached from TzDistrictEntity_; here each is one more than its ordinal, so
     * __ID_ko is 12.
     */
    private static final int __ID_tzName = TzDistrictEntity_.tzName.id;
    private static final int __ID_tzUtc = TzDistrictEntity_.tzUtc.id;
    private static final int __ID_en = TzDistrictEntity_.en.id;
    private static final int __ID_zh = TzDistrictEntity_.zh.id;
    private static final int __ID_jp = TzDistrictEntity_.jp.id;
    private static final int __ID_de = TzDistrictEntity_.de.id;
    private static final int __ID_fr = TzDistrictEntity_.fr.id;
    private static final int __ID_it = TzDistrictEntity_.it.id;
    private static final int __ID_es = TzDistrictEntity_.es.id;
    private static final int __ID_pt = TzDistrictEntity_.pt.id;
    private static final int __ID_ko = TzDistrictEntity_.ko.id;
    private static final int __ID_timeZoneEntityId = TzDistrictEntity_.timeZoneEntityId.id;

    @Override
    @SuppressWarnings("unchecked")
    public long put(TzDistrictEntity entity) {


        /* check to-one target */
        {
            // The zone is put before any field is collected so that getTargetId in the final call
            // sees its assigned id; closing the target cursor in finally releases it even if that
            // put throws.
            ToOne<TimeZoneEntity> toOne = entity.timeZoneEntity;
            if (toOne != null && toOne.internalRequiresPutTarget()) {
                Cursor<TimeZoneEntity> targetCursor = getRelationTargetCursor(TimeZoneEntity.class);
                try {
                    toOne.internalPutTarget(targetCursor);
                } finally {
                    targetCursor.close();
                }
            }
        }

        String tzName = entity.getTzName();
        // A null string pairs with property id 0, like the unused slots, so no value goes out for
        // it.
        int __id1 = tzName != null ? __ID_tzName : 0;
        String tzUtc = entity.getTzUtc();
        int __id2 = tzUtc != null ? __ID_tzUtc : 0;
        String en = entity.getEn();
        int __id3 = en != null ? __ID_en : 0;
        String zh = entity.getZh();
        int __id4 = zh != null ? __ID_zh : 0;

        // first of several calls for this entity
        collect400000(cursor, 0, 1,
                __id1, tzName, __id2, tzUtc, __id3, en, __id4, zh);

        // Second batch: flags 0 mark a middle call, and like the first it passes key 0, since only
        // the closing call takes the entity's id.
        String jp = entity.getJp();
        int __id5 = jp != null ? __ID_jp : 0;
        String de = entity.getDe();
        int __id6 = de != null ? __ID_de : 0;
        String fr = entity.getFr();
        int __id7 = fr != null ? __ID_fr : 0;
        String it = entity.getIt();
        int __id8 = it != null ? __ID_it : 0;

        collect400000(cursor, 0, 0,
                __id5, jp, __id6, de, __id7, fr, __id8, it);

        // The last three strings fill the three string slots of collect313311; the 0, null pair
        // after them is an empty slot, and timeZoneEntityId is the only other value sent.
        String es = entity.getEs();
        int __id9 = es != null ? __ID_es : 0;
        String pt = entity.getPt();
        int __id10 = pt != null ? __ID_pt : 0;
        String ko = entity.getKo();
        int __id11 = ko != null ? __ID_ko : 0;

        // last call completes the put
        long id = collect313311(cursor, entity.getId(), 2,
                __id9, es, __id10, pt, __id11, ko, 0, null,
                __ID_timeZoneEntityId, entity.timeZoneEntity.getTargetId(), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                0, 0, 0, 0);

        // Copies the returned id onto the entity, so a put with id 0 leaves it holding its new id.
        entity.setId(id);

        attachEntity(entity);
        return id;
    }

    private void attachEntity(TzDistrictEntity entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    public static final class Factory implements CursorFactory {
        @Override
        public Cursor<TzDistrictEntity> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
            return new TzDistrictEntityCursor(tx, cursor, boxStoreForEntities);
        }
    }
}
