/*
 * Writes a PersonalityFeatureTypeEntity, which has no relations, in two collect calls. The first
 * opens the put with the strings, timestamps, nullable type and flags. The second completes it
 * with the two sync flags and the entity id. The returned id is set on the entity and returned.
 */
package com.qualeren.data.storage.entity;

import app.factory2.NoOpLogger;
import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

public final class PersonalityFeatureTypeEntityCursor extends Cursor<PersonalityFeatureTypeEntity> {
    public static final NoOpLogger ID_GETTER = PersonalityFeatureTypeEntity2.WRITER;

    public static final int UUID = 5;

    public static final int NAME = 2;

    public static final int TYPE = 11;

    public static final int REQUIRED = 3;

    public static final int SYSTEM = 4;

    public static final int CREATE_TIMESTAMP = 6;

    public static final int EDIT_TIMESTAMP = 7;

    public static final int IS_DELETED = 8;

    public static final int NEED_SYNC_DELETED_STATUS = 9;

    public static final int NEED_TO_UPLOAD = 10;

    public PersonalityFeatureTypeEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, PersonalityFeatureTypeEntity2.INSTANCE, boxStore);
    }

    @Override
    public final long getId(PersonalityFeatureTypeEntity entity) {
        return entity.getId();
    }

    @Override
    public final long put(PersonalityFeatureTypeEntity entity) {
        String uuid = entity.getUuid();
        int uuidId = uuid != null ? UUID : 0;
        String name = entity.getName();
        int nameId = name != null ? NAME : 0;
        Long typeRaw = entity.getType();
        // type is a nullable Long: when it is null, both its id and its value become 0, so the
        // slot is dropped. For example, null gives typeOn 0 and type 0, while 5 gives typeOn 11
        // and type 5.
        int typeOn = typeRaw != null ? TYPE : 0;
        long type = typeOn != 0 ? typeRaw : 0;
        long createTimestamp = entity.getCreateTimestamp();
        long editTimestamp = entity.getEditTimestamp();
        // Booleans become 1 or 0.
        int required = entity.isRequired() ? 1 : 0;
        int system = entity.isSystem() ? 1 : 0;
        int isDeleted = entity.isDeleted() ? 1 : 0;

        // The property values are collected in two calls; the last one stores the entity and returns its id
        collect313311(cursor, 0L, 1, uuidId, uuid, nameId, name, 0, null, 0, null,
                typeOn, type, CREATE_TIMESTAMP, createTimestamp, EDIT_TIMESTAMP, editTimestamp,
                REQUIRED, required, SYSTEM, system, IS_DELETED, isDeleted, 0, 0.0F, 0, 0.0);

        long id = entity.getId();

        // Flag 2 and the entity id finish the put; a zero id gets a new one assigned.
        long putId = collect004000(cursor, id, 2,
                NEED_SYNC_DELETED_STATUS, entity.getNeedSyncDeletedStatus() ? 1 : 0,
                NEED_TO_UPLOAD, entity.getNeedToUpload() ? 1 : 0,
                0, 0,
                0, 0);

        entity.setId(putId);

        return putId;
    }
}
