/*
 * Describes how GroupEntity is stored: names, entity id 5, nine columns, and the objects returned
 * by getFactory and getWriter, all held in static finals. Its one relation is to-many: the books
 * of a group are found through BookEntityMeta.groupIdColumn on the book side. BookEntityMeta's
 * static block reads GroupEntityMeta.INSTANCE, and this block reads BookEntityMeta fields, so the
 * two classes can initialize each other. Whichever starts first finds INSTANCE and groupIdColumn
 * already set.
 */
package com.qualeren.data.storage.entity;

import app.factory2.ExecutorConfigFactory;
import app.factory2.KindDispatcher;
import cursor.Initializer;
import cursor.VersionProvider;
import relation.RelationInfo;
import schema.EntityDescriptor;
import schema.EntityProperty;

public final class GroupEntityMeta implements EntityDescriptor {
    public static final KindDispatcher entityInfo = new KindDispatcher(5);
    public static final ExecutorConfigFactory tableInfo = new ExecutorConfigFactory(5);
    /**
     * Set in a field initializer before the static block, so BookEntityMeta sees a non-null value
     * if it reads it while this class is mid-initialization.
     */
    public static final GroupEntityMeta INSTANCE = new GroupEntityMeta();
    public static final EntityProperty idColumn = new EntityProperty();
    public static final EntityProperty uuidColumn = new EntityProperty(4, String.class, "uuid");
    /**
     * Built in its field initializer rather than the static block; Java runs both in text order,
     * so it is set before columns is built.
     */
    public static final EntityProperty nameColumn = new EntityProperty(2, String.class, "name");
    public static final EntityProperty orderColumn;
    public static final EntityProperty isDeletedColumn;
    public static final EntityProperty needToUploadColumn;
    public static final EntityProperty[] columns;
    public static final RelationInfo groupRelation;

    static {
        Class<Integer> intType = int.class;
        orderColumn = new EntityProperty(3, intType, "order");
        Class<Long> longType = long.class;
        EntityProperty createTimestampColumn = new EntityProperty(5, longType, "createTimestamp");
        EntityProperty editTimestampColumn = new EntityProperty(6, longType, "editTimestamp");
        Class<Boolean> booleanType = boolean.class;
        isDeletedColumn = new EntityProperty(7, booleanType, "isDeleted");
        needToUploadColumn = new EntityProperty(8, booleanType, "needToUpload");
        // Kept local, so the only way other code can reach it is through columns.
        EntityProperty expandedColumn = new EntityProperty(9, booleanType, "expanded");
        // getColumns returns these nine entries in this order.
        columns = new EntityProperty[]{idColumn, uuidColumn, nameColumn, orderColumn, createTimestampColumn, editTimestampColumn, isDeletedColumn, needToUploadColumn, expandedColumn};
        // Reading this may run BookEntityMeta's static block. That block reads
        // GroupEntityMeta.INSTANCE, which is already assigned at this point.
        BookEntityMeta book = BookEntityMeta.INSTANCE;
        RelationIndex booksIndex = new RelationIndex(6);
        EntityProperty bookGroupIdColumn = BookEntityMeta.groupIdColumn;
        RelationGetter booksGetter = new RelationGetter(11);
        // Despite its name, this is the group-to-books relation: the link column is on the book
        // side, and this side is named by RelationIndex 6 with getter 11.
        groupRelation = new RelationInfo(INSTANCE, book, booksIndex, bookGroupIdColumn, booksGetter);
    }

    @Override
    public final String getEntityName() {
        return "GroupEntity";
    }

    @Override
    public final EntityProperty[] getColumns() {
        return columns;
    }

    @Override
    public final Class getEntityClass() {
        return GroupEntity.class;
    }

    @Override
    public final VersionProvider getFactory() {
        return entityInfo;
    }

    @Override
    public final int getEntityId() {
        // Differs from the entity ids of the other descriptors shown here.
        return 5;
    }

    @Override
    public final Initializer getWriter() {
        return tableInfo;
    }

    @Override
    public final String getTableName() {
        return "GroupEntity";
    }
}
