/*
 * Stand-in for ObjectBox (see io.objectbox.EntityInfo): conditions are combined with AND, or with OR
 * where or() stands between two of them; results come in id order unless order() says otherwise.
 */
package io.objectbox.query;

import io.objectbox.Box;
import io.objectbox.Property;
import io.objectbox.query.Conditions.Condition;
import io.objectbox.relation.RelationInfo;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

public class QueryBuilder<T> {
    public enum StringOrder { CASE_INSENSITIVE, CASE_SENSITIVE }

    public static final int DESCENDING = OrderFlags.DESCENDING;

    private final Box<T> box;
    private final List<Predicate<Map<Integer, Object>>> conditions = new ArrayList<>();
    private Comparator<Map<Integer, Object>> order;
    private boolean or;

    public QueryBuilder(Box<T> box) {
        this.box = box;
    }

    private QueryBuilder<T> add(PropertyQueryCondition<T> condition) {
        return add(((Condition<T>) condition).test);
    }

    private QueryBuilder<T> add(Predicate<Map<Integer, Object>> test) {
        if (or && !conditions.isEmpty()) {
            conditions.add(conditions.remove(conditions.size() - 1).or(test));
        } else {
            conditions.add(test);
        }
        or = false;
        return this;
    }

    boolean matches(Map<Integer, Object> row) {
        for (Predicate<Map<Integer, Object>> condition : conditions) {
            if (!condition.test(row)) return false;
        }
        return true;
    }

    public QueryBuilder<T> apply(QueryCondition<T> condition) {
        return add(((Condition<T>) condition).test);
    }

    public QueryBuilder<T> equal(Property<T> property, long value) { return add(Conditions.equal(property, value)); }

    public QueryBuilder<T> equal(Property<T> property, boolean value) { return equal(property, value ? 1 : 0); }

    public QueryBuilder<T> equal(Property<T> property, String value, StringOrder order) {
        return add(Conditions.equal(property, value, order));
    }

    public QueryBuilder<T> notEqual(Property<T> property, long value) { return add(Conditions.not(Conditions.equal(property, value))); }

    public QueryBuilder<T> notEqual(Property<T> property, boolean value) { return notEqual(property, value ? 1 : 0); }

    public QueryBuilder<T> notEqual(Property<T> property, String value, StringOrder order) {
        return add(Conditions.not(Conditions.equal(property, value, order)));
    }

    public QueryBuilder<T> contains(Property<T> property, String value, StringOrder order) {
        return add(Conditions.contains(property, value, order));
    }

    public QueryBuilder<T> startsWith(Property<T> property, String value, StringOrder order) {
        return add(Conditions.startsWith(property, value, order));
    }

    public QueryBuilder<T> endsWith(Property<T> property, String value, StringOrder order) {
        return add(Conditions.endsWith(property, value, order));
    }

    public QueryBuilder<T> isNull(Property<T> property) { return add(Conditions.isNull(property)); }

    public QueryBuilder<T> notNull(Property<T> property) { return add(Conditions.not(Conditions.isNull(property))); }

    public QueryBuilder<T> greater(Property<T> property, long value) { return add(Conditions.greater(property, value)); }

    public QueryBuilder<T> less(Property<T> property, long value) { return add(Conditions.less(property, value)); }

    public QueryBuilder<T> between(Property<T> property, long from, long to) { return add(Conditions.between(property, from, to)); }

    public QueryBuilder<T> and() {
        or = false;
        return this;
    }

    public QueryBuilder<T> or() {
        or = true;
        return this;
    }

    public QueryBuilder<T> order(Property<T> property) { return order(property, 0); }

    public QueryBuilder<T> order(Property<T> property, int flags) {
        Comparator<Map<Integer, Object>> next = (a, b) -> compare(a.get(property.id), b.get(property.id), flags);
        order = order == null ? next : order.thenComparing(next);
        return this;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compare(Object a, Object b, int flags) {
        int result;
        if (a == null || b == null) {
            result = a == b ? 0 : (a == null) == ((flags & OrderFlags.NULLS_LAST) == 0) ? -1 : 1;
            return result;
        } else if (a instanceof String && (flags & OrderFlags.CASE_SENSITIVE) == 0) {
            result = ((String) a).toLowerCase(Locale.ROOT).compareTo(((String) b).toLowerCase(Locale.ROOT));
        } else if (a instanceof Number) {
            result = Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        } else {
            result = ((Comparable) a).compareTo(b);
        }
        return (flags & OrderFlags.DESCENDING) != 0 ? -result : result;
    }

    /** Relations are read when they are used; there is nothing to load ahead. */
    @SafeVarargs
    public final QueryBuilder<T> eager(RelationInfo<T, ?> relationInfo, RelationInfo<T, ?>... more) {
        return this;
    }

    /** Conditions on the objects this one is related to: matches where one of them matches. */
    public <TARGET> QueryBuilder<TARGET> link(RelationInfo<T, TARGET> relationInfo) {
        QueryBuilder<TARGET> linked = new QueryBuilder<>(box.getStore().boxFor(relationInfo.targetInfo.getEntityClass()));
        add(row -> {
            for (Map<Integer, Object> target : box.internalRelatedRows(relationInfo, row)) {
                if (linked.matches(target)) return true;
            }
            return false;
        });
        return linked;
    }

    public Query<T> build() {
        return new Query<>(box, new ArrayList<>(conditions), order);
    }
}
