/*
 * Writes a WorldFeatureSectionElementEntity in three chained calls after putting any pending
 * section target. collect400000 with flag 1 carries the four strings; collect313311 with flag 0
 * carries the timestamps, the section link, order, type and the image-upload flag; collect004000
 * with the entity id and flag 2 carries the two status flags. Only the last call's result is used,
 * as the id written back onto the entity.
 */
package com.qualeren.data.storage.entity;

import app.factory2.ShapeDispatcher;
import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.relation.ToOne;

public final class WorldFeatureSectionElementEntityCursor extends Cursor<WorldFeatureSectionElementEntity> {
    public static final ShapeDispatcher idGetter = WorldFeatureSectionElementEntity_.__ID_GETTER;
    /**
     * The number decides the column, not the constant's name: idPropertyId (2) tags uuid, and
     * firstStringPropertyId (12) tags value.
     */
    public static final int idPropertyId = 2;
    public static final int firstStringPropertyId = 12;
    public static final int secondStringPropertyId = 6;
    public static final int longPropertyId = 10;
    public static final int secondLongPropertyId = 11;
    public static final int thirdStringPropertyId = 13;
    public static final int intPropertyId = 15;
    public static final int fourthLongPropertyId = 4;
    public static final int fifthLongPropertyId = 5;
    public static final int relationPropertyId = 7;
    public static final int relationIdPropertyId = 8;
    public static final int sixthLongPropertyId = 9;

    public WorldFeatureSectionElementEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, WorldFeatureSectionElementEntity_.__INSTANCE, boxStore);
    }

    @Override
    public final long f(Object object) {
        WorldFeatureSectionElementEntity entity = (WorldFeatureSectionElementEntity) object;
        return entity.getId();
    }

    @Override
    public final long h(Object object) {
        WorldFeatureSectionElementEntity entity = (WorldFeatureSectionElementEntity) object;
        // Put the relation target first if it still needs to be stored
        ToOne<WorldFeatureSectionEntity> worldFeatureSection = entity.getWorldFeatureSection();
        if (worldFeatureSection != null && worldFeatureSection.f()) {
            Cursor<WorldFeatureSectionEntity> targetCursor = g(WorldFeatureSectionEntity.class);
            try {
                worldFeatureSection.e(targetCursor);
            } finally {
                targetCursor.close();
            }
        }
        String uuid = entity.getUuid();
        // A null imagePath, for example, sends id 0 in place of 13, so only the non-null strings
        // among the four are written.
        int __id4 = uuid != null ? idPropertyId : 0;
        String value = entity.getValue();
        int __id5 = value != null ? firstStringPropertyId : 0;
        String worldFeatureSectionUuid = entity.getWorldFeatureSectionUuid();
        int __id6 = worldFeatureSectionUuid != null ? secondStringPropertyId : 0;
        String imagePath = entity.getImagePath();
        int __id10 = imagePath != null ? thirdStringPropertyId : 0;

        // Four string pairs need collect400000; the collect313311 calls in these cursors have
        // three string slots plus one byte-array slot.
        collect400000(this.d, 0, 1,
                __id4, uuid, __id5, value, __id6, worldFeatureSectionUuid, __id10, imagePath);

        // Flag 0 marks a middle call, so the key and all string slots are zero. The long slots
        // carry ids 4, 5 and 9, and the int slots carry order (10), type (11) and the image-upload
        // flag (15) as 1 or 0.
        collect313311(this.d, 0, 0, 0, null, 0, null, 0, null, 0, null,
                fourthLongPropertyId, entity.getCreateTimestamp(), fifthLongPropertyId, entity.getEditTimestamp(),
                sixthLongPropertyId, entity.getWorldFeatureSection().d(),
                longPropertyId, entity.getOrder(), secondLongPropertyId, entity.getType(),
                intPropertyId, entity.getImageNeedUpload() ? 1 : 0,
                0, 0.0F, 0, 0.0);

        long __assignedId = collect004000(this.d, entity.getId(), 2,
                relationPropertyId, entity.getIsDeleted() ? 1 : 0,
                relationIdPropertyId, entity.getNeedToUpload() ? 1 : 0,
                0, 0, 0, 0);

        entity.setId(__assignedId);
        // Unlike the section, feature and world cursors, this one hands no relation list to b()
        // after setting the id.
        entity.__boxStore = this.e;

        return __assignedId;
    }
}
