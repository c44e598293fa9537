/*
 * Writes a PersonalityFeatureEntity, which links to a feature type and a character through two
 * to-one relations. put stores either target first if it is still pending. It then sends the four
 * strings, the timestamps, the flags and the type target id. The character target id goes in the
 * completing call together with the entity id. The returned id is written back, and the entity is
 * bound to the store.
 */
package com.qualeren.data.storage.entity;

import app.factory2.TableInfo;
import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.relation.ToOne;

public final class PersonalityFeatureEntityCursor extends Cursor<PersonalityFeatureEntity> {
    public static final TableInfo ID_GETTER = PersonalityFeatureEntityMeta.tableInfo;

    public static final int UUID = 5;

    public static final int TEXT = 2;

    public static final int CREATE_TIMESTAMP = 6;

    public static final int EDIT_TIMESTAMP = 7;

    public static final int PERSONALITY_FEATURE_TYPE_UUID = 8;

    public static final int CHARACTER_UUID = 9;

    public static final int IS_DELETED = 10;

    public static final int NEED_TO_UPLOAD = 11;

    public static final int TYPE_ID = 3;

    public static final int CHARACTER_ID = 4;


    public PersonalityFeatureEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, PersonalityFeatureEntityMeta.INSTANCE, boxStore);
    }

    @Override
    public final long getId(PersonalityFeatureEntity entity) {
        return entity.getId();
    }

    @Override
    public final long put(PersonalityFeatureEntity entity) {
        // to-one relations
        ToOne<PersonalityFeatureTypeEntity> personalityFeatureTypeToOne = entity.getPersonalityFeatureType();
        // Each pending target is stored through a cursor for its own type, closed in finally; both
        // puts must happen before the target ids are read below.
        if (personalityFeatureTypeToOne != null && personalityFeatureTypeToOne.internalRequiresPutTarget()) {
            Cursor<PersonalityFeatureTypeEntity> targetCursor = getRelationTargetCursor(PersonalityFeatureTypeEntity.class);
            try {
                personalityFeatureTypeToOne.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }
        ToOne<CharacterEntity> characterEntityToOne = entity.getCharacter();
        if (characterEntityToOne != null && characterEntityToOne.internalRequiresPutTarget()) {
            Cursor<CharacterEntity> targetCursor = getRelationTargetCursor(CharacterEntity.class);
            try {
                characterEntityToOne.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }

        String uuid = entity.getUuid();
        // Null strings get property id 0 and are skipped.
        int uuidId = uuid != null ? UUID : 0;
        String text = entity.getText();
        int textId = text != null ? TEXT : 0;
        String personalityFeatureTypeUuid = entity.getPersonalityFeatureTypeUuid();
        int personalityFeatureTypeUuidId = personalityFeatureTypeUuid != null ? PERSONALITY_FEATURE_TYPE_UUID : 0;
        String characterUuid = entity.getCharacterUuid();
        int characterUuidId = characterUuid != null ? CHARACTER_UUID : 0;

        // The property values are collected in several calls; the last one stores the entity and returns its id
        collect400000(cursor, 0L, 1, uuidId, uuid, textId, text, personalityFeatureTypeUuidId, personalityFeatureTypeUuid, characterUuidId, characterUuid);
        long createTimestamp = entity.getCreateTimestamp();
        long editTimestamp = entity.getEditTimestamp();
        // The feature type relation's target id is stored under TYPE_ID.
        long typeId = entity.getPersonalityFeatureType().getTargetId();
        // Flags become 1 or 0.
        int isDeleted = entity.isDeleted() ? 1 : 0;
        int needToUpload = entity.getNeedToUpload() ? 1 : 0;
        collect313311(cursor, 0L, 0, 0, null, 0, null, 0, null, 0, null,
                CREATE_TIMESTAMP, createTimestamp, EDIT_TIMESTAMP, editTimestamp, TYPE_ID, typeId, IS_DELETED, isDeleted, NEED_TO_UPLOAD, needToUpload, 0, 0, 0, 0.0F, 0, 0.0);

        long id = entity.getId();
        long characterId = entity.getCharacter().getTargetId();
        // Flag 2 with the entity id completes the put. CHARACTER_ID is the only long slot used
        // here; the rest have id 0. With an entity id of 0, a new id is assigned and returned as
        // putId.
        long putId = collect313311(cursor, id, 2, 0, null, 0, null, 0, null, 0, null,
                CHARACTER_ID, characterId, 0, 0L, 0, 0L, 0, 0, 0, 0,
                0, 0, 0, 0.0F, 0, 0.0);

        // Writing the id back lets a later put of the same object update it rather than insert a
        // new one.
        entity.setId(putId);
        entity.__boxStore = boxStoreForEntities;

        return putId;
    }
}
