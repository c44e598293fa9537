/*
 * Describes how AppearanceFeatureEntity is stored, as static data. The static initializer builds
 * eleven property descriptors, most from a numeric id, a Java type and a name. It also builds the
 * array that j() returns and two relations whose ToOneGetter ids 0 and 1 read the entity's type
 * and character links. The overridden methods only return these statics or fixed constants, so all
 * setup happens once when the class initializes.
 */
package com.qualeren.data.storage.entity;

import app.factory2.ExecutorConfigFactory;
import app.factory2.KindDispatcher;

/**
 * All of the required information (custom "Meta" class) to interact with an Entity.
 */
public final class AppearanceFeatureEntityInfo implements cq.c_2 {

    public final static KindDispatcher ENTITY_FACTORY = new KindDispatcher(4);

    public final static ExecutorConfigFactory __ID_GETTER = new ExecutorConfigFactory(4);

    /**
     * Static initializers run in textual order, so entityInfo is already set when the static block
     * passes it to both relations; declared below the block, it would still be null there.
     */
    public final static AppearanceFeatureEntityInfo entityInfo = new AppearanceFeatureEntityInfo();

    public final static cq.k_2 idProperty = new cq.k_2();

    public final static cq.k_2 uuidProperty = new cq.k_2(5, String.class, "uuid");

    public final static cq.k_2 isDeletedProperty;

    public final static cq.k_2 needToUploadProperty;

    public final static cq.k_2 typeIdProperty;

    public final static cq.k_2 characterIdProperty;

    public final static cq.k_2[] allProperties;

    public final static jq.b_2 typeRelation;

    public final static jq.b_2 characterRelation;

    static {
        // Descriptors that no other class needs stay local to the block and can only be reached
        // through allProperties.
        cq.k_2 textProperty = new cq.k_2(2, String.class, "text");
        cq.k_2 createTimestampProperty = new cq.k_2(6, long.class,
                "createTimestamp");
        cq.k_2 editTimestampProperty = new cq.k_2(7, long.class,
                "editTimestamp");
        cq.k_2 appearanceFeatureTypeUuidProperty = new cq.k_2(8,
                String.class, "appearanceFeatureTypeUuid");
        cq.k_2 characterUuidProperty = new cq.k_2(9, String.class,
                "characterUuid");
        isDeletedProperty = new cq.k_2(10, boolean.class,
                "isDeleted");
        needToUploadProperty = new cq.k_2(11, boolean.class,
                "needToUpload");
        // typeId and characterId are built without a Java type; they are the keys of the two
        // relations created at the end of the block.
        typeIdProperty = new cq.k_2(3,
                "typeId");
        characterIdProperty = new cq.k_2(4,
                "characterId");

        // Array order is not id order: uuid (5) comes before text (2), and typeId (3) sits near
        // the end, so readers should go by each descriptor's id, not its index.
        allProperties = new cq.k_2[]{
                idProperty,
                uuidProperty,
                textProperty,
                createTimestampProperty,
                editTimestampProperty,
                appearanceFeatureTypeUuidProperty,
                characterUuidProperty,
                isDeletedProperty,
                needToUploadProperty,
                typeIdProperty,
                characterIdProperty
        };

        // ToOneGetter(0) resolves to AppearanceFeatureEntity.getType() and ToOneGetter(1) to
        // getCharacter(), so each getter id agrees with the target passed beside it. Reading
        // AppearanceFeatureTypeEntityInfo.entityInfo here makes that class initialize first.
        typeRelation = new jq.b_2(entityInfo, AppearanceFeatureTypeEntityInfo.entityInfo,
                typeIdProperty, new ToOneGetter(0));

        characterRelation = new jq.b_2(entityInfo, CharacterEntityMeta.INSTANCE,
                characterIdProperty, new ToOneGetter(1));
    }

    @Override
    public final String A() {
        return "AppearanceFeatureEntity";
    }

    @Override
    public final cq.k_2[] j() {
        return allProperties;
    }

    @Override
    public final Class k() {
        return AppearanceFeatureEntity.class;
    }

    @Override
    public final eq.a_2 l() {
        return ENTITY_FACTORY;
    }

    /**
     * One distinct number per info class shown: 1 here, 2 for AppearanceFeatureTypeEntityInfo and
     * 22 for WorldFeatureSectionEntityInfo.
     */
    @Override
    public final int p() {
        return 1;
    }

    @Override
    public final eq.b_2 s() {
        return __ID_GETTER;
    }

    @Override
    public final String w() {
        return "AppearanceFeatureEntity";
    }
}
