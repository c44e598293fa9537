/*
 * Writes a SceneEntity with to-one links to a scene tag and a book. put stores a pending tag or
 * book target first, then spreads seven strings over two collect calls. Timestamps, order, word
 * count and the tag target id go beside the second batch of strings. The put ends with the book
 * target id and the upload flag in the call that carries the entity id. The stored id is written
 * back, and the entity is bound to the store.
 */
package com.qualeren.data.storage.entity;

import app.factory2.ResourceFactory;
import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.relation.ToOne;

public final class SceneEntityCursor extends Cursor<SceneEntity> {
    public static final ResourceFactory ID_GETTER = SceneEntity2.WRITER;

    public static final int UUID = 9;

    public static final int NAME = 2;

    public static final int SEARCH_NAME = 11;

    public static final int TEXT = 3;

    public static final int SEARCH_TEXT = 12;

    public static final int ORDER = 4;

    public static final int WORD_COUNT = 10;

    public static final int CREATE_TIMESTAMP = 5;

    public static final int EDIT_TIMESTAMP = 6;

    public static final int BOOK_UUID = 13;

    public static final int SCENE_TAG_UUID = 14;

    public static final int IS_DELETED = 15;

    public static final int NEED_TO_UPLOAD = 16;

    public static final int TAG_ID = 7;

    public static final int BOOK_ID = 8;

    public SceneEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, SceneEntity2.INSTANCE, boxStore);
    }

    @Override
    public final long getId(SceneEntity entity) {
        return entity.getId();
    }

    @Override
    public final long put(SceneEntity entity) {
        // to-one relations
        ToOne<SceneTagEntity> tagToOne = entity.getTag();
        // Each pending target is put through a cursor of its type, closed in finally, before its
        // target id is read below.
        if (tagToOne != null && tagToOne.internalRequiresPutTarget()) {
            Cursor<SceneTagEntity> targetCursor = getRelationTargetCursor(SceneTagEntity.class);
            try {
                tagToOne.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }
        ToOne<BookEntity> bookEntityToOne = entity.getBook();
        if (bookEntityToOne != null && bookEntityToOne.internalRequiresPutTarget()) {
            Cursor<BookEntity> targetCursor = getRelationTargetCursor(BookEntity.class);
            try {
                bookEntityToOne.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }

        String uuid = entity.getUuid();
        // Null strings take property id 0 and are skipped.
        int uuidId = uuid != null ? UUID : 0;
        String name = entity.getName();
        int nameId = name != null ? NAME : 0;
        String searchName = entity.getSearchName();
        int searchNameId = searchName != null ? SEARCH_NAME : 0;
        String text = entity.getText();
        int textId = text != null ? TEXT : 0;
        String searchText = entity.getSearchText();
        int searchTextId = searchText != null ? SEARCH_TEXT : 0;
        String bookUuid = entity.getBookUuid();
        int bookUuidId = bookUuid != null ? BOOK_UUID : 0;
        String sceneTagUuid = entity.getSceneTagUuid();
        int sceneTagUuidId = sceneTagUuid != null ? SCENE_TAG_UUID : 0;

        // The property values are collected in several calls; the last one stores the entity and returns its id
        collect400000(cursor, 0L, 1, uuidId, uuid, nameId, name, searchNameId, searchName, textId, text);
        long createTimestamp = entity.getCreateTimestamp();
        long editTimestamp = entity.getEditTimestamp();
        long tagId = entity.getTag().getTargetId();
        // order and wordCount go into int slots unchanged; only isDeleted is mapped to 1 or 0.
        int order = entity.getOrder();
        int wordCount = entity.getWordCount();
        int isDeleted = entity.isDeleted() ? 1 : 0;
        // The remaining three strings fill this call's string slots; its fourth pair is unused.
        collect313311(cursor, 0L, 0, searchTextId, searchText, bookUuidId, bookUuid, sceneTagUuidId, sceneTagUuid, 0, null,
                CREATE_TIMESTAMP, createTimestamp, EDIT_TIMESTAMP, editTimestamp, TAG_ID, tagId, ORDER, order, WORD_COUNT, wordCount, IS_DELETED, isDeleted, 0, 0.0F, 0, 0.0);

        long id = entity.getId();
        long bookId = entity.getBook().getTargetId();
        // needToUpload is widened to a long 1 or 0 so it can share the long slots with BOOK_ID.
        long needToUpload = entity.getNeedToUpload() ? 1 : 0;
        // Flag 2 with the entity id completes the put; an id of 0 makes ObjectBox assign one,
        // which is returned as putId.
        long putId = collect313311(cursor, id, 2, 0, null, 0, null, 0, null, 0, null,
                BOOK_ID, bookId, NEED_TO_UPLOAD, needToUpload, 0, 0L, 0, 0, 0, 0,
                0, 0, 0, 0.0F, 0, 0.0);

        // Writing the id back lets the next put of this object update it, and the store reference
        // lets its relations load.
        entity.setId(putId);
        entity.__boxStore = boxStoreForEntities;

        return putId;
    }
}
