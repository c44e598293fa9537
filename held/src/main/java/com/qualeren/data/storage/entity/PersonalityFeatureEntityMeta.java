/*
 * Describes how PersonalityFeatureEntity is stored: names, entity id 8, eleven typed columns,
 * factory and writer, all in static finals built once. Both relations are to-one and held on this
 * side. typeId points at a PersonalityFeatureTypeEntity2 row, and characterId points at a
 * CharacterEntityMeta row. CharacterEntityMeta reads characterIdColumn for its own to-many
 * relation, so that column is assigned before either target descriptor is touched.
 */
package com.qualeren.data.storage.entity;

import app.factory2.EntityInitializer;
import app.shape.ModuleProvider;
import cursor.Initializer;
import cursor.VersionProvider;
import relation.RelationInfo;
import schema.EntityDescriptor;
import schema.EntityProperty;

public final class PersonalityFeatureEntityMeta implements EntityDescriptor {
    public static final ModuleProvider entityInfo = new ModuleProvider(5);
    /**
     * Returned by getWriter; built with a different argument from the entityInfo above it.
     */
    public static final EntityInitializer tableInfo = new EntityInitializer(6);
    public static final PersonalityFeatureEntityMeta INSTANCE = new PersonalityFeatureEntityMeta();
    public static final EntityProperty idColumn = new EntityProperty();
    public static final EntityProperty uuidColumn = new EntityProperty(5, String.class, "uuid");
    public static final EntityProperty isDeletedColumn;
    public static final EntityProperty needToUploadColumn;
    public static final EntityProperty typeIdColumn;
    public static final EntityProperty characterIdColumn;
    public static final EntityProperty[] columns;
    public static final RelationInfo typeRelation;
    public static final RelationInfo characterRelation;

    static {
        EntityProperty textColumn = new EntityProperty(2, String.class, "text");
        Class<Long> longType = long.class;
        EntityProperty createTimestampColumn = new EntityProperty(6, longType, "createTimestamp");
        EntityProperty editTimestampColumn = new EntityProperty(7, longType, "editTimestamp");
        EntityProperty personalityFeatureTypeUuidColumn = new EntityProperty(8, String.class, "personalityFeatureTypeUuid");
        EntityProperty characterUuidColumn = new EntityProperty(9, String.class, "characterUuid");
        Class<Boolean> booleanType = boolean.class;
        isDeletedColumn = new EntityProperty(10, booleanType, "isDeleted");
        needToUploadColumn = new EntityProperty(11, booleanType, "needToUpload");
        // Both link columns use the two-argument form without a type class, the same form the
        // other descriptors use for the columns their relations go through.
        typeIdColumn = new EntityProperty(3, "typeId");
        characterIdColumn = new EntityProperty(4, "characterId");
        // getColumns returns these eleven entries in this order, with the two link columns last.
        columns = new EntityProperty[]{idColumn, uuidColumn, textColumn, createTimestampColumn, editTimestampColumn, personalityFeatureTypeUuidColumn, characterUuidColumn, isDeletedColumn, needToUploadColumn, typeIdColumn, characterIdColumn};
        // Reading this initializes PersonalityFeatureTypeEntity2 if needed; INSTANCE and both link
        // columns are already set.
        PersonalityFeatureTypeEntity2 type = PersonalityFeatureTypeEntity2.INSTANCE;
        RelationGetter typeGetter = new RelationGetter(13);
        // To-one: the feature holds its type id in typeIdColumn, with getter 13.
        typeRelation = new RelationInfo(INSTANCE, type, typeIdColumn, typeGetter);
        CharacterEntityMeta character = CharacterEntityMeta.INSTANCE;
        RelationGetter characterGetter = new RelationGetter(14);
        // To-one: the feature holds its character id, with getter 14. The same column serves as
        // the link column of CharacterEntityMeta's relation2.
        characterRelation = new RelationInfo(INSTANCE, character, characterIdColumn, characterGetter);
    }

    @Override
    public final String getEntityName() {
        return "PersonalityFeatureEntity";
    }

    @Override
    public final EntityProperty[] getColumns() {
        return columns;
    }

    @Override
    public final Class getEntityClass() {
        return PersonalityFeatureEntity.class;
    }

    @Override
    public final VersionProvider getFactory() {
        return entityInfo;
    }

    @Override
    public final int getEntityId() {
        // Differs from the entity ids of the other descriptors shown here.
        return 8;
    }

    @Override
    public final Initializer getWriter() {
        return tableInfo;
    }

    @Override
    public final String getTableName() {
        return "PersonalityFeatureEntity";
    }
}
