/*
 * Writes a NoteTagEntity, whose only stored property is its name, with a single collect call that
 * both opens and completes the put (flag 3) and returns the assigned id. The id and store are then
 * set on the entity before its notes list is applied.
 */
package com.qualeren.data.storage.entity;

import app.factory2.ResourceFactory;
import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

public final class NoteTagEntityCursor extends Cursor<NoteTagEntity> {
    public static final ResourceFactory ID_GETTER = NoteTagEntityMeta.tableInfo;

    public static final int NAME = 2;


    public NoteTagEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, NoteTagEntityMeta.INSTANCE, boxStore);
    }

    @Override
    public final long getId(NoteTagEntity entity) {
        return entity.getId();
    }

    @Override
    public final long put(NoteTagEntity entity) {
        String name = entity.getName();
        // A null name gets id 0 and is not written.
        int nameId = name != null ? NAME : 0;

        long id = entity.getId();

        // Single call that stores all properties and returns the entity id
        long putId = Cursor.collect313311(cursor, id, 3, nameId, name, 0, null, 0, null, 0, null, 0, 0L, 0, 0L, 0, 0L,
                0, 0, 0, 0,
                0, 0, 0, 0.0F, 0, 0.0);

        entity.setId(putId);
        entity.__boxStore = boxStoreForEntities;

        // Attach entities to cursor: to-many
        checkApplyToManyToDb(entity.getNotes(), NoteEntity.class);

        return putId;
    }
}
