/*
 * Describes how CharacterEntity is stored: names, entity id 4, typed columns, factory and writer,
 * all held in static finals built once during class initialization. One to-one relation reaches
 * BookEntityMeta through the character's own bookId column. Four relations reach
 * AppearanceFeatureEntityInfo, PersonalityFeatureEntityMeta, RelationFeatureEntity2 and
 * CharacterPictureEntityMeta through a link column on each of those targets. Most of those targets
 * read CharacterEntityMeta fields from their own static setup, so INSTANCE and bookIdColumn are
 * set before any other descriptor is touched.
 */
package com.qualeren.data.storage.entity;

import app.factory2.EntityInitializer;
import app.shape.ModuleProvider;
import cursor.Initializer;
import cursor.VersionProvider;
import relation.RelationInfo;
import schema.EntityDescriptor;
import schema.EntityProperty;

public final class CharacterEntityMeta implements EntityDescriptor {
    public static final ModuleProvider entityInfo = new ModuleProvider(4);
    public static final EntityInitializer tableInfo = new EntityInitializer(5);
    /**
     * Set before the static block so that the RelationInfo calls get a non-null source, and so
     * that BookEntityMeta and the feature descriptors, if they initialize partway through this
     * class, read a set INSTANCE.
     */
    public static final CharacterEntityMeta INSTANCE = new CharacterEntityMeta();
    public static final EntityProperty idColumn = new EntityProperty();
    public static final EntityProperty uuidColumn = new EntityProperty(7, String.class, "uuid");
    public static final EntityProperty searchNameColumn;
    public static final EntityProperty searchDescriptionColumn;
    public static final EntityProperty searchBiographyColumn;
    public static final EntityProperty orderColumn;
    public static final EntityProperty isDeletedColumn;
    public static final EntityProperty needToUploadColumn;
    /**
     * Read by BookEntityMeta when it builds its characters relation.
     */
    public static final EntityProperty bookIdColumn;
    public static final EntityProperty[] columns;
    public static final RelationInfo bookRelation;
    public static final RelationInfo relation;
    public static final RelationInfo relation2;
    public static final RelationInfo relation3;
    public static final RelationInfo relation4;

