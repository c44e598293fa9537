/*
 * Writes a WorldEntity in two chained collect313311 calls, after storing any pending book and
 * group targets through cursors fetched by g(). The first call carries the strings, timestamps,
 * status flags and book link; the second passes the entity's id with flag 2 plus the group link.
 * The second call's result becomes the entity's id before the features list is passed to b().
 */
package com.qualeren.data.storage.entity;

import factory.WorldIdGetter;
import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.relation.ToOne;

public final class WorldEntityCursor extends Cursor<WorldEntity> {
    public static final WorldIdGetter idGetter = WorldEntity_.__ID_GETTER;
    public static final int firstStringPropertyId = 2;
    public static final int secondStringPropertyId = 3;
    public static final int thirdStringPropertyId = 4;
    public static final int longPropertyId = 5;
    public static final int secondLongPropertyId = 6;
    public static final int thirdLongPropertyId = 8;
    public static final int boolPropertyId = 7;
    public static final int intPropertyId = 9;
    public static final int relationPropertyId = 10;

    public WorldEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, WorldEntity_.__INSTANCE, boxStore);
    }

    @Override
    public final long f(Object object) {
        WorldEntity entity = (WorldEntity) object;
        return entity.getId();
    }

    @Override
    public final long h(Object object) {
        WorldEntity entity = (WorldEntity) object;
        // Put relation targets that still need to be stored first
        ToOne<BookEntity> book = entity.getBook();
        // Each target cursor is closed in finally, so a failing e() call still releases its cursor
        // before the exception leaves h().
        if (book != null && book.f()) {
            Cursor<BookEntity> targetCursor = g(BookEntity.class);
            try {
                book.e(targetCursor);
            } finally {
                targetCursor.close();
            }
        }
        ToOne<GroupEntity> group = entity.getGroup();
        if (group != null && group.f()) {
            Cursor<GroupEntity> targetCursor = g(GroupEntity.class);
            try {
                group.e(targetCursor);
            } finally {
                targetCursor.close();
            }
        }
        String uuid = entity.getUuid();
        // Null strings are sent with id 0 rather than 2, 3 or 4, so a missing bookUuid or
        // groupUuid is skipped while the rest is written.
        int __id3 = uuid != null ? firstStringPropertyId : 0;
        String bookUuid = entity.getBookUuid();
        int __id4 = bookUuid != null ? secondStringPropertyId : 0;
        String groupUuid = entity.getGroupUuid();
        int __id5 = groupUuid != null ? thirdStringPropertyId : 0;

        // Key 0 with flag 1 opens the write. getBook().d() goes into the third long slot under id
        // 9, and needToUpload and isDeleted go into the int slots as 1 or 0 under ids 8 and 7.
        collect313311(this.d, 0, 1,
                __id3, uuid, __id4, bookUuid, __id5, groupUuid,
                0, null,
                longPropertyId, entity.getCreateTimestamp(), secondLongPropertyId, entity.getEditTimestamp(),
                intPropertyId, entity.getBook().d(),
                thirdLongPropertyId, entity.getNeedToUpload() ? 1 : 0, boolPropertyId, entity.getIsDeleted() ? 1 : 0,
                0, 0,
                0, 0.0F, 0, 0.0);

        // Only this closing call gets entity.getId() and flag 2, and only its return value is
        // kept. The group link, id 10, rides in its first long slot; every other pair is zero.
        long __assignedId = collect313311(this.d, entity.getId(), 2, 0, null, 0, null, 0, null, 0, null,
                relationPropertyId, entity.getGroup().d(),
                0, 0L, 0, 0L,
                0, 0, 0, 0, 0, 0,
                0, 0.0F, 0, 0.0);

        entity.setId(__assignedId);
        // Both assignments happen before b() is called with the features list, so that call sees
        // the entity with its new id.
        entity.__boxStore = this.e;

        // Relations
        b(entity.getFeatures(), WorldFeatureEntity.class);

        return __assignedId;
    }
}
