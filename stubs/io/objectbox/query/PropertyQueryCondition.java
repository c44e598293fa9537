/* Stand-in for ObjectBox (see io.objectbox.EntityInfo). */
package io.objectbox.query;

public interface PropertyQueryCondition<T> extends QueryCondition<T> {
}
