/*
 * Writes a RelationFeatureEntity that joins a source and a destination character under a relation
 * feature type, all three as to-one relations. put stores each pending target first. It then sends
 * four strings, followed by the comment, timestamps, flags and type target id. It ends with the
 * source and destination target ids in the call that carries the entity id and completes the put.
 * The returned id is set on the entity, which is then bound to the store.
 */
package com.qualeren.data.storage.entity;

import app.factory2.ExecutorConfigFactory;
import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.relation.ToOne;

public final class RelationFeatureEntityCursor extends Cursor<RelationFeatureEntity> {
    public static final ExecutorConfigFactory ID_GETTER = RelationFeatureEntity2.WRITER;

    public static final int UUID = 2;

    public static final int CREATE_TIMESTAMP = 3;

    public static final int EDIT_TIMESTAMP = 4;

    public static final int SOURCE_UUID = 5;

    public static final int DESTINATION_UUID = 6;

    public static final int RELATION_FEATURE_TYPE_UUID = 7;

    public static final int COMMENT = 12;

    public static final int IS_DELETED = 8;

    public static final int NEED_TO_UPLOAD = 14;

    public static final int TWO_SIDED = 13;

    public static final int TYPE_ID = 9;

    public static final int SOURCE_ID = 10;

    public static final int DESTINATION_ID = 11;

    public RelationFeatureEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, RelationFeatureEntity2.INSTANCE, boxStore);
    }

    @Override
    public final long getId(RelationFeatureEntity entity) {
        return entity.getId();
    }

    @Override
    public final long put(RelationFeatureEntity entity) {
        // to-one relations
        ToOne<RelationFeatureTypeEntity> featureTypeToOne = entity.getRelationFeatureType();
        // Pending targets are put before their target ids are read; each cursor is closed in
        // finally.
        if (featureTypeToOne != null && featureTypeToOne.internalRequiresPutTarget()) {
            Cursor<RelationFeatureTypeEntity> targetCursor = getRelationTargetCursor(RelationFeatureTypeEntity.class);
            try {
                featureTypeToOne.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }
        ToOne<CharacterEntity> sourceToOne = entity.getSource();
        if (sourceToOne != null && sourceToOne.internalRequiresPutTarget()) {
            // Source and destination both target CharacterEntity, so each opens its own cursor of
            // that type and closes it before the next one opens.
            Cursor<CharacterEntity> targetCursor = getRelationTargetCursor(CharacterEntity.class);
            try {
                sourceToOne.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }
        ToOne<CharacterEntity> destinationToOne = entity.getDestination();
        if (destinationToOne != null && destinationToOne.internalRequiresPutTarget()) {
            Cursor<CharacterEntity> targetCursor = getRelationTargetCursor(CharacterEntity.class);
            try {
                destinationToOne.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }

        String uuid = entity.getUuid();
        // Null strings get property id 0 and are left out.
        int uuidId = uuid != null ? UUID : 0;
        String sourceUuid = entity.getSourceUuid();
        int sourceUuidId = sourceUuid != null ? SOURCE_UUID : 0;
        String destinationUuid = entity.getDestinationUuid();
        int destinationUuidId = destinationUuid != null ? DESTINATION_UUID : 0;
        String relationFeatureTypeUuid = entity.getRelationFeatureTypeUuid();
        int relationFeatureTypeUuidId = relationFeatureTypeUuid != null ? RELATION_FEATURE_TYPE_UUID : 0;

        // The property values are collected in several calls; the last one stores the entity and returns its id
        collect400000(cursor, 0L, 1, uuidId, uuid, sourceUuidId, sourceUuid, destinationUuidId, destinationUuid, relationFeatureTypeUuidId, relationFeatureTypeUuid);
        // The comment is the only string sent in the second call, because the first call's four
        // string slots are already used.
        String comment = entity.getComment();
        int commentId = comment != null ? COMMENT : 0;
        long createTimestamp = entity.getCreateTimestamp();
        long editTimestamp = entity.getEditTimestamp();
        // TYPE_ID takes the feature type relation's target id.
        long typeId = entity.getRelationFeatureType().getTargetId();
        int isDeleted = entity.isDeleted() ? 1 : 0;
        int needToUpload = entity.getNeedToUpload() ? 1 : 0;
        // TWO_SIDED fills the third int slot after the two flags, each stored as 1 or 0.
        int twoSided = entity.isTwoSided() ? 1 : 0;
        collect313311(cursor, 0L, 0, commentId, comment, 0, null, 0, null, 0, null,
                CREATE_TIMESTAMP, createTimestamp, EDIT_TIMESTAMP, editTimestamp, TYPE_ID, typeId, IS_DELETED, isDeleted, NEED_TO_UPLOAD, needToUpload, TWO_SIDED, twoSided, 0, 0.0F, 0, 0.0);

        long id = entity.getId();
        long sourceId = entity.getSource().getTargetId();
        long destinationId = entity.getDestination().getTargetId();
        // Flag 2 with the entity id completes the put. The source and destination ids share the
        // long slots, and an entity id of 0 yields a newly assigned id.
        long putId = collect313311(cursor, id, 2, 0, null, 0, null, 0, null, 0, null,
                SOURCE_ID, sourceId, DESTINATION_ID, destinationId, 0, 0L, 0, 0, 0, 0,
                0, 0, 0, 0.0F, 0, 0.0);

        // The id is written back and the store attached, so later puts update this row and its
        // relations can load through the store.
        entity.setId(putId);
        entity.__boxStore = boxStoreForEntities;

        return putId;
    }
}
