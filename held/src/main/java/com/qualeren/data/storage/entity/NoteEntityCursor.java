/*
 * Writes a NoteEntity into ObjectBox inside the transaction that owns this cursor. put first
 * stores a pending book target through a cursor of its own. It then sends the string, number and
 * flag properties to the native cursor in three collect calls. Only the last of these carries the
 * entity id, and it returns the stored id. That id is written back to the entity, which is bound
 * to the store before its tags list is applied.
 */
package com.qualeren.data.storage.entity;

import app.factory2.ShapeDispatcher;
import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.relation.ToOne;

public final class NoteEntityCursor extends Cursor<NoteEntity> {
    public static final ShapeDispatcher ID_GETTER = NoteEntityMeta.tableInfo;

    /**
     * Property ids from the entity model: each is paired with its value in a collect call, and an
     * id of 0 in its place leaves that slot unwritten.
     */
    public static final int UUID = 8;

    public static final int TYPE_ID = 2;

    public static final int TEXT = 3;

    public static final int SEARCH_TEXT = 11;

    public static final int FILE_PATH = 4;

    public static final int FILE_NAME = 10;

    public static final int FILE_UUID = 14;

    public static final int FILE_URL = 15;

    public static final int FILE_NEED_UPLOAD = 16;

    public static final int CREATE_TIMESTAMP = 5;

    public static final int EDIT_TIMESTAMP = 9;

    public static final int BOOK_UUID = 12;

    public static final int IS_DELETED = 13;

    public static final int NEED_TO_UPLOAD = 17;

    public static final int BOOK_ID = 7;


    public NoteEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, NoteEntityMeta.INSTANCE, boxStore);
    }

    @Override
    public final long getId(NoteEntity entity) {
        return entity.getId();
    }

    @Override
    public final long put(NoteEntity entity) {
        // to-one relations
        ToOne<BookEntity> bookEntityToOne = entity.getBook();
        // A target that still needs storing is put first through a BookEntity cursor. The cursor
        // is closed in finally even if the put throws, so the relation's target id read below is
        // already assigned.
        if (bookEntityToOne != null && bookEntityToOne.internalRequiresPutTarget()) {
            Cursor<BookEntity> targetCursor = getRelationTargetCursor(BookEntity.class);
            try {
                bookEntityToOne.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }

        String uuid = entity.getUuid();
        // A null string gets property id 0, which drops the slot; for example, a note with no file
        // path writes nothing for FILE_PATH rather than an empty value.
        int uuidId = uuid != null ? UUID : 0;
        String text = entity.getText();
        int textId = text != null ? TEXT : 0;
        String searchText = entity.getSearchText();
        int searchTextId = searchText != null ? SEARCH_TEXT : 0;
        String filePath = entity.getFilePath();
        int filePathId = filePath != null ? FILE_PATH : 0;
        String fileName = entity.getFileName();
        int fileNameId = fileName != null ? FILE_NAME : 0;
        String fileUuid = entity.getFileUuid();
        int fileUuidId = fileUuid != null ? FILE_UUID : 0;
        String fileUrl = entity.getFileUrl();
        int fileUrlId = fileUrl != null ? FILE_URL : 0;
        String bookUuid = entity.getBookUuid();
        int bookUuidId = bookUuid != null ? BOOK_UUID : 0;

        // The property values are collected in several calls; the last one stores the entity and returns its id
        collect400000(cursor, 0L, 1, uuidId, uuid, textId, text, searchTextId, searchText, filePathId, filePath);
        // Flag 1 on the first call opens the put. A flag of 0 here and in the next call only adds
        // values. Flag 2 on the last call completes the put, and the key stays 0 until then.
        collect400000(cursor, 0L, 0, fileNameId, fileName, fileUuidId, fileUuid, fileUrlId, fileUrl, bookUuidId, bookUuid);
        long createTimestamp = entity.getCreateTimestamp();
        long editTimestamp = entity.getEditTimestamp();
        long bookId = entity.getBook().getTargetId();
        int typeId = entity.getTypeId();
        // Booleans are stored as 1 or 0.
        int fileNeedUpload = entity.getFileNeedUpload() ? 1 : 0;
        int isDeleted = entity.isDeleted() ? 1 : 0;
        collect313311(cursor, 0L, 0, 0, null, 0, null, 0, null, 0, null,
                CREATE_TIMESTAMP, createTimestamp, EDIT_TIMESTAMP, editTimestamp, BOOK_ID, bookId, TYPE_ID, typeId, FILE_NEED_UPLOAD, fileNeedUpload,
                IS_DELETED, isDeleted, 0, 0.0F, 0, 0.0);

        long id = entity.getId();
        long needToUpload = entity.getNeedToUpload() ? 1 : 0;
        // Only this call passes the entity id; an id of 0 makes ObjectBox assign a new one, which
        // comes back as putId.
        long putId = collect004000(cursor, id, 2,
                NEED_TO_UPLOAD, needToUpload,
                0, 0,
                0, 0,
                0, 0);
        // The id is set before the tags are applied, because applying them needs this note's id.
        entity.setId(putId);
        entity.__boxStore = boxStoreForEntities;

        // Attach entities to cursor: to-many
        checkApplyToManyToDb(entity.getTags(), NoteTagEntity.class);

        return putId;
    }
}
