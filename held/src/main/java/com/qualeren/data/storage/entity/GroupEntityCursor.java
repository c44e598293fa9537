/*
 * Writes a GroupEntity into the store with a single native collect call that takes its uuid, name,
 * timestamps, order and three booleans. After setting the returned id on the entity, it applies
 * pending changes to the books ToMany list.
 */
package com.qualeren.data.storage.entity;

import app.factory2.ExecutorConfigFactory;
import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

public final class GroupEntityCursor extends Cursor<GroupEntity> {
    public static final ExecutorConfigFactory idProperty = GroupEntityMeta.tableInfo;

    // Property ids passed to the native collect calls
    public static final int nameColumn = 4;

    public static final int titleColumn = 2;

    public static final int orderColumn = 3;

    public static final int parentIdColumn = 5;

    public static final int levelColumn = 6;

    public static final int sizeColumn = 7;

    public static final int colorColumn = 8;

    public static final int flagColumn = 9;

    public GroupEntityCursor(Transaction tx, long id, BoxStore boxStore) {
        super(tx, id, GroupEntityMeta.INSTANCE, boxStore);
    }

    @Override
    public final long getId(GroupEntity entity) {
        return entity.getId();
    }

    @Override
    public final long put(GroupEntity entity) {
        String uuid = entity.getUuid();
        // A null uuid or name gets property id 0 and is skipped by the native call.
        int __id1 = uuid != null ? nameColumn : 0;
        String name = entity.getName();
        int __id2 = name != null ? titleColumn : 0;

        long entityId = entity.getId();
        long entityCreateTimestamp = entity.getCreateTimestamp();
        long createTimestamp = entity.getEditTimestamp();
        long parentId = entity.getOrder();
        // isDeleted, isNeedToUpload and isExpanded are stored in int slots as 1 or 0.
        int levelValue = entity.isDeleted() ? 1 : 0;
        int sizeValue = entity.isNeedToUpload() ? 1 : 0;
        int colorValue = entity.isExpanded() ? 1 : 0;
        // All properties fit into a single call, so it is both the first and the completing one
        long id = collect313311(cursor, entityId, PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                __id1, uuid, __id2, name, 0, null, 0, null,
                parentIdColumn, entityCreateTimestamp, levelColumn, createTimestamp, orderColumn, parentId,
                sizeColumn, levelValue, colorColumn, sizeValue, flagColumn, colorValue,
                0, 0, 0, 0);
        // The id the store returns, a new one when getId() was 0, is written back onto the entity.
        entity.setId(id);
        entity.__boxStore = boxStoreForEntities;
        // Pending book ToMany changes need this group's id, so they are applied only after setId.
        checkApplyToManyToDb(entity.getBooks(), BookEntity.class);

        return id;
    }
}
