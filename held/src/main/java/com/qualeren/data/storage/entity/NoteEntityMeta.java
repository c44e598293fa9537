/*
 * Describes how NoteEntity is stored: names, entity id 6, 16 typed columns, factory and writer,
 * all in static finals. A note links to one BookEntityMeta row through its own bookId column. The
 * tag relation is built from this descriptor and a RelationIndex alone, with no target descriptor
 * or link column. The static block reads a NoteTagEntityMeta field, and NoteTagEntityMeta's block
 * reads one of this class's fields, so initializing either class also initializes the other.
 */
package com.qualeren.data.storage.entity;

import app.factory2.EntityVersionProvider;
import app.factory2.IdentityFunction;
import app.factory2.ShapeDispatcher;
import cursor.Initializer;
import cursor.VersionProvider;
import relation.RelationInfo;
import schema.EntityDescriptor;
import schema.EntityProperty;

public final class NoteEntityMeta implements EntityDescriptor {
    /**
     * Read by NoteTagEntityMeta's static block; returned by getFactory.
     */
    public static final IdentityFunction entityInfo = new IdentityFunction(5);
    public static final ShapeDispatcher tableInfo = new ShapeDispatcher(5);
    public static final NoteEntityMeta INSTANCE = new NoteEntityMeta();
    public static final EntityProperty idColumn = new EntityProperty();
    public static final EntityProperty uuidColumn = new EntityProperty(8, String.class, "uuid");
    public static final EntityProperty searchTextColumn;
    public static final EntityProperty createTimestampColumn;
    public static final EntityProperty isDeletedColumn;
    public static final EntityProperty needToUploadColumn;
    public static final EntityProperty bookIdColumn;
    public static final EntityProperty[] columns;
    public static final RelationInfo bookRelation;
    public static final RelationInfo noteTagsRelation;

    static {
        Class<Integer> intType = int.class;
        EntityProperty typeIdColumn = new EntityProperty(2, intType, "typeId");
        EntityProperty textColumn = new EntityProperty(3, String.class, "text");
        searchTextColumn = new EntityProperty(11, String.class, "searchText");
        EntityProperty filePathColumn = new EntityProperty(4, String.class, "filePath");
        EntityProperty fileNameColumn = new EntityProperty(10, String.class, "fileName");
        EntityProperty fileUuidColumn = new EntityProperty(14, String.class, "fileUuid");
        EntityProperty fileUrlColumn = new EntityProperty(15, String.class, "fileUrl");
        Class<Boolean> booleanType = boolean.class;
        EntityProperty fileNeedUploadColumn = new EntityProperty(16, booleanType, "fileNeedUpload");
        Class<Long> longType = long.class;
        createTimestampColumn = new EntityProperty(5, longType, "createTimestamp");
        EntityProperty editTimestampColumn = new EntityProperty(9, longType, "editTimestamp");
        EntityProperty bookUuidColumn = new EntityProperty(12, String.class, "bookUuid");
        isDeletedColumn = new EntityProperty(13, booleanType, "isDeleted");
        needToUploadColumn = new EntityProperty(17, booleanType, "needToUpload");
        // Assigned before BookEntityMeta.INSTANCE is read, so the column is set by the time any
        // later code reads it from this class.
        bookIdColumn = new EntityProperty(7, "bookId");
        // getColumns returns these 16 entries, id first and bookId last; the column ids do not
        // follow this order (createTimestamp is 5, typeId is 2).
        columns = new EntityProperty[]{idColumn, uuidColumn, typeIdColumn, textColumn, searchTextColumn, filePathColumn, fileNameColumn, fileUuidColumn, fileUrlColumn, fileNeedUploadColumn, createTimestampColumn, editTimestampColumn, bookUuidColumn, isDeletedColumn, needToUploadColumn, bookIdColumn};
        BookEntityMeta book = BookEntityMeta.INSTANCE;
        RelationGetter bookGetter = new RelationGetter(12);
        // To-one: each note holds its book id in bookIdColumn, with getter 12.
        bookRelation = new RelationInfo(INSTANCE, book, bookIdColumn, bookGetter);
        // Touches NoteTagEntityMeta so that its class is initialized
        EntityVersionProvider noteTagFactory = NoteTagEntityMeta.entityInfo;
        // Index 7 is used only here among the descriptors shown.
        RelationIndex noteTagsIndex = new RelationIndex(7);
        // Unlike the other relations in these descriptors, this one is built from just the source
        // and an index; its two-argument form carries no target and no column.
        noteTagsRelation = new RelationInfo(INSTANCE, noteTagsIndex);
    }

    @Override
    public final String getEntityName() {
        return "NoteEntity";
    }

    @Override
    public final EntityProperty[] getColumns() {
        return columns;
    }

    @Override
    public final Class getEntityClass() {
        return NoteEntity.class;
    }

    @Override
    public final VersionProvider getFactory() {
        return entityInfo;
    }

    @Override
    public final int getEntityId() {
        // Differs from the entity ids of the other descriptors shown here.
        return 6;
    }

    @Override
    public final Initializer getWriter() {
        return tableInfo;
    }

    @Override
    public final String getTableName() {
        return "NoteEntity";
    }
}
