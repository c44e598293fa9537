/*
 * Stand-in for ObjectBox (io.objectbox, objectbox-java 3.8 API): Maven serves ObjectBox's JNI
 * library for x86-64 Linux only, so the store is this in-memory one on every machine. Only what
 * the project and the code objectbox-processor generates for it call is here.
 */
package io.objectbox;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/** What the generated XEntity_ class tells about an entity. */
public interface EntityInfo<T> {
    String getEntityName();
    int getEntityId();
    Class<T> getEntityClass();
    String getDbName();
    Property<T>[] getAllProperties();
    Property<T> getIdProperty();
    IdGetter<T> getIdGetter();
    CursorFactory<T> getCursorFactory();
}
