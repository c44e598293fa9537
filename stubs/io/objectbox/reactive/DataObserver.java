/* Stand-in for ObjectBox (see io.objectbox.EntityInfo). */
package io.objectbox.reactive;

public interface DataObserver<T> {
    void onData(T data);
}
