/* Stand-in for ObjectBox (see io.objectbox.EntityInfo): the objects of one entity class. */
package io.objectbox;

import io.objectbox.annotation.apihint.Internal;
import io.objectbox.query.QueryBuilder;
import io.objectbox.query.QueryCondition;
import io.objectbox.relation.RelationInfo;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class Box<T> {
    private final BoxStore store;
    private final EntityInfo<T> info;

    Box(BoxStore store, EntityInfo<T> info) {
        this.store = store;
        this.info = info;
    }

    public BoxStore getStore() { return store; }

    public Class<T> getEntityClass() { return info.getEntityClass(); }

    public EntityInfo<T> getEntityInfo() { return info; }

    /** Inserts (id 0: a new id is given and set on the object) or overwrites; returns the id. */
    public long put(T entity) {
        return store.callInTxNoException(() -> {
            Cursor<T> cursor = store.cursor(info);
            try {
                return cursor.put(entity);
            } finally {
                cursor.close();
            }
        });
    }

    public void put(Collection<T> entities) {
        store.runInTx(() -> {
            for (T entity : entities) put(entity);
        });
    }

    @SafeVarargs
    public final void put(T... entities) {
        put(java.util.Arrays.asList(entities));
    }

    public void attach(T entity) { store.attach(entity); }

    public T get(long id) {
        Map<Integer, Object> row = store.row(info, id);
        return row == null ? null : store.read(info, row);
    }

    public List<T> getAll() {
        List<T> result = new ArrayList<>();
        for (Map<Integer, Object> row : store.rows(info)) result.add(store.read(info, row));
        return result;
    }

    public long count() { return store.rows(info).size(); }

    public boolean isEmpty() { return count() == 0; }

    public boolean contains(long id) { return store.row(info, id) != null; }

    public boolean remove(long id) { return store.remove(info, id); }

    public boolean remove(T entity) { return remove(info.getIdGetter().getId(entity)); }

    public void remove(Collection<T> entities) {
        store.runInTx(() -> {
            for (T entity : entities) remove(entity);
        });
    }

    public void removeAll() {
        store.runInTx(() -> {
            for (Map<Integer, Object> row : store.rows(info)) store.remove(info, internalId(row));
        });
    }

    public QueryBuilder<T> query() { return new QueryBuilder<>(this); }

    public QueryBuilder<T> query(QueryCondition<T> condition) { return query().apply(condition); }

    public String getReaderDebugInfo() { return info.getEntityName() + ": " + count() + " objects"; }

    @Internal
    public Cursor<T> internalCursor() { return store.cursor(info); }

    @Internal
    public List<Map<Integer, Object>> internalRows() { return store.rows(info); }

    @Internal
    public T internalRead(Map<Integer, Object> row) { return store.read(info, row); }

    @Internal
    public long internalId(Map<Integer, Object> row) { return (Long) row.get(info.getIdProperty().id); }

    @Internal
    public <TARGET> List<Map<Integer, Object>> internalRelatedRows(RelationInfo<T, TARGET> relation, Map<Integer, Object> row) {
        List<Map<Integer, Object>> rows = new ArrayList<>();
        for (long id : store.relatedIds(relation, internalId(row), row)) {
            Map<Integer, Object> target = store.row(relation.targetInfo, id);
            if (target != null) rows.add(target);
        }
        return rows;
    }
}
