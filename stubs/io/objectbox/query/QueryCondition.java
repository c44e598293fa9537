/* Stand-in for ObjectBox (see io.objectbox.EntityInfo): a condition of the property-based query API. */
package io.objectbox.query;

public interface QueryCondition<T> {
    QueryCondition<T> and(QueryCondition<T> other);

    QueryCondition<T> or(QueryCondition<T> other);
}
