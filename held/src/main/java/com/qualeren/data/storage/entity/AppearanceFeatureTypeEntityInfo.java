/*
 * Holds the static property table for AppearanceFeatureTypeEntity: ten descriptors built once, the
 * array that j() returns, and the constants its overrides report. It defines no relations of its
 * own. AppearanceFeatureEntityInfo points its typeRelation at this class's entityInfo, so that
 * class's static block pulls this one into initialization.
 */
package com.qualeren.data.storage.entity;

import app.factory2.IdentityFunction;
import app.factory2.ShapeDispatcher;

/**
 * All of the required information (custom "Meta" class) to interact with an Entity.
 */
public final class AppearanceFeatureTypeEntityInfo implements cq.c_2 {

    public final static IdentityFunction ENTITY_FACTORY = new IdentityFunction(4);

    public final static ShapeDispatcher __ID_GETTER = new ShapeDispatcher(4);

    /**
     * AppearanceFeatureEntityInfo reads this field while building typeRelation. Because it is
     * declared above the static block, it is set before any descriptor is built.
     */
    public final static AppearanceFeatureTypeEntityInfo entityInfo = new AppearanceFeatureTypeEntityInfo();

    public final static cq.k_2 idProperty = new cq.k_2();

    public final static cq.k_2 uuidProperty = new cq.k_2(5, String.class, "uuid");

    public final static cq.k_2 nameProperty = new cq.k_2(2, String.class, "name");

    public final static cq.k_2 typeProperty;

    public final static cq.k_2 isDeletedProperty;

    public final static cq.k_2 needToUploadProperty;

    public final static cq.k_2[] allProperties;

    static {
        cq.k_2 systemProperty = new cq.k_2(4, boolean.class,
                "system");
        // type is declared as long, while system is boolean. Its id, 11, is the highest here even
        // though it sits fifth in allProperties.
        typeProperty = new cq.k_2(11,
                long.class, "type");
        cq.k_2 createTimestampProperty = new cq.k_2(6, long.class,
                "createTimestamp");
        cq.k_2 editTimestampProperty = new cq.k_2(7, long.class,
                "editTimestamp");
        isDeletedProperty = new cq.k_2(8, boolean.class,
                "isDeleted");
        // needSyncDeletedStatus can only be reached through allProperties, unlike isDeleted and
        // needToUpload, which are also kept as public fields.
        cq.k_2 needSyncDeletedStatusProperty = new cq.k_2(9,
                boolean.class, "needSyncDeletedStatus");
        needToUploadProperty = new cq.k_2(10, boolean.class,
                "needToUpload");

        // Ten entries with ids 2 to 11 plus the id descriptor; as in the other info classes, array
        // position does not follow the numeric id.
        allProperties = new cq.k_2[]{
                idProperty,
                uuidProperty,
                nameProperty,
                systemProperty,
                typeProperty,
                createTimestampProperty,
                editTimestampProperty,
                isDeletedProperty,
                needSyncDeletedStatusProperty,
                needToUploadProperty
        };
    }

    @Override
    public final String A() {
        return "AppearanceFeatureTypeEntity";
    }

    @Override
    public final cq.k_2[] j() {
        return allProperties;
    }

    @Override
    public final Class k() {
        return AppearanceFeatureTypeEntity.class;
    }

    @Override
    public final eq.a_2 l() {
        return ENTITY_FACTORY;
    }

    @Override
    public final int p() {
        return 2;
    }

    @Override
    public final eq.b_2 s() {
        return __ID_GETTER;
    }

    @Override
    public final String w() {
        return "AppearanceFeatureTypeEntity";
    }
}
