/* Stand-in for ObjectBox (see io.objectbox.EntityInfo). */
package io.objectbox.internal;

public interface IdGetter<T> {
    long getId(T object);
}
