/*
 * Describes how BookEntity is stored: its entity and table names, entity id 3, its typed columns,
 * and the objects returned as its factory and writer. All state is static and final and is built
 * once when the class initializes: first the factory, writer and INSTANCE, then the columns, then
 * three relations. A book links to one GroupEntityMeta row through its own groupId column, and to
 * many CharacterEntityMeta and BookChildEntityMeta rows through their bookId columns. Reading
 * those descriptors' static fields initializes them, and their static blocks read fields of this
 * class in return, so the order of assignments in the static block matters.
 */
package com.qualeren.data.storage.entity;

import app.factory2.EntityVersionProvider;
import app.factory2.ResourceFactory;
import com.qualeren.data.storage.DefaultBooleanConverter;
import com.qualeren.data.storage.converter.BookStepsConverter;
import cursor.Initializer;
import cursor.VersionProvider;
import relation.RelationInfo;
import schema.EntityDescriptor;
import schema.EntityProperty;

import java.util.List;

public final class BookEntityMeta implements EntityDescriptor {
    /**
     * Returned by getFactory; nothing else in this class uses it.
     */
    public static final EntityVersionProvider entityInfo = new EntityVersionProvider(4);
    /**
     * Returned by getWriter; nothing else in this class uses it.
     */
    public static final ResourceFactory tableInfo = new ResourceFactory(4);
    /**
     * Assigned in a field initializer, ahead of the static block, so every RelationInfo built
     * below gets a non-null source. A descriptor that reads BookEntityMeta.INSTANCE while this
     * class is still initializing, as GroupEntityMeta and CharacterEntityMeta do, also sees it
     * set.
     */
    public static final BookEntityMeta INSTANCE = new BookEntityMeta();
    /**
     * The only column in this file built with the no-argument constructor; it sits first in
     * columns.
     */
    public static final EntityProperty idColumn = new EntityProperty();
    public static final EntityProperty uuidColumn = new EntityProperty(14, String.class, "uuid");
    /**
     * These blank finals are assigned in the static block, and Java requires each to be assigned
     * exactly once there.
     */
    public static final EntityProperty searchNameColumn;
    public static final EntityProperty searchSummary1Column;
    public static final EntityProperty searchSummary2Column;
    public static final EntityProperty searchSummary3Column;
    public static final EntityProperty searchSummary4Column;
    public static final EntityProperty orderColumn;
    public static final EntityProperty groupUuidColumn;
    public static final EntityProperty isDeletedColumn;
    public static final EntityProperty needToUploadColumn;
    public static final EntityProperty groupIdColumn;
    public static final EntityProperty[] columns;
    public static final RelationInfo groupRelation;
    public static final RelationInfo charactersRelation;
    public static final RelationInfo notesRelation;