    static {
        // Column ids are not in declaration order (name 2, searchName 11, description 3), so code
        // that needs a column by id cannot use its position in columns.
        EntityProperty nameColumn = new EntityProperty(2, String.class, "name");
        searchNameColumn = new EntityProperty(11, String.class, "searchName");
        // The stored property name is exactly the string given here, and the search column below
        // uses the same spelling.
        EntityProperty descriptionColumn = new EntityProperty(3, String.class, "descripton");
        searchDescriptionColumn = new EntityProperty(12, String.class, "searchDescripton");
        EntityProperty biographyColumn = new EntityProperty(10, String.class, "biography");
        searchBiographyColumn = new EntityProperty(13, String.class, "searchBiography");
        EntityProperty imagePathColumn = new EntityProperty(4, String.class, "imagePath");
        EntityProperty imageUuidColumn = new EntityProperty(19, String.class, "imageUuid");
        EntityProperty imageUrlColumn = new EntityProperty(20, String.class, "imageUrl");
        Class<Boolean> booleanType = boolean.class;
        EntityProperty imageNeedUploadColumn = new EntityProperty(21, booleanType, "imageNeedUpload");
        Class<Integer> intType = int.class;
        orderColumn = new EntityProperty(5, intType, "order");
        Class<Long> longType = long.class;
        EntityProperty createTimestampColumn = new EntityProperty(8, longType, "createTimestamp");
        EntityProperty editTimestampColumn = new EntityProperty(9, longType, "editTimestamp");
        EntityProperty bookUuidColumn = new EntityProperty(14, String.class, "bookUuid");
        EntityProperty isGroupSharedColumn = new EntityProperty(18, booleanType, "isGroupShared");
        isDeletedColumn = new EntityProperty(16, booleanType, "isDeleted");
        needToUploadColumn = new EntityProperty(22, booleanType, "needToUpload");
        // Assigned before BookEntityMeta.INSTANCE is read below. If this class starts initializing
        // first, reading that field runs BookEntityMeta's static block, which reads
        // CharacterEntityMeta.bookIdColumn mid-initialization and would get null had this line
        // come later.
        bookIdColumn = new EntityProperty(6, "bookId");
        // getColumns returns these 20 entries, id first and bookId last.
        columns = new EntityProperty[]{idColumn, uuidColumn, nameColumn, searchNameColumn, descriptionColumn, searchDescriptionColumn, biographyColumn, searchBiographyColumn, imagePathColumn, imageUuidColumn, imageUrlColumn, imageNeedUploadColumn, orderColumn, createTimestampColumn, editTimestampColumn, bookUuidColumn, isGroupSharedColumn, isDeletedColumn, needToUploadColumn, bookIdColumn};
        BookEntityMeta book = BookEntityMeta.INSTANCE;
        RelationGetter bookGetter = new RelationGetter(5);
        // To-one: the character holds the book id in its own bookIdColumn, with getter 5.
        bookRelation = new RelationInfo(INSTANCE, book, bookIdColumn, bookGetter);
        AppearanceFeatureEntityInfo appearanceFeature = AppearanceFeatureEntityInfo.entityInfo;
        RelationIndex appearanceFeatureIndex = new RelationIndex(2);
        EntityProperty characterIdProperty = AppearanceFeatureEntityInfo.characterIdProperty;
        RelationGetter appearanceFeatureGetter = new RelationGetter(6);
        // To-many: the link column is characterIdProperty on the appearance feature side, and this
        // side is named by RelationIndex 2. The target comes from
        // AppearanceFeatureEntityInfo.entityInfo rather than an INSTANCE field.
        relation = new RelationInfo(INSTANCE, appearanceFeature, appearanceFeatureIndex, characterIdProperty, appearanceFeatureGetter);
        PersonalityFeatureEntityMeta personalityFeature = PersonalityFeatureEntityMeta.INSTANCE;
        RelationIndex personalityFeatureIndex = new RelationIndex(3);
        EntityProperty personalityCharacterIdColumn = PersonalityFeatureEntityMeta.characterIdColumn;
        RelationGetter personalityFeatureGetter = new RelationGetter(7);
        // Same pattern for personality features, using their characterIdColumn, index 3 and getter
        // 7.
        relation2 = new RelationInfo(INSTANCE, personalityFeature, personalityFeatureIndex, personalityCharacterIdColumn, personalityFeatureGetter);
        RelationFeatureEntity2 relationFeature = RelationFeatureEntity2.INSTANCE;
        RelationIndex relationFeatureIndex = new RelationIndex(4);
        EntityProperty sourceIdColumn = RelationFeatureEntity2.SOURCE_ID;
        RelationGetter relationFeatureGetter = new RelationGetter(8);
        // Here the link column on the target is RelationFeatureEntity2.SOURCE_ID rather than a
        // characterId column, with index 4 and getter 8.
        relation3 = new RelationInfo(INSTANCE, relationFeature, relationFeatureIndex, sourceIdColumn, relationFeatureGetter);
        CharacterPictureEntityMeta picture = CharacterPictureEntityMeta.INSTANCE;
        RelationIndex pictureIndex = new RelationIndex(5);
        EntityProperty pictureCharacterIdColumn = CharacterPictureEntityMeta.characterIdColumn;
        RelationGetter pictureGetter = new RelationGetter(9);
        // Pictures link back through CharacterPictureEntityMeta.characterIdColumn, with index 5
        // and getter 9.
        relation4 = new RelationInfo(INSTANCE, picture, pictureIndex, pictureCharacterIdColumn, pictureGetter);
    }

    @Override
    public final String getEntityName() {
        return "CharacterEntity";
    }

    @Override
    public final EntityProperty[] getColumns() {
        return columns;
    }

    @Override
    public final Class getEntityClass() {
        return CharacterEntity.class;
    }

    @Override
    public final VersionProvider getFactory() {
        return entityInfo;
    }

    @Override
    public final int getEntityId() {
        // Differs from the entity ids of the other descriptors shown here.
        return 4;
    }

    @Override
    public final Initializer getWriter() {
        return tableInfo;
    }

    @Override
    public final String getTableName() {
        return "CharacterEntity";
    }
}
