/*
 * Stand-in for ObjectBox (see io.objectbox.EntityInfo): a to-one relation. It holds the target's id
 * and reads the target from the store of its source object (the source's __boxStore) when asked.
 */
package io.objectbox.relation;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import java.io.Serializable;

public class ToOne<TARGET> implements Serializable {
    private final Object entity;
    private final RelationInfo<Object, TARGET> relationInfo;
    private TARGET target;
    private long targetId;
    private long resolvedTargetId;

    @SuppressWarnings("unchecked")
    public ToOne(Object sourceEntity, RelationInfo<?, TARGET> relationInfo) {
        this.entity = sourceEntity;
        this.relationInfo = (RelationInfo<Object, TARGET>) relationInfo;
    }

    private long idOf(TARGET object) {
        return relationInfo.targetInfo.getIdGetter().getId(object);
    }

    public TARGET getTarget() {
        if (target != null && (targetId == resolvedTargetId || idOf(target) == 0)) return target;
        if (targetId == 0) return null;
        BoxStore store = BoxStore.storeOf(entity);
        if (store == null) return null;
        target = store.boxFor(relationInfo.targetInfo.getEntityClass()).get(targetId);
        resolvedTargetId = targetId;
        return target;
    }

    public void setTarget(TARGET target) {
        this.target = target;
        targetId = target == null ? 0 : idOf(target);
        resolvedTargetId = targetId;
    }

    public long getTargetId() {
        if (target != null && idOf(target) != 0) targetId = idOf(target);
        return targetId;
    }

    public void setTargetId(long targetId) {
        this.targetId = targetId;
        if (target != null && resolvedTargetId != targetId) target = null;
    }

    public boolean isNull() {
        return getTargetId() == 0 && target == null;
    }

    public boolean internalRequiresPutTarget() {
        return target != null && idOf(target) == 0;
    }

    public void internalPutTarget(Cursor<TARGET> targetCursor) {
        targetId = targetCursor.put(target);
        resolvedTargetId = targetId;
    }
}