    static {
        // Columns that are only listed in columns stay local variables; only columns other code
        // names directly are public fields, such as the search, order, upload and group columns.
        EntityProperty nameColumn = new EntityProperty(2, String.class, "name");
        searchNameColumn = new EntityProperty(17, String.class, "searchName");
        EntityProperty summary1Column = new EntityProperty(3, String.class, "summary1");
        EntityProperty summary2Column = new EntityProperty(4, String.class, "summary2");
        EntityProperty summary3Column = new EntityProperty(5, String.class, "summary3");
        EntityProperty summary4Column = new EntityProperty(6, String.class, "summary4");
        searchSummary1Column = new EntityProperty(18, String.class, "searchSummary1");
        searchSummary2Column = new EntityProperty(19, String.class, "searchSummary2");
        searchSummary3Column = new EntityProperty(20, String.class, "searchSummary3");
        searchSummary4Column = new EntityProperty(21, String.class, "searchSummary4");
        Class<Integer> intType = int.class;
        EntityProperty completionColumn = new EntityProperty(7, intType, "completion");
        EntityProperty limitParagraphSummaryColumn = new EntityProperty(8, intType, "limitParagraphSummary");
        EntityProperty limitPageSummaryColumn = new EntityProperty(9, intType, "limitPageSummary");
        EntityProperty limitSynopsisColumn = new EntityProperty(10, intType, "limitSynopsis");
        EntityProperty limitScenesColumn = new EntityProperty(11, intType, "limitScenes");
        orderColumn = new EntityProperty(12, intType, "order");
        // Unlike the plain columns, this one also names BookStepsConverter and List.class
        // alongside its String type; showCoverText is the only other column here that names a
        // converter class.
        EntityProperty stepsColumn = new EntityProperty(22, String.class, "steps", false, "steps", BookStepsConverter.class, List.class);
        Class<Long> longType = long.class;
        EntityProperty createTimestampColumn = new EntityProperty(15, longType, "createTimestamp");
        EntityProperty editTimestampColumn = new EntityProperty(16, longType, "editTimestamp");
        groupUuidColumn = new EntityProperty(24, String.class, "groupUuid");
        Class<Boolean> booleanType = boolean.class;
        isDeletedColumn = new EntityProperty(25, booleanType, "isDeleted");
        needToUploadColumn = new EntityProperty(26, booleanType, "needToUpload");
        EntityProperty coverPathColumn = new EntityProperty(27, String.class, "coverPath");
        EntityProperty coverUuidColumn = new EntityProperty(28, String.class, "coverUuid");
        EntityProperty coverUrlColumn = new EntityProperty(29, String.class, "coverUrl");
        EntityProperty coverNeedUploadColumn = new EntityProperty(30, booleanType, "coverNeedUpload");
        EntityProperty coverColorColumn = new EntityProperty(31, String.class, "coverColor");
        EntityProperty coverTextColorColumn = new EntityProperty(32, String.class, "coverTextColor");
        EntityProperty showCoverTextColumn = new EntityProperty(33, booleanType, "showCoverText", false, "showCoverText", DefaultBooleanConverter.class,
                Boolean.class);
        // This two-argument form with no type class is used only for the link column of the to-one
        // group relation. It has to be assigned before GroupEntityMeta is touched below, because
        // GroupEntityMeta's static block reads BookEntityMeta.groupIdColumn. If that block runs
        // while this one is still in progress, it sees null for any field not yet assigned.
        groupIdColumn = new EntityProperty(13, "groupId");
        // getColumns returns this array with 32 entries, id first and groupId last. The order
        // follows the field layout, not the numeric ids: summary1 has id 3 but comes after
        // searchName, which has id 17.
        columns = new EntityProperty[]{idColumn, uuidColumn, nameColumn, searchNameColumn, summary1Column, summary2Column, summary3Column, summary4Column, searchSummary1Column, searchSummary2Column, searchSummary3Column, searchSummary4Column, completionColumn, limitParagraphSummaryColumn, limitPageSummaryColumn, limitSynopsisColumn, limitScenesColumn, orderColumn, stepsColumn, createTimestampColumn, editTimestampColumn, groupUuidColumn, isDeletedColumn, needToUploadColumn, coverPathColumn, coverUuidColumn, coverUrlColumn, coverNeedUploadColumn, coverColorColumn, coverTextColorColumn, showCoverTextColumn, groupIdColumn};
        GroupEntityMeta group = GroupEntityMeta.INSTANCE;
        RelationGetter groupGetter = new RelationGetter(2);
        // The four-argument form passes this descriptor, the target descriptor, the local column
        // that holds the link and a getter, so the group id is stored on the book itself.
        groupRelation = new RelationInfo(INSTANCE, group, groupIdColumn, groupGetter);
        CharacterEntityMeta character = CharacterEntityMeta.INSTANCE;
        RelationIndex charactersIndex = new RelationIndex(0);
        EntityProperty characterBookIdColumn = CharacterEntityMeta.bookIdColumn;
        RelationGetter charactersGetter = new RelationGetter(3);
        // The five-argument form runs the other way: the link column is
        // CharacterEntityMeta.bookIdColumn on the character side, and the book side is named only
        // by RelationIndex 0. Within the descriptors shown here, relation indexes 0 to 9 and
        // getter numbers 2 to 14 are each used once.
        charactersRelation = new RelationInfo(INSTANCE, character, charactersIndex, characterBookIdColumn, charactersGetter);
        BookChildEntityMeta child = BookChildEntityMeta.INSTANCE;
        RelationIndex notesIndex = new RelationIndex(1);
        EntityProperty childBookIdColumn = BookChildEntityMeta.bookIdColumn;
        RelationGetter notesGetter = new RelationGetter(4);
        // Same shape as the characters relation, but its target is BookChildEntityMeta, reached
        // through that class's bookId column, with index 1 and getter 4.
        notesRelation = new RelationInfo(INSTANCE, child, notesIndex, childBookIdColumn, notesGetter);
    }

    @Override
    public final String getEntityName() {
        // Returns the same string as getTableName.
        return "BookEntity";
    }

    @Override
    public final EntityProperty[] getColumns() {
        return columns;
    }

    @Override
    public final Class getEntityClass() {
        return BookEntity.class;
    }

    @Override
    public final VersionProvider getFactory() {
        return entityInfo;
    }

    @Override
    public final int getEntityId() {
        // Differs from the ids the other descriptors here return (4, 5, 6, 7, 8 and 14).
        return 3;
    }

    @Override
    public final Initializer getWriter() {
        return tableInfo;
    }

    @Override
    public final String getTableName() {
        return "BookEntity";
    }
}
