/*
 * Writes a CharacterEntity into the store as one put split across four native collect calls. The
 * first call opens the put with PUT_FLAG_FIRST. Two intermediate calls add strings, timestamps,
 * the book relation id, the order and flags. The last call passes the entity's id with
 * PUT_FLAG_COMPLETE and returns the stored id. A pending book ToOne target is stored before the
 * calls, and after the id is set, pending changes to the appearance, personality, relation and
 * picture ToMany lists are applied.
 */
package com.qualeren.data.storage.entity;

import entitymeta.TableInfo;
import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.relation.ToOne;

public final class CharacterEntityCursor extends Cursor<CharacterEntity> {
    public static final TableInfo idProperty = CharacterEntityMeta.tableInfo;

    // Property ids passed to the native collect calls
    public static final int firstNameColumn = 7;

    public static final int lastNameColumn = 2;

    public static final int surnameColumn = 11;

    public static final int aliasColumn = 3;

    public static final int roleColumn = 12;

    public static final int colorColumn = 10;

    public static final int descriptionColumn = 13;

    public static final int noteColumn = 4;

    public static final int birthColumn = 19;

    public static final int deathColumn = 20;

    public static final int occupationColumn = 21;

    public static final int ageColumn = 5;

    public static final int heightColumn = 8;

    public static final int weightColumn = 9;

    public static final int bookIdColumn = 14;

    public static final int flagColumn = 18;

    public static final int rankColumn = 16;

    public static final int scoreColumn = 22;

    public static final int levelColumn = 6;

    public CharacterEntityCursor(Transaction tx, long id, BoxStore boxStore) {
        super(tx, id, CharacterEntityMeta.INSTANCE, boxStore);
    }

    @Override
    public final long getId(CharacterEntity entity) {
        return entity.getId();
    }

    @Override
    public final long put(CharacterEntity entity) {
        ToOne<BookEntity> book = entity.getBook();
        // A book target that is set but not yet stored is put first, so getBook().getTargetId()
        // below can write its id.
        if (book != null && book.internalRequiresPutTarget()) {
            //noinspection ConstantConditions
            Cursor<BookEntity> targetCursor = getRelationTargetCursor(BookEntity.class);
            try {
                book.internalPutTarget(targetCursor);
            } finally {
                // Closed in finally so the cursor is released even if putting the target throws.
                targetCursor.close();
            }
        }
        String uuid = entity.getUuid();
        // A null string gets property id 0, which the native call skips, so it is not written.
        int __id1 = uuid != null ? firstNameColumn : 0;
        String name = entity.getName();
        int __id2 = name != null ? lastNameColumn : 0;
        String search = entity.getSearchName();
        int __id3 = search != null ? surnameColumn : 0;
        String descripton = entity.getDescripton();
        int __id4 = descripton != null ? aliasColumn : 0;
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id1, uuid, __id2, name, __id3, search, __id4, descripton);

        String searchDescripton = entity.getSearchDescripton();
        int __id5 = searchDescripton != null ? roleColumn : 0;
        String biography = entity.getBiography();
        int __id6 = biography != null ? colorColumn : 0;
        String searchBiography = entity.getSearchBiography();
        int __id7 = searchBiography != null ? descriptionColumn : 0;
        String imagePath = entity.getImagePath();
        int __id8 = imagePath != null ? noteColumn : 0;
        collect400000(cursor, 0, 0,
                __id5, searchDescripton, __id6, biography, __id7, searchBiography, __id8, imagePath);

        String imageUuid = entity.getImageUuid();
        int __id9 = imageUuid != null ? birthColumn : 0;
        String imageUrl = entity.getImageUrl();
        int __id10 = imageUrl != null ? deathColumn : 0;
        String bookUuid = entity.getBookUuid();
        int __id11 = bookUuid != null ? bookIdColumn : 0;

        long bookUuidValue = entity.getCreateTimestamp();
        long imageUuidValue = entity.getEditTimestamp();
        long imageUrlValue = entity.getBook().getTargetId();
        int bookUuidId = entity.getOrder();
        int imageUuidId = entity.isImageNeedUpload() ? 1 : 0;
        int imageUrlId = entity.isGroupShared() ? 1 : 0;
        // The fourth string slot is unused (id 0, value null). The long slots take both timestamps
        // and the book id, and the int slots take the order and two booleans as 1 or 0.
        collect313311(cursor, 0, 0,
                __id9, imageUuid, __id10, imageUrl, __id11, bookUuid, 0, null,
                heightColumn, bookUuidValue, weightColumn, imageUuidValue, levelColumn, imageUrlValue,
                ageColumn, bookUuidId, occupationColumn, imageUuidId, flagColumn, imageUrlId,
                0, 0, 0, 0);

        long id = entity.getId();
        long deletedValue = entity.isDeleted() ? 1L : 0L;
        long needUploadValue = entity.isNeedToUpload() ? 1L : 0L;
        // Only the completing call carries the entity's id as key. The returned id, newly assigned
        // when the key is 0, is the stored object's id.
        long rankId = collect004000(cursor, id, PUT_FLAG_COMPLETE,
                rankColumn, deletedValue, scoreColumn, needUploadValue,
                0, 0L, 0, 0L);
        entity.setId(rankId);
        // Attaches the entity to the store so its relations can resolve their targets later.
        entity.__boxStore = boxStoreForEntities;

        // Pending ToMany changes need this character's id, so they run only after setId.
        checkApplyToManyToDb(entity.getAppearance(), AppearanceFeatureEntity.class);
        checkApplyToManyToDb(entity.getPersonality(), PersonalityFeatureEntity.class);
        checkApplyToManyToDb(entity.getRelations(), RelationFeatureEntity.class);
        checkApplyToManyToDb(entity.getPictures(), CharacterPictureEntity.class);

        return rankId;
    }
}
