/*
 * Writes an AppearanceFeatureTypeEntity with two native collect calls in order. The first, flagged
 * PUT_FLAG_FIRST, carries the uuid, name, type, timestamps and three flags. The second, flagged
 * PUT_FLAG_COMPLETE, adds the upload flag and the entity's id and returns the stored id.
 */
package com.qualeren.data.storage.entity;

import app.factory2.ShapeDispatcher;
import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

public final class AppearanceFeatureTypeEntityCursor extends Cursor<AppearanceFeatureTypeEntity> {
    public static final ShapeDispatcher idProperty = AppearanceFeatureTypeEntityInfo.__ID_GETTER;

    // Property ids passed to the native collect calls
    public static final int labelColumn = 5;

    public static final int descriptionColumn = 2;

    public static final int codeColumn = 4;

    public static final int weightColumn = 11;

    public static final int groupColumn = 6;

    public static final int sortColumn = 7;

    public static final int iconColumn = 8;

    public static final int enabledColumn = 9;

    public static final int orderColumn = 10;

    public AppearanceFeatureTypeEntityCursor(Transaction tx, long id, BoxStore boxStore) {
        super(tx, id, AppearanceFeatureTypeEntityInfo.entityInfo, boxStore);
    }

    @Override
    public final long getId(AppearanceFeatureTypeEntity entity) {
        return entity.getId();
    }

    @Override
    public final long put(AppearanceFeatureTypeEntity entity) {
        String uuid = entity.getUuid();
        // A null string gets property id 0, so the native call skips it.
        int __id1 = uuid != null ? labelColumn : 0;
        String name = entity.getName();
        int __id2 = name != null ? descriptionColumn : 0;
        long description = entity.getType();
        long code = entity.getCreateTimestamp();
        long weight = entity.getEditTimestamp();
        // Booleans become 1 or 0 for the int slots, while getNeedToUpload below uses 1L or 0L for
        // a long slot.
        int group = entity.getSystem() ? 1 : 0;
        int sort = entity.isDeleted() ? 1 : 0;
        int icon = entity.getNeedSyncDeletedStatus() ? 1 : 0;
        collect313311(
                cursor, 0, PUT_FLAG_FIRST,
                __id1, uuid, __id2, name, 0, null, 0, null,
                weightColumn, description, groupColumn, code, sortColumn, weight,
                codeColumn, group, iconColumn, sort, enabledColumn, icon,
                0, 0, 0, 0);

        long enabled = entity.getId();
        long order = entity.getNeedToUpload() ? 1L : 0L;
        // This returns the id the store keeps, which is a new one when getId() is 0, and the id is
        // written back onto the entity.
        long id = collect004000(cursor, enabled, PUT_FLAG_COMPLETE,
                orderColumn, order,
                0, 0L, 0, 0L, 0, 0L);
        entity.setId(id);

        return id;
    }
}
