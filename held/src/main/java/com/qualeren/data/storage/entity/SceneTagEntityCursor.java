/*
 * Stores SceneTagEntity objects with one collect313311 call that pairs each getter value with its
 * property id. f() reads the current id; h() writes the row and copies the id the call returns
 * back onto the entity.
 */
package com.qualeren.data.storage.entity;

import factory.IdGetter;
import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

public final class SceneTagEntityCursor extends Cursor<SceneTagEntity> {
    public static final IdGetter idGetter = SceneTagEntity_.__ID_GETTER;
    public static final int firstStringPropertyId = 4;
    public static final int secondStringPropertyId = 2;
    public static final int intPropertyId = 3;
    public static final int longPropertyId = 5;
    public static final int secondLongPropertyId = 6;
    public static final int thirdLongPropertyId = 7;
    public static final int boolPropertyId = 8;
    public static final int secondBoolPropertyId = 9;

    public SceneTagEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, SceneTagEntity_.__INSTANCE, boxStore);
    }

    @Override
    public final long f(Object object) {
        SceneTagEntity entity = (SceneTagEntity) object;
        return entity.getId();
    }

    @Override
    public final long h(Object object) {
        SceneTagEntity entity = (SceneTagEntity) object;
        String uuid = entity.getUuid();
        // A null string is sent with property id 0 instead of 4, the same id the unused slots
        // below carry, so a null uuid or name is left out of the write.
        int __id8 = uuid != null ? firstStringPropertyId : 0;
        String name = entity.getName();
        int __id13 = name != null ? secondStringPropertyId : 0;

        // Flag 3 combines the 1 and 2 that the other cursors pass to the first and last of their
        // chained calls; here one call carries everything. Color goes in the third long slot under
        // id 3, and booleans go in as 1 or 0 in the int slots.
        long __assignedId = collect313311(this.d, entity.getId(),
                3, __id8, uuid,
                __id13, name,
                0, null, 0, null,
                longPropertyId, entity.getCreateTimestamp(),
                secondLongPropertyId, entity.getEditTimestamp(),
                intPropertyId, entity.getColor(),
                thirdLongPropertyId, entity.getEditable() ? 1 : 0,
                boolPropertyId, entity.getIsDeleted() ? 1 : 0,
                secondBoolPropertyId, entity.getNeedToUpload() ? 1 : 0,
                0, 0.0F, 0, 0.0);

        // The returned id is kept rather than entity.getId(), so the entity leaves h() holding
        // whatever id the call produced.
        entity.setId(__assignedId);
        return __assignedId;
    }
}
