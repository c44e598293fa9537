/*
 * Stores a WorldFeatureEntity. Any pending world target is put first through its own cursor. A
 * collect313311 call with flag 1 then writes three strings, two timestamps, the world link and
 * three ints, and a collect004000 call with the entity id and flag 2 writes the two status flags
 * and returns the assigned id. That id is set on the entity before the sections list goes to b().
 */
package com.qualeren.data.storage.entity;

import app.factory2.ExecutorConfigFactory;
import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.relation.ToOne;

/**
 * The id decides the column, not the constant name: relationPropertyId (7) carries isDeleted
 * and relationIdPropertyId (8) carries needToUpload.
 */
public final class WorldFeatureEntityCursor extends Cursor<WorldFeatureEntity> {
    public static final ExecutorConfigFactory idGetter = WorldFeatureEntity_.__ID_GETTER;
    public static final int firstStringPropertyId = 2;
    public static final int secondStringPropertyId = 3;
    public static final int longPropertyId = 4;
    public static final int secondLongPropertyId = 5;
    public static final int thirdStringPropertyId = 6;
    /**
     * Ids 10 to 12 fill the three int slots of the first call: type, order and getBoolProperty()
     * as 1 or 0.
     */
    public static final int intPropertyId = 10;
    public static final int secondIntPropertyId = 11;
    public static final int boolPropertyId = 12;
    public static final int relationPropertyId = 7;
    public static final int relationIdPropertyId = 8;
    public static final int thirdLongPropertyId = 9;

    public WorldFeatureEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, WorldFeatureEntity_.__INSTANCE, boxStore);
    }

    @Override
    public final long f(Object object) {
        WorldFeatureEntity entity = (WorldFeatureEntity) object;
        return entity.getId();
    }

    @Override
    public final long h(Object object) {
        WorldFeatureEntity entity = (WorldFeatureEntity) object;
        // Put the relation target first if it still needs to be stored
        ToOne<WorldEntity> world = entity.getWorld();
        if (world != null && world.f()) {
            Cursor<WorldEntity> targetCursor = g(WorldEntity.class);
            try {
                world.e(targetCursor);
            } finally {
                targetCursor.close();
            }
        }
        String uuid = entity.getUuid();
        // Null strings get id 0, so a missing title or worldUuid is left out while the other
        // values are still written.
        int __id3 = uuid != null ? firstStringPropertyId : 0;
        String title = entity.getTitle();
        int __id4 = title != null ? secondStringPropertyId : 0;
        String worldUuid = entity.getWorldUuid();
        int __id5 = worldUuid != null ? thirdStringPropertyId : 0;

        // The world link from getWorld().d() travels in the third long slot under id 9, after the
        // two timestamps under ids 4 and 5.
        collect313311(this.d, 0, 1,
                __id3, uuid, __id4, title, __id5, worldUuid,
                0, null,
                longPropertyId, entity.getCreateTimestamp(),
                secondLongPropertyId, entity.getEditTimestamp(),
                thirdLongPropertyId, entity.getWorld().d(),
                intPropertyId, entity.getType(), secondIntPropertyId, entity.getOrder(),
                boolPropertyId, entity.getBoolProperty() ? 1 : 0,
                0, 0.0F, 0, 0.0);

        // collect004000 takes four id/long pairs; here the last two have id 0 and go unused. Only
        // this call passes getId() and flag 2, so the returned value is the one that counts.
        long __assignedId = collect004000(this.d, entity.getId(), 2,
                relationPropertyId, entity.getIsDeleted() ? 1 : 0,
                relationIdPropertyId, entity.getNeedToUpload() ? 1 : 0,
                0, 0, 0, 0);

        // The id is written back before the sections relation is handed to b(), so that step sees
        // the entity's assigned id.
        entity.setId(__assignedId);
        entity.__boxStore = this.e;

        // Relations
        b(entity.getSections(), WorldFeatureSectionEntity.class);

        return __assignedId;
    }
}
