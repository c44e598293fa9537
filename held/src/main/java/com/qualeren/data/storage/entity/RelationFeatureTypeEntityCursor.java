/*
 * Writes a RelationFeatureTypeEntity, which has no relations, with two collect calls. One opens
 * the put with uuid, name, type, timestamps, color and flags. The other carries the entity id and
 * the two sync flags to complete it. The assigned id is set back on the entity and returned.
 */
package com.qualeren.data.storage.entity;

import app.factory2.ShapeDispatcher;
import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

public final class RelationFeatureTypeEntityCursor extends Cursor<RelationFeatureTypeEntity> {
    public static final ShapeDispatcher ID_GETTER = RelationFeatureTypeEntity2.WRITER;

    public static final int UUID = 2;

    public static final int NAME = 3;

    public static final int TYPE = 11;

    public static final int COLOR = 7;

    public static final int SYSTEM = 8;

    public static final int CREATE_TIMESTAMP = 4;

    public static final int EDIT_TIMESTAMP = 5;

    public static final int IS_DELETED = 6;

    public static final int NEED_SYNC_DELETED_STATUS = 9;

    public static final int NEED_TO_UPLOAD = 10;

    public RelationFeatureTypeEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, RelationFeatureTypeEntity2.INSTANCE, boxStore);
    }

    @Override
    public final long getId(RelationFeatureTypeEntity entity) {
        return entity.getId();
    }

    @Override
    public final long put(RelationFeatureTypeEntity entity) {
        String uuid = entity.getUuid();
        int uuidId = uuid != null ? UUID : 0;
        String name = entity.getName();
        int nameId = name != null ? NAME : 0;
        // type is a primitive long, always written under TYPE; a value of 0 is stored, not
        // skipped.
        long type = entity.getType();
        long createTimestamp = entity.getCreateTimestamp();
        long editTimestamp = entity.getEditTimestamp();
        // color goes into an int slot as returned; system and isDeleted become 1 or 0.
        int color = entity.getColor();
        int system = entity.isSystem() ? 1 : 0;
        int isDeleted = entity.isDeleted() ? 1 : 0;

        // The property values are collected in two calls; the last one stores the entity and returns its id
        collect313311(cursor, 0L, 1, uuidId, uuid, nameId, name, 0, null, 0, null,
                TYPE, type, CREATE_TIMESTAMP, createTimestamp, EDIT_TIMESTAMP, editTimestamp,
                COLOR, color, SYSTEM, system, IS_DELETED, isDeleted, 0, 0.0F, 0, 0.0);

        long id = entity.getId();

        // Flag 2 and the entity id finish the put; an id of 0 gets a new one assigned and
        // returned.
        long putId = collect004000(cursor, id, 2,
                NEED_SYNC_DELETED_STATUS, entity.getNeedSyncDeletedStatus() ? 1 : 0,
                NEED_TO_UPLOAD, entity.getNeedToUpload() ? 1 : 0,
                0, 0,
                0, 0);

        entity.setId(putId);

        return putId;
    }
}
