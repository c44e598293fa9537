/* Stand-in for ObjectBox (see io.objectbox.EntityInfo). */
package io.objectbox.query;

public interface QueryConsumer<T> {
    void accept(T data);
}
