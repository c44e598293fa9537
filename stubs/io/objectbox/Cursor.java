/*
 * Stand-in for ObjectBox (see io.objectbox.EntityInfo): the generated XEntityCursor.put hands the
 * object's values to the collect methods, a few at a time, by property id; the call that carries
 * PUT_FLAG_COMPLETE stores the row and returns its id.
 */
package io.objectbox;

import io.objectbox.relation.ToMany;
import java.io.Closeable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public abstract class Cursor<T> implements Closeable {
    protected static final int PUT_FLAG_FIRST = 1;
    protected static final int PUT_FLAG_COMPLETE = 1 << 1;

    private static final AtomicLong handles = new AtomicLong();
    private static final Map<Long, Cursor<?>> open = new ConcurrentHashMap<>();

    protected final Transaction tx;
    protected final long cursor;
    protected final EntityInfo<T> entityInfo;
    protected final BoxStore boxStoreForEntities;
    private Map<Integer, Object> row;

    protected Cursor(Transaction tx, long cursor, EntityInfo<T> entityInfo, BoxStore boxStore) {
        this.tx = tx;
        this.cursor = cursor;
        this.entityInfo = entityInfo;
        this.boxStoreForEntities = boxStore;
        open.put(cursor, this);
    }

    static long nextHandle() {
        return handles.incrementAndGet();
    }

    public abstract long getId(T entity);

    public abstract long put(T entity);

    @Override
    public void close() {
        open.remove(cursor);
    }

    private static Cursor<?> start(long cursor, int flags) {
        Cursor<?> open = Cursor.open.get(cursor);
        if ((flags & PUT_FLAG_FIRST) != 0 || open.row == null) open.row = new HashMap<>();
        return open;
    }

    private void value(int id, Object value) {
        if (id != 0) row.put(id, value);
    }

    private long end(long keyOrId, int flags) {
        if ((flags & PUT_FLAG_COMPLETE) == 0) return 0;
        Map<Integer, Object> complete = row;
        row = null;
        return boxStoreForEntities.insert(entityInfo, keyOrId, complete);
    }

    protected static long collect400000(long cursor, long keyOrId, int flags, int idStr1, String valueStr1,
                                        int idStr2, String valueStr2, int idStr3, String valueStr3, int idStr4, String valueStr4) {
        Cursor<?> c = start(cursor, flags);
        c.value(idStr1, valueStr1);
        c.value(idStr2, valueStr2);
        c.value(idStr3, valueStr3);
        c.value(idStr4, valueStr4);
        return c.end(keyOrId, flags);
    }

    protected static long collect313311(long cursor, long keyOrId, int flags, int idStr1, String valueStr1,
                                        int idStr2, String valueStr2, int idStr3, String valueStr3, int idBA1, byte[] valueBA1,
                                        int idLong1, long valueLong1, int idLong2, long valueLong2, int idLong3, long valueLong3,
                                        int idInt1, int valueInt1, int idInt2, int valueInt2, int idInt3, int valueInt3,
                                        int idFloat1, float valueFloat1, int idDouble1, double valueDouble1) {
        Cursor<?> c = start(cursor, flags);
        c.value(idStr1, valueStr1);
        c.value(idStr2, valueStr2);
        c.value(idStr3, valueStr3);
        c.value(idBA1, valueBA1);
        c.value(idLong1, valueLong1);
        c.value(idLong2, valueLong2);
        c.value(idLong3, valueLong3);
        c.value(idInt1, (long) valueInt1);
        c.value(idInt2, (long) valueInt2);
        c.value(idInt3, (long) valueInt3);
        c.value(idFloat1, (double) valueFloat1);
        c.value(idDouble1, valueDouble1);
        return c.end(keyOrId, flags);
    }

    protected static long collect004000(long cursor, long keyOrId, int flags, int idLong1, long valueLong1,
                                        int idLong2, long valueLong2, int idLong3, long valueLong3, int idLong4, long valueLong4) {
        Cursor<?> c = start(cursor, flags);
        c.value(idLong1, valueLong1);
        c.value(idLong2, valueLong2);
        c.value(idLong3, valueLong3);
        c.value(idLong4, valueLong4);
        return c.end(keyOrId, flags);
    }

    protected <TARGET> Cursor<TARGET> getRelationTargetCursor(Class<TARGET> targetClass) {
        return boxStoreForEntities.cursor(boxStoreForEntities.info(targetClass));
    }

    /** Stores what was added to or removed from a to-many list since it was read. */
    protected <TARGET> void checkApplyToManyToDb(List<TARGET> orderedList, Class<TARGET> targetClass) {
        if (orderedList instanceof ToMany && ((ToMany<TARGET>) orderedList).internalCheckApplyToDb()) {
            Cursor<TARGET> targetCursor = getRelationTargetCursor(targetClass);
            try {
                ((ToMany<TARGET>) orderedList).internalApplyToDb(boxStoreForEntities, targetCursor);
            } finally {
                targetCursor.close();
            }
        }
    }
}
