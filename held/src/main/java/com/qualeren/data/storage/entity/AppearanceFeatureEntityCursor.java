/*
 * Writes an AppearanceFeatureEntity into the ObjectBox store as one put split over three native
 * collect calls that must run in this order. The first call carries PUT_FLAG_FIRST. Only the last
 * call carries PUT_FLAG_COMPLETE and the entity's id, and it returns the stored id. Before these
 * calls, any pending type or character ToOne targets are stored through their own cursors, so
 * their ids exist when the relation ids are written.
 */
package com.qualeren.data.storage.entity;

import app.factory2.ExecutorConfigFactory;
import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.relation.ToOne;

public final class AppearanceFeatureEntityCursor extends Cursor<AppearanceFeatureEntity> {
    public static final ExecutorConfigFactory idProperty = AppearanceFeatureEntityInfo.__ID_GETTER;

    // Property ids passed to the native collect calls
    public static final int labelColumn = 5;

    public static final int descriptionColumn = 2;

    public static final int sortKeyColumn = 6;

    public static final int startColumn = 7;

    public static final int nameColumn = 8;

    public static final int noteColumn = 9;

    public static final int flagColumn = 10;

    public static final int enabledColumn = 11;

    public static final int typeIdColumn = 3;

    public static final int characterIdColumn = 4;

    public AppearanceFeatureEntityCursor(Transaction tx, long id, BoxStore boxStore) {
        super(tx, id, AppearanceFeatureEntityInfo.entityInfo, boxStore);
    }

    @Override
    public final long getId(AppearanceFeatureEntity entity) {
        return entity.getId();
    }

    @Override
    public final long put(AppearanceFeatureEntity entity) {
        ToOne<AppearanceFeatureTypeEntity> type = entity.getType();
        // A ToOne whose target is set but not yet stored is put first, so getTargetId below has an
        // id to write.
        if (type != null && type.internalRequiresPutTarget()) {
            Cursor<AppearanceFeatureTypeEntity> targetCursor = getRelationTargetCursor(AppearanceFeatureTypeEntity.class);
            try {
                type.internalPutTarget(targetCursor);
            } finally {
                // The relation cursor is closed in finally, so it is released even when putting
                // the target throws.
                targetCursor.close();
            }
        }
        ToOne<CharacterEntity> character = entity.getCharacter();
        if (character != null && character.internalRequiresPutTarget()) {
            Cursor<CharacterEntity> targetCursor = getRelationTargetCursor(CharacterEntity.class);
            try {
                character.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }
        String uuid = entity.getUuid();
        // A property id of 0 makes the native call skip that slot, so a null uuid is not written;
        // a non-null uuid is written under id 5.
        int __id1 = uuid != null ? labelColumn : 0;
        String name = entity.getText();
        int __id2 = name != null ? descriptionColumn : 0;
        String appearanceFeatureTypeUuid = entity.getAppearanceFeatureTypeUuid();
        int __id3 = appearanceFeatureTypeUuid != null ? nameColumn : 0;
        String characterUuid = entity.getCharacterUuid();
        int __id4 = characterUuid != null ? noteColumn : 0;
        collect400000(
                cursor, 0, PUT_FLAG_FIRST,
                __id1, uuid, __id2, name, __id3, appearanceFeatureTypeUuid, __id4, characterUuid);

        long type1 = entity.getCreateTimestamp();
        long type2 = entity.getEditTimestamp();
        long relId = entity.getType().getTargetId();
        int type3 = entity.isSuppress() ? 1 : 0;
        int type4 = entity.isEnabled() ? 1 : 0;
        // This intermediate call has flag 0 and key 0. It adds the two timestamps, the type
        // relation id and the two booleans, stored as 1 or 0, to the put that is already open.
        collect313311(
                cursor, 0, 0,
                0, null, 0, null, 0, null, 0, null,
                sortKeyColumn, type1, startColumn, type2, typeIdColumn, relId,
                flagColumn, type3, enabledColumn, type4,
                0, 0, 0, 0, 0, 0);

        // Only this completing call passes the entity's id. When that id is 0 the store assigns a
        // new one, which is written back so later puts update the same object.
        long id = collect313311(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                0, null, 0, null, 0, null, 0, null,
                characterIdColumn, entity.getCharacter().getTargetId(), 0, 0L, 0, 0L,
                0, 0, 0, 0, 0, 0,
                0, 0, 0, 0);
        entity.setId(id);
        // Attaches the entity to the store so its ToOne relations can resolve their targets later.
        entity.__boxStore = boxStoreForEntities;

        return id;
    }
}
