/*
 * Writes a CharacterPictureEntity into the store in two native collect calls. The first, flagged
 * PUT_FLAG_FIRST, carries four nullable strings. The second, flagged PUT_FLAG_COMPLETE and keyed
 * by the entity's id, adds two more strings, the timestamps, the character relation id and three
 * booleans, and returns the stored id. A pending character ToOne target is stored first so its id
 * is available.
 */
package com.qualeren.data.storage.entity;

import app.factory2.NoOpLogger;
import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.relation.ToOne;

public final class CharacterPictureEntityCursor extends Cursor<CharacterPictureEntity> {
    public static final NoOpLogger idProperty = CharacterPictureEntityMeta.tableInfo;

    // Property ids passed to the native collect calls
    public static final int pathColumn = 3;

    public static final int urlColumn = 4;

    public static final int hashColumn = 12;

    public static final int sizeColumn = 6;

    public static final int typeColumn = 5;

    public static final int widthColumn = 13;

    public static final int heightColumn = 7;

    public static final int characterIdColumn = 11;

    public static final int ownerColumn = 2;

    public static final int dataColumn = 8;

    public static final int thumbColumn = 9;

    public static final int rotationColumn = 10;

    public CharacterPictureEntityCursor(Transaction tx, long id, BoxStore boxStore) {
        super(tx, id, CharacterPictureEntityMeta.INSTANCE, boxStore);
    }

    @Override
    public final long getId(CharacterPictureEntity entity) {
        return entity.getId();
    }

    @Override
    public final long put(CharacterPictureEntity entity) {
        ToOne<CharacterEntity> character = entity.getCharacter();
        // Putting an unsaved character target first gives getCharacter().getTargetId() below an id
        // to write.
        if (character != null && character.internalRequiresPutTarget()) {
            //noinspection ConstantConditions
            Cursor<CharacterEntity> targetCursor = getRelationTargetCursor(CharacterEntity.class);
            try {
                character.internalPutTarget(targetCursor);
            } finally {
                // Closed in finally so the cursor is released even if putting the target throws.
                targetCursor.close();
            }
        }
        String uuid = entity.getUuid();
        // A null string gets property id 0 and is skipped by the native call; a non-null uuid is
        // written under id 3.
        int __id1 = uuid != null ? pathColumn : 0;
        String url = entity.getDescription();
        int __id2 = url != null ? urlColumn : 0;
        String imagePath = entity.getImagePath();
        int __id3 = imagePath != null ? hashColumn : 0;
        String imageUrl = entity.getImageUrl();
        int __id4 = imageUrl != null ? sizeColumn : 0;
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id1, uuid, __id2, url, __id3, imagePath, __id4, imageUrl);

        String imageUuid = entity.getImageUuid();
        int __id5 = imageUuid != null ? typeColumn : 0;
        String characterUuid = entity.getCharacterUuid();
        int __id6 = characterUuid != null ? heightColumn : 0;
        long entityId = entity.getId();
        long entityCreateTimestamp = entity.getCreateTimestamp();
        long createTimestamp = entity.getEditTimestamp();
        long characterId = entity.getCharacter().getTargetId();
        // Booleans go into the int slots as 1 or 0.
        int orderValue = entity.isImageNeedUpload() ? 1 : 0;
        int widthValue = entity.isDeleted() ? 1 : 0;
        int heightValue = entity.isNeedToUpload() ? 1 : 0;
        // The returned id, newly assigned when getId() is 0, is written back so later puts update
        // the same object.
        long id = collect313311(cursor, entityId, PUT_FLAG_COMPLETE,
                __id5, imageUuid, __id6, characterUuid, 0, null, 0, null,
                characterIdColumn, entityCreateTimestamp, ownerColumn, createTimestamp, rotationColumn, characterId,
                widthColumn, orderValue, dataColumn, widthValue, thumbColumn, heightValue,
                0, 0, 0, 0);
        entity.setId(id);
        // Attaches the entity to the store so its character relation can resolve later.
        entity.__boxStore = boxStoreForEntities;

        return id;
    }
}
