/* Stand-in for ObjectBox (see io.objectbox.EntityInfo): runs its conditions over the box's rows. */
package io.objectbox.query;

import io.objectbox.Box;
import io.objectbox.exception.NonUniqueResultException;
import io.objectbox.reactive.SubscriptionBuilder;
import java.io.Closeable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class Query<T> implements Closeable {
    private final Box<T> box;
    private final List<Predicate<Map<Integer, Object>>> conditions;
    private final Comparator<Map<Integer, Object>> order;

    Query(Box<T> box, List<Predicate<Map<Integer, Object>>> conditions, Comparator<Map<Integer, Object>> order) {
        this.box = box;
        this.conditions = conditions;
        this.order = order;
    }

    private List<Map<Integer, Object>> rows() {
        List<Map<Integer, Object>> rows = new ArrayList<>();
        for (Map<Integer, Object> row : box.internalRows()) {
            boolean matches = true;
            for (Predicate<Map<Integer, Object>> condition : conditions) {
                if (!condition.test(row)) {
                    matches = false;
                    break;
                }
            }
            if (matches) rows.add(row);
        }
        if (order != null) rows.sort(order);
        return rows;
    }

    private List<T> read(List<Map<Integer, Object>> rows) {
        List<T> result = new ArrayList<>(rows.size());
        for (Map<Integer, Object> row : rows) result.add(box.internalRead(row));
        return result;
    }

    public List<T> find() {
        return read(rows());
    }

    /** [limit] 0 means no limit. */
    public List<T> find(long offset, long limit) {
        List<Map<Integer, Object>> rows = rows();
        int from = (int) Math.min(offset, rows.size());
        int to = limit == 0 ? rows.size() : (int) Math.min(from + limit, rows.size());
        return read(rows.subList(from, to));
    }

    public T findFirst() {
        List<Map<Integer, Object>> rows = rows();
        return rows.isEmpty() ? null : box.internalRead(rows.get(0));
    }

    public T findUnique() {
        List<Map<Integer, Object>> rows = rows();
        if (rows.size() > 1) throw new NonUniqueResultException("Query does not have a unique result (" + rows.size() + " results)");
        return rows.isEmpty() ? null : box.internalRead(rows.get(0));
    }

    public long[] findIds() {
        List<Map<Integer, Object>> rows = rows();
        long[] ids = new long[rows.size()];
        for (int i = 0; i < ids.length; i++) ids[i] = box.internalId(rows.get(i));
        return ids;
    }

    public long count() {
        return rows().size();
    }

    /** Removes the matching objects; returns how many. */
    public long remove() {
        return box.getStore().callInTxNoException(() -> {
            long[] ids = findIds();
            for (long id : ids) box.remove(id);
            return (long) ids.length;
        });
    }

    public void forEach(QueryConsumer<T> consumer) {
        try {
            for (T entity : find()) consumer.accept(entity);
        } catch (BreakForEach stop) {
            // the consumer asked to stop
        }
    }

    public SubscriptionBuilder<List<T>> subscribe() {
        return new SubscriptionBuilder<>(box.getStore(), box.getEntityClass(), this::find);
    }

    @Override
    public void close() {
    }
}
