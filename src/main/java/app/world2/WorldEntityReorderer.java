/*
 * Adjusts the order of each entity an ObjectBox query passes to accept: the anchor entity, matched
 * by id, gets baseOrder and every other one is shifted by step. Each changed entity gets a fresh
 * NTP edit timestamp, is marked for upload and is added to the caller's results list; kind picks
 * the entity type.
 */
package app.world2;

import app.util.AppUtils;

import com.qualeren.data.storage.entity.WorldFeatureEntity;
import com.qualeren.data.storage.entity.WorldFeatureSectionElementEntity;
import com.qualeren.data.storage.entity.WorldFeatureSectionEntity;

import java.util.ArrayList;

public final class WorldEntityReorderer implements io.objectbox.query.QueryConsumer {
    public final int kind;
    public final Object anchor;
    public final int baseOrder;
    public final int step;
    /**
     * Shared with the caller, which gets back each changed entity through it.
     */
    public final ArrayList results;

    public WorldEntityReorderer(Object anchor, int baseOrder, int step, ArrayList results, int kind) {
       this.kind = kind;
       this.anchor = anchor;
       this.baseOrder = baseOrder;
       this.step = step;
       this.results = results;
   }

    @Override
    public final void accept(Object obj) {
       switch (kind) {
         case 0: {
             WorldFeatureEntity anchorEntity = (WorldFeatureEntity) anchor;
             WorldFeatureEntity entity = (WorldFeatureEntity) obj;
             // With baseOrder 3 and step 1, the anchor becomes 3 while an entity at order 4 moves
             // to 5; a negative step shifts entities down instead.
             entity.setOrder(entity.getId() == anchorEntity.getId() ? baseOrder : entity.getOrder() + step);
             entity.setEditTimestamp(AppUtils.getNtpTimeMillis());
             entity.setNeedToUpload(true);
             results.add(entity);
             break;
         }
         case 1: {
             WorldFeatureSectionElementEntity anchorEntity = (WorldFeatureSectionElementEntity) anchor;
             WorldFeatureSectionElementEntity entity = (WorldFeatureSectionElementEntity) obj;
             entity.setOrder(entity.getId() == anchorEntity.getId() ? baseOrder : entity.getOrder() + step);
             entity.setEditTimestamp(AppUtils.getNtpTimeMillis());
             entity.setNeedToUpload(true);
             results.add(entity);
             break;
         }
         // kind values other than 0 and 1 treat both objects as WorldFeatureSectionEntity.
         default: {
             WorldFeatureSectionEntity anchorEntity = (WorldFeatureSectionEntity) anchor;
             WorldFeatureSectionEntity entity = (WorldFeatureSectionEntity) obj;
             entity.setOrder(entity.getId() == anchorEntity.getId() ? baseOrder : entity.getOrder() + step);
             entity.setEditTimestamp(AppUtils.getNtpTimeMillis());
             entity.setNeedToUpload(true);
             results.add(entity);
             break;
         }
       }
   }
}
