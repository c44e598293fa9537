/*
 * Describes how CharacterPictureEntity is stored: names, entity id 14, 13 typed columns, and the
 * objects returned by getFactory and getWriter. Everything is built once in static initialization,
 * and the single relation is to-one: each picture points at a CharacterEntityMeta row through its
 * own characterId column. CharacterEntityMeta reads characterIdColumn from this class when it
 * builds its picture relation, which is why that column is public and is assigned before
 * CharacterEntityMeta.INSTANCE is touched.
 */
package com.qualeren.data.storage.entity;

import app.factory2.LogcatLogger;
import app.factory2.NoOpLogger;
import cursor.Initializer;
import cursor.VersionProvider;
import relation.RelationInfo;
import schema.EntityDescriptor;
import schema.EntityProperty;

public final class CharacterPictureEntityMeta implements EntityDescriptor {
    public static final LogcatLogger entityInfo = new LogcatLogger(5);
    public static final NoOpLogger tableInfo = new NoOpLogger(5);
    /**
     * Assigned ahead of the static block so the relation below gets a non-null source, even if
     * CharacterEntityMeta's initialization reaches this class partway through.
     */
    public static final CharacterPictureEntityMeta INSTANCE = new CharacterPictureEntityMeta();
    public static final EntityProperty idColumn = new EntityProperty();
    public static final EntityProperty uuidColumn = new EntityProperty(3, String.class, "uuid");
    public static final EntityProperty isDeletedColumn;
    public static final EntityProperty needToUploadColumn;
    public static final EntityProperty characterIdColumn;
    public static final EntityProperty[] columns;
    public static final RelationInfo characterRelation;

    static {
        EntityProperty descriptionColumn = new EntityProperty(4, String.class, "description");
        EntityProperty imagePathColumn = new EntityProperty(12, String.class, "imagePath");
        EntityProperty imageUrlColumn = new EntityProperty(6, String.class, "imageUrl");
        EntityProperty imageUuidColumn = new EntityProperty(5, String.class, "imageUuid");
        Class<Boolean> booleanType = boolean.class;
        EntityProperty imageNeedUploadColumn = new EntityProperty(13, booleanType, "imageNeedUpload");
        EntityProperty characterUuidColumn = new EntityProperty(7, String.class, "characterUuid");
        Class<Long> longType = long.class;
        EntityProperty createTimestampColumn = new EntityProperty(11, longType, "createTimestamp");
        // editTimestamp has id 2, the lowest after the implicit id column, even though it is
        // declared near the end; ids here do not track declaration order.
        EntityProperty editTimestampColumn = new EntityProperty(2, longType, "editTimestamp");
        isDeletedColumn = new EntityProperty(8, booleanType, "isDeleted");
        needToUploadColumn = new EntityProperty(9, booleanType, "needToUpload");
        // This two-argument link column is read by CharacterEntityMeta's static block, so it is
        // assigned before CharacterEntityMeta is read below.
        characterIdColumn = new EntityProperty(10, "characterId");
        // getColumns returns these 13 entries in this order, starting with id and ending with
        // characterId.
        columns = new EntityProperty[]{idColumn, uuidColumn, descriptionColumn, imagePathColumn, imageUrlColumn, imageUuidColumn, imageNeedUploadColumn, characterUuidColumn, createTimestampColumn, editTimestampColumn, isDeletedColumn, needToUploadColumn, characterIdColumn};
        CharacterEntityMeta character = CharacterEntityMeta.INSTANCE;
        RelationGetter characterGetter = new RelationGetter(10);
        // To-one: the picture stores the character id itself, with getter 10.
        characterRelation = new RelationInfo(INSTANCE, character, characterIdColumn, characterGetter);
    }

    @Override
    public final String getEntityName() {
        return "CharacterPictureEntity";
    }

    @Override
    public final EntityProperty[] getColumns() {
        return columns;
    }

    @Override
    public final Class getEntityClass() {
        return CharacterPictureEntity.class;
    }

    @Override
    public final VersionProvider getFactory() {
        return entityInfo;
    }

    @Override
    public final int getEntityId() {
        // The highest entity id among the descriptors shown here; getEntityId values need not be
        // consecutive.
        return 14;
    }

    @Override
    public final Initializer getWriter() {
        return tableInfo;
    }

    @Override
    public final String getTableName() {
        return "CharacterPictureEntity";
    }
}
