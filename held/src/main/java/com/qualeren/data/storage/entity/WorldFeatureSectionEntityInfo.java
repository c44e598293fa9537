/*
 * Static descriptor table for WorldFeatureSectionEntity, used by WorldFeatureSectionEntityCursor
 * for its entity info and id getter. The static block builds eleven property descriptors whose ids
 * match the column ids the cursor writes. It also builds a forward relation to the parent feature
 * and a backlink from elements, each paired with a ToOneGetter id. The overrides just return these
 * statics, the entity name or a constant.
 */
package com.qualeren.data.storage.entity;

import factory.SectionCursorFactory;
import factory.SectionIdGetter;

/**
 * All of the required information (custom "Meta" class) to interact with an Entity.
 */
public final class WorldFeatureSectionEntityInfo implements cq.c_2 {

    public final static SectionCursorFactory ENTITY_FACTORY = new SectionCursorFactory(7);

    public final static SectionIdGetter __ID_GETTER = new SectionIdGetter(7);

    /**
     * Keep this above the static block: initializers run in textual order, and both relations pass
     * entityInfo, which would otherwise still be null.
     */
    public final static WorldFeatureSectionEntityInfo entityInfo = new WorldFeatureSectionEntityInfo();

    public final static cq.k_2 idProperty = new cq.k_2();

    public final static cq.k_2 uuidProperty = new cq.k_2(2, String.class, "uuid");

    public final static cq.k_2 orderProperty;

    public final static cq.k_2 isDeletedProperty;

    public final static cq.k_2 needToUploadProperty;

    public final static cq.k_2 worldFeatureIdProperty;

    public final static cq.k_2[] allProperties;

    public final static jq.b_2 worldFeatureRelation;

    public final static jq.b_2 sectionElementsRelation;

    static {
        cq.k_2 titleProperty = new cq.k_2(3, String.class, "title");
        cq.k_2 worldFeatureUuidProperty = new cq.k_2(6, String.class,
                "worldFeatureUuid");
        // type and order are declared int, matching the cursor, which writes them into int slots
        // under ids 10 and 11.
        cq.k_2 typeProperty = new cq.k_2(10, int.class,
                "type");
        orderProperty = new cq.k_2(11, int.class,
                "order");
        isDeletedProperty = new cq.k_2(7, boolean.class,
                "isDeleted");
        needToUploadProperty = new cq.k_2(8, boolean.class,
                "needToUpload");
        cq.k_2 createTimestampProperty = new cq.k_2(4, long.class,
                "createTimestamp");
        cq.k_2 editTimestampProperty = new cq.k_2(5, long.class,
                "editTimestamp");
        // worldFeatureId gets no Java type; it is the key of worldFeatureRelation, and the cursor
        // fills its column, id 9, from getWorldFeature().d().
        worldFeatureIdProperty = new cq.k_2(9,
                "worldFeatureId");

        allProperties = new cq.k_2[]{
                idProperty,
                uuidProperty,
                titleProperty,
                worldFeatureUuidProperty,
                typeProperty,
                orderProperty,
                isDeletedProperty,
                needToUploadProperty,
                createTimestampProperty,
                editTimestampProperty,
                worldFeatureIdProperty
        };

        // ToOneGetter(26) maps to WorldFeatureSectionEntity.getWorldFeature(), the same getter
        // that id 24 reaches.
        worldFeatureRelation = new jq.b_2(entityInfo, WorldFeatureEntity_.__INSTANCE, worldFeatureIdProperty,
                new ToOneGetter(26));

        // Backlink from the elements pointing to this section
        sectionElementsRelation = new jq.b_2(entityInfo,
                WorldFeatureSectionElementEntity_.__INSTANCE,
                new RelationIndex(12),
                WorldFeatureSectionElementEntity_.SECTION_ID,
                new ToOneGetter(27));
    }

    @Override
    public final String A() {
        return "WorldFeatureSectionEntity";
    }

    @Override
    public final cq.k_2[] j() {
        return allProperties;
    }

    @Override
    public final Class k() {
        return WorldFeatureSectionEntity.class;
    }

    @Override
    public final eq.a_2 l() {
        return ENTITY_FACTORY;
    }

    /**
     * 22 is this class's p() value; the two appearance info classes return 1 and 2.
     */
    @Override
    public final int p() {
        return 22;
    }

    @Override
    public final eq.b_2 s() {
        return __ID_GETTER;
    }

    @Override
    public final String w() {
        return "WorldFeatureSectionEntity";
    }
}
