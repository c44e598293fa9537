/*
 * Stores a WorldFeatureSectionEntity after putting any pending worldFeature target through its own
 * cursor. It writes the row in a collect313311 call with flag 1 and finishes with collect004000,
 * which passes the entity id with flag 2 and returns the id set back on the entity. Its entity
 * info and id getter come from WorldFeatureSectionEntityInfo, and the elements list goes to b()
 * last.
 */
package com.qualeren.data.storage.entity;

import factory.SectionIdGetter;
import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.relation.ToOne;

public final class WorldFeatureSectionEntityCursor extends Cursor<WorldFeatureSectionEntity> {
    /**
     * Built from WorldFeatureSectionEntityInfo, whose descriptor ids match the ones below: uuid 2,
     * title 3, createTimestamp 4, editTimestamp 5, worldFeatureUuid 6, isDeleted 7, needToUpload
     * 8, worldFeatureId 9.
     */
    public static final SectionIdGetter idGetter = WorldFeatureSectionEntityInfo.__ID_GETTER;
    public static final int idPropertyId = 2;
    public static final int firstStringPropertyId = 3;
    public static final int secondStringPropertyId = 6;
    public static final int longPropertyId = 10;
    public static final int secondLongPropertyId = 11;
    public static final int intPropertyId = 7;
    public static final int relationPropertyId = 8;
    public static final int fourthLongPropertyId = 4;
    public static final int fifthLongPropertyId = 5;
    public static final int sixthLongPropertyId = 9;

    public WorldFeatureSectionEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, WorldFeatureSectionEntityInfo.entityInfo, boxStore);
    }

    @Override
    public final long f(Object object) {
        WorldFeatureSectionEntity entity = (WorldFeatureSectionEntity) object;
        return entity.getId();
    }

    @Override
    public final long h(Object object) {
        WorldFeatureSectionEntity entity = (WorldFeatureSectionEntity) object;
        // Put the relation target first if it still needs to be stored
        ToOne<WorldFeatureEntity> worldFeature = entity.getWorldFeature();
        if (worldFeature != null && worldFeature.f()) {
            Cursor<WorldFeatureEntity> targetCursor = g(WorldFeatureEntity.class);
            try {
                worldFeature.e(targetCursor);
            } finally {
                targetCursor.close();
            }
        }
        String uuid = entity.getUuid();
        // Null strings are sent with id 0, so a section with no title still stores its uuid and
        // worldFeatureUuid.
        int __id4 = uuid != null ? idPropertyId : 0;
        String title = entity.getTitle();
        int __id5 = title != null ? firstStringPropertyId : 0;
        String worldFeatureUuid = entity.getWorldFeatureUuid();
        int __id6 = worldFeatureUuid != null ? secondStringPropertyId : 0;

        // getWorldFeature().d() fills the long slot with id 9. type (10), order (11) and
        // isDeleted() (7) take the three int slots as ints, booleans as 1 or 0.
        collect313311(this.d, 0, 1,
                __id4, uuid, __id5, title, __id6, worldFeatureUuid,
                0, null,
                fourthLongPropertyId, entity.getCreateTimestamp(),
                fifthLongPropertyId, entity.getEditTimestamp(),
                sixthLongPropertyId, entity.getWorldFeature().d(),
                longPropertyId, entity.getType(), secondLongPropertyId, entity.getOrder(),
                intPropertyId, entity.isDeleted() ? 1 : 0,
                0, 0.0F, 0, 0.0);

        // Only needToUpload is left for this closing call, so three of its four pairs have id 0.
        // The call is still needed to pass getId() and flag 2 and to return the assigned id.
        long __assignedId = collect004000(this.d, entity.getId(), 2,
                relationPropertyId, entity.getNeedToUpload() ? 1 : 0,
                0, 0, 0, 0, 0, 0);

        // Assigned before the elements list is handed to b(), so that step runs with the section's
        // final id.
        entity.setId(__assignedId);
        entity.__boxStore = this.e;

        // Relations
        b(entity.getElements(), WorldFeatureSectionElementEntity.class);

        return __assignedId;
    }
}
