/*
 * Stand-in for ObjectBox (see io.objectbox.EntityInfo): a to-many relation as a list. It reads its
 * objects from the store of its source object when first used, and keeps what is added and removed
 * until the source is put (or applyChangesToDb is called).
 */
package io.objectbox.relation;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import java.io.Serializable;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class ToMany<TARGET> extends AbstractList<TARGET> implements Serializable {
    private final Object entity;
    private final RelationInfo<Object, TARGET> relationInfo;
    private List<TARGET> entities;
    private final List<TARGET> added = new ArrayList<>();
    private final List<TARGET> removed = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public ToMany(Object sourceEntity, RelationInfo<?, TARGET> relationInfo) {
        this.entity = sourceEntity;
        this.relationInfo = (RelationInfo<Object, TARGET>) relationInfo;
    }

    private long sourceId() {
        return relationInfo.sourceInfo.getIdGetter().getId(entity);
    }

    private long idOf(TARGET object) {
        return relationInfo.targetInfo.getIdGetter().getId(object);
    }

    private List<TARGET> entities() {
        if (entities == null) {
            entities = new ArrayList<>();
            BoxStore store = BoxStore.storeOf(entity);
            if (store != null && sourceId() != 0) {
                Box<TARGET> box = store.boxFor(relationInfo.targetInfo.getEntityClass());
                for (long id : store.relatedIds(relationInfo, sourceId(), null)) {
                    TARGET target = box.get(id);
                    if (target != null) entities.add(target);
                }
            }
        }
        return entities;
    }

    @Override
    public TARGET get(int index) {
        return entities().get(index);
    }

    @Override
    public int size() {
        return entities().size();
    }

    @Override
    public void add(int index, TARGET object) {
        entities().add(index, object);
        if (!removed.remove(object)) added.add(object);
    }

    @Override
    public TARGET remove(int index) {
        TARGET object = entities().remove(index);
        if (!added.remove(object)) removed.add(object);
        return object;
    }

    @Override
    public TARGET set(int index, TARGET object) {
        TARGET old = remove(index);
        add(index, object);
        return old;
    }

    public TARGET getById(long id) {
        for (TARGET object : entities()) {
            if (idOf(object) == id) return object;
        }
        return null;
    }

    /** Forgets the objects read and the changes not yet applied; they are read again when used. */
    public void reset() {
        entities = null;
        added.clear();
        removed.clear();
    }

    public boolean internalCheckApplyToDb() {
        return !added.isEmpty() || !removed.isEmpty();
    }

    /** Stores the changes: a backlink sets or clears the target's to-one; a stand-alone relation links pairs. */
    public void internalApplyToDb(BoxStore store, Cursor<TARGET> targetCursor) {
        long sourceId = sourceId();
        for (TARGET object : added) {
            if (relationInfo.backlinkToOneGetter != null) {
                relationInfo.backlinkToOneGetter.getToOne(object).setTargetId(sourceId);
                targetCursor.put(object);
            } else {
                long id = idOf(object) == 0 ? targetCursor.put(object) : idOf(object);
                relate(store, sourceId, id, true);
            }
        }
        for (TARGET object : removed) {
            if (relationInfo.backlinkToOneGetter != null) {
                relationInfo.backlinkToOneGetter.getToOne(object).setTargetId(0);
                targetCursor.put(object);
            } else {
                relate(store, sourceId, idOf(object), false);
            }
        }
        added.clear();
        removed.clear();
    }

    private void relate(BoxStore store, long sourceId, long targetId, boolean linked) {
        if (relationInfo.relationId != 0) store.internalRelate(relationInfo.relationId, sourceId, targetId, linked);
        else store.internalRelate(relationInfo.backlinkRelationId, targetId, sourceId, linked);
    }

    /** Stores the changes now, without putting the source object. */
    public void applyChangesToDb() {
        BoxStore store = BoxStore.storeOf(entity);
        store.runInTx(() -> {
            Cursor<TARGET> targetCursor = store.boxFor(relationInfo.targetInfo.getEntityClass()).internalCursor();
            try {
                internalApplyToDb(store, targetCursor);
            } finally {
                targetCursor.close();
            }
        });
    }
}
