/*
 * Stand-in for ObjectBox (see io.objectbox.EntityInfo): conditions test a stored row (property id
 * to value: Long for every integer and boolean, Double, String, byte[]); a property without a value
 * matches only isNull.
 */
package io.objectbox.query;

import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.query.QueryBuilder.StringOrder;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

@Internal
public final class Conditions {
    private Conditions() { }

    static final class Condition<T> implements PropertyQueryCondition<T> {
        final Predicate<Map<Integer, Object>> test;

        Condition(Predicate<Map<Integer, Object>> test) {
            this.test = test;
        }

        @Override
        public QueryCondition<T> and(QueryCondition<T> other) {
            return new Condition<>(test.and(((Condition<T>) other).test));
        }

        @Override
        public QueryCondition<T> or(QueryCondition<T> other) {
            return new Condition<>(test.or(((Condition<T>) other).test));
        }
    }

    static <T> Condition<T> on(Property<T> property, Predicate<Object> test) {
        return new Condition<>(row -> {
            Object value = row.get(property.id);
            return value != null && test.test(value);
        });
    }

    static boolean matches(String value, String wanted, StringOrder order, int kind) {
        if (order == StringOrder.CASE_INSENSITIVE) {
            value = value.toLowerCase(Locale.ROOT);
            wanted = wanted.toLowerCase(Locale.ROOT);
        }
        switch (kind) {
            case 0: return value.equals(wanted);
            case 1: return value.contains(wanted);
            case 2: return value.startsWith(wanted);
            default: return value.endsWith(wanted);
        }
    }

    static double number(Object value) {
        return ((Number) value).doubleValue();
    }

    public static <T> PropertyQueryCondition<T> equal(Property<T> property, long value) {
        return on(property, v -> v instanceof Long ? (Long) v == value : number(v) == value);
    }

    public static <T> PropertyQueryCondition<T> equal(Property<T> property, String value, StringOrder order) {
        return on(property, v -> matches((String) v, value, order, 0));
    }

    public static <T> PropertyQueryCondition<T> contains(Property<T> property, String value, StringOrder order) {
        return on(property, v -> matches((String) v, value, order, 1));
    }

    static <T> PropertyQueryCondition<T> startsWith(Property<T> property, String value, StringOrder order) {
        return on(property, v -> matches((String) v, value, order, 2));
    }

    static <T> PropertyQueryCondition<T> endsWith(Property<T> property, String value, StringOrder order) {
        return on(property, v -> matches((String) v, value, order, 3));
    }

    public static <T> PropertyQueryCondition<T> greater(Property<T> property, double value) {
        return on(property, v -> number(v) > value);
    }

    static <T> PropertyQueryCondition<T> less(Property<T> property, double value) {
        return on(property, v -> number(v) < value);
    }

    static <T> PropertyQueryCondition<T> between(Property<T> property, double from, double to) {
        return on(property, v -> number(v) >= from && number(v) <= to);
    }

    public static <T> PropertyQueryCondition<T> isNull(Property<T> property) {
        return new Condition<>(row -> row.get(property.id) == null);
    }

    public static <T> PropertyQueryCondition<T> not(PropertyQueryCondition<T> condition) {
        return new Condition<>(((Condition<T>) condition).test.negate());
    }
}
