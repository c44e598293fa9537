/* Stand-in for ObjectBox (see io.objectbox.EntityInfo). */
package io.objectbox.internal;

import java.util.List;

public interface ToManyGetter<SOURCE, TARGET> {
    List<TARGET> getToMany(SOURCE object);
}
